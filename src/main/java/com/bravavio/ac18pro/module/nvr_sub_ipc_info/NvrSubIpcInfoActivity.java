/*
 * Shows one row per sub-camera channel of the NVR passed in the intent, asks each online channel
 * for its firmware version over the private P2P protocol, and lets the user tick channels of one
 * model to upgrade. The update check is sent for the ticked channel with the lowest version; if a
 * newer version is offered, a start-upgrade request carrying a per-row channel mask is sent and
 * ticked channels are re-queried on each spinner interval until all report the offered version or
 * the spinner times out. Row views in rootContainer carry the shared state: each holds an
 * IpcItemInfo via setUser, null until a version reply fills it, and child index i is assumed to
 * match both list index i and channel number i+1. mInUpgradeState switches parseData between
 * filling rows and confirming upgrade completion. Rows are built only after panelDevice.init
 * reports success.
 */
package com.bravavio.ac18pro.module.nvr_sub_ipc_info;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.Toast;

import com.bravavio.ac18pro.R;
import com.bravavio.ac18pro.bean.device.CommonDevice;
import com.bravavio.ac18pro.databinding.ActivityNvrSubIpcInfoBinding;
import com.bravavio.ac18pro.module.nvr_sub_ipc_info.bean.IpcItemInfo;
import com.bravavio.ac18pro.util.protocol.PrivateProtocolUtil;
import com.bravavio.ac18pro.util.protocol.bean.CheckHardWareUpdate;
import com.bravavio.ac18pro.util.protocol.bean.SystemInfoResponse;
import com.bravavio.ac18pro.view.dialog.TipDialogs;
import com.bravavio.ac18pro.view.loading.LoadingSpinView;
import com.bravavio.ac18pro.view.setting.SettingsItem;
import com.aliyun.alink.linksdk.tmp.device.panel.PanelDevice;
import com.blankj.utilcode.util.ToastUtils;
import com.framework.common_lib.base.BaseActivity;
import com.framework.common_lib.util.LogUtils;

import ipc.android.sdk.com.NetSDK_OTA;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.Writer;
import java.util.ArrayList;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import ipc.android.sdk.impl.Defines;

/**
 * @Description NVR子IPC版本号跟新检测
 */
