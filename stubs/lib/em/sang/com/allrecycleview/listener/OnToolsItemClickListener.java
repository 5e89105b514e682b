// Stand-in for the allrecycleview library's OnToolsItemClickListener: a row of a list was tapped.
package em.sang.com.allrecycleview.listener;

/** Told which row was tapped and the item it shows. */
public interface OnToolsItemClickListener<T> {
    void onItemClick(int position, T item);
}
