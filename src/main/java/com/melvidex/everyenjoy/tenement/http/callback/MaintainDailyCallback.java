/*
 * Callback for the daily maintain reminder request sent by RequestUtil.getMaintainDaily.
 * BaseCallback parses the response into MaintainDailyResult and hands it to onSuccess only when
 * the error code is 0 or 101. The constructors mirror BaseCallback's but take a NewBaseActivity as
 * the context.
 */
package com.melvidex.everyenjoy.tenement.http.callback;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.melvidex.everyenjoy.library.base.view.BaseView;
import com.melvidex.everyenjoy.tenement.R;
import com.melvidex.everyenjoy.tenement.activity.RepairsCreateActivity;
import com.melvidex.everyenjoy.tenement.activity.base.NewBaseActivity;
import com.melvidex.everyenjoy.tenement.model.MaintainDailyResult;

/**
 * 查询今日报事
 */

public class MaintainDailyCallback extends BaseCallback<MaintainDailyResult> {

    /**
     * The constructor RequestUtil uses: autoHandle is true and no BaseView is attached, so
     * failures only show a toast.
     */
    public MaintainDailyCallback(NewBaseActivity context) {
        super(context);
    }

    public MaintainDailyCallback(NewBaseActivity context, boolean autoHandle) {
        super(context, autoHandle);
    }

    public MaintainDailyCallback(NewBaseActivity context, BaseView baseView) {
        super(context, baseView);
    }

    public MaintainDailyCallback(NewBaseActivity context, boolean autoHandle, BaseView baseView) {
        super(context, autoHandle, baseView);
    }

    @Override
    public void onSuccess(MaintainDailyResult response, int id) {
    }

    private void showTipDialog() {
        new AlertDialog.Builder(context)
                .setMessage("今日报事不足2单，是否去报事？")
                .setCancelable(false)
                .setPositiveButton("去报事", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ((NewBaseActivity) context).readyGo(RepairsCreateActivity.class);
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
