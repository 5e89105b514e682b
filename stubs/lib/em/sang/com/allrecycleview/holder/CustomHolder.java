// Stand-in for the allrecycleview library's CustomHolder: a row of a DefaultAdapter, made from a
// ready view or inflated from a layout. As a body row it shows one item of the adapter's list,
// filled by initView(position, data, context).
package em.sang.com.allrecycleview.holder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import em.sang.com.allrecycleview.listener.OnToolsItemClickListener;

import java.util.List;

public class CustomHolder<T> extends RecyclerView.ViewHolder {
    /** The row's view; subclasses may set it to the view they fill. */
    public View itemView;
    protected Context context;
    protected List<T> data;
    protected HolderHelper holderHelper;
    protected OnToolsItemClickListener<T> listener;

    public CustomHolder(View itemView) {
        super(itemView);
        this.itemView = itemView;
        this.context = itemView.getContext();
        holderHelper = new HolderHelper(itemView);
    }

    /** A row over the items data (which may be null). */
    public CustomHolder(List<T> data, View itemView) {
        this(itemView);
        this.data = data;
    }

    /** Inflates the row layout itemID (with list-row layout parameters). */
    public CustomHolder(Context context, List<T> data, int itemID) {
        this(data, LayoutInflater.from(context).inflate(itemID, new FrameLayout(context), false));
        this.context = context;
    }

    /** Fills the row for the item at position of data. */
    public void initView(int position, List<T> data, Context context) {
        this.data = data;
    }

    /** The items the row was given. */
    public List<T> getData() {
        return data;
    }

    /** Whom the row tells of taps. */
    public void setOnTOnToolsItemClickListener(OnToolsItemClickListener<T> listener) {
        this.listener = listener;
    }
}
