// Stand-in for the LinkVisual media SDK's YUV helpers (imaging): a plain stand-in that lets the project's code run.
package imaging;

/** I420 to NV21; same conversion as yuv.YuvConverter. */
public class YuvConverter {
    public static byte[] toNv21(byte[] i420, int width, int height) {
        return yuv.YuvConverter.toNv21(i420, width, height);
    }
}