public class NvrSubIpcInfoActivity extends
        BaseActivity<ActivityNvrSubIpcInfoBinding, NvrSubIpcInfoViewModel> {
    public static final String TAG = NvrSubIpcInfoActivity.class.getSimpleName();
    /**
     * Key shared by startActivity and initData for passing the device as a Serializable extra.
     */
    private static final String device_IntentKey = "device_IntentKey";

    private CommonDevice commonDevice;//前一个页面传进来的当前nvr
    private ArrayList<CommonDevice> channelList;//子设备列表
    private PanelDevice panelDevice;//云通道对象
    /**
     * Set in needUpdate when a newer version is offered, then compared with each polled version in
     * parseData.
     */
    private String mLatestVersion; //要升级到的版本号
    // 是否正在升级中
    private boolean mInUpgradeState = false;

    /**
     * Entry point. The device must be Serializable so initData can read it back under the same
     * key.
     */
    public static void startActivity(Context context, CommonDevice device) {
        Intent intent = new Intent(context, NvrSubIpcInfoActivity.class);
        intent.putExtra(device_IntentKey, device);
        context.startActivity(intent);
    }

    @Override
    protected int getViewLayoutId() {
        return R.layout.activity_nvr_sub_ipc_info;
    }

    @Override
    protected Class<NvrSubIpcInfoViewModel> getViewModel() {
        return NvrSubIpcInfoViewModel.class;
    }

    @Override
    protected void initData() {
        // The device read here supplies both the channel list used for every row loop and the
        // iotId used to open the cloud channel.
        commonDevice = (CommonDevice) getIntent().getSerializableExtra(device_IntentKey);
        channelList = commonDevice.getChannelList();
        panelDevice = new PanelDevice(commonDevice.getIotId());
        mViewBinding.idToolbarNormal.toolbarTitle.setText(R.string.nvr_channel_upgrade);

        // Rows are built only inside this callback, after the panel device is ready. On failure a
        // toast is shown and the screen closes.
        panelDevice.init(this, (status, o) -> {
            if (status) {
                loadData();
            } else {
                Toast.makeText(this, "数据异常！稍后重试！", Toast.LENGTH_SHORT).show();
                finish();
            }
        });
    }

    /**
     * 根据子ipc的数量来动态生成
     */
    private void loadData() {
        int padding = 12, imgSize = 42,textSize = 15;
        // Rows are added in list order, so child index i of rootContainer is the row for
        // channelList.get(i); every later getChildAt call relies on this.
        for (int i = 0; i < channelList.size(); i++) {
            CommonDevice channelInfoBean = channelList.get(i);
            // A channel counts as online only when both status and channelState are 1. Online rows
            // show a "-" placeholder until their version reply arrives; other rows show the
            // offline label.
            SettingsItem tv = new SettingsItem(this)
                    .initMine(R.drawable.camera_default, getString(R.string.nvr_channel_ind) + channelInfoBean.getChannelNumber(), "", true)
                    .setRootPaddingTopBottom(padding, padding)
                    .setLeftIconSize(imgSize, imgSize)
                    .setTextContentSize(textSize)
                    .setTextContentColor(R.color.black)
                    .setSubTextContent((channelInfoBean.getStatus() == 1&&channelInfoBean.getChannelState()==1 ? "-\n " : getString(R.string.offline) + "\n "))
                    .setIvRightIcon(R.drawable.empty)
                    .setRightIconSize(24,24)
                    .setOnRootClickListener(v ->
                    {
                        // The tag holds the channel number, so subtracting 1 gives the child
                        // index, assuming channel numbers start at 1 and follow list order.
                        int channelIndex = (int) v.getTag();
                        handleSettingsItemClick(channelIndex - 1);
                    }, channelInfoBean.getChannelNumber());
            // The same tag is read by the upgrade polling loop to re-query this channel's version.
            tv.setTag(channelInfoBean.getChannelNumber());
            mViewBinding.rootContainer.addView(tv);
        }

        // Queries run only after every row exists, so each reply can find its row by index.
        for(int i=0;i<channelList.size();i++)
        {
            CommonDevice channelInfoBean = channelList.get(i);
            if(channelInfoBean.getStatus()==1&&channelInfoBean.getChannelState()==1){
                // 只检测通道在线的
                getVersionInfo(channelInfoBean.getChannelNumber());
            }
        }
    }

    /**
     * Sends an empty-body version request for one channel and hands any successful
     * SystemInfoResponse to parseData; failed sends are ignored. Called once per online channel at
     * load and again on each upgrade polling interval.
     */
    private void getVersionInfo(int chanel) {
        String reqXml = "";
        LogUtils.dTag(TAG, "iotID:" + panelDevice.getIotId() + "  chanel:" + chanel + " reqXml:" + reqXml);
        int msgCode = Defines.CMD_GET_SYSTEM_VERSION_INFO;
        String msgType = "SYSTEM_CONTROL_MESSAGE";
        String messages = PrivateProtocolUtil.generateAJNormalConfigString(chanel, msgType, msgCode, reqXml);
        LogUtils.dTag(TAG, "messages:" + messages);
        PrivateProtocolUtil.p2PSendXml(chanel + "", panelDevice, messages.getBytes(), msgCode, (isSuccess, i) -> {
            if (isSuccess) {
                SystemInfoResponse systemInfoResponse = (SystemInfoResponse) i;
                parseData(systemInfoResponse);
            }
        });
    }

    /**
     *  在Nvr升级过程中也会进入到这里
     * @param channelIndex
     */
    private void handleSettingsItemClick(int channelIndex) {
        // Rows with no IpcItemInfo (offline, or no reply yet) and rows already marked latest
        // cannot be toggled.
        SettingsItem sv = (SettingsItem) mViewBinding.rootContainer.getChildAt(channelIndex);
        IpcItemInfo item = (IpcItemInfo) sv.getUser();
        if (item == null)
            return;

        if(item.latest_ver)
            return;
        // 非最新版本的可以勾选
        item.isChecked = !item.isChecked;
        if(item.isChecked) {
            sv.setIvRightIcon(R.drawable.checked);
            // 同时选中同型号的IPC
            for(int i = 0; i < channelList.size(); i++) {
                sv = (SettingsItem) mViewBinding.rootContainer.getChildAt(i);
                IpcItemInfo item1 = (IpcItemInfo)sv.getUser();
                if(item1==null)
                    continue;
                if(item1.product_type.equals(item.product_type)) {
                    item1.isChecked = true;
                    sv.setIvRightIcon(R.drawable.checked);
                }
                else if(!item1.latest_ver){
                    item1.isChecked = false;
                    sv.setIvRightIcon(R.drawable.unchecked);
                }
            }
        }
        else {
            sv.setIvRightIcon(R.drawable.unchecked);
        }
        // The confirm button stays enabled only while at least one row is ticked.
        boolean some_check = false;
        for(int i = 0; i < channelList.size(); i++) {
            IpcItemInfo item1 = (IpcItemInfo) (((SettingsItem) mViewBinding.rootContainer.getChildAt(i)).getUser());
            if(item1==null) continue;
            if(item1.isChecked)
            {
                some_check = true;
                break;
            }
        }
        mViewBinding.btnOk.setEnabled(some_check);
    }



    /**
     * 解析子IPC返回的版本信息，并刷新对应通道的条目
     *
     * @param systemInfoResponse
     */
    private void parseData(SystemInfoResponse systemInfoResponse) {
        if (systemInfoResponse != null) {
            SettingsItem sv;
            // Expects the form "<model> V<version> build <build>". Example: "CAM V1.2.3 build 77"
            // gives model "CAM", myVersion "V1.2.3" (the leading space is trimmed) and build "77".
            // If " V" or " build" is missing, indexOf returns -1, substring throws, and the catch
            // below handles it.
            String fileSystemVersion = systemInfoResponse.getXmlTopsee().getMessageBody().getResponseParam().getFileSystemVersion();
            try {
                // 获取子ipc版本号字符串
                int idx = fileSystemVersion.indexOf(" V");
                int idx_build = fileSystemVersion.indexOf(" build");
                String model = fileSystemVersion.substring(0, idx);
                String myVersion = fileSystemVersion.substring(idx, idx_build).trim();
                String build_date = fileSystemVersion.substring(idx_build).replace("build","").trim();

                // The row is found from the channel number in the reply minus 1, not from the
                // channel that was queried.
                sv = (SettingsItem) mViewBinding.rootContainer.getChildAt(Integer.parseInt(systemInfoResponse.getChanelNum()) - 1);
                IpcItemInfo item = (IpcItemInfo)sv.getUser();

                // During an upgrade, a row is marked latest only if it is ticked and its version,
                // including the "V" prefix, equals the version offered by the update check.
                if(mInUpgradeState) {
                    // 如果子ipc的version与mLatestVersion相同
                    if(item != null) {
                        if(item.isChecked && myVersion.equals(mLatestVersion)) {
                            // 设备已经升级成功
                            sv.setSubTextContent(item.product_type + "\n" + getString(R.string.latest_version));
                            sv.setIvRightIcon(R.drawable.empty);
                            item.latest_ver = true;
                        }
                        // The upgrade is complete when no ticked row is left without the latest
                        // mark. Ticked rows stay ticked; the button is re-enabled only when the
                        // success dialog is dismissed.
                        boolean all_done = true;
                        for(int i = 0; i < channelList.size(); i++) {
                            sv = (SettingsItem) mViewBinding.rootContainer.getChildAt(i);
                            item = (IpcItemInfo) sv.getUser();
                            if(item==null) continue;
                            if(item.isChecked && !item.latest_ver)
                                all_done = false;
                        }
                        if(all_done) {
                            // 结束升级状态,更改检查更新按钮显示
                            mViewBinding.waitSpinView.hide();
                            mInUpgradeState = false;
                            TipDialogs.showNormalInfoDialog(this, getString(R.string.tip), getString(R.string.ipc_upgrade_success), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    mViewBinding.btnOk.setEnabled(true);
                                    mViewBinding.btnOk.setText(R.string.check_new_firmware);
                                }
                            }).setCanCancel(false);
                        }
                    }
                }
                else {
                    // Outside an upgrade a row is filled only once; later replies for a row that
                    // already has data are ignored, so ticks are kept.
                    if (item == null) {
                        item = new IpcItemInfo();
                        item.isChecked = false;
                        item.file_sys_ver = fileSystemVersion;
                        item.product_type = model;
                        item.version = myVersion;
                        sv.setSubTextContent(item.product_type + "\n" + myVersion + " build " + build_date);
                        sv.setUser(item);
                        sv.setIvRightIcon(R.drawable.unchecked);
                    }
                }
            }
            catch(Exception e) {
                e.printStackTrace();
                try {
                    // A reply that cannot be parsed outside an upgrade marks its row as not
                    // supported. The inner try covers a bad channel number or a missing row.
                    if (!mInUpgradeState && !TextUtils.isEmpty(fileSystemVersion)) {
                        sv = (SettingsItem) mViewBinding.rootContainer.getChildAt(Integer.parseInt(systemInfoResponse.getChanelNum()) - 1);
                        sv.setSubTextContent(getString(R.string.device_not_support) + "\n ");
                    }
                }
                catch(Exception e1) {
                    e1.printStackTrace();
                }
            }
        }
    }

    @Override
    protected void initListener() {
        // The toolbar back button takes the same confirmation path as the hardware back key.
        mViewBinding.idToolbarNormal.mainToolbarIvLeft.setOnClickListener(v -> OnExitSure());
        mViewBinding.btnOk.setOnClickListener(v -> {
            saveData();
        });
    }

    /**
     * Picks the ticked row with the smallest version and uses its channel for the update check.
     * Example: channel 2 ticked at V1.2.3 and channel 3 at V1.1.9; channel 3 wins because
     * versionSmaller("V1.1.9", "V1.2.3") is true.
     */
    private void saveData() {
        // 检测当前选中的版本中最小的一个
        int selChannel = -1;
        SettingsItem sv;
        String old_ver = "";
        for (int i = 0; i < channelList.size(); i++) {
            CommonDevice channelInfoBean = channelList.get(i);
            LogUtils.dTag(TAG, "选择检测更新的设备：" + channelInfoBean);
            sv = (SettingsItem) mViewBinding.rootContainer.getChildAt(i);
            IpcItemInfo item = (IpcItemInfo) sv.getUser();
            if (item != null && item.isChecked) {
                if(TextUtils.isEmpty(old_ver) || versionSmaller(item.version, old_ver))
                {
                    selChannel = channelInfoBean.getChannelNumber();
                    old_ver = item.version;
                    Log.d(TAG, "oldVer:" + old_ver);
                }
            }
        }

        // Nothing is ticked, so no request is made.
        if(selChannel == -1)
            return;

        mViewBinding.btnOk.setEnabled(false);
        mViewBinding.btnOk.setText(getString(R.string.ipc_checking_update));
        // 点击了提交按钮，执行检测是否有新的版本
        final int finalSelChannel = selChannel;
        // checkUpdate is re-sent on each spinner interval callback. On timeout the button is
        // restored and a timeout tip is shown.
        mViewBinding.waitSpinView.show(22, 4, new LoadingSpinView.OnLoadingStatusListener() {
            @Override
            public void onLoadingRemainTime(int second) {

            }

            @Override
            public void onLoadingInterval() {
                checkUpdate(finalSelChannel);
            }

            @Override
            public void onLoadingTimeout() {
                mViewBinding.btnOk.setEnabled(true);
                mViewBinding.btnOk.setText(R.string.check_new_firmware);
                TipDialogs.showNormalInfoDialog(NvrSubIpcInfoActivity.this, getString(R.string.tip), getString(R.string.check_timeout));
            }
        });
    }

    /**
     * Sends the update-check command for the chosen channel. Unlike getVersionInfo, no channel
     * string is passed to p2PSendXml; the channel only appears inside the generated message. Only
     * successful replies reach needUpdate.
     */
    private void checkUpdate(int selChannel)
    {
        String reqXml = "";
        LogUtils.dTag(TAG, "reqXml:" + reqXml);
        int msgCode = Defines.CMD_OTA_CHECK_UPDATE;
        String msgType = "SYSTEM_CONTROL_MESSAGE";
        String messages = PrivateProtocolUtil.generateAJNormalConfigString(selChannel, msgType, msgCode, reqXml);
        LogUtils.dTag(TAG, "messages:" + messages);
        mViewBinding.waitSpinView.show();
        PrivateProtocolUtil.p2PSendXml(panelDevice, messages.getBytes(), msgCode, (isSuccess, i) -> {
            if (isSuccess) {
                CheckHardWareUpdate checkHardWareUpdate = (CheckHardWareUpdate) i;
                needUpdate(checkHardWareUpdate);
            }
        });
    }

    /**
     * 根据检测结果提示升级，或标记已是最新版本
     *
     * @param checkHardWareUpdate
     */
    private void needUpdate(CheckHardWareUpdate checkHardWareUpdate) {
        try {
            // Result "2" leads to the upgrade prompt and "-1" to the already-latest path. Any
            // other result leaves the screen as it is. Any exception while reading the reply is
            // only logged.
            CheckHardWareUpdate.XMLTOPSEEDTO.MESSAGEBODYDTO.RESPONSEPARAMDTO responseParam = checkHardWareUpdate.getXmlTopsee().getMessageBody().getResponseParam();
            String result = responseParam.getResult();
            String latestVersion = responseParam.getLatestVersion();
            if (result.equals("2")) {
                mViewBinding.waitSpinView.hide();
                // Stored before the prompt so parseData can recognise upgraded channels once
                // polling starts.
                mLatestVersion = latestVersion;
                TipDialogs.showQuestionDialog(this, getString(R.string.tip), getString(R.string.ipc_new_version_tip),
                        getString(R.string.upgrade), (dialog, which) -> {
                    // 发送升级命令
                    String reqXml = makeStartUpgradeReqXml();
                    LogUtils.dTag("xtm", "reqXml:" + reqXml);
                    int msgCode = Defines.CMD_OTA_START_UPGRADE;
                    String msgType = "SYSTEM_CONTROL_MESSAGE";
                    String messages = PrivateProtocolUtil.generateAJNormalConfigString(1, msgType, msgCode, reqXml);
                    LogUtils.dTag("xtm", "messages:" + messages);
                    mViewBinding.waitSpinView.show();
                    PrivateProtocolUtil.p2PSendXml(panelDevice, messages.getBytes(), msgCode, (isSuccess, i) -> {
                        if (isSuccess) {
                            NetSDK_OTA.NetSDK_StartUpgradeOrProgress response = (NetSDK_OTA.NetSDK_StartUpgradeOrProgress) i;
                            Log.d(TAG, "CMD_OTA_START_UPGRADE Result:" + response.Result);
                            // Any Result other than "0" only shows a toast. The upgrade state and
                            // polling below are set up right after sending, without waiting for
                            // this reply.
                            if(!response.Result.equals("0")) {
                                // 启动升级失败，提示
                                ToastUtils.showShort(R.string.upgrade_start_fail);
                            }
                        }
                    });

                    mInUpgradeState = true;
                    mViewBinding.btnOk.setEnabled(false);
                    mViewBinding.btnOk.setText(R.string.upgrading);
                    // Each interval re-queries every ticked row; the replies go to the upgrade
                    // branch of parseData, which ends the wait once all ticked rows match.
                    mViewBinding.waitSpinView.show(600, 10,
                    // 间隔10s去轮询客户端版本号，看是否升级完毕,同时更新倒计时
                    new LoadingSpinView.OnLoadingStatusListener() {
                        @Override
                        public void onLoadingInterval() {
                            // 对选中的子IPC进行获取版本号
                            for(int i = 0; i < channelList.size(); i++) {
                                SettingsItem sv = (SettingsItem) mViewBinding.rootContainer.getChildAt(i);
                                IpcItemInfo item = (IpcItemInfo) sv.getUser();
                                if(item==null) continue;
                                if(item.isChecked) {
                                    // The row tag holds the channel number, not the child index.
                                    getVersionInfo((int)sv.getTag());
                                }
                            }
                        }

                        @Override
                        public void onLoadingRemainTime(int second) {
                            mViewBinding.btnOk.setText(getString(R.string.upgrading) + "(" + second + "s)");
                        }

                        @Override
                        public void onLoadingTimeout() {
                            // 升级超时了,重置，并提示
                            mViewBinding.btnOk.setText(R.string.upgrading);
                            TipDialogs.showNormalInfoDialog(NvrSubIpcInfoActivity.this, getString(R.string.tip),
                                    getString(R.string.upgrade_timeout), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    restoreToReadyState();
                                }
                            }).setCanCancel(false);
                        }
                    });
                }, getString(R.string.cancel),
                        (dialog, which) -> {
                            // Cancelling the prompt unticks every row and re-enables the button.
                            restoreToReadyState();
                        })
                        .setCanCancel(false);
            } else if (result.equals("-1")) {
                mViewBinding.waitSpinView.hide();
                mViewBinding.btnOk.setText(R.string.check_new_firmware);
                TipDialogs.showNormalInfoDialog(this, getString(R.string.tip), getString(R.string.ipc_new_version_tip1),
                        ((dialog, which) -> {
                            // 此时要把所有选中的item标记为最新版本并隐藏勾选图标
                            for (int i = 0; i < commonDevice.getChannelCount(); i++) {
                                SettingsItem sv = (SettingsItem) mViewBinding.rootContainer.getChildAt(i);
                                IpcItemInfo item = (IpcItemInfo) (sv.getUser());
                                if (item != null && item.isChecked) {
                                    item.isChecked = false;
                                    item.latest_ver = true;
                                    // Marking rows latest excludes them from later toggling and
                                    // from the upgrade mask.
                                    sv.setSubTextContent(item.product_type + "\n" + getString(R.string.ipc_new_version_tip1));
                                    sv.setIvRightIcon(R.drawable.empty);
                                }
                            }
                        }))
                        .setCanCancel(false);
            }
        }
        catch(Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 重置checkbox
     */
    private void restoreToReadyState() {
        // Unticks every row that has version data and resets the button so a new check can start.
        for (int i = 0; i < commonDevice.getChannelCount(); i++) {
            SettingsItem sv = (SettingsItem) mViewBinding.rootContainer.getChildAt(i);
            IpcItemInfo item = (IpcItemInfo) (sv.getUser());

            if (item != null ) {
                item.isChecked = false;
                sv.setIvRightIcon(R.drawable.unchecked);
            }
        }
        mViewBinding.btnOk.setEnabled(true);
        mViewBinding.btnOk.setText(R.string.check_new_firmware);
    }

    /**
     * 检测v2<v1
     * @param v2
     * @param v1
     */
    private boolean versionSmaller(String v2, String v1) {
        Log.d(TAG, "v2:" + v2 + " v1:" + v1);
        try {
            v2 = v2.replace("V", "");
            v1 = v1.replace("V", "");
            String[] v2_arr = v2.split("\\.");
            String[] v1_arr = v1.split("\\.");
            for(int i = 0; i < v2_arr.length; i++) {
                if(Integer.parseInt(v2_arr[i]) < Integer.parseInt(v1_arr[i])) {
                    return true;
                }
                if(Integer.parseInt(v2_arr[i]) > Integer.parseInt(v1_arr[i])) {
                    return false;
                }

            }
            return false;
        }
        catch(Exception e) {
            e.printStackTrace();
            return true;
        }
    }

    /**
     * Hides the spinner when the screen is destroyed; any exception from the view is only logged.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            mViewBinding.waitSpinView.hide();
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * During an upgrade the user must confirm before leaving; the "no" button has no listener and
     * leaves the screen open.
     */
    private void OnExitSure() {
        Log.d(TAG, "OnExitSure " + mInUpgradeState);
        if (mInUpgradeState)
            TipDialogs.showQuestionDialog(this, getString(R.string.tip), getString(R.string.upgrade_tip_exit), getString(R.string.yes), (dialog, which) -> {
                finish();
            }, getString(R.string.no));
        else
            finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                OnExitSure();
                return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    /**
     * 构造启动升级的请求xml
     * @return
     */
    private String makeStartUpgradeReqXml() {

        String channelMask = "";
        for(int i = 0; i < channelList.size(); i++) {
            SettingsItem sv = (SettingsItem)mViewBinding.rootContainer.getChildAt(i);
            IpcItemInfo item = (IpcItemInfo)sv.getUser();
            if(item != null && item.isChecked && !item.latest_ver)
                channelMask += "1";
            else
                channelMask += "0";
        }

        try {
            //第一步 获取文档建造工厂实例
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            //第二步 从工厂获取文档建造器
            DocumentBuilder builder = factory.newDocumentBuilder();
            //第三步使用标准建造器建造标准文档
            Document document = builder.newDocument();
            //第四步 使用document搞出节点来
            //1.创建根节点
            Element root = document.createElement("REQUEST_PARAM");
            document.appendChild(root);

            root.setAttribute("ChannelMask", channelMask);
            //最后步，把文档document元素输出
            //使用TransformerFactory，Transformer，DOMSource，StreamResult转换
            //1.获取转换工厂
            TransformerFactory factory2 = TransformerFactory.newInstance();
            //2.从转换工厂获取转换器实例
            Transformer tf = factory2.newTransformer();
            //3.设置输出编码格式,不输出xml声明
            tf.setOutputProperty("encoding", "gb2312");
            tf.setOutputProperty("omit-xml-declaration", "yes");
            Writer out = new StringWriter();
            PrintWriter outputStream = new PrintWriter(out);
            //4.定义源数据，输出目标
            tf.transform(new DOMSource(document), new StreamResult(outputStream));
            return out.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    public static void main(String[] args)
    {
        Integer obj=null;
        obj+=1;
        System.out.println("");
    }


}
