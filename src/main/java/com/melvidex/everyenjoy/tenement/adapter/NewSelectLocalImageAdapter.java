/*
 * Backs a grid of chosen photos in which the PATH_FIRST marker path stands for an add-picture
 * tile. Each real path is loaded by Glide into the item's image, while the marker shows the
 * add_pic drawable and is hidden once the list holds more than nine entries. Taps go to the owning
 * Handler as FLAG_CLICK_IMAGE messages carrying the position, or as FLAG_CLICK_ADD, unless clicks
 * are turned off with setSetClick. getPaths returns the list without the marker.
 */
package com.melvidex.everyenjoy.tenement.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.melvidex.everyenjoy.library.base.util.Trace;
import com.melvidex.everyenjoy.tenement.R;
import com.bumptech.glide.Glide;

import java.util.ArrayList;

/**
 * 新样式的图片
 */
public class NewSelectLocalImageAdapter extends BaseAdapter {
    /**
     * Marker entry that is never loaded as an image; getView compares each path against it.
     */
    public static final String PATH_FIRST = "com.melvidex.everyenjoy.firstImage";

    public static final int FLAG_CLICK_ADD = 0;
    public static final int FLAG_CLICK_IMAGE = 1;
    private Context mContext;
    private LayoutInflater mInflater;
    private ArrayList<String> paths = new ArrayList<>();
    private Handler mHandler;
    /**
     * When false, getView sets no click listener on the image.
     */
    private boolean isSetClick = true;

    public void setSetClick(boolean setClick) {
        isSetClick = setClick;
    }

    public NewSelectLocalImageAdapter(ArrayList<String> paths, Context mContext, Handler handler) {
        // Keeps the caller's list rather than a copy, so setUpdateDataPaths also changes that
        // list.
        this.paths = paths;
        this.mContext = mContext;
        this.mHandler = handler;

        mInflater = LayoutInflater.from(mContext);
    }

    public void setPaths(ArrayList<String> paths) {
        this.paths = paths;
        notifyDataSetChanged();
    }

    /**
     * Copies the paths and drops the first marker, e.g. [a, b, PATH_FIRST] gives [a, b]; the
     * adapter's own list is left as it was.
     */
    public ArrayList<String> getPaths() {
        ArrayList<String> list = new ArrayList<>();
        list.addAll(paths);
        if (list.contains(PATH_FIRST)) {
            list.remove(PATH_FIRST);
        }
        return list;
    }

    /**
     * Inserts the marker at the front and then the given paths ahead of it, so an empty list plus
     * [a, b] becomes [a, b, PATH_FIRST]. Earlier entries follow them, and a marker already present
     * stays, so two calls leave two markers.
     */
    public void setUpdateDataPaths(ArrayList<String> paths) {
        this.paths.add(0, PATH_FIRST);
        this.paths.addAll(0, paths);
        notifyDataSetChanged();
    }


    @Override
    public int getCount() {
        return paths.size();
    }

    @Override
    public Object getItem(int position) {
        return paths.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        SelectLocalImageViewHolder viewHolder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_add_photo_new, parent, false);
            viewHolder = new SelectLocalImageViewHolder();
            viewHolder.ivLocalImage = (ImageView) convertView.findViewById(R.id.item_add_photo_view);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (SelectLocalImageViewHolder) convertView.getTag();
        }
        Trace.d("paths ->size" + paths.size());
        if (!paths.get(position).equals(PATH_FIRST)) {
            // Set back to visible because a recycled view may last have been a hidden add tile.
            viewHolder.ivLocalImage.setVisibility(View.VISIBLE);
            Glide.with(mContext)
                    .load(paths.get(position))
                    .centerCrop()
                    .dontAnimate()
                    .thumbnail(0.5f)
                    .into(viewHolder.ivLocalImage);

            if (isSetClick) {
                viewHolder.ivLocalImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mHandler != null) {
                            Message message = new Message();
                            message.what = FLAG_CLICK_IMAGE;
                            // The position is boxed into an Integer, which the receiving Handler
                            // reads back from obj.
                            message.obj = position;
                            mHandler.sendMessage(message);
                        }
                    }
                });
            }

        } else {
            viewHolder.ivLocalImage.setImageResource(R.drawable.add_pic);
            // The count includes the marker, so 9 photos plus the marker makes 10 and hides the
            // tile, while 8 photos plus the marker shows it.
            if (paths.size() > 9) {
                viewHolder.ivLocalImage.setVisibility(View.GONE);
            } else {
                viewHolder.ivLocalImage.setVisibility(View.VISIBLE);
            }
            if (isSetClick) {
                viewHolder.ivLocalImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mHandler != null) {
                            Message message = new Message();
                            message.what = FLAG_CLICK_ADD;
                            mHandler.sendMessage(message);
                        }
                    }
                });
            }
        }

        return convertView;
    }


    class SelectLocalImageViewHolder {
        ImageView ivLocalImage;
    }

}
