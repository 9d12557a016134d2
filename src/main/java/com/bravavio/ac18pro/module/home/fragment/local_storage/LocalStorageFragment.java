/*
 * Shows the pictures and videos found in local storage as a list, with pull-to-refresh, a popup
 * filter and an edit mode for picking items to share or delete. Every load starts in loadData,
 * which picks a view model loader from the filter label's text. The view model posts a list, and
 * the observer copies it into dataSet and hands it to the adapter. The adapter is given this
 * fragment and can call the public methods that grey out or light up the edit bar, flip the
 * select-all text, or act on checked items. While the view exists, a MEDIA_CHANGE_ACTION broadcast
 * also triggers loadData.
 */
package com.bravavio.ac18pro.module.home.fragment.local_storage;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;
import androidx.core.widget.TextViewCompat;
import androidx.databinding.DataBindingUtil;

import com.bravavio.ac18pro.R;
import com.bravavio.ac18pro.databinding.FragmentLocalStorageBinding;
import com.bravavio.ac18pro.databinding.PopLocalShowModeBinding;
import com.bravavio.ac18pro.module.home.fragment.local_storage.adapter.LocalStorageAdapter;
import com.bravavio.ac18pro.module.home.fragment.local_storage.bean.MediaData;
import com.bravavio.ac18pro.util.share.ShareFileUtils;
import com.bravavio.ac18pro.view.dialog.TipDialogs;
import com.framework.common_lib.base.BaseFragment;
import com.framework.common_lib.ui.toast.ToastUtil;
import com.framework.common_lib.util.LogUtils;
import com.kongzue.dialog.util.BaseDialog;
import com.kongzue.dialog.v3.MessageDialog;
import com.kongzue.dialog.v3.ShareDialog;
import com.scwang.smart.refresh.header.MaterialHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class LocalStorageFragment extends BaseFragment<FragmentLocalStorageBinding, LocalStorageViewModel> {
    /**
     * Labels for the share dialog items. The click handler in sendSelectItem matches the tapped
     * item's text against these constants, so each must stay distinct and be the same text given
     * to ShareDialog.Item.
     */
    private static final String DingDing = "钉钉";
    private static final String EMAIL = "邮件";
    private static final String OTHER = "其他";
    private static final String QQ = "QQ";
    private static final String SinaWeibo = "新浪微博";
    private static final String WX = "微信";
    private LocalStorageAdapter adapter;
    private PopupWindow popupWindow;
    /**
     * Filter labels compared against tvShowMode's text in loadData. The popup copies the chosen
     * radio button's text into tvShowMode, so these must equal those button texts, or loadData
     * starts no load.
     */
    private String ALL = "全部";
    private String PIC = "仅图片";
    private String VIDEO = "仅视频";
    /**
     * The two texts of the choose-mode button. Its click handler treats SELECT_NONE as "all are
     * checked" and clears every check. Any other text checks every item.
     */
    private String SELECT_ALL = "全选";
    private String SELECT_NONE = "反选";
    /**
     * Items from the last posted load. The observer clears and refills this same list object and
     * passes it to the adapter. deleteSelectFiles scans it for entries whose check flag is set.
     */
    private List<MediaData> dataSet = new ArrayList<>();

    public static LocalStorageFragment newInstance() {
        return new LocalStorageFragment();
    }

    @Override
    protected int getViewLayoutId() {
        return R.layout.fragment_local_storage;
    }

    @Override
    protected Class<LocalStorageViewModel> getViewModel() {
        return LocalStorageViewModel.class;
    }

    @Override
    protected void initData() {
        LogUtils.dTag("xtm", "LocalStorageFragment initData");
        // The adapter gets this fragment so it can call back into haveSomeItemChoice,
        // isSelectAllState, deleteSelectItem and sendSelectItem.
        adapter = new LocalStorageAdapter(this);
        mViewBinding.rvLocalStorage.setAdapter(adapter);

        //显示下拉刷新
        MaterialHeader header = new MaterialHeader(getContext());
        header.setColorSchemeColors(getResources().getColor(R.color.purple_500));
        mViewBinding.swipeRefreshLayout.setRefreshHeader(header);
        // Plays only the refresh animation, without going through the refresh listener. The first
        // load is therefore requested directly below and always loads all media, whatever the
        // label shows. The observer's finishRefresh stops the spinner.
        mViewBinding.swipeRefreshLayout.autoRefreshAnimationOnly();

        mViewModel.loadMedia();
    }

    private MediaChangeBroadcastReceiver mediaChangeBroadcastReceiver;
    public static final String MEDIA_CHANGE_ACTION = "media_change_action";

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Registered on the activity here and removed in onDestroyView, so each view lifetime
        // holds exactly one registration of a fresh receiver.
        mediaChangeBroadcastReceiver = new MediaChangeBroadcastReceiver();
        IntentFilter filter = new IntentFilter(MEDIA_CHANGE_ACTION);
        getActivity().registerReceiver(mediaChangeBroadcastReceiver, filter);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        getActivity().unregisterReceiver(mediaChangeBroadcastReceiver);
    }

    @Override
    protected void initListener() {
        mViewBinding.tvShowMode.setOnClickListener((View v) -> {
            showChoiceModePop();
        });
        mViewBinding.tvEdit.setOnClickListener((View v) -> {
            enterEditMode();
        });
        mViewBinding.tvEditCancel.setOnClickListener((View v) -> {
            // Leaving edit mode undoes enterEditMode: the toolbar comes back, the edit bar hides,
            // the adapter drops its check boxes and pull-to-refresh works again.
            mViewBinding.mainToolbar.setVisibility(View.VISIBLE);
            mViewBinding.llEdit.setVisibility(View.GONE);
            adapter.enterEditMode(false);
            mViewBinding.swipeRefreshLayout.setEnabled(true);
        });
        mViewBinding.tvEditSend.setOnClickListener((View v) -> {
            adapter.sendChoiceItem();
        });
        mViewBinding.tvEditDelete.setOnClickListener((View v) -> {
            adapter.deleteChoiceItem();
        });
        mViewBinding.tvEditChooseMode.setOnClickListener((View v) -> {
            // The button text reflects the last isSelectAllState call, so it decides whether this
            // tap clears all checks or sets them all.
            if (mViewBinding.tvEditChooseMode.getText().equals(SELECT_NONE)) {
                adapter.cancelCheckAll();
            } else {
                adapter.checkAll();
            }
        });
        mViewBinding.swipeRefreshLayout.setOnRefreshListener((RefreshLayout refreshLayout) -> {
            // A pull reloads using the current filter label. The observer ends the refresh when
            // the result arrives.
            loadData();
        });
    }

    @Override
    protected void registerViewModelObserver() {
        mViewModel.mediaDataSuccess.observe(this, (ArrayList<MediaData> mediaData) -> {
            // dataSet is emptied first, so a null or empty result still reaches the adapter as an
            // empty list. Old rows then disappear while the empty view shows. Both branches end
            // the refresh.
            dataSet.clear();
            if (mediaData != null && mediaData.size() > 0) {
                mViewBinding.emptyView.setVisibility(View.GONE);
                dataSet.addAll(mediaData);
                adapter.setData(dataSet);
            } else {
                mViewBinding.emptyView.setVisibility(View.VISIBLE);
                adapter.setData(dataSet);
            }
            mViewBinding.swipeRefreshLayout.finishRefresh();
        });
    }

    //进入编辑模式
    private void enterEditMode() {
        mViewBinding.mainToolbar.setVisibility(View.GONE);
        mViewBinding.llEdit.setVisibility(View.VISIBLE);

        //重置为不可点击状态
        mViewBinding.tvEditSend.setEnabled(false);
        // The send and delete buttons start greyed out because nothing is checked yet on entry.
        // haveSomeItemChoice lights them once the adapter reports a checked item.
        ColorStateList csl = ColorStateList.valueOf(Color.GRAY);  //直接使用灰色,不要从colors.xml里面取
        TextViewCompat.setCompoundDrawableTintList(mViewBinding.tvEditSend, csl);  //设置底部图标变灰色
        TextViewCompat.setCompoundDrawableTintList(mViewBinding.tvEditDelete, csl);  //设置底部图标变灰色
        mViewBinding.tvEditSend.setTextColor(Color.GRAY);
        mViewBinding.tvEditDelete.setTextColor(Color.GRAY);
        mViewBinding.tvEditSend.setEnabled(false);
        mViewBinding.tvEditDelete.setEnabled(false);

        //显示多选按钮
        adapter.enterEditMode(true);

        // Pull-to-refresh is off during selection, so a reload cannot replace the items while they
        // are being checked.
        mViewBinding.swipeRefreshLayout.setEnabled(false);
    }

    //显示选择显示模式弹窗
    private void showChoiceModePop() {
        // The popup and its listener are built only on the first tap. Later taps just close it if
        // it is showing, or reopen it under the same anchor if it is not.
        if (popupWindow == null) {
            //加载弹窗布局文件
            PopLocalShowModeBinding viewDataBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.pop_local_show_mode, null, false);
            popupWindow = new PopupWindow(viewDataBinding.getRoot(),
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            //设置触摸外面时消失
            popupWindow.setOutsideTouchable(true);
            //设置弹窗可获取焦点
            popupWindow.setFocusable(true);
            popupWindow.showAsDropDown(mViewBinding.tvShowMode);

            // RadioGroup fires this only when the checked button changes. Picking the option that
            // is already selected closes nothing and reloads nothing.
            viewDataBinding.rgShowMode.setOnCheckedChangeListener((RadioGroup group, int checkedId) -> {
                RadioButton checkRb = group.findViewById(checkedId);
                mViewBinding.tvShowMode.setText(checkRb.getText());
                popupWindow.dismiss();

                loadData();
            });
        } else if (popupWindow.isShowing()) {
            //如果已经显示了,再次点击则消失
            popupWindow.dismiss();
        } else {
            popupWindow.showAsDropDown(mViewBinding.tvShowMode);
        }
    }

    //确定有选中项目,亮起底部按钮
    public void haveSomeItemChoice(boolean hasChoice) {
        // Sets the send and delete buttons to enabled with the title colour for text and icons, or
        // to disabled and grey, matching the state enterEditMode sets on entry.
        if (hasChoice) {
            mViewBinding.tvEditSend.setEnabled(true);
            mViewBinding.tvEditDelete.setEnabled(true);
            mViewBinding.tvEditSend.setTextColor(getResources().getColor(R.color.title_text_color));
            mViewBinding.tvEditDelete.setTextColor(getResources().getColor(R.color.title_text_color));
            TextViewCompat.setCompoundDrawableTintList(mViewBinding.tvEditSend, ColorStateList.valueOf(getResources().getColor(R.color.title_text_color)));
            TextViewCompat.setCompoundDrawableTintList(mViewBinding.tvEditDelete, ColorStateList.valueOf(getResources().getColor(R.color.title_text_color)));
        } else {
            //重置为不可点击状态
            mViewBinding.tvEditSend.setEnabled(false);
            mViewBinding.tvEditDelete.setEnabled(false);
            mViewBinding.tvEditSend.setTextColor(Color.GRAY);
            mViewBinding.tvEditDelete.setTextColor(Color.GRAY);
            ColorStateList csl = ColorStateList.valueOf(Color.GRAY);  //直接使用灰色,不要从colors.xml里面取
            TextViewCompat.setCompoundDrawableTintList(mViewBinding.tvEditSend, csl);  //设置底部图标变灰色
            TextViewCompat.setCompoundDrawableTintList(mViewBinding.tvEditDelete, csl);  //设置底部图标变灰色
        }
    }

    //删除选中的项目-带弹窗
    public void deleteSelectItem() {
        // Asks for confirmation first. Only the OK button goes on to delete the files, and cancel
        // just closes the dialog.
        MessageDialog.show((AppCompatActivity) getActivity(),
                getString(R.string.tip),
                getString(R.string.tip_delete_question),
                getString(R.string.ok),
                getString(R.string.cancel)
        ).setOnOkButtonClickListener((BaseDialog baseDialog, View v) -> {
            baseDialog.doDismiss();
            deleteSelectFiles();
            return false;
        }).setOnCancelButtonClickListener((BaseDialog baseDialog, View v) -> {
            baseDialog.doDismiss();
            return false;
        });
    }

    //删除选中的文件
    private void deleteSelectFiles() {
        // Reads the check flags on the MediaData objects in dataSet, which are the same objects
        // passed to the adapter.
        List<MediaData> mediaDataList = dataSet;
        boolean hasDeleteFail = false;
        for (int i = 0; i < mediaDataList.size(); i++) {
            MediaData mediaData = mediaDataList.get(i);
            if (mediaData.isCheck()) {
                File file = new File(mediaData.getSrcPath());
                // A file that no longer exists is skipped and does not count as a failure. Only a
                // delete that returns false sets hasDeleteFail.
                if (file.exists()) {
                    boolean result = file.delete();
                    if (!result) {
                        hasDeleteFail = true;
                    }
                    LogUtils.dTag("xtm", "file delete:" + mediaData.getSrcPath() + "==>" + result);
                }
            }
        }
        // If even one delete fails, the failure toast and the storage-permission dialog are shown,
        // even when other files were removed.
        if (hasDeleteFail) {
            ToastUtil.showShort("删除失败！");
            showAdviseDialog();
        } else {
            ToastUtil.showShort("删除成功！");
        }
        //取消编辑模式
        mViewBinding.mainToolbar.setVisibility(View.VISIBLE);
        mViewBinding.llEdit.setVisibility(View.GONE);
        adapter.enterEditMode(false);
        mViewBinding.swipeRefreshLayout.setEnabled(true);
        loadData();
    }

    //显示提示弹窗
    private void showAdviseDialog() {
        TipDialogs.showQuestionDialog((AppCompatActivity) getActivity(),
                "温馨提示",
                "此次操作需要文件管理权限，请到'文件访问权限'找到‘监控管家’开启文件管理权限！",
                "去开启",
                (DialogInterface dialog, int which) -> {
                    // The settings screen opens only on API 30 and above, and only while all-files
                    // access is not yet granted. Otherwise this button starts nothing.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {//Android 11及以上
                        if (!Environment.isExternalStorageManager()) {
                            Intent intent = new Intent(android.provider.Settings.ACTION_MANAGE_ALL_FILES_ACCESS_PERMISSION);
                            startActivity(intent);
                        }
                    }
                },
                "取消",
                (DialogInterface dialog, int which) -> {
                    dialog.dismiss();
                });
    }

    //加载本地媒体文件
    private void loadData() {
        // If the label matches none of ALL, PIC or VIDEO, no load is requested, so no new list is
        // posted.
        if (mViewBinding.tvShowMode.getText().equals(ALL)) {
            mViewModel.loadMedia();
        } else if (mViewBinding.tvShowMode.getText().equals(PIC)) {
            mViewModel.loadMediaPic();
        } else if (mViewBinding.tvShowMode.getText().equals(VIDEO)) {
            mViewModel.loadMediaVideo();
        }
    }

    //重置全选按钮显示文字的状态
    public void isSelectAllState(boolean isSelectAll) {
        // Called with true when everything is checked. The button then shows SELECT_NONE, and the
        // next tap clears all checks.
        if (isSelectAll) {
            mViewBinding.tvEditChooseMode.setText(SELECT_NONE);
        } else {
            mViewBinding.tvEditChooseMode.setText(SELECT_ALL);
        }
    }

    //发送选中的文件
    public void sendSelectItem() {
        // The wildcard type is kept for several files, or for one file whose name ends neither in
        // ".mp4" nor ".jpg".
        String mimeType = "*/*";
        ArrayList<Uri> recFileSelectedList = new ArrayList<>();
        // Unlike deleteSelectFiles, this scans the list returned by the adapter for checked items.
        List<MediaData> mediaDataList = adapter.getData();
        for (int i = 0; i < mediaDataList.size(); i++) {
            MediaData mediaData = mediaDataList.get(i);
            if (mediaData.isCheck()) {
                File shareFile = new File(mediaDataList.get(i).getSrcPath());
                Uri uri;
                if (Build.VERSION.SDK_INT >= 24) {
                    uri = FileProvider.getUriForFile(getContext(), getContext().getPackageName() + ".fileprovider", shareFile);
                } else {
                    uri = Uri.fromFile(shareFile);
                }
                LogUtils.dTag("xtm", "===>" + uri);
                recFileSelectedList.add(uri);
            }
        }
        //只有一个文件的情况下,确定MIME类型
        if (recFileSelectedList.size() == 1) {
            if (recFileSelectedList.get(0).getPath().endsWith(".mp4")) {
                mimeType = "video/*";
            } else if (recFileSelectedList.get(0).getPath().endsWith(".jpg")) {
                mimeType = "image/*";
            }
        }

        ArrayList<String> packageList = ShareFileUtils.getSupportShareApps(getActivity(), mimeType);
        // If none of the four hard-coded packages can receive this type, the share goes straight
        // to the general chooser with no target package, and no dialog is shown.
        if (!packageList.contains("com.tencent.mobileqq") &&
                !packageList.contains("com.tencent.mm") &&
                !packageList.contains("com.alibaba.android.rimet") &&
                !packageList.contains("com.sina.weibo")) {
            ShareFileUtils.startShareFiles(getActivity(), mimeType, recFileSelectedList, null);
        } else {
            List<ShareDialog.Item> itemList = new ArrayList<>();
            if (packageList.contains("com.tencent.mobileqq")) {
                itemList.add(new ShareDialog.Item(getActivity(), R.mipmap.share_qq_icon, QQ));
            }
            if (packageList.contains("com.tencent.mm")) {
                itemList.add(new ShareDialog.Item(getActivity(), R.mipmap.share_wechat_icon, WX));
            }
            if (packageList.contains("com.alibaba.android.rimet")) {
                itemList.add(new ShareDialog.Item(getActivity(), R.mipmap.share_dingding_icon, DingDing));
            }
            if (packageList.contains("com.sina.weibo")) {
                itemList.add(new ShareDialog.Item(getActivity(), R.mipmap.share_sina_weibo_icon, SinaWeibo));
            }

            // Email and the general option are always added. Items for the four known apps appear
            // only when getSupportShareApps listed their package.
            itemList.add(new ShareDialog.Item(getActivity(), R.mipmap.share_email, EMAIL));
            itemList.add(new ShareDialog.Item(getActivity(), R.mipmap.share_more, OTHER));
            String finalMimeType = mimeType;
            // The tapped item is matched by its text, and the four app items and email pass a
            // fixed target package. OTHER passes null for the general share.
            ShareDialog.show((AppCompatActivity) getActivity(), itemList, (ShareDialog dialog, int index, ShareDialog.Item item) -> {
                String text = item.getText();
                if (QQ.contentEquals(text)) {
                    ShareFileUtils.startShareFiles(getActivity(), finalMimeType, recFileSelectedList, "com.tencent.mobileqq");
                } else if (WX.contentEquals(text)) {
                    ShareFileUtils.startShareFiles(getActivity(), finalMimeType, recFileSelectedList, "com.tencent.mm");
                } else if (DingDing.contentEquals(text)) {
                    ShareFileUtils.startShareFiles(getActivity(), finalMimeType, recFileSelectedList, "com.alibaba.android.rimet");
                } else if (SinaWeibo.contentEquals(text)) {
                    ShareFileUtils.startShareFiles(getActivity(), finalMimeType, recFileSelectedList, "com.sina.weibo");
                } else if (EMAIL.contentEquals(text)) {
                    ShareFileUtils.startShareFiles(getActivity(), finalMimeType, recFileSelectedList, "com.android.email");
                } else if (OTHER.contentEquals(text)) {
                    ShareFileUtils.startShareFiles(getActivity(), finalMimeType, recFileSelectedList, null);
                }
                return false;
            }).setTitle("发送").setCancelButtonText("取消");
        }
    }

    /**
     * An inner, non-static class so that onReceive can call the enclosing fragment's loadData with
     * the current filter.
     */
    class MediaChangeBroadcastReceiver extends BroadcastReceiver {//接收媒体文件变化广播,重新加载列表

        @Override
        public void onReceive(Context context, Intent intent) {
            LogUtils.dTag("MediaChangeBroadcastReceiver", "MediaChangeBroadcastReceiver onReceive");
            loadData();
        }
    }
}
