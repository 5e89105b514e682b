/*
 * Plays one training video and shows its like count and comments underneath. The URL, title, id
 * and completion flag come from the extras. initViewAndData sets up the player with a resume
 * position stored under a "<userId>_<videoId>" key, then starts a refresh that fetches the details
 * and fills the comment list. Seeking is allowed only for videos that were already complete.
 * Positions handed to onCompletion are saved under that key. The first natural end sends a PATCH
 * that marks the video complete, and both steps can post EVENT_CODE_VIDEO_REFRESH on the EventBus
 * so other screens can reload.
 */
package com.melvidex.everyenjoy.tenement.activity.learn;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.jzvd.JZMediaManager;
import cn.jzvd.Jzvd;
import cn.jzvd.JzvdMgr;

import com.melvidex.everyenjoy.library.base.eventbus.EventCenter;
import com.melvidex.everyenjoy.library.base.util.PreferenceUtil;
import com.melvidex.everyenjoy.library.http.OkHttpUtils;
import com.melvidex.everyenjoy.library.util.ClickProxy;
import com.melvidex.everyenjoy.tenement.R;
import com.melvidex.everyenjoy.tenement.activity.base.NewBaseActivity;
import com.melvidex.everyenjoy.tenement.activity.learn.adapter.VideoCommentViewListener;
import com.melvidex.everyenjoy.tenement.databinding.ActivityClassVideoBinding;
import com.melvidex.everyenjoy.tenement.http.callback.BaseCallback;
import com.melvidex.everyenjoy.tenement.model.EmptyResult;
import com.melvidex.everyenjoy.tenement.model.video.VideoDetailResult;
import com.melvidex.everyenjoy.tenement.widget.dialog.InputTextMsgDialog;
import com.melvidex.everyenjoy.tenement.widget.swiperecyclerview.SwipeRecyclerView;
import com.melvidex.everyenjoy.tenement.widget.video.JZExoPlayer;
import com.melvidex.everyenjoy.tenement.widget.video.MyVideoStd;

import de.greenrobot.event.EventBus;

import em.sang.com.allrecycleview.adapter.DefaultAdapter;
import em.sang.com.allrecycleview.cutline.RecycleViewDivider;
import em.sang.com.allrecycleview.listener.OnToolsItemClickListener;

import java.util.ArrayList;
import java.util.List;

import okhttp3.FormBody;

/**
 * 课堂视频详情
 */
public class ClassVideoActivity extends NewBaseActivity<ActivityClassVideoBinding> implements MyVideoStd.OnMyCompletionListener, MyVideoStd.OnMyVideoListener, View.OnClickListener, OnToolsItemClickListener<VideoDetailResult.ReplyBean> {
    /**
     * Event code posted when the first nonzero position is stored or when the server accepts
     * completion.
     */
    public static final int EVENT_CODE_VIDEO_REFRESH = 246;
    MyVideoStd videoPlayer;
    private String videoUrl;
    private String videoTitle;
    private String videoId;
    /**
     * Read from the extras and set true only after the completion PATCH succeeds. It decides
     * whether seeking is allowed and whether a natural end is reported.
     */
    private boolean complete;
    private TextView mTvCommentsNum;
    private TextView mTvEmpty;
    private SwipeRecyclerView mRvComments;
    private ImageView mIvAgree;
    private TextView mTvAgreeNum;

    private DefaultAdapter<VideoDetailResult.ReplyBean> mReplyAdapter;
    /**
     * Backing list handed to the adapter once; it is cleared and refilled in place so the adapter
     * keeps seeing the same reference.
     */
    private List<VideoDetailResult.ReplyBean> mReplyBeanList = new ArrayList<>();

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected void initViewAndData() {
        videoPlayer = getBinding().activityClassVideoPlayer;
        // Static player setting, so it must be applied before setUp.
        Jzvd.setMediaInterface(new JZExoPlayer());
        Jzvd.FULLSCREEN_ORIENTATION = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;

        // Evaluated once here only; a later switch of complete to true does not re-enable seeking
        // during this session.
        videoPlayer.setCanSeek(complete);

        videoPlayer.setOnMyCompletionListener(this);

        videoPlayer.setOnMyVideoListener(this);

        // Key combines user and video, e.g. user 7 and video "15" give "7_15"; a stored 0 is
        // treated by onResume as a first viewing.
        videoPlayer.seekToInAdvance = PreferenceUtil.readLong(PreferenceUtil.readInt("userId") + "_" + videoId);

        videoPlayer.setUp(videoUrl, videoTitle, 0);
        mTvCommentsNum = getBinding().tvCommentsNum;
        mTvEmpty = getBinding().tvEmpty;
        mRvComments = getBinding().rvComments;
        mIvAgree = getBinding().viewBottom.ivAgree;
        mTvAgreeNum = getBinding().viewBottom.tvAgreeNum;

        getBinding().viewBottom.tvInput.setOnClickListener(new ClickProxy(this));

        mIvAgree.setOnClickListener(new ClickProxy(this));

        // Runs last because its refresh ends in updateView, which writes to the views bound above.
        initRv();
    }

