/*
 * Lets the user pick a device alarm voice in one of two ways: synthesize speech from a preset or
 * typed phrase, or record up to eight seconds by holding a button. The user can preview the sound,
 * upload it to the device and make it the alarm sound. Once the PanelDevice initializes,
 * realLoadData starts the speech engine, creates the single-thread executor that uploads run on,
 * and queries the device's audio file list. An upload sends a start message, waits, sends
 * 4096-byte body chunks and then an empty chunk; that last chunk's reply triggers setAudioFile.
 * setAudioFile writes the device path into the alarm config held statically by the region or
 * over-step screen, chosen by the action type, and then asks the device to play it once.
 */
package com.bravavio.ac18pro.module.custom_alarm_voice;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.media.AudioFormat;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.SystemClock;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.bravavio.ac18pro.BuildConfig;
import com.bravavio.ac18pro.R;
import com.bravavio.ac18pro.bean.device.CommonDevice;
import com.bravavio.ac18pro.constant.AppConstant;
import com.bravavio.ac18pro.databinding.ActivityCustomAlarmVoiceBinding;
import com.bravavio.ac18pro.module.change_audio.bean.NetSDK_FileTransport;
import com.bravavio.ac18pro.module.overstep_set.OverStepSetActivity2;
import com.bravavio.ac18pro.module.region_invade_set.RegionInvadeSetActivity2;
import com.bravavio.ac18pro.util.audio.MediaUtil;
import com.bravavio.ac18pro.util.perm.PermissionTool;
import com.bravavio.ac18pro.util.protocol.PrivateProtocolUtil;
import com.bravavio.ac18pro.util.protocol.TranscodeUtils;
import com.bravavio.ac18pro.util.protocol.bean.AudioFileResponse;
import com.bravavio.ac18pro.view.dialog.TipDialogs;
import com.bravavio.ac18pro.view.loading.IosLoadingDialog;
import com.bravavio.ac18pro.view.toast.ToastTools;
import com.aliyun.alink.linksdk.tmp.device.panel.PanelDevice;
import com.quarotec.txt2voicesynthesizer.OnlineText2Voice;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.framework.common_lib.base.BaseActivity;
import com.framework.common_lib.ui.toast.ToastUtil;
import com.framework.common_lib.util.AppUtils;
import com.framework.common_lib.util.LogUtils;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.zlw.main.recorderlib.RecordManager;
import com.zlw.main.recorderlib.recorder.RecordConfig;

import io.github.krtkush.lineartimer.LinearTimer;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.UnsupportedEncodingException;
import java.io.Writer;
import java.nio.charset.Charset;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Source;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import ipc.android.sdk.impl.Defines;

/**
 * desc: 自定义报警语音设置
 * **/
public class CustomAlarmVoiceActivity extends BaseActivity<ActivityCustomAlarmVoiceBinding, CustomAlarmVoiceViewModel> {
    /**
     * 类名
     */
    public static final String TAG = CustomAlarmVoiceActivity.class.getSimpleName();

    /**
     * 音频文件存放的固件路径
     **/
    private static String DEFAULT_VOICE_DEVICE_PATH = "/opt/ch/attention.mp3";//注意-默认语音
    /**
     * Device-side path that setAudioFile writes into the alarm config after a successful upload.
     * resetDefaultVoice uses DEFAULT_VOICE_DEVICE_PATH instead, so resetting never uploads
     * anything.
     */
    static String CUSTOM_VOICE_DEVICE_PATH = "/mnt/nand/upload.mp3";//固件存放自定义读取的语音文件
    /**
     * Description sent with recorded uploads. showUploadAudio uses it instead of the spinner
     * phrase whenever the record tab is the visible one.
     */
    private static final String RECORD_VOICE_DESC = "录制的提示音";
    /**
     * Spinner phrases from R.array.spinner_string. The last entry is the custom-text slot, whose
     * index initData stores in mCustomIndex.
     */
    private String[] tipsStringArray;
    /**
     * Created only when the device status is 1 and its extra capabilities are non-empty. When it
     * stays null, setAudioFile reports the model as not initialized.
     */
    private PanelDevice panelDevice;
    /**
     * Holds the last successful reply to the file-list query sent by realLoadData.
     */
    private AudioFileResponse audioFileResponse;
    private CommonDevice mCommonDevice;
    /**
     * Values callers pass as actionType. They decide whose static alarm config setAudioFile edits;
     * any other value makes setAudioFile send no configuration.
     */
    public static final int
            TYPE_REGION = 11, TYPE_OVER_STEP = 12;
    /**
     * Tab ids understood by switchTabsLayout; 0 shows the text-to-speech layout and 1 shows the
     * recording layout.
     */
    private static final int
            TYPE_TEXT_2_VOICE = 0,
            TYPE_RECORD_VOICE = 1;
    /**
     * Read from the intent in initData, defaulting to 0 when the extra is absent.
     */
    private int mActionType;
    /**
     * mSelectedPath comes from the intent. mAudioDesc is the description attached to the next
     * upload and is overwritten by spinner selection, by text2Voice and by showUploadAudio.
     */
    private String mSelectedPath,mAudioDesc;

