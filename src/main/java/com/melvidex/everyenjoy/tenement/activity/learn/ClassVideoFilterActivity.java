/*
 * Loads a video category tree from the server and shows it as an expandable, checkable list.
 * initViewAndData sets the title, builds the tree adapter over the shared data list, then requests
 * the categories; the response is converted by formatData into root, branch and leaf nodes and
 * appended to data. The right title button gathers the checked node ids into a comma-separated
 * string and opens ClassVideoListActivity with it.
 */
package com.melvidex.everyenjoy.tenement.activity.learn;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melvidex.everyenjoy.library.base.eventbus.EventCenter;
import com.melvidex.everyenjoy.library.base.util.PreferenceUtil;
import com.melvidex.everyenjoy.library.http.OkHttpUtils;
import com.melvidex.everyenjoy.tenement.R;
import com.melvidex.everyenjoy.tenement.activity.base.NewBaseActivity;
import com.melvidex.everyenjoy.tenement.activity.learn.adapter.BranchNode;
import com.melvidex.everyenjoy.tenement.activity.learn.adapter.BranchViewBinder;
import com.melvidex.everyenjoy.tenement.activity.learn.adapter.LeafNode;
import com.melvidex.everyenjoy.tenement.activity.learn.adapter.LeafViewBinder;
import com.melvidex.everyenjoy.tenement.activity.learn.adapter.RootNode;
import com.melvidex.everyenjoy.tenement.activity.learn.adapter.RootViewBinder;
import com.melvidex.everyenjoy.tenement.databinding.ActivityClassVideoFilterBinding;
import com.melvidex.everyenjoy.tenement.http.callback.BaseCallback;
import com.melvidex.everyenjoy.tenement.model.video.VideoFilterBean;
import com.melvidex.everyenjoy.tenement.model.video.VideoFilterResult;
import com.libtreeview.TreeViewAdapter;
import com.libtreeview.bean.LayoutItem;
import com.libtreeview.bean.TreeNode;
import com.libtreeview.bean.TreeViewBinder;

import em.sang.com.allrecycleview.cutline.RecycleViewDivider;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 视频筛选
 */
public class ClassVideoFilterActivity extends NewBaseActivity<ActivityClassVideoFilterBinding> {


    @Override
    protected void initViewAndData() {
        // initRv must precede initData so mTreeViewAdapter exists when the response callback calls
        // notifyData.
        initTitle();
        initRv();
        initData();
    }

    /**
     * Shared by the adapter and by getSelectIds, which reads the checked flags from these same
     * nodes.
     */
    private List<TreeNode> data = new ArrayList<>();
    private TreeViewAdapter mTreeViewAdapter;

    private void initData() {
        OkHttpUtils.get(this)
                .addHeader("Cookie", PreferenceUtil.readString("Cookie"))
                .url("https://shop.tenement.example/aapi/trainingVideoType")
                .build()
                .execute(new BaseCallback<VideoFilterResult>(this) {
                    @Override
                    public void onSuccess(VideoFilterResult result, int id) {
                        List<VideoFilterBean> list = result.getList();
                        // A null list leaves the tree empty; a failure gets only the base
                        // callback's handling.
                        if (null == list) {
                            return;
                        }
                        // Appends rather than replaces; the request is made once per activity.
                        data.addAll(formatData(list));
                        mTreeViewAdapter.notifyData(data);
                    }

                    @Override
                    protected void onFailed(int errCode, String errMsg, VideoFilterResult noticeListResult) {
                        super.onFailed(errCode, errMsg, noticeListResult);
                    }
                });
    }