    private void initRv() {
        RecyclerView rv = mRvComments.getRecyclerView();
        rv.setLayoutManager(new LinearLayoutManager(this));
        rv.addItemDecoration(new RecycleViewDivider(this, 1));
        mReplyAdapter = new DefaultAdapter<>(this, mReplyBeanList, R.layout.item_video_comment, new VideoCommentViewListener(this, rv));
        mRvComments.setAdapter(mReplyAdapter);
        mRvComments.setOnLoadListener(new SwipeRecyclerView.OnLoadListener() {
            @Override
            public void onRefresh() {
                requestVideoDetails();
            }

            @Override
            public void onLoadMore() {

            }
        });
        // Replies arrive in one response, so only pull-to-refresh is enabled.
        mRvComments.setLoadMoreEnable(false);
        mRvComments.setHasBottom(false);
        // Triggers the listener's onRefresh and so the first detail request.
        mRvComments.onRefresh();
    }

    /**
     * GET carrying the saved cookie, with the id in both path and query. Success and failure both
     * end the refresh indicator.
     */
    private void requestVideoDetails() {
        //获取视频详情
        OkHttpUtils.get(this)
                .addHeader("Cookie", PreferenceUtil.readString("Cookie"))
                .url(String.format("https://shop.tenement.example/aapi/trainingVideoDetail/%1$s", videoId))
                .addParams("videoId", videoId)
                .build()
                .execute(new BaseCallback<VideoDetailResult>(this) {
                    @Override
                    public void onSuccess(VideoDetailResult result, int id) {
                        updateView(result);
                        mRvComments.complete();
                    }

                    @Override
                    protected void onFailed(int errCode, String errMsg, VideoDetailResult result) {
                        super.onFailed(errCode, errMsg, result);
                        // A failed load shows the zero and empty state instead of stale data.
                        updateView(null);
                        mRvComments.complete();
                    }
                });
    }

    private void updateView(VideoDetailResult result) {
        // Reset first so replies from an earlier load never mix with new ones; a null result
        // leaves the zero state.
        resetView();
        if (null == result) {
            return;
        }
        mTvAgreeNum.setText(String.valueOf(result.getGood()));
        // An isGood of 1 marks the current user's like.
        mIvAgree.setSelected(1 == result.getIsGood());

        List<VideoDetailResult.ReplyBean> reply = result.getReply();
        // No replies keeps the empty placeholder and the "0" count set by resetView.
        if (null == reply || reply.isEmpty()) {
            return;
        }
        // The title count is the reply list size, e.g. 3 replies fill the format with "3".
        mTvCommentsNum.setText(String.format(getString(R.string.class_video_comments_title), String.valueOf(reply.size())));
        mReplyBeanList.addAll(reply);
        mReplyAdapter.notifyDataSetChanged();
        mTvEmpty.setVisibility(View.GONE);
        mRvComments.setVisibility(View.VISIBLE);
    }

    private void resetView() {
        mTvCommentsNum.setText(String.format(getString(R.string.class_video_comments_title), "0"));
        mReplyBeanList.clear();
        mReplyAdapter.notifyDataSetChanged();
        mTvEmpty.setVisibility(View.VISIBLE);
        mRvComments.setVisibility(View.GONE);
        mTvAgreeNum.setText("0");
        mIvAgree.setSelected(false);
    }

    @Override
    protected void onResume() {
        // The warning appears only when no position is saved and the video is not complete, which
        // is exactly when seeking is disabled; playback is then started automatically.
        if (0 == videoPlayer.seekToInAdvance && !complete) {
            new AlertDialog.Builder(this).setMessage("您第一次播放该视频，本次播放不可以拖动播放进度，播放结束后再次播放时可拖动进度播放。退出、app进入后台时视频会自动暂停，下次会自动续播上次记录。")
                    .setPositiveButton("知道了", null).show();
        }
        //触发播放按钮
        videoPlayer.startButton.performClick();
        super.onResume();
    }

    @Override
    public void onCompletion(long seekToInAdvance) {
        // A refresh event fires only when the stored position was 0, i.e. the first time progress
        // is recorded; the new position is then stored and reused for the next setUp.
        if (0 == PreferenceUtil.readLong(PreferenceUtil.readInt("userId") + "_" + videoId)) {
            EventBus.getDefault().post(new EventCenter(EVENT_CODE_VIDEO_REFRESH));
        }
        PreferenceUtil.write(PreferenceUtil.readInt("userId") + "_" + videoId, seekToInAdvance);
        videoPlayer.seekToInAdvance = seekToInAdvance;
    }

    @Override
    public void onAutoCompletion() {
        // The first natural end reports completion. For a video already complete, the saved
        // position is dropped so the next play starts from the beginning.
        if (!complete) {
            onVideoComplete();
        } else {
            PreferenceUtil.remove(PreferenceUtil.readInt("userId") + "_" + videoId);
        }
    }

