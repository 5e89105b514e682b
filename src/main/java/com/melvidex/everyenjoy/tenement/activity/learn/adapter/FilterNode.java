/*
 * Id and name of one video filter category, shared by all three tree levels. The three view ids
 * say which row view toggles expansion, which checks the node and which handles a click, so every
 * level's row layout must contain them.
 */
package com.melvidex.everyenjoy.tenement.activity.learn.adapter;

import com.melvidex.everyenjoy.tenement.R;
import com.libtreeview.bean.LayoutItem;

/**
 * 课程视频筛选树的一个节点：分类 id 与名称；各层只是行布局不同
 */
public abstract class FilterNode implements LayoutItem {
    private int id;
    private String name;

    protected FilterNode(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    /**
     * 点击展开/收起的视图
     */
    public int getToggleId() {
        return R.id.ivNode;
    }

    /**
     * 点击勾选的视图
     */
    public int getCheckedId() {
        return R.id.ivCheck;
    }

    /**
     * 点击条目的视图
     */
    public int getClickId() {
        return R.id.tvName;
    }
}
