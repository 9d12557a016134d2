/*
 * Shows the monitor screen's device list as a RecyclerView, with one card layout for each of five
 * device kinds: large or small single cameras, NVR recorders, and large or small two-lens gun-ball
 * devices. The view type comes from each CommonDevice, which picks the layout inflated in
 * onCreateViewHolder and the bind method called in onBindViewHolder. Each bind method reads
 * thumbnails from VideoThumbCache and sets status, network, cloud and ownership indicators. It
 * also wires click listeners that start activities or call the optional ISafeSet and IMoreSetting
 * callbacks. NVR cards build their channel grid by hand, and toggling a card's fold flag rebinds
 * the whole list. setData replaces the contents.
 */
package com.bravavio.ac18pro.module.home.fragment.monitor.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.widget.TextViewCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.bravavio.ac18pro.R;
import com.bravavio.ac18pro.bean.device.CommonDevice;
import com.bravavio.ac18pro.databinding.ItemDeviceBigBinding;
import com.bravavio.ac18pro.databinding.ItemDeviceGunBallBigBinding;
import com.bravavio.ac18pro.databinding.ItemDeviceGunBallSmallBinding;
import com.bravavio.ac18pro.databinding.ItemDeviceNvrBinding;
import com.bravavio.ac18pro.databinding.ItemDeviceSmallBinding;
import com.bravavio.ac18pro.global_data.GlobalVariable;
import com.bravavio.ac18pro.module.gun_ball_live.GunBallActivity;
import com.bravavio.ac18pro.module.live_player.LivePlayerActivity;
import com.bravavio.ac18pro.module.nvr_info.NvrInfoActivity;
import com.bravavio.ac18pro.module.nvr_safe_set.NvrSafeSetActivity;
import com.bravavio.ac18pro.module.playback_player.PlaybackPlayerActivity2;
import com.bravavio.ac18pro.module.share_device.DeviceShareActivity;
import com.bravavio.ac18pro.module.video_camera_set.VideoCameraSetActivity;
import com.bravavio.ac18pro.util.net.AppNetUtil;
import com.bravavio.ac18pro.util.video_thumb.VideoThumbCache;
import com.bravavio.ac18pro.view.textview.CornerLabelView;
import com.framework.common_lib.util.LogUtils;
import com.framework.common_lib.util.ScreenUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * View holders are static nested classes that keep their data-binding object, and the bind methods
 * read that field directly to reach the card's child views.
 */