    @Override
    public void onClip() {
    }

    @Override
    public void toVideoBack() {

    }

    private void onVideoComplete() {
        FormBody.Builder builder = new FormBody.Builder();
        // Duration sent after integer division by 1000, e.g. 125000 becomes "125".
        builder.add("videoId", videoId).add("state", "1").add("videoDuration", String.valueOf(videoPlayer.getDuration() / 1000));
        OkHttpUtils.patch(this)
                .addHeader("Cookie", PreferenceUtil.readString("Cookie"))
                .url(String.format("https://shop.tenement.example/aapi/trainingVideo/%1$s", videoId))
                .requestBody(builder.build())
                .build()
                .execute(new BaseCallback<EmptyResult>(this) {
                    @Override
                    public void onSuccess(EmptyResult emptyResult, int id) {
                        // Clearing the key and setting complete means a later natural end only
                        // removes the key again instead of re-reporting.
                        PreferenceUtil.remove(PreferenceUtil.readInt("userId") + "_" + videoId);
                        complete = true;
                        EventBus.getDefault().post(new EventCenter(EVENT_CODE_VIDEO_REFRESH));
                    }

                    @Override
                    protected void onFailed(int errCode, String errMsg, EmptyResult emptyResult) {
                        super.onFailed(errCode, errMsg, emptyResult);
                        // On failure, a position one unit of 1000 before the end is stored (e.g.
                        // 125000 gives 124000) so the next session resumes near the end. complete
                        // stays false, so that end is reported again.
                        PreferenceUtil.write(PreferenceUtil.readInt("userId") + "_" + videoId, videoPlayer.getDuration() - 1000);
                    }
                });
    }

    @Override
    public void onBackPress() {
        // 2: 全屏状态
        if (JzvdMgr.getCurrentJzvd().currentScreen == 2) {
            Jzvd.backPress();
        } else {
            finish();
        }
    }

    @Override
    protected boolean shouldPortrait() {
        return false;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        videoUrl = extras.getString("videoUrl");
        videoTitle = extras.getString("videoTitle");
        videoId = extras.getString("videoId");
        // A missing flag reads as false, so seeking is disabled.
        complete = extras.getBoolean("videoComplete");
    }

    @Override
    protected void onPause() {
        // Playback is paused before the base class pauses, and all players are released
        // afterwards. onResume depends on setUp state to restart via the start button.
        JZMediaManager.pause();
        super.onPause();
        Jzvd.releaseAllVideos();
    }

    @Override
    protected void onEventComing(EventCenter eventCenter) {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_input:
                showCommentDialog();
                break;
            case R.id.iv_agree:
                toAgree();
                break;
            default:
                break;
        }
    }

    private void toAgree() {
        //点赞
        int isGood = mIvAgree.isSelected() ? 0 : 1;
        OkHttpUtils.post(this)
                .addHeader("Cookie", PreferenceUtil.readString("Cookie"))
                .url("https://shop.tenement.example/aapi/trainingVideoGood")
                .addParams("videoId", videoId)
                .addParams("isGood", String.valueOf(isGood))
                .build()
                .execute(new BaseCallback<EmptyResult>(this, this) {
                    @Override
                    public void onSuccess(EmptyResult emptyResult, int id) {
                        // The icon and count change only after success, and the count is adjusted
                        // from the displayed text rather than refetched, e.g. "5" with a new like
                        // becomes "6".
                        mIvAgree.setSelected(!mIvAgree.isSelected());
                        int agreeNum = Integer.parseInt(mTvAgreeNum.getText().toString());
                        if (mIvAgree.isSelected()) {
                            agreeNum++;
                        } else {
                            agreeNum--;
                        }
                        mTvAgreeNum.setText(String.valueOf(agreeNum));
                    }
                });
    }

    private InputTextMsgDialog mCommentDialog;

    private void showCommentDialog() {
        // The dialog is created lazily once and reused, so its send listener is bound only once.
        if (null == mCommentDialog) {
            mCommentDialog = new InputTextMsgDialog(this, R.style.dialog_center);
            mCommentDialog.setmOnTextSendListener(new InputTextMsgDialog.OnTextSendListener() {
                @Override
                public void onTextSend(String msg) {
                    toComment(msg);
                }
            });
        }
        mCommentDialog.show();
    }

    private void toComment(String msg) {
        //评论
        OkHttpUtils.post(this)
                .addHeader("Cookie", PreferenceUtil.readString("Cookie"))
                .url("https://shop.tenement.example/aapi/trainingVideoReply")
                .addParams("videoId", videoId)
                .addParams("content", msg)
                .build()
                .execute(new BaseCallback<EmptyResult>(this, this) {
                    @Override
                    public void onSuccess(EmptyResult emptyResult, int id) {
                        // A posted comment reloads the whole detail, replacing the list and like
                        // state.
                        mRvComments.onRefresh();
                    }
                });
    }

    @Override
    public void onItemClick(int position, VideoDetailResult.ReplyBean item) {

    }
}
