// Stand-in for the tree-view library's TreeViewBinder: makes and fills the rows of one layout.
package com.libtreeview.bean;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class TreeViewBinder<VH extends TreeViewBinder.ViewHolder> {
    public abstract VH provideViewHolder(View itemView);

    public abstract void bindView(VH holder, int position, TreeNode treeNode);

    /** The layout of the rows this binder fills. */
    public abstract int getLayoutId();

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ViewHolder(View itemView) {
            super(itemView);
        }

        /** A view of the row. */
        @SuppressWarnings("unchecked")
        public <V extends View> V findViewById(int id) {
            return (V) itemView.findViewById(id);
        }
    }
}
