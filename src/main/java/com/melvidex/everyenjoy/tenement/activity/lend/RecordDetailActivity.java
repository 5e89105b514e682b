/*
 * Shows one lend record and lets staff move on to confirming its return. getBundleExtras reads the
 * record id and the goods, lend, return and user fields. initList adds the return photos to the
 * grid, puts a LendReturnHeader above them and pins a LendReturnFooter below the list. The
 * footer's button opens ReturnConfirmActivity with this screen's own extras. This screen listens
 * on the event bus and closes itself when ReturnConfirmActivity posts EVENT_CODE after a
 * successful confirmation.
 */
package com.melvidex.everyenjoy.tenement.activity.lend;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;

import com.melvidex.everyenjoy.library.base.eventbus.EventCenter;
import com.melvidex.everyenjoy.tenement.R;
import com.melvidex.everyenjoy.tenement.activity.base.AddPhotoBaseActivity;
import com.melvidex.everyenjoy.tenement.holder.lend.LendReturnFooter;
import com.melvidex.everyenjoy.tenement.holder.lend.LendReturnHeader;

import java.util.ArrayList;
import java.util.List;

/**
 * 借用记录
 */

public class RecordDetailActivity extends AddPhotoBaseActivity {

    /**
     * 预留Key
     */
    public static final String KEY_BUNDLE_RECORD_ID = "key.bundle.record.id";
    public static final String KEY_BUNDLE_GOOD_NAME = "key.bundle.good.name";
    public static final String KEY_BUNDLE_LEND_TIME = "key.bundle.lend.time";
    public static final String KEY_BUNDLE_LEND_REMARK = "key.bundle.lend.remark";
    public static final String KEY_BUNDLE_RETURN_TIME = "key.bundle.return.time";
    public static final String KEY_BUNDLE_RETURN_REMARK = "key.bundle.return.remark";
    public static final String KEY_BUNDLE_RETURN_PHOTO = "key.bundle.return.photo";
    /**
     * ConfirmDetailActivity reads through these same constants, so changing a key value affects
     * both screens.
     */
    public static final String KEY_BUNDLE_LEND_USER = "key.bundle.return.user";
    public static final String KEY_BUNDLE_LEND_USER_ID = "key.bundle.return.userId";

    /**
     * 数据
     */
    private int recordId;
    private String goodName;
    private String lendTime;
    private String remark;
    private String returnTime;
    private String returnRemark;
    private ArrayList<String> returnPhotos;
    private String userNickName;

    private String userId;
    LendReturnHeader header;
    LendReturnFooter footer;

    @Override
    public void initView() {
        setTitle("物品详情");
    }

    @Override
    protected void initList() {
        super.initList();

        if(returnPhotos != null){
            data.addAll(returnPhotos);
        }

        content.getRecyclerView().setBackground(ContextCompat.getDrawable(this, R.drawable.bg_white_big_round));
        View headerView = LayoutInflater.from(this).inflate(R.layout.header_lend_return, content.getRecyclerView(), false);
        header = new LendReturnHeader(this, headerView, goodName, lendTime, remark, userNickName, userId);
        // Return details are shown only once a return time exists.
        if(!TextUtils.isEmpty(returnTime)){
            header.setReturnRemark(returnRemark);
            header.setReturnTime(returnTime);
        }

        adapter.addHead(header);

        // Inflating against the content's parent gives the footer layout params, which the casts
        // below treat as MarginLayoutParams. With paddingVertical of 40, the footer gets 20 above
        // and below and 40 on each side.
        View footerView = LayoutInflater.from(this).inflate(R.layout.footer_lend_return, (ViewGroup) content.getParent(), false);
        ((ViewGroup.MarginLayoutParams) footerView.getLayoutParams()).topMargin = paddingVertical / 2;
        ((ViewGroup.MarginLayoutParams) footerView.getLayoutParams()).bottomMargin = paddingVertical / 2;
        ((ViewGroup.MarginLayoutParams) footerView.getLayoutParams()).leftMargin = paddingVertical;
        ((ViewGroup.MarginLayoutParams) footerView.getLayoutParams()).rightMargin = paddingVertical;
        footer = new LendReturnFooter(this, footerView, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Forwarding the whole extras bundle passes KEY_BUNDLE_RECORD_ID on, which
                // ReturnConfirmActivity reads as its record id.
                readyGo(ReturnConfirmActivity.class, getIntent().getExtras());
            }
        });

        // The footer is added with addBottomView rather than as an adapter row, so it is bound
        // once by hand with position 0.
        footer.initView(0, this);

        addBottomView(footerView);

    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        recordId = extras.getInt(KEY_BUNDLE_RECORD_ID);
        goodName = extras.getString(KEY_BUNDLE_GOOD_NAME);
        lendTime = extras.getString(KEY_BUNDLE_LEND_TIME);
        remark = extras.getString(KEY_BUNDLE_LEND_REMARK);
        returnTime = extras.getString(KEY_BUNDLE_RETURN_TIME);
        returnRemark = extras.getString(KEY_BUNDLE_RETURN_REMARK);
        returnPhotos = extras.getStringArrayList(KEY_BUNDLE_RETURN_PHOTO);
        userNickName = extras.getString(KEY_BUNDLE_LEND_USER);

        userId = extras.getString(KEY_BUNDLE_LEND_USER_ID);
    }

    @Override
    protected void onEventComing(EventCenter eventCenter) {
        super.onEventComing(eventCenter);
        // Only ReturnConfirmActivity's code closes the screen; other events go only to the base
        // class.
        if(eventCenter.getEventCode() == ReturnConfirmActivity.EVENT_CODE){
            finish();
        }
    }

    @Override
    protected boolean isRegisterEventBus() {
        // Registration is needed for onEventComing to receive ReturnConfirmActivity's event.
        return true;
    }

    @Override
    protected boolean getDeleteAble() {
        return false;
    }

    @Override
    protected boolean checkCondition() {
        return true;
    }

    @Override
    protected void onSubmit(List<String> photoIds) {
    }
}
