package com.melvidex.everyenjoy.library.localimage.utils;

import java.util.ArrayList;
import java.util.List;

/**
 * Receives the outcome of a PhotoPickerUtil flow: picked or taken photo paths, and the list left
 * after browsing with delete.
 */
public abstract class OnPhotoPickListener {

    /**
     * 选择或拍摄得到的图片路径
     */
    public abstract void onResult(List<String> paths);

    /**
     * 浏览图片（可删除）结束后剩余的图片路径，不为 null；默认不处理。
     */
    public void onCheckFinish(ArrayList<String> paths) {
    }
}
