/*
 * Lists the devices found by a local-network search and opens the binding screen for the one
 * tapped. initData builds the adapter, a main-thread handler and the search engine with its
 * listener. onStart starts the search, onStop stops it and onDestroy releases the engine. The
 * listener runs on a background thread: it filters and de-duplicates P2P IDs, then posts the
 * creation of a LanDevice row to the UI thread. Tapping a row passes its gid to BindDeviceActivity
 * in bind-and-rename mode.
 */
package com.bravavio.ac18pro.module.add_device.search_device_by_lan;

import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import com.bravavio.ac18pro.R;
import com.bravavio.ac18pro.databinding.ActivitySearchDeviceByLanBinding;
import com.bravavio.ac18pro.module.add_device.search_device_by_lan.adapter.LanDeviceListAdapter;
import com.bravavio.ac18pro.module.add_device.search_device_by_lan.bean.LanDevice;
import com.bravavio.ac18pro.module.bind_device.BindDeviceActivity;
import com.framework.common_lib.base.BaseActivity;
import com.framework.common_lib.util.LogUtils;

import ipc.android.sdk.impl.SearchIPCEngine;

import java.util.HashSet;

/**
 *
 * 局域网搜索
 */
public class SearchDeviceByLanActivity extends BaseActivity<ActivitySearchDeviceByLanBinding, SearchDeviceByLanViewModel> {
    private SearchIPCEngine searchIPCEngine;//搜索引擎

    /**
     * P2P IDs already listed; checked and filled on the search thread, and cleared and set to null
     * in onDestroy.
     */
    private HashSet<String> unRepeat = new HashSet();
    private LanDeviceListAdapter lanDeviceListAdapter;

    private Handler uiHandler;

    @Override
    protected int getViewLayoutId() {
        return R.layout.activity_search_device_by_lan;
    }

    @Override
    protected Class<SearchDeviceByLanViewModel> getViewModel() {
        return SearchDeviceByLanViewModel.class;
    }

    @Override
    public void onStart() {
        super.onStart();
        searchIPCEngine.startSearch();
    }

    @Override
    protected void onStop() {
        super.onStop();
        //切记在合适的生命周期stop搜索和Release释放资源
        searchIPCEngine.stopSearch();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        searchIPCEngine.release();
        unRepeat.clear();
        unRepeat = null;
    }

    @Override
    protected void initData() {
        mViewBinding.toolbarTitle.setText("有线连接");
        mViewBinding.mainToolbarIvRight.setVisibility(View.VISIBLE);

        mViewBinding.lvLanDevice.setEmptyView(mViewBinding.emptyView);

        // Carries search results from the listener thread to the main thread, where the adapter is
        // changed.
        uiHandler = new Handler(getMainLooper());
        lanDeviceListAdapter = new LanDeviceListAdapter(this);
        mViewBinding.lvLanDevice.setAdapter(lanDeviceListAdapter);

        searchIPCEngine = SearchIPCEngine.newInstance(this);
        searchIPCEngine.setListener(onSearchedListener);

    }

    @Override
    protected void initListener() {
        mViewBinding.mainToolbarIvLeft.setOnClickListener(v -> finish());

        mViewBinding.lvLanDevice.setOnItemClickListener((parent, view, position, id) -> {
            // The row position indexes the adapter's data list directly, and the cast expects
            // every item to be a LanDevice.
            String gid = ((LanDevice) lanDeviceListAdapter.getData().get(position)).getmGid();
            BindDeviceActivity.startActivity(this, gid, BindDeviceActivity.BIND_TYPE_BIND_AND_RENAME);
        });

    }

    /**
     * 搜索的回调监听
     */
    private final SearchIPCEngine.OnIPCSearchedListener onSearchedListener = entry -> { //此监听会在一个单独的子线程内回调
        LogUtils.d("Search callback " + entry.getP2PID());
        if (TextUtils.isEmpty(entry.getP2PID())) {
            return;
        }

        // Only IDs that split on "@" into exactly three parts are kept; for example "x@y" gives
        // two parts and is dropped.
        if (!entry.getP2PID().contains("@")) {
            return;
        }

        String p2pId = entry.getP2PID();
        if (!TextUtils.isEmpty(p2pId)) {
            String[] arr = p2pId.split("@");
            if (arr.length != 3) {
                return;
            }
        }

        //去重判断
        if (unRepeat.contains(entry.getP2PID())) {
            return;
        }
        // The ID is recorded before the UI post, so a repeated search reply cannot queue a second
        // row for the same device.
        unRepeat.add(entry.getP2PID());

        uiHandler.post(() -> {
            LanDevice lanDevice = new LanDevice();
            lanDevice.isAddedByUserBefore = false;
            lanDevice.mGid = entry.getP2PID();
            lanDevice.ipAddress = entry.getLanCfg().getIPAddress();
            lanDevice.devTypeName = entry.getDeviceType();

            // A blank device type is shown as "Unknown"; a type containing "NVS-NVR" is named as
            // an NVR and any other type as a camera.
            if (TextUtils.isEmpty(entry.getDeviceType())) {
                lanDevice.devTypeName = "Unknown";
            }

            if (lanDevice.devTypeName.contains("NVS-NVR")) {
                lanDevice.mDevName = getString(R.string.nvr);
            } else {
                lanDevice.mDevName = getString(R.string.camera);
            }

            // Credentials are copied only from the first account, and only when the user config
            // reports at least one account.
            if (entry.getUserCfg().getCount() > 0) {
                lanDevice.username = entry.getUserCfg().getAccounts()[0].getUserName();
                lanDevice.password = entry.getUserCfg().getAccounts()[0].getPassword();
            }
            lanDeviceListAdapter.loadOneData(lanDevice);
        });
    };

}
