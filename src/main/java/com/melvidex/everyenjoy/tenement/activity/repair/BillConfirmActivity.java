/*
 * Shows the bill for one repair order and lets the staff member confirm it. getBundleExtras stores
 * repairId first, and then initViewAndData sets up the submit button and sends a GET for the bill.
 * The callback sets the button's state from isSurePrice. It fills the views when the price is
 * positive, and otherwise closes the screen. A click on the button opens a dialog, and only its
 * positive choice sends the PATCH confirmation. Both requests are keyed by the same repairId.
 */
package com.melvidex.everyenjoy.tenement.activity.repair;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AlertDialog;

import com.melvidex.everyenjoy.library.base.eventbus.EventCenter;
import com.melvidex.everyenjoy.library.base.util.PreferenceUtil;
import com.melvidex.everyenjoy.library.http.OkHttpUtils;
import com.melvidex.everyenjoy.library.localimage.utils.PhotoBrowserUtil;
import com.melvidex.everyenjoy.library.util.ClickProxy;
import com.melvidex.everyenjoy.library.util.DecimalUtils;
import com.melvidex.everyenjoy.tenement.activity.base.NewBaseActivity;
import com.melvidex.everyenjoy.tenement.adapter.BillPhotoAdapter;
import com.melvidex.everyenjoy.tenement.databinding.ActivityBillConfirmBinding;
import com.melvidex.everyenjoy.tenement.http.callback.BaseCallback;
import com.melvidex.everyenjoy.tenement.model.EmptyResult;
import com.melvidex.everyenjoy.tenement.model.repairs.service.BillResult;
import com.melvidex.everyenjoy.tenement.util.BDLocationUtil;
import com.melvidex.everyenjoy.tenement.viewutil.ClickFilter;
import com.melvidex.everyenjoy.tenement.viewutil.GridViewUtil;

import java.util.Locale;

import okhttp3.FormBody;

public class BillConfirmActivity extends NewBaseActivity<ActivityBillConfirmBinding> implements View.OnClickListener {

    Button submitBtn;
    /**
     * Read from the "repairId" extra; Bundle.getInt yields 0 when the key is absent, so both URLs
     * would then end in 0.
     */
    private int repairId;

    @Override
    protected void getBundleExtras(Bundle extras) {
        repairId = extras.getInt("repairId");
    }

    @Override
    protected void initViewAndData() {
        submitBtn = getBinding().activityBillConfirmSubmit;
        // The request is sent only after submitBtn is assigned, because its callback changes this
        // button.
        submitBtn.setOnClickListener(new ClickProxy(this));
        setTitle("账单明细");
        ClickFilter.setFilter(submitBtn);
        ClickFilter.setFilter(layoutMenu);
        setRightText("收费标准");
        requestBillInfo();
    }

    @Override
    protected void onRightClick() {
        super.onRightClick();
        Bundle bundle = new Bundle();
        bundle.putString("BUNDLE_KEY_TITLE", "收费标准");
        bundle.putString("BUNDLE_KEY_URL", "https://shop.example/payservice/payServiceInfo.html");
        // Opens ClauseActivity with a fixed title and page URL; no data from this screen is passed
        // along.
        readyGo(ClauseActivity.class, bundle);
    }

    /**
     * 请求账单信息
     */
    private void requestBillInfo() {
        // The id is sent both in the URL path and as a query parameter, and the session cookie is
        // read from preferences on each call.
        showLoadingDialog();
        OkHttpUtils.get(this)
                .addHeader("Cookie", PreferenceUtil.readString("Cookie"))
                .url("https://shop.example/aapi/maintainsPrice/" + repairId)
                .tag(this)
                .addParams("id", String.valueOf(repairId))
                .build()
                .execute(new BaseCallback<BillResult>(this, false, this) {
                    @Override
                    public void onSuccess(BillResult billResult, int id) {
                        // Only isSurePrice == 0 leaves the button enabled with the confirm label;
                        // for example, 1 disables it and shows the already-confirmed text.
                        submitBtn.setEnabled(billResult.isSurePrice == 0 ? true: false);
                        submitBtn.setText(billResult.isSurePrice == 0 ? "确认" : "已确认");
                        // A price of 0 or below counts as having no bill, so a toast is shown and
                        // the activity closes without filling the views.
                        if (billResult.price > 0) {
                            setData(billResult);
                        } else {
                            showToastCenter("暂无账单信息");
                            finish();
                        }
                    }

                    @Override
                    protected void onFailed(int errCode, String errMsg, BillResult result) {
                        // A null result gets a generic message, otherwise the server's error text
                        // is shown; the screen closes in both cases.
                        showToastCenter(result == null ? "请求信息失败" : result.getErrMsg());
                        finish();
                    }
                });
    }

    /**
     * 显示账单信息
     */
    private void setData(BillResult bean) {
        getBinding().activityBillConfirmInfo.setText(bean.info);
        // The price is turned into a string before DecimalUtils formats it.
        getBinding().activityBillConfirmPrice.setText(DecimalUtils.moneyTo2Str(String.valueOf(bean.price)));

        BillPhotoAdapter adapter = new BillPhotoAdapter(this, bean.files);
        getBinding(). activityBillConfirmGrid.setAdapter(adapter);
        // Sizes the grid to its items using 3 as the column count.
        GridViewUtil.updateGridViewLayoutParams(getBinding().activityBillConfirmGrid, 3);
        getBinding().activityBillConfirmGrid.setOnItemClickListener((parent, itemView, position, rowId) -> {
            // The tapped position indexes into the adapter's photo path list, so the browser opens
            // on the same photo.
            PhotoBrowserUtil.toPhotoBrowser(BillConfirmActivity.this, position, adapter.getPhotoPath());
        });
    }

    @Override
    protected void onEventComing(EventCenter center) {

    }

    @Override
    protected View getLoadingTargetView() {
        // Returns no target view for the loading state.
        return null;
    }

    @Override
    public void onClick(View view) {
        // Only submitBtn has this listener, so every click asks for confirmation first; the cancel
        // choice just closes the dialog.
        new AlertDialog.Builder(this)
                .setTitle("温馨提示")
                .setMessage("请仔细核对账单金额，确认后将视为您已经了解并同意支付此收费项目")
                .setPositiveButton("确认", (dialog, which) -> {
                    onConfirm();
                    dialog.dismiss();
                }).setNegativeButton("取消", (dialog, which) -> {
            dialog.dismiss();
        }).show();

    }

    /**
     * 确认账单
     */
    private void onConfirm() {
        showLoadingDialog();
        // PATCH carries the repair id in both the path and the form body, along with staffId read
        // from the stored "userId".
        OkHttpUtils.patch(this)
                .addHeader("Cookie", PreferenceUtil.readString("Cookie"))
                .url(String.format(Locale.SIMPLIFIED_CHINESE, "https://shop.example/aapi/sureMaintainsPriceStaff/%1$d", repairId))
                .requestBody(new FormBody.Builder()
                        .add("id", String.valueOf(repairId))
                        .add("staffId", String.valueOf(PreferenceUtil.readInt("userId")))
                        .build())
                .build()
                .execute(new BaseCallback<EmptyResult>(this, this) {
                    @Override
                    public void onSuccess(EmptyResult response, int id) {
                        // After a successful confirmation, it posts the location once for this
                        // repair, then locks the button and closes the screen.
                        BDLocationUtil.getInstance().context(BillConfirmActivity.this).postLocationOnce(repairId, "《确认账单》", false);
                        submitBtn.setEnabled(false);
                        submitBtn.setText("已确认");
                        showToastCenter("账单确认完成");
                        finish();
                    }
                });

    }

}
