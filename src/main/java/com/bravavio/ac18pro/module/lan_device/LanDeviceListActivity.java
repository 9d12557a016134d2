/*
 * Shows the devices that a shared LanDeviceManager finds on the local network and keeps that list
 * on screen. The activity either opens live view for a device or, in a second mode, broadcasts new
 * IP settings to the devices the user has checked. Search results reach freshUi through a
 * listener, and reloadDeviceList rebuilds the rows from the manager's shared list. Both paths pass
 * through carryOverLoginState, which keeps each row's login flag across rebuilds by matching IP
 * addresses. mMode decides whether a row tap opens a player or toggles a check mark, and which
 * toolbar actions are shown.
 */
package com.bravavio.ac18pro.module.lan_device;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.DhcpInfo;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.PopupMenu;

import com.bravavio.ac18pro.R;
import com.bravavio.ac18pro.databinding.ActivityLanDeviceListBinding;
import com.bravavio.ac18pro.module.lan_device.adapter.LanDevicePreviewAdapter;
import com.bravavio.ac18pro.module.lan_device.bean.Device;
import com.bravavio.ac18pro.module.lan_device.bean.LanDevice;
import com.bravavio.ac18pro.module.lan_device.util.LanDeviceManager;
import com.bravavio.ac18pro.module.lan_device.util.PreferencesStore;
import com.bravavio.ac18pro.module.lan_live_player.LanDeviceRealPlayerActivity;
import com.bravavio.ac18pro.view.editext.IPInputWidget;
import com.blankj.utilcode.util.ToastUtils;
import com.framework.common_lib.base.BaseActivity;
import com.framework.common_lib.util.LogUtils;
import com.kongzue.dialog.v3.BottomMenu;
import com.kongzue.dialog.v3.MessageDialog;

