/*
 * Shows one inspection advice passed in the "advice" extra: a header with its content, a
 * three-column grid of the user's images and, when a reply exists, a property-feedback section
 * with the staff images. Tapping a user image or a staff image opens a photo browser over that
 * list. For advice of type 1 a reply action opens InspectAdviceActivity; when it returns RESULT_OK
 * this screen passes RESULT_OK back and closes, so the list screen reloads.
 */
package com.melvidex.everyenjoy.tenement.activity.inspect;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import com.melvidex.everyenjoy.library.base.eventbus.EventCenter;
import com.melvidex.everyenjoy.library.localimage.utils.PhotoBrowserUtil;
import com.melvidex.everyenjoy.tenement.R;
import com.melvidex.everyenjoy.tenement.activity.base.NewBaseActivity;
import com.melvidex.everyenjoy.tenement.adapter.InspectDetailAdapter;
import com.melvidex.everyenjoy.tenement.databinding.ActivityInspectDetailBinding;
import com.melvidex.everyenjoy.tenement.holder.inspect.InspectDetailFooterListener;
import com.melvidex.everyenjoy.tenement.holder.inspect.InspectDetailListener;
import com.melvidex.everyenjoy.tenement.holder.inspect.InspectHeader;
import com.melvidex.everyenjoy.tenement.model.inspect.InspectAdvice;
import com.melvidex.everyenjoy.tenement.widget.swiperecyclerview.SwipeRecyclerView;

import em.sang.com.allrecycleview.listener.OnToolsItemClickListener;

import java.util.ArrayList;

public class InspectDetailActivity extends NewBaseActivity<ActivityInspectDetailBinding> implements OnToolsItemClickListener<String> {

    /**
     * Assigned only in getLoadingTargetView, so initGrid depends on that having run first.
     */
    SwipeRecyclerView grid;

    private InspectAdvice advice;

    /**
     * Staff images from the reply, shown in the footer; stays empty when there is no reply.
     */
    private ArrayList<String> data;

    /**
     * User images shown as the main grid cells.
     */
    private ArrayList<String> urls;

    @Override
    protected void getBundleExtras(Bundle extras) {
        advice = (InspectAdvice) extras.getSerializable("advice");
    }


    @Override
    protected void onEventComing(EventCenter eventCenter) {

    }

    @Override
    protected void initViewAndData() {
        setTitle("建议详情");
        initGrid();


        // Only type 1 advice gets the reply action; onRightClick checks the same condition.
        if (advice.type == 1)
            setRightText("回复");

    }


    public void initGrid() {


        GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
        grid.getRecyclerView().setLayoutManager(layoutManager);

        urls = new ArrayList<>();
        if (advice.userImgList != null)
            urls.addAll(advice.userImgList);

        data = new ArrayList<>();

        // The adapter renders urls as grid cells and data through the footer listener; footer taps
        // browse data, while cell taps reach onItemClick and browse urls.
        InspectDetailAdapter adapter = new InspectDetailAdapter(this, urls, R.layout.item_inspect_image, new InspectDetailListener(this, data), new InspectDetailFooterListener(
                (position, s) -> PhotoBrowserUtil.toPhotoBrowser(this, position, data)
                , data));

        grid.setAdapter(adapter);
        adapter.addHead(new InspectHeader(LayoutInflater.from(this).inflate(R.layout.header_inspect_detail, grid, false), advice.content));


        // The reply section and staff images appear only when reply text is present.
        if (!TextUtils.isEmpty(advice.reply)) {
            adapter.addCenter(new InspectHeader(LayoutInflater.from(this).inflate(R.layout.header_inspect_detail, grid, false), advice.reply) {
                @Override
                public void initView(int position, Context context) {
                    super.initView(position, context);
                    holderHelper.setText(R.id.header_inspect_detail_title, "物业反馈");
                }
            });
            if (advice.staffImgList != null)
                data.addAll(advice.staffImgList);
        }

        grid.setLoadMoreEnable(false);
        grid.setHasBottom(false);
        grid.setRefreshEnable(false);
        grid.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Position 0 is the content header and urls.size()+1 is the reply section right
                // after the images, so both fill the whole row. Example: with 4 user images,
                // positions 1 to 4 take one column each and position 5 spans all 3.
                if (position == 0 || position == urls.size() + 1)
                    return 3;
                else
                    return 1;
            }
        });
    }

    @Override
    protected View getLoadingTargetView() {
        // Also stores the list view in grid for later use.
        return grid = getBinding().activityInspectDetailList;
    }

    @Override
    protected void onRightClick() {
        if (advice.type == 1) {
            Bundle bundle = new Bundle();
            bundle.putInt("inspectId", advice.id);
            readyGoForResult(InspectAdviceActivity.class, 42, bundle);
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (42 == requestCode && resultCode == RESULT_OK) {
            // Passes the success back to the list screen, which reloads on it.
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    public void onItemClick(int position, String s) {
        PhotoBrowserUtil.toPhotoBrowser(this, position, urls);
    }
}
