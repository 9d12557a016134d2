/*
 * Configures a device's network by broadcasting a text payload two ways at once: as a repeating
 * series of QR codes on screen and as a looping sound wave through the speaker. With Wi-Fi
 * credentials the payload carries SSID, password, account and a four-digit code, and a LAN search
 * waits for a device reporting that same code before opening registration. With both extras empty
 * (4G mode) the payload carries only the account, and a background loop polls the bound-device
 * list until a newly bound device appears, then opens renaming. onStart creates the executors and
 * starts search, QR cycling and sound; onStop tears all of them down.
 */
package com.bravavio.ac18pro.module.add_device.config_network.start_config_network;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;

import com.bravavio.ac18pro.R;
import com.bravavio.ac18pro.databinding.ActivityDeviceScanQrBinding;
import com.bravavio.ac18pro.module.add_device.config_network.register_network.RegDeviceNetConnectionActivity;
import com.bravavio.ac18pro.module.add_device.config_network.start_config_network.net.AliDeviceInfo;
import com.bravavio.ac18pro.module.add_device.config_network.start_config_network.net.ListBindingDeviceRequest;
import com.bravavio.ac18pro.module.add_device.reset_device_tips.ResetDeviceTipsActivity;
import com.bravavio.ac18pro.module.add_device.search_device_by_lan.SearchDeviceByLanActivity;
import com.bravavio.ac18pro.module.bind_device.BindDeviceActivity;
import com.bravavio.ac18pro.module.login.bean.UserLoginInfo;
import com.bravavio.ac18pro.util.SystemInfoUtil;
import com.bravavio.ac18pro.util.audio.StreamAudioPlayer;
import com.bravavio.ac18pro.util.brightness.QrBrightnessControl;
import com.bravavio.ac18pro.util.date.DateTimeUtil;
import com.bravavio.ac18pro.util.hw.HwUtils;
import com.bumptech.glide.Glide;
import com.framework.common_lib.base.BaseActivity;
import com.framework.common_lib.util.AppUtils;
import com.framework.common_lib.util.CacheUtils;
import com.framework.common_lib.util.LogUtils;
import com.framework.common_lib.util.ScreenUtils;
import com.king.zxing.util.CodeUtils;
import com.kongzue.dialog.interfaces.OnDialogButtonClickListener;
import com.kongzue.dialog.util.BaseDialog;
import com.kongzue.dialog.v3.MessageDialog;
import com.sj.soundwave.CwSoundwaveCtrl;

