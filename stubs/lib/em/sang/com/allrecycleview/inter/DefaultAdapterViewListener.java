// Stand-in for the allrecycleview library's DefaultAdapterViewListener: builds the body rows of a
// DefaultAdapter.
package em.sang.com.allrecycleview.inter;

import android.content.Context;

import em.sang.com.allrecycleview.holder.CustomHolder;

import java.util.List;

/** Makes the holder for a body row, with the adapter's data and the row layout it was given. */
public abstract class DefaultAdapterViewListener<T> {
    public abstract CustomHolder getBodyHolder(Context context, List<T> lists, int itemID);
}
