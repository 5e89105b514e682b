/*
 * Static setters that each write one picker option into an intent for PhotoPickerActivity, under
 * that activity's EXTRA_ keys. Callers fill the intent through these before starting it. Values
 * are passed through without checks, apart from the string-to-boolean conversion in one
 * setAddTimeAble overload.
 */
package com.melvidex.everyenjoy.library.localimage.utils;

import android.content.Intent;

import com.melvidex.everyenjoy.library.localimage.PhotoPickerActivity;
import com.melvidex.everyenjoy.library.localimage.entity.GardenGpsEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Writes the photo picker's settings into the intent that starts PhotoPickerActivity.
 */
class PhotoPickerIntent {

    static void setGardenGpsEntityList(Intent intent, List<GardenGpsEntity> gardenGpsEntityList) {
        // Intent has no putExtra for a plain List, so the list is copied into an ArrayList, which
        // goes in as Serializable; null stays null.
        intent.putExtra(PhotoPickerActivity.EXTRA_GARDEN_LIST,
                gardenGpsEntityList == null ? null : new ArrayList<>(gardenGpsEntityList));
    }

    static void setPhotoCount(Intent intent, int photoCount) {
        intent.putExtra(PhotoPickerActivity.EXTRA_MAX_COUNT, photoCount);
    }

    static void setShowCamera(Intent intent, boolean showCamera) {
        intent.putExtra(PhotoPickerActivity.EXTRA_SHOW_CAMERA, showCamera);
    }

    static void setShowGif(Intent intent, boolean showGif) {
        intent.putExtra(PhotoPickerActivity.EXTRA_SHOW_GIF, showGif);
    }

    static void setColumn(Intent intent, int column) {
        intent.putExtra(PhotoPickerActivity.EXTRA_GRID_COLUMN, column);
    }

    static void setMaintainType(Intent intent, String maintainTypeName, int maintainTypeId) {
        intent.putExtra(PhotoPickerActivity.EXTRA_MAINTAIN_TYPE_NAME, maintainTypeName);
        // Name and id are always written together.
        intent.putExtra(PhotoPickerActivity.EXTRA_MAINTAIN_TYPE_ID, maintainTypeId);
    }

    static void setAddTimeAble(Intent intent, boolean addTimeAble) {
        intent.putExtra(PhotoPickerActivity.EXTRA_ADD_TIME_ABLE, addTimeAble);
    }

    /**
     * The string form: "true" (any case) turns the time watermark on, anything else off.
     */
    static void setAddTimeAble(Intent intent, String addTimeAble) {
        // Boolean.parseBoolean gives false for null, so both overloads store a boolean under the
        // same key.
        intent.putExtra(PhotoPickerActivity.EXTRA_ADD_TIME_ABLE, Boolean.parseBoolean(addTimeAble));
    }

    static void setAddTypeAble(Intent intent, boolean addTypeAble) {
        intent.putExtra(PhotoPickerActivity.EXTRA_ADD_TYPE_ABLE, addTypeAble);
    }

    static void setAddExifInfo(Intent intent, String[] addExifInfo) {
        intent.putExtra(PhotoPickerActivity.EXTRA_ADD_EXIF_INFO, addExifInfo);
    }

    static void setStaffId(Intent intent, String staffId) {
        intent.putExtra(PhotoPickerActivity.EXTRA_STAFF_ID, staffId);
    }

    static void setTakePhotoFirst(Intent intent, boolean takePhotoFirst) {
        intent.putExtra(PhotoPickerActivity.EXTRA_TAKE_PHOTO_FIRST, takePhotoFirst);
    }

    static void setCanselect(Intent intent, boolean canSelect) {
        intent.putExtra(PhotoPickerActivity.EXTRA_CAN_SELECT, canSelect);
    }

    static void setShowVideo(Intent intent, boolean showVideo) {
        intent.putExtra(PhotoPickerActivity.EXTRA_SHOW_VIDEO, showVideo);
    }
}
