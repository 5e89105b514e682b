/*
 * Shows a standard being worked on: a header with the standard's detail, the recorded score points
 * as list rows, an optional note and the recorded photos, all taken from the StandardModel in the
 * launch extras. Data arrives in two steps. requestData fetches the detail for the header, and its
 * success or its failure then leads to requestDoData, which copies the model's points, photos and
 * note into the lists of the photo base. The bottom buttons appear only when canDo is set, and
 * this activity also supplies the score values that the point rows display.
 */
package com.melvidex.everyenjoy.tenement.activity.repair.standard;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.melvidex.everyenjoy.library.base.eventbus.EventCenter;
import com.melvidex.everyenjoy.library.base.util.PreferenceUtil;
import com.melvidex.everyenjoy.library.base.util.Trace;
import com.melvidex.everyenjoy.library.http.OkHttpUtils;
import com.melvidex.everyenjoy.library.http.callback.Callback;
import com.melvidex.everyenjoy.library.http.utils.GsonUtils;
import com.melvidex.everyenjoy.library.localimage.utils.PhotoBrowserUtil;
import com.melvidex.everyenjoy.library.util.ClickProxy;
import com.melvidex.everyenjoy.tenement.R;
import com.melvidex.everyenjoy.tenement.activity.base.NewAddPhotoBaseActivity;
import com.melvidex.everyenjoy.tenement.databinding.BottomStandardDetailBinding;
import com.melvidex.everyenjoy.tenement.holder.standard.StandardDetailHeader;
import com.melvidex.everyenjoy.tenement.holder.standard.point.PointDoViewListener;
import com.melvidex.everyenjoy.tenement.holder.standard.point.StandardPointHolder;
import com.melvidex.everyenjoy.tenement.model.standard.StandardDetailResult;
import com.melvidex.everyenjoy.tenement.model.standard.StandardModel;
import com.melvidex.everyenjoy.tenement.model.standard.point.StandardPoint;

import em.sang.com.allrecycleview.holder.CustomPeakHolder;
import em.sang.com.allrecycleview.inter.DefaultAdapterViewListener;
import em.sang.com.allrecycleview.listener.OnToolsItemClickListener;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 执行处理标准：展示标准详情和已记录的内容（得分项、说明、照片）。可以处理时（canDo），
 * 底部“记录”进入异常记录页、“完成”进入处理完成页，两者成功提交后本页关闭。
 */