    /**
     * Maps up to three levels: top entries become RootNode, their children BranchNode,
     * grandchildren LeafNode. Deeper levels are dropped, and a null children list leaves the node
     * without child nodes.
     */
    private List<TreeNode> formatData(List<VideoFilterBean> list) {
        List<TreeNode> resultList = new ArrayList<>();
        for (VideoFilterBean videoFilter : list) {
            TreeNode<RootNode> rootNode = new TreeNode<>(new RootNode(videoFilter.getId(), videoFilter.getName()));
            List<VideoFilterBean> children = videoFilter.getChildren();
            if (null != children) {
                List<TreeNode> childList = new ArrayList<>();
                for (VideoFilterBean child : children) {
                    TreeNode<BranchNode> childNode = new TreeNode<>(new BranchNode(child.getId(), child.getName()));
                    List<VideoFilterBean> children2 = child.getChildren();
                    if (null != children2) {
                        List<TreeNode> childList2 = new ArrayList<>();
                        for (VideoFilterBean child2 : children2) {
                            childList2.add(new TreeNode<>(new LeafNode(child2.getId(), child2.getName())));
                        }
                        childNode.setChildNodes(childList2);
                    }
                    childList.add(childNode);
                }
                rootNode.setChildNodes(childList);
            }
            resultList.add(rootNode);
        }
        return resultList;
    }

    private RecyclerView mRvFilter;

    private void initRv() {
        mRvFilter = getBinding().rvFilter;
        // One binder per node level, in root, branch, leaf order.
        mTreeViewAdapter = new TreeViewAdapter(
                data,
                Arrays.asList(
                        new RootViewBinder(),
                        new BranchViewBinder(),
                        new LeafViewBinder())
        ) {
            @Override
            public void toggled(TreeViewBinder.ViewHolder holder, View v, boolean isToggled, TreeNode node) {
                //旋转箭头
                holder.findViewById(R.id.ivNode)
                        .setRotation(isToggled ? 90 : 0);
            }

            @Override
            public void toggleClick(TreeViewBinder.ViewHolder holder, View v, boolean isToggled, TreeNode node) {
                mTreeViewAdapter.lastToggleClickToggle();
            }

            @Override
            public void itemClick(TreeViewBinder.ViewHolder holder, View v, TreeNode node) {

            }

            @Override
            public void checked(TreeViewBinder.ViewHolder holder, View v, boolean checked, TreeNode node) {

            }
        };
        mTreeViewAdapter.setChangeParentCheck(true);
        mRvFilter.setLayoutManager(new LinearLayoutManager(this));
        mRvFilter.setAdapter(mTreeViewAdapter);
        mRvFilter.addItemDecoration(new RecycleViewDivider(this, 1));
    }

    private void initTitle() {
        setTitle(getString(R.string.class_video_filter_title));
        setRightImg(R.drawable.submit);
        setMidImg(R.drawable.icon_q_r);
    }

    @Override
    protected void onRightClick() {
        super.onRightClick();
        // Checked ids are joined with commas, e.g. ids 3, 8 and 12 give "3,8,12"; with nothing
        // checked an empty string is passed on.
        List<Integer> selectIds = getSelectIds(data);
        StringBuilder sb = new StringBuilder();
        for (Integer selectId : selectIds) {
            sb.append(selectId);
            sb.append(",");
        }
        // Drops the trailing comma; a single id like "5," has length 2 and becomes "5".
        if (sb.length() > 1) {
            sb.deleteCharAt(sb.length() - 1);
        }
        Bundle bundle = new Bundle();
        bundle.putString("key.bundle.type", sb.toString());
        // The joined string goes to ClassVideoListActivity under "key.bundle.type", which that
        // activity reads as its type.
        readyGo(ClassVideoListActivity.class, bundle);
    }

    /**
     * Depth-first walk: a checked node's id comes before its descendants'. Children are visited
     * even when the parent is unchecked, and null or empty lists end the recursion. A checked node
     * whose value is none of the three types contributes -1.
     */
    private List<Integer> getSelectIds(List<TreeNode> data) {
        List<Integer> idList = new ArrayList<>();
        if (null == data || data.isEmpty()) {
            return idList;
        }
        for (TreeNode node : data) {
            if (node.isChecked()) {
                int id = -1;
                LayoutItem item = (LayoutItem) node.getValue();
                if (item instanceof RootNode) {
                    id = ((RootNode) item).getId();
                } else if (item instanceof BranchNode) {
                    id = ((BranchNode) item).getId();
                } else if (item instanceof LeafNode) {
                    id = ((LeafNode) item).getId();
                }
                idList.add(id);
            }
            idList.addAll(getSelectIds(node.getChildNodes()));
        }
        return idList;
    }

    @Override
    protected void onEventComing(EventCenter eventCenter) {

    }

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }
}
