/*
 * Lays out a RecyclerView in five consecutive sections: top holders, headers, body rows from the
 * string list, footer rows counted by the footer listener, and bottom holders. getItemViewType,
 * onCreateViewHolder and onBindViewHolder all walk the same boundaries, so section sizes must not
 * change between those calls without a refresh. Body rows get their holder from the body listener.
 * Footer rows get theirs from the footer listener, which reads the same list as reply models.
 */
package com.melvidex.everyenjoy.tenement.adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.melvidex.everyenjoy.tenement.holder.praise.PraiseDetailFooterListener;
import com.melvidex.everyenjoy.tenement.model.praise.PraiseReplyModel;

import em.sang.com.allrecycleview.adapter.DefaultAdapter;
import em.sang.com.allrecycleview.holder.CustomHolder;
import em.sang.com.allrecycleview.holder.CustomPeakHolder;
import em.sang.com.allrecycleview.inter.DefaultAdapterViewListener;

import java.util.List;

public class PraiseDetailAdapter extends DefaultAdapter<String>{

    public PraiseDetailFooterListener footerListener;
    /**
     * @param context 上下文
     * @param lists   数据源
     * @param itemID  body对应的布局
     */
    public PraiseDetailAdapter(Context context, List<String> lists, int itemID,DefaultAdapterViewListener<String> listener,
                         PraiseDetailFooterListener footerListener) {
        super(context, lists, itemID, listener);
        this.footerListener = footerListener;
    }

    @Override
    public int getItemViewType(int position) {
        // With 1 top, 2 headers, 3 body rows, 2 footer rows and 1 bottom, positions map to 100001;
        // then 1 and 2; then 100000 three times; then 6 and 7; then 100002. Header and footer rows
        // use their own position as view type, so each can get a distinct holder.
        if (position < tops.size()) {
            return 100001;
        } else if (position < getHeaderSize() + tops.size()) {
            return position;
        } else if (position < getHeaderSize()+getBodySize()+ tops.size()) {
            return 100000;
        }else if (position < getHeaderSize()+getBodySize()+ tops.size()+footerListener.getCount()) {
            return position;
        }  else {
            return 100002;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int positionIndex;
        if (position < tops.size()) {
            CustomPeakHolder h = (CustomPeakHolder) holder;
            h.initView(position, context);
        } else if (position < getHeaderSize() + tops.size()) {
            positionIndex = position - tops.size();
            CustomPeakHolder h = (CustomPeakHolder) holder;
            h.initView(positionIndex, context);
        } else if (position < getHeaderSize() +getBodySize()+tops.size()) {
            positionIndex = position - getHeaderSize() - tops.size();
            CustomHolder h = (CustomHolder) holder;
            h.initView(positionIndex, lists,context);
        } else if (position < getHeaderSize() +getBodySize()+tops.size()+footerListener.getCount()) {
            // Indexes footer rows from zero within their section: in the example above, position 7
            // gives 7 - 2 - 1 - 3 = 1.
            positionIndex = position - getHeaderSize() - tops.size()-getBodySize();
            CustomPeakHolder h = (CustomPeakHolder) holder;
            h.initView(positionIndex, context);
        } else {
            positionIndex = position - getHeaderSize() - tops.size() -getBodySize()-footerListener.getCount();
            CustomPeakHolder h = (CustomPeakHolder) holder;
            h.initView(positionIndex, context);
        }
    }

    @Override
    public boolean isFooter(int position) {
        // Counts bottom holders as footers too, so the range runs from the first footer row to the
        // end of the list.
        return position >= getHeaderSize()+getBodySize() + tops.size() &&
                position<tops.size() + getHeaderSize()+getBodySize()+footerListener.getCount() + booms.size() ;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Only the first top holder and the first bottom holder are ever returned, so every row of
        // those sections shares one instance. A header's view type minus the top count is its
        // index in headers.
        return viewType == 100001
                ? tops.get(0) : viewType < getHeaderSize() + tops.size()
                ? headers.get(viewType - tops.size()) : viewType == 100000
                ? ((DefaultAdapterViewListener)listener).getBodyHolder(context, lists, itemID)
                : viewType <getHeaderSize() + getBodySize()+ tops.size()+footerListener.getCount()
                ? footerListener.getBodyHolder(context,(List<PraiseReplyModel>) (List) lists,itemID)
                :viewType == 100002 ? booms.get(0) : null;
    }

    @Override
    public int getItemCount() {
        return getBodySize() + getHeaderSize()+footerListener.getCount() + tops.size() + booms.size();
    }

}