    /**
     * The extra keys written here must match the ones initData reads. commonDevice is read back
     * with getSerializableExtra and dereferenced at once, so callers must pass a non-null device.
     */
    public static void startActivity(Context ctx, CommonDevice commonDevice, String mSelectedPath, int actionType) {
        Intent intent = new Intent(ctx, CustomAlarmVoiceActivity.class);
        intent.putExtra("ARG_SELECT_AUDIO_FILE", mSelectedPath);
        intent.putExtra("device", commonDevice);
        intent.putExtra("custom_alarm_time_intent_key", actionType);
        ctx.startActivity(intent);
    }

    @Override
    protected int getViewLayoutId() {
        return R.layout.activity_custom_alarm_voice;
    }

    @Override
    protected Class<CustomAlarmVoiceViewModel> getViewModel() {
        return CustomAlarmVoiceViewModel.class;
    }

    @Override
    protected void initData() {
        mSelectedPath = getIntent().getStringExtra("ARG_SELECT_AUDIO_FILE");
        LogUtils.dTag(TAG, "mSelectedPath:" + mSelectedPath);
        tipsStringArray = getResources().getStringArray(R.array.spinner_string);
        // The custom slot is the last spinner entry; for example, an array of 5 phrases gives
        // mCustomIndex 4.
        mCustomIndex = tipsStringArray.length - 1;
        mCommonDevice = (CommonDevice) getIntent().getSerializableExtra("device");
        mActionType = getIntent().getIntExtra("custom_alarm_time_intent_key", 0);

        mViewBinding.toolbar.toolbarTitle.setText("设置报警语音");
        // Opens on the text tab, so the record-permission check does not run until the user
        // switches to the record tab.
        switchTabsLayout(TYPE_TEXT_2_VOICE);
        /**物联网平台**/
        if (mCommonDevice.getStatus() == 1) {
            boolean isEmpty = TextUtils.isEmpty(mCommonDevice.getExtraCapabilities());
            if (!isEmpty) {
                panelDevice = new PanelDevice(mCommonDevice.getIotId());
                // realLoadData runs only when the init callback reports success, so the executor,
                // speech engine and file query depend on a successful init.
                panelDevice.init(CustomAlarmVoiceActivity.this, (b, o) -> {
                    if (b) {
                        realLoadData();
                    }
                });
            }
        }

        // The progress bar lasts 8000 ms, matching the eight-second limit the chronometer tick
        // listener enforces.
        linearTimer = new LinearTimer.Builder()
                .linearTimerView(mViewBinding.linearTimer)
                .duration(8000)
                .build();

        // Non-cancelable so the user cannot dismiss it mid-upload. It must exist before any
        // showProgressDialog or hideProgressDialog call, since both dereference it unguarded.
        iosLoadingDialog = new IosLoadingDialog(this);
        iosLoadingDialog.setCancelable(false);
    }

