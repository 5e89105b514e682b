// Stand-in for the allrecycleview library's DefaultAdapter: a RecyclerView adapter whose rows run
// tops, headers, body (one row per list item, built by a DefaultAdapterViewListener), footers,
// then bottoms ("booms").
package em.sang.com.allrecycleview.adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import em.sang.com.allrecycleview.holder.CustomHolder;
import em.sang.com.allrecycleview.holder.CustomPeakHolder;
import em.sang.com.allrecycleview.inter.DefaultAdapterViewListener;

import java.util.ArrayList;
import java.util.List;

/**
 * View types: 100001 a top, 100000 a body row, 100002 a bottom; a header or footer row has its
 * own position as type. Every top row shows the first top holder, every bottom row the first
 * bottom holder.
 */
public class DefaultAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    protected static final int TYPE_BODY = 100000;
    protected static final int TYPE_TOP = 100001;
    protected static final int TYPE_BOOM = 100002;

    protected Context context;
    protected List<T> lists;
    protected int itemID;
    protected DefaultAdapterViewListener<T> listener;
    protected List<CustomPeakHolder> tops = new ArrayList<>();
    protected List<CustomPeakHolder> headers = new ArrayList<>();
    protected List<CustomPeakHolder> foots = new ArrayList<>();
    protected List<CustomPeakHolder> booms = new ArrayList<>();

    /**
     * @param lists    the items of the body rows (null is taken as none)
     * @param itemID   the layout of a body row, handed to the listener
     * @param listener makes the body rows' holders
     */
    public DefaultAdapter(Context context, List<T> lists, int itemID, DefaultAdapterViewListener<T> listener) {
        this.context = context;
        this.lists = lists;
        this.itemID = itemID;
        this.listener = listener;
    }

    public void addTop(CustomPeakHolder holder) {
        tops.add(holder);
    }

    public void addHead(CustomPeakHolder holder) {
        headers.add(holder);
    }

    public void addHead(int index, CustomPeakHolder holder) {
        headers.add(Math.min(Math.max(index, 0), headers.size()), holder);
    }

    public void addFoots(CustomPeakHolder holder) {
        foots.add(holder);
    }

    public void addBoom(CustomPeakHolder holder) {
        booms.add(holder);
    }

    public List<CustomPeakHolder> getTops() {
        return tops;
    }

    public List<CustomPeakHolder> getHeaders() {
        return headers;
    }

    public List<CustomPeakHolder> getFoots() {
        return foots;
    }

    public int getHeaderSize() {
        return headers.size();
    }

    public int getBodySize() {
        return lists == null ? 0 : lists.size();
    }

    public int getFooterSize() {
        return foots.size();
    }

    /** Puts new items in the body and shows them. */
    public void upData(List<T> lists) {
        this.lists = lists;
        notifyDataSetChanged();
    }

    /** Tops and headers; with footers and bottoms they take a whole line of a grid. */
    public boolean isHeader(int position) {
        return position < tops.size() + getHeaderSize();
    }

    /** Footers and bottoms. */
    public boolean isFooter(int position) {
        int bodyEnd = tops.size() + getHeaderSize() + getBodySize();
        return position >= bodyEnd && position < bodyEnd + getFooterSize() + booms.size();
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager instanceof GridLayoutManager) {
            final GridLayoutManager grid = (GridLayoutManager) manager;
            final GridLayoutManager.SpanSizeLookup old = grid.getSpanSizeLookup();
            grid.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    if (isHeader(position) || isFooter(position)) {
                        return grid.getSpanCount();
                    }
                    return old == null ? 1 : old.getSpanSize(position);
                }
            });
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (position < tops.size()) {
            return TYPE_TOP;
        } else if (position < tops.size() + getHeaderSize()) {
            return position;
        } else if (position < tops.size() + getHeaderSize() + getBodySize()) {
            return TYPE_BODY;
        } else if (position < tops.size() + getHeaderSize() + getBodySize() + getFooterSize()) {
            return position;
        }
        return TYPE_BOOM;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_TOP) {
            return tops.get(0);
        } else if (viewType == TYPE_BODY) {
            return listener.getBodyHolder(context, lists, itemID);
        } else if (viewType == TYPE_BOOM) {
            return booms.get(0);
        } else if (viewType < tops.size() + getHeaderSize()) {
            return headers.get(viewType - tops.size());
        }
        return foots.get(viewType - tops.size() - getHeaderSize() - getBodySize());
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int headEnd = tops.size() + getHeaderSize();
        int bodyEnd = headEnd + getBodySize();
        int footEnd = bodyEnd + getFooterSize();
        if (position < tops.size()) {
            ((CustomPeakHolder) holder).initView(position, context);
        } else if (position < headEnd) {
            ((CustomPeakHolder) holder).initView(position - tops.size(), context);
        } else if (position < bodyEnd) {
            ((CustomHolder<T>) holder).initView(position - headEnd, lists, context);
        } else if (position < footEnd) {
            ((CustomPeakHolder) holder).initView(position - bodyEnd, context);
        } else {
            ((CustomPeakHolder) holder).initView(position - footEnd, context);
        }
    }

    @Override
    public int getItemCount() {
        return tops.size() + getHeaderSize() + getBodySize() + getFooterSize() + booms.size();
    }
}
