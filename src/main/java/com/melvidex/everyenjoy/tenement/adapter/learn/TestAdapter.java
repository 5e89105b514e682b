/*
 * A DefaultAdapter for test options that splits body rows into two layouts: questions of type 3
 * get the input layout, other body rows the option layout. getItemViewType swaps the library's
 * body type for BODY2 on those rows, and onCreateViewHolder maps each type back to a holder.
 * onBindViewHolder sorts positions into tops, headers, body, footers and a trailing group, and
 * passes each holder its index within its own group.
 */
package com.melvidex.everyenjoy.tenement.adapter.learn;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.melvidex.everyenjoy.tenement.R;
import com.melvidex.everyenjoy.tenement.model.learn.TestOption;

import em.sang.com.allrecycleview.adapter.DefaultAdapter;
import em.sang.com.allrecycleview.holder.CustomHolder;
import em.sang.com.allrecycleview.holder.CustomPeakHolder;
import em.sang.com.allrecycleview.inter.DefaultAdapterViewListener;

import java.util.List;

public class TestAdapter extends DefaultAdapter<TestOption> {

    public TestAdapter(Context context, List<TestOption> lists, DefaultAdapterViewListener<TestOption> listener) {
        super(context, lists, 0, listener);
    }

    // view type for body items of question type 3, which use the input layout
    public static final int BODY2 = 99999;

    @Override
    public int getItemViewType(int position) {
        int itemViewType = super.getItemViewType(position);
        // The option list is indexed by position minus the top and header rows; for example with
        // one top and two headers, position 3 reads option 0.
        return 100000 == itemViewType && 3 == lists.get(position - getHeaderSize() - tops.size()).questionType ? BODY2 : itemViewType;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // Groups run in the order tops, headers, body, footers, then the trailing group; only body
        // holders also receive the option list.
        if (position < tops.size()) {
            ((CustomPeakHolder) holder).initView(position, context);
        } else if (position < (getHeaderSize() + tops.size())) {
            int index = position - tops.size();
            ((CustomPeakHolder) holder).initView(index, context);
        } else if (position < (getHeaderSize() + getBodySize() + tops.size())) {
            int index = position - getHeaderSize() - tops.size();
            ((CustomHolder) holder).initView(index, lists, context);
        } else if (position < (getHeaderSize() + getBodySize() + tops.size() + getFooterSize())) {
            int index = position - getHeaderSize() - tops.size() - getBodySize();
            ((CustomPeakHolder) holder).initView(index, context);
        } else {
            int index = position - (getHeaderSize() + getBodySize() + tops.size() + getFooterSize());
            ((CustomPeakHolder) holder).initView(index, context);
        }
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Types 100001 and 100002 return the first entry of tops and of booms, headers and footers
        // are picked by view type minus the rows before them, and both body types ask the listener
        // for a new holder with the layout matching the type.
        if (100001 == viewType) {
            return tops.get(0);
        } else if (viewType < getHeaderSize() + tops.size()) {
            return headers.get(viewType - tops.size());
        } else if (100000 == viewType) {
            return ((DefaultAdapterViewListener) listener).getBodyHolder(context, lists, R.layout.item_class_test_option);
        }else if (BODY2 == viewType) {
            return ((DefaultAdapterViewListener) listener).getBodyHolder(context, lists, R.layout.item_class_test_input);
        } else if (viewType < getHeaderSize() + getBodySize() + tops.size() + getFooterSize()) {
            return foots.get(viewType - getHeaderSize() - getBodySize() - tops.size());
        } else if (viewType == 100002) {
            return booms.get(0);
        }
        return null;
    }
}
