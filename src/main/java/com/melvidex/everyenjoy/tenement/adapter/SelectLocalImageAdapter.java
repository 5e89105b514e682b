/*
 * Backs a photo picker grid in which each entry is an image path or URI string, except one
 * sentinel entry that renders as the add-photo cell. Clicks are not handled here but reported to
 * the caller's Handler, with one message type for images (carrying the position) and one for the
 * add cell. setUpdateDataPaths inserts new paths ahead of the sentinel. getPaths hands back a copy
 * without the sentinel, so callers see only real images. The add cell is hidden once the list
 * holds more than nine entries.
 */
package com.melvidex.everyenjoy.tenement.adapter;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.melvidex.everyenjoy.library.base.util.Trace;
import com.melvidex.everyenjoy.tenement.R;
import com.bumptech.glide.Glide;

import java.io.File;
import java.util.ArrayList;

public class SelectLocalImageAdapter extends BaseAdapter {

    /**
     * Sentinel value stored in the path list to mark the add cell; it is compared with equals and
     * is never loaded as an image.
     */
    public static final String PATH_FIRST = "com.melvidex.everyenjoy.firstImage";

    /**
     * Values for Message.what sent to the handler on image clicks and add-cell clicks.
     */
    public static final int FLAG_CLICK_IMAGE = 1;
    public static final int FLAG_CLICK_ADD = 0;

    private ArrayList<String> paths = new ArrayList<>();

    private Context mContext;
    private LayoutInflater mInflater;

    private Handler mHandler;

    private boolean isSetClick = true;

    public SelectLocalImageAdapter(ArrayList<String> paths, Context context, Handler handler) {
        // The caller's list is kept, not copied, so later inserts change it in place.
        this.paths = paths;
        this.mContext = context;
        this.mHandler = handler;
        mInflater = LayoutInflater.from(context);
    }

    public void setSetClick(boolean setClick) {
        isSetClick = setClick;
    }

    public void setPaths(ArrayList<String> paths) {
        this.paths = paths;
        notifyDataSetChanged();
    }

    public ArrayList<String> getPaths() {
        ArrayList<String> list = new ArrayList<>();
        list.addAll(paths);
        // Only the first occurrence of the sentinel is removed.
        if (list.contains(PATH_FIRST)) {
            list.remove(PATH_FIRST);
        }
        return list;
    }

    public void setUpdateDataPaths(ArrayList<String> paths) {
        // The sentinel goes in first unless already present, and the new paths go in front of it.
        // For example, existing [a] with new [x, y] becomes [x, y, sentinel, a].
        if (!this.paths.contains(PATH_FIRST)) {
            this.paths.add(0, PATH_FIRST);
        }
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
        SelectLocalImageViewHolder holder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_add_photo_2, parent, false);
            holder = new SelectLocalImageViewHolder();

            holder.ivLocalImage = (ImageView) convertView.findViewById(R.id.ivLocalImage);
            holder.tvMsg = (TextView) convertView.findViewById(R.id.tv_msg);

            convertView.setTag(holder);
        } else {
            holder = (SelectLocalImageViewHolder) convertView.getTag();
        }
        Trace.d("paths ->size" + paths.size());
        holder.tvMsg.setVisibility(View.GONE);
        if (!paths.get(position).equals(PATH_FIRST)) {
            holder.ivLocalImage.setVisibility(View.VISIBLE);

            String path = paths.get(position);
            Uri uri;
            // Strings starting with content or http are parsed as URIs; anything else is treated
            // as a local file path.
            if (path.startsWith("content") || path.startsWith("http")) {
                uri = Uri.parse(path);
            } else {
                uri = Uri.fromFile(new File(path));
            }
            Glide.with(mContext).load(uri).centerCrop().dontAnimate().thumbnail(0.5f).into(holder.ivLocalImage);
            // When clicks are turned off, no listener is attached in this call.
            if (isSetClick) {
                holder.ivLocalImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mHandler != null) {
                            Message message = new Message();
                            message.what = FLAG_CLICK_IMAGE;
                            // The position is captured from this getView call and sent boxed as
                            // the message object.
                            message.obj = position;
                            mHandler.sendMessage(message);
                        }

                    }
                });
            }
        } else {
            holder.ivLocalImage.setImageResource(R.drawable.add_pic);
            // The count includes the sentinel. Nine photos plus the sentinel give 10 and hide the
            // add cell, while eight photos give 9 and keep it shown with its hint text.
            if (paths.size() > 9) {  //也就限制了上传的是最大9张。
                holder.ivLocalImage.setVisibility(View.GONE);
            } else {
                holder.ivLocalImage.setVisibility(View.VISIBLE);
                holder.tvMsg.setVisibility(View.VISIBLE);
            }
            if (isSetClick) {
                holder.ivLocalImage.setOnClickListener(new View.OnClickListener() {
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
        TextView tvMsg;
    }
}
