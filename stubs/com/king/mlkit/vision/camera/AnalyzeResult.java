// Stand-in for com.king.mlkit.vision.camera.AnalyzeResult (mlkit camera-scan): one analysis result.
package com.king.mlkit.vision.camera;

/**
 * What an analysis of a camera frame found.
 */
public class AnalyzeResult<T> {
    private final T result;

    public AnalyzeResult(T result) {
        this.result = result;
    }

    public T getResult() {
        return result;
    }
}
