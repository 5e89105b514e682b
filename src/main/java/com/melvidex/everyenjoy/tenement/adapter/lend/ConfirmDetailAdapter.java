/*
 * Extends the base list adapter so that the body holds the ordinary string rows, then one fixed
 * center row, then a second list of strings bound through the same view listener. getItemViewType
 * tags the extra rows CENTER and AFTER, and onCreateViewHolder maps those tags to holders.
 * onBindViewHolder binds each extra row by its offset past the list rows, and getBodySize counts
 * the extra rows so the base adapter reserves positions for them. All four methods must agree on
 * the order list, center, after.
 */
package com.melvidex.everyenjoy.tenement.adapter.lend;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import em.sang.com.allrecycleview.adapter.DefaultAdapter;
import em.sang.com.allrecycleview.holder.CustomHolder;
import em.sang.com.allrecycleview.holder.CustomPeakHolder;
import em.sang.com.allrecycleview.inter.DefaultAdapterViewListener;

import java.util.List;

public class ConfirmDetailAdapter extends DefaultAdapter<String> {

    private List<String>after;
    /**
     * The one holder instance returned for the CENTER row; the body holds exactly one such row.
     */
    private CustomPeakHolder center;
    public static final int AFTER=100003;
    public static final int CENTER=100004;
    public ConfirmDetailAdapter(Context context, List<String> lists, CustomPeakHolder center, List<String>after, int itemID, DefaultAdapterViewListener<String> listener) {
        super(context, lists,itemID, listener);
        this.after=after;
        this.center=center;
    }

    @Override
    public int getItemViewType(int position) {

        int type = super.getItemViewType(position);
        if(100000==type){
            // Offset into the body: with 1 header, no tops and 3 list items, position 4 gives 3,
            // which equals lists.size(), so the row is CENTER; position 5 gives 4, so it is AFTER.
            position=position-getHeaderSize()-tops.size();
            if(position==lists.size()){
                type=CENTER;
            }else if(position>lists.size()){
                type=AFTER;
            }
            }
        return type;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if(viewType==AFTER){
            // AFTER rows get their holder from the listener, built with the after list and the
            // same item layout id as the main rows.
            return ((DefaultAdapterViewListener<String>)listener).getBodyHolder(context,after,itemID);
        }
        else if(viewType==CENTER){
            return center;
        }
        return super.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if(position >= getHeaderSize()+tops.size()+lists.size()&&position < getHeaderSize() +getBodySize()+tops.size()){
            // Offset 0 is the center row, and offset n > 0 binds after item n - 1; for example,
            // offset 2 binds after index 1.
            position = position-getHeaderSize()-tops.size()-lists.size();
            if(position==0){
                ((CustomPeakHolder)holder).initView(position,context);
                return;
            }
            ((CustomHolder)holder).initView(position-1,after,context);
            return;
        }
        super.onBindViewHolder(holder, position);
    }

    @Override
    public int getBodySize() {
        // The extra 1 is the center row, so an empty after list still adds one row.
        return super.getBodySize()+after.size()+1;
    }
}
