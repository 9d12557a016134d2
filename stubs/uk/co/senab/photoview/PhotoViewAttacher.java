// Stand-in for PhotoView (uk.co.senab.photoview): the served 1.2.4 lacks onOutsidePhotoTap and needs
// the old support library, which is not served.
package uk.co.senab.photoview;

import android.view.View;

public class PhotoViewAttacher {

    /** Told of a single tap, on the photo (with its relative x and y, 0..1) or beside it. */
    public interface OnPhotoTapListener {
        void onPhotoTap(View view, float x, float y);

        void onOutsidePhotoTap();
    }
}
