/*
 * Shows one reply to a complaint: its text, a "by name time" line and a grid of attached photos.
 * The reply is fetched once when the screen is set up, the views are filled in the success
 * callback, and tapping a photo opens the photo browser at that position.
 */
package com.melvidex.everyenjoy.tenement.activity.praise;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.melvidex.everyenjoy.library.base.eventbus.EventCenter;
import com.melvidex.everyenjoy.library.base.util.Trace;
import com.melvidex.everyenjoy.library.http.OkHttpUtils;
import com.melvidex.everyenjoy.library.localimage.utils.PhotoBrowserUtil;
import com.melvidex.everyenjoy.tenement.activity.base.NewBaseActivity;
import com.melvidex.everyenjoy.tenement.adapter.transformer.PraiseReplyPhotoAdapter;
import com.melvidex.everyenjoy.tenement.databinding.ActivityPraiseReplyDetailBinding;
import com.melvidex.everyenjoy.tenement.http.callback.BaseCallback;
import com.melvidex.everyenjoy.tenement.model.praise.ReplyDetailResult;
import com.melvidex.everyenjoy.tenement.util.DateUtils;
import com.melvidex.everyenjoy.tenement.viewutil.GridViewUtil;

import java.util.ArrayList;
import java.util.List;

public class PraiseReplyDetailActivity extends NewBaseActivity<ActivityPraiseReplyDetailBinding> {

    /**
     * The reply id from the extras, used both in the request path and as the id query parameter.
     */
    private String id;
    /**
     * Holds the reply's files; it is filled on success and handed to the photo adapter.
     */
    private List<ReplyDetailResult.ComplainReplyFile> data;

    private PraiseReplyPhotoAdapter adapter;

    @Override
    protected void getBundleExtras(Bundle extras) {
        id = extras.getString("id");
    }

    @Override
    protected void onEventComing(EventCenter eventCenter) {

    }

    @Override
    protected void initViewAndData() {
        setTitle("回复详情");

        data = new ArrayList<>();

        requestReply();
    }

    private void requestReply(){
        showLoadingDialog();
        Trace.e("replyId : " + id);
        // The BaseCallback is given this activity twice; its own handling runs first on failure,
        // through the super call.
        OkHttpUtils.get(this)
                .url("https://shop.property-app.example/aapi/complainReply/" + id)
                .addParams("id", id)
                .build()
                .execute(new BaseCallback<ReplyDetailResult>(this, this) {
                    @Override
                    public void onSuccess(ReplyDetailResult result, int id) {
                        getBinding().activityPraiseReplyDeatilContent.setText(result.content);
                        String createTime = result.createTime;
                        // Builds "by <name> <time>"; empty parts become "", so with no name and no
                        // time the line is a single space.
                        String replay = TextUtils.isEmpty(result.replyName) ? "" : "by " + result.replyName;
                        // createTime is parsed as a long before DateUtils formats it.
                        String time = TextUtils.isEmpty(createTime) ? "" : DateUtils.getDateToString(Long.parseLong(result.createTime));
                        String content = replay + " " + time;
                        getBinding().activityPraiseReplyDeatilDate.setText(content);

                        // A null file list leaves data empty, so the grid shows no photos.
                        if (result.complainReplyFileList != null){
                            data.addAll(result.complainReplyFileList);
                        }

                        // The adapter is created only once the data has arrived, so before that
                        // the grid has none.
                        adapter = new PraiseReplyPhotoAdapter(PraiseReplyDetailActivity.this, data);
                        getBinding().activityPraiseReplyDeatilPhotoGrid.setAdapter(adapter);
                        // Resizes the grid to fit its items in 3 columns.
                        GridViewUtil.updateGridViewLayoutParams(getBinding().activityPraiseReplyDeatilPhotoGrid, 3);
                        getBinding().activityPraiseReplyDeatilPhotoGrid.setOnItemClickListener((parent, view, position, rowId) -> {
                            // Opens the photo browser at the tapped position over the adapter's
                            // photo paths.
                            PhotoBrowserUtil.toPhotoBrowser(PraiseReplyDetailActivity.this, position, adapter.getPhotoPath());
                        });

                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    protected void onFailed(int errCode, String errMsg, ReplyDetailResult replyDetailResult) {
                        super.onFailed(errCode, errMsg, replyDetailResult);
                        // On failure the adapter is refreshed only if an earlier success created
                        // it.
                        if (adapter != null) {
                            adapter.notifyDataSetChanged();
                        }
                    }
                });
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

}
