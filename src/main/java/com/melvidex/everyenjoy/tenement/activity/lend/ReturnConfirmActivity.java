/*
 * Collects the return confirmation for one lend record and posts it. A ReturnConfirmHeader above
 * the photo grid takes the remark. The submit icon on the right calls onPost, which first asks the
 * user to confirm in a dialog and then hands on to the base class's onPost. onSubmit sends the
 * record id, the optional remark and the comma-joined photo ids it is given as a form post. On
 * success it broadcasts EVENT_CODE so RecordDetailActivity closes, then this screen goes back.
 */
package com.melvidex.everyenjoy.tenement.activity.lend;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import com.melvidex.everyenjoy.library.base.eventbus.EventCenter;
import com.melvidex.everyenjoy.library.base.util.PreferenceUtil;
import com.melvidex.everyenjoy.library.base.util.Trace;
import com.melvidex.everyenjoy.library.http.OkHttpUtils;
import com.melvidex.everyenjoy.library.http.builder.PostFormBuilder;
import com.melvidex.everyenjoy.tenement.R;
import com.melvidex.everyenjoy.tenement.activity.base.AddPhotoBaseActivity;
import com.melvidex.everyenjoy.tenement.holder.lend.ReturnConfirmHeader;
import com.melvidex.everyenjoy.tenement.http.callback.BaseCallback;
import com.melvidex.everyenjoy.tenement.model.EmptyResult;

import de.greenrobot.event.EventBus;

import java.util.List;

/**
 * 归还
 */
public class ReturnConfirmActivity extends AddPhotoBaseActivity {

    /**
     * RecordDetailActivity compares incoming events against this constant to close itself, so both
     * sides must use it.
     */
    public static final int EVENT_CODE = 2356;

    ReturnConfirmHeader header;

    private int recordId;

    @Override
    public void initView() {
        setTitle("录入确认信息");
    }

    @Override
    protected void initList() {
        super.initList();
        content.getRecyclerView().setPadding(paddingVertical / 2, paddingVertical / 2, paddingVertical / 2, paddingVertical / 2);
        content.getRecyclerView().setBackground(ContextCompat.getDrawable(this, R.drawable.bg_white_big_round));
        View headerView = LayoutInflater.from(this).inflate(R.layout.header_return_confirm, content.getRecyclerView(), false);
        header = new ReturnConfirmHeader(this, headerView);
        adapter.addHead(header);

        setRightImg(R.drawable.submit);

    }

    @Override
    protected void onRightClick() {
        onPost();
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        // Read under RecordDetailActivity's key, which arrives because that screen forwards its
        // whole extras bundle.
        recordId = extras.getInt(RecordDetailActivity.KEY_BUNDLE_RECORD_ID);
    }

    @Override
    public void onPost() {
        new AlertDialog.Builder(this)
                .setCancelable(false)
                .setMessage("请仔细核对物品信息，是否确认物品已归还？")
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Calling super directly skips this override, so the dialog is not shown
                        // again.
                        ReturnConfirmActivity.super.onPost();
                        dialog.dismiss();
                    }
                })
                .show();
    }

    @Override
    protected boolean getDeleteAble() {
        return true;
    }

    @Override
    protected boolean checkCondition() {
        return true;
    }

    @Override
    protected void onSubmit(List<String> photoIds) {
        // The saved Cookie preference is sent as a header, and the record id goes as a string form
        // field.
        PostFormBuilder builder = OkHttpUtils.post(this)
                .addHeader("Cookie", PreferenceUtil.readString("Cookie"))
                .url("https://shop.example/aapi/borrowingSure")
                .addParams("borrowingRecordId", String.valueOf(recordId));

        String remark = header.getRemark();
        // An empty remark is not sent at all.
        if(!TextUtils.isEmpty(remark)){
            builder.addParams("returnInfo", remark);
        }

        // 拼接规则
        if(photoIds != null && photoIds.size() > 0){
            StringBuilder stringBuilder = new StringBuilder();
            for(int i = 0; i < photoIds.size(); i++){
                stringBuilder.append(photoIds.get(i));
                stringBuilder.append(",");
            }
            // Each id is followed by a comma and the last comma is cut: ["a", "b"] builds "a,b,"
            // and sends "a,b". A single empty id leaves an empty string, so no files field is
            // sent.
            String photo = stringBuilder.toString().substring(0, stringBuilder.toString().length() - 1);
            if(!TextUtils.isEmpty(photo)){
                builder.addParams("files", photo);
                Trace.e("photoIds",photo);
            }
        }

        builder.build().execute(new BaseCallback<EmptyResult>(this, this) {
            @Override
            public void onSuccess(EmptyResult emptyResult, int id) {
                // 通知详情页关闭
                EventBus.getDefault().post(new EventCenter<>(EVENT_CODE));
                onBackClick();
            }
        });
    }
}
