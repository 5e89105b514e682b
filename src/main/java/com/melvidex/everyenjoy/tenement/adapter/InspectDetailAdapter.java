/*
 * Extends a RecyclerView adapter from the allrecycleview library with extra sections, laying rows
 * out in the order tops, headers, body items, a center holder, footers supplied by an
 * InspectDetailFooterListener, and booms. getItemViewType, onCreateViewHolder, onBindViewHolder,
 * getItemCount and isFooter all derive section boundaries from the same running sums of section
 * sizes, so changing one section's size or order means changing all five. Header and footer rows
 * use their own position as view type, while the other sections use the fixed codes 100000 to
 * 100003.
 */
package com.melvidex.everyenjoy.tenement.adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.melvidex.everyenjoy.library.base.util.Trace;
import com.melvidex.everyenjoy.tenement.holder.inspect.InspectDetailFooterListener;

import em.sang.com.allrecycleview.adapter.DefaultAdapter;
import em.sang.com.allrecycleview.holder.CustomHolder;
import em.sang.com.allrecycleview.holder.CustomPeakHolder;
import em.sang.com.allrecycleview.inter.DefaultAdapterViewListener;

import java.util.ArrayList;
import java.util.List;

public class InspectDetailAdapter extends DefaultAdapter<String> {

    /**
     * Supplies the footer count and footer holders; every layout method calls getFootSize on it,
     * so it must not be null.
     */
    public InspectDetailFooterListener footerListener;

    public InspectDetailAdapter(Context context, List<String> lists, int itemID, DefaultAdapterViewListener<String> listener,InspectDetailFooterListener footerListener) {
        super(context, lists, itemID, listener);
        this.footerListener = footerListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Only the first top and first center holder are ever returned. Header and footer view
        // types are raw positions, so these must stay below 100000 to avoid clashing with the
        // fixed codes.
        return viewType == 100001 ? tops.get(0) :
                viewType < getHeaderSize() + tops.size() ? headers.get(viewType - tops.size()) :
                        viewType == 100000 ? ((DefaultAdapterViewListener) listener).getBodyHolder(context, lists, itemID) :
                        viewType == CENTER ? centerList.get(0):
                        viewType < getHeaderSize() + getBodySize() + tops.size() + centerList.size() + footerListener.getFootSize() ? footerListener.getBodyHolder(context, lists, itemID) :
                                viewType == 100002 ? booms.get(0) : null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Turns the adapter position into an index within its section, e.g. with 1 top, 2 headers,
        // 3 body items, 1 center and 2 footers, position 4 is body index 1 and position 8 is
        // footer index 1.
        if (position < tops.size()) {
            ((CustomPeakHolder) holder).initView(position, context);
        } else if (position < getHeaderSize() + tops.size()) {
            int headerPosition = position - tops.size();
            ((CustomPeakHolder) holder).initView(headerPosition, context);
        } else if (position < getHeaderSize() + getBodySize() + tops.size()) {
            int i = position - getHeaderSize() - tops.size();
            ((CustomHolder) holder).initView(i, lists, context);
        }   else if (position < getHeaderSize() + getBodySize() + tops.size()+centerList.size()){
            int i = position - getHeaderSize() - tops.size()- getBodySize();
            Trace.e("adapter position : "+position);
            ((CustomPeakHolder) holder).initView(i, context);
        } else if (position < getHeaderSize() + getBodySize() + tops.size()+centerList.size() + footerListener.getFootSize()) {
            int footerPosition = position - getHeaderSize() - tops.size() - getBodySize()-centerList.size();
            ((CustomPeakHolder) holder).initView(footerPosition, context);
        } else {
            int boomPosition = position - (getHeaderSize() + getBodySize() + tops.size()+centerList.size() + footerListener.getFootSize());
            ((CustomPeakHolder) holder).initView(boomPosition, context);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // With the same example, positions 0 to 9 give 100001, 1, 2, 100000 three times, CENTER,
        // 7, 8 and 100002.
        if (position < tops.size()) {
            return 100001;
        } else if (position < getHeaderSize() + tops.size()) {
            return position;
        } else if (position < getHeaderSize() + getBodySize() + tops.size()) {
            return 100000;
        } else if (position < getHeaderSize() + getBodySize() + tops.size() + centerList.size()){
            return CENTER;
        }else if (position < getHeaderSize() + getBodySize() + tops.size() + centerList.size() + footerListener.getFootSize()) {
            return position;
        } else {
            return 100002;
        }
    }

    @Override
    public int getItemCount() {
        // Sums every section, e.g. 3 body + 2 headers + 2 footers + 1 center + 1 top + 1 boom =
        // 10.
        return getBodySize() + getHeaderSize() + footerListener.getFootSize()+centerList.size() + tops.size() + booms.size();
    }

    @Override
    public boolean isFooter(int position) {
        // True for every boom row and for the last center row, e.g. positions 9 and 6 in the
        // example above.
        return (position >= getHeaderSize() + getBodySize() + tops.size()+centerList.size() + footerListener.getFootSize()
                && position < tops.size() + getHeaderSize() + getBodySize()+centerList.size() + footerListener.getFootSize() + booms.size())
              || (centerList.size() > 0 && position == (getHeaderSize() + getBodySize() + tops.size()+centerList.size() - 1));
    }

    public static final int CENTER = 100003;
    /**
     * Holds at most one holder, because both addCenter overloads clear it before adding.
     */
    protected List<CustomPeakHolder> centerList = new ArrayList<>();

    public void addCenter(CustomPeakHolder CenterHolder) {
        centerList.clear();
        centerList.add(CenterHolder);
    }

    /**
     * Since the list is emptied first, only index 0 is accepted; any other index throws
     * IndexOutOfBoundsException.
     */
    public void addCenter(int index, CustomPeakHolder CenterHolder) {
        centerList.clear();
        centerList.add(index, CenterHolder);
    }
}
