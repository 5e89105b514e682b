/*
 * Adds no behaviour of its own: the constructor hands the Glide request manager, the paths and the
 * context straight to the library's pager adapter of the same name.
 */
package com.melvidex.everyenjoy.tenement.adapter;

import android.content.Context;

import com.bumptech.glide.RequestManager;

import java.util.List;

/**
 * 图片浏览分页：每个路径（本地文件或网址）一页可缩放的图片，与库中的浏览分页相同
 */
public class LocalImagePagerAdapter extends com.melvidex.everyenjoy.library.localimage.adapter.LocalImagePagerAdapter {

    public LocalImagePagerAdapter(RequestManager glide, List<String> paths, Context context) {
        super(glide, paths, context);
    }
}
