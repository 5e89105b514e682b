package com.melvidex.everyenjoy.library.localimage.utils;

/**
 * Choices of the photo picker dialog.
 */
public interface OnPickerDialogListener {

    /**
     * 从相册选择
     */
    void onPhotoChoose();

    /**
     * 拍照；staffName 为对话框创建时给的员工名，可能为 null
     */
    void onTakePhoto(String staffName);
}
