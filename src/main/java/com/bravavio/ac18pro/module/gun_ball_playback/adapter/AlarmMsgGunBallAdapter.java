package com.bravavio.ac18pro.module.gun_ball_playback.adapter;

import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import com.bravavio.ac18pro.R;
import com.bravavio.ac18pro.databinding.ItemOfPlaybackGunBallAlarmListBinding;
import com.bravavio.ac18pro.module.home.fragment.alarm_msg.bean.AlarmRspData;
import com.framework.common_lib.adapter.BaseVDBAdapter;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Alarm messages beside the two-lens (gun-ball) playback, as a timeline: each row shows the
 * alarm's title, the lens (device) it came from, its time and picture; the line above the first
 * dot and below the last one are hidden. A tap hands the row's message to the listener, for the
 * screen to seek to it.
 */
public class AlarmMsgGunBallAdapter extends BaseVDBAdapter<ItemOfPlaybackGunBallAlarmListBinding> {

    private final List<AlarmRspData.DataDTO> mDataSet = new ArrayList<>();
    /**
     * The pattern uses the device's default locale. gmtCreate is in milliseconds.
     */
    private final SimpleDateFormat mDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
    private IOnItemClick iOnItemClick;

    @Override
    protected int getItemContentViewId() {
        return R.layout.item_of_playback_gun_ball_alarm_list;
    }

    @Override
    protected void onBindView2Holder(ItemOfPlaybackGunBallAlarmListBinding item, final int position) {
        AlarmRspData.DataDTO dataDTO = mDataSet.get(position);
        // The first row hides the line above its dot and the last row the line below, so a single
        // row hides both.
        item.ivLineTop.setVisibility(position == 0 ? View.INVISIBLE : View.VISIBLE);
        item.ivLineBottom.setVisibility(position == mDataSet.size() - 1 ? View.INVISIBLE : View.VISIBLE);
        item.tvStatus.setText(dataDTO.getTitle());
        // A null nick name or time shows as empty text rather than "null". The null check also
        // keeps format from receiving null.
        item.tvFrom.setText(dataDTO.getNickName() == null ? "" : dataDTO.getNickName());
        item.tvTime.setText(dataDTO.getGmtCreate() == null ? "" : mDateFormat.format(dataDTO.getGmtCreate()));
        if (TextUtils.isEmpty(dataDTO.getPicUrl())) {
            item.ivCatchPic.setImageURI(Uri.parse("res:///" + R.drawable.alarm_msg_no_picture));
        } else {
            item.ivCatchPic.setImageURI(Uri.parse(dataDTO.getPicUrl()));
        }
        // position is captured at bind time. setData and loadMoreData both rebind every row, so it
        // stays in step with mDataSet.
        item.llMsgWarningItem.setOnClickListener(view -> {
            if (iOnItemClick != null) {
                iOnItemClick.onItemClick(view, position, dataDTO);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mDataSet.size();
    }

    /** Replaces the list; null empties it. */
    public void setData(List<AlarmRspData.DataDTO> datas) {
        mDataSet.clear();
        if (datas != null) {
            mDataSet.addAll(datas);
        }
        notifyDataSetChanged();
    }

    /** Appends the next page. */
    public void loadMoreData(List<AlarmRspData.DataDTO> datas) {
        // A null or empty page changes nothing and triggers no refresh.
        if (datas != null && !datas.isEmpty()) {
            mDataSet.addAll(datas);
            // A full rebind also refreshes the old last row, whose bottom line must now show
            // because rows follow it.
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
