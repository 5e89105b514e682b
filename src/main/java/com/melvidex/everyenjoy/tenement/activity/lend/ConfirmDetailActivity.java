/*
 * Shows the details of a lend record whose return has already been confirmed. getBundleExtras
 * reads the goods, lend and return fields under RecordDetailActivity's keys and the confirmation
 * fields under this class's own keys. initList then appends the return photos to the grid data and
 * adds a header built from the lend and return fields. createAdapter adds a middle block with the
 * confirming staff, time and remark, and passes the confirmation photos to ConfirmDetailAdapter.
 * Photo deletion is off, checkCondition returns false and onSubmit is empty.
 */
package com.melvidex.everyenjoy.tenement.activity.lend;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import com.melvidex.everyenjoy.library.base.util.IntentActionUtil;
import com.melvidex.everyenjoy.library.util.ClickProxy;
import com.melvidex.everyenjoy.tenement.R;
import com.melvidex.everyenjoy.tenement.activity.base.AddPhotoBaseActivity;
import com.melvidex.everyenjoy.tenement.adapter.lend.ConfirmDetailAdapter;
import com.melvidex.everyenjoy.tenement.holder.lend.LendReturnHeader;

import em.sang.com.allrecycleview.adapter.DefaultAdapter;
import em.sang.com.allrecycleview.holder.CustomPeakHolder;

import java.util.ArrayList;
import java.util.List;

public class ConfirmDetailActivity extends AddPhotoBaseActivity {

    /**
     * 预留Key
     */
    public static final String KEY_BUNDLE_CONFIRM_STAFF = "key.bundle.confirm.staff";
    public static final String KEY_BUNDLE_CONFIRM_PHONE = "key.bundle.confirm.phone";
    public static final String KEY_BUNDLE_CONFIRM_TIME = "key.bundle.confirm.time";
    public static final String KEY_BUNDLE_CONFIRM_REMARK = "key.bundle.confirm.remark";
    public static final String KEY_BUNDLE_CONFIRM_PHOTO = "key.bundle.confirm.photo";
    /**
     * Lend and return fields are read through the constants RecordDetailActivity defines, so the
     * same bundle layout serves both screens.
     */
    private String goodName;
    private String lendTime;
    private String remark;
    private String returnTime;
    private String returnRemark;
    private ArrayList<String> returnPhotos;
    private String userNickName;
    private String userId;
    LendReturnHeader header;

    /**
     * Confirmation fields are read from this class's own keys; confirmPhone is the number dialed
     * when the staff row is tapped.
     */
    private String confirmTime;
    private String confirmRemark;
    private ArrayList<String> confirmPhotos;
    private String confirmStaff;
    private String confirmPhone;

    @Override
    public void initView() {
        setTitle("物品详情");
    }

    @Override
    protected void initList() {
        super.initList();

        // Each position takes one grid cell except position data.size() + 1, which spans 3. With
        // the header at position 0 and four photos at 1 to 4, position 5, the slot after the
        // photos, is full width. The size is read at lookup time, so the photos added below are
        // counted.
        content.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return position == data.size() + 1 ? 3 : 1;
            }
        });

        // A bundle without return photos leaves data as the base class built it.
        if(returnPhotos != null){
            data.addAll(returnPhotos);
        }

        View headerView = LayoutInflater.from(this).inflate(R.layout.header_lend_return, content.getRecyclerView(), false);
        header = new LendReturnHeader(this, headerView, goodName, lendTime, remark, userNickName, userId);
        // Return time and remark are set on the header only when a return time exists; an empty or
        // missing time leaves both unset.
        if(!TextUtils.isEmpty(returnTime)){
            header.setReturnRemark(returnRemark);
            header.setReturnTime(returnTime);
        }

        adapter.addHead(header);
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        super.getBundleExtras(extras);
        goodName = extras.getString(RecordDetailActivity.KEY_BUNDLE_GOOD_NAME);
        lendTime = extras.getString(RecordDetailActivity.KEY_BUNDLE_LEND_TIME);
        remark = extras.getString(RecordDetailActivity.KEY_BUNDLE_LEND_REMARK);

        returnTime = extras.getString(RecordDetailActivity.KEY_BUNDLE_RETURN_TIME);
        returnRemark = extras.getString(RecordDetailActivity.KEY_BUNDLE_RETURN_REMARK);
        returnPhotos = extras.getStringArrayList(RecordDetailActivity.KEY_BUNDLE_RETURN_PHOTO);

        userNickName = extras.getString(RecordDetailActivity.KEY_BUNDLE_LEND_USER);
        userId = extras.getString(RecordDetailActivity.KEY_BUNDLE_LEND_USER_ID);

        confirmTime = extras.getString(KEY_BUNDLE_CONFIRM_TIME);
        confirmRemark = extras.getString(KEY_BUNDLE_CONFIRM_REMARK);
        confirmPhotos = extras.getStringArrayList(KEY_BUNDLE_CONFIRM_PHOTO);
        confirmStaff = extras.getString(KEY_BUNDLE_CONFIRM_STAFF);
        confirmPhone = extras.getString(KEY_BUNDLE_CONFIRM_PHONE);
    }

    @Override
    protected DefaultAdapter<String> createAdapter() {
        // The anonymous holder is the confirmation block. It reads its fields from the activity
        // when it binds, so getBundleExtras must have filled them first.
        return new ConfirmDetailAdapter(this, data, new CustomPeakHolder(LayoutInflater.from(this).inflate(R.layout.center_confirm_detail, content.getRecyclerView(), false)) {
            @Override
            public void initView(int position, final Context context) {
                holderHelper.getView(R.id.center_confirm_detail_staff_layout).setOnClickListener(new ClickProxy(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // ClickProxy wraps the listener; tapping the staff row starts a call to
                        // confirmPhone through IntentActionUtil.
                        IntentActionUtil.onCall(context, confirmPhone);
                    }
                }));
                holderHelper.setText(R.id.center_confirm_detail_staff, "确认人员: " + confirmStaff);
                holderHelper.setText(R.id.center_confirm_detail_time, "确认时间: " + confirmTime);
                // An empty or null remark shows 无 instead of a blank.
                holderHelper.setText(R.id.center_confirm_detail_remark, "确认备注: " + (TextUtils.isEmpty(confirmRemark)? "无" : confirmRemark));
            }
        }, confirmPhotos, getItemLayoutId(), getViewListener());
    }

    @Override
    protected boolean getDeleteAble() {
        return false;
    }

    @Override
    protected boolean checkCondition() {
        return false;
    }

    @Override
    protected void onSubmit(List<String> photoIds) {

    }
}