public class MonitorAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Tag for the bind trace logs written by the bind methods.
     */
    public static final String TAG = MonitorAdapter.class.getSimpleName();
    /**
     * Never reassigned: setData clears and refills this same list. getData hands it out directly,
     * so a caller that edits the returned list changes what the adapter shows without any notify
     * call.
     */
    private List<CommonDevice> mDataSet = new ArrayList<>();
    /**
     * Optional callback for the NVR "more" button. While it is null, clicks on that button do
     * nothing.
     */
    private IMoreSetting iMoreSetting;
    /**
     * Optional callback for the safe button on camera and gun-ball cards. Click listeners read
     * this field when clicked, so a value set after binding still takes effect.
     */
    private ISafeSet iSafeSet;
    /**
     * Rewritten on every NVR bind from the current screen width, so it only holds the width
     * computed by the most recent NVR card.
     */
    private int nvrItemViewWidth;
    /**
     * Used for resources, inflation, toasts and starting activities. bindNvrData casts it to
     * Activity, so NVR rows can only be bound when this is an Activity.
     */
    private Context context;

    @Override
    public int getItemViewType(int position) {
        // The type comes from the device object itself, so a device must report the same value
        // when its holder is created and when it is bound, or the cast in onBindViewHolder fails.
        CommonDevice commonDevice = mDataSet.get(position);
        return commonDevice.getItemViewType();
    }

    /**
     * The context is kept for the adapter's lifetime and serves every row.
     */
    public MonitorAdapter(Context context) {
        this.context = context;
    }

    /**
     * Inflates one of five data-binding layouts with attachToRoot false, because RecyclerView
     * attaches the item view itself. Each holder keeps its binding for the bind methods.
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == CommonDevice.VIEW_TYPE_IPC_BIG) { /* IPC, large */
            ItemDeviceBigBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_device_big, parent, false);
            IpcBigViewHolder ipcBigViewHolder = new IpcBigViewHolder(binding);
            return ipcBigViewHolder;
        } else if (viewType == CommonDevice.VIEW_TYPE_IPC_SMALL) { /* IPC, small */
            ItemDeviceSmallBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_device_small, parent, false);
            IpcSmallViewHolder ipcSmallViewHolder = new IpcSmallViewHolder(binding);
            return ipcSmallViewHolder;
        } else if (viewType == CommonDevice.VIEW_TYPE_NVR) { /* NVR */
            ItemDeviceNvrBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_device_nvr, parent, false);
            NvrViewHolder nvrViewHolder = new NvrViewHolder(binding);
            return nvrViewHolder;
        } else if (viewType == CommonDevice.VIEW_TYPE_GUN_BALL_SMALL) { /* gun-ball, small */
            ItemDeviceGunBallSmallBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_device_gun_ball_small, parent, false);
            GunBallSmallViewHolder gunballSmallViewHolder = new GunBallSmallViewHolder(binding);
            return gunballSmallViewHolder;
        } else if (viewType == CommonDevice.VIEW_TYPE_GUN_BALL_BIG) { /* gun-ball, large */
            ItemDeviceGunBallBigBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_device_gun_ball_big, parent, false);
            GunBallBigViewHolder gunBallBigViewHolder = new GunBallBigViewHolder(binding);
            return gunBallBigViewHolder;
        }
        return null;
    }

    /**
     * Dispatches on the literal values 0 to 4. Each cast succeeds only if the literal matches the
     * CommonDevice constant that onCreateViewHolder used to build a holder of that class.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        CommonDevice commonDevice = mDataSet.get(position);
        int itemViewType = commonDevice.getItemViewType();
        if (itemViewType == 0) {
            IpcBigViewHolder ipcBigViewHolder = (IpcBigViewHolder) holder;
            bindIpcBigData(commonDevice, ipcBigViewHolder);
        } else if (itemViewType == 1) {
            IpcSmallViewHolder ipcSmallViewHolder = (IpcSmallViewHolder) holder;
            bindIpcSmallData(commonDevice, ipcSmallViewHolder);
        } else if (itemViewType == 2) {
            NvrViewHolder nvrViewHolder = (NvrViewHolder) holder;
            // Only the NVR binder receives the adapter position. It passes it to the "more"
            // callback and uses it to look the device up again in the data list.
            bindNvrData(position, commonDevice, nvrViewHolder);
        } else if (itemViewType == 3) {
            GunBallSmallViewHolder gunBallSmallViewHolder = (GunBallSmallViewHolder) holder;
            if (commonDevice != null) {
                bindGunBallSmallData(commonDevice, gunBallSmallViewHolder);
            }
        } else if (itemViewType == 4) {
            GunBallBigViewHolder gunBallBigViewHolder = (GunBallBigViewHolder) holder;
            if (commonDevice != null) {
                bindGunBallBigData(commonDevice, gunBallBigViewHolder);
            }
        }
    }

    private void bindGunBallSmallData(CommonDevice commonDevice, GunBallSmallViewHolder gunBallSmallViewHolder) {
        // Binds a small gun-ball card. Thumbnails need exactly two channels. With a null list or
        // any other size both image slots show the empty placeholder and the rest is still bound.
        ItemDeviceGunBallSmallBinding binding = gunBallSmallViewHolder.binding;
        // For example, a list of three channels fails the size check, so both image slots fall
        // back to the placeholder.
        boolean hasTwoChannels = commonDevice.getChannelList() != null
                && commonDevice.getChannelList().size() == 2;
        CommonDevice channel1 = hasTwoChannels ? commonDevice.getChannelList().get(0) : null;
        CommonDevice channel2 = hasTwoChannels ? commonDevice.getChannelList().get(1) : null;
        File thumbFile1 = channel1 != null ? VideoThumbCache.getThumbFile(channel1.getIotId()) : null;
        File thumbFile2 = channel2 != null ? VideoThumbCache.getThumbFile(channel2.getIotId()) : null;
        // The slots are crossed: the second channel's thumbnail goes into the first slot and the
        // first channel's into the second. A missing file falls back to the placeholder drawable.
        if (thumbFile2 != null && thumbFile2.exists()) {
            binding.draweeViewShotScreenShow1.setImageDrawable(VideoThumbCache.path2Drawable(context, thumbFile2));
        } else {
            binding.draweeViewShotScreenShow1.setImageDrawable(context.getResources().getDrawable(R.drawable.empty_list));
        }
        if (thumbFile1 != null && thumbFile1.exists()) {
            binding.draweeViewShotScreenShow2.setImageDrawable(VideoThumbCache.path2Drawable(context, thumbFile1));
        } else {
            binding.draweeViewShotScreenShow2.setImageDrawable(context.getResources().getDrawable(R.drawable.empty_list));
        }
        // The mobile-network button appears only for 4G devices. Its click opens the data-plan
        // screen through AppNetUtil.
        if (commonDevice.isIs4GDevice()) {
            binding.tvMobileNet.setVisibility(View.VISIBLE);
        } else {
            binding.tvMobileNet.setVisibility(View.GONE);
        }
        // The cloud button needs both cloud support and owned == 1. A shared device (owned 0)
        // never shows it, even when it supports cloud.
        if (commonDevice.isSupportCloud() && commonDevice.getOwned() == 1) {
            binding.tvMonitorDeviceCloud.setVisibility(View.VISIBLE);
        } else {
            binding.tvMonitorDeviceCloud.setVisibility(View.GONE);
        }
        // The tint is set whether or not the button is visible, so it is already correct if a
        // later bind makes the button visible.
        if (commonDevice.isEnableCloud()) {
            TextViewCompat.setCompoundDrawableTintList(binding.tvMonitorDeviceCloud, ColorStateList.valueOf(context.getResources().getColor(R.color.title_text_color)));
        } else {
            TextViewCompat.setCompoundDrawableTintList(binding.tvMonitorDeviceCloud, ColorStateList.valueOf(context.getResources().getColor(R.color.gray_13)));
        }
        // Every listener is set again on each bind and captures this bind's device, so a recycled
        // holder never acts on the device it showed before.
        binding.tvMobileNet.setOnClickListener(v -> {
            AppNetUtil.startMobileNet(context,commonDevice);
        });
        binding.tvMonitorDeviceCloud.setOnClickListener(v -> {
            // isEnableCloud is read when the button is clicked. With cloud enabled it opens
            // playback with an empty string as the first argument; otherwise it opens the cloud
            // purchase flow.
            if (commonDevice.isEnableCloud()) {
                PlaybackPlayerActivity2.startActivity(context, "", commonDevice);
            } else {
                AppNetUtil.startBuyCloud(context, commonDevice);
            }
        });
        int status = commonDevice.getStatus();
        // The overlays are hidden first because holders are recycled. Without this reset, an
        // offline card's overlay would stay on the online device that next reuses the holder.
        binding.llDeviceOffline.setVisibility(View.GONE);
        binding.tvTipsCheckNet.setVisibility(View.GONE);
        binding.ivPlayerIcon.setVisibility(View.GONE);
        // Only status 1 counts as online. Every other status value takes the offline branch.
        if (status == 1) {
            binding.ivPlayerIcon.setVisibility(View.VISIBLE);
            // Monitoring mode 0 tints the safe icon with the title colour. Mode 1 and any other
            // value tint it gray, and an offline device is always gray.
            if (commonDevice.getMonitoringMode() == 0) {
                TextViewCompat.setCompoundDrawableTintList(binding.ivSafe, ColorStateList.valueOf(context.getResources().getColor(R.color.title_text_color)));
            } else if (commonDevice.getMonitoringMode() == 1) {
                TextViewCompat.setCompoundDrawableTintList(binding.ivSafe, ColorStateList.valueOf(context.getResources().getColor(R.color.gray_13)));
            } else {
                TextViewCompat.setCompoundDrawableTintList(binding.ivSafe, ColorStateList.valueOf(context.getResources().getColor(R.color.gray_13)));
            }
            // The corner label behind the state text uses the title colour when online and gray
            // when offline.
            binding.tvDeviceState.setBgColor(binding.getRoot().getContext().getResources().getColor(R.color.title_text_color));
        } else {
            binding.tvDeviceState.setBgColor(binding.getRoot().getContext().getResources().getColor(R.color.gray_13));
            binding.llDeviceOffline.setVisibility(View.VISIBLE);
            binding.tvTipsCheckNet.setVisibility(View.VISIBLE);
            TextViewCompat.setCompoundDrawableTintList(binding.ivSafe, ColorStateList.valueOf(context.getResources().getColor(R.color.gray_13)));
        }

        // Only network types 0, 1 and 2 set an icon. Any other value leaves whatever background
        // the recycled view already had.
        int networkType = commonDevice.getNetworkType();
        if (networkType == 0) { // 有线网络
            if (status == 1) { // 在线
                binding.tvNetState.setBackgroundResource(R.mipmap.ipc_online);
            } else {  // 离线
                binding.tvNetState.setBackgroundResource(R.mipmap.ipc_offline);
            }
        } else if (networkType == 1) { // wifi
            if (status == 1) { // 在线
                binding.tvNetState.setBackgroundResource(R.mipmap.wifi_online_4);
            } else {  // 离线
                binding.tvNetState.setBackgroundResource(R.mipmap.wifi_offline);
            }
        } else if (networkType == 2) { // 4G
            if (status == 1) { // 在线
                binding.tvNetState.setBackgroundResource(R.mipmap.g4_online_5);
            } else {  // 离线
                binding.tvNetState.setBackgroundResource(R.mipmap.g4_offline);
            }
        }
        // owned == 0 marks a device shared with this user: the shared label is shown and the share
        // button is hidden. Any other value shows the share button.
        if (commonDevice.getOwned() == 0) {
            binding.tvIsUserShare.setVisibility(View.VISIBLE);
            binding.btnShareImg.setVisibility(View.GONE);
        } else {
            binding.tvIsUserShare.setVisibility(View.GONE);
            binding.btnShareImg.setVisibility(View.VISIBLE);
        }
        // The empty-string concatenation turns the returned value into a String. A null result
        // would appear as the text "null".
        binding.tvDeviceState.setText("" + commonDevice.getStatusString(status));
        binding.tvDeviceName.setText(commonDevice.getNickName());
        // Only the first image slot gets a click listener in this method, and it opens the
        // gun-ball live screen for the whole device rather than for one channel.
        binding.draweeViewShotScreenShow1.setOnClickListener(v -> {
            GunBallActivity.startActivity(context, commonDevice);
        });
        binding.btnShareImg.setOnClickListener(v -> {
            // The device travels under the extra key "device". That putExtra call compiles only
            // because CommonDevice is Serializable or Parcelable.
            Intent intent = new Intent(binding.getRoot().getContext(), DeviceShareActivity.class);
            intent.putExtra("device", commonDevice);
            binding.getRoot().getContext().startActivity(intent);
        });
        binding.tvMonitorDeviceSet.setOnClickListener(v -> {
            // The local variable shadows the field and uses the clicked view's own context to
            // start the settings screen.
            Context context = binding.tvMonitorDeviceSet.getContext();
            VideoCameraSetActivity.startActivity(context, commonDevice);
        });
        binding.ivSafe.setOnClickListener(v -> {
            // The callback receives the clicked view and the device. If no callback is registered,
            // the click is ignored.
            if (iSafeSet != null) {
                iSafeSet.onSafeSet(v, commonDevice);
            }
        });
    }

    private void bindGunBallBigData(CommonDevice commonDevice, GunBallBigViewHolder gunBallBigViewHolder) {
        // Same layout rules as bindGunBallSmallData: thumbnails need exactly two channels, and they
        // are crossed over. This variant has no check-network tip to reset.
        ItemDeviceGunBallBigBinding binding = gunBallBigViewHolder.binding;

        boolean hasTwoChannels = commonDevice.getChannelList() != null
                && commonDevice.getChannelList().size() == 2;
        // Index 0 and index 1 feed the second and first image slots respectively (see below).
        CommonDevice channel1 = hasTwoChannels ? commonDevice.getChannelList().get(0) : null;
        CommonDevice channel2 = hasTwoChannels ? commonDevice.getChannelList().get(1) : null;
        File thumbFile1 = channel1 != null ? VideoThumbCache.getThumbFile(channel1.getIotId()) : null;
        File thumbFile2 = channel2 != null ? VideoThumbCache.getThumbFile(channel2.getIotId()) : null;
        if (thumbFile2 != null && thumbFile2.exists()) {
            binding.draweeViewShotScreenShow1.setImageDrawable(VideoThumbCache.path2Drawable(context, thumbFile2));
        } else {
            binding.draweeViewShotScreenShow1.setImageDrawable(context.getResources().getDrawable(R.drawable.empty_list));
        }
        if (thumbFile1 != null && thumbFile1.exists()) {
            binding.draweeViewShotScreenShow2.setImageDrawable(VideoThumbCache.path2Drawable(context, thumbFile1));
        } else {
            binding.draweeViewShotScreenShow2.setImageDrawable(context.getResources().getDrawable(R.drawable.empty_list));
        }
        // Same visibility and tint rules as the small gun-ball card for the 4G and cloud buttons.
        if (commonDevice.isIs4GDevice()) {
            binding.tvMobileNet.setVisibility(View.VISIBLE);
        } else {
            binding.tvMobileNet.setVisibility(View.GONE);
        }
        if (commonDevice.isSupportCloud() && commonDevice.getOwned() == 1) {
            binding.tvMonitorDeviceCloud.setVisibility(View.VISIBLE);
        } else {
            binding.tvMonitorDeviceCloud.setVisibility(View.GONE);
        }
        if (commonDevice.isEnableCloud()) {
            TextViewCompat.setCompoundDrawableTintList(binding.tvMonitorDeviceCloud, ColorStateList.valueOf(context.getResources().getColor(R.color.title_text_color)));
        } else {
            TextViewCompat.setCompoundDrawableTintList(binding.tvMonitorDeviceCloud, ColorStateList.valueOf(context.getResources().getColor(R.color.gray_13)));
        }
        binding.tvMobileNet.setOnClickListener(v -> {
            AppNetUtil.startMobileNet(context,commonDevice);
        });
        binding.tvMonitorDeviceCloud.setOnClickListener(v -> {
            if (commonDevice.isEnableCloud()) {
                PlaybackPlayerActivity2.startActivity(context, "", commonDevice);
            } else {
                AppNetUtil.startBuyCloud(context, commonDevice);
            }
        });
        // Only the offline overlay and player icon are reset here, because this layout is not
        // bound with a check-network tip.
        int status = commonDevice.getStatus();
        binding.llDeviceOffline.setVisibility(View.GONE);
        binding.ivPlayerIcon.setVisibility(View.GONE);
        if (status == 1) {
            binding.ivPlayerIcon.setVisibility(View.VISIBLE);
            if (commonDevice.getMonitoringMode() == 0) {
                TextViewCompat.setCompoundDrawableTintList(binding.ivSafe, ColorStateList.valueOf(context.getResources().getColor(R.color.title_text_color)));
            } else if (commonDevice.getMonitoringMode() == 1) {
                TextViewCompat.setCompoundDrawableTintList(binding.ivSafe, ColorStateList.valueOf(context.getResources().getColor(R.color.gray_13)));
            } else {
                TextViewCompat.setCompoundDrawableTintList(binding.ivSafe, ColorStateList.valueOf(context.getResources().getColor(R.color.gray_13)));
            }
            binding.tvDeviceState.setBgColor(binding.getRoot().getContext().getResources().getColor(R.color.title_text_color));
        } else {
            binding.tvDeviceState.setBgColor(binding.getRoot().getContext().getResources().getColor(R.color.gray_13));
            binding.llDeviceOffline.setVisibility(View.VISIBLE);
            TextViewCompat.setCompoundDrawableTintList(binding.ivSafe, ColorStateList.valueOf(context.getResources().getColor(R.color.gray_13)));
        }
        int networkType = commonDevice.getNetworkType();
        // Read from getStatus again, so the network icon uses the same online test as the status
        // label above.
        int netStatus = commonDevice.getStatus();
        if (networkType == 0) { // 有线网络
            if (netStatus == 1) { // 在线
                binding.tvNetState.setBackgroundResource(R.mipmap.ipc_online);
            } else {  // 离线
                binding.tvNetState.setBackgroundResource(R.mipmap.ipc_offline);
            }
        } else if (networkType == 1) { // wifi
            if (netStatus == 1) { // 在线
                binding.tvNetState.setBackgroundResource(R.mipmap.wifi_online_4);
            } else {  // 离线
                binding.tvNetState.setBackgroundResource(R.mipmap.wifi_offline);
            }
        } else if (networkType == 2) { // 4G
            if (netStatus == 1) { // 在线
                binding.tvNetState.setBackgroundResource(R.mipmap.g4_online_5);
            } else {  // 离线
                binding.tvNetState.setBackgroundResource(R.mipmap.g4_offline);
            }
        }
        if (commonDevice.getOwned() == 0) {
            binding.tvIsUserShare.setVisibility(View.VISIBLE);
            binding.btnShareImg.setVisibility(View.GONE);
        } else {
            binding.tvIsUserShare.setVisibility(View.GONE);
            binding.btnShareImg.setVisibility(View.VISIBLE);
        }
        binding.tvDeviceState.setText("" + commonDevice.getStatusString(status));
        binding.tvDeviceName.setText(commonDevice.getNickName());
        // As in the small card, only the first image slot launches the gun-ball live screen.
        binding.draweeViewShotScreenShow1.setOnClickListener(v -> {
            GunBallActivity.startActivity(context, commonDevice);
        });
        binding.btnShareImg.setOnClickListener(v -> {
            Intent intent = new Intent(binding.getRoot().getContext(), DeviceShareActivity.class);
            intent.putExtra("device", commonDevice);
            binding.getRoot().getContext().startActivity(intent);
        });
        binding.tvMonitorDeviceSet.setOnClickListener(v -> {
            Context context = binding.tvMonitorDeviceSet.getContext();
            VideoCameraSetActivity.startActivity(context, commonDevice);
        });
        binding.ivSafe.setOnClickListener(v -> {
            if (iSafeSet != null) {
                iSafeSet.onSafeSet(v, commonDevice);
            }
        });
    }


    /**
     * Draws an NVR card whose channel cells are inflated by hand into rvSubList as horizontal
     * LinearLayout rows of two cells. Row count depends on the device's fold flag and channel
     * count, and each cell shows one channel's thumbnail and state.
     */
    private void bindNvrData(int position, CommonDevice commonDevice, NvrViewHolder nvrViewHolder) {
        LogUtils.dTag(TAG, "--------bindNvrData----" + commonDevice.getNickName() + "-------------getItemViewType:" + commonDevice.getItemViewType());
        ItemDeviceNvrBinding binding = nvrViewHolder.binding;
        // Only status 1 gets the checked state icon. Every other value gets the unchecked one.
        int netStatus = commonDevice.getStatus();
        if (netStatus == 1) { // 在线
            binding.tvNetState.setBackgroundResource(R.drawable.ic_nvr_state_check);
        } else {  // 离线
            binding.tvNetState.setBackgroundResource(R.drawable.ic_nvr_state_un_check);
        }

        // getChannelCount drives the grid. Each cell indexes getChannelList by a running index, so
        // the list must hold at least this many entries, or get() throws.
        int subItemCount = commonDevice.getChannelCount();
        // Throws ClassCastException if the adapter was built with a non-Activity context.
        int screenWidth = (int) ScreenUtils.getScreenWidth((Activity) context);
        // Two cells share the width left after 10dp of side padding and a 2dp gap. If those dp
        // values come to 30 and 6 pixels on a 1080-pixel screen, each cell is (1080 - 30 - 6) / 2
        // = 522 pixels wide.
        nvrItemViewWidth = (screenWidth - ScreenUtils.dpToPx(context, 5 + 5) - ScreenUtils.dpToPx(context, 2)) / 2; /* 子item的宽度 */
        // The height keeps a 16:9 frame: 522 * 9 / 16 = 293.625, truncated to 293 pixels.
        int nvrItemViewHeight = (int) (nvrItemViewWidth * 9f / 16f); /* 子item的高度:9:16 */
        int colCount = 2; /* 一行为2个 */
        int rowCount = 0;
        // A folded card builds two rows, so it shows at most four channels whatever the count.
        if (commonDevice.isFold()) {
            rowCount = (2);/*收缩时 默认2行*/
            binding.ivIsFold.setImageResource(R.mipmap.ic_fold_check);
        } else { /*展开时*/
            if (subItemCount == 0) {
                rowCount = 0;
            } else {
                // Integer division plus one: 5 channels give 3 rows (2, 2, 1). 4 channels also
                // give 3 rows, and the third is added with no cells because the devIndex guard
                // stops filling.
                rowCount = ((subItemCount / colCount) + 1);
            }
            binding.ivIsFold.setImageResource(R.mipmap.ic_fold_un_check);
        }
        // The holder may be recycled from another NVR, so old rows are removed first. Otherwise
        // rows from each bind would pile up.
        binding.rvSubList.removeAllViews();
        // With no channels yet, a loading view and a 2x2 grid of empty placeholder cells stand in
        // for the real grid.
        if (subItemCount == 0) /* 子设备列表为空 */ {
            binding.rvSubListLoading.setVisibility(View.VISIBLE);
            for (int i = 0; i < 2; i++) {
                LinearLayout linearLayout = new LinearLayout(context);
                linearLayout.setOrientation(LinearLayout.HORIZONTAL);
                for (int j = 0; j < colCount; j++) {
                    LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(nvrItemViewWidth, nvrItemViewHeight);
                    if (j == 1) {
                        // The 2dp left margin on the second cell matches the 2dp subtracted in the
                        // width formula, so two cells plus the gap fit the row.
                        lp.leftMargin = ScreenUtils.dpToPx(context, 2);
                    }
                    // Inflated without a parent; the cell size comes from the layout params passed
                    // to addView.
                    final View nvrSubItemView = LayoutInflater.from(context).inflate(R.layout.item_device_sub, null, false);
                    ImageView simpleDraweeView = nvrSubItemView.findViewById(R.id.draweeView_shotScreenShow);
                    simpleDraweeView.setBackground(context.getResources().getDrawable(R.drawable.empty_list));
                    linearLayout.addView(nvrSubItemView, lp);
                }
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                if (i != 0) {
                    // Every row after the first gets a 2dp top gap.
                    layoutParams.topMargin = ScreenUtils.dpToPx(context, 2);
                }
                binding.rvSubList.addView(linearLayout, layoutParams);
            }
        } else {
            binding.rvSubListLoading.setVisibility(View.GONE);
        }

        // The fold flag lives on the CommonDevice object, so it survives rebinding while the same
        // object stays in the list. notifyDataSetChanged rebinds every row, not only this card.
        binding.viewOpenOther.setOnClickListener(v -> {
            if (commonDevice.isFold()) {
                commonDevice.setFold(false);
            } else {
                commonDevice.setFold(true);
            }
            notifyDataSetChanged();
        });
        binding.tvNvrMore.setOnClickListener(v -> {
            if (iMoreSetting != null) {
                // The position passed is the one captured at bind time.
                iMoreSetting.onMoreSet(v, position, commonDevice);
            }
        });
        // devIndex runs across all rows, so cells are numbered 0 to count-1 row by row. It only
        // advances when a cell is added.
        int devIndex = 0;
        for (int i = 0; i < rowCount; i++) {
            LinearLayout linearLayout = new LinearLayout(context);
            linearLayout.setOrientation(LinearLayout.HORIZONTAL);
            linearLayout.setTag(i);
            for (int j = 0; j < colCount; j++) {
                if (devIndex < subItemCount) {
                    List<CommonDevice> data = getData();
                    // When called from onBindViewHolder, this is the same element as commonDevice,
                    // since both come from mDataSet at the same position.
                    CommonDevice nvrDevice = data.get(position);
                    LogUtils.dTag("split", "---------------nvrDevice:" + nvrDevice.getIotId() + "," + nvrDevice.isNVR() +
                            "," + nvrDevice.getNickName() + "," + nvrDevice.getChannelState());
                    LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(nvrItemViewWidth, nvrItemViewHeight);
                    if (j == 1) {
                        lp.leftMargin = ScreenUtils.dpToPx(context, 2);
                    }
                    final View nvrSubItemView = LayoutInflater.from(context).inflate(R.layout.item_device_sub, null, false);
                    // The tag stores the channel index. The click handler and the lookups below
                    // read it back instead of using devIndex, which keeps changing as the loop
                    // runs.
                    nvrSubItemView.setTag(devIndex);
                    ImageView simpleDraweeView = nvrSubItemView.findViewById(R.id.draweeView_shotScreenShow);
                    simpleDraweeView.setOnClickListener(v -> {
                        // A channel with no id shows a toast and opens nothing.
                        String iotId = commonDevice.getChannelList().get((int) nvrSubItemView.getTag()).getIotId();
                        if (TextUtils.isEmpty(iotId)) {
                            Toast.makeText(context, "设备未拉取到ID,不能进行操作!", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        // The live player gets the whole channel list plus this cell's index, so
                        // it can start on the tapped channel.
                        LivePlayerActivity.startActivity(binding.getRoot().getContext(), commonDevice.getChannelList(), (int) nvrSubItemView.getTag());
                    });
                    // The thumbnail is keyed by the channel's id. A missing file leaves the
                    // placeholder drawable as background.
                    File thumbFile = VideoThumbCache.getThumbFile(commonDevice.getChannelList().get((int) nvrSubItemView.getTag()).getIotId());
                    LogUtils.dTag(VideoThumbCache.TAG, "子设备：" + commonDevice.getChannelList().get((int) nvrSubItemView.getTag()).getIotId());
                    if (thumbFile != null && thumbFile.exists()) {
                        LogUtils.dTag(VideoThumbCache.TAG, "显示：" + thumbFile.getAbsolutePath());
                        simpleDraweeView.setBackground(VideoThumbCache.path2Drawable(context, thumbFile));
                    } else {
                        simpleDraweeView.setBackground(context.getResources().getDrawable(R.drawable.empty_list));
                    }
                    LinearLayout llDeviceOffline = nvrSubItemView.findViewById(R.id.llDeviceOffline);
                    TextView tvTipsCheckNet = nvrSubItemView.findViewById(R.id.tvTipsCheckNet);
                    TextView tvSubNvrIndex = nvrSubItemView.findViewById(R.id.tvSubNvrIndex);
                    CornerLabelView tvDeviceState = nvrSubItemView.findViewById(R.id.tvDeviceState);
                    ImageView ivSafe = nvrSubItemView.findViewById(R.id.ivSafe);
                    ImageView ivPlayerIcon = nvrSubItemView.findViewById(R.id.ivPlayerIcon);
                    // This is the same channel object that the tag indexes in commonDevice's list,
                    // reached through the data list.
                    CommonDevice nvrSubDevice = data.get(position).getChannelList().get((int) nvrSubItemView.getTag());
                    tvSubNvrIndex.setText("" + nvrSubDevice.getChannelNumber());
                    int channelState = nvrSubDevice.getChannelState();
                    // All three overlays are hidden first, then the branch for the channel state
                    // turns on what it needs. Only the online state shows the player icon.
                    llDeviceOffline.setVisibility(View.GONE);
                    tvTipsCheckNet.setVisibility(View.GONE);
                    ivPlayerIcon.setVisibility(View.GONE);
                    if (channelState == 0) { /* 未添加 */
                        tvDeviceState.setText("未添加");
                        tvDeviceState.setBgColor(context.getResources().getColor(R.color.gray_13));
                        ivSafe.setImageTintList(ColorStateList.valueOf(context.getResources().getColor(R.color.gray_13)));
                        llDeviceOffline.setVisibility(View.VISIBLE);
                    } else if (channelState == 1) { /* 在线 */
                        ivPlayerIcon.setVisibility(View.VISIBLE);
                        tvDeviceState.setText("在线");
                        tvDeviceState.setBgColor(context.getResources().getColor(R.color.title_text_color));
                        // A null tint list removes earlier gray tinting, so the online icon keeps
                        // the drawable's own colours.
                        ivSafe.setImageTintList(null);
                    } else { /* 离线 */
                        tvDeviceState.setText("离线");
                        tvDeviceState.setBgColor(context.getResources().getColor(R.color.gray_13));
                        llDeviceOffline.setVisibility(View.VISIBLE);
                        tvTipsCheckNet.setVisibility(View.VISIBLE);
                        ivSafe.setImageTintList(ColorStateList.valueOf(context.getResources().getColor(R.color.gray_13)));
                    }
                    devIndex++;
                    linearLayout.addView(nvrSubItemView, lp);
                }
            }
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            if (i != 0) {
                layoutParams.topMargin = ScreenUtils.dpToPx(context, 2);
            }
            // The row is added even when no cell was placed in it, as with the third row for four
            // channels.
            binding.rvSubList.addView(linearLayout, layoutParams);
        }
        // Same ownership rule as the camera cards: owned == 0 shows the shared label and hides
        // sharing.
        if (commonDevice.getOwned() == 0) {
            binding.tvIsUserShare.setVisibility(View.VISIBLE);
            binding.btnShareImg.setVisibility(View.GONE);
        } else {
            binding.tvIsUserShare.setVisibility(View.GONE);
            binding.btnShareImg.setVisibility(View.VISIBLE);
        }
        binding.tvDeviceName.setText(commonDevice.getNickName());
        binding.btnShareImg.setOnClickListener(v -> {
            Intent intent = new Intent(binding.getRoot().getContext(), DeviceShareActivity.class);
            intent.putExtra("device", commonDevice);
            binding.getRoot().getContext().startActivity(intent);
        });
        binding.tvMonitorDeviceSet.setOnClickListener(v -> {
            Context context = binding.tvMonitorDeviceSet.getContext();
            // The NVR settings button opens the NVR info screen, not the camera settings screen
            // used by the other cards.
            NvrInfoActivity.startActivity(context,commonDevice);
        });
        binding.tvMonitorDeviceSafe.setOnClickListener(v -> {
            // isSettingsSupport is checked at click time. Without it, a toast is shown and the
            // safe-settings screen is not opened.
            if (!commonDevice.isSettingsSupport()) {
                Toast.makeText(context, "无权限执行此操作！", Toast.LENGTH_SHORT).show();
                return;
            }
            NvrSafeSetActivity.startActivity(context, commonDevice);
        });
    }

    /**
     * Binds a small single-camera card. Besides the shared status and network rules, it checks a
     * lookup of 4G card activation and can show a not-activated banner that changes what a
     * thumbnail tap does.
     */
    private void bindIpcSmallData(CommonDevice commonDevice, IpcSmallViewHolder ipcSmallViewHolder) {
        LogUtils.dTag(TAG, "--------bindNvrData----" + commonDevice.getNickName() + "-------------getItemViewType:" + commonDevice.getItemViewType());
        ItemDeviceSmallBinding binding = ipcSmallViewHolder.binding;
        // The thumbnail is looked up by the device id. A missing file leaves the placeholder
        // drawable as background.
        File thumbFile = VideoThumbCache.getThumbFile(commonDevice.getIotId());
        if (thumbFile != null && thumbFile.exists()) {
            binding.draweeViewShotScreenShow.setBackground(VideoThumbCache.path2Drawable(context, thumbFile));
        } else {
            binding.draweeViewShotScreenShow.setBackground(context.getResources().getDrawable(R.drawable.empty_list));
        }
        if (commonDevice.isIs4GDevice()) {
            binding.tvMobileNet.setVisibility(View.VISIBLE);
        } else {
            binding.tvMobileNet.setVisibility(View.GONE);
        }
        if (commonDevice.isSupportCloud() && commonDevice.getOwned() == 1) {
            binding.tvMonitorDeviceCloud.setVisibility(View.VISIBLE);
        } else {
            binding.tvMonitorDeviceCloud.setVisibility(View.GONE);
        }
        if (commonDevice.isEnableCloud()) {
            TextViewCompat.setCompoundDrawableTintList(binding.tvMonitorDeviceCloud, ColorStateList.valueOf(context.getResources().getColor(R.color.title_text_color)));
        } else {
            TextViewCompat.setCompoundDrawableTintList(binding.tvMonitorDeviceCloud, ColorStateList.valueOf(context.getResources().getColor(R.color.gray_13)));
        }
        binding.tvMobileNet.setOnClickListener(v -> {
            AppNetUtil.startMobileNet(context,commonDevice);
        });
        binding.tvMonitorDeviceCloud.setOnClickListener(v -> {
            if (commonDevice.isEnableCloud()) {
                PlaybackPlayerActivity2.startActivity(context, "", commonDevice);
            } else {
                AppNetUtil.startBuyCloud(context, commonDevice);
            }
        });
        int status = commonDevice.getStatus();
        binding.llDeviceOffline.setVisibility(View.GONE);
        binding.tvTipsCheckNet.setVisibility(View.GONE);
        binding.ivPlayerIcon.setVisibility(View.GONE);
        if (status == 1) {
            binding.ivPlayerIcon.setVisibility(View.VISIBLE);
            if (commonDevice.getMonitoringMode() == 0) {
                TextViewCompat.setCompoundDrawableTintList(binding.ivSafe, ColorStateList.valueOf(context.getResources().getColor(R.color.title_text_color)));
            } else if (commonDevice.getMonitoringMode() == 1) {
                TextViewCompat.setCompoundDrawableTintList(binding.ivSafe, ColorStateList.valueOf(context.getResources().getColor(R.color.gray_13)));
            } else {
                TextViewCompat.setCompoundDrawableTintList(binding.ivSafe, ColorStateList.valueOf(context.getResources().getColor(R.color.gray_13)));
            }
            binding.tvDeviceState.setBgColor(binding.getRoot().getContext().getResources().getColor(R.color.title_text_color));
        } else {
            binding.tvDeviceState.setBgColor(binding.getRoot().getContext().getResources().getColor(R.color.gray_13));
            binding.llDeviceOffline.setVisibility(View.VISIBLE);
            binding.tvTipsCheckNet.setVisibility(View.VISIBLE);
            TextViewCompat.setCompoundDrawableTintList(binding.ivSafe, ColorStateList.valueOf(context.getResources().getColor(R.color.gray_13)));
        }
        int networkType = commonDevice.getNetworkType();
        // The not-activated banner is reset before the network check, so only a 4G device that is
        // online and known to be inactive shows it.
        binding.llDeviceNoActivated.setVisibility(View.GONE);
        if (networkType == 0) { // 有线网络
            if (status == 1) { // 在线
                binding.tvNetState.setBackgroundResource(R.mipmap.ipc_online);
            } else {  // 离线
                binding.tvNetState.setBackgroundResource(R.mipmap.ipc_offline);
            }
        } else if (networkType == 1) { // wifi
            if (status == 1) { // 在线
                binding.tvNetState.setBackgroundResource(R.mipmap.wifi_online_4);
            } else {  // 离线
                binding.tvNetState.setBackgroundResource(R.mipmap.wifi_offline);
            }
        } else if (networkType == 2) { // 4G
            if (status == 1) { // 在线
                binding.tvNetState.setBackgroundResource(R.mipmap.g4_online_5);
                // The lookup only runs when the device is online on 4G and reports a non-empty
                // ICCID.
                if (!TextUtils.isEmpty(commonDevice.getIccId())) {
                    String iccId = commonDevice.getIccId();
                    // Keys are at most 19 characters: a 20-character ICCID is looked up by its
                    // first 19, and shorter ones are used unchanged.
                    if (iccId.length() > 19) {
                        iccId = iccId.substring(0, 19);
                    }
                    // A missing map entry gives null, which is left as "no banner". The null check
                    // keeps the unboxing below from throwing.
                    Boolean isActivated = GlobalVariable.isG4ActivatedMap.get(iccId);
                    if (isActivated != null) {/*要排除为null的属性值, 注意自动拆箱*/
                        boolean activate = isActivated;
                        if (!activate) {
                            binding.llDeviceNoActivated.setVisibility(View.VISIBLE);
                        }
                    }
                }
            } else {  // 离线
                binding.tvNetState.setBackgroundResource(R.mipmap.g4_offline);
            }
        }
        // This overrides the status-based choice above: the player icon is visible whenever the
        // banner is hidden, offline devices included.
        if (binding.llDeviceNoActivated.getVisibility() == View.VISIBLE) {
            binding.ivPlayerIcon.setVisibility(View.GONE);
        } else {
            binding.ivPlayerIcon.setVisibility(View.VISIBLE);
        }
        if (commonDevice.getOwned() == 0) {
            binding.tvIsUserShare.setVisibility(View.VISIBLE);
            binding.btnShareImg.setVisibility(View.GONE);
        } else {
            binding.tvIsUserShare.setVisibility(View.GONE);
            binding.btnShareImg.setVisibility(View.VISIBLE);
        }
        binding.tvDeviceState.setText("" + commonDevice.getStatusString(status));
        binding.tvDeviceName.setText(commonDevice.getNickName());
        binding.draweeViewShotScreenShow.setOnClickListener(v -> {
            // The global camera list is read when the thumbnail is clicked, not at bind time.
            ArrayList<CommonDevice> ipc = GlobalVariable.sIpcList;
            // The banner's visibility at click time decides the route: visible opens the data-plan
            // screen, hidden opens live view.
            if (binding.llDeviceNoActivated.getVisibility() == View.VISIBLE) { /* 未激活，直接进入流量卡详情 */
                AppNetUtil.startMobileNet(context, commonDevice);
            } else {
                // Live view gets the global camera list and this device's index in it, so it
                // starts on this camera.
                LivePlayerActivity.startActivity(binding.getRoot().getContext(), ipc, getIpcIndex(ipc, commonDevice));
            }
        });
        binding.btnShareImg.setOnClickListener(v -> {
            Intent intent = new Intent(binding.getRoot().getContext(), DeviceShareActivity.class);
            intent.putExtra("device", commonDevice);
            binding.getRoot().getContext().startActivity(intent);
        });
        binding.tvMonitorDeviceSet.setOnClickListener(v -> {
            Context context = binding.tvMonitorDeviceSet.getContext();
            VideoCameraSetActivity.startActivity(context, commonDevice);
        });
        binding.ivSafe.setOnClickListener(v -> {
            if (iSafeSet != null) {
                iSafeSet.onSafeSet(v, commonDevice);
            }
        });
    }

    /**
     * Matches by reference (==), not equals, so only the exact same object counts. If the device
     * is absent, for example a copy of it, 0 is returned and live view starts on the first camera.
     */
    private int getIpcIndex(ArrayList<CommonDevice> ipc, CommonDevice commonDevice) {
        for (int i = 0; i < ipc.size(); i++) {
            if (ipc.get(i) == commonDevice) {
                return i;
            }
        }
        return 0;
    }

    /**
     * Binds a large single-camera card with the same rules as the small one, including the 4G
     * activation banner. The check-network tip is not reset here.
     */
    private void bindIpcBigData(CommonDevice commonDevice, IpcBigViewHolder ipcBigViewHolder) {
        LogUtils.dTag(TAG, "--------bindNvrData----" + commonDevice.getNickName() + "-------------getItemViewType:" + commonDevice.getItemViewType());
        ItemDeviceBigBinding binding = ipcBigViewHolder.binding;
        File thumbFile = VideoThumbCache.getThumbFile(commonDevice.getIotId());
        if (thumbFile != null && thumbFile.exists()) {
            LogUtils.dTag(VideoThumbCache.TAG, "big mod set bg:" + thumbFile.getAbsolutePath());
            binding.draweeViewShotScreenShow.setBackground(VideoThumbCache.path2Drawable(context, thumbFile));
        } else {
            // A missing thumbnail file falls back to the placeholder background, as in the small
            // card.
            binding.draweeViewShotScreenShow.setBackground(context.getResources().getDrawable(R.drawable.empty_list));
        }
        if (commonDevice.isIs4GDevice()) {
            binding.tvMobileNet.setVisibility(View.VISIBLE);
        } else {
            binding.tvMobileNet.setVisibility(View.GONE);
        }
        if (commonDevice.isSupportCloud() && commonDevice.getOwned() == 1) {
            binding.tvMonitorDeviceCloud.setVisibility(View.VISIBLE);
        } else {
            binding.tvMonitorDeviceCloud.setVisibility(View.GONE);
        }
        if (commonDevice.isEnableCloud()) {
            TextViewCompat.setCompoundDrawableTintList(binding.tvMonitorDeviceCloud, ColorStateList.valueOf(context.getResources().getColor(R.color.title_text_color)));
        } else {
            TextViewCompat.setCompoundDrawableTintList(binding.tvMonitorDeviceCloud, ColorStateList.valueOf(context.getResources().getColor(R.color.gray_13)));
        }
        binding.tvMobileNet.setOnClickListener(v -> {
            AppNetUtil.startMobileNet(context,commonDevice);
        });
        binding.tvMonitorDeviceCloud.setOnClickListener(v -> {
            if (commonDevice.isEnableCloud()) {
                PlaybackPlayerActivity2.startActivity(context, "", commonDevice);
            } else {
                AppNetUtil.startBuyCloud(context, commonDevice);
            }
        });
        // Overlays are reset before the status branch, since a recycled holder may still show
        // another device's offline state.
        int status = commonDevice.getStatus();
        binding.llDeviceOffline.setVisibility(View.GONE);
        binding.ivPlayerIcon.setVisibility(View.GONE);
        if (status == 1) {
            binding.ivPlayerIcon.setVisibility(View.VISIBLE);
            if (commonDevice.getMonitoringMode() == 0) {
                TextViewCompat.setCompoundDrawableTintList(binding.ivSafe, ColorStateList.valueOf(context.getResources().getColor(R.color.title_text_color)));
            } else if (commonDevice.getMonitoringMode() == 1) {
                TextViewCompat.setCompoundDrawableTintList(binding.ivSafe, ColorStateList.valueOf(context.getResources().getColor(R.color.gray_13)));
            } else {
                TextViewCompat.setCompoundDrawableTintList(binding.ivSafe, ColorStateList.valueOf(context.getResources().getColor(R.color.gray_13)));
            }
            binding.tvDeviceState.setBgColor(binding.getRoot().getContext().getResources().getColor(R.color.title_text_color));
        } else {
            binding.tvDeviceState.setBgColor(binding.getRoot().getContext().getResources().getColor(R.color.gray_13));
            binding.llDeviceOffline.setVisibility(View.VISIBLE);
            TextViewCompat.setCompoundDrawableTintList(binding.ivSafe, ColorStateList.valueOf(context.getResources().getColor(R.color.gray_13)));
        }
        int networkType = commonDevice.getNetworkType();
        binding.llDeviceNoActivated.setVisibility(View.GONE);
        // Read from getStatus again, so the network icon and the activation check use the same
        // online test.
        int netStatus = commonDevice.getStatus();
        if (networkType == 0) { // 有线网络
            if (netStatus == 1) { // 在线
                binding.tvNetState.setBackgroundResource(R.mipmap.ipc_online);
            } else {  // 离线
                binding.tvNetState.setBackgroundResource(R.mipmap.ipc_offline);
            }
        } else if (networkType == 1) { // wifi
            if (netStatus == 1) { // 在线
                binding.tvNetState.setBackgroundResource(R.mipmap.wifi_online_4);
            } else {  // 离线
                binding.tvNetState.setBackgroundResource(R.mipmap.wifi_offline);
            }
        } else if (networkType == 2) { // 4G
            if (netStatus == 1) { // 在线
                binding.tvNetState.setBackgroundResource(R.mipmap.g4_online_5);
                if (!TextUtils.isEmpty(commonDevice.getIccId())) {
                    String iccId = commonDevice.getIccId();
                    // As in the small card, the ICCID is cut to 19 characters before the lookup.
                    if (iccId.length() > 19) {
                        iccId = iccId.substring(0, 19);
                    }
                    Boolean isActivated = GlobalVariable.isG4ActivatedMap.get(iccId);
                    if (isActivated != null) {/*要排除为null的属性值, 注意自动拆箱*/
                        boolean activate = isActivated;
                        if (!activate) {
                            binding.llDeviceNoActivated.setVisibility(View.VISIBLE);
                        }
                    }
                }
            } else {  // 离线
                binding.tvNetState.setBackgroundResource(R.mipmap.g4_offline);
            }
        }
        // The player icon follows only the banner here, replacing the status-based visibility set
        // earlier.
        if (binding.llDeviceNoActivated.getVisibility() == View.VISIBLE) {
            binding.ivPlayerIcon.setVisibility(View.GONE);
        } else {
            binding.ivPlayerIcon.setVisibility(View.VISIBLE);
        }
        if (commonDevice.getOwned() == 0) {
            binding.tvIsUserShare.setVisibility(View.VISIBLE);
            binding.btnShareImg.setVisibility(View.GONE);
        } else {
            binding.tvIsUserShare.setVisibility(View.GONE);
            binding.btnShareImg.setVisibility(View.VISIBLE);
        }
        binding.tvDeviceState.setText("" + commonDevice.getStatusString(status));
        binding.tvDeviceName.setText(commonDevice.getNickName());
        binding.draweeViewShotScreenShow.setOnClickListener(v -> {
            ArrayList<CommonDevice> ipc = GlobalVariable.sIpcList;
            // Logs the lens-cover value on each thumbnail tap before choosing between the
            // data-plan screen and live view.
            LogUtils.dTag("xiong", "commonDevice:" + commonDevice.getLensCover());
            if (binding.llDeviceNoActivated.getVisibility() == View.VISIBLE) { /* 未激活，直接进入流量卡详情 */
                AppNetUtil.startMobileNet(context, commonDevice);
            } else {
                LivePlayerActivity.startActivity(binding.getRoot().getContext(), ipc, getIpcIndex(ipc, commonDevice));
            }
        });
        binding.btnShareImg.setOnClickListener(v -> {
            Intent intent = new Intent(binding.getRoot().getContext(), DeviceShareActivity.class);
            intent.putExtra("device", commonDevice);
            binding.getRoot().getContext().startActivity(intent);
        });
        binding.tvMonitorDeviceSet.setOnClickListener(v -> {
            Context context = binding.tvMonitorDeviceSet.getContext();
            VideoCameraSetActivity.startActivity(context, commonDevice);
        });
        binding.ivSafe.setOnClickListener(v -> {
            if (iSafeSet != null) {
                iSafeSet.onSafeSet(v, commonDevice);
            }
        });
    }

    @Override
    public int getItemCount() {
        // One row per device; an NVR's channel grid sits inside its single row.
        return mDataSet.size();
    }

    /**
     * Delegates to setData, with the same clear-then-copy behaviour and notification.
     */
    public void updateData(List<CommonDevice> commonDevices) {
        this.setData(commonDevices);
    }

    public List<CommonDevice> getData() {
        // Returns the live backing list, not a copy.
        return mDataSet;
    }

    /**
     * The list is always cleared first. A null argument leaves the adapter empty, and the view is
     * notified in either case.
     */
    public void setData(List<CommonDevice> dataSet) {
        // The caller's list is not kept: its elements are copied into mDataSet, so later changes
        // to the caller's list do not reach the adapter.
        mDataSet.clear();
        if (dataSet != null) {
            mDataSet.addAll(dataSet);
        }
        // Notifies a full change, which rebinds every row.
        notifyDataSetChanged();
    }

    /**
     * Can be set or replaced at any time, because the NVR button listener reads the field at click
     * time.
     */
    public void setMoreSetting(IMoreSetting iMoreSetting) {
        this.iMoreSetting = iMoreSetting;
    }

    /**
     * Can be set or replaced at any time, because the safe-button listeners read the field at
     * click time.
     */
    public void setSafeSet(ISafeSet iSafeSet) {
        this.iSafeSet = iSafeSet;
    }

    public static class IpcBigViewHolder extends RecyclerView.ViewHolder {
        ItemDeviceBigBinding binding;

        public IpcBigViewHolder(ItemDeviceBigBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    public static class IpcSmallViewHolder extends RecyclerView.ViewHolder {
        ItemDeviceSmallBinding binding;

        public IpcSmallViewHolder(ItemDeviceSmallBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    /**
     * The binding is private but still readable by bindNvrData, because a nested class's private
     * members are visible to its enclosing class.
     */
    public static class NvrViewHolder extends RecyclerView.ViewHolder {
        private ItemDeviceNvrBinding binding;

        public NvrViewHolder(ItemDeviceNvrBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    public static class GunBallBigViewHolder extends RecyclerView.ViewHolder {
        ItemDeviceGunBallBigBinding binding;

        public GunBallBigViewHolder(ItemDeviceGunBallBigBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    public static class GunBallSmallViewHolder extends RecyclerView.ViewHolder {
        ItemDeviceGunBallSmallBinding binding;

        public GunBallSmallViewHolder(ItemDeviceGunBallSmallBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    /**
     * Called with the clicked safe button and the device of the card it belongs to.
     */
    public interface ISafeSet {
        void onSafeSet(View view, CommonDevice commonDevice);
    }

    /**
     * Called with the clicked view, the adapter position from bind time and the NVR device.
     */
    public interface IMoreSetting {
        void onMoreSet(View view, int position, CommonDevice commonDevice);
    }

}
