/*
 * Handles the mission tips response. It extends the library Callback directly instead of
 * BaseCallback, so it receives the raw body and parses it itself. The result may open one
 * confirmation dialog for each overdue flag, and each dialog can open MissionActivity at a given
 * index. Both the error path and the response path end by calling RequestUtil.getMaintainDaily,
 * chaining the second request.
 */
package com.melvidex.everyenjoy.tenement.http.callback;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;

import com.melvidex.everyenjoy.library.base.util.Trace;
import com.melvidex.everyenjoy.library.http.callback.Callback;
import com.melvidex.everyenjoy.library.http.utils.GsonUtils;
import com.melvidex.everyenjoy.tenement.R;
import com.melvidex.everyenjoy.tenement.activity.base.NewBaseActivity;
import com.melvidex.everyenjoy.tenement.activity.steward.MissionActivity;
import com.melvidex.everyenjoy.tenement.http.RequestUtil;
import com.melvidex.everyenjoy.tenement.model.MissionTipsResult;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 任务提示弹窗
 */

public class MissionTipsCallback extends Callback<String> {


    /**
     * Used as the dialog context and for the loading dialog, toasts and the chained request.
     */
    private NewBaseActivity activity;

    public MissionTipsCallback(NewBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public String parseNetworkResponse(Response response, int id) throws Exception {
        // Returned unparsed; onResponse logs it and converts it.
        return response.body().string();
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        e.printStackTrace();
        Trace.d("获取任务信息失败");
        // Closes the loading dialog opened by RequestUtil.getMissionTips.
        activity.dismissLoadingDialog();
        activity.showToastCenter("获取任务信息失败");
        // The chain continues even after this request fails.
        RequestUtil.getMaintainDaily(activity);
    }

    @Override
    public void onResponse(String response, int id) {
        activity.dismissLoadingDialog();
        Trace.d("Mission Tips Result : " + response);
        MissionTipsResult result = GsonUtils.gsonToBean(response, MissionTipsResult.class);
        // Only error code 0 shows tips; other codes show errMsg, or a fallback text when errMsg is
        // empty.
        if (result.getErrCode() == 0) {
            showTips(result);
        } else {
            activity.showToastCenter(TextUtils.isEmpty(result.getErrMsg()) ? "未知错误" : result.getErrMsg());
        }
        // show() does not block, so this request is sent while any tip dialogs are still open.
        RequestUtil.getMaintainDaily(activity);
    }

    /**
     * The three flags are checked on their own, so if all equal 1, three dialogs open in the order
     * complain, call-back, evaluate. These pass index 2, 0 and 1 to MissionActivity.
     */
    private void showTips(MissionTipsResult result) {
        if (result.toComplain == 1) {
            Bundle bundle = new Bundle();
            bundle.putInt("index", 2);
            showTipDialog("存在超过24小时未反馈的[投诉]信息，请及时处理", MissionActivity.class, bundle);
        }
        if (result.toCallBack == 1) {
            Bundle bundle = new Bundle();
            bundle.putInt("index", 0);
            showTipDialog("存在超过48小时未[回访]的工单，请及时处理", MissionActivity.class, bundle);
        }
        if (result.toEvaluate == 1) {
            Bundle bundle = new Bundle();
            bundle.putInt("index", 1);
            showTipDialog("存在超过24小时未[评价]的工单，请及时处理", MissionActivity.class, bundle);
        }
    }

    /**
     * Not cancelable, so the dialog closes only through its buttons. The positive button opens the
     * given activity with the bundle and then dismisses the dialog.
     */
    private void showTipDialog(String msg, final Class mClass, final Bundle bundle) {
        new AlertDialog.Builder(activity)
                .setMessage(msg)
                .setCancelable(false)
                .setPositiveButton("查看", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        activity.readyGo(mClass, bundle);
                        dialog.dismiss();
                    }
                })
                .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .show();
    }
}
