package com.liulishuo.okdownload.core.file;

import androidx.annotation.NonNull;

import com.liulishuo.okdownload.DownloadTask;

/**
 * File strategy of the app's downloads: the target file is not pre-allocated to the full length
 * before the data arrives, so a download needs only the space it has actually written (and a
 * cancelled one leaves no full-size empty file behind).
 */
public class CustomProcessFileStrategy extends ProcessFileStrategy {

    /**
     * Returning false for every task turns pre-allocation off, whatever the task's size or whether
     * its length is known.
     */
    @Override
    public boolean isPreAllocateLength(@NonNull DownloadTask task) {
        return false;
    }
}