public class StandardDoActivity extends NewAddPhotoBaseActivity<StandardPoint>
        implements OnToolsItemClickListener<StandardPoint>, StandardPointHolder.ScoreInterface {

    /**
     * Shared by the record page and the complete page, so onActivityResult treats a success from
     * either one the same way.
     */
    private static final int REQUEST_DO = 1;

    /**
     * Source of the recorded points, photos, note, state and score; initView closes the page when
     * it is null, so later methods read it without checks.
     */
    protected StandardModel model;
    protected boolean canDo;
    protected String standardId;
    protected StandardDetailHeader detailHeader;
    /**
     * Null until the detail response is parsed, and it stays null when the request fails; toRecord
     * and getScore fall back for that case.
     */
    protected StandardDetailResult detailResult;
    private View bottomLayout;

    @Override
    protected void getBundleExtras(Bundle extras) {
        // With no extras, model stays null and initView closes the screen.
        if (extras == null) {
            return;
        }
        canDo = extras.getBoolean("canDo");
        if (extras.getSerializable("MS") != null) {
            model = (StandardModel) extras.getSerializable("MS");
        }
        standardId = extras.getString("standardId");
    }

    @Override
    public void initView() {
        // The title is chosen before the null check, so it falls back to a fixed text when the
        // model or its name is missing.
        setTitle(model != null && !TextUtils.isEmpty(model.patrolStandardName) ? model.patrolStandardName : "处理标准");
        if (model == null) {
            showToastShort(R.string.get_data_error);
            finish();
            return;
        }
        // Nothing is submitted from this screen, so the submit button of the photo base is hidden.
        layoutMenu.setVisibility(View.GONE);

        // The bottom bar is inflated on its own and handed to the base through addBottomView; it
        // is built even when canDo is false, only hidden.
        BottomStandardDetailBinding bottom = BottomStandardDetailBinding.inflate(LayoutInflater.from(this));
        bottomLayout = bottom.getRoot();
        bottom.activityStandardDetailRecord.setOnClickListener(new ClickProxy(v -> toRecord()));
        bottom.activityStandardDetailComplete.setOnClickListener(new ClickProxy(v -> toComplete()));
        bottomLayout.setVisibility(canDo ? View.VISIBLE : View.GONE);
        addBottomView(bottomLayout);

        // setStandardDetail writes into detailHeader, which is created in initList and must exist
        // by the time the response arrives.
        requestData();
    }

    @Override
    protected void initList() {
        super.initList();
        // Inflated against the RecyclerView without attaching, so it gets that parent's layout
        // params while the adapter decides where it is attached.
        View headerView = LayoutInflater.from(this).inflate(R.layout.header_standard_detail, content.getRecyclerView(), false);
        detailHeader = new StandardDetailHeader(this, headerView);
        getAdapter().addHead(detailHeader);
    }

    /**
     * 请求标准详情
     */
    protected void requestData() {
        // Uses a plain Callback that returns the body as a string; onResponse parses it, and
        // onError still calls requestDoData, so the recorded content appears even without the
        // header detail.
        OkHttpUtils.get(this)
                .addHeader("Cookie", PreferenceUtil.readString("Cookie"))
                .url("https://shop.example/aapi/patrolStandardById/" + standardId)
                .addParams("id", standardId)
                .build()
                .execute(new Callback() {
                    @Override
                    public Object parseNetworkResponse(Response response, int id) throws Exception {
                        return response.body().string();
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();
                        requestDoData();
                    }

                    @Override
                    public void onResponse(Object response, int id) {
                        Trace.d("response : " + response);
                        setStandardDetail(GsonUtils.gsonToBean(String.valueOf(response), StandardDetailResult.class));
                    }
                });
    }

    /**
     * 显示标准详情，然后显示已记录的内容
     */
    protected void setStandardDetail(StandardDetailResult result) {
        // Stored even when null, so getScore and toRecord see the latest outcome; a null result
        // leaves the header unchanged.
        detailResult = result;
        if (result != null) {
            detailHeader.setDetailResult(result);
        }
        // Refreshes the header, and then requestDoData rebuilds the lists and notifies again.
        adapter.notifyDataSetChanged();
        requestDoData();
    }

    /**
     * 显示已记录的内容：得分项、照片和说明
     */
    protected void requestDoData() {
        // Clears first, so a repeated call replaces the rows and photos rather than duplicating
        // them.
        data.clear();
        if (model.maintainPatrolPoint != null) {
            data.addAll(model.maintainPatrolPoint);
        }
        photos.clear();
        if (model.urls != null) {
            photos.addAll(model.urls);
        }
        // A handled item shows its note under the photos.
        if (model.state != 0 && !TextUtils.isEmpty(model.info)) {
            // The note row is added only for a handled item that has text; hasEdit then makes
            // calcSpanSize give the row after the points the full width.
            View view = LayoutInflater.from(this).inflate(R.layout.header_standard_detail_edit, content.getRecyclerView(), false);
            getAdapter().setEditHeader(new CustomPeakHolder<>(view));
            getAdapter().hasEdit = true;
            TextView editText = view.findViewById(R.id.header_standard_detail_edit_input_2);
            editText.setText(model.info);
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * 记录异常：带上标准的得分项
     */
    protected void toRecord() {
        // Copies the launch extras into a new Bundle, so the additions below do not change this
        // activity's own intent extras.
        Bundle bundle = getIntent().getExtras() != null ? new Bundle(getIntent().getExtras()) : new Bundle();
        // Points, full score and label are sent only when the detail arrived with a non-empty
        // point list; otherwise the record page gets just the launch extras.
        if (detailResult != null && detailResult.patrolStandardPoint != null && !detailResult.patrolStandardPoint.isEmpty()) {
            // Wrapped in an ArrayList so the list can be put into the Bundle as a Serializable.
            bundle.putSerializable(NewStandardCompleteActivity.KEY_EXTRAS_POINTS, new ArrayList<>(detailResult.patrolStandardPoint));
            bundle.putInt(NewStandardCompleteActivity.KEY_EXTRAS_SCORE, detailResult.point);
            bundle.putString(NewStandardRecordActivity.KEY_EXTRAS_LABEL, detailResult.standardInfo);
        }
        readyGoForResult(NewStandardRecordActivity.class, REQUEST_DO, bundle);
    }

    /**
     * 处理完成
     */
    protected void toComplete() {
        // Forwards the launch extras unchanged; they are null when the page was opened without
        // any.
        readyGoForResult(NewStandardCompleteActivity.class, REQUEST_DO, getIntent().getExtras());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A child page that returns any other result code leaves this page open.
        if (requestCode == REQUEST_DO && resultCode == RESULT_OK) {
            finish();
        }
    }

    @Override
    protected void onRightClick() {
    }

    @Override
    protected void onPhotoClick(int pos) {
        // A copy of photos is passed, so later changes to photos here do not alter the list handed
        // over.
        PhotoBrowserUtil.toPhotoBrowser(this, pos, new ArrayList<>(photos));
    }

    /**
     * Example with tops plus headers of 1, 3 point rows, a note and a body size of 9. Positions 0
     * to 3 fall below 1+3 and span all columns. Position 4 equals 1+3 with hasEdit set and also
     * spans. Positions 5 to 9 are photos at one column each. From 10 on, the position reaches 1+9
     * and spans all columns again.
     */
    @Override
    protected int calcSpanSize(int position) {
        // Header, point rows, the note and anything after the photos span all columns; photos take
        // one column each.
        if (position < adapter.getTops().size() + adapter.getHeaderSize() + getAdapter().getListSize()
                || (position == adapter.getTops().size() + adapter.getHeaderSize() + getAdapter().getListSize() && getAdapter().hasEdit)
                || position >= adapter.getTops().size() + adapter.getHeaderSize() + adapter.getBodySize()) {
            return columnSize;
        }
        return 1;
    }

    @Override
    public DefaultAdapterViewListener<StandardPoint> getViewListener() {
        // Gets this activity twice; it implements the ScoreInterface methods getScore,
        // getCurrentScore, showScore and showCounts defined below.
        return new PointDoViewListener(this, this);
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_standard_point;
    }

    @Override
    public void onItemClick(int position, StandardPoint item) {

    }

    @Override
    protected boolean checkCondition() {
        // Always false, and onSubmit is empty: this page never submits anything itself.
        return false;
    }

    @Override
    protected void onSubmit(List<String> urlList) {

    }

    @Override
    protected boolean getDeleteAble() {
        return false;
    }

    @Override
    public int getScore() {
        // Full score of the standard; 0 until the detail arrives, and 0 when its request failed.
        return detailResult != null ? detailResult.point : 0;
    }

    @Override
    public int getCurrentScore() {
        try {
            // Parses the recorded score. Empty gives 0, "7" gives 7 and "-2" is clamped to 0; text
            // such as "7.5" throws and the catch returns 0.
            return TextUtils.isEmpty(model.point) ? 0 : Math.max(0, Integer.parseInt(model.point));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    @Override
    public boolean showScore() {
        // True only for a handled item (state not 0) that has point rows after requestDoData.
        return model != null && model.state != 0 && !data.isEmpty();
    }

    @Override
    public boolean showCounts() {
        // Unlike showScore, this does not require any point rows.
        return model != null && model.state != 0;
    }

    @Override
    protected void onEventComing(EventCenter eventCenter) {
        // Calls the base first, so its own event handling still runs before this page may close.
        super.onEventComing(eventCenter);
        // 1004 is posted when a record or completion of a standard has been submitted.
        if (eventCenter.getEventCode() == 1004) {
            finish();
        }
    }
}
