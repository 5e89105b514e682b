/*
 * Extends the base list adapter with extra body rows after the list items: an optional edit row
 * from a caller-supplied holder, then one row per photo path bound by AddPhotoHolder. The edit row
 * exists only while hasEdit is true and editHeader is non-null. getItemViewType, onBindViewHolder
 * and getBodySize each test that same condition, which keeps the row count and the index shift in
 * step. Photo rows are created through an AddPhotoViewListener that wraps the click listener
 * passed to the constructor.
 */
package com.melvidex.everyenjoy.tenement.adapter.photo;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.melvidex.everyenjoy.tenement.R;
import com.melvidex.everyenjoy.tenement.holder.photo.AddPhotoHolder;
import com.melvidex.everyenjoy.tenement.holder.photo.AddPhotoViewListener;

import em.sang.com.allrecycleview.adapter.DefaultAdapter;
import em.sang.com.allrecycleview.holder.CustomPeakHolder;
import em.sang.com.allrecycleview.inter.DefaultAdapterViewListener;
import em.sang.com.allrecycleview.listener.OnToolsItemClickListener;

import java.util.List;

public class AddPhotoAdapter<T> extends DefaultAdapter<T> {
    public static final int TYPE_EDIT = 100003;
    public static final int TYPE_PHOTO = 100004;
    /**
     * May be null; getPhotoSize then counts zero photos.
     */
    public List<String> photos;
    public CustomPeakHolder editHeader;
    public boolean hasEdit;
    public AddPhotoViewListener photoViewListener;


    public AddPhotoAdapter(Context context, List<T> lists, int itemID, List<String> photoList, DefaultAdapterViewListener<T> listener, OnToolsItemClickListener<String> photoClickListener) {
        super(context, lists, itemID, listener);
        photos = photoList;
        photoViewListener = new AddPhotoViewListener(photoClickListener);
    }


    @Override
    public int getItemViewType(int position) {
        // Rows past the list items are edit or photo rows; only the first of them can be the edit
        // row, and only while hasEdit is true and a header has been set.
        if (position >= getHeaderSize() + tops.size() + lists.size() && position < getHeaderSize() + tops.size() + getBodySize()) {
            return position == getHeaderSize() + tops.size() + lists.size() && hasEdit && editHeader != null ? TYPE_EDIT : TYPE_PHOTO;
        }
        return super.getItemViewType(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The edit type returns the one editHeader instance each time, while photo rows use the
        // item_add_photo layout.
        return viewType == TYPE_EDIT ? editHeader : viewType == TYPE_PHOTO ? photoViewListener.getBodyHolder(context, photos, R.layout.item_add_photo) : super.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (position >= getHeaderSize() + tops.size() + lists.size() && position < getHeaderSize() + tops.size() + getBodySize()) {
            position = position - getHeaderSize() - tops.size() - lists.size();
            if (position == 0 && hasEdit && editHeader != null) {
                editHeader.initView(position, context);
                return;
            }
            // Removes the edit row from the index. With 2 list items, no headers or tops and the
            // edit row shown, position 3 gives offset 1 and so photo 0; without the edit row,
            // position 2 is photo 0.
            position = hasEdit && editHeader != null ? position - 1 : position;
            ((AddPhotoHolder) holder).initView(position, photos, context);
            return;
        }

        super.onBindViewHolder(holder, position);
    }

    @Override
    public int getBodySize() {
        // Body size is the base rows plus the photos, plus 1 when the edit row is shown.
        return super.getBodySize() + getPhotoSize() + (hasEdit && editHeader != null ? 1 : 0);
    }

    public int getPhotoSize() {
        return photos == null ? 0 : photos.size();
    }

    public int getListSize() {
        return lists == null ? 0 : lists.size();
    }

    /**
     * Setting the header alone does not show the edit row; hasEdit must also be true.
     */
    public void setEditHeader(CustomPeakHolder mEditHeader) {
        this.editHeader = mEditHeader;
    }
}
