// Stand-in for top.zibin.luban.OnCompressListener (Luban).
package top.zibin.luban;

import java.io.File;

/**
 * Progress of a compression, reported on the main thread: once at the start, then once per
 * image with the result file, or with the error.
 */
public interface OnCompressListener {
    void onStart();

    void onSuccess(File file);

    void onError(Throwable e);
}
