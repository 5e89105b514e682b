/*
 * Screen for recording or viewing a monthly check on a repair order, built on the photo-adding
 * base screen. flag 0 means the check is being done: a footer with a state choice is added and the
 * form is sent with PATCH. Any other flag shows an existing result fetched with GET, whose photo
 * URIs fill the shared data list. The header holds the description and check state and follows the
 * activity's onStart and onStop. flag comes from the extras, and through getDeleteAble it decides
 * which views are built and whether data is loaded.
 */
package com.melvidex.everyenjoy.tenement.activity.repair.month;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import com.melvidex.everyenjoy.library.base.util.PreferenceUtil;
import com.melvidex.everyenjoy.library.http.OkHttpUtils;
import com.melvidex.everyenjoy.library.http.builder.OtherRequestBuilder;
import com.melvidex.everyenjoy.tenement.R;
import com.melvidex.everyenjoy.tenement.activity.base.AddPhotoBaseActivity;
import com.melvidex.everyenjoy.tenement.holder.repair.month.MonthRepairFooter;
import com.melvidex.everyenjoy.tenement.holder.repair.month.MonthRepairHeader;
import com.melvidex.everyenjoy.tenement.http.callback.BaseCallback;
import com.melvidex.everyenjoy.tenement.model.EmptyResult;
import com.melvidex.everyenjoy.tenement.model.repairs.RepairDetail;
import com.melvidex.everyenjoy.tenement.model.repairs.month.MonthRepairResult;

import java.util.List;

import okhttp3.FormBody;

public class MonthRepairActivity extends AddPhotoBaseActivity {

    private String repairId;

    private MonthRepairHeader header;

    private MonthRepairFooter footer;

    /**
     * Reset to false when a submit request finishes, whether it succeeded or failed.
     */
    public boolean submit;

    private int flag;

    private String maintainType;

    private int maintainTypeId;

    @Override
    protected void getBundleExtras(final Bundle bundle) {
        super.getBundleExtras(bundle);
        repairId = bundle.getString("repairId");
        // getInt returns 0 when the key is absent, so a missing flag opens the screen in editing
        // mode.
        flag = bundle.getInt("flag");
        maintainType = bundle.getString("maintainType");
        maintainTypeId = bundle.getInt("maintainTypeId");
    }

    @Override
    public void initView() {
        setTitle(flag == 0 ? "月检" : "月检详情");
        // Only view mode loads saved data; editing starts with an empty form.
        if (!getDeleteAble()) {
            requestData();
        }
    }

