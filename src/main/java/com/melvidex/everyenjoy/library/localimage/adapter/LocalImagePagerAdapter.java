/*
 * Supplies ViewPager pages, each a PhotoView inflated from the item layout, into which Glide loads
 * the path at that position. The view itself serves as the page key, which isViewFromObject relies
 * on.
 */
package com.melvidex.everyenjoy.library.localimage.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.RequestManager;
import com.github.chrisbanes.photoview.PhotoView;
import com.melvidex.everyenjoy.library.databinding.PickerPickerItemPagerBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages of zoomable images, one per path (a local file or a URL), loaded with Glide.
 */
public class LocalImagePagerAdapter extends PagerAdapter {

    private final RequestManager mGlide;
    private final Context mContext;
    private List<String> mPaths;

    public LocalImagePagerAdapter(RequestManager glide, List<String> paths, Context context) {
        this.mGlide = glide;
        // The given list is kept as it is, not copied, so later changes to it appear only after
        // notifyDataSetChanged or setPaths.
        this.mPaths = paths == null ? new ArrayList<>() : paths;
        this.mContext = context;
    }

    /**
     * Shows a new list of paths; every page is rebuilt.
     */
    public void setPaths(List<String> paths) {
        this.mPaths = paths == null ? new ArrayList<>() : paths;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        PhotoView photoView = PickerPickerItemPagerBinding.inflate(LayoutInflater.from(mContext), container, false).getRoot();
        mGlide.load(mPaths.get(position)).into(photoView);
        container.addView(photoView);
        return photoView;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        View view = (View) object;
        container.removeView(view);
        if (view instanceof PhotoView) {
            // Clearing the view in Glide cancels a pending load and releases the image of a page
            // that has left the pager's kept range.
            mGlide.clear(view);
        }
    }

    @Override
    public int getCount() {
        return mPaths.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // instantiateItem returns the view as the key, so an identity check is enough.
        return view == object;
    }

    /**
     * Makes the pager rebuild all pages after setPaths, so removed images disappear.
     */
    @Override
    public int getItemPosition(@NonNull Object object) {
        return POSITION_NONE;
    }
}
