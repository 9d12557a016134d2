// Stand-in for the LinkVisual media SDK's YUV helpers (yuv): a plain stand-in that lets the project's code run.
package yuv;

/** Planar YUV420p (I420: Y, then U, then V) to NV21 (Y, then interleaved V/U) as YuvImage takes it. */
public class YuvConverter {
    public static byte[] toNv21(byte[] i420, int width, int height) {
        int ySize = width * height;
        int chromaSize = (width / 2) * (height / 2);
        byte[] nv21 = new byte[ySize + 2 * chromaSize];
        System.arraycopy(i420, 0, nv21, 0, ySize);
        int uStart = ySize;
        int vStart = ySize + chromaSize;
        for (int i = 0; i < chromaSize; i++) {
            nv21[ySize + 2 * i] = i420[vStart + i];
            nv21[ySize + 2 * i + 1] = i420[uStart + i];
        }
        return nv21;
    }
}
