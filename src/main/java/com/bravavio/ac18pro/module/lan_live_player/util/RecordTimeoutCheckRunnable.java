/*
 * Polls elapsed recording time every 500 ms on whatever thread runs it, reports each new whole
 * second, and signals once when the maximum length is passed.
 */
package com.bravavio.ac18pro.module.lan_live_player.util;

public class RecordTimeoutCheckRunnable implements Runnable {

    public interface RecordTimeoutListener
    {
        /**
         * 当录像时间超过最大时间后触发
         */
        void OnRecordTimeout();
        /**
         * 录像秒数变化时触发
         * @param nCurrentSeconds 从录像开始到现在的时间，单位：秒
         */
        void OnRecordTimeUpdate(long nCurrentSeconds);
    }

    private long mStartRecTime;//开始录像的时间
    private long mMaxRecTime;//最大录像时间，单位：毫秒
    private RecordTimeoutListener mListener;

    /**
     * nStartTime must be on the System.currentTimeMillis clock, since run compares against it;
     * nMaxRecTime is in milliseconds.
     */
    public RecordTimeoutCheckRunnable(long nStartTime, long nMaxRecTime, RecordTimeoutListener listener){
        mStartRecTime = nStartTime;
        mMaxRecTime = nMaxRecTime;
        mListener = listener;
    }

    @Override
    public void run() {
        // Starts at -1 so the first poll always reports, including second 0.
        long nPreSec = -1;
        while (true) {//每500毫秒检测一次
            try {
                Thread.sleep(500);
            } catch (Exception ignore) {
                // Interrupting the thread during sleep ends the loop without calling
                // OnRecordTimeout.
                break;
            }
            long nCurTime = System.currentTimeMillis();
            // The comparison is strict: with a 10000 ms maximum, exactly 10000 ms elapsed still
            // counts as in time.
            if((nCurTime - mStartRecTime) > mMaxRecTime) {//录像时间超时了
                mListener.OnRecordTimeout();
                break;
            }
            long nSec = ((nCurTime - mStartRecTime) / 1000);
            if(nSec != nPreSec) {//通知录像时间更新
                mListener.OnRecordTimeUpdate(nSec);
                nPreSec = nSec;
            }
        }
    }

}
