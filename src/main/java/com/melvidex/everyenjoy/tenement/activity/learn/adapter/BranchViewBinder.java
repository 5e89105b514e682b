/*
 * Fills one branch row from a tree node. It shows the BranchNode name, a checked or unchecked icon
 * from the node's checked flag, and an arrow whose visibility follows leaf state and whose angle
 * follows expansion.
 */
package com.melvidex.everyenjoy.tenement.activity.learn.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.melvidex.everyenjoy.tenement.R;
import com.libtreeview.bean.TreeNode;
import com.libtreeview.bean.TreeViewBinder;

/**
 * 绑定 {@link BranchNode} 一行：名称、勾选状态和展开箭头
 */
public class BranchViewBinder extends TreeViewBinder<TreeViewBinder.ViewHolder> {

    @Override
    public TreeViewBinder.ViewHolder provideViewHolder(View itemView) {
        return new TreeViewBinder.ViewHolder(itemView);
    }

    @Override
    public void bindView(TreeViewBinder.ViewHolder holder, int position, TreeNode treeNode) {
        // The cast throws if the node's value is not a BranchNode, so this binder must be
        // registered only for branch rows.
        BranchNode node = (BranchNode) treeNode.getValue();
        ((TextView) holder.findViewById(R.id.tvName)).setText(node.getName());
        ((ImageView) holder.findViewById(R.id.ivCheck)).setImageResource(treeNode.isChecked() ? R.drawable.icon_short_checked : R.drawable.icon_short_default);
        // tvName, ivCheck and ivNode are looked up in the layout returned by getLayoutId, so that
        // layout must contain all three.
        View arrow = holder.findViewById(R.id.ivNode);
        // A node without children has nothing to expand, so its arrow is hidden.
        arrow.setVisibility(treeNode.isLeaf() ? View.INVISIBLE : View.VISIBLE);
        // Turned 90 degrees while expanded and 0 while collapsed, set on every bind because
        // holders are reused.
        arrow.setRotation(treeNode.isExpand() ? 90 : 0);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_class_video_filter_branch;
    }
}