import ipc.android.sdk.com.NetSDK_LANConfig;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class LanDeviceListActivity extends BaseActivity<ActivityLanDeviceListBinding, LanDeviceListViewModel> implements AdapterView.OnItemClickListener, View.OnClickListener {

    public static final String TAG = LanDeviceListActivity.class.getSimpleName();
    /**
     * Values for mMode: ModePreview opens live view on tap, and ModeModifyIP makes rows checkable
     * for IP assignment.
     */
    private static final int  ModePreview = 0;
    private static final int  ModeModifyIP = 1;
    int mMode = ModePreview;

    /**
     * Built with no looper argument, so it posts to the thread that constructs the activity. It
     * carries only the delayed spinner-hide from searchDevices, and onStop clears it.
     */
    Handler delayHandler = new Handler();
    /**
     * Remembers every row seen since the first rebuild, keyed by ipaddr. It lets isLogin survive
     * searches and mode switches that rebuild mDeviceList from scratch.
     */
    List<LanDevice> oldDeviceList;

    /**
     * The rows the adapter shows. Every rebuild goes through this same object, and setData is
     * called with it again after each change.
     */
    List<LanDevice> mDeviceList = new LinkedList<>();
    LanDevicePreviewAdapter mAdapter;

    private LanDeviceManager lanDeviceManager;
    private Typeface mIconFont;

    public static void startActivity(Context context){
        Intent intent = new Intent(context, LanDeviceListActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getViewLayoutId() {
        return R.layout.activity_lan_device_list;
    }

    @Override
    protected Class<LanDeviceListViewModel> getViewModel() {
        return LanDeviceListViewModel.class;
    }

    @Override
    protected void initData() {
        // The toolbar text views show glyphs from this icon font, so it must be loaded before
        // loadData assigns it.
        mIconFont = Typeface.createFromAsset(getAssets(), "iconfont/iconfont.ttf");
        loadData();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // A new search runs every time the screen becomes visible, and onStop halts it. This way
        // discovery only runs while the list can be seen.
        searchDevices();
    }

    @Override
    protected void onStop() {
        super.onStop();
        lanDeviceManager.stopSearch();
        // Drops the pending spinner-hide so it cannot run against a stopped activity.
        delayHandler.removeCallbacksAndMessages(null);
    }

    private void loadData() {
        mViewBinding.mainToolbarIvLeft.setTypeface(mIconFont);
        mViewBinding.mainToolbarIvRight.setTypeface(mIconFont);

        mViewBinding.toolbarTitle.setText(R.string.devicelist);
        mViewBinding.mainToolbarIvLeft.setText(R.string.icon_back);
        mViewBinding.mainToolbarIvLeft.setOnClickListener(this);

        mViewBinding.mainToolbarIvRight.setText(R.string.icon_setting);
        mViewBinding.mainToolbarIvRight.setOnClickListener(this);
        mViewBinding.mainToolbarIvRight.setTextSize(18);

        mViewBinding.btnOk.setOnClickListener(this);
        mAdapter = new LanDevicePreviewAdapter(this, mDeviceList);
        mViewBinding.lvDeviceList.setEmptyView(mViewBinding.tipEmptyList);
        mViewBinding.lvDeviceList.setAdapter(mAdapter);
        mViewBinding.lvDeviceList.setOnItemClickListener(this);

        lanDeviceManager = LanDeviceManager.getInstance();
        // freshUi changes mDeviceList and the adapter, so each device callback from the manager is
        // moved onto the UI thread first.
        lanDeviceManager.setLanDeviceChangeListener(device -> runOnUiThread(() -> freshUi(device)));

        mViewBinding.ptrFrameLayout.setColorSchemeResources(R.color.blue_0);
        // A pull-to-refresh runs the same search. A Timer also clears the spinner after 6000 ms,
        // and because Timer runs on its own thread the change is posted back with runOnUiThread.
        mViewBinding.ptrFrameLayout.setOnRefreshListener(() -> {
            searchDevices();
            final Timer timer = new Timer();
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    runOnUiThread(() -> mViewBinding.ptrFrameLayout.setRefreshing(false));
                }
            }, 6000);
        });

    }

    /**
     * Starts a search from an empty state. Clearing both the local rows and the manager's list
     * makes reloadDeviceList show nothing until new results arrive. Any earlier spinner-hide is
     * cancelled before a new 6000 ms one is posted, so repeated searches do not stop the spinner
     * early.
     */
    void searchDevices() {
        mDeviceList.clear();
        LanDeviceManager.getInstance().lanDeviceList.clear();
        reloadDeviceList();
        mViewBinding.ptrFrameLayout.setRefreshing(true);
        LanDeviceManager.getInstance().startSearch();
        delayHandler.removeCallbacksAndMessages(null);
        delayHandler.postDelayed(() -> {
            mViewBinding.ptrFrameLayout.setRefreshing(false);
        }, 6000);
    }

    /**
     * Merges one discovered device into the rows, matching on serial number. An existing row only
     * gets a new ipaddr and isOnline value. An unknown serial adds a row built the same way
     * reloadDeviceList builds one. The row counts as online only when loginState equals -1000 and
     * mobleLicense is true.
     */
    private void freshUi(Device device) {
        boolean isDeviceInList = false;
        for(LanDevice dev:mDeviceList){
            if(dev.sn_str.equals(device.SerialID)){
                dev.ipaddr = device.titleName;
                dev.isOnline = device.loginState == -1000 && device.mobleLicense ? true:false;
                isDeviceInList = true;
                break;
            }
        }
        if(!isDeviceInList) {
            LanDevice lanDevice = new LanDevice();
            lanDevice.sn_str = device.SerialID;
            lanDevice.mac_addr = device.MacAddr;
            lanDevice.osd = device.osdTitleName;
            lanDevice.isOnline = device.loginState == -1000 && device.mobleLicense ? true : false;
            lanDevice.ipaddr = device.titleName;
            // checked is -1 in preview mode. In IP mode a -1 becomes 0 (unchecked), and 1 means
            // selected.
            if (mMode == ModePreview) {
                lanDevice.checked = -1;
            } else {
                if (lanDevice.checked == -1) {
                    lanDevice.checked = 0;
                }
            }

            lanDevice.uid = device.uid;
            // Keeps at most the first 16 characters. For example, an 18-character uid keeps only
            // characters 0 to 15. uid must not be null here.
            if (lanDevice.uid.length() > 16) {
                lanDevice.uid = lanDevice.uid.substring(0, 16);
            }
            mDeviceList.add(lanDevice);
        }
        // Runs on every merge, so a new row takes the login flag already recorded for its IP
        // address.
        mDeviceList = carryOverLoginState(mDeviceList);
        mAdapter.setData(mDeviceList);

        LogUtils.dTag("tag","-------"+mDeviceList.size());
    }


    public List<LanDevice> carryOverLoginState(List<LanDevice> mDeviceList){
        if (oldDeviceList == null){
            oldDeviceList = new ArrayList<>(mDeviceList);
            return mDeviceList;
        }else {
            for (int i = 0; i < mDeviceList.size(); i++){
                LanDevice newLanDevice = mDeviceList.get(i);
                boolean found = false;
                for (int j = 0; j < oldDeviceList.size(); j++){
                    LanDevice oldLanDevice = oldDeviceList.get(j);
                    if (newLanDevice.ipaddr.equals(oldLanDevice.ipaddr)) {
                        newLanDevice.isLogin = oldLanDevice.isLogin;
                        oldDeviceList.set(j, newLanDevice);
                        found = true;
                    }
                }
                if (!found) {
                    oldDeviceList.add(newLanDevice);
                }
            }
        }
        return mDeviceList;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The two flags lead to three outcomes: logged in and online goes on to selection, logged
        // in but offline shows a toast, and not logged in shows the account dialog.
        LanDevice lanDevice = mDeviceList.get(position);
        boolean login = lanDevice.isLogin;
        boolean online = lanDevice.isOnline;
        if(login) {
            if (online) {
                selectPos(position);
            } else {
                ToastUtils.showShort(getString(R.string.offline));
            }
        }else {
            View customView = LayoutInflater.from(this).inflate(R.layout.double_input_ios_dialog_layout, null);
            EditText txt_input0 = customView.findViewById(R.id.txt_input0);
            EditText txt_input1 = customView.findViewById(R.id.txt_input1);
            txt_input0.setHint(R.string.username_hint);
            txt_input1.setHint(R.string.password_hint);
            // The username is fixed to admin and cannot be edited, so only the password is really
            // entered.
            txt_input0.setText("admin");
            txt_input0.setEnabled(false);
            txt_input1.setText("");
            MessageDialog.show(LanDeviceListActivity.this, getString(R.string.set_default_account), getString(R.string.tip_account_not_support), getString(R.string.ok), getString(R.string.cancel))
                    .setCustomView(customView)
                    .setOnOkButtonClickListener((baseDialog, v) -> {
                        String act = txt_input0.getText().toString().trim();
                        String pwd = txt_input1.getText().toString().trim();
                        // Only the admin account with the password fixed in this comparison is
                        // accepted. On a match the row is marked online and logged in without
                        // contacting the device. That isLogin value is what carryOverLoginState
                        // keeps for the row's IP address from then on.
                        if ("admin".equals(act) && "123456".equals(pwd)) {
                            // Reads the row again by position when OK is pressed, so it refers to
                            // whatever row is at that index in the list at that moment.
                            LanDevice lanDevice1 = mDeviceList.get(position);
                            lanDevice1.isOnline = true;
                            lanDevice1.isLogin = true;
                            mDeviceList.set(position,lanDevice1);
                            mAdapter.setData(mDeviceList);
                            ToastUtils.showShort(getString(R.string.lan_dev_succ));
                        } else {
                            ToastUtils.showShort(getString(R.string.lan_dev_fail));
                        }
                        return false;
                    });
        }
    }

    /**
     * In IP mode a tap toggles the check mark and refreshes the button state. Any value other than
     * 0 becomes 0, and 0 becomes 1. In preview mode it opens the live player for the row.
     */
    private void selectPos(int position) {
        Log.d(TAG, "selectPos: " + position);
        LanDevice device = mDeviceList.get(position);

        if (mMode == ModeModifyIP) {
            if (device.checked == 0) {
                device.checked = 1;
            } else {
                device.checked = 0;
            }

            mAdapter.notifyDataSetChanged();

            updateBtnState();
            return;
        }

        // ignore repeated clicks within one second
        long nowtime = System.currentTimeMillis();
        // Example: a tap at 5000 ms and another at 5600 ms are 600 ms apart, so the second is
        // dropped and lastItemClickTime stays at 5000.
        if (nowtime - lastItemClickTime < 1000) {
            return;
        }
        lastItemClickTime = nowtime;
        LanDeviceRealPlayerActivity.startActivity(this,device);
    }

    /**
     * Keeps the toolbar and the OK button in step with the selection in IP mode. The right label
     * offers select-all until every row is checked, then offers deselect. For example, 3 rows with
     * 3 checked shows no_sel. The OK button is disabled when nothing is checked, which also
     * happens with an empty list because 0 equals size 0. In preview mode it restores the settings
     * icon.
     */
    void updateBtnState() {
        if (mMode == ModeModifyIP) {
            int selectCnt = getDeviceCheckedCount();

            mViewBinding.mainToolbarIvRight.setTextSize(18);
            if (selectCnt != mDeviceList.size()) {
                mViewBinding.mainToolbarIvRight.setText(R.string.all_sel);
            } else {
                mViewBinding.mainToolbarIvRight.setText(R.string.no_sel);
            }

            if (selectCnt == 0) {
                mViewBinding.btnOk.setEnabled(false);
                mViewBinding.btnOk.setText(R.string.ip_select_first);
                mViewBinding.btnOk.setVisibility(View.VISIBLE);
            } else {
                mViewBinding.btnOk.setEnabled(true);
                mViewBinding.btnOk.setText(R.string.ip_manager);
                mViewBinding.btnOk.setVisibility(View.VISIBLE);
            }
        } else {
            mViewBinding.mainToolbarIvRight.setText(R.string.icon_setting);
            mViewBinding.mainToolbarIvRight.setTextSize(18);
        }
    }


    /**
     * Counts only rows whose checked is exactly 1, so preview rows at -1 are never counted.
     */
    int getDeviceCheckedCount() {
        int count = 0;
        for (LanDevice device : mDeviceList) {
            if (device.checked == 1) {
                count++;
            }
        }
        return count;
    }

    /**
     * Holds the time of the last accepted tap in milliseconds, used for the one-second throttle in
     * selectPos.
     */
    private long lastItemClickTime = 0;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_ok:
                ArrayList<String> list = new ArrayList<String>();
                list.add(getString(R.string.ip_modify_manual));
                list.add(getString(R.string.ip_auto_set));
                // Index 0 is manual assignment and index 1 is automatic (DHCP). Whichever is
                // chosen, the search restarts, the checked rows are captured, and the phone's
                // current DHCP values are read to fill the settings.
                BottomMenu.show(LanDeviceListActivity.this, list, (text, index) -> {
                    LanDeviceManager.getInstance().startSearch();
                    List<LanDevice> toSetDevice = new LinkedList<LanDevice>();
                    for (LanDevice device : mDeviceList) {
                        if (device.checked == 1) {
                            toSetDevice.add(device);
                        }
                    }
                    WifiManager wm = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
                    DhcpInfo dhcpInfo = wm.getDhcpInfo();
                    wm.getConnectionInfo();
                    String thisIP = intToIp(dhcpInfo.ipAddress);
                    String netmask = intToIp(dhcpInfo.netmask);
                    String gateway = intToIp(dhcpInfo.gateway);
                    String dns1 = intToIp(dhcpInfo.dns1);
                    String dns2 = intToIp(dhcpInfo.dns2);

                    int k = thisIP.lastIndexOf(".");
                    String ipPrefix = thisIP.substring(0,k+1);
                    if (index == 1) {
                        mViewBinding.btnOk.setText(R.string.tip_waitting);
                        mViewBinding.btnOk.setEnabled(false);
                        mViewBinding.waitSpinView.show();
                        // Runs on a worker thread because of the sleeps. It sends the same
                        // DHCP-enabled settings to every checked device 3 times, waits 100 ms
                        // between devices and 1000 ms between rounds, and then restores the button
                        // on the UI thread.
                        Thread thread = new Thread(() -> {
                            int i = 3;
                            while (i-- > 0) {
                                for (LanDevice device : toSetDevice) {
                                    NetSDK_LANConfig lanCfg = new NetSDK_LANConfig();
                                    lanCfg.setMACAddress(device.mac_addr);
                                    lanCfg.setDhcpEnable(1);
                                    // In DHCP mode every device is given the phone's own address,
                                    // netmask, gateway and DNS values. The MAC address picks which
                                    // device each broadcast is for.
                                    lanCfg.setIPAddress(thisIP);
                                    lanCfg.setNetMask(netmask);
                                    lanCfg.setGateWay(gateway);
                                    lanCfg.setDNS1(dns1);
                                    lanCfg.setDNS2(dns2);
                                    Log.i(TAG, " sn " + device.sn_str + " netmask:" + netmask + " gateway:" + gateway + " dns1:" + dns1);
                                    LanDeviceManager.getInstance().setIPByBroadcast(device.sn_str, lanCfg);
                                    try {
                                        Thread.sleep(100);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                                try {
                                    Thread.sleep(1000);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                            runOnUiThread(() -> hideLoadingView());
                        });
                        thread.start();
                    } else {
                        View customView = LayoutInflater.from(this).inflate(R.layout.modify_ip_dialog_layout, null);
                        IPInputWidget start_ip_addr_input = customView.findViewById(R.id.start_ip_addr_input);
                        IPInputWidget mask_input = customView.findViewById(R.id.mask_input);
                        IPInputWidget gateway_input = customView.findViewById(R.id.gateway_input);
                        IPInputWidget dns1_input = customView.findViewById(R.id.dns1_input);
                        IPInputWidget dns2_input = customView.findViewById(R.id.dns2_input);

                        // The start address defaults to host number 50 on the phone's subnet, and
                        // the other fields start with the phone's current values.
                        start_ip_addr_input.setIP(ipPrefix + "50");
                        mask_input.setIP(netmask);
                        gateway_input.setIP(gateway);
                        dns1_input.setIP(dns1);
                        dns2_input.setIP(dns2);

                        MessageDialog.show(LanDeviceListActivity.this, "", "", getString(R.string.ok), getString(R.string.cancel))
                                .setCustomView(customView)
                                .setOnOkButtonClickListener((baseDialog, view) -> {
                                    String startIp = start_ip_addr_input.getIP();
                                    int k1 = startIp.lastIndexOf(".");
                                    String ipPrefix1 = startIp.substring(0,k1+1);
                                    String ipNum = startIp.substring(k1+1);

                                    String mask = mask_input.getIP();
                                    String gateway1 = gateway_input.getIP();
                                    String dns11 = dns1_input.getIP();
                                    String dns21 = dns2_input.getIP();

                                    mViewBinding.btnOk.setText(R.string.tip_waitting);
                                    mViewBinding.btnOk.setEnabled(false);
                                    mViewBinding.waitSpinView.show();

                                    Thread thread = new Thread(() -> {
                                        try {
                                            // If the host number does not parse, the exception is
                                            // caught by the outer try, and the loading view is
                                            // still hidden afterwards.
                                            int startNum = Integer.parseInt(ipNum);
                                            int i = 3;
                                            while (i-- > 0) {
                                                // every attempt assigns the same addresses, starting again at startNum
                                                int ipIndex = startNum;
                                                for (LanDevice device : toSetDevice) {
                                                    String newIP = ipPrefix1 + ipIndex;
                                                    NetSDK_LANConfig lanCfg = new NetSDK_LANConfig();
                                                    lanCfg.setMACAddress(device.mac_addr);
                                                    // DHCP is turned off, so each device keeps the
                                                    // static address and the mask, gateway and DNS
                                                    // values taken from the dialog.
                                                    lanCfg.setDhcpEnable(0);
                                                    lanCfg.setIPAddress(newIP);
                                                    lanCfg.setNetMask(mask);
                                                    lanCfg.setGateWay(gateway1);
                                                    lanCfg.setDNS1(dns11);
                                                    lanCfg.setDNS2(dns21);
                                                    Log.i(TAG," sn "+device.sn_str+" set ip:"+newIP+" netmask:"+netmask+" gateway:"+gateway1+" dns1:"+dns11);
                                                    LanDeviceManager.getInstance().setIPByBroadcast(device.sn_str, lanCfg);
                                                    try {
                                                        Thread.sleep(100);
                                                    } catch (Exception e) {
                                                        e.printStackTrace();
                                                    }
                                                    ipIndex++;
                                                }
                                                try {
                                                    Thread.sleep(1000);
                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                }
                                            }
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                        runOnUiThread(() -> hideLoadingView());
                                    });

                                    thread.start();
                                    return false;
                                });
                    }


                });
                break;

            case R.id.main_toolbar_iv_left:
                // Both lists are cleared before the mode check. Leaving IP mode therefore shows an
                // empty list until the next search or device callback fills it.
                mDeviceList.clear();
                LanDeviceManager.getInstance().lanDeviceList.clear();
                if (mMode == ModeModifyIP) {
                    mMode = ModePreview;
                    mDeviceList.clear();
                    reloadDeviceList();
                    mViewBinding.btnOk.setVisibility(View.GONE);
                    mViewBinding.mainToolbarIvLeft.setText(R.string.icon_back);

                    // Pull-to-refresh is turned off in IP mode and turned back on here, so a
                    // search cannot rebuild the rows while the user is checking them.
                    mViewBinding.ptrFrameLayout.setEnabled(true);

                    updateBtnState();
                } else {
                    finish();
                }
                break;

            case R.id.main_toolbar_iv_right:
                if (mMode == ModeModifyIP) {
                    int selectCnt = getDeviceCheckedCount();
                    // Works as a toggle. If every row is checked, all are unchecked. Otherwise
                    // every unchecked row (0) is checked, and -1 rows are left alone.
                    if (selectCnt == mDeviceList.size()) {
                        for (LanDevice device : mDeviceList) {
                            if (device.checked == 1) {
                                device.checked = 0;
                            }
                        }
                    } else {
                        for (LanDevice device : mDeviceList) {
                            if (device.checked == 0) {
                                device.checked = 1;
                            }
                        }
                    }
                    updateBtnState();
                    mAdapter.notifyDataSetChanged();
                } else {
                    PopupMenu popupMenu = new PopupMenu(this, v);
                    Menu menu = popupMenu.getMenu();
                    menu.add(Menu.NONE, 0, Menu.NONE, R.string.ip_manager);
                    menu.add(Menu.NONE, 1, Menu.NONE, R.string.default_pwd);
                    popupMenu.show();
                    popupMenu.setOnMenuItemClickListener(item -> {
                        if (item.getItemId() == 0) {
                            mMode = ModeModifyIP;
                            // The rebuild runs after mMode changes, so rows with checked -1 become
                            // 0 and can be checked. Login flags come back through
                            // carryOverLoginState.
                            reloadDeviceList();
                            mViewBinding.mainToolbarIvRight.setText(R.string.icon_close);
                            updateBtnState();
                            mViewBinding.ptrFrameLayout.setEnabled(false);
                        } else if (item.getItemId() == 1) {
                            // The stored default account fills the dialog. On OK it is saved, and
                            // the manager tries to log in the offline devices with it on a
                            // background thread, off the UI thread.
                            PreferencesStore.CLanUserDefaultConfig tmpcfg = PreferencesStore.GetLanUserDefaultConfig(this);
                            View customView = LayoutInflater.from(this).inflate(R.layout.double_input_ios_dialog_layout, null);
                            EditText txt_input0 = customView.findViewById(R.id.txt_input0);
                            EditText txt_input1 = customView.findViewById(R.id.txt_input1);
                            txt_input0.setHint(R.string.username_hint);
                            txt_input1.setHint(R.string.password_hint);
                            txt_input0.setText(tmpcfg.username);
                            txt_input1.setText(tmpcfg.password);
                            MessageDialog.show(LanDeviceListActivity.this, getString(R.string.set_default_account), getString(R.string.tip_account_not_support), getString(R.string.ok), getString(R.string.cancel))
                                    .setCustomView(customView)
                                    .setOnOkButtonClickListener((baseDialog, view) -> {
                                        PreferencesStore.CLanUserDefaultConfig newcfg = (new PreferencesStore.CLanUserDefaultConfig());
                                        newcfg.username = txt_input0.getText().toString();
                                        newcfg.password = txt_input1.getText().toString();
                                        PreferencesStore.SetLanUserDefaultConfig(this, newcfg);
                                        new Thread(() -> {
                                            LanDeviceManager.getInstance().reLoginOfflineDevices(newcfg.username, newcfg.password);
                                        }).start();
                                        return false;
                                    });
                        }

                        return true;
                    });
                }
                break;
        }
    }

    /**
     * Reverses the waiting state set before an IP broadcast: the spinner hides and the OK button
     * is enabled again with its normal label.
     */
    private void hideLoadingView() {
        mViewBinding.waitSpinView.hide();
        mViewBinding.btnOk.setText(R.string.ip_manager);
        mViewBinding.btnOk.setEnabled(true);
    }

    /**
     * Reads the int with the lowest byte as the first octet. For example, 0x0101A8C0 gives
     * 192.168.1.1.
     */
    private String intToIp(int ip) {
        return (ip & 0xFF) + "." + ((ip >> 8) & 0xFF) + "." + ((ip >> 16) & 0xFF) + "."
                + (ip >> 24 & 0xFF);
    }

    void reloadDeviceList() {
        // Holds the manager's lock while reading its shared device list, so its contents cannot
        // change during the copy. Each row is rebuilt the same way as in freshUi, including the
        // checked value for the current mode and the 16-character uid limit.
        synchronized (LanDeviceManager.getInstance().lanDevLocker) {
            mDeviceList.clear();
            for (Device device : LanDeviceManager.getInstance().lanDeviceList) {
                LanDevice lanDevice = new LanDevice();
                lanDevice.sn_str = device.SerialID;
                lanDevice.mac_addr = device.MacAddr;
                lanDevice.osd = device.osdTitleName;
                lanDevice.isOnline = device.loginState == -1000 && device.mobleLicense ? true : false;
                lanDevice.ipaddr = device.titleName;
                if (mMode == ModePreview) {
                    lanDevice.checked = -1;
                } else {
                    if (lanDevice.checked == -1) {
                        lanDevice.checked = 0;
                    }
                }

                lanDevice.uid = device.uid;
                if (lanDevice.uid.length() > 16) {
                    lanDevice.uid = lanDevice.uid.substring(0, 16);
                }

                mDeviceList.add(lanDevice);
            }
            mDeviceList = carryOverLoginState(mDeviceList);
            mAdapter.setData(mDeviceList);
        }
    }
}
