/*
 * Binds alarm-message records into list rows and routes taps on a row to an image preview or to
 * playback. Each row shows a title, a formatted time, a "from" source name and a captured picture.
 * All rows read from one adapter-owned list: setData replaces it, loadMoreData appends to it and
 * loadOneData prepends to it, and each change is followed by a full refresh. Tapping the picture
 * plays a scale animation, loads the image through Glide and shows it in a photo dialog. Tapping
 * the row looks up the alarm's device in the global registry and opens gun-ball or normal playback
 * at the alarm's creation time, after parsing a channel number from the body for NVR alarms.
 */
package com.bravavio.ac18pro.module.home.fragment.alarm_msg.adapter;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.bravavio.ac18pro.R;
import com.bravavio.ac18pro.bean.device.CommonDevice;
import com.bravavio.ac18pro.databinding.ItemMsgWarningBinding;
import com.bravavio.ac18pro.global_data.GlobalVariable;
import com.bravavio.ac18pro.module.gun_ball_playback.PlayBackGunBallActivity;
import com.bravavio.ac18pro.module.home.fragment.alarm_msg.bean.AlarmRspData;
import com.bravavio.ac18pro.module.playback_player.PlaybackPlayerActivity2;
import com.bravavio.ac18pro.util.LittleScaleAnimationUtil;
import com.bravavio.ac18pro.view.dialog.DialogUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.framework.common_lib.adapter.BaseVDBAdapter;
import com.framework.common_lib.util.LogUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class WarningMsgAdapter extends BaseVDBAdapter<ItemMsgWarningBinding> {

    public static final String TAG = WarningMsgAdapter.class.getSimpleName();

    /**
     * This is the only backing list for binding and counting. The update methods change it in
     * place and never swap the reference, so a list obtained from getData sees later updates.
     */
    private List<AlarmRspData.DataDTO> mDataSet = new ArrayList<>();
    /**
     * Formats each row's creation time as year-month-day with a 24-hour clock, in the default time
     * zone.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    private FragmentActivity activity;

    public WarningMsgAdapter(FragmentActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    protected int getItemContentViewId() {
        return R.layout.item_msg_warning;
    }

    @Override
    protected void onBindView2Holder(ItemMsgWarningBinding binding, int position) {
        // The listeners set below capture this record and binding, so each bind replaces them and
        // a recycled row's clicks act on the record it currently shows.
        AlarmRspData.DataDTO dataDTO = mDataSet.get(position);
        //标题
        binding.tvDetectTitle.setText("" + dataDTO.getTitle());
        //时间
        binding.tvTime.setText("" + dateFormat.format(dataDTO.getGmtCreate()));
        //来自 xxx
        if (dataDTO.isNvr()) {
            // An NVR alarm that is not gun-ball names the channel parsed from its body; every
            // other alarm uses the extension data's nickname.
            if (dataDTO.isGunBall()) {
                //枪球联动,获取扩展字段中的昵称即可
                binding.tvDetectDeviceName.setText("来自 " + dataDTO.getExtData().getNickName());
            } else {
                String channelName = getChannelName(dataDTO, dataDTO.getBody());
                binding.tvDetectDeviceName.setText("来自 " + channelName);
            }
        } else {
            binding.tvDetectDeviceName.setText("来自 " + dataDTO.getExtData().getNickName());
        }
        //显示捕捉到的图片
        if (TextUtils.isEmpty(dataDTO.getPicUrl())) {
            // With no picture URL a fixed local resource URI is set, so a recycled row never keeps
            // the previous record's image.
            Uri uri = Uri.parse("res:///2131623976");
            binding.ivCatchPic.setImageURI(uri);
        } else {
            binding.ivCatchPic.setImageURI(Uri.parse(dataDTO.getPicUrl()));
        }

        // Options for the tap-to-preview load use fit-center scaling and skip the disk cache.
        RequestOptions options = new RequestOptions().fitCenter();
        options.diskCacheStrategy(DiskCacheStrategy.NONE);

        //设置点击事件
        binding.ivCatchPic.setOnClickListener(v -> {
            // The Glide load runs in the callback passed to the 300 ms, 1.14x scale animation. The
            // dialog opens only once the bitmap is ready, and SimpleTarget shows nothing if the
            // load fails.
            LittleScaleAnimationUtil.animate(v, 300L, 1.14f, view -> {
                Glide.with(v.getContext())
                        .asBitmap()
                        .apply(options)
                        .load(dataDTO.getPicUrl())
                        .into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                Dialog photoViewDialog =
                                        DialogUtils.createPhotoViewDialog(binding.getRoot().getContext(), resource);
                                photoViewDialog.show();
                            }
                        });
            });
        });

        //点击item根布局打开回放页面
        binding.llItemLeftRootView.setOnClickListener(v -> {
            LogUtils.dTag(TAG, "item click...");
            // True for non-NVR alarms and for gun-ball alarms, so only plain NVR alarms take the
            // channel path in the else branch.
            if (!(dataDTO.isNvr() && !dataDTO.isGunBall())) {
                //处理 非NVR 或枪球联动 逻辑
                CommonDevice myCommonDevice = GlobalVariable.getDeviceByIotId(dataDTO.getIotId());
                if (myCommonDevice != null) {
                    // A gun-ball sub device opens linked playback with the main device found by
                    // its main IoT id, titled with the sub device's own nickname.
                    if (myCommonDevice.isGunBallSubDevice()) {
                        //枪球联动子设备
                        CommonDevice mainDevice =
                                GlobalVariable.getMainDeviceByIotId(myCommonDevice.getMainDeviceIotId());
                        PlayBackGunBallActivity.startActivity(
                                activity,
                                myCommonDevice.getNickName(),
                                mainDevice,
                                dataDTO.getGmtCreate());
                    } else {
                        //不是联动设备，就打开普通的回放页面
                        PlaybackPlayerActivity2.startActivity(
                                activity,
                                myCommonDevice.getNickName(),
                                myCommonDevice,
                                dataDTO.getGmtCreate());
                    }
                } else {
                    // Shown when no registry device has the alarm's IoT id.
                    Toast.makeText(activity, "暂查询不到此设备", Toast.LENGTH_SHORT).show();
                }
            } else {
                //处理 NVR 逻辑
                String channelName = getChannelName(dataDTO, dataDTO.getBody());
                // For a body of "[CH3] motion", the channel name is "[CH3]" and the channel number
                // is 3. Each registry device with the alarm's IoT id has its channel list scanned
                // for channel 3, and the first match opens playback.
                try {
                    int channelNumber = getChannelNumber(channelName);
                    LogUtils.dTag(TAG, "channelNumber:" + channelNumber);
                    for (int i = 0; i < GlobalVariable.sAllDevices.size(); i++) {
                        CommonDevice device = GlobalVariable.sAllDevices.get(i);
                        if (device.getIotId().equals(dataDTO.getIotId())) {
                            ArrayList<CommonDevice> channelList = device.getChannelList();
                            if (channelList != null) {
                                for (int i1 = 0; i1 < channelList.size(); i1++) {
                                    CommonDevice deviceChild = channelList.get(i1);
                                    if (deviceChild.getChannelNumber() == channelNumber) {
                                        PlaybackPlayerActivity2.startActivity(
                                                activity,
                                                deviceChild.getNickName(),
                                                deviceChild,
                                                dataDTO.getGmtCreate());
                                        // This break leaves only the channel loop, so the outer
                                        // loop continues over the remaining devices.
                                        break;
                                    }
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    // Catches parse failures from getChannelNumber and shows a channel-error
                    // toast. A matching device with no matching channel opens nothing and shows no
                    // message.
                    Toast.makeText(activity, "通道获取异常", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Returns the body's first space-separated token. An empty body falls back to the extension
     * nickname, and a body that starts with a space is returned whole.
     */
    private String getChannelName(AlarmRspData.DataDTO dataDTO, String body) {
        LogUtils.dTag(TAG, "body:" + body);
        if (TextUtils.isEmpty(body)) {
            return dataDTO.getExtData().getNickName();
        }
        String[] s = body.split(" ");
        if (TextUtils.isEmpty(s[0])) {
            return body;
        }
        return s[0];
    }

    /**
     * Takes the text between the first '[' and the first ']', removes every "CH", trims it and
     * parses it, so "[CH 12]" gives 12. Without a ']' substring throws, and non-digit text throws
     * NumberFormatException.
     */
    private int getChannelNumber(String body) {
        String ch = body.substring(body.indexOf("[") + 1, body.indexOf("]")).replaceAll("CH", "");
        String trim = ch.trim();
        int parseInt = Integer.parseInt(trim);
        return parseInt;
    }

    @Override
    public int getItemCount() {
        return mDataSet.size();
    }

    /**
     * Returns the live list, not a copy, so rows reflect edits made through it only after a notify
     * call.
     */
    public List<AlarmRspData.DataDTO> getData() {
        return mDataSet;
    }

    /**
     * Clears the list even when dataSet is null, and notifies the view in either case.
     */
    public void setData(List<AlarmRspData.DataDTO> dataSet) {
        mDataSet.clear();
        if (dataSet != null) {
            mDataSet.addAll(dataSet);
        }
        notifyDataSetChanged();
    }

    /**
     * A null batch is ignored and triggers no refresh.
     */
    public void loadMoreData(List<AlarmRspData.DataDTO> dataSet) {
        if (dataSet != null) {
            mDataSet.addAll(dataSet);
            notifyDataSetChanged();
        }
    }

    /**
     * Puts the newest record at position 0, the top of the list, then refreshes every row.
     */
    public void loadOneData(AlarmRspData.DataDTO data) {
        if (data != null) {
            mDataSet.add(0, data);
            notifyDataSetChanged();
        }
    }
}
