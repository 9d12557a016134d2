/*
 * Lists the audio files stored on the device, lets the user pick one, delete user files, and add
 * new ones by text-to-speech or by recording. initData looks up the shared PanelDevice,
 * re-initialises it, and on success starts the upload executor, the speech engine, the storage
 * permission check and loadData. realLoadData sends the list request through PrivateProtocolUtil,
 * and reFreshUi with loadUserList turns the reply into rows. A synthesized mp3 is uploaded on the
 * executor as a start message, 4 KB data packets and an empty end packet, then loadData runs
 * again; mTestAudioMark carries the upload into that next reFreshUi so the new file is found and
 * played. Tapping a row ends the activity with result code 1 and the path under "FILE_NAME".
 */
package com.bravavio.ac18pro.module.change_audio;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.SystemClock;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.bravavio.ac18pro.R;
import com.bravavio.ac18pro.bean.device.CommonDevice;
import com.bravavio.ac18pro.constant.AppConstant;
import com.bravavio.ac18pro.databinding.ActivityManageRoomsListBinding;
import com.bravavio.ac18pro.global_data.GlobalVariable;
import com.bravavio.ac18pro.module.change_audio.bean.NetSDK_FileTransport;
import com.bravavio.ac18pro.module.record_audio.RecordAudioActivity;
import com.bravavio.ac18pro.util.protocol.PrivateProtocolUtil;
import com.bravavio.ac18pro.util.protocol.TranscodeUtils;
import com.bravavio.ac18pro.util.protocol.bean.AudioFileResponse;
import com.bravavio.ac18pro.view.dialog.TipDialogs;
import com.bravavio.ac18pro.view.editext.SjLineEdit;
import com.bravavio.ac18pro.view.setting.SettingsItem;
import com.aliyun.alink.linksdk.tmp.device.panel.PanelDevice;
import com.quarotec.txt2voicesynthesizer.OnlineText2Voice;
import com.framework.common_lib.base.BaseActivity;
import com.framework.common_lib.ui.toast.ToastUtil;
import com.framework.common_lib.util.LogUtils;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.kongzue.dialog.v3.MessageDialog;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.Writer;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import ipc.android.sdk.impl.Defines;

/**
 * Binds the activity_manage_rooms_list layout and IPCAudioFilesManageViewModel through
 * BaseActivity, which supplies mViewBinding and calls initData and initListener.
 */