import ipc.android.sdk.impl.SearchIPCEngine;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ScanQrAndVoceConfigNetWorkActivity extends BaseActivity<ActivityDeviceScanQrBinding, ScanQrAndVoiceConfigNetworkViewModel> {
    public static final String TAG="ScanQrAndVoceConfigNetWorkActivity";
    /**
     * Message code for the QR cycling handler; each message shows one bitmap and schedules the
     * next.
     */
    private static final int REFRESH_CODE = 0x42;
    private static final String wifiNameIntentKey="wifiName";
    private static final String wifiPswIntentKey="wifiPsw";

    /**
     * Wraps to 0 when it reaches the array length, so the QR codes repeat in a loop.
     */
    private int qrBitmapIndex = 0;//二维码图片数组的索引
    private Bitmap[] scanBitmapArray;
    private SearchIPCEngine mSearchEngine;
    private Handler reFreshScan;
    /**
     * The payload bytes followed by one extra zero byte; both the QR codes and the sound wave
     * encode this same array.
     */
    private byte[] mWifiBytes;
    private String mWifiInfo;
    /**
     * Loop condition for the sound thread; cleared in onStop and when a device is found, which
     * ends playback.
     */
    private boolean mPlaySound = true;
    /**
     * Last four digits of the epoch-second time; a device found by the LAN search must report this
     * value as its config code.
     */
    private String timeStr;
    private ExecutorService executorService;
    private ExecutorService executorServiceForVoice;
    private QrBrightnessControl mQrBrightnessControl;
    private String wifiName,wifiPsw;
    /**
     * True when neither Wi-Fi name nor password was passed, which selects the account-only payload
     * and the bound-device polling.
     */
    private boolean is4GConfigNet=false;

    public static void startActivity(Context mContext,String wifiName,String wifiPsw){
        Intent intent=new Intent(mContext,ScanQrAndVoceConfigNetWorkActivity.class);
        intent.putExtra(wifiNameIntentKey,wifiName);
        intent.putExtra(wifiPswIntentKey,wifiPsw);
        mContext.startActivity(intent);
    }
    @Override
    protected int getViewLayoutId() {
        return R.layout.activity_device_scan_qr;
    }

    @Override
    protected Class<ScanQrAndVoiceConfigNetworkViewModel> getViewModel() {
        return ScanQrAndVoiceConfigNetworkViewModel.class;
    }

    /**
     * Handle from CwSoundwaveCtrl.Start, needed later by GetPcm, Reset and Stop.
     */
    private long mSoundWaveHandle;
    @Override
    protected void initData() {
        AppUtils.keepScreenOn(this,true);
        mViewBinding.toolbar.toolbarTitle.setText("设备扫码");
        mViewBinding.btnNext.setEnabled(false);
        Glide.with(this).load(R.drawable.camera_scan).into(mViewBinding.scanQrcodeHint);
        wifiName=getIntent().getStringExtra(wifiNameIntentKey);
        wifiPsw=getIntent().getStringExtra(wifiPswIntentKey);
        is4GConfigNet=(TextUtils.isEmpty(wifiName)&&TextUtils.isEmpty(wifiPsw));
        if (is4GConfigNet){
            mViewBinding.tvBottomTip1.setVisibility(View.VISIBLE);
            // Polling starts on its own thread, so it runs alongside the QR and sound
            // broadcasting.
            startQueryBindDevice();
        }
        else
            mViewBinding.tvBottomTip.setVisibility(View.VISIBLE);
        mSearchEngine = SearchIPCEngine.newInstance(this);
        mQrBrightnessControl = new QrBrightnessControl();

        // Must run after is4GConfigNet is set, because that flag chooses the payload format.
        initSendDeviceData();

        // Runs on the main looper, so the image view is updated safely; each message reschedules
        // itself after 1500 ms, so three codes repeat every 4.5 s.
        reFreshScan = new Handler(getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if (qrBitmapIndex == scanBitmapArray.length) {
                    qrBitmapIndex = 0;
                }
                mViewBinding.exampleImage.setImageBitmap(scanBitmapArray[qrBitmapIndex++]);
                sendEmptyMessageDelayed(REFRESH_CODE, 1500);
            }
        };
    }
    //轮询查询绑定的设备列表
    private void startQueryBindDevice(){
        new Thread(new Runnable() {
            @Override
            public void run() {
                getAliDevList(0);
            }
        }).start();

    }
    /**
     * Snapshot from the first request, kept fixed while later requests are compared against it.
     */
    List<AliDeviceInfo> oldList=new ArrayList<>();
    /**
     * Type 0 stores the snapshot and requests again with type 1; each type 1 result is compared
     * with that snapshot, and findNewlyBoundDevice requests again until it finds a device.
     */
    private void getAliDevList(final int type){
        ListBindingDeviceRequest listBindingDeviceRequest=new ListBindingDeviceRequest();
        listBindingDeviceRequest.request(2, new ListBindingDeviceRequest.Callback() {
            @Override
            public boolean isPointToMainThread() {
                // Returning false keeps the callbacks off the main thread, so the repeated
                // requests stay in the background.
                return false;
            }

            @Override
            public void onSuccess(List<AliDeviceInfo> aliDeviceInfoList) {
                if (type==0){
                    oldList=aliDeviceInfoList;
                    getAliDevList(1);
                }else {
                    findNewlyBoundDevice(oldList,aliDeviceInfoList);
                }
            }

            @Override
            public void onFailed(int errorCode, String msg) {

            }
        });
    }
    /**
     * Tries three checks in order: an owned device whose iotId is absent from the snapshot's owned
     * devices; with an empty snapshot, the first owned device; then any owned device changed
     * within 10 seconds. If none match and the screen is alive, it polls again.
     */
    public void findNewlyBoundDevice(List<AliDeviceInfo> oldList,List<AliDeviceInfo> newList){
        LogUtils.dTag(TAG,"oldList:"+oldList.size()+",newList:"+newList.size());
        if (oldList.size() > 0) {
            for (AliDeviceInfo newDevInfo : newList) {
                // Devices with owned equal to 0 are ignored in every check.
                if(newDevInfo.getOwned()==0){
                    continue;
                }
                boolean hasOld = false;
                for (AliDeviceInfo oldDevInfo : oldList) {
                    if(oldDevInfo.getOwned()==0){
                        continue;
                    }
                    if (oldDevInfo.getIotId().equals(newDevInfo.getIotId())) {
                        hasOld = true;
                        break;
                    }
                }
                if (!hasOld) {
                    startRenameDevice(newDevInfo);
                    return;
                }
            }
        } else if (newList.size() > 0) {
            for (AliDeviceInfo newDevInfo : newList) {
                if(newDevInfo.getOwned()==0){
                    continue;
                }
                Log.d(TAG, "findNewlyBoundDevice:new：" + newDevInfo.getIotId());
                startRenameDevice(newDevInfo);
                return;
            }
        }
        for (AliDeviceInfo newDevInfo : newList) {
            if(newDevInfo.getOwned()==0){
                continue;
            }
            LogUtils.dTag(TAG,"bindTime:"+ DateTimeUtil.formatDateTime(newDevInfo.getGmtModified()));
            // gmtModified is divided by 1000 like currentTimeMillis, so both are seconds; a device
            // changed 7 s ago gives second = 7 and is chosen.
            long bindTime=newDevInfo.getGmtModified()/1000;
            long now= System.currentTimeMillis()/1000;
            long second=(now-bindTime);
            if(second<10){
                startRenameDevice(newDevInfo);
                return;
            }
        }
        // Stops the polling loop once onDestroy has run.
        if(!isDestroy) {
            getAliDevList(1);
        }
    }

    private void startRenameDevice(AliDeviceInfo aliDeviceInfo){
        // The id is productKey@deviceName@001; finishing afterwards keeps this screen off the back
        // stack.
        String gid=aliDeviceInfo.getProductKey() + "@" + aliDeviceInfo.getDeviceName() + "@" + "001";
        BindDeviceActivity.startActivity(this,gid,BindDeviceActivity.BIND_TYPE_RENAME_ONLY,aliDeviceInfo.getIotId());
        finish();
    }

    private void initSendDeviceData(){
        // Reads the logged-in user from the cache; the account name goes into the U field.
        UserLoginInfo loginInfo= CacheUtils.getParcelable("SP_KEY_USER_LOGIN_INFO", UserLoginInfo.class);
        String acountName=loginInfo.getUserName();
        StringBuilder sbDeviceData=new StringBuilder();
        if(is4GConfigNet){
            sbDeviceData.append("U:");
            sbDeviceData.append(acountName);
            sbDeviceData.append(";");
            sbDeviceData.append("I:");
            sbDeviceData.append("A");
            sbDeviceData.append("9");
            sbDeviceData.append(";");
        }else {
            String time=String.valueOf(System.currentTimeMillis()/1000);
            timeStr=time;
            // An epoch-second value ending in 5678 gives timeStr "5678", sent as C:5678;.
            timeStr=time.substring(time.length()-4);
            sbDeviceData.append("S:");
            sbDeviceData.append(wifiName);
            sbDeviceData.append(";");
            sbDeviceData.append("P:");
            sbDeviceData.append(wifiPsw);
            sbDeviceData.append(";");
            sbDeviceData.append("C:");
            sbDeviceData.append(timeStr);
            sbDeviceData.append(";");
            sbDeviceData.append("U:");
            sbDeviceData.append(acountName);
            sbDeviceData.append(";");
            sbDeviceData.append("I:");
            sbDeviceData.append("A");
            sbDeviceData.append("9");
            sbDeviceData.append(";");
        }
        // getBytes() uses the platform default charset, so non-ASCII SSIDs or passwords become
        // multi-byte sequences.
        byte[] middle = sbDeviceData.toString().getBytes();
        // The array is one byte longer than the text, and Java zero-fills it, so the payload ends
        // with a zero byte.
        mWifiBytes = new byte[middle.length + 1];
        System.arraycopy(middle, 0, mWifiBytes, 0, middle.length);
        LogUtils.dTag(TAG,"sbDeviceData length:"+sbDeviceData.length());
    }

    @Override
    protected void initListener() {
        mViewBinding.toolbar.mainToolbarIvLeft.setOnClickListener(v->{
            showExitDialog();
        });
       mViewBinding.tvBottomTip1.setOnClickListener(v->{
           startActivity(new Intent(this,ResetDeviceTipsActivity.class));
       });
        // A device is accepted only with a non-empty P2P ID and config code, a code equal to
        // timeStr ignoring case, and an ID containing "@" that splits into at least two parts.
        mSearchEngine.setListener(netSDK_ipc_entry -> {
                if (TextUtils.isEmpty(netSDK_ipc_entry.getP2PID())|| TextUtils.isEmpty(netSDK_ipc_entry.getP2PNETCFGCODE())) {
                    return;
                }
                String p2pConfigCode=netSDK_ipc_entry.getP2PNETCFGCODE().trim();
                if(p2pConfigCode.compareToIgnoreCase(timeStr)!=0){
                    return;
                }
                if (!netSDK_ipc_entry.getP2PID().contains("@")) {
                    return;
                }
                String p2p = netSDK_ipc_entry.getP2PID();
                if (!TextUtils.isEmpty(p2p)) {
                    String[] arr = p2p.split("@");
                    if (arr.length < 2) {
                        return;
                    }
                }
                // The switch to the registration screen runs on the UI thread; search stops first
                // so the listener does not trigger again.
                runOnUiThread(()-> {
                    try {
                        mSearchEngine.stopSearch();
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                    HwUtils.shakeMobile(ScanQrAndVoceConfigNetWorkActivity.this);
                    LogUtils.dTag(TAG,"发现新设备："+p2p);
                    // Ends the sound loop before the screen closes.
                    mPlaySound=false;
                    RegDeviceNetConnectionActivity.startActivity(ScanQrAndVoceConfigNetWorkActivity.this,p2p);
                    finish();
                });
        });

        mViewBinding.btnNext.setOnClickListener(v->{
            startActivity(new Intent(this,SearchDeviceByLanActivity.class));
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        mQrBrightnessControl.onStartWindow(this);
        // Recreated on each start because onStop shuts them down, and a shut-down executor rejects
        // new tasks.
        executorService = Executors.newSingleThreadExecutor();
        executorServiceForVoice = Executors.newSingleThreadExecutor();

        if (mSearchEngine != null) {
            mSearchEngine.startSearch();
            // Must follow the executor creation above, since both QR building and sound playback
            // submit tasks to them.
            dataConvert2QrBitmapArray();
            initVoiceConfig();

            // Clears any earlier pending enable, then enables Next after 25 000 ms.
            delayHandler.removeCallbacksAndMessages(null);
            delayHandler.postDelayed(()->{
                mViewBinding.btnNext.setEnabled(true);
            },1000*25);
        }
    }

    private void initVoiceConfig() {
        int vv = SystemInfoUtil.getMediaVolumeValue(this);
        int max_vv = SystemInfoUtil.getMediaMaxVolumeValue(this);
        // Raises the volume to at least half the maximum; with max 15 and current 5, 5 < 7, so it
        // is set to 7.
        if (vv < max_vv / 2) {
            SystemInfoUtil.setMediaVolume(this, max_vv / 2);
        }
        SystemInfoUtil.adjustMediaVolume(this);

        mPlaySound = true;
       mSoundWaveHandle = CwSoundwaveCtrl.Start(mWifiBytes, mWifiBytes.length);

       // The player buffer is sized from the sound wave's PCM output size.
       long bufSz= CwSoundwaveCtrl.GetOutPcmSize(mSoundWaveHandle);
        StreamAudioPlayer.getInstance().init(16000, 4,2,(int)bufSz);
        executorServiceForVoice.execute(mSoundWaveRun);
    }

    private final Runnable mSoundWaveRun = new Runnable() {
        @Override
        public void run() {
            // Waits 2 s before playing; when GetPcm returns null the wave is done, so it resets
            // and pauses 16 s before replaying.
            SystemClock.sleep(2000);
            // Also exits when shutdownNow interrupts this thread.
            while (mPlaySound && !Thread.currentThread().isInterrupted()) {
                byte[] pcmData =  CwSoundwaveCtrl.GetPcm(mSoundWaveHandle);
                 if (pcmData == null) {
                    LogUtils.d("Sound wave end");
                    CwSoundwaveCtrl.Reset(mSoundWaveHandle);
                    SystemClock.sleep(16000);
                } else {
                    StreamAudioPlayer.getInstance().play(pcmData, pcmData.length);
                }
            }
            LogUtils.i("Sound wave thread exit.");
        }
    };




    private void dataConvert2QrBitmapArray() {
        // NO_WRAP keeps the Base64 text on one line, so every segment is plain payload characters.
        mWifiInfo = Base64.encodeToString(mWifiBytes, Base64.NO_WRAP);
        // Called here because initVoiceConfig, which runs next in onStart, calls Start.
        CwSoundwaveCtrl.init();


        int widthPixels = (int) ScreenUtils.getScreenWidth(this);
        int heightPixels = (int) ScreenUtils.getScreenHeight(this);
        // Each QR code is two-thirds of the smaller screen side, e.g. 1080×2340 gives 720 px.
        int intWeight = widthPixels < heightPixels ? widthPixels : heightPixels;
        int qrCodeDimension = (intWeight * 2) / 3;

        executorService.execute(() -> {
            // Splits the text into 8-character chunks, each prefixed "i/j;"; a 20-character string
            // gives "1/3;" with chars 0–7, "2/3;" with 8–15 and "3/3;" with 16–19.
            final int SEGMENT_LEN = 8;
            int firstSegmentNumber = 1;
            int strStartIndex = 0;
            int strLen = mWifiInfo.length();
            int j = (int) Math.ceil(strLen * 1.0f / SEGMENT_LEN);
            scanBitmapArray = new Bitmap[j];
            for (int i = firstSegmentNumber; i <= j; i++) {
                if (i != j) {
                    String content = i + "/" + j + ";" + mWifiInfo.substring(strStartIndex, strStartIndex + SEGMENT_LEN);//不包过Endlndex
                    scanBitmapArray[i - 1] = CodeUtils.createQRCode(content, qrCodeDimension);
                    strStartIndex += SEGMENT_LEN;
                } else {
                    String content = i + "/" + j + ";" + mWifiInfo.substring(strStartIndex);
                    scanBitmapArray[i - 1] = CodeUtils.createQRCode(content, qrCodeDimension);
                }
            }
            // Starts the display cycle only after every bitmap is built.
            reFreshScan.sendEmptyMessage(REFRESH_CODE);
        });
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (!executorService.isShutdown()) {
            executorService.shutdownNow();
        }
        // Cleared before the voice executor is shut down, so the loop ends even if it is not
        // sleeping.
        mPlaySound = false;
        if (!executorServiceForVoice.isShutdown()) {
            executorServiceForVoice.shutdownNow();
        }
        mQrBrightnessControl.onStopWindow(this);
        if (mSearchEngine != null) {
            mSearchEngine.stopSearch();
        }
        // Stops QR cycling; onStart sends the first message again after rebuilding the bitmaps.
        reFreshScan.removeCallbacksAndMessages(null);
        CwSoundwaveCtrl.Stop(mSoundWaveHandle);
        delayHandler.removeCallbacksAndMessages(null);
    }
    private boolean isDestroy=false;
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Read by findNewlyBoundDevice to stop polling.
        isDestroy=true;
        if (mSearchEngine != null) {
            mSearchEngine.release();
        }
        // The audio player is released only here, not in onStop.
        StreamAudioPlayer.getInstance().release();
    }
    private Handler delayHandler=new Handler();

    /**
     * Yes closes this screen; no only closes the dialog.
     */
    private void showExitDialog() {
        String content = "当前设备还未添加成功，是否退出？";
        MessageDialog.show(this, getString(R.string.tip),content,
                getString(R.string.yes), getString(R.string.no))
                .setOnOkButtonClickListener(new OnDialogButtonClickListener() {
                    @Override
                    public boolean onClick(BaseDialog baseDialog, View v) {
                        ScanQrAndVoceConfigNetWorkActivity.this.finish();
                        return false;
                    }
                }).setOnCancelButtonClickListener(new OnDialogButtonClickListener() {
            @Override
            public boolean onClick(BaseDialog baseDialog, View v) {
                baseDialog.doDismiss();
                return false;
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode){
            case KeyEvent.KEYCODE_BACK:{
                showExitDialog();
                return true;
            }
        }
        return false;
    }
}
