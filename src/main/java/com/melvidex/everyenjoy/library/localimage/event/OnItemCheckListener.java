/*
 * A callback that returns a boolean for each photo check change, with the current selection count.
 */
package com.melvidex.everyenjoy.library.localimage.event;

import com.melvidex.everyenjoy.library.localimage.entity.Photo;

public interface OnItemCheckListener {
    boolean OnItemCheck(int position, Photo photo, boolean isChecked, int selectedItemCount);
}