    @Override
    protected void initList() {
        super.initList();
        // Inflated against the RecyclerView for layout params but not attached, because the
        // adapter places it as a header.
        final View header = LayoutInflater.from(this).inflate(R.layout.header_month_repair, content.getRecyclerView(), false);
        this.header = new MonthRepairHeader(this, header);
        this.header.setFlag(flag);
        adapter.addHead(this.header);

        // The footer only exists in editing mode; in view mode it stays null.
        if (getDeleteAble()) {
            final View footer = LayoutInflater.from(this).inflate(R.layout.bottom_month_repair, content.getRecyclerView(), false);
            this.footer = new MonthRepairFooter(this, footer);
            addBottomView(footer);
            this.footer.initView(0, this);
        }

        content.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Position 0 is the header and spans the whole row, and each photo takes one
                // column. With a span count of 3, for example, the header is 3 wide and photos sit
                // three per row.
                return position == 0 ? ((GridLayoutManager) content.getRecyclerView().getLayoutManager()).getSpanCount() : 1;
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        // header is only assigned in initList, so this guard covers lifecycle calls made before
        // that.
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
    protected boolean getDeleteAble() {
        // Editing is allowed only while flag is 0, which also decides footer creation and data
        // loading.
        return flag == 0;
    }

    private void requestData() {
        showLoadingDialog();
        // Sends the stored cookie, with repairId both in the path and as the id parameter.
        OkHttpUtils.get(this).addHeader("Cookie", PreferenceUtil.readString("Cookie"))
                .url(String.format("https://shop.example/aapi/maintainMonthCheckInfo/%1$s", repairId))
                .addParams("id", String.valueOf(repairId))
                .build().execute(new BaseCallback<MonthRepairResult>(this, this) {
            @Override
            public void onSuccess(MonthRepairResult bean, final int id) {
                // An empty description is replaced by placeholder text.
                header.setContent(TextUtils.isEmpty(bean.monthCheckInfo) ? "暂无描述" : bean.monthCheckInfo);
                header.setIsCheck(bean.isMonthCheck);
                // Photos are only added when isMonthCheck is non-zero; a value of 0 leaves the
                // grid empty.
                if (bean.isMonthCheck != 0) {
                    for (RepairDetail.FilesBean fileBean : bean.files) {
                        data.add(fileBean.getUri());
                    }
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            protected void onFailed(final int errCode, final String errMsg, final MonthRepairResult monthRepairResult) {
                super.onFailed(errCode, errMsg, monthRepairResult);
                showToastShort(TextUtils.isEmpty(errMsg)? "请求信息失败" : errMsg);
                // A failed load closes the screen, since there is nothing to show.
                finish();
            }
        });
    }

    @Override
    protected boolean checkCondition() {
        // A description is required only when the footer state is 2; any other state may be
        // submitted without text.
        if (footer.getState() == 2 && TextUtils.isEmpty(header.getContent())) {
            showToastCenter("请输入问题描述");
            return false;
        }
        return true;
    }

    @Override
    protected void onSubmit(final List<String> pathList) {
        final OtherRequestBuilder builder = OkHttpUtils.patch(this).addHeader("Cookie", PreferenceUtil.readString("Cookie"))
                .url(String.format("https://shop.example/aapi/maintains/%1$s/monthCheck", repairId));
        final FormBody.Builder formBuilder = new FormBody.Builder();
        // Content is omitted from the form entirely when it is empty.
        if (!TextUtils.isEmpty(header.getContent())) {
            formBuilder.add("content", header.getContent());
        }
        formBuilder.add("isMonthCheck", String.valueOf(footer.getState()));
        formBuilder.add("id", repairId);

        if (pathList != null && pathList.size() > 0) {
            final StringBuilder builder1 = new StringBuilder();
            for (int i = 0; i < pathList.size(); i++) {
                builder1.append(pathList.get(i));
                builder1.append(",");
            }
            // Joins the paths with commas and drops the trailing one, e.g. ["a.jpg", "b.jpg"]
            // gives "a.jpg,b.jpg". The size check above guarantees at least one comma, so the cut
            // never goes below zero.
            final String paths = builder1.toString().substring(0, builder1.toString().length() - 1);
            if (!TextUtils.isEmpty(paths)) {
                formBuilder.add("files", paths);
            }
        }

        builder.requestBody(formBuilder.build()).build().execute(new BaseCallback<EmptyResult>(this, this) {
            @Override
            public void onSuccess(EmptyResult emptyResult, int id) {
                submit = false;
                showToastShort(R.string.submit_success);
                setResult(RESULT_OK);
                finish();
            }

            @Override
            protected void onFailed(int errCode, final String errMsg, final EmptyResult emptyResult) {
                super.onFailed(errCode, errMsg, emptyResult);
                // Unlike a failed load, a failed submit keeps the screen open. It shows the
                // server's message when one exists and the generic text otherwise.
                submit = false;
                finishRequestState();
                showToastShort(TextUtils.isEmpty(emptyResult.getErrMsg())? getString(R.string.submit_failed) : emptyResult.getErrMsg());
            }
        });
    }

    @Override
    protected void initPhotoPicker() {
        super.initPhotoPicker();
        // The maintain type is passed on only when the id is non-zero and the name is non-empty. 0
        // is what getInt gives when the extra is absent.
        if (maintainTypeId != 0 && !TextUtils.isEmpty(maintainType)) {
            pickerUtil.setMaintainType(maintainType, maintainTypeId);
        }
    }
}
