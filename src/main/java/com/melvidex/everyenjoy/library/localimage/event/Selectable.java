/*
 * The selection operations that a photo list provides: clear, test, toggle, count, and read the
 * selected photos.
 */
package com.melvidex.everyenjoy.library.localimage.event;

import com.melvidex.everyenjoy.library.localimage.entity.Photo;

import java.util.List;

public interface Selectable {
    void clearSelection();
    boolean isSelected(Photo photo);
    void toggleSelection(Photo photo);
    int getSelectedItemCount();
    List<Photo> getSelectedPhotos();
}
