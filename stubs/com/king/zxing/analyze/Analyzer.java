// Stand-in for com.king.zxing.analyze.Analyzer (zxing-lite): decodes one camera frame.
package com.king.zxing.analyze;

import com.google.zxing.Result;

/**
 * Finds a code in a luminance (Y plane) frame; null when there is none.
 */
public interface Analyzer {
    Result analyze(byte[] data, int width, int height);
}
