/*
 * Shows local pictures and videos as thumbnail rows, each with a formatted creation time; video
 * rows also get a duration title and an overlay. setData, loadMoreData and loadOneData fill the
 * adapter's own row list, and getData hands out that same list. In edit mode a tap toggles the
 * row's checkbox and its MediaData flag instead of opening a player. After each change,
 * checkSelectState reports to the owning LocalStorageFragment whether any rows and whether all
 * rows are selected.
 */
package com.bravavio.ac18pro.module.home.fragment.local_storage.adapter;

import android.view.View;

import com.bravavio.ac18pro.R;
import com.bravavio.ac18pro.databinding.ItemLocalStorageBinding;
import com.bravavio.ac18pro.module.home.fragment.local_storage.LocalStorageFragment;
import com.bravavio.ac18pro.module.home.fragment.local_storage.bean.MediaData;
import com.bravavio.ac18pro.module.photo_player.PhotoPlayerActivity;
import com.bravavio.ac18pro.module.video_player.VideoPlayerActivity;
import com.bravavio.ac18pro.util.video.VideoUtil;
import com.bumptech.glide.Glide;
import com.framework.common_lib.adapter.BaseVDBAdapter;
import com.framework.common_lib.util.LogUtils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class LocalStorageAdapter extends BaseVDBAdapter<ItemLocalStorageBinding> {

    /**
     * Never reassigned, only cleared and refilled, so a reference taken through getData stays
     * valid across setData.
     */
    private List<MediaData> mDataSet = new ArrayList<>();

    /**
     * Set only by enterEditMode and read at bind time and inside click handlers, so a change shows
     * only after the full refresh that enterEditMode triggers.
     */
    private boolean isEditeMode;
    private LocalStorageFragment localStorageFragment;

    private final SimpleDateFormat simpleDateFormat;

    public LocalStorageAdapter(LocalStorageFragment localStorageFragment) {
        this.localStorageFragment = localStorageFragment;
        simpleDateFormat = new SimpleDateFormat("yyyy年MM月dd日 HH:mm:ss");
    }

    @Override
    protected int getItemContentViewId() {
        return R.layout.item_local_storage;
    }

    /**
     * Rebinds a recycled row, so every view that depends on the mode or item type is set on both
     * branches to keep the previous item's state from showing through.
     */
    @Override
    protected void onBindView2Holder(ItemLocalStorageBinding binding, int position) {

        MediaData mediaData = mDataSet.get(position);


        if (isEditeMode) {
            binding.idRightIcon.setVisibility(View.GONE);
            binding.cbEditeChoice.setVisibility(View.VISIBLE);
        } else {
            binding.idRightIcon.setVisibility(View.VISIBLE);
            binding.cbEditeChoice.setVisibility(View.GONE);
        }

        if (mediaData.getMediaType()==MediaData.TYPE_PIC){
            binding.tvTitle.setText("");
            binding.idIsVideoMask.setVisibility(View.GONE);
            // Pictures load through a File object, while videos below pass the raw path string to
            // Glide.
            Glide.with(binding.getRoot().getContext()).load(new File(mediaData.getSrcPath())).into(binding.idThumbnail);
        }else if (mediaData.getMediaType()==MediaData.TYPE_VIDEO) {
            binding.tvTitle.setText(VideoUtil.long2Time(mediaData.getDuration()));
            binding.idIsVideoMask.setVisibility(View.VISIBLE);
            Glide.with(binding.getRoot().getContext()).load(mediaData.getSrcPath()).into(binding.idThumbnail);
        }

        // This runs before the new checkbox listener is attached, so the listener left from the
        // row's previous binding still receives it; that listener's isPressed guard keeps it from
        // writing the old item's flag.
        binding.cbEditeChoice.setChecked(mediaData.isCheck());
        binding.tvSubTitle.setText(simpleDateFormat.format(new Date(mediaData.getDateCreate())));



        binding.getRoot().setOnLongClickListener(v -> {
            return false;
        });


        // The lambda captures this binding's mediaData, so it acts on the item bound at the time
        // rather than looking up the current position.
        binding.getRoot().setOnClickListener(v -> {
            if (mediaData.getMediaType() == MediaData.TYPE_PIC) {//照片
                if (isEditeMode) {//编辑模式
                    // The checkbox is changed from code here, so its own listener ignores it, and
                    // this branch updates the model and the selection summary itself.
                    boolean isChoice = !binding.cbEditeChoice.isChecked();
                    binding.cbEditeChoice.setChecked(isChoice);
                    mediaData.setCheck(isChoice);
                    checkSelectState();
                } else {//非编辑模式
                    PhotoPlayerActivity.startActivity(binding.getRoot().getContext(), mediaData.getSrcPath(),mediaData.getFileName());
                }
            } else { //视频
                if (isEditeMode) {//编辑模式
                    boolean isChoice = !binding.cbEditeChoice.isChecked();
                    binding.cbEditeChoice.setChecked(isChoice);
                    mediaData.setCheck(isChoice);
                    checkSelectState();
                } else {//非编辑模式
                    VideoPlayerActivity.startActivity(binding.getRoot().getContext(),mediaData.getSrcPath(),mediaData.getFileName());
                }
            }
        });

        binding.cbEditeChoice.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // isPressed is true only for a touch on the checkbox itself, so setChecked calls made
            // during binding or by the row click handler do not run this block a second time.
            if (buttonView.isPressed()) {
                binding.cbEditeChoice.setChecked(isChecked);
                mediaData.setCheck(isChecked);
                checkSelectState();
            }
        });

    }

    /**
     * Counts the checked flags over the whole list. Example: 3 items with 1 checked report
     * some-selected true and select-all false. An empty list gives a count of 0 equal to a size of
     * 0, so it reports some-selected false and select-all true.
     */
    private void checkSelectState() {

        //遍历看看是不是还有选中的
        boolean hasChoice = false;
        int selectCount = 0;
        List<MediaData> mediaDataList = getData();
        for (int i=0;i<mediaDataList.size();i++) {
            if (mediaDataList.get(i).isCheck()) {
                hasChoice = true;
                selectCount++;
            }
        }
        localStorageFragment.haveSomeItemChoice(hasChoice);


        //判断是否全选
        boolean isSelectAll;
        if (selectCount == mediaDataList.size()) {
            isSelectAll = true;
        } else {
            isSelectAll = false;
        }
        localStorageFragment.isSelectAllState(isSelectAll);

    }

    @Override
    public int getItemCount() {
        return mDataSet.size();
    }

    /**
     * Returns the adapter's own list, not a copy; changes made through it show only after a notify
     * call.
     */
    public List<MediaData> getData() {
        return mDataSet;
    }

    public void setData(List<MediaData> dataSet) {
        LogUtils.dTag("devtag","刷新数据："+(dataSet == null ? 0 : dataSet.size()));
        mDataSet.clear();
        if (dataSet != null) {
            mDataSet.addAll(dataSet);
            notifyDataSetChanged();
        }
    }

    public void loadMoreData(List<MediaData> dataSet) {
        if (dataSet != null) {
            mDataSet.addAll(dataSet);
            notifyDataSetChanged();
        }
    }

    public void loadOneData(MediaData data) {
        if (data != null) {
            // Inserting at index 0 puts the new item at the top.
            mDataSet.add(0, data);
            notifyDataSetChanged();
        }
    }

    //我的数据列表全部处理进入编辑模式  所有的多选都成为未选中状态
    public void enterEditMode(boolean editMode) {
        List<MediaData> mediaDataList = getData();
        for (int i=0;i<mediaDataList.size();i++) {
            mediaDataList.get(i).setCheck(false);
        }
        // The flags are cleared before the mode changes, and the single refresh then redraws every
        // row for the new mode with its box unchecked.
        this.isEditeMode = editMode;
        notifyDataSetChanged();
    }

    /**
     * Checks every row, redraws, then calls checkSelectState, so for a non-empty list the fragment
     * sees both some-selected and select-all as true.
     */
    public void checkAll() {
        List<MediaData> mediaDataList = getData();
        for (int i=0;i<mediaDataList.size();i++) {
            mediaDataList.get(i).setCheck(true);
        }
        notifyDataSetChanged();

        checkSelectState();
    }


    /**
     * Only forwards the request; the fragment decides which rows are affected.
     */
    public void deleteChoiceItem() {
        localStorageFragment.deleteSelectItem();
    }


    public void sendChoiceItem() {
        localStorageFragment.sendSelectItem();
    }

    /**
     * For a non-empty list the fragment then receives some-selected false and select-all false.
     */
    public void cancelCheckAll(){
        List<MediaData> mediaDataList = getData();
        for (int i=0;i<mediaDataList.size();i++) {
            mediaDataList.get(i).setCheck(false);
        }
        notifyDataSetChanged();

        checkSelectState();
    }
}
