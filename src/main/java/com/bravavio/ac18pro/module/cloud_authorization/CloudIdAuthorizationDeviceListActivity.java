/*
 * Builds the list synchronously from the shared device list each time loadDevices runs, on start
 * and on every pull-to-refresh, so no request is made and the refresh indicator stops at once. The
 * rows replace the adapter's contents, and the empty tip and the list swap visibility by whether
 * any device was found.
 */
package com.bravavio.ac18pro.module.cloud_authorization;

import android.view.View;
import android.widget.ArrayAdapter;

import com.bravavio.ac18pro.R;
import com.bravavio.ac18pro.bean.device.CommonDevice;
import com.bravavio.ac18pro.databinding.ActivityCloudAuthorizationBinding;
import com.bravavio.ac18pro.global_data.GlobalVariable;
import com.framework.common_lib.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Tool box entry "cloud authorization": the devices of the account (name and id), read from the
 * device list the home screen loaded; pull down to read it again. An empty account shows the
 * empty tip.
 */
public class CloudIdAuthorizationDeviceListActivity extends BaseActivity<ActivityCloudAuthorizationBinding, CloudIdAuthorizationDeviceListViewModel> {

    private ArrayAdapter<String> mAdapter;

    @Override
    protected int getViewLayoutId() {
        return R.layout.activity_cloud_authorization;
    }

    @Override
    protected Class<CloudIdAuthorizationDeviceListViewModel> getViewModel() {
        return CloudIdAuthorizationDeviceListViewModel.class;
    }

    @Override
    protected void initData() {
        mViewBinding.toolbarTitle.setText(R.string.cloud_authorization);
        // This screen uses neither the right toolbar button nor the bottom area.
        mViewBinding.mainToolbarIvRight.setVisibility(View.GONE);
        mViewBinding.bottomCont.setVisibility(View.GONE);
        mAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, new ArrayList<>());
        mViewBinding.lvDeviceList.setAdapter(mAdapter);
        loadDevices();
    }

    @Override
    protected void initListener() {
        mViewBinding.mainToolbarIvLeft.setOnClickListener(v -> finish());
        mViewBinding.ptrFrameLayout.setOnRefreshListener(this::loadDevices);
    }

    private void loadDevices() {
        List<String> rows = new ArrayList<>();
        // Iterates a copy of GlobalVariable.sAllDevices, so the shared list is only read here.
        for (CommonDevice device : new ArrayList<>(GlobalVariable.sAllDevices)) {
            // A null or empty nickname falls back to the device name; e.g. nickname "" and device
            // name "cam1" make the row "cam1" over the iotId.
            String name = device.getNickName() == null || device.getNickName().isEmpty() ? device.getDeviceName() : device.getNickName();
            rows.add(name + "\n" + device.getIotId());
        }
        // Clearing first stops a refresh from appending a second copy of every row.
        mAdapter.clear();
        mAdapter.addAll(rows);
        mAdapter.notifyDataSetChanged();
        boolean empty = rows.isEmpty();
        mViewBinding.tipEmptyList.setVisibility(empty ? View.VISIBLE : View.GONE);
        mViewBinding.lvDeviceList.setVisibility(empty ? View.GONE : View.VISIBLE);
        mViewBinding.ptrFrameLayout.setRefreshing(false);
        mViewBinding.waitSpinView.hide();
    }
}
