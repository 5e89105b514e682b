/*
 * Shows the gardens assigned to the logged-in staff member as a vertical list and, when one is
 * tapped, opens VideoListActivity for that garden. getBundleExtras captures videoType, and
 * initViewAndData configures the list and starts the request in getGardens. content is assigned
 * only in getLoadingTargetView, so initViewAndData depends on that having run first. The adapter
 * is built only when the response arrives, so the list stays empty until then, and an empty or
 * missing result closes the screen.
 */
package com.melvidex.everyenjoy.tenement.activity;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melvidex.everyenjoy.library.base.eventbus.EventCenter;
import com.melvidex.everyenjoy.library.http.OkHttpUtils;
import com.melvidex.everyenjoy.library.http.builder.GetBuilder;
import com.melvidex.everyenjoy.tenement.R;
import com.melvidex.everyenjoy.tenement.activity.base.NewBaseActivity;
import com.melvidex.everyenjoy.tenement.databinding.ActivityVideoGardenListBinding;
import com.melvidex.everyenjoy.tenement.holder.video.VideoGardenNewViewListener;
import com.melvidex.everyenjoy.tenement.http.callback.BaseCallback;
import com.melvidex.everyenjoy.tenement.model.Gardens;
import com.melvidex.everyenjoy.tenement.model.GardensResult;
import com.melvidex.everyenjoy.tenement.response.UserResponse;
import com.melvidex.everyenjoy.tenement.util.ACacheUtil;

import em.sang.com.allrecycleview.adapter.DefaultAdapter;
import em.sang.com.allrecycleview.cutline.RecycleViewDivider;
import em.sang.com.allrecycleview.listener.OnToolsItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class VideoGardenListActivity extends NewBaseActivity<ActivityVideoGardenListBinding> implements OnToolsItemClickListener<Gardens> {
    /**
     * Null until getLoadingTargetView assigns it from the binding.
     */
    RecyclerView content;
    /**
     * Never read here except to be forwarded unchanged to VideoListActivity.
     */
    private int videoType;

    @Override
    protected void initViewAndData() {
        setTitle(getString(R.string.label_service_video));
        setMidImg(R.drawable.icon_q_r);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        content.setLayoutManager(manager);
        getGardens();
    }


    @Override
    protected void onEventComing(EventCenter eventCenter) {

    }

    /**
     * Builds a GET request for the staff member's gardens and installs the adapter and divider
     * from the result.
     */
    private void getGardens() {
        showLoadingDialog();
        GetBuilder builder = OkHttpUtils.get(this).url("https://shop.example/aapi/staffGardens");
        // The staffId and isVideo parameters are added only when a cached user with a self record
        // exists; otherwise the request goes out with no parameters.
        UserResponse.SelfBean staff = null;
        if (ACacheUtil.getUser() != null) {
            staff = ACacheUtil.getUser().getSelf();
        }
        if (staff != null) {
            builder.addParams("staffId", staff.getId() + "");
            builder.addParams("isVideo", "1");
        }
        builder.build().execute(new BaseCallback<GardensResult>(this,this){
            @Override
            public void onSuccess(GardensResult response, int id) {
                List<Gardens> gardens = response.getList();
                // With a null or empty list there is nothing to pick, so the screen shows a toast
                // and closes instead of showing an empty list.
                if (gardens == null || gardens.isEmpty()) {
                    showToastCenter("暂无管辖小区");
                    finish();
                    return;
                }
                // The result is copied into a new ArrayList for the adapter, and each row is bound
                // by VideoGardenNewViewListener with the item_video_garden layout.
                content.setAdapter(new DefaultAdapter<>(VideoGardenListActivity.this, new ArrayList<>(gardens), R.layout.item_video_garden, new VideoGardenNewViewListener(VideoGardenListActivity.this)));
                // The divider is added inside the success path; getGardens runs once from
                // initViewAndData, so only one decoration is attached.
                content.addItemDecoration(new RecycleViewDivider(
                        VideoGardenListActivity.this, LinearLayoutManager.VERTICAL,R.drawable.line_dotted)
                        .setDividerPadding(getResources().getDimensionPixelSize(R.dimen.qb_px_40)));
            }

            @Override
            protected void onFailed(int code, String message, GardensResult response) {
                // The base callback's failure handling runs before the message is shown.
                super.onFailed(code, message, response);
                showError(message);
            }
        });
    }

    @Override
    public void onItemClick(int position, Gardens item) {
        Bundle bundle = new Bundle();
        bundle.putInt("videoType", videoType);
        bundle.putInt("gardenId", item.getId());
        bundle.putString("gardenName", item.getName());
        readyGo(VideoListActivity.class, bundle);
    }

    @Override
    protected View getLoadingTargetView() {
        // Assigning content here is the only place the field gets its value; the same view is
        // returned as the loading target.
        return content = getBinding().activityVideoGardenListContent;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        // A missing key yields 1, the value VideoListActivity also uses as its default.
        videoType=extras.getInt("videoType",1);
    }
}
