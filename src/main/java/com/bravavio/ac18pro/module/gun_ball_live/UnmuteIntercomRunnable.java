/*
 * Runnable that unmutes the given activity's liveIntercom, reading that field when it runs, not
 * when it is built.
 */
package com.bravavio.ac18pro.module.gun_ball_live;

class UnmuteIntercomRunnable implements Runnable {
    final GunBallActivity activity;

    UnmuteIntercomRunnable(GunBallActivity gunBallActivity) {
        this.activity = gunBallActivity;
    }

    @Override // java.lang.Runnable
    public void run() {
        this.activity.liveIntercom.mute(false);
    }
}
