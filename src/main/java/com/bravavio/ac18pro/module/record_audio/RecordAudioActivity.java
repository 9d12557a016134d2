/*
 * Records a short MP3 voice clip while the mic button is held, then uploads it to a device over
 * the private P2P protocol. initData looks up the device's PanelDevice in a global map, creating
 * and storing one if it is missing, and requests storage and recording permissions. A long press
 * starts recording; releasing the button, or the chronometer reaching 8 seconds, stops it and asks
 * for confirmation. On confirm, the file path captured by the STOP state callback goes to a
 * single-thread executor. That task sends a start command, then the file in 4096-byte chunks and a
 * zero-length packet, deletes the file and finishes with RESULT_OK.
 */
package com.bravavio.ac18pro.module.record_audio;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.widget.Toast;

import com.bravavio.ac18pro.BuildConfig;
import com.bravavio.ac18pro.R;
import com.bravavio.ac18pro.bean.device.CommonDevice;
import com.bravavio.ac18pro.databinding.ActivityRecordAudioBinding;
import com.bravavio.ac18pro.global_data.GlobalVariable;
import com.bravavio.ac18pro.module.change_audio.bean.NetSDK_FileTransport;
import com.bravavio.ac18pro.util.protocol.PrivateProtocolUtil;
import com.bravavio.ac18pro.view.dialog.TipDialogs;
import com.aliyun.alink.linksdk.tmp.device.panel.PanelDevice;
import com.blankj.utilcode.util.ToastUtils;
import com.framework.common_lib.base.BaseActivity;
import com.framework.common_lib.ui.toast.ToastUtil;
import com.framework.common_lib.util.AppUtils;
import com.framework.common_lib.util.LogUtils;
import com.hjq.permissions.XXPermissions;
import com.zlw.main.recorderlib.RecordManager;
import com.zlw.main.recorderlib.recorder.RecordConfig;
import com.zlw.main.recorderlib.recorder.RecordHelper;
import com.zlw.main.recorderlib.recorder.listener.RecordStateListener;
import com.zlw.main.recorderlib.utils.Logger;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class RecordAudioActivity extends BaseActivity<ActivityRecordAudioBinding, RecordAudioViewModel> {
    /** 录音权限*/
    public static final String RECORD_AUDIO = Manifest.permission.RECORD_AUDIO;
    public static final String TAG = RecordAudioActivity.class.getSimpleName();
    /**
     * isStart and isPause together drive doPlay's start, pause and resume toggle; doStop clears
     * both.
     */
    private boolean isStart = false;
    private boolean isPause = false;
    /**
     * Shared singleton recorder; it is set up again on every long press.
     */
    final RecordManager recordManager = RecordManager.getInstance();
    private CommonDevice mCommonDevice;
    /**
     * Kept in GlobalVariable.sPanelDeviceMap under the device's iot id, so a stored instance is
     * reused instead of creating a new one.
     */
    private PanelDevice panelDevice;
    /**
     * The single thread runs uploads one at a time off the main thread, so the sleeps inside the
     * upload do not block the UI.
     */
    private ExecutorService executorService;
    /**
     * Set by the STOP state callback and read when the user confirms; while it is empty, nothing
     * is uploaded.
     */
    private String fileName;
    /**
     * True from the long-press start until the first stop; it keeps ACTION_UP from stopping again
     * after the 8-second auto-stop or after a plain tap.
     */
    private boolean isUP;
    @Override
    protected int getViewLayoutId() {
        return R.layout.activity_record_audio;
    }

    @Override
    protected Class<RecordAudioViewModel> getViewModel() {
        return RecordAudioViewModel.class;
    }

    @Override
    protected void initData() {
        // Requires a "device" extra; without it getIotId throws.
        mCommonDevice = (CommonDevice) getIntent().getSerializableExtra("device");
        panelDevice = GlobalVariable.sPanelDeviceMap.get(mCommonDevice.getIotId());
        if (panelDevice == null) {
            //新建绑定信息
            panelDevice = new PanelDevice(mCommonDevice.getIotId());
            GlobalVariable.sPanelDeviceMap.put(mCommonDevice.getIotId(), panelDevice);
        }
        panelDevice.init(this, (code, response) -> {
        });
        initAudioView();
        executorService = Executors.newSingleThreadExecutor();
        // The result is only logged or explained in a dialog; recording is not blocked when
        // permission is denied.
        XXPermissions.with(this)
                .permission(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO)
                .request((permissions, all) -> {
                    if (all) {
                        LogUtils.dTag(TAG, "已获取录音和sd权限");
                    } else {
                        TipDialogs.showQuestionDialog(RecordAudioActivity.this, "温馨提示", "需要录音及内存卡权限！", "去开启",
                                (dialog, which) -> {
                                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                    Uri uri = Uri.fromParts("package", getPackageName(), null);
                                    intent.setData(uri);
                                    startActivity(intent);
                                }, "取消", (dialog, which) -> {
                                    dialog.dismiss();
                                    ToastUtil.showShort("需要录音及内存卡权限！");
                                });
                    }
                });

    }

    @Override
    protected void initListener() {
        mViewBinding.idToolbarNormal.mainToolbarIvLeft.setOnClickListener(v -> {
            finish();
        });
        mViewBinding.ivMic.setOnClickListener(v -> ToastUtils.showShort(getString(R.string.press_time_short)));
        // Sets up the recorder as MP3 at 16000 Hz, resets the timer and starts recording.
        // Returning true consumes the press, so the short-press toast does not also fire.
        mViewBinding.ivMic.setOnLongClickListener(v -> {
            mViewBinding.lineWaveAnimation.startRecord();
            ToastUtils.showShort(getString(R.string.start_record));
            initRecord();
            recordManager.changeFormat(RecordConfig.RecordFormat.MP3);
            recordManager.changeRecordConfig(recordManager.getRecordConfig().setSampleRate(16000));
            recordManager.changeRecordConfig(recordManager.getRecordConfig().setEncodingConfig(3));
            mViewBinding.timer.setBase(SystemClock.elapsedRealtime());
            mViewBinding.timer.start();
            doPlay();
            isUP = true;
            return true;
        });

        // Returns false so the click and long-click handlers still receive the touch events.
        mViewBinding.ivMic.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                if (isUP) {
                    mViewBinding.lineWaveAnimation.stopRecord();
                    mViewBinding.timer.stop();
                    // Resetting the base makes the chronometer read zero again.
                    mViewBinding.timer.setBase(SystemClock.elapsedRealtime());
                    doStop();
                    initRecordEvent();
                    showRecordAudioDialog();
                    isUP = false;
                }

            }
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
            }
            return false;
        });

        // Parses the seconds from the chronometer's "MM:SS" text; "00:08" splits to "08", which is
        // 8, so recording stops. Setting isUP to false makes the later finger release skip the
        // second stop.
        mViewBinding.timer.setOnChronometerTickListener(chronometer -> {
            if (Integer.parseInt(chronometer.getText().toString().split(":")[1]) >= 8) {
                ToastUtils.showShort(getString(R.string.record_time_eight));
                mViewBinding.timer.stop();
                doStop();
                showRecordAudioDialog();
                isUP = false;
            }
        });
    }

    private void initAudioView() {
        mViewBinding.idToolbarNormal.toolbarTitle.setText(getString(R.string.user_audio));
        mViewBinding.lineWaveAnimation.setText(getString(R.string.talking));
    }

    /**
     * Clearing both flags makes the next doPlay call start rather than resume.
     */
    private void doStop() {
        recordManager.stop();
        mViewBinding.btRecord.setText(getString(R.string.start_));
        isPause = false;
        isStart = false;
    }

    /**
     * Recording pauses, paused resumes and idle starts. After doStop both flags are false, so a
     * long press always reaches start.
     */
    private void doPlay() {
        if (isStart) {
            recordManager.pause();
            mViewBinding.btRecord.setText(getString(R.string.start_));
            isPause = true;
            isStart = false;
        } else {
            if (isPause) {
                recordManager.resume();
            } else {
                recordManager.start();
            }
            mViewBinding.btRecord.setText(getString(R.string.pause_));
            isStart = true;
        }
    }


    private void initRecord() {
        recordManager.init(AppUtils.getApp(), BuildConfig.DEBUG);
        recordManager.changeFormat(RecordConfig.RecordFormat.MP3);
        String recordDir = getExternalCacheDir().getAbsolutePath() + File.separator;
        LogUtils.dTag(TAG, "recordDir:" + recordDir);
        recordManager.changeRecordDir(recordDir);
        initRecordEvent();
    }

    /*录音回调事件*/
    private void initRecordEvent(){
        //录音状态
        recordManager.setRecordStateListener(new RecordStateListener() {
            @Override
            public void onStateChange(RecordHelper.RecordState state , File file) {
                Log.d(TAG, "onStateChange:" + state.name());
                switch (state) {
                    case PAUSE:

                        break;
                    case IDLE:

                        break;
                    case RECORDING:

                        break;
                    case STOP:
                        fileName = file.getAbsolutePath();
                        break;
                    case FINISH:

                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onError(String error) {
                Logger.i(TAG, "onError %s", error);
            }
        });

        //录音文件
        recordManager.setRecordResultListener(result -> LogUtils.dTag(TAG, "audio result:" + result.getAbsolutePath()));
    }

    /**
     * OK uploads the file recorded last; cancel leaves the file and the screen as they are. An
     * empty fileName makes OK do nothing.
     */
    private void showRecordAudioDialog() {
        TipDialogs.showQuestionDialog(RecordAudioActivity.this, getString(R.string.tip), getString(R.string.tip_set_record_audio),
                getString(R.string.ok), (dialog, which) -> {
                    try {
                        if (TextUtils.isEmpty(fileName)) {
                            return;
                        }
                        LogUtils.dTag(TAG, "audio file:" + fileName);
                        executorService.execute(new UploadAudioFileTask(fileName));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }, getString(R.string.cancel));
    }

    /**
     * Runs on the executor thread and skips the upload when the file no longer exists.
     */
    private class UploadAudioFileTask implements Runnable {
        private String pcm_path;

        public UploadAudioFileTask(String pcm_path) {
            this.pcm_path = pcm_path;
        }

        @Override
        public void run() {
            // The file is checked before the header is sent, so a missing file sends nothing at
            // all.
            File mp3file = new File(pcm_path);
            if (!mp3file.exists()) {
                return;
            }
            startUploadMp3FileHeader(mp3file);
        }
    }

    /**
     * Builds the start-transfer XML with the file type, path and total length, wraps it as a
     * SYSTEM_CONTROL_MESSAGE for the device's channel and sends CMD_UP_LOAD_FILE_START. The reply
     * is ignored; the body starts after a fixed 3-second wait.
     */
    private void startUploadMp3FileHeader(File audioFile)
    {
        File mp3file = new File(audioFile.getAbsolutePath());
        final long totallen = mp3file.length();
        String startSendXmlBody = NetSDK_FileTransport.getStartSendXmlBody(NetSDK_FileTransport.UPLOAD_OEM_MP3_FILE_TYPE,
                mp3file.getAbsolutePath(), totallen);
        String reqXml = startSendXmlBody;
        LogUtils.dTag(TAG, "reqXml:" + reqXml);
        int type = PrivateProtocolUtil.Define.CMD_UP_LOAD_FILE_START;
        String sendMessage = "SYSTEM_CONTROL_MESSAGE";
        String messages = PrivateProtocolUtil.generateAJNormalConfigString(mCommonDevice.getChannelNumber(), sendMessage, type, reqXml);
        LogUtils.dTag(TAG, "messages:" + messages);
        PrivateProtocolUtil.p2PSendXml(panelDevice, messages.getBytes(), type, (isSuccess, data) -> {
        });

        SystemClock.sleep(3000);
        startUploadMp3FileBody(mp3file);
    }

    /**
     * The inner loop fills the 4096-byte buffer unless the stream ends, so each chunk but the last
     * is full. A 10000-byte file is sent at offsets 0, 4096 and 8192 with lengths 4096, 4096 and
     * 1808, then a zero-length packet at offset 10000.
     */
    private void startUploadMp3FileBody(File audioFile) {
        try {

            File file = new File(audioFile.getAbsolutePath());
            final long totallen = file.length();
            long offset = 0L;
            BufferedInputStream bufferedInputStream = new BufferedInputStream(new FileInputStream(file));
            Log.d(TAG, "totalLen:" + totallen);
            int packetLen = 4096;
            int bytesRead;
            byte[] fileBuffer = new byte[packetLen];
            // The loop ends when offset reaches the length measured at the start, or when a read
            // returns no bytes.
            while (offset < totallen) {
                bytesRead = 0;
                while (true) {
                    int n = bufferedInputStream.read(fileBuffer, bytesRead, packetLen - bytesRead);
                    if (n < 0) {
                        break;
                    }
                    bytesRead += n;
                    if (bytesRead == packetLen) {
                        break;
                    }
                }
                if (bytesRead == 0) {
                    break;
                }

                int bytesSend = bytesRead;
                LogUtils.dTag(TAG, "上传数据体：起始：" + offset + "--->结尾：" + (offset + bytesSend));
                // Each chunk carries its byte offset in the file together with the channel number.
                byte[] sendBuffer = NetSDK_FileTransport.getSendDataXml(mCommonDevice.getChannelNumber(), offset, fileBuffer, bytesSend);
                PrivateProtocolUtil.p2PSendXml(panelDevice, sendBuffer, PrivateProtocolUtil.Define.CMD_UP_LOAD_FILE_ING, (isSuccess, data) -> {
                });
                Log.d(TAG, "send:" + offset + " len:" + bytesSend +
                        ",thread:" + Thread.currentThread().getName());
                // A 100 ms pause after each chunk paces the send rate.
                SystemClock.sleep(100);
                offset += bytesSend;

            }

            // A final packet with length 0 at the end offset follows the last chunk.
            byte[] senXml = NetSDK_FileTransport.getSendDataXml(mCommonDevice.getChannelNumber(), offset,
                    fileBuffer, 0);
            PrivateProtocolUtil.p2PSendXml(panelDevice, senXml, PrivateProtocolUtil.Define.CMD_UP_LOAD_FILE_ING, (isSuccess, data) -> {
            });

            SystemClock.sleep(200);
            try {
                file.delete();
            } catch (Exception e) {
            }

            // Toast, result and finish run on the main thread; any earlier exception is only
            // printed, and the screen stays open.
            this.runOnUiThread(() -> {
                Toast.makeText(this, getString(R.string.ptz_preset_set_success), Toast.LENGTH_SHORT).show();
                setResult(RESULT_OK);
                finish();
            });
        } catch (Exception e) {
            e.printStackTrace();
        }


    }
}
