/*
 * Lists the gardens attached to the cached user and opens the lend records of the one tapped. The
 * RecyclerView is fetched from the binding in getLoadingTargetView. initViewAndData then sets a
 * vertical layout, copies the user's gardens into a DefaultAdapter that uses
 * VideoGardenViewListener with this activity as click listener, and adds dotted dividers. Taps
 * come back through onItemClick.
 */
package com.melvidex.everyenjoy.tenement.activity.lend;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melvidex.everyenjoy.library.base.eventbus.EventCenter;
import com.melvidex.everyenjoy.tenement.R;
import com.melvidex.everyenjoy.tenement.activity.base.NewBaseActivity;
import com.melvidex.everyenjoy.tenement.databinding.ActivityVideoGardenListBinding;
import com.melvidex.everyenjoy.tenement.holder.video.VideoGardenViewListener;
import com.melvidex.everyenjoy.tenement.model.GardenBean;
import com.melvidex.everyenjoy.tenement.response.UserResponse;
import com.melvidex.everyenjoy.tenement.util.ACacheUtil;

import em.sang.com.allrecycleview.adapter.DefaultAdapter;
import em.sang.com.allrecycleview.cutline.RecycleViewDivider;
import em.sang.com.allrecycleview.listener.OnToolsItemClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 借阅
 */

public class LendGardenListActivity extends NewBaseActivity<ActivityVideoGardenListBinding> implements OnToolsItemClickListener<GardenBean> {

    private DefaultAdapter<GardenBean> adapter;
    private List<GardenBean> data;

    RecyclerView content;

    @Override
    protected void initViewAndData() {
        setTitle(getString(R.string.label_service_lend));
        setMidImg(R.drawable.icon_q_r);

        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        content.setLayoutManager(manager);

        UserResponse user = ACacheUtil.getUser();
        // With no cached user or no garden list, a toast says there are no gardens and the screen
        // closes; an empty but present list still shows an empty page.
        if(user != null && user.getGardens() != null){
            data = new ArrayList<>();
            data.addAll(user.getGardens());
            content.setAdapter(adapter = new DefaultAdapter<>(this, data, R.layout.item_video_garden, new VideoGardenViewListener(LendGardenListActivity.this)));
            // The divider is drawn between rows with qb_px_40 of padding.
            content.addItemDecoration(new RecycleViewDivider(this, 1, R.drawable.line_dotted).setDividerPadding(getResources().getDimensionPixelSize(R.dimen.qb_px_40)));
        } else {
            showToastCenter("暂无管辖小区");
            finish();
        }
    }

    @Override
    public void onItemClick(int position, GardenBean item) {
        Bundle bundle = new Bundle();
        // Garden id and name go under LendRecordsActivity's keys, which that screen reads back for
        // its pager and title.
        bundle.putInt(LendRecordsActivity.KEY_BUNDLE_GARDEN_ID, item.getId());
        bundle.putString(LendRecordsActivity.KEY_BUNDLE_GARDEN_NAME, item.getName());
        readyGo(LendRecordsActivity.class, bundle);
    }

    @Override
    protected void onEventComing(EventCenter eventCenter) {

    }

    @Override
    protected View getLoadingTargetView() {
        // content is assigned only here; initViewAndData uses it, so this must run before it.
        content = getBinding().activityVideoGardenListContent;
        return content;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {

    }
}
