/*
 * Runs URL downloads through the OkDownload library from a process-wide singleton and reports
 * their progress to a caller-supplied DownloadCallBack. The first getInstance call configures the
 * OkDownload singleton with a custom file strategy. download checks its inputs, builds a task that
 * saves into the app's external files directory and enqueues it. downloadMap keys each running
 * task by URL, which lets isDownloading reject duplicates and cancelTask find the task to stop.
 */
package com.framework.common_lib.net.download;

import android.content.Context;
import android.text.TextUtils;

import com.framework.common_lib.util.AppUtils;
import com.framework.common_lib.util.LogUtils;
import com.liulishuo.okdownload.DownloadTask;
import com.liulishuo.okdownload.OkDownload;
import com.liulishuo.okdownload.core.cause.ResumeFailedCause;
import com.liulishuo.okdownload.core.file.CustomProcessFileStrategy;
import com.liulishuo.okdownload.core.listener.DownloadListener3;

import java.io.File;
import java.util.HashMap;
import java.util.concurrent.atomic.AtomicReference;

public class DownloadManager {

    private static final AtomicReference<DownloadManager> INSTANCE = new AtomicReference<>();
    private String TAG = getClass().getSimpleName();
    /**
     * Holds one task per URL from enqueue until the listener sees completion or error, or
     * cancelTask removes it.
     */
    private HashMap<String, DownloadTask> downloadMap = new HashMap<>();

    private DownloadManager() {
    }

    public static DownloadManager getInstance() {
        // The OkDownload singleton is built and set once, by the thread that creates the
        // DownloadManager instance.

        for (; ; ) {
            DownloadManager instance = INSTANCE.get();
            if (instance != null) return instance;
            instance = new DownloadManager();
            // A thread that loses the compareAndSet discards its own instance and returns the
            // winner's on the next pass.
            if (INSTANCE.compareAndSet(null, instance)) {
                OkDownload okDownload = new OkDownload.Builder(AppUtils.getApp()).processFileStrategy(new CustomProcessFileStrategy()).build();
                OkDownload.setSingletonInstance(okDownload);
                return instance;
            }
        }
    }

    /**
     * Each guard returns early: a null callback can only be logged, while an empty URL or a URL
     * already in the map is reported through onDownloadError.
     */
    public void download(Context context, String url, DownloadCallBack downloadCallBack) {
        if (downloadCallBack == null) {
            LogUtils.d(TAG, "DownloadCallBack不可为空！");
            return;
        }
        if (TextUtils.isEmpty(url)) {
            LogUtils.d(TAG, "下载url不可为空！");
            downloadCallBack.onDownloadError(new UnsupportedOperationException("下载url不可为空！"));
            return;
        }
        if (isDownloading(url)) {
            LogUtils.d(TAG, url + "下载任务已在下载队列中，不可重复下载。");
            downloadCallBack.onDownloadError(new UnsupportedOperationException(url + "下载任务已在下载队列中，不可重复下载。"));
            return;
        }


        // With setPassIfAlreadyCompleted(false), an earlier finished download of the same URL is
        // fetched again instead of being reported as completed at once.
        DownloadTask downloadTask = new DownloadTask.Builder(url, context.getExternalFilesDir(""))
                .setPassIfAlreadyCompleted(false)//开启该项配置后，如果下载前检测到之前这个任务已经执行完成了，那么直接就会返回completed
                .setMinIntervalMillisCallbackProcess(300) //回调间隔，单位毫秒
                .build();
        downloadTask.enqueue(new DownloadListener3() {
            @Override
            protected void started(DownloadTask task) {
                downloadCallBack.onDownloadStart();
            }

            @Override
            protected void completed(DownloadTask task) {
                downloadCallBack.onDownloadCompleted(task.getFile());
                //移除保存的当前任务
                downloadMap.remove(task.getUrl());
            }

            @Override
            protected void canceled(DownloadTask task) {
                downloadCallBack.onDownloadCanceled();
            }

            @Override
            protected void error(DownloadTask task, Exception e) {
                downloadCallBack.onDownloadError(e);
                //移除保存的当前任务
                downloadMap.remove(task.getUrl());
            }

            @Override
            protected void warn(DownloadTask task) {

            }

            @Override
            public void retry(DownloadTask task, ResumeFailedCause cause) {

            }

            @Override
            public void connected(DownloadTask task, int blockCount, long currentOffset, long totalLength) {

            }

            @Override
            public void progress(DownloadTask task, long currentOffset, long totalLength) {
                // Progress calls arrive no more often than the 300 ms interval set on the task.
                downloadCallBack.onDownloadProgress(currentOffset, totalLength);
            }
        });

        //记录当前任务
        downloadMap.put(url, downloadTask);
    }

    public boolean isDownloading(String url) {
        return downloadMap.containsKey(url);
    }

    public void cancelTask(String url) {
        if (TextUtils.isEmpty(url) || !isDownloading(url)) {
            return;
        }
        // The task is cancelled before its entry is dropped; empty or unknown URLs are ignored.
        downloadMap.get(url).cancel();
        downloadMap.remove(url);
    }

    public interface DownloadCallBack {
        /**
         * 下载开始
         */
        void onDownloadStart();

        /**
         * 下载进度
         *
         * @param currentBytes 当前已下载的字节数
         * @param totalBytes   需要下载的总字节数
         */
        void onDownloadProgress(long currentBytes, long totalBytes);

        /**
         * 下载完成
         */
        void onDownloadCompleted(File file);

        /**
         * 下载取消
         */
        void onDownloadCanceled();

        /**
         * 下载失败，可获取失败信息
         */
        void onDownloadError(Exception e);
    }


}
