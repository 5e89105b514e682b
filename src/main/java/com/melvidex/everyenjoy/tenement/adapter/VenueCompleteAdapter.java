/*
 * Shows a RecyclerView list of photo rows placed between the top rows and the headers, then body
 * strings capped at nine, then footers and bottom rows. Every position method adds photos.size()
 * to the section bounds. Header and footer rows use their adapter position as view type. Photo
 * rows are created by photoListener with the item_add_photo layout and bound with their index into
 * photos; body rows come from listener and bind to lists.
 */
package com.melvidex.everyenjoy.tenement.adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.melvidex.everyenjoy.tenement.R;
import com.melvidex.everyenjoy.tenement.model.ImageBase;

import em.sang.com.allrecycleview.adapter.DefaultAdapter;
import em.sang.com.allrecycleview.holder.CustomHolder;
import em.sang.com.allrecycleview.holder.CustomPeakHolder;
import em.sang.com.allrecycleview.inter.DefaultAdapterViewListener;

import java.util.List;

public class VenueCompleteAdapter extends DefaultAdapter<String> {
    /**
     * View type for photo rows. It stays apart from the header and footer types, which are adapter
     * positions, as long as the list is shorter than this value.
     */
    protected int PHOTO = 777777;
    /**
     * Held by reference; its size is read on every call, so changes show once the adapter is
     * notified.
     */
    private List<ImageBase> photos;
    private DefaultAdapterViewListener<ImageBase> photoListener;

    public VenueCompleteAdapter(Context context, List<ImageBase> photos,
                                DefaultAdapterViewListener<ImageBase> photoListener, List<String> lists,
                                int itemID, DefaultAdapterViewListener<String> listener) {
        super(context, lists, itemID, listener);
        this.photos = photos;
        this.photoListener = photoListener;
    }

    @Override
    public int getItemViewType(int position) {
        // With one top, two photos, one header and three body strings: position 0 is the top,
        // positions 1 and 2 are photos, position 3 is the header with type 3, and positions 4 to 6
        // are body rows.
        if (position < tops.size()) {
            return 100001;
        } else if (position < tops.size() + photos.size()) {
            return PHOTO;
        } else if (position < getHeaderSize() + tops.size() + photos.size()) {
            return position;
        } else if (position < getHeaderSize() + getBodySize() + tops.size() + photos.size()) {
            return 100000;
        } else if (position < getHeaderSize() + getBodySize() + tops.size() + getFooterSize() + photos.size()) {
            return position;
        } else {
            return 100002;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Each branch subtracts the sizes of earlier sections in the same order as
        // getItemViewType, which gives the index within the section.
        if (position < tops.size()) {
            CustomPeakHolder customPeakHolder = (CustomPeakHolder) holder;
            customPeakHolder.initView(position, context);
        } else if (position < tops.size() + photos.size()) {
            int photoPosition = position - tops.size();
            CustomHolder customHolder = (CustomHolder) holder;
            customHolder.initView(photoPosition, photos, context);
        } else if (position < getHeaderSize() + tops.size() + photos.size()) {
            int headerPosition = position - tops.size() - photos.size();
            CustomPeakHolder customPeakHolder = (CustomPeakHolder) holder;
            customPeakHolder.initView(headerPosition, context);
        } else if (position < getHeaderSize() + getBodySize() + tops.size() + photos.size()) {
            int bodyPosition = position - getHeaderSize() - tops.size() - photos.size();
            CustomHolder customHolder = (CustomHolder) holder;
            customHolder.initView(bodyPosition, lists, context);
        } else if (position < getHeaderSize() + getBodySize() + tops.size()+photos.size() + getFooterSize()) {
            int footerPosition = position - getHeaderSize() - tops.size() -photos.size()- getBodySize();
            CustomPeakHolder customPeakHolder = (CustomPeakHolder) holder;
            customPeakHolder.initView(footerPosition, context);
        } else {
            int boomPosition = position - getHeaderSize() - getBodySize() - tops.size() - photos.size() - getFooterSize();
            CustomPeakHolder customPeakHolder = (CustomPeakHolder) holder;
            customPeakHolder.initView(boomPosition, context);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The top type is checked first, and PHOTO before the header range. A type that matches
        // nothing returns null.
        if (viewType == 100001) {
            return tops.get(0);
        }  else if (viewType == PHOTO) {
            return photoListener.getBodyHolder(context, photos, R.layout.item_add_photo);
        } else if (viewType < getHeaderSize() + tops.size() + photos.size()) {
            // A header type is its position, so removing the top and photo counts gives the header
            // index.
            return headers.get(viewType - tops.size() - photos.size());
        } else if (viewType == 100000) {
            return ((DefaultAdapterViewListener<String>) listener).getBodyHolder(context, lists, itemID);
        } else if (viewType < getHeaderSize() + getBodySize() + tops.size() + photos.size() + getFooterSize()) {
            return foots.get(viewType - getHeaderSize() - getBodySize() - photos.size() - tops.size());
        } else if (viewType == 100002) {
            return booms.get(0);
        }
        return null;
    }

    @Override
    public int getBodySize() {
        // Caps the body at nine rows. Twelve strings give 9 and five give 5, and every bound in
        // this class uses the capped size.
        return super.getBodySize() > 9 ? 9 : super.getBodySize();
    }

    @Override
    public int getItemCount() {
        // Adds the photo rows to the inherited count.
        return super.getItemCount() + photos.size();
    }

    @Override
    public boolean isHeader(int position) {
        // Counts top rows and header rows as headers but not the photo rows between them. In the
        // example above, positions 0 and 3 are headers and 1 and 2 are not.
        return position >= 0 && position < tops.size() ||
                position >= tops.size() + photos.size()&&
                        position < tops.size() + photos.size()+getHeaderSize();
    }

    @Override
    public boolean isFooter(int position) {
        // Counts both footer rows and bottom rows. In the example above with one footer, it starts
        // at position 7.
        return position >= getHeaderSize() + getBodySize() + photos.size()+tops.size() &&
                position < tops.size() + photos.size() +getHeaderSize() + getBodySize()+getFooterSize() + booms.size();
    }

}
