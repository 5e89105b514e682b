/*
 * A photo click callback that takes the view, the position, and a camera flag.
 */
package com.melvidex.everyenjoy.library.localimage.event;

import android.view.View;

public interface  OnPhotoClickListener {
    void onClick(View v, int position, boolean showCamera);
}
