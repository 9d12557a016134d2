package com.bravavio.ac18pro.module.share_device.adapter;

import android.content.Context;
import android.widget.TextView;

import com.bravavio.ac18pro.R;
import com.bravavio.ac18pro.module.share_device.bean.ShareDeviceBeanResponse;
import com.framework.common_lib.adapter.SimpleBaseAdapter;

/**
 * List adapter showing one shared-device entry per row, labelled with its identity alias.
 */
public class DeviceShareAdapter extends SimpleBaseAdapter<ShareDeviceBeanResponse.DataDTO> {

    public DeviceShareAdapter(Context mContext) {
        super(mContext);
    }

    @Override
    protected int getResId() {
        return R.layout.item_share_device;
    }

    @Override
    protected void bindDataView(ViewHolder holder, final int position) {
        // Position comes from the adapter's own count, so it always falls within mDataSet.
        ShareDeviceBeanResponse.DataDTO friendInfo = mDataSet.get(position);
        TextView textView = (TextView) holder.findViewById(R.id.tvAccount);
        textView.setText(friendInfo.getIdentityAlias());
    }

    /**
     * Row count follows mDataSet directly, so the list must be refreshed after the data set
     * changes.
     */
    @Override
    public int getCount() {
        return mDataSet.size();
    }
}
