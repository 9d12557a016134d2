// Stand-in for com.zlw.main.recorderlib.recorder.listener.RecordStateListener (zlw RecordManager).
package com.zlw.main.recorderlib.recorder.listener;

import com.zlw.main.recorderlib.recorder.RecordHelper;

import java.io.File;

/**
 * Recorder state changes, on the main thread; STOP and FINISH carry the finished file.
 */
public interface RecordStateListener {
    void onStateChange(RecordHelper.RecordState state, File file);

    void onError(String error);
}
