/*
 * Runnable that turns off muting on the activity's liveIntercom when run.
 */
package com.bravavio.ac18pro.module.live_player;

class UnmuteRunnable implements Runnable {
    final LivePlayerActivity activity;

    UnmuteRunnable(LivePlayerActivity livePlayerActivity) {
        this.activity = livePlayerActivity;
    }

    @Override
    public void run() {
        this.activity.liveIntercom.mute(false);
    }
}
