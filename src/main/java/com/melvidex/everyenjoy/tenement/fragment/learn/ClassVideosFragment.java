/*
 * Shows a paged list of training videos filtered by the state index and type from the arguments,
 * and by a garden when setGardenId gave a positive id. onCreate reads the arguments before
 * initView sends the first request. Page 1 replaces the rows, later pages are appended, and a
 * failed page rolls the page counter back. The fragment is its own click listener: a tap remembers
 * the row, fetches the video's link and then opens ClassVideoActivity. It listens on the event
 * bus, reloading on the video refresh event and changing the remembered row on another code.
 */
package com.melvidex.everyenjoy.tenement.fragment.learn;

import android.os.Bundle;

import com.melvidex.everyenjoy.library.base.eventbus.EventCenter;
import com.melvidex.everyenjoy.library.base.util.PreferenceUtil;
import com.melvidex.everyenjoy.library.http.OkHttpUtils;
import com.melvidex.everyenjoy.library.http.builder.GetBuilder;
import com.melvidex.everyenjoy.tenement.R;
import com.melvidex.everyenjoy.tenement.activity.learn.ClassVideoActivity;
import com.melvidex.everyenjoy.tenement.fragment.base.RecyclerBaseFragment;
import com.melvidex.everyenjoy.tenement.holder.learn.ClassVideoViewListener;
import com.melvidex.everyenjoy.tenement.http.callback.BaseCallback;
import com.melvidex.everyenjoy.tenement.model.learn.ClassVideo;
import com.melvidex.everyenjoy.tenement.model.learn.ClassVideoListResult;
import com.melvidex.everyenjoy.tenement.model.video.VideoLinkResult;

import em.sang.com.allrecycleview.cutline.RecycleViewDivider;
import em.sang.com.allrecycleview.inter.DefaultAdapterViewListener;
import em.sang.com.allrecycleview.listener.OnToolsItemClickListener;

import java.util.Locale;

