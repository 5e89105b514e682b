// Stand-in for the tree-view library's LayoutItem: what a tree node shows, and which of its row's
// views expand it, check it and click it.
package com.libtreeview.bean;

public interface LayoutItem {
    /** The row layout; it picks the TreeViewBinder with the same layout. */
    int getLayoutId();

    /** The view that expands and collapses the node. */
    int getToggleId();

    /** The view that checks and unchecks the node. */
    int getCheckedId();

    /** The view whose taps are item clicks. */
    int getClickId();
}
