/*
 * ListView adapter that draws one row per LanDevice. The title shows the device name, or an
 * "unnamed" string when osd is empty. The subtitle shows the IP address with the uid in brackets.
 * A second line shows login and online state, and a right-hand icon reflects the checked value.
 * Rows are recycled through a ViewHolder stored in the view tag. setData swaps in a new list and
 * redraws.
 */
package com.bravavio.ac18pro.module.lan_device.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bravavio.ac18pro.R;
import com.bravavio.ac18pro.module.lan_device.bean.LanDevice;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class LanDevicePreviewAdapter extends BaseAdapter {
    /**
     * Held by reference, so changes made to the caller's list show up on the next redraw.
     */
    private List<LanDevice> mItemList;
    private Context mContext;
    private static final String TAG = "RecordFileListAdapter";
    /**
     * Overwritten on every getView call; these two fields are only meaningful during the current
     * bind.
     */
    private ViewHolder mHolder;
    LanDevice itemListEntity;
    static public int isLine = -1;

    public LanDevicePreviewAdapter(Context context, List<LanDevice> mItemList) {
        super();
        this.mContext = context;
        this.mItemList = mItemList;
    }

    @Override
    public int getCount() {
        return mItemList.size();
    }

    @Override
    public Object getItem(int position) {
        return mItemList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so ids shift whenever items are inserted or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Log.d(TAG, "getView " + position);
        itemListEntity = mItemList.get(position);
        // A fresh holder is built on every call but discarded when a recycled row already carries
        // one.
        mHolder = new ViewHolder();
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_of_upgrade_device_list, parent, false);
            mHolder.tv_title = convertView.findViewById(R.id.tv_title);
            mHolder.tv_sub_title = convertView.findViewById(R.id.tv_sub_title);
            mHolder.tv_sub_title1 = convertView.findViewById(R.id.tv_sub_title1);
            mHolder.id_right_icon = convertView.findViewById(R.id.id_right_icon);
            convertView.setTag(mHolder);
        } else {
            // A recycled view whose tag is not a ViewHolder cannot be bound. A new row is inflated
            // from item_of_record_file_list instead and tagged with the new holder.
            if (convertView.getTag() instanceof ViewHolder) {
                mHolder = (ViewHolder) convertView.getTag();
            } else {
                convertView = LayoutInflater.from(mContext).inflate(R.layout.item_of_record_file_list, parent, false);
                mHolder.tv_title = convertView.findViewById(R.id.tv_title);
                mHolder.tv_sub_title = convertView.findViewById(R.id.tv_sub_title);
                mHolder.tv_sub_title1 = convertView.findViewById(R.id.tv_sub_title1);
                mHolder.id_right_icon = convertView.findViewById(R.id.id_right_icon);
                convertView.setTag(mHolder);
            }
        }

        String showStrName = "";
        String showStrOsd  = "";
        // A null or empty uid shows the no_gid string; otherwise the uid is appended to the empty
        // string.
        if (TextUtils.isEmpty(itemListEntity.uid)) {
            showStrName = mContext.getString(R.string.no_gid);
        } else {
            showStrName += itemListEntity.uid;
        }

        // A null or empty osd shows the unnamed string, and that value becomes the row title
        // below.
        if (TextUtils.isEmpty(itemListEntity.osd)) {
            showStrOsd = mContext.getString(R.string.unnamed);
        } else {
            showStrOsd += itemListEntity.osd;
        }

        mHolder.tv_title.setText(showStrOsd);
        // Both colours are reset on each bind because rows are recycled. Without this, a row
        // reused from an online device would keep its green status colour.
        mHolder.tv_sub_title.setTextColor(mContext.getResources().getColor(R.color.black_2));
        mHolder.tv_sub_title1.setTextColor(mContext.getResources().getColor(R.color.black_2));

        // With an empty uid, the subtitle reads: ip, then "[", the no_gid text, "] ". The trailing
        // space is part of the text.
        mHolder.tv_sub_title.setText(itemListEntity.ipaddr + "[" + showStrName + "] ");

        // Login state is checked first, so a device that is not logged in shows lan_dev_notlogin
        // whatever isOnline says.
        if (itemListEntity.isLogin) {
            if (itemListEntity.isOnline) {
                mHolder.tv_sub_title1.setText(R.string.lan_dev_online);
                mHolder.tv_sub_title1.setTextColor(mContext.getResources().getColor(R.color.green_3));

            } else {
                mHolder.tv_sub_title1.setText(R.string.lan_dev_offline);
            }
        } else {
            mHolder.tv_sub_title1.setText(R.string.lan_dev_notlogin);
        }

        // checked 0 shows the unchecked icon and 1 shows the checked icon. Any other value, such
        // as -1, hides the icon entirely.
        if (itemListEntity.checked == 0) {
            mHolder.id_right_icon.setVisibility(View.VISIBLE);
            mHolder.id_right_icon.setActualImageResource(R.drawable.unchecked);
        } else if (itemListEntity.checked == 1) {
            mHolder.id_right_icon.setVisibility(View.VISIBLE);
            mHolder.id_right_icon.setActualImageResource(R.drawable.checked);
        } else {
            mHolder.id_right_icon.setVisibility(View.GONE);
        }
        return convertView;
    }

    /**
     * Replaces the list reference and triggers a full redraw of the visible rows.
     */
    public void setData(List<LanDevice> mList) {
        this.mItemList = mList;
        notifyDataSetChanged();
    }

    static class ViewHolder {
        com.facebook.drawee.view.SimpleDraweeView id_right_icon;
        TextView tv_title;
        TextView tv_sub_title;
        TextView tv_sub_title1;
    }
}
