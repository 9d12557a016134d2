/*
 * Encodes NV21 or packed YUY2 bytes as a JPEG on the JVM: each pixel's luma and chroma are read
 * through the plane offsets and strides, turned into RGB by rgb, and the picture is written
 * through the JDK's JPEG writer at the requested quality; any format other than NV21 is read with
 * the YUY2 layout.
 */
package com.bravavio.ac18pro;

import android.graphics.ImageFormat;
import android.graphics.YuvImage;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.OutputStream;

import javax.imageio.IIOImage;
import javax.imageio.ImageIO;
import javax.imageio.ImageWriteParam;
import javax.imageio.ImageWriter;
import javax.imageio.stream.ImageOutputStream;

/**
 * Stand-in for the phone's native JPEG encoder of {@link YuvImage} (Robolectric binds none, in
 * either graphics mode, so compressToJpeg wrote nothing): NV21 and YUY2 pictures are turned into
 * RGB and written as a JPEG by the JDK's encoder. Registered for every run in robolectric.properties.
 */
@Implements(YuvImage.class)
public class ShadowYuvImage {

    @Implementation
    protected static boolean nativeCompressToJpeg(byte[] yuv, int format, int width, int height, int[] offsets,
            int[] strides, int quality, OutputStream stream, byte[] tempStorage) {
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int luma, u, v;
                if (format == ImageFormat.NV21) {
                    // Each 2x2 block shares one V,U pair with V first, so x=5, y=3 reads chroma
                    // row 1 at byte 4 of that row.
                    int chroma = offsets[1] + (y / 2) * strides[1] + (x / 2) * 2;
                    luma = yuv[offsets[0] + y * strides[0] + x] & 0xFF;
                    v = yuv[chroma] & 0xFF;
                    u = yuv[chroma + 1] & 0xFF;
                } else {
                    // Every 4 bytes hold two pixels as Y0 U Y1 V, so x=5 starts at byte 8 and
                    // takes its luma from byte 10.
                    int pair = offsets[0] + y * strides[0] + (x / 2) * 4;
                    luma = yuv[pair + (x % 2) * 2] & 0xFF;
                    u = yuv[pair + 1] & 0xFF;
                    v = yuv[pair + 3] & 0xFF;
                }
                image.setRGB(x, y, rgb(luma, u, v));
            }
        }
        ImageWriter writer = ImageIO.getImageWritersByFormatName("jpeg").next();
        ImageWriteParam param = writer.getDefaultWriteParam();
        param.setCompressionMode(ImageWriteParam.MODE_EXPLICIT);
        // Quality is clamped to 0..100 before scaling, so 90 gives 0.9 and 150 gives 1.0.
        param.setCompressionQuality(Math.max(0, Math.min(100, quality)) / 100f);
        // Closing the stream flushes it; an IOException reports false, and the writer is disposed
        // on either path.
        try (ImageOutputStream out = ImageIO.createImageOutputStream(stream)) {
            writer.setOutput(out);
            writer.write(null, new IIOImage(image, null, null), param);
            return true;
        } catch (IOException e) {
            return false;
        } finally {
            writer.dispose();
        }
    }

    private static int rgb(int luma, int u, int v) {
        // Fixed-point conversion with weights scaled by 256: luma 16 with neutral chroma gives 0
        // (black), luma 235 gives (298*219+128)>>8 = 255 (white).
        int c = luma - 16, d = u - 128, e = v - 128;
        int r = clamp((298 * c + 409 * e + 128) >> 8);
        int g = clamp((298 * c - 100 * d - 208 * e + 128) >> 8);
        int b = clamp((298 * c + 516 * d + 128) >> 8);
        return (r << 16) | (g << 8) | b;
    }

    private static int clamp(int value) {
        return Math.max(0, Math.min(255, value));
    }
}
