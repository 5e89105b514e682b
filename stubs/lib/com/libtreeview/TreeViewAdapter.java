// Stand-in for the tree-view library's TreeViewAdapter: shows a tree in a RecyclerView, a row for
// each root and for each child of an expanded node, and handles expanding and checking.
package com.libtreeview;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.libtreeview.bean.LayoutItem;
import com.libtreeview.bean.TreeNode;
import com.libtreeview.bean.TreeViewBinder;

import java.util.ArrayList;
import java.util.List;

/**
 * A tap on a row's toggle view is reported to toggleClick; lastToggleClickToggle then expands or
 * collapses that node and reports it to toggled. A tap on the check view checks or unchecks the
 * node (and, with setChangeParentCheck(true), its children, and its parents as all their
 * children are checked), reported to checked. A tap on the click view goes to itemClick.
 */
public abstract class TreeViewAdapter extends RecyclerView.Adapter<TreeViewBinder.ViewHolder> {
    private final List<TreeNode> roots = new ArrayList<>();
    private final List<TreeNode> shown = new ArrayList<>();
    private final List<? extends TreeViewBinder> binders;
    private boolean changeParentCheck;
    private TreeViewBinder.ViewHolder lastToggleHolder;
    private View lastToggleView;
    private TreeNode lastToggleNode;

    public TreeViewAdapter(List<TreeNode> nodes, List<? extends TreeViewBinder> binders) {
        this.binders = binders;
        notifyData(nodes);
    }

    public abstract void toggled(TreeViewBinder.ViewHolder holder, View v, boolean isToggled, TreeNode node);

    public abstract void toggleClick(TreeViewBinder.ViewHolder holder, View v, boolean isToggled, TreeNode node);

    public abstract void itemClick(TreeViewBinder.ViewHolder holder, View v, TreeNode node);

    public abstract void checked(TreeViewBinder.ViewHolder holder, View v, boolean checked, TreeNode node);

    /** Shows these roots (copied, so the caller's list may be the one it gives). */
    public void notifyData(List<TreeNode> nodes) {
        List<TreeNode> copy = nodes == null ? new ArrayList<>() : new ArrayList<>(nodes);
        roots.clear();
        roots.addAll(copy);
        rebuild();
    }

    /** Whether checking a node checks its children and updates its parents. */
    public void setChangeParentCheck(boolean changeParentCheck) {
        this.changeParentCheck = changeParentCheck;
    }

    /** Expands or collapses the node whose toggle was last tapped. */
    public void lastToggleClickToggle() {
        if (lastToggleNode == null) {
            return;
        }
        lastToggleNode.setExpand(!lastToggleNode.isExpand());
        rebuild();
        toggled(lastToggleHolder, lastToggleView, lastToggleNode.isExpand(), lastToggleNode);
    }

    private void rebuild() {
        shown.clear();
        for (TreeNode root : roots) {
            add(root);
        }
        notifyDataSetChanged();
    }

    private void add(TreeNode node) {
        shown.add(node);
        if (node.isExpand()) {
            for (Object child : node.getChildNodes()) {
                add((TreeNode) child);
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        return shown.get(position).getValue().getLayoutId();
    }

    @Override
    public TreeViewBinder.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false);
        return binder(viewType).provideViewHolder(view);
    }

    private TreeViewBinder binder(int layoutId) {
        for (TreeViewBinder binder : binders) {
            if (binder.getLayoutId() == layoutId) {
                return binder;
            }
        }
        throw new IllegalStateException("No TreeViewBinder for layout " + layoutId);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(final TreeViewBinder.ViewHolder holder, int position) {
        final TreeNode node = shown.get(position);
        final LayoutItem item = node.getValue();
        View toggle = holder.itemView.findViewById(item.getToggleId());
        if (toggle != null) {
            toggle.setOnClickListener(v -> {
                lastToggleHolder = holder;
                lastToggleView = v;
                lastToggleNode = node;
                toggleClick(holder, v, !node.isExpand(), node);
            });
        }
        View check = holder.itemView.findViewById(item.getCheckedId());
        if (check != null) {
            check.setOnClickListener(v -> {
                boolean now = !node.isChecked();
                setChecked(node, now);
                notifyDataSetChanged();
                checked(holder, v, now, node);
            });
        }
        View click = holder.itemView.findViewById(item.getClickId());
        if (click != null) {
            click.setOnClickListener(v -> itemClick(holder, v, node));
        }
        binder(item.getLayoutId()).bindView(holder, position, node);
    }

    private void setChecked(TreeNode node, boolean checked) {
        node.setChecked(checked);
        if (!changeParentCheck) {
            return;
        }
        checkChildren(node, checked);
        for (TreeNode parent = node.getParent(); parent != null; parent = parent.getParent()) {
            boolean all = true;
            for (Object child : parent.getChildNodes()) {
                all &= ((TreeNode) child).isChecked();
            }
            parent.setChecked(all);
        }
    }

    private void checkChildren(TreeNode node, boolean checked) {
        for (Object child : node.getChildNodes()) {
            ((TreeNode) child).setChecked(checked);
            checkChildren((TreeNode) child, checked);
        }
    }

    @Override
    public int getItemCount() {
        return shown.size();
    }
}
