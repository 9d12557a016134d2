/*
 * Runnable that signals the start of talking: it vibrates for 200 ms, sets the talk tip text and
 * calls startRecord on that view.
 */
package com.bravavio.ac18pro.module.live_player;

import com.bravavio.ac18pro.databinding.ActivityLivePlayerFullScreenBinding;
import com.blankj.utilcode.util.VibrateUtils;

class TalkStartRunnable implements Runnable {
    final LivePlayerActivity activity;

    TalkStartRunnable(LivePlayerActivity livePlayerActivity) {
        this.activity = livePlayerActivity;
    }

    @Override
    public void run() {
        // The casts require the activity's mViewBinding to be the full-screen binding; any other
        // type throws ClassCastException.
        VibrateUtils.vibrate(200L);
        ((ActivityLivePlayerFullScreenBinding) activity.mViewBinding).tvLiveTalkTips.setText("对讲中");
        ((ActivityLivePlayerFullScreenBinding) activity.mViewBinding).tvLiveTalkTips.startRecord();
    }
}
