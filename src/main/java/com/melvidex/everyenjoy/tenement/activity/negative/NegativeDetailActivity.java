/*
 * Shows the detail of one Negative passed in the bundle: a full-width header with its explain
 * statement above a three-column grid of its images. Image urls are pulled from the imgList maps
 * and given to a DefaultAdapter. Tapping an image opens a photo browser at that position over the
 * same url list.
 */
package com.melvidex.everyenjoy.tenement.activity.negative;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import com.melvidex.everyenjoy.library.base.eventbus.EventCenter;
import com.melvidex.everyenjoy.library.localimage.utils.PhotoBrowserUtil;
import com.melvidex.everyenjoy.tenement.R;
import com.melvidex.everyenjoy.tenement.activity.base.NewBaseActivity;
import com.melvidex.everyenjoy.tenement.databinding.ActivityNegativeDetailBinding;
import com.melvidex.everyenjoy.tenement.holder.negative.NegativeDetailHeader;
import com.melvidex.everyenjoy.tenement.holder.negative.NegativeDetailViewListener;
import com.melvidex.everyenjoy.tenement.model.negative.Negative;
import com.melvidex.everyenjoy.tenement.widget.swiperecyclerview.SwipeRecyclerView;

import em.sang.com.allrecycleview.adapter.DefaultAdapter;
import em.sang.com.allrecycleview.listener.OnToolsItemClickListener;

import java.util.ArrayList;
import java.util.Map;

public class NegativeDetailActivity extends NewBaseActivity<ActivityNegativeDetailBinding>
        implements OnToolsItemClickListener<String> {
    /**
     * Assigned inside getLoadingTargetView, and initViewAndData relies on that assignment having
     * happened before it uses grid.
     */
    SwipeRecyclerView grid;
    private Negative negative;
    private ArrayList<String> urls;

    @Override
    protected void getBundleExtras(Bundle bundle) {
        negative = (Negative) bundle.getSerializable("negative");
    }

    @Override
    protected View getLoadingTargetView() {
        return grid = getBinding().activityNegativeDetailList;
    }

    @Override
    protected void onEventComing(EventCenter eventCenter) {

    }

    @Override
    protected void initViewAndData() {
        setTitle("解释详情");
        // Three spans per row; the lookup below decides how many each position uses.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int i) {
                // Position 0 takes all 3 spans, giving the header its own row. Every later
                // position takes 1, so images sit three to a row, e.g. positions 1 to 3 share the
                // second row.
                return i > 0 ? 1 : 3;
            }
        });
        grid.getRecyclerView().setLayoutManager(layoutManager);
        // urls must be filled before the adapter is built, because the adapter is handed this list
        // and the photo browser later reads the same one.
        getUrl(negative.imgList);
        DefaultAdapter adapter = new DefaultAdapter<String>(this,
                urls, R.layout.item_negative_image,
                new NegativeDetailViewListener(this));
        grid.setAdapter(adapter);
        View headView = LayoutInflater.from(this)
                .inflate(R.layout.header_negative_detail,
                        grid.getRecyclerView(), false);
        // The header holds only explainStatement. Load-more and the bottom view are turned off
        // because all content already came from the bundle.
        adapter.addHead(new NegativeDetailHeader(headView, negative.explainStatement));
        grid.setLoadMoreEnable(false);
        grid.setHasBottom(false);
    }

    private void getUrl(ArrayList<Map<String, String>> imgList) {
        // Creates the list on first use. A repeat call appends to the existing urls rather than
        // replacing them.
        if (urls == null) {
            urls = new ArrayList<>();
        }
        for (Map<String, String> map : imgList) {
            // Each map adds its "ImgUrl" value; a map without that key adds null, as Map.get does
            // for a missing key.
            urls.add(map.get("ImgUrl"));
        }
    }

    @Override
    public void onItemClick(int position, String s) {
        // Opens the browser over the same urls list the grid shows, starting at the given
        // position.
        PhotoBrowserUtil.toPhotoBrowser(this, position, urls);
    }
}
