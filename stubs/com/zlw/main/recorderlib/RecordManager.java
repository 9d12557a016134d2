// Stand-in for com.zlw.main.recorderlib.RecordManager (zlw RecordManager): microphone recording.
package com.zlw.main.recorderlib;

import android.app.Application;

import com.zlw.main.recorderlib.recorder.RecordConfig;
import com.zlw.main.recorderlib.recorder.RecordHelper;
import com.zlw.main.recorderlib.recorder.listener.RecordResultListener;
import com.zlw.main.recorderlib.recorder.listener.RecordStateListener;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The app-wide recorder: each start records a new file "record_yyyyMMdd_HHmmss" in the record
 * directory. WAV and PCM are written as such; the platform has no MP3 encoder, so an MP3
 * request is recorded as WAV (the file then ends in .wav). getRecordRealPath gives the file of
 * the latest recording.
 */
public final class RecordManager {
    private static final RecordManager INSTANCE = new RecordManager();

    private final RecordHelper helper = new RecordHelper();
    private RecordConfig config = new RecordConfig();
    private Application application;
    private String recordRealPath;

    private RecordManager() {
    }

    public static RecordManager getInstance() {
        return INSTANCE;
    }

    public void init(Application application, boolean showLog) {
        this.application = application;
    }

    public void changeFormat(RecordConfig.RecordFormat format) {
        config.setFormat(format);
    }

    public void changeRecordConfig(RecordConfig config) {
        this.config = config;
    }

    public RecordConfig getRecordConfig() {
        return config;
    }

    public void changeRecordDir(String dir) {
        config.setRecordDir(dir);
    }

    public void setRecordStateListener(RecordStateListener listener) {
        helper.setRecordStateListener(listener);
    }

    public void setRecordResultListener(RecordResultListener listener) {
        helper.setRecordResultListener(listener);
    }

    public void start() {
        String dir = config.getRecordDir();
        if (dir == null && application != null) {
            dir = application.getCacheDir().getAbsolutePath();
        }
        if (dir == null) {
            return;
        }
        File folder = new File(dir);
        if (!folder.isDirectory() && !folder.mkdirs()) {
            return;
        }
        boolean raw = config.getFormat() == RecordConfig.RecordFormat.PCM;
        String extension = raw ? RecordConfig.RecordFormat.PCM.getExtension() : RecordConfig.RecordFormat.WAV.getExtension();
        String name = "record_" + new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date()) + extension;
        File file = new File(folder, name);
        recordRealPath = file.getAbsolutePath();
        helper.start(file, config, !raw);
    }

    public void pause() {
        helper.pause();
    }

    public void resume() {
        helper.resume();
    }

    public void stop() {
        helper.stop();
    }

    /** Path of the latest recording, or null before the first one. */
    public String getRecordRealPath() {
        return recordRealPath;
    }
}
