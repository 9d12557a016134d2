/*
 * Fills each row of a list of LAN-discovered devices with the device's name, IP address and GID
 * text, and picks an NVR or camera icon from the device type name. Rows come from the base
 * adapter's mDataSet; this class supplies only the row layout and the binding.
 */
package com.bravavio.ac18pro.module.add_device.search_device_by_lan.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import com.bravavio.ac18pro.R;
import com.bravavio.ac18pro.module.add_device.search_device_by_lan.bean.LanDevice;
import com.framework.common_lib.adapter.SimpleBaseAdapter;
import com.google.android.material.imageview.ShapeableImageView;

public class LanDeviceListAdapter extends SimpleBaseAdapter<LanDevice> {
    public LanDeviceListAdapter(Context context) {
        super(context);
    }

    @Override
    protected int getResId() {
        return R.layout.item_lan_device;
    }

    @Override
    protected void bindDataView(ViewHolder holder, int position) {
        LanDevice device = mDataSet.get(position);
        ShapeableImageView ivDeviceIcon = (ShapeableImageView) holder.findViewById(R.id.ivDeviceIcon);
        TextView tvTitle = (TextView) holder.findViewById(R.id.tvTitle);
        TextView tvDeviceIp = (TextView) holder.findViewById(R.id.tvDeviceIp);
        TextView tvDeviceGID = (TextView) holder.findViewById(R.id.tvDeviceGID);
        tvTitle.setText(device.getmDevName());
        tvDeviceIp.setText(device.getIpAddress());
        tvDeviceGID.setText(device.getmGid());
        // An icon is chosen by substring match, so a type name such as "X-NVS-NVR-8" gets the NVR
        // icon. Null, empty or other names fall back to the camera icon, and the empty check runs
        // first so that a null name is never searched.
        if (!TextUtils.isEmpty(device.getDevTypeName()) && device.getDevTypeName().contains("NVS-NVR")) {
            ivDeviceIcon.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.ic_nvr_default));
        } else {
            ivDeviceIcon.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.ic_camera_default));
        }
    }

    @Override
    public int getCount() {
        // The row count follows the backing list directly, so every entry gets exactly one row.
        return mDataSet.size();
    }
}