public class ClassVideosFragment extends RecyclerBaseFragment<ClassVideo> implements
        OnToolsItemClickListener<ClassVideo> {
    private static final String KEY_BUNDLE_STATE_INDEX = "key.bundle.state.index";
    public static final String KEY_BUNDLE_TYPE = "key.bundle.type";

    private int index;
    private String mType;
    private int currentPage = 1;
    /**
     * Stays 0 unless setGardenId is called; only values above 0 add the gardenId parameter.
     */
    private int gardenId;
    private int clickPosition = -1;//点击的item位置

    public static ClassVideosFragment newInstance(int index, String type) {
        ClassVideosFragment classVideosFragment = new ClassVideosFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(KEY_BUNDLE_STATE_INDEX, index);
        bundle.putString(KEY_BUNDLE_TYPE, type);
        classVideosFragment.setArguments(bundle);
        return classVideosFragment;
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_class_video;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            index = arguments.getInt(KEY_BUNDLE_STATE_INDEX);
            mType = arguments.getString(KEY_BUNDLE_TYPE);
        }
    }

    @Override
    public void initView() {
        requestVideoList();
        content.setRefreshEnable(true);
    }

    @Override
    protected void initList() {
        super.initList();
        //垂直方向的虚线分割线
        RecycleViewDivider divider = new RecycleViewDivider(getContext(), 1,
                R.drawable.line_dotted)
                .setDividerPadding(getResources().getDimensionPixelSize(R.dimen.qb_px_30));

        content.getRecyclerView()
                .addItemDecoration(divider);
    }

    /**
     * Only stores the id; it affects the next request, so it must be called before initView or a
     * refresh to filter that load.
     */
    public void setGardenId(int gardenId) {
        this.gardenId = gardenId;
    }

    /**
     * 请求视频列表
     */
    private void requestVideoList() {
        GetBuilder getBuilder = OkHttpUtils.get(this).addHeader("Cookie", PreferenceUtil.readString("Cookie"))
                .url("https://shop.example/aapi/trainingVideo")
                .addParams("pageNo", String.valueOf(currentPage))
                .addParams("pageSize", String.valueOf(10))
                .addParams("state", String.valueOf(index))
                .addParams("type", mType);
        if (gardenId > 0) {
            getBuilder.addParams("gardenId", String.valueOf(gardenId));
        }
        getBuilder.build()
                .execute(new BaseCallback<ClassVideoListResult>(getContext(), this) {
                    @Override
                    public void onSuccess(ClassVideoListResult classVideoListResult, int id) {
                        // Empty or missing page: stops the spinner and keeps the current rows,
                        // showing the empty view only when it was page 1.
                        if (classVideoListResult.list == null || classVideoListResult.list.size() < 1) {
                            content.complete();
                            adapter.notifyDataSetChanged();
                            if (currentPage == 1)
                                showEmpty();
                            return;
                        }
                        restore();
                        setBottomEnable(classVideoListResult.list);
                        // Page 1 goes through refreshData, which is why onRefresh does not clear
                        // the list first; later pages go through addData.
                        if (classVideoListResult.list != null && classVideoListResult.list.size() > 0) {
                            if (currentPage == 1) {//刷新
                                refreshData(classVideoListResult.list);
                            } else {
                                addData(classVideoListResult.list);
                            }
                        }
                    }

                    @Override
                    protected void onFailed(int errCode, String errMsg, ClassVideoListResult classVideoListResult) {
                        super.onFailed(errCode, errMsg, classVideoListResult);
                        // Undoes the increment from onLoadMore so the same page is asked for
                        // again, e.g. page 3 fails, the counter returns to 2, and the next
                        // load-more requests 3; page 1 never drops below 1.
                        if (currentPage > 1)
                            currentPage--;
                        content.complete();
                    }
                });
    }

    @Override
    public void onItemClick(int position, ClassVideo classVideo) {
        // Stored so that a later event can change this row after the video page closes.
        clickPosition = position;
        //进入视频页面
        requestVideoUrl(classVideo);
    }

    /**
     * 请求视频地址
     */
    private void requestVideoUrl(ClassVideo classVideo) {
        // The video id is put into the path, e.g. id 42 requests .../trainingVideo/link/42.
        OkHttpUtils.get(this).addHeader("Cookie", PreferenceUtil.readString("Cookie"))
                .url(String.format(Locale.getDefault(), "https://shop.example/aapi/trainingVideo/link/%1$d",
                        classVideo.id))
                .build().execute(new BaseCallback<VideoLinkResult>(getContext(), this) {
            @Override
            public void onSuccess(VideoLinkResult videoLinkResult, int id) {
                // Runs only when the link request succeeds; it passes the link from the response
                // with the title, id as text and completion flag of the tapped record.
                Bundle bundle = new Bundle();
                bundle.putString("videoTitle", classVideo.title);
                bundle.putString("videoUrl", videoLinkResult.url);
                bundle.putString("videoId", String.valueOf(classVideo.id));
                bundle.putBoolean("videoComplete", classVideo.isComplete());
                readyGo(ClassVideoActivity.class, bundle);
            }
        });
    }

    @Override
    public void onRefresh() {
        currentPage = 1;
        requestVideoList();
    }

    @Override
    public void onLoadMore() {
        currentPage++;
        requestVideoList();
    }

    @Override
    public DefaultAdapterViewListener<ClassVideo> getViewListener() {
        return new ClassVideoViewListener(this);
    }

    @Override
    protected void onEventComing(EventCenter eventCenter) {
        // A refresh event reloads page 1. The other code is acted on only in the tab with index 1,
        // and only if clickPosition is still inside data, where it sets that row's finishState to
        // 2 and redraws.
        if (eventCenter.getEventCode() == ClassVideoActivity.EVENT_CODE_VIDEO_REFRESH) {//刷新列表
            onRefresh();
        } else if (eventCenter.getEventCode() == 9197 && index == 1) {//更改item
            if (clickPosition >= 0 && clickPosition < data.size()) {
                data.get(clickPosition).finishState = 2;
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    protected boolean isRegisterEventBus() {
        // Returning true is what makes onEventComing receive the bus events.
        return true;
    }
}
