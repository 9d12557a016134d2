/*
 * Plays one video whose path and title arrive through the launching intent. startActivity packs
 * both as extras, and initData reads them back with the same keys. It then shows the title in the
 * toolbar and hands the path to the Jzvd player, which starts at once. Back presses go to the
 * player first, and pausing the screen releases every Jzvd player.
 */
package com.bravavio.ac18pro.module.video_player;

import android.content.Context;
import android.content.Intent;

import cn.jzvd.Jzvd;

import com.bravavio.ac18pro.R;
import com.bravavio.ac18pro.databinding.ActivityVideoPlayerBinding;
import com.framework.common_lib.base.BaseActivity;
import com.framework.common_lib.ui.status.StatusBarUtil;

public class VideoPlayerActivity extends BaseActivity<ActivityVideoPlayerBinding, VideoPlayerViewModel> {
    private static final String intent_key_video_path = "video_path";
    private static final String intent_key_title = "title";
    private String mVideoPath;
    private String mTitle;

    /**
     * The extra keys written here must match those read in initData, or the screen opens with a
     * null path and title.
     */
    public static void startActivity(Context mContext, String videoPath, String title) {
        Intent mIntent = new Intent(mContext, VideoPlayerActivity.class);
        mIntent.putExtra(intent_key_video_path, videoPath);
        mIntent.putExtra(intent_key_title, title);
        mContext.startActivity(mIntent);
    }

    @Override
    protected int getViewLayoutId() {
        return R.layout.activity_video_player;
    }

    @Override
    protected Class<VideoPlayerViewModel> getViewModel() {
        return VideoPlayerViewModel.class;
    }

    @Override
    protected void initData() {
        StatusBarUtil.setColor(this, getResources().getColor(R.color.black), 1);
        StatusBarUtil.setDarkMode(this);
        mVideoPath = getIntent().getStringExtra(intent_key_video_path);
        mTitle = getIntent().getStringExtra(intent_key_title);
        mViewBinding.toolbarTitle.setText(mTitle);
        // An empty name is passed because the title is already shown in the toolbar.
        mViewBinding.jzVideo.setUp(mVideoPath, "");//设置播放地址及名称
        mViewBinding.jzVideo.startVideo();
    }

    @Override
    protected void initListener() {
        mViewBinding.mainToolbarIvLeft.setOnClickListener(v -> {
            finish();
        });
    }

    @Override
    public void onBackPressed() {
        // When the player consumes the press, the activity stays open; otherwise it closes
        // normally.
        if (Jzvd.backPress()) return;
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Releasing every player on pause stops playback when the screen leaves the foreground.
        Jzvd.releaseAllVideos();
    }
}
