// Stand-in for the tree-view library's TreeNode: a node of the tree, with its value, children,
// and whether it is expanded and checked.
package com.libtreeview.bean;

import java.util.ArrayList;
import java.util.List;

public class TreeNode<T extends LayoutItem> {
    private final T value;
    private TreeNode parent;
    private List<TreeNode> childNodes = new ArrayList<>();
    private boolean expand;
    private boolean checked;

    public TreeNode(T value) {
        this.value = value;
    }

    public T getValue() {
        return value;
    }

    public TreeNode getParent() {
        return parent;
    }

    public List<TreeNode> getChildNodes() {
        return childNodes;
    }

    public void setChildNodes(List<TreeNode> childNodes) {
        this.childNodes = childNodes == null ? new ArrayList<>() : childNodes;
        for (TreeNode child : this.childNodes) {
            child.parent = this;
        }
    }

    public boolean isLeaf() {
        return childNodes.isEmpty();
    }

    public boolean isExpand() {
        return expand;
    }

    public void setExpand(boolean expand) {
        this.expand = expand;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
