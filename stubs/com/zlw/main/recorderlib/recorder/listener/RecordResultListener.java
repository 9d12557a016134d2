// Stand-in for com.zlw.main.recorderlib.recorder.listener.RecordResultListener (zlw RecordManager).
package com.zlw.main.recorderlib.recorder.listener;

import java.io.File;

/**
 * The finished recording file, on the main thread.
 */
public interface RecordResultListener {
    void onResult(File result);
}
