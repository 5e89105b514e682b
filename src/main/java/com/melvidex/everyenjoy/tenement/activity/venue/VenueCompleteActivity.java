/*
 * A shorter form of the venue check screen with no top title, badge or reference photos. The venue
 * id from the bundle is used both to load the detail and to submit the update. Detail is fetched
 * only for a point that has already been checked, and then only to show the earlier remark and
 * images. An open point shows the two action buttons, which set the state and trigger the photo
 * submit. A successful PATCH returns the chosen state to the caller and closes the screen.
 */
package com.melvidex.everyenjoy.tenement.activity.venue;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.melvidex.everyenjoy.library.http.OkHttpUtils;
import com.melvidex.everyenjoy.library.util.ClickProxy;
import com.melvidex.everyenjoy.tenement.R;
import com.melvidex.everyenjoy.tenement.activity.base.AddPhotoBaseActivity;
import com.melvidex.everyenjoy.tenement.holder.venue.VenueCompleteHeader;
import com.melvidex.everyenjoy.tenement.http.callback.BaseCallback;
import com.melvidex.everyenjoy.tenement.model.EmptyResult;
import com.melvidex.everyenjoy.tenement.model.venue.VenueMaintainResult;

import java.util.List;

import okhttp3.FormBody;

public class VenueCompleteActivity extends AddPhotoBaseActivity implements View.OnClickListener {
    private VenueCompleteHeader header;
    /**
     * Sent as "id" to both the detail request and the update.
     */
    private int venueId;
    /**
     * 0 until a button sets it: 1 means complete, 2 means problem.
     */
    private int venueState;

    /**
     * Nonzero means the point was checked before the screen opened, which makes it read-only.
     */
    private int oldState;

    public static final String KEY_EXTRA_VENUE_STATE = "extra.venue.state";
    public static final String KEY_EXTRA_VENUE_ID = "extra.venue.id";


    @Override
    protected void initList() {
        super.initList();
        content.getRecyclerView().setPadding(paddingVertical / 2, paddingVertical / 2, paddingVertical / 2, paddingVertical / 2);
        content.getRecyclerView().setBackground(ContextCompat.getDrawable(this, R.drawable.bg_white_big_round));

        View head = LayoutInflater.from(this).inflate(R.layout.header_venue_complete, content.getRecyclerView(), false);
        header = new VenueCompleteHeader(this, head);
        adapter.addHead(header);

        // Without these buttons venueState stays 0, so a finished point can never be submitted
        // again.
        if (!hasDone()) {
            View bottom = LayoutInflater.from(this).inflate(R.layout.bottom_venue_complete, content.getRecyclerView(), false);
            addBottomView(bottom);
            bottom.findViewById(R.id.bottom_venue_complete_complete).setOnClickListener(new ClickProxy(this));
            bottom.findViewById(R.id.bottom_venue_complete_record).setOnClickListener(new ClickProxy(this));
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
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


    private boolean hasDone() {
        return oldState != 0;
    }

    @Override
    protected void onSubmit(List<String> paths) {
        // Same form as a fresh submit: id, state, the remark if it is not empty, and a
        // comma-joined "urls" field when there are paths.
        FormBody.Builder builder = new FormBody.Builder()
                .add("id", String.valueOf(venueId))
                .add("state", String.valueOf(venueState));
        if (!TextUtils.isEmpty(header.getRemark())) {
            builder.add("info", header.getRemark());
        }
        if (paths != null && paths.size() > 0) {
            StringBuilder builders = new StringBuilder();
            for (int i = 0; i < paths.size(); i++) {
                if (i > 0) {
                    builders.append(",");
                }
                builders.append(paths.get(i));
            }
            if (builders.length() > 0) {
                builder.add("urls", builders.toString());
            }
        }
        OkHttpUtils.patch(this)
                .url("https://shop.example/aapi/venue/updateVenue")
                .requestBody(builder.build())
                .build()
                .execute(new BaseCallback<EmptyResult>(this, this) {
                    @Override
                    public void onSuccess(EmptyResult emptyResult, int id) {
                        // Returns the submitted state under "state" and closes right away, with no
                        // prompt for a follow-up repair.
                        Intent intent = new Intent();
                        intent.putExtra("state", venueState);
                        setResult(Activity.RESULT_OK, intent);
                        finish();
                    }
                });
    }

    @Override
    protected boolean getDeleteAble() {
        // Images can be removed only while the point is still open.
        return !hasDone();
    }

    @Override
    protected boolean checkCondition() {
        // A data list whose only entry is the marker string counts as having no photo.
        if (data.size() == 1 && "com.melvidex.everyenjoy.firstImage".equals(data.get(0))) {
            showToastCenter("请上传照片");
            return false;
        }
        // Reporting a problem requires a remark.
        if (venueState == 2 && TextUtils.isEmpty(header.getRemark())) {
            showToastCenter("请描述问题");
            return false;
        }
        return true;
    }

    @Override
    public void initView() {
        setTitle("资源点位");
        // Open points start with an empty form, so only finished ones load their earlier result.
        if (hasDone()) {
            requestData();
        }
    }

    private void requestData() {
        OkHttpUtils.get(this)
                .url("https://shop.example/aapi/venue/getMaintainVenueDetail")
                .addParams("id", String.valueOf(venueId))
                .build()
                .execute(new BaseCallback<VenueMaintainResult>(this, this) {
                    @Override
                    public void onSuccess(VenueMaintainResult venueMaintainResult, int id) {
                        // If the server state is not positive, nothing is added and the list is
                        // left as it was.
                        if (venueMaintainResult.detail.state > 0) {
                            header.setRemark(venueMaintainResult.detail);
                            data.addAll(venueMaintainResult.urls);
                            adapter.notifyDataSetChanged();
                        }
                    }
                });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bottom_venue_complete_complete:
                venueState = 1;
                break;
            case R.id.bottom_venue_complete_record:
                venueState = 2;
                break;
            default:
                break;
        }
        // Nothing is submitted while the state is still 0.
        if (venueState > 0) {
            onPost();
        }
    }

    @Override
    protected void getBundleExtras(Bundle bundle) {
        super.getBundleExtras(bundle);
        // A missing id becomes 0, which is then sent to the server.
        venueId = bundle.getInt(KEY_EXTRA_VENUE_ID);

        // A missing state means 0, so the screen treats the point as open.
        oldState = bundle.getInt(KEY_EXTRA_VENUE_STATE, 0);
    }
}
