/*
 * Binds a list of alarm records to rows of the playback alarm list: each row shows the record's
 * creation time as yyyy-MM-dd HH:mm:ss, its title and a snapshot image. The adapter owns its list.
 * setData replaces it, loadMoreData appends to it, loadOneData prepends to it, and each change
 * that happens triggers a full refresh. Row clicks go to the registered IOnItemClick with the
 * row's position and record.
 */
package com.bravavio.ac18pro.module.playback_player.adapter;

import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import com.bravavio.ac18pro.R;
import com.bravavio.ac18pro.databinding.ItemOfPlaybackAlarmListBinding;
import com.bravavio.ac18pro.module.home.fragment.alarm_msg.bean.AlarmRspData;
import com.framework.common_lib.adapter.BaseVDBAdapter;
import com.framework.common_lib.util.LogUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class AlarmMsgAdapter extends BaseVDBAdapter<ItemOfPlaybackAlarmListBinding> {
    private List<AlarmRspData.DataDTO> mDataSet = new ArrayList<>();
    private IOnItemClick iOnItemClick;
    /**
     * A single formatter is made in the constructor and reused for every row bound by this
     * adapter.
     */
    private SimpleDateFormat dateFormat;

    public AlarmMsgAdapter() {
        dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    }

    @Override
    protected int getItemContentViewId() {
        return R.layout.item_of_playback_alarm_list;
    }

    @Override
    protected void onBindView2Holder(ItemOfPlaybackAlarmListBinding item, final int position) {
        AlarmRspData.DataDTO dataDTO = mDataSet.get(position);
        item.tvTime.setText(dateFormat.format(dataDTO.getGmtCreate()) + "");
        // The listener captures this bind's position and record; with no callback registered, a
        // click does nothing.
        item.llMsgWarningItem.setOnClickListener((view) -> {
            if (iOnItemClick != null) {
                iOnItemClick.onItemClick(view, position, dataDTO);
            }
        });
        item.tvStatus.setText(dataDTO.getTitle());
        // A record whose picture URL is null or empty shows a fixed resource image instead of a
        // remote one.
        if (TextUtils.isEmpty(dataDTO.getPicUrl())) {
            item.ivCatchPic.setImageURI(
                    "res:///2131231005"
            );
        } else {
            item.ivCatchPic.setImageURI(
                    Uri.parse(dataDTO.getPicUrl())
            );
        }
    }

    @Override
    public int getItemCount() {
        return mDataSet.size();
    }

    /**
     * Returns the backing list itself, so a caller that changes it must notify the adapter on its
     * own.
     */
    public List<AlarmRspData.DataDTO> getData() {
        return mDataSet;
    }

    public void setData(List<AlarmRspData.DataDTO> datas) {
        // Cleared before the null check, so passing null empties the list, and the view is told
        // in either case.
        mDataSet.clear();

        if (datas != null) {
            mDataSet.addAll(datas);
            LogUtils.dTag(
                    "alarm",
                    "data set:" + mDataSet
            );
        }
        notifyDataSetChanged();
    }

    /**
     * Appends after the existing rows; a null page leaves both the list and the view untouched,
     * unlike setData.
     */
    public void loadMoreData(List<AlarmRspData.DataDTO> datas) {
        if (datas != null) {
            mDataSet.addAll(datas);
            notifyDataSetChanged();
        }
    }

    public void loadOneData(AlarmRspData.DataDTO data) {
        // Inserts at index 0 so the newest record appears first; null is ignored without a
        // refresh.
        if (data != null) {
            mDataSet.add(0, data);
            notifyDataSetChanged();
        }
    }

    public void setOnItemClick(IOnItemClick iOnItemClick) {
        this.iOnItemClick = iOnItemClick;
    }

    public interface IOnItemClick {
        void onItemClick(View view, int position, AlarmRspData.DataDTO data);
    }

}
