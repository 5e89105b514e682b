/*
 * Caches the child views of one list row by id, so each findViewById runs once per row. The
 * setters return this so calls can be chained.
 */
package com.melvidex.everyenjoy.library.base.adapter;

import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

/**
 * 列表项视图的持有者：按id缓存查找到的子视图
 */
public class ViewHolderHelper {
    private final SparseArray<View> mViews = new SparseArray<>();
    private final View mConvertView;

    public ViewHolderHelper(View convertView) {
        this.mConvertView = convertView;
    }

    public View getConvertView() {
        return mConvertView;
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        View view = mViews.get(viewId);
        if (view == null) {
            view = mConvertView.findViewById(viewId);
            // A missing id is cached as null, and SparseArray.get treats null as absent, so the
            // lookup runs again on the next call.
            mViews.put(viewId, view);
        }
        return (T) view;
    }

    public ViewHolderHelper setText(int viewId, String text) {
        // Throws ClassCastException when the id belongs to a view that is not a TextView.
        TextView textView = getView(viewId);
        textView.setText(text);
        return this;
    }

    public ViewHolderHelper setVisibility(int viewId, int visibility) {
        getView(viewId).setVisibility(visibility);
        return this;
    }
}
