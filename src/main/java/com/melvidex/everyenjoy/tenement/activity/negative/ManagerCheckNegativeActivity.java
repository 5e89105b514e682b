/*
 * Lets a manager review an item by entering a description, attaching photos and posting the
 * review. It builds on AddPhotoBaseActivity: initList puts a header with the text input above the
 * photo list, and checkCondition shows a toast and returns false when that text is empty. onSubmit
 * takes a list of urls and sends the description, the repairId from the bundle, the stored staff
 * id and the comma-joined urls in one form POST. On success it posts an EventCenter and closes; on
 * failure it shows the server message or a default.
 */
package com.melvidex.everyenjoy.tenement.activity.negative;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import com.melvidex.everyenjoy.library.base.eventbus.EventCenter;
import com.melvidex.everyenjoy.library.base.util.PreferenceUtil;
import com.melvidex.everyenjoy.library.http.OkHttpUtils;
import com.melvidex.everyenjoy.library.http.builder.PostFormBuilder;
import com.melvidex.everyenjoy.tenement.R;
import com.melvidex.everyenjoy.tenement.activity.base.AddPhotoBaseActivity;
import com.melvidex.everyenjoy.tenement.holder.negative.ManagerCheckNegativeHeader;
import com.melvidex.everyenjoy.tenement.http.callback.BaseCallback;
import com.melvidex.everyenjoy.tenement.model.EmptyResult;

import de.greenrobot.event.EventBus;

import java.util.List;

/**
 * 审核
 */
public class ManagerCheckNegativeActivity extends AddPhotoBaseActivity {
    private ManagerCheckNegativeHeader header;
    private String repairId;
    /**
     * Set back to false when the request in onSubmit finishes, whether it succeeded or failed.
     */
    public boolean submit;

    @Override
    protected void getBundleExtras(Bundle bundle) {
        super.getBundleExtras(bundle);
        repairId = bundle.getString("repairId");
    }

    @Override
    public void initView() {
        setTitle("审核解释");
        setRightImg(R.drawable.submit);
    }

    @Override
    protected void onRightClick() {
        super.onRightClick();
        // The submit icon set in initView is the right-hand action, and it triggers the base
        // class's onPost.
        onPost();
    }

    @Override
    protected void initList() {
        super.initList();
        // Inflated against the list's RecyclerView with attachToRoot false, so the view gets
        // layout params from the list without being attached; the adapter then adds it as a
        // header.
        View headView = LayoutInflater.from(this).inflate(
                R.layout.header_manager_check_negative,
                content.getRecyclerView(), false);
        header = new ManagerCheckNegativeHeader(this, headView);
        adapter.addHead(header);
        // Empties the base class's data list once the header is in place.
        data.clear();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // header is only created in initList, so the lifecycle forwarding in onStart and onStop
        // checks for null first.
        if (header != null) {
            header.onStart();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (header != null) {
            header.onStop();
        }
    }

    @Override
    protected boolean checkCondition() {
        // Only the header text is required here; nothing about the photos is checked.
        if (TextUtils.isEmpty(header.getContent())) {
            showToastCenter("请输入问题描述");
            return false;
        }
        return true;
    }

    @Override
    protected boolean getDeleteAble() {
        return true;
    }

    @Override
    protected void onSubmit(List<String> urls) {
        PostFormBuilder builder = OkHttpUtils.post(this)
                .addHeader("Cookie", PreferenceUtil.readString("Cookie"))
                .url("https://shop.example/aapi/managerReviewNegativeData");

        // content is sent only when it is non-empty, while id and staffId are always added.
        if (!TextUtils.isEmpty(header.getContent())) {
            builder.addParams("content", header.getContent());
        }
        builder.addParams("id", repairId);
        builder.addParams("staffId", String.valueOf(PreferenceUtil.readInt("userId")));
        // Joins the urls with a trailing comma after each, e.g. [a, b] gives "a,b,". The substring
        // then drops the last comma to give "a,b". The size check guarantees at least one comma,
        // so the cut never goes below zero.
        if (urls != null && urls.size() > 0) {
            StringBuilder uploadUrls = new StringBuilder();

            for (int i = 0; i < urls.size(); i++) {
                uploadUrls.append(urls.get(i));
                uploadUrls.append(",");
            }
            String paths = uploadUrls.toString().substring(0, uploadUrls.toString().length() - 1);
            // A list of empty strings, e.g. [""], gives "," and then "", so no files parameter is
            // sent.
            if (!TextUtils.isEmpty(paths)) {
                builder.addParams("files", paths);
            }
        }
        builder.build().execute(new BaseCallback<EmptyResult>(this, this) {
            @Override
            public void onSuccess(EmptyResult emptyResult, int id) {
                submit = false;
                showToastShort(R.string.submit_success);
                // Posts an EventCenter to the default EventBus before this screen finishes.
                EventBus.getDefault().post(new EventCenter(20448));
                finish();
            }

            @Override
            protected void onFailed(int errCode, String errMsg, EmptyResult result) {
                super.onFailed(errCode, errMsg, result);
                submit = false;
                // Prefers the server's error message and falls back to the submit_failed string
                // when that message is empty.
                showToastShort(TextUtils.isEmpty(result.getErrMsg()) ? getString(R.string.submit_failed) : result.getErrMsg());
            }
        });
    }

}
