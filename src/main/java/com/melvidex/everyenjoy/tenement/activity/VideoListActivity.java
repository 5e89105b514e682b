/*
 * Lists the video monitors of one garden and opens a player for the tapped monitor.
 * getBundleExtras reads gardenId, videoType and gardenName. initViewAndData sets up an adapter
 * over the data list and then, if a garden id is present, requestVideoUrls fetches the monitors
 * and appends them to that list. videoType selects both the request endpoint and, in onItemClick,
 * which player activity opens and which item fields are passed to it. A failed request or an empty
 * result closes the screen.
 */
package com.melvidex.everyenjoy.tenement.activity;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melvidex.everyenjoy.library.base.eventbus.EventCenter;
import com.melvidex.everyenjoy.library.base.util.PreferenceUtil;
import com.melvidex.everyenjoy.library.http.OkHttpUtils;
import com.melvidex.everyenjoy.tenement.R;
import com.melvidex.everyenjoy.tenement.activity.base.NewBaseActivity;
import com.melvidex.everyenjoy.tenement.databinding.ActivityVideoListBinding;
import com.melvidex.everyenjoy.tenement.holder.video.VideoListViewListener;
import com.melvidex.everyenjoy.tenement.http.callback.BaseCallback;
import com.melvidex.everyenjoy.tenement.model.video.VideoModel;
import com.melvidex.everyenjoy.tenement.model.video.VideoResult;

import em.sang.com.allrecycleview.adapter.DefaultAdapter;
import em.sang.com.allrecycleview.cutline.RecycleViewDivider;
import em.sang.com.allrecycleview.listener.OnToolsItemClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 视频监控界面
 */
public class VideoListActivity extends NewBaseActivity<ActivityVideoListBinding> implements OnToolsItemClickListener<VideoModel> {

    /**
     * Null until getLoadingTargetView assigns it from the binding.
     */
    RecyclerView content;
    /**
     * Stays 0 when the extra is missing, which initViewAndData treats as having no garden.
     */
    private int gardenId;
    private int videoType;
    private String gardenName;
    /**
     * Built once in initViewAndData; onSuccess notifies this same adapter instead of creating a
     * new one.
     */
    private DefaultAdapter<VideoModel> adapter;
    /**
     * Created as an ArrayList, which the cast in initViewAndData relies on.
     */
    private List<VideoModel> data;

    @Override
    protected void initViewAndData() {
        setTitle(getString(R.string.label_service_video));
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        content.setLayoutManager(manager);
        data = new ArrayList<>();
        // The adapter is attached while the list is still empty; rows appear only after onSuccess
        // adds to data and calls notifyDataSetChanged.
        content.setAdapter(adapter = new DefaultAdapter<>(this, (ArrayList<VideoModel>) data, R.layout.item_video_list, new VideoListViewListener(this)));
        content.addItemDecoration(new RecycleViewDivider(
                this, LinearLayoutManager.VERTICAL, R.drawable.line_dotted).setDividerPadding(getResources().getDimensionPixelSize(R.dimen.qb_px_40)));
        // The list and divider are set up before this check, so they exist even when the screen
        // closes at once for a missing garden.
        if (gardenId == 0) {
            showToastCenter("获取园区失败");
            finish();
            return;
        }
        //请求视频数据
        requestVideoUrls();
    }

    private void requestVideoUrls() {
        // The request sends the stored Cookie header and the stored userId as staffId. videoType 1
        // selects the first endpoint and any other value selects the alternate one.
        OkHttpUtils.get(this)
                .addHeader("Cookie", PreferenceUtil.readString("Cookie"))
                .url(videoType == 1 ? "https://shop.example/aapi/getVideoMonitorInterfaceByGardenId"
                        : "https://shop.example/aapi/getVideoMonitorInterfaceByGardenId1")
                .addParams("gardenId", String.valueOf(gardenId))
                .addParams("staffId", String.valueOf(PreferenceUtil.readInt("userId")))
                .build()
                .execute(new BaseCallback<VideoResult>(this, this) {
                    @Override
                    protected void onFailed(int code, String message, VideoResult response) {
                        // The base failure handling runs first, and then the screen closes; this
                        // class adds no message of its own.
                        super.onFailed(code, message, response);
                        finish();
                    }

                    @Override
                    public void onSuccess(VideoResult response, int id) {
                        // The null check comes before size(), so a missing result list takes the
                        // same path as an empty one.
                        if (response.result != null && response.result.size() > 0) {
                            // Appends rather than replaces; requestVideoUrls runs once per screen,
                            // so no duplicate rows build up.
                            data.addAll(response.result);
                            adapter.notifyDataSetChanged();
                        } else {
                            showToastCenter("该园区暂无监控视频");
                            finish();
                        }
                    }
                });
    }

    @Override
    protected void onEventComing(EventCenter eventCenter) {

    }

    /**
     * Both branches pass gardenId and gardenName. For videoType 1, the position name, video URL,
     * ysNumber and tdNumber go to VideoActivity. For any other value, AppId and StreamId go to
     * CwkjVideoPlayerActivity.
     */
    @Override
    public void onItemClick(int position, VideoModel item) {
        Bundle bundle = new Bundle();
        if (videoType == 1) {
            bundle.putString("videoTitle", item.monitorPositionName);

            bundle.putString("videoUrl", item.videoURL);
            bundle.putInt("gardenId", gardenId);
            bundle.putString("gardenName", gardenName);

            bundle.putString("ysNumber", item.ysNumber);
            bundle.putString("tdNumber", item.tdNumber);
            readyGo(VideoActivity.class, bundle);
        } else {
            bundle.putInt("gardenId", gardenId);
            bundle.putString("gardenName", gardenName);
            bundle.putString("appId", item.AppId);
            bundle.putString("streamId", item.StreamId);
            readyGo(CwkjVideoPlayerActivity.class, bundle);
        }
    }

    @Override
    protected View getLoadingTargetView() {
        // This is the only place content is assigned.
        return content = getBinding().activityVideoListContent;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        // Has no default, so a missing extra gives 0, which initViewAndData rejects.
        gardenId = extras.getInt("gardenId");
        videoType = extras.getInt("videoType", 1);
        // Null when absent; it is only forwarded to the player screens.
        gardenName = extras.getString("gardenName");
    }

}
