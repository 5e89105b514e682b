// Stand-in for PhotoView's OnViewTapListener: a tap anywhere on the view.
package com.github.chrisbanes.photoview;

import android.view.View;

public interface OnViewTapListener {
    /** x and y are where the view was tapped, in pixels. */
    void onViewTap(View view, float x, float y);
}
