/*
 * Starts LocalImagePagerActivity to view a list of images, passing the index, the paths and the
 * deleteAble and saveAble flags in a Bundle; delete is always off here.
 */
package com.melvidex.everyenjoy.library.localimage.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.melvidex.everyenjoy.library.localimage.LocalImagePagerActivity;

import java.util.ArrayList;

/**
 * 图片浏览：打开 LocalImagePagerActivity 只读浏览一组图片（本地路径或网址）。
 */
public class PhotoBrowserUtil {

    public static void toPhotoBrowser(Context context, int position, ArrayList<String> paths) {
        toPhotoBrowser(context, position, paths, false);
    }

    /**
     * Opens the browser at position without delete; with saveAble the shown image can be saved to
     * the gallery.
     */
    public static void toPhotoBrowser(Context context, int position, ArrayList<String> paths, boolean saveAble) {
        if (context == null || paths == null || paths.isEmpty()) {
            return;
        }
        Bundle bundle = new Bundle();
        // Clamps the start index into the list: position 5 with 3 paths opens index 2, and -1
        // opens index 0.
        bundle.putInt("index", Math.max(0, Math.min(position, paths.size() - 1)));
        bundle.putStringArrayList("paths", paths);
        bundle.putBoolean("deleteAble", false);
        bundle.putBoolean("saveAble", saveAble);
        Intent intent = new Intent(context, LocalImagePagerActivity.class);
        intent.putExtras(bundle);
        // Starting an activity from a non-Activity context needs a new task.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