public class IPCAudioFilesManageActivity extends BaseActivity<ActivityManageRoomsListBinding,
        IPCAudioFilesManageViewModel> {

    public static final String TAG = IPCAudioFilesManageActivity.class.getSimpleName();
    /**
     * Extra key for the CommonDevice, used both when this activity is started and when it starts
     * RecordAudioActivity; initData reads it without a null check, so a caller must always supply
     * it.
     */
    public static final String intent_key_device = "device";
    /**
     * Rows currently shown, rebuilt from every listing in reFreshUi; devno holds the device-side
     * path and userid the display label, and row handlers read these items back from the view tag.
     */
    List<AudioFileResponse.DUserItem> mFilesList = new ArrayList<>();
    private CommonDevice mCommonDevice;
    private String mReqFileXml;
    /**
     * Taken from GlobalVariable.sPanelDeviceMap by the device iotId; every request in this class
     * is sent through it, and when the map has no entry initData starts nothing.
     */
    private PanelDevice panelDevice;
    private AudioFileResponse audioFileResponse;
    /**
     * Compared with each row's devno to draw the selected icon and to refuse deletion of that
     * file; it is set from the intent, by a row tap or by the new-upload detection in reFreshUi.
     */
    private String mSelectedPath; //音频选择的路径

    /**
     * Set when a text-to-speech request is accepted and cleared either by the next reFreshUi or
     * when synthesis produces nothing to upload.
     */
    boolean mTestAudioMark = false;
    /**
     * All paths of the previous listing joined with no separator; membership is tested with
     * String.contains, so it is substring matching over the whole joined text.
     */
    String mKnownAudioFilePaths = "";
    /**
     * Request code for RecordAudioActivity; only a RESULT_OK reply under this code reloads the
     * list.
     */
    private static final int REC_AUDIO_REQ_CODE = 99;

    /**
     * Created in the init callback; having one thread makes uploads run one after another, and the
     * sleeps inside an upload block that thread instead of the UI.
     */
    ExecutorService executorService;

    @Override
    protected int getViewLayoutId() {
        return R.layout.activity_manage_rooms_list;
    }

    @Override
    protected Class<IPCAudioFilesManageViewModel> getViewModel() {
        return IPCAudioFilesManageViewModel.class;
    }

    @Override
    protected void initData() {
        mViewBinding.idToolbarNormal.toolbarTitle.setText(getString(R.string.audio_files));
        mViewBinding.emptyTip.setText(R.string.no_audio);
        // An optional preselected path from the caller; if absent it is null and no row shows as
        // selected until the user picks one.
        mSelectedPath = getIntent().getStringExtra("ARG_SELECT_AUDIO_FILE");
        mCommonDevice = (CommonDevice) getIntent().getSerializableExtra(intent_key_device);

        // With no PanelDevice for this iotId nothing further happens here: no spinner, no
        // permission check and no listing.
        panelDevice = GlobalVariable.sPanelDeviceMap.get(mCommonDevice.getIotId());
        if (panelDevice != null) {
            // An already initialised device is released first so init always runs again with this
            // activity as its context.
            if (panelDevice.isInit()) {
                panelDevice.uninit();
            }
            panelDevice.init(this, (b,o) -> {
                LogUtils.dTag(TAG, "panelDevice init:" + b + ",data:" + o);
                if (b) {
                    // Order matters: the executor must exist before a finished synthesis hands it
                    // an upload, and the spinner shown here stays up until a listing reply hides
                    // it.
                    executorService = Executors.newSingleThreadExecutor();
                    mViewBinding.waitSpinView.show();
                    OnlineText2Voice.getInstance().initEngine(IPCAudioFilesManageActivity.this);
                    checkPerm();
                    loadData();
                } else {
                    // A failed init closes the screen, since no request could be sent.
                    Toast.makeText(IPCAudioFilesManageActivity.this, "数据异常", Toast.LENGTH_SHORT).show();
                    finish();
                }
            });
        }
    }

    /**
     * Makes sure AUDIO_FILE_SAVE_PATH exists as a directory, asking first for all-files access
     * where that is needed; mkdir creates only the last level, so the parent must already exist.
     */
    private void checkPerm() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // From Android 11 (R) on, all-files access is granted through the special
            // manage-storage setting, so the user is asked in a dialog before the request is made.
            if (!Environment.isExternalStorageManager()){
                TipDialogs.showQuestionDialog(this, "温馨提示", "需要开启文件访问权限！",
                        "去开启", (dialog, which) -> XXPermissions.with(this)
                                .permission(Permission.MANAGE_EXTERNAL_STORAGE)
                                .request(new OnPermissionCallback() {

                                    @Override
                                    public void onGranted(List<String> permissions, boolean all) {
                                        LogUtils.dTag(TAG, "XXPermissions:" + all);
                                        // Only when every requested permission is granted is the
                                        // folder created; a partial grant closes the screen.
                                        if (all) {
                                            File f = new File(AppConstant.AUDIO_FILE_SAVE_PATH);
                                            if(!f.exists()){
                                                f.mkdir();
                                            }
                                        } else {
                                            Toast.makeText(IPCAudioFilesManageActivity.this, "需要开启文件访问权限！", Toast.LENGTH_LONG)
                                                    .show();
                                            finish();
                                        }
                                    }

                                    @Override
                                    public void onDenied(List<String> permissions, boolean never) {
                                        // On permanent denial the request can no longer show a
                                        // prompt, so the app's permission settings page is opened
                                        // instead.
                                        if (never) {
                                            // 如果是被永久拒绝就跳转到应用权限系统设置页面
                                            XXPermissions.startPermissionActivity(getApplication(), permissions);
                                        }
                                    }
                                }), "取消", ((dialog, which) -> {
                            // Refusing access closes this screen, as the text-to-speech file could
                            // not be stored.
                            dialog.dismiss();
                            finish();
                        }));
            }else {
                File f = new File(AppConstant.AUDIO_FILE_SAVE_PATH);
                if(!f.exists()){
                    f.mkdir();
                }
            }
        } else {
            // Below Android 11 the same permission is requested directly; here a refusal does not
            // close the screen but offers the app details settings page.
            XXPermissions.with(this)
                    .permission(Permission.MANAGE_EXTERNAL_STORAGE)
                    .request((permissions, allGranted) -> {
                        if (allGranted) {
                            File f = new File(AppConstant.AUDIO_FILE_SAVE_PATH);
                            if(!f.exists()){
                                f.mkdir();
                            }
                        } else {
                            TipDialogs.showQuestionDialog(IPCAudioFilesManageActivity.this, "温馨提示", "此次操作需要文件访问权限！",
                                    "去开启", (dialog, which) -> {
                                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                        Uri uri = Uri.fromParts("package", getPackageName(), null);
                                        intent.setData(uri);
                                        startActivity(intent);
                                    }, "取消", ((dialog, which) -> {
                                        dialog.dismiss();
                                        Toast.makeText(IPCAudioFilesManageActivity.this,
                                                "需要开启文件访问权限！",Toast.LENGTH_LONG)
                                                .show();
                                    }));
                        }
                    });
        }
    }

    /**
     * Rebuilds the list request and sends it, initialising the PanelDevice first if needed; it is
     * also called from the upload worker thread once an upload ends and from onActivityResult
     * after recording.
     */
    private void loadData() {
        mReqFileXml = makeOEMMP3FilesReqXml();
        if (panelDevice == null) {
            Toast.makeText(this, "物模型为空！", Toast.LENGTH_SHORT).show();
        } else {
            if (panelDevice.isInit()) {
                realLoadData();
            } else {
                // A failed re-init ends the screen, since there is no way to reach the device.
                panelDevice.init(IPCAudioFilesManageActivity.this, (b,o) -> {
                    if (!b) {
                        ToastUtil.showShort("物模型初始化失败！");
                        finish();
                    } else {
                        realLoadData();
                    }
                });
            }
        }

    }

    /**
     * Wraps the request XML with the channel number, the control message type and
     * CMD_GET_RECORD_FILE_LIST into one protocol string and sends it.
     */
    private void realLoadData() {
        String reqXml = mReqFileXml;
        LogUtils.dTag(TAG, "reqXml:" +reqXml);
        int msgCode = Defines.CMD_GET_RECORD_FILE_LIST;//业务交互
        String msgType = "SYSTEM_CONTROL_MESSAGE";//必须为"SYSTEM_CONTROL_MESSAGE"

        String messages = PrivateProtocolUtil.generateAJNormalConfigString(
                mCommonDevice.getChannelNumber(), msgType, msgCode, reqXml);
        LogUtils.dTag(TAG, "messages:" + messages);

        // Only a successful reply hides the spinner and refreshes; on failure the spinner stays
        // and the old rows remain.
        PrivateProtocolUtil.p2PSendXml("audio_query",
                panelDevice, messages.getBytes(), msgCode,
                (isSuccess, data) -> {
                    if (isSuccess) {
                        mViewBinding.waitSpinView.hide();
                        // The callback data is cast straight to AudioFileResponse, so this
                        // overload of p2PSendXml must deliver the parsed list reply.
                        audioFileResponse = (AudioFileResponse) data;
                        reFreshUi(audioFileResponse);
                    }
                });
    }

    /**
     * Turns a listing reply into rows: after an upload it first finds, plays and returns the new
     * file, then labels every path by its prefix and redraws; a null reply changes nothing.
     */
    private void reFreshUi(AudioFileResponse audioFileResponse) {
        if (audioFileResponse != null) {
            AudioFileResponse.XMLTOPSEEDTO.MESSAGEBODYDTO.RESPONSEPARAMDTO responseParam = audioFileResponse.getXmlTopsee().getMessageBody().getResponseParam();
            String fileCount = responseParam.getFileCount();
            List<AudioFileResponse.XMLTOPSEEDTO.MESSAGEBODYDTO.RESPONSEPARAMDTO.RECORDFILEDTO> files =
                    responseParam.getRecordFile();
            // fileCount from the device is only logged; the rows always follow the size of the
            // returned list.
            LogUtils.dTag(TAG, "fileCount:" + fileCount + ",recordFile size:" + files.size());
            for (int i = 0; i < files.size(); i++) {
                AudioFileResponse.XMLTOPSEEDTO.MESSAGEBODYDTO.RESPONSEPARAMDTO.RECORDFILEDTO
                        recordfiledto = files.get(i);

                LogUtils.dTag(TAG, recordfiledto.getFilePath()+"--"+recordfiledto.getFileDuration()+"--"
                        +recordfiledto.getFileLength());
            }
            
            // Cleared before rebuilding so deleted or renamed device files do not linger as rows.
            mFilesList.clear();

            // True only for the reload that follows a text-to-speech upload, so an ordinary
            // refresh never auto-selects.
            if (mTestAudioMark) {
                for (AudioFileResponse.XMLTOPSEEDTO.MESSAGEBODYDTO.RESPONSEPARAMDTO.RECORDFILEDTO info :
                        responseParam.getRecordFile()) {
                    // mKnownAudioFilePaths holds every path from the previous listing joined
                    // together. The first path that is not in it, or any path containing
                    // "upload.mp3", is taken as the file just uploaded; it is played once and
                    // returned as the selection.
                    if (!mKnownAudioFilePaths.contains(info.getFilePath()) || info.getFilePath().contains("upload.mp3")) {
                        if (panelDevice.isInit()) {
                            String reqXml = makeAudioTextReqXml(info.getFilePath());
                            LogUtils.dTag(TAG, "reqXml:" + reqXml);

                            // Plays the file on the device by sending makeAudioTextReqXml
                            // (FileName plus PlayTimes "1") under message code 1083; the reply is
                            // ignored.
                            int msgCode = 1083;//业务交互
                            String msgType = "SYSTEM_CONTROL_MESSAGE";//必须为"SYSTEM_CONTROL_MESSAGE"

                            String messages = PrivateProtocolUtil.generateAJNormalConfigString(
                                    mCommonDevice.getChannelNumber(), msgType, msgCode, reqXml);
                            LogUtils.dTag(TAG, "messages:" + messages);

                            // The body bytes are gb2312, the same encoding the request XML is
                            // written in, so a non-ASCII path is sent as the device names it.
                            PrivateProtocolUtil.p2PSendXml(panelDevice,
                                    messages.getBytes(Charset.forName("gb2312")), msgCode,
                                    (isSuccess, data) -> {
                                    });
                        } else {
                            Toast.makeText(this, "物模型未初始化!", Toast.LENGTH_SHORT).show();
                        }

                        // The result is set but the activity stays open; a later row tap replaces
                        // this result, and leaving by the back button returns it.
                        mSelectedPath = info.getFilePath();
                        Intent intent = new Intent();
                        intent.putExtra("FILE_NAME", mSelectedPath);
                        setResult(1, intent);
                        break;
                    }
                }
                // Reset after one pass so the next reloads behave as plain refreshes.
                mTestAudioMark = false;
            }

            // Cleared and refilled in the loop below, so the next upload is compared only with
            // this listing.
            mKnownAudioFilePaths = "";

            // idx_sys is pre-incremented and the others post-incremented, so every label group
            // counts from 1; paths /opt/ch/a, /tmp/oem/mp3/tts1, /x/b, /opt/ch/c become default 1,
            // recorded 1, user 1, default 2.
            int idx_sys = 0, idx_user = 1, idx_record=1;
            for (AudioFileResponse.XMLTOPSEEDTO.MESSAGEBODYDTO.RESPONSEPARAMDTO.RECORDFILEDTO info :
                    files) {
                AudioFileResponse.DUserItem item = new AudioFileResponse.DUserItem();
                item.devno = info.getFilePath();

                // Prefix decides the group: /opt/ch/ is a default file, /tmp/oem/mp3/tts a
                // recorded one, anything else a user file.
                if (info.getFilePath().startsWith("/opt/ch/")) {
                    item.userid = getString(R.string.def_audio) + (++idx_sys);
                } else if (info.getFilePath().startsWith("/tmp/oem/mp3/tts")) {
                    item.userid = getString(R.string.user_record_audio) + idx_record++;
                } else {
                    item.userid = getString(R.string.user_audio) + idx_user++;
                }

                mFilesList.add(item);

                // Each path is appended with no separator, giving the joined string the next
                // upload check searches.
                mKnownAudioFilePaths += info.getFilePath();
            }
            loadUserList();
        }
    }

    @Override
    protected void initListener() {
        mViewBinding.idToolbarNormal.mainToolbarIvLeft.setOnClickListener(v -> finish());
        // The add button offers text-to-speech or recording through showChoice.
        mViewBinding.addAudio.setOnClickListener(v -> showChoice());
    }

    /**
     * Builds the list query as one REQUEST_PARAM element whose attributes ask for OEMMP3 media,
     * search mode 0, stream 0 and page 0; any XML failure returns "", which realLoadData would
     * still send.
     */
    private String makeOEMMP3FilesReqXml() {
        try {
            DocumentBuilderFactory dbFactory = DocumentBuilderFactory.newInstance();
            DocumentBuilder dBuilder = null;
            dBuilder = dbFactory.newDocumentBuilder();
            Document document = dBuilder.newDocument();
            Element req_param_ele = document.createElement("REQUEST_PARAM");
            document.appendChild(req_param_ele);

            req_param_ele.setAttribute("SearchMode", String.valueOf(0));
            req_param_ele.setAttribute("RecordMode", "SCHEDULE");
            req_param_ele.setAttribute("MediaType", "OEMMP3");
            req_param_ele.setAttribute("StreamIndex", "0");
            req_param_ele.setAttribute("Page", "0");

            TransformerFactory tf = TransformerFactory.newInstance();
            Transformer t = tf.newTransformer();
            // The XML is written as gb2312 and without the <?xml?> declaration, so only the
            // element itself goes into the protocol message.
            t.setOutputProperty("encoding", "gb2312");
            t.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "yes");//去掉 标准的 xml头

            Writer out = new StringWriter();
            PrintWriter outputStream = new PrintWriter(out);
            StreamResult xmlResult = new StreamResult(outputStream);
            t.transform(new DOMSource(document), xmlResult);

            return out.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return "";
    }

    /**
     * Redraws every row from mFilesList and toggles the empty view; it must be called after any
     * change to mFilesList or mSelectedPath for the screen to match.
     */
    void loadUserList() {
        mViewBinding.idRoomsListContainer.removeAllViews();
        if (mFilesList.size() == 0) {
            mViewBinding.emptyView.setVisibility(View.VISIBLE);
        } else {
            mViewBinding.emptyView.setVisibility(View.GONE);
        }
        for (AudioFileResponse.DUserItem info : mFilesList) {
            int res_right = R.drawable.delete_red;

            // The selected check runs first, so a selected /opt file shows the select icon; other
            // /opt files get an empty icon, matching onArrowClick, which refuses to delete them.
            if (info.devno.equals(mSelectedPath)) {
                res_right = R.drawable.select;
            } else if (info.devno.startsWith("/opt")) {
                res_right = R.drawable.empty;
            }

            mViewBinding.idRoomsListContainer.addView(new
                    SettingsItem(this)
                    .initMine(R.drawable.audio_file, info.userid, "",true)
                    .setRootPaddingTopBottom(10, 10)
                    .setLeftIconSize(48, 48)
                    .setTextContentSize(14)
                    .setIvRightIcon(res_right)
                    .setRightIconSize(48, 32)
                    .setOnRootClickListener(this::onRootClickListener, info)
                    .setOnArrowClickListener(this::onArrowClick, info));
        }
    }

    /**
     * Selects the tapped file and returns it with result code 1 (not RESULT_OK) under "FILE_NAME";
     * a view whose tag is not a DUserItem is caught and ignored.
     */
    private void onRootClickListener(final View view) {
        try {
            AudioFileResponse.DUserItem item = (AudioFileResponse.DUserItem) view.getTag();

            mSelectedPath = item.devno;
            // Redrawn before finishing so the selection icon moves at once.
            loadUserList();

            Intent intent = new Intent();
            intent.putExtra("FILE_NAME", item.devno);
            setResult(1, intent);
            finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Deletes a user file from the device when its right icon is tapped; default files under /opt
     * and the selected file return early, matching the icons loadUserList draws.
     */
    private void onArrowClick(final View view) {
        try {
            AudioFileResponse.DUserItem delItem = (AudioFileResponse.DUserItem) view.getTag();

            if (delItem.devno.startsWith("/opt")) {
                return;
            }

            if (delItem.devno.equals(mSelectedPath)) {
                return;
            }

            String delFile = delItem.devno;
            // gb2312ToUtf8 is used only to make the logged path readable; the raw devno is what
            // gets sent.
            Log.d(TAG, "delete file:" + TranscodeUtils.gb2312ToUtf8(delItem.devno));

            try {
                // The row is removed and redrawn before the device answers, and the reply is
                // ignored, so a failed delete is shown only by the file coming back on the next
                // reload.
                mFilesList.remove(delItem);
                loadUserList();
            } catch (Exception e) {
                e.printStackTrace();
            }

            // If the device was released, it is initialised again and the delete is sent only on
            // success.
            if (panelDevice.isInit()) {
                sendData(delFile);
            } else {
                panelDevice.init(this, (b,o) -> {
                    if (!b) {
                        Toast.makeText(this, "数据异常!", Toast.LENGTH_SHORT).show();
                    } else {
                        sendData(delFile);
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends a delete request for one device path under message code 1024; the body uses the
     * platform default charset, unlike the gb2312 bytes of the play request, and the reply is
     * ignored.
     */
    private void sendData(String delFile) {
        String reqXml = makeDelFileReqXml(delFile);
        LogUtils.dTag(TAG, "reqXml:" + reqXml);

        int msgCode = 1024;//业务交互
        String msgType = "SYSTEM_CONTROL_MESSAGE";//必须为"SYSTEM_CONTROL_MESSAGE"

        String messages = PrivateProtocolUtil.generateAJNormalConfigString(
                mCommonDevice.getChannelNumber(), msgType, msgCode, reqXml);
        LogUtils.dTag(TAG, "messages:" + messages);

        PrivateProtocolUtil.p2PSendXml(panelDevice,
                messages.getBytes(), msgCode,
                (isSuccess, data) -> {
                });
    }

    /**
     * Shows a two-choice dialog, text-to-speech or recording, sized to 58% of the screen width; at
     * 1080 px wide that is (int) 626.4 = 626 px.
     */
    private void showChoice() {
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_text_to_choice, null);
        TextView tv_text_to_audio = view.findViewById(R.id.tv_text_to_audio);
        TextView tv_record_audio = view.findViewById(R.id.tv_record_audio);

        final Dialog dialog = new Dialog(this);
        dialog.setContentView(view);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        // Back cannot dismiss it, but setCanceledOnTouchOutside(true) below lets a tap outside
        // close it.
        dialog.setCancelable(false);
        dialog.show();

        DisplayMetrics dm = getResources().getDisplayMetrics();
        int displayWidth = dm.widthPixels;
        int heightPixels = dm.heightPixels;

        WindowManager.LayoutParams p = dialog.getWindow().getAttributes(); //获取对话框当前的参数值
        p.width = (int) (displayWidth * 0.58);
        p.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialog.setCanceledOnTouchOutside(true);
        dialog.getWindow().setAttributes(p);     //设置生效


        tv_text_to_audio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();

                // Spinner position 0 is the male voice and 1 the female; the order must match the
                // speaker chosen from getSelectedItemPosition below.
                String[] arr = new String[2];
                arr[0] = getString(R.string.male_voice);
                arr[1] = getString(R.string.female_voice);

                View dialogV = LayoutInflater.from(IPCAudioFilesManageActivity.this).inflate(R.layout.dialog_text_to_speech,null,false);
                SjLineEdit text_input = dialogV.findViewById(R.id.text_input);
                Spinner sp_speaker = dialogV.findViewById(R.id.sp_speaker);
                ArrayAdapter<String> sp_adapter=new ArrayAdapter<>(IPCAudioFilesManageActivity.this, android.R.layout.simple_list_item_1, arr);
                sp_speaker.setAdapter(sp_adapter);
                text_input.initTextInput(R.string.text_to);
                // Input is capped at 160 characters before synthesis.
                text_input.setMaxInputLen(160);
                text_input.getLeftTextView().setTextColor(getResources().getColor(R.color.black_2));

                MessageDialog.show(IPCAudioFilesManageActivity.this,
                        getString(R.string.text_to_speech),"",getString(R.string.ok),
                        getString(R.string.cancel)).setCustomView(dialogV).setOnOkButtonClickListener((baseDialog, v1) -> {

                    // An empty text shows a hint and returns true; the normal path returns false
                    // at the end.
                    String inputStr = text_input.getInputString();
                    if(TextUtils.isEmpty(inputStr)){
                        Toast.makeText(IPCAudioFilesManageActivity.this,R.string.speech_text,Toast.LENGTH_SHORT).show();
                        return true;
                    }

                    mViewBinding.waitSpinView.show();
                    // Set before synthesis starts so the reload after the upload knows to look for
                    // the new file.
                    mTestAudioMark = true;

                    // The same tts.mp3 path is used for every synthesis, so each one overwrites
                    // the last, and the file is deleted after upload.
                    String savePath =  AppConstant.AUDIO_FILE_SAVE_PATH+ File.separator+"tts.mp3";
                    String speaker;

                    if (sp_speaker.getSelectedItemPosition() == 0) {
                        speaker = "xiaoyu";
                    } else {
                        speaker = "xiaoyan";
                    }

                    LogUtils.dTag(TAG, "tts file savePath:" + savePath + ",speaker:" + speaker + ",inputStr:" + inputStr);
                    // SynthesizerToFile returns whether synthesis started; the file arrives later
                    // through onSynthesizerComplete, whose pcm_path is the path that gets
                    // uploaded.
                    boolean result = OnlineText2Voice.getInstance().SynthesizerToFile(inputStr,speaker,savePath, new OnlineText2Voice.SynthesizerProgress() {
                        @Override
                        public void onSynthesizerProgress(int progress) {
                            LogUtils.dTag(TAG, "语音转换进度：" + progress);
                        }

                        @Override
                        public void onSynthesizerComplete(boolean errOccur, String pcm_path) {
                            Log.d(TAG, "onSynthesizerComplete:返回的pcm_path:"+pcm_path+";"+errOccur);

                            // Only an existing, non-empty file is uploaded, and that on the
                            // executor, since the upload sleeps between messages.
                            if(!errOccur){
                                File file = new File(pcm_path);

                                if (!(file == null || !file.exists() || file.length() <= 0)) {
                                    executorService.execute(new UploadAudioFileTask(pcm_path));
                                    return;
                                }
                            }else{
                                Log.w(TAG,"onSynthesizerComplete fail!");
                                // A failed synthesis removes whatever partial file was written.
                                File f = new File(pcm_path);
                                f.delete();
                            }
                            // Nothing to upload: the spinner goes and no reload selects a file.
                            runOnUiThread(() -> {
                                mTestAudioMark = false;
                                mViewBinding.waitSpinView.hide();
                                Toast.makeText(IPCAudioFilesManageActivity.this,R.string.tts_fail,Toast.LENGTH_SHORT).show();
                            });
                        }
                    });
                    // If synthesis cannot start, the spinner is hidden here; otherwise it stays up
                    // until the reload after the upload, or a synthesis with nothing to upload,
                    // hides it.
                    if(!result){
                        Log.e(TAG,"OnlineText2Voice fail!");
                        mViewBinding.waitSpinView.hide();
                        Toast.makeText(IPCAudioFilesManageActivity.this,R.string.tts_fail,Toast.LENGTH_SHORT).show();
                    }
                    return false;
                });

            }
        });

        // Recording happens in RecordAudioActivity with the same device; the list reloads only
        // when it returns RESULT_OK.
        tv_record_audio.setOnClickListener(v -> {
            dialog.dismiss();
            Intent intent = new Intent(this, RecordAudioActivity.class);
            intent.putExtra(intent_key_device, mCommonDevice);
            startActivityForResult(intent, REC_AUDIO_REQ_CODE);
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtils.dTag(TAG, "onActivityResult resultCode:" + resultCode + ",requestCode:" + requestCode);
        if (resultCode == RESULT_OK && requestCode == REC_AUDIO_REQ_CODE) {
            loadData();
        }
    }

    /**
     * Executor job that uploads one synthesized file; the existence check is repeated because the
     * job runs after the callback that queued it.
     */
    class UploadAudioFileTask implements Runnable {
        private String pcm_path;

        public UploadAudioFileTask(String pcm_path) {
            this.pcm_path = pcm_path;
        }

        @Override
        public void run() {
            File file = new File(pcm_path);
            if (file == null || !file.exists()) {
                return;
            }
            startUploadMp3FileHeader(file);
        }
    }

    /**
     * Builds the play request: REQUEST_PARAM with FileName set to the device path and PlayTimes
     * "1", gb2312 with no XML declaration; "" on failure.
     */
    private String makeAudioTextReqXml(String filePath) {
        try {
            DocumentBuilderFactory dbFactory = DocumentBuilderFactory.newInstance();
            DocumentBuilder dBuilder = null;
            dBuilder = dbFactory.newDocumentBuilder();
            Document document = dBuilder.newDocument();
            Element req_param_ele = document.createElement("REQUEST_PARAM");
            document.appendChild(req_param_ele);

            req_param_ele.setAttribute("FileName", filePath);
            req_param_ele.setAttribute("PlayTimes", "1");

            TransformerFactory tf = TransformerFactory.newInstance();
            Transformer t = tf.newTransformer();
            t.setOutputProperty("encoding", "gb2312");
            t.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "yes");//去掉 标准的 xml头

            Writer out = new StringWriter();
            PrintWriter outputStream = new PrintWriter(out);
            StreamResult xmlResult = new StreamResult(outputStream);
            t.transform(new DOMSource(document), xmlResult);

            return out.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return "";
    }

    /**
     * Builds the delete request, a REQUEST_PARAM with only FileName; "" on failure, which sendData
     * would still send.
     */
    private String makeDelFileReqXml(String filePath) {
        try {
            DocumentBuilderFactory dbFactory = DocumentBuilderFactory.newInstance();
            DocumentBuilder dBuilder = null;
            dBuilder = dbFactory.newDocumentBuilder();
            Document document = dBuilder.newDocument();
            Element req_param_ele = document.createElement("REQUEST_PARAM");
            document.appendChild(req_param_ele);

            req_param_ele.setAttribute("FileName", filePath);

            TransformerFactory tf = TransformerFactory.newInstance();
            Transformer t = tf.newTransformer();
            t.setOutputProperty("encoding", "gb2312");
            t.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "yes");//去掉 标准的 xml头

            Writer out = new StringWriter();
            PrintWriter outputStream = new PrintWriter(out);
            StreamResult xmlResult = new StreamResult(outputStream);
            t.transform(new DOMSource(document), xmlResult);

            return out.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return "";
    }

    /**
     * Announces the upload with CMD_UP_LOAD_FILE_START, giving the upload type, the local absolute
     * path and the total length, then waits 3 seconds and streams the body.
     */
    private void startUploadMp3FileHeader(File file) {
        // A fresh File from the absolute path, so length() reads the current size on disk.
        file = new File(file.getAbsolutePath());
        long totalLen = file.length();

        int msgCode;
        String msgType;
        String messages;
        String reqXml;
        reqXml = NetSDK_FileTransport.getStartSendXmlBody(NetSDK_FileTransport.UPLOAD_OEM_MP3_FILE_TYPE,
                file.getAbsolutePath(), totalLen);
        LogUtils.dTag(TAG, "reqXml:" + reqXml);

        msgCode = PrivateProtocolUtil.Define.CMD_UP_LOAD_FILE_START; //开始上传文件
        msgType = "SYSTEM_CONTROL_MESSAGE";//必须为"SYSTEM_CONTROL_MESSAGE"

        messages = PrivateProtocolUtil.generateAJNormalConfigString(
                mCommonDevice.getChannelNumber(), msgType, msgCode, reqXml);
        LogUtils.dTag(TAG, "messages:" + messages);

        PrivateProtocolUtil.p2PSendXml(panelDevice,
                messages.getBytes(), msgCode,
                (isSuccess, data) -> {
                });

        // Fixed pause on the executor thread, as the start reply is not awaited before data is
        // sent.
        SystemClock.sleep(3000);

        startUploadMp3FileBody(file);
    }

    /**
     * Streams the file in 4096-byte packets, each with its offset; a 10000-byte file goes out as
     * offsets 0 (4096), 4096 (4096) and 8192 (1808), then an empty end packet at offset 10000.
     */
    private void startUploadMp3FileBody(File file) {
        try {
            file = new File(file.getAbsolutePath());
            long totalLen = file.length();
            BufferedInputStream is = new BufferedInputStream(new FileInputStream(file));// 通过读取本地文件来获取流

            long sendedLen = 0;
            int packetLen = 1024 * 4;
            Log.d(TAG, "totalLen:" + totalLen);
            byte[] data = new byte[packetLen];
            byte[] xmlString;
            int result = 0;
            while (true) {
                // Stops once the bytes sent reach the length measured at the start.
                if (sendedLen >= totalLen) {
                    break;
                }
                result = 0;
                // read may return fewer bytes than asked, so it keeps reading until the packet is
                // full or the stream ends.
                while (true) {
                    int len = is.read(data, result, (packetLen - result));
                    if (len < 0) {
                        break;
                    }
                    result += len;
                    if (result == packetLen) {
                        break;
                    }
                }

                // End of stream with nothing read means the file held less than totalLen; the loop
                // ends and the end packet is still sent.
                if (result == 0) {
                    break;
                }

                LogUtils.dTag(TAG, "上传数据体：起始：" + sendedLen + "--->结尾：" + (sendedLen + result));

                // result is passed as the valid length because the buffer is reused, and past
                // result it can still hold bytes of the previous packet.
                xmlString = NetSDK_FileTransport.getSendDataXml(mCommonDevice.getChannelNumber(),
                        sendedLen,
                        data, result);

                LogUtils.dTag(TAG, "stream:" + new String(xmlString));
                final long finalSendedLen = sendedLen;
                int finalResult = result;
                PrivateProtocolUtil.p2PSendXml(panelDevice,
                        xmlString, PrivateProtocolUtil.Define.CMD_UP_LOAD_FILE_ING,
                        (isSuccess, data1) -> {
                        });
                // The offset advances only after the packet is handed to p2PSendXml, so each
                // packet carries its own start position.
                sendedLen += result;
                Log.d(TAG, "send:" + finalSendedLen + " len:" + finalResult + ",thread:" + Thread.currentThread().getName());
                // 100 ms gap between packets, as no reply is awaited.
                SystemClock.sleep(100);
            }

            //发送结束
            xmlString = NetSDK_FileTransport.getSendDataXml(mCommonDevice.getChannelNumber(),
                    sendedLen,
                    "".getBytes(), 0);
            // The empty packet at the final offset with length 0 marks the end of the file.
            LogUtils.dTag(TAG, "发送结束 0 stream:" + new String(xmlString));
            PrivateProtocolUtil.p2PSendXml(panelDevice,
                    xmlString, PrivateProtocolUtil.Define.CMD_UP_LOAD_FILE_ING,
                    (isSuccess, data1) -> {
                    });

            //等待发送完成
            SystemClock.sleep(200);

            try {
                is.close();
                // The local tts.mp3 is deleted once sent.
                file.delete();
            } catch(Exception e) {
                e.printStackTrace();
            }

            // Reloads the list from this worker thread; because mTestAudioMark is still true,
            // reFreshUi picks the path that is new since the last listing.
            loadData();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