    @Override
    protected void initListener() {
        mViewBinding.toolbar.mainToolbarIvLeft.setOnClickListener(v -> finish());

        mViewBinding.clText2Voice.setOnClickListener(v -> switchTabsLayout(TYPE_TEXT_2_VOICE));
        mViewBinding.clRecordVoice.setOnClickListener(v -> switchTabsLayout(TYPE_RECORD_VOICE));

        mViewBinding.spinnerVoiceList.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The index is kept for text2Voice. The text input is shown only for the custom
                // slot; for that slot mAudioDesc temporarily holds the slot's label until
                // text2Voice replaces it with the typed text.
                mSelectedIndex = position;
                mViewBinding.llShowInputText.setVisibility(View.INVISIBLE);
                if (position == mCustomIndex) {
                    mViewBinding.llShowInputText.setVisibility(View.VISIBLE);
                    showSoftInputFromWindow(mViewBinding.etInputVoiceText);
                }
                mAudioDesc = tipsStringArray[position];
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        // Press-and-hold recording: ACTION_DOWN starts and ACTION_UP stops. Returning true keeps
        // the gesture so the ACTION_UP event is delivered here.
        mViewBinding.ivTalk.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN://按住
                        startCountDown();
                        break;
                    case MotionEvent.ACTION_UP://抬起
                        stopCountDown();
                        break;
                }
                return true;
            }
        });
        mViewBinding.timer.setOnChronometerTickListener(chronometer -> {
            // The chronometer text reads "MM:SS", so the part after the colon is the seconds. At
            // "00:08" this gives 8, which stops recording at eight seconds.
            if (Integer.parseInt(chronometer.getText().toString().split(":")[1]) >= 8) {
                ToastUtils.showShort(getString(R.string.record_time_eight));
                stopCountDown();
            }
        });

        //文本转语音 并试听
        mViewBinding.btnListen.setOnClickListener(v -> text2Voice(mSelectedIndex, true));
        //试听录制的声音
        mViewBinding.btnListen1.setOnClickListener(v -> {
            // Plays the recorder's last output path; playVoice shows the "record first" tip if no
            // file exists there.
            String audioPath = recordManager.getRecordRealPath();
            playVoice(audioPath);
        });
        //重置
        mViewBinding.llReset.setOnClickListener(v -> resetDefaultVoice());
        // The second layout's reset and upload buttons forward to the first pair so both tabs
        // share one handler.
        mViewBinding.llReset1.setOnClickListener(v -> mViewBinding.llReset.performClick());
        //上传
        mViewBinding.btnUpload.setOnClickListener(v -> {
            // The executor is created only in realLoadData, so a null value means the PanelDevice
            // never initialized successfully.
            if (executorService == null) {
                Toast.makeText(this, "物模型未初始化!", Toast.LENGTH_SHORT).show();
                return;
            }
            // The tab decides the source. The text tab synthesizes and uploads in one step (isPlay
            // false), while the record tab uploads the recorder's existing file.
            if (mViewBinding.llLayoutText2Voice.getVisibility() == View.VISIBLE) {
                text2Voice(mSelectedIndex, false);
            } else {
                String audioPath = recordManager.getRecordRealPath();
                if (FileUtils.isFileExists(audioPath)) {
                    executorService.execute(new UploadAudioFileTask(audioPath, RECORD_VOICE_DESC));
                } else {
                    ToastTools.showWarningTips(this, "请先录制声音！", Toast.LENGTH_SHORT);
                }
            }
        });
        mViewBinding.btnUpload1.setOnClickListener(v -> mViewBinding.btnUpload.performClick());
    }

    /**
     * Points the alarm config at the device's built-in default file without uploading;
     * setAudioFile hides the dialog in every outcome it handles.
     */
    private void resetDefaultVoice() {
        showProgressDialog();
        setAudioFile(DEFAULT_VOICE_DEVICE_PATH);
    }

    /**
     * Dispatches on the message code: 0 shows the loading dialog, 1 hides it and offers to upload
     * the previewed file, and 2 hides it and reports a playback error.
     */
    Handler playHandler = new Handler(msg -> {
        switch (msg.what) {
            case 0:
                showProgressDialog();
                break;
            case 1:
                hideProgressDialog();
                showUploadAudio();
                break;
            case 2:
                hideProgressDialog();
                Toast.makeText(this, "播放出错！", Toast.LENGTH_SHORT).show();
                break;
        }
        return false;
    });
    /**
     * Path of the last previewed file, which showUploadAudio uploads when the user confirms.
     */
    private String mLocalAudioPath = "";

    private void playVoice(String path) {
        // Stored even when the file is missing; showUploadAudio checks existence again before
        // using it.
        mLocalAudioPath = path;
        if (FileUtils.isFileExists(path)) {
            MediaUtil.build().startMediaMusic(getApplication(), path, playHandler);
        } else {
            ToastTools.showWarningTips(this, "请先录制声音！", Toast.LENGTH_SHORT);
        }
    }

    private void text2Voice(int mSelectedIndex, boolean isPlay) {
        // A fixed file name, so every synthesis overwrites the previous tts.mp3.
        String savePath = AppConstant.AUDIO_FILE_SAVE_PATH + File.separator + "tts.mp3";
        String speaker;
        if (mViewBinding.rbBoyVoice.isChecked()) {
            speaker = "xiaoyu";
        } else {
            speaker = "xiaoyan";
        }
        String inputStr;
        // The custom slot uses the trimmed typed text. Empty input aborts before the dialog
        // appears, so no dialog is left showing.
        if (mSelectedIndex == mCustomIndex) {
            inputStr = mViewBinding.etInputVoiceText.getText().toString().trim();
            if (TextUtils.isEmpty(inputStr)) {
                ToastTools.showWarningTips(this, "请输入语音文字！", Toast.LENGTH_SHORT);
                return;
            }
        } else {
            // Preset slots speak their own phrase; this array is the one tipsStringArray was
            // loaded from.
            inputStr = getResources().getStringArray(R.array.spinner_string)[mSelectedIndex];
        }
        mAudioDesc = inputStr;
        LogUtils.dTag(TAG, "tts file" + " savePath:" + savePath + ",speaker:" + speaker + ",inputStr:" + inputStr);
        showProgressDialog();
        // The completion callback switches to the UI thread with runOnUiThread before touching
        // views or the dialog.
        boolean result = OnlineText2Voice.getInstance().SynthesizerToFile(inputStr, speaker, savePath, new OnlineText2Voice.SynthesizerProgress() {

            @Override
            public void onSynthesizerProgress(int progress) {
                LogUtils.dTag(TAG, "语音转换进度：" + progress);
            }

            @Override
            public void onSynthesizerComplete(boolean errOccur, String pcm_path) {
                Log.d(TAG, "onSynthesizerComplete:返回的pcm_path:" + pcm_path + ";" + errOccur);
                if (errOccur == false) {
                    File file = new File(pcm_path);
                    // Only a non-empty output file is played or uploaded. With isPlay true the
                    // preview's completion message later offers the upload dialog.
                    if (file.exists() && file.length() > 0) {
                        runOnUiThread(() -> {
                            hideProgressDialog();
                            if (isPlay) {
                                playVoice(pcm_path);
                            } else {
                                //上传到设备
                                LogUtils.dTag(TAG, "==========》开始上传语音===：" + mAudioDesc);
                                // Runs on the single-thread executor, so uploads queue one after
                                // another; mAudioDesc now holds inputStr, set above.
                                executorService.execute(new UploadAudioFileTask(pcm_path, mAudioDesc));
                            }
                        });
                    }
                } else {
                    Log.w(TAG, "onSynthesizerComplete fail!");
                    // Deletes whatever partial output the failed synthesis left at the returned
                    // path.
                    File f = new File(pcm_path);
                    f.delete();
                    runOnUiThread(() -> {
                        hideProgressDialog();
                        Toast.makeText(CustomAlarmVoiceActivity.this, R.string.tts_fail, Toast.LENGTH_SHORT).show();
                    });
                }
            }

        });
        // A false return means synthesis never started, so no callback will come and the dialog
        // must be hidden here.
        if(!result){
            Log.e(TAG, "OnlineText2Voice fail!");
            hideProgressDialog();
            Toast.makeText(CustomAlarmVoiceActivity.this, R.string.tts_fail, Toast.LENGTH_SHORT).show();
        }
    }

    private void showUploadAudio() {
        TipDialogs.showQuestionDialog(this,
                getString(R.string.tip),
                getString(R.string.tip_set_record_audio),
                getString(R.string.ok), (dialog, which) -> {
                    try {
                        // A missing or vanished preview file silently cancels the upload.
                        if (TextUtils.isEmpty(mLocalAudioPath) || !FileUtils.isFileExists(mLocalAudioPath)) {
                            return;
                        }
                        LogUtils.dTag(TAG, "audio file:" + mLocalAudioPath);
                        // Recorded previews are labelled with RECORD_VOICE_DESC rather than the
                        // last spinner or typed text.
                        if (mViewBinding.llLayoutRecordVoice.getVisibility() == View.VISIBLE) {
                            mAudioDesc = RECORD_VOICE_DESC;
                        }
                        executorService.execute(new UploadAudioFileTask(mLocalAudioPath, mAudioDesc));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }, getString(R.string.cancel));
    }

    /**
     * Called both on ACTION_UP and by the eight-second tick listener. It stops the chronometer,
     * the recorder and the progress bar together.
     */
    private void stopCountDown() {
        mViewBinding.timer.stop();
        recordManager.stop();
        isRecording = false;
        mViewBinding.ivTalk.setPressed(false);
        if (linearTimer != null) {
            try {
                linearTimer.pauseTimer();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void startCountDown() {
        mViewBinding.timer.setText("00:00");
        // Drops pending playback messages so a finishing preview does not open the upload dialog
        // during a recording.
        playHandler.removeCallbacksAndMessages(null);
        try {
            linearTimer.resetTimer();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Stops any earlier recording first. Rebasing to elapsedRealtime makes the chronometer
        // start from 00:00 as recording begins.
        recordManager.stop();
        mViewBinding.timer.stop();
        mViewBinding.timer.setBase(SystemClock.elapsedRealtime());
        mViewBinding.timer.start();
        recordManager.start();
        isRecording = true;
        mViewBinding.ivTalk.setPressed(true);

        try {
            linearTimer.startTimer();
        } catch (Exception e) {
        }
    }

    private void switchTabsLayout(int position) {
        // Hides both layouts and greys both underlines, then highlights only the selected tab.
        // Every switch to the record tab repeats the permission check and initRecord.
        mViewBinding.llLayoutRecordVoice.setVisibility(View.GONE);
        mViewBinding.llLayoutText2Voice.setVisibility(View.GONE);
        mViewBinding.viewBottomLineText2Voice.setBackgroundColor(getResources().getColor(R.color.gray_11));
        mViewBinding.viewBottomLineRecord.setBackgroundColor(getResources().getColor(R.color.gray_11));
        switch (position) {
            case TYPE_TEXT_2_VOICE:
                mViewBinding.llLayoutText2Voice.setVisibility(View.VISIBLE);
                mViewBinding.viewBottomLineText2Voice.setBackgroundColor(getResources().getColor(R.color.title_text_color));
                break;
            case TYPE_RECORD_VOICE:
                mViewBinding.llLayoutRecordVoice.setVisibility(View.VISIBLE);
                mViewBinding.viewBottomLineRecord.setBackgroundColor(getResources().getColor(R.color.title_text_color));
                checkPermissionRecord();
                break;
        }
    }

    private void checkPermissionRecord() {
        // When permission is already held, the recorder is configured at once; otherwise it is
        // configured only after the request is granted.
        boolean havePermission = PermissionTool.checkAppPermission(this, Manifest.permission.RECORD_AUDIO, getPackageName());
        if (havePermission == false) {
            //如果没有权限
            XXPermissions.with(this)
                    .permission(Manifest.permission.RECORD_AUDIO)
                    .request((permissions, allGranted) -> {
                        if (allGranted) {
                            initRecord();
                        } else {
                            //去开启
                            TipDialogs.showQuestionDialog(this, "温馨提示", "需要录音权限！", "去开启", (dialog, which) -> {
                                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                Uri uri = Uri.fromParts("package", getPackageName(), null);
                                intent.setData(uri);
                                startActivity(intent);
                            }, "取消", (dialog, which) -> {
                                dialog.dismiss();
                                ToastUtil.showShort("需要录音权限！");
                            });
                        }
                    });
        } else {
            initRecord();
        }
    }

    /**
     * Shared recorder instance. getRecordRealPath returns the file of its latest recording, used
     * for preview and upload.
     */
    final RecordManager recordManager = RecordManager.getInstance();
    boolean isRecording = false;

    private void initRecord() {
        // Configures MP3 output into the external cache directory at a 16000 Hz sample rate with
        // 8-bit PCM encoding.
        recordManager.init(AppUtils.getApp(), BuildConfig.DEBUG);
        recordManager.changeFormat(RecordConfig.RecordFormat.MP3);
        String recordDir = this.getExternalCacheDir().getAbsolutePath() + File.separator;
        LogUtils.dTag(TAG, "recordDir:" + recordDir);
        recordManager.changeRecordDir(recordDir);
        recordManager.changeFormat(RecordConfig.RecordFormat.MP3);
        recordManager.changeRecordConfig(recordManager.getRecordConfig().setSampleRate(16000));
        recordManager.changeRecordConfig(recordManager.getRecordConfig().setEncodingConfig(AudioFormat.ENCODING_PCM_8BIT));
    }

    /**
     * 检查文件读写权限
     */
    private void checkPerm() {
        // On API 30 and above, all-files access is checked with isExternalStorageManager.
        // Declining the explanation dialog finishes the activity.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) { // 如果API大于等于30，就动态申请管理所有文件的权限
            if (!Environment.isExternalStorageManager()) {
                //申请权限  -Manifest.permission.MANAGE_EXTERNAL_STORAGE
                TipDialogs.showQuestionDialog(this, "温馨提示", "需要开启文件访问权限！", "去开启", (dialog, which) -> {
                    XXPermissions.with(this)
                            .permission(Manifest.permission.MANAGE_EXTERNAL_STORAGE)
                            .request(new OnPermissionCallback() {

                                @Override
                                public void onGranted(List<String> permissions, boolean all) {
                                    LogUtils.dTag(TAG, "XXPermissions:" + all);
                                    // Once access is granted, creates the save folder used for
                                    // synthesized audio; mkdir creates only the last path level.
                                    if (all) {
                                        File fileRecord = new File(AppConstant.AUDIO_FILE_SAVE_PATH);
                                        if (!fileRecord.exists()) {
                                            fileRecord.mkdir();
                                        }
                                    } else {
                                        Toast.makeText(CustomAlarmVoiceActivity.this, "需要开启文件访问权限！", Toast.LENGTH_LONG).show();
                                        finish();
                                    }
                                }

                                @Override
                                public void onDenied(List<String> permissions, boolean never) {
                                    // When the user chose never to be asked again, opens the
                                    // system permission page instead of requesting again.
                                    if (never) {
                                        XXPermissions.startPermissionActivity(getApplication(), permissions);
                                    }
                                }
                            });
                }, "取消", (dialog, which) -> {
                    dialog.dismiss();
                    finish();
                });
            } else {
                File fileRecord = new File(AppConstant.AUDIO_FILE_SAVE_PATH);
                if (!fileRecord.exists()) {
                    fileRecord.mkdir();
                }
            }
        } else {
            // Below API 30 the same permission is requested through XXPermissions. On refusal a
            // dialog offers the app's settings page.
            XXPermissions.with(this)
                    .permission(Manifest.permission.MANAGE_EXTERNAL_STORAGE)
                    .request((permissions, allGranted) -> {
                        if (allGranted) {
                            File fileRecord = new File(AppConstant.AUDIO_FILE_SAVE_PATH);
                            if (!fileRecord.exists()) {
                                fileRecord.mkdir();
                            }
                        } else {
                            TipDialogs.showQuestionDialog(this, "温馨提示", "此次操作需要文件访问权限！", "去开启", (dialog, which) -> {
                                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                Uri uri = Uri.fromParts("package", getPackageName(), null);
                                intent.setData(uri);
                                startActivity(intent);
                            }, "取消", (dialog, which) -> {
                                dialog.dismiss();
                                Toast.makeText(this, "需要开启文件访问权限！", Toast.LENGTH_LONG).show();
                            });
                        }
                    });
        }
    }

    private void realLoadData() {
        // Order matters. The speech engine and executor are ready first, checkPerm runs 200 ms
        // later on the main handler, and the file-list query goes out immediately.
        OnlineText2Voice.getInstance().initEngine(this);
        executorService = Executors.newSingleThreadExecutor();
        // Clears earlier delayed checks so a repeated init callback does not queue checkPerm
        // twice.
        handler.removeCallbacksAndMessages(null);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                checkPerm();
            }
        }, 200);

        String reqXml = makeOEMMP3FilesReqXml();
        LogUtils.dTag(TAG, "reqXml:" + reqXml);
        String messages = PrivateProtocolUtil.generateAJNormalConfigString(mCommonDevice.getChannelNumber(),
                "SYSTEM_CONTROL_MESSAGE", Defines.CMD_GET_RECORD_FILE_LIST, reqXml);
        LogUtils.dTag(TAG, "messages:" + messages);
        // Only a successful reply is cast to AudioFileResponse and passed to reFreshUi; failures
        // leave audioFileResponse unchanged.
        PrivateProtocolUtil.p2PSendXml("audio_query", panelDevice, messages.getBytes(), Defines.CMD_GET_RECORD_FILE_LIST, (isSuccess, data) -> {
            if (isSuccess) {
                audioFileResponse = (AudioFileResponse) data;
                reFreshUi(audioFileResponse);
            }
        });
    }

    private void reFreshUi(AudioFileResponse data) {
        AudioFileResponse.XMLTOPSEEDTO.MESSAGEBODYDTO messageBody = data.getXmlTopsee().getMessageBody();
        List<AudioFileResponse.XMLTOPSEEDTO.MESSAGEBODYDTO.RESPONSEPARAMDTO.RECORDFILEDTO> recordFile =
                messageBody.getResponseParam().getRecordFile();
        // Walks every returned record and decodes each non-empty description from its unicode
        // form, then logs it.
        for (int i = 0; i < recordFile.size(); i++) {
            AudioFileResponse.XMLTOPSEEDTO.MESSAGEBODYDTO.RESPONSEPARAMDTO.RECORDFILEDTO recordfiledto = recordFile.get(i);
            String unicodeDesc = recordfiledto.getUnicodeDesc();
            if (!TextUtils.isEmpty(unicodeDesc)) {
                String desc = TranscodeUtils.parseUnicodeToStr(unicodeDesc);
                LogUtils.dTag(PrivateProtocolUtil.TAG, "==>" + desc);
            }
            if (mSelectedPath != null) {
                boolean equals = mSelectedPath.equals(recordfiledto.getFilePath());
            }
        }
    }

    /**
     * Builds a lone REQUEST_PARAM element asking for OEMMP3 media with search mode 0, schedule
     * record mode, stream 0 and page 0. Any exception returns an empty string.
     */
    private String makeOEMMP3FilesReqXml() {
        try {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            DocumentBuilder builder = factory.newDocumentBuilder();
            Document document = builder.newDocument();
            Element element1 = document.createElement("REQUEST_PARAM");
            document.appendChild(element1);
            element1.setAttribute("SearchMode", String.valueOf(0));
            element1.setAttribute("RecordMode", "SCHEDULE");
            element1.setAttribute("MediaType", "OEMMP3");
            element1.setAttribute("StreamIndex", "0");
            element1.setAttribute("Page", "0");

            TransformerFactory tff = TransformerFactory.newInstance();
            Transformer tf = tff.newTransformer();
            // The output goes to a StringWriter and the declaration is omitted, so the encoding
            // property does not change the returned characters. The caller's getBytes call decides
            // the byte encoding.
            tf.setOutputProperty(OutputKeys.ENCODING, "gb2312");
            tf.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "yes");
            Writer out = new StringWriter();
            PrintWriter pw = new PrintWriter(out);

            StreamResult outputStream = new StreamResult(pw);
            Source source = new DOMSource(document);
            tf.transform(source, outputStream);

            return out.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }



    private LinearTimer linearTimer;
    /**
     * Defaults to 0, the first preset phrase, until the spinner reports a selection.
     */
    private int mSelectedIndex = 0;
    private int mCustomIndex;

    /**
     * Single-thread executor, so upload tasks run strictly one at a time in submission order. It
     * stays null until realLoadData runs.
     */
    private ExecutorService executorService;
    private IosLoadingDialog iosLoadingDialog;
    /**
     * Both dialog helpers check isShowing first, so repeated show or hide calls from several paths
     * are harmless.
     */
    final void hideProgressDialog() {
        if (iosLoadingDialog.isShowing()) {
            iosLoadingDialog.dismiss();
        }
    }

    private void showProgressDialog() {
        if (!iosLoadingDialog.isShowing()) {
            iosLoadingDialog.show();
        }
    }

    /**
     * Runs on the executor. It checks the file, shows the dialog on the UI thread, then runs the
     * whole header-and-body upload on the worker thread, including its sleeps.
     */
    private class UploadAudioFileTask implements Runnable{
        private String pcm_path,desc;

        public UploadAudioFileTask(String pcm_path, String desc) {
            this.pcm_path = pcm_path;
            this.desc = desc;
        }

        @Override
        public void run() {
            File file = new File(pcm_path);
            if(!file.exists()){
                runOnUiThread(() -> {
                    Toast.makeText(CustomAlarmVoiceActivity.this, "上传失败，文件不存在！", Toast.LENGTH_SHORT).show();
                    hideProgressDialog();
                });
                return;
            }
            runOnUiThread(() -> showProgressDialog());
            startUploadMp3FileHeader(file,desc);
        }
    }

    private void startUploadMp3FileHeader(File mp3File, String desc) {
        // The start message announces the file's total length, its absolute path and a
        // unicode-encoded description; for example, a 10000-byte file is announced as 10000.
        File file = new File(mp3File.getAbsolutePath());
        long totalLen = file.length();
        String reqXml = NetSDK_FileTransport.getStartSendXmlBodyNewDevice(NetSDK_FileTransport.UPLOAD_OEM_MP3_FILE_TYPE,
                file.getAbsolutePath(), totalLen, TranscodeUtils.getUnicode(desc));
        LogUtils.dTag(TAG, "reqXml:" + reqXml);
        String messages = PrivateProtocolUtil.generateAJNormalConfigString(mCommonDevice.getChannelNumber(),
                "SYSTEM_CONTROL_MESSAGE", PrivateProtocolUtil.Define.CMD_UP_LOAD_FILE_START, reqXml);
        LogUtils.dTag(TAG, "messages:" + messages);
        // The reply to the start message is ignored. The fixed 3000 ms sleep is the only wait
        // before the body is sent.
        PrivateProtocolUtil.p2PSendXml(panelDevice, messages.getBytes(), PrivateProtocolUtil.Define.CMD_UP_LOAD_FILE_START, (isSuccess, data) -> {});
        SystemClock.sleep(3000);
        startUploadMp3FileBody(file);
    }

    //上传文件数据体
    private void startUploadMp3FileBody(File sourceFile) {
        // Sends the file in chunks of at most 4096 bytes, each tagged with its start offset. For a
        // 10000-byte file that gives chunks at offsets 0, 4096 and 8192 (the last one 1808 bytes
        // long), then an empty end chunk at offset 10000.
        try {
            File file = new File(sourceFile.getAbsolutePath());
            long totalLen = file.length();
            BufferedInputStream bufferedInputStream =
                    new BufferedInputStream(new FileInputStream(file));
            long sendPos = 0;
            Log.d(TAG, "totalLen:" + totalLen);
            int onceSendLen //一次发送多少大小
                    = 4096;
            byte[] data = new byte[onceSendLen];
            while (sendPos < totalLen) {
                int num = 0;
                // read may return fewer bytes than asked, so this loop keeps filling the buffer
                // until it is full or the stream ends.
                while (true) {
                    int len = bufferedInputStream.read(data, num, onceSendLen - num);
                    if (len < 0) {
                        break;
                    }
                    num += len;
                    if (num == onceSendLen) {
                        break;
                    }
                }
                // Reaching the end of the stream with nothing read means the file ended before
                // totalLen, so sending stops.
                if (num == 0) {
                    break;
                }
                LogUtils.dTag(TAG, "上传数据体：起始：" + sendPos + "--->结尾：" + (sendPos + num));
                byte[] body = NetSDK_FileTransport.getSendDataXml(mCommonDevice.getChannelNumber(),
                        sendPos, data, num);
                LogUtils.dTag(TAG, "stream:" + new String(body));
                PrivateProtocolUtil.p2PSendXml(panelDevice, body
                        , PrivateProtocolUtil.Define.CMD_UP_LOAD_FILE_ING, (isSuccess, data1) -> {});
                Log.d(TAG, "send:" + sendPos + " len:" + num
                        + ",thread:" + Thread.currentThread().getName());
                sendPos += num;
                // Waits 100 ms between chunks, so a 10000-byte file spends about 300 ms in these
                // pauses.
                SystemClock.sleep(100);
            }
            // A zero-length chunk at the final offset marks the end. Only its reply decides
            // between the success path, which sets CUSTOM_VOICE_DEVICE_PATH as the alarm file, and
            // the failure toast.
            byte[] body = NetSDK_FileTransport.getSendDataXml(
                    mCommonDevice.getChannelNumber(), sendPos, "".getBytes(), 0);
            LogUtils.dTag(TAG, "发送结束 0 stream:" + new String(body));
            PrivateProtocolUtil.p2PSendXml(panelDevice, body
                    , PrivateProtocolUtil.Define.CMD_UP_LOAD_FILE_ING, (isSuccess, data1) -> {
                        if (isSuccess) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ToastTools.showSuccessTips(CustomAlarmVoiceActivity.this, "上传成功！", Toast.LENGTH_SHORT);
                                    hideProgressDialog();
                                    setAudioFile(CUSTOM_VOICE_DEVICE_PATH);
                                }
                            });
                        } else {
                            runOnUiThread(() -> {
                                hideProgressDialog();
                                Toast.makeText(CustomAlarmVoiceActivity.this, "上传失败！", Toast.LENGTH_SHORT).show();
                            });
                        }
                    });
            //休眠一定时间
            SystemClock.sleep(200);
            // The local file is deleted about 200 ms after the end chunk, whatever the reply. A
            // new upload needs a fresh recording or synthesis, and previewing afterwards shows the
            // "record first" tip.
            try {
                //发送结束后删除
                file.delete();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置音频
     **/
    final void setAudioFile(String mSelectedPath) {
        // Needs an initialized PanelDevice; otherwise it shows the not-initialized toast and hides
        // the dialog.
        if (panelDevice != null && panelDevice.isInit()) {
            // Edits RegionInvadeSetActivity2's static alarm object, which must already be filled
            // in by that screen. It sets the file name and resends the whole config as gb2312
            // bytes.
            if (mActionType == TYPE_REGION) {
                RegionInvadeSetActivity2.personDetectAlarm.addHead(false);
                RegionInvadeSetActivity2.personDetectAlarm.audioPlayAction.FileName = mSelectedPath;
                String reqXml = RegionInvadeSetActivity2.personDetectAlarm.toXMLString();
                LogUtils.dTag(TAG, "reqXml:" + reqXml);
                String messages = PrivateProtocolUtil.generateAJNormalConfigString(mCommonDevice.getChannelNumber(),
                        "SYSTEM_CONFIG_SET_MESSAGE", Defines.CMD_SET_ALARM_PD, reqXml);
                LogUtils.dTag(TAG, "messages:" + messages);
                PrivateProtocolUtil.p2PSendXml(panelDevice, messages.getBytes(Charset.forName("gb2312")), Defines.CMD_SET_ALARM_PD, (isSuccess, data) -> {
                    // After a successful set, the device is asked to play the new file once. The
                    // dialog is hidden whether or not the set succeeded.
                    if (isSuccess) {
                        ToastTools.showSuccessTips(this,"设置成功",Toast.LENGTH_SHORT);
                        playHasSetAudio(mSelectedPath);
                    }
                    hideProgressDialog();
                });
            } else if (mActionType == TYPE_OVER_STEP) {
                // The over-step path edits OverStepSetActivity2's static videoGate the same way
                // and resends the whole configuration.
                LogUtils.dTag(TAG, "videoGate:" + OverStepSetActivity2.videoGate);
                OverStepSetActivity2.videoGate.alarmAction.audioPlayAction.fileName = mSelectedPath;
                String reqXml = OverStepSetActivity2.videoGate.toXMLString();
                LogUtils.dTag(TAG, "====reqXml:" + reqXml);
                String messages = PrivateProtocolUtil.generateAJNormalConfigString(mCommonDevice.getChannelNumber(),
                        "SYSTEM_CONFIG_SET_MESSAGE", PrivateProtocolUtil.Define.CMD_SET_VIDEO_GATE, reqXml);
                LogUtils.dTag(TAG, "send messagesBody:" + messages);
                try {
                    // The over-step configuration is encoded as gb2312 bytes, as the region one is.
                    PrivateProtocolUtil.p2PSendXml(panelDevice,
                            messages.getBytes("gb2312"),
                            PrivateProtocolUtil.Define.CMD_SET_VIDEO_GATE, (isSuccess, data) -> {

                                if (isSuccess) {
                                    Toast.makeText(this, "设置成功！", Toast.LENGTH_SHORT).show();
                                    playHasSetAudio(mSelectedPath);
                                }
                                hideProgressDialog();
                            });
                } catch (UnsupportedEncodingException e) {
                    // If the gb2312 charset is unavailable, nothing is sent, but the dialog is
                    // still hidden.
                    e.printStackTrace();
                    hideProgressDialog();
                }
            }
        } else {
            Toast.makeText(this, "物模型未初始化!", Toast.LENGTH_SHORT).show();
            hideProgressDialog();
        }
    }

    //立即执行报警语音
    private void playHasSetAudio(String mSelectedPath) {
        // Sends a play request naming the file with PlayTimes 1; the reply is ignored.
        if (panelDevice.isInit()) {
            String reqXml = makeAudioTextReqXml(mSelectedPath);
            LogUtils.dTag(TAG, "reqXml:" + reqXml);
            String messages = PrivateProtocolUtil.generateAJNormalConfigString(mCommonDevice.getChannelNumber(),
                    "SYSTEM_CONTROL_MESSAGE", 1083, reqXml);
            LogUtils.dTag(TAG, "messages:" + messages);
            PrivateProtocolUtil.p2PSendXml(panelDevice, messages.getBytes(Charset.forName("gb2312")), 1083, (isSuccess, data) -> {});
        } else {
            Toast.makeText(this, "物模型未初始化!", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * For example, "/mnt/nand/upload.mp3" yields a REQUEST_PARAM element with
     * FileName="/mnt/nand/upload.mp3" and PlayTimes="1". Any exception returns an empty string.
     */
    private String makeAudioTextReqXml(String mSelectedPath) {
        try {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            DocumentBuilder builder = factory.newDocumentBuilder();
            Document document = builder.newDocument();
            Element element1 = document.createElement("REQUEST_PARAM");
            document.appendChild(element1);
            element1.setAttribute("FileName", mSelectedPath);
            element1.setAttribute("PlayTimes", "1");
            TransformerFactory tff = TransformerFactory.newInstance();
            Transformer tf = tff.newTransformer();
            tf.setOutputProperty(OutputKeys.ENCODING, "gb2312");
            tf.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "yes");
            Writer out = new StringWriter();
            PrintWriter pw = new PrintWriter(out);
            StreamResult outputStream = new StreamResult(pw);
            Source source = new DOMSource(document);
            tf.transform(source, outputStream);
            return out.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Main-thread handler used only to post the delayed checkPerm call from realLoadData.
     */
    Handler handler = new Handler();

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the pending checkPerm and playback messages so neither runs against a destroyed
        // activity.
        handler.removeCallbacksAndMessages(null);
        playHandler.removeCallbacksAndMessages(null);
    }

}
