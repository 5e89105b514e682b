/*
 * Second-level node of the video filter tree; it differs from the other levels only in its row
 * layout.
 */
package com.melvidex.everyenjoy.tenement.activity.learn.adapter;

import com.melvidex.everyenjoy.tenement.R;

/**
 * 课程视频筛选树的第二层：分类 id 与名称
 */
public class BranchNode extends FilterNode {

    public BranchNode(int id, String name) {
        super(id, name);
    }

    public int getLayoutId() {
        return R.layout.item_class_video_filter_branch;
    }
}
