// Stand-in for PhotoView's OnPhotoTapListener: a tap on the picture.
package com.github.chrisbanes.photoview;

import android.widget.ImageView;

public interface OnPhotoTapListener {
    /** x and y are where the picture was tapped, as fractions (0 to 1) of its width and height. */
    void onPhotoTap(ImageView view, float x, float y);
}
