/*
 * Value object for one picker entry. Equality and hash use only the path, so the picker's
 * selection list recognizes a photo even through a different instance.
 */
package com.melvidex.everyenjoy.library.localimage.entity;

/**
 * A picture (or video) on the device, as listed by the photo picker.
 */
public class Photo {

    private final String path;
    private final boolean video;

    public Photo(String path, boolean video) {
        this.path = path;
        this.video = video;
    }

    public String getPath() {
        return path;
    }

    public boolean isVideo() {
        return video;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Photo)) {
            return false;
        }
        Photo photo = (Photo) o;
        // The video flag is ignored, so one path listed as both image and video counts as the same
        // photo.
        return path != null ? path.equals(photo.path) : photo.path == null;
    }

    @Override
    public int hashCode() {
        return path != null ? path.hashCode() : 0;
    }
}
