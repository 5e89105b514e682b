/*
 * Builds and shows a modal upgrade prompt whose positive button starts a background APK download
 * through ApkDownloadUtil. A "later" button is added only for optional updates, and it notifies
 * the caller's cancel listener before dismissing. A details button is added only when a detail URI
 * is given. Its click handler is attached after show(), which lets it open WebActivity with the
 * title and URI without closing the prompt. The static displayAble flag can stop the dialog from
 * being shown at all.
 */
package com.melvidex.everyenjoy.tenement.update;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.melvidex.everyenjoy.tenement.R;
import com.melvidex.everyenjoy.tenement.activity.WebActivity;
import com.melvidex.everyenjoy.tenement.download.ApkDownloadUtil;

public class UpdateDialog {

    public static final int UPGRADE_LEVEL_0 = 0;
    public static final int UPGRADE_LEVEL_1 = 1;
    public static final int UPGRADE_LEVEL_2 = 2;
    public static final int UPGRADE_LEVEL_3 = 3;

    //是否显示升级弹窗
    public static boolean displayAble = true;

    public static void showUpdateDialog(final Activity activity, boolean isRequired, String title, String desc, final String downloadUrl, final String detailUri, final UpdateOnCancelListener listener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.selfDialog)
                .setTitle(title)
                .setMessage(desc)
                .setPositiveButton("后台下载", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(final DialogInterface dialogInterface, int i) {
                        // Builder buttons dismiss the dialog after their listener runs, so the
                        // prompt closes as soon as the download is started.
                        new ApkDownloadUtil(downloadUrl, activity).downLoadApk();
                    }
                });

        // Required updates get no negative button, so together with the non-cancelable setup
        // below, the download button is the only way out.
        if (!isRequired) {
            builder.setNegativeButton("下次再说", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    if (listener != null) {
                        listener.onCancel();
                    }
                    dialogInterface.dismiss();
                }
            });
        }

        //显示更新详情
        if (!TextUtils.isEmpty(detailUri)) {
            // The builder gets a null listener here so that a custom View.OnClickListener can
            // replace the button's default dismiss behaviour after show().
            builder.setNeutralButton("查看更新详情", null);
        }

        AlertDialog alertDialog = builder.create();
        alertDialog.setCanceledOnTouchOutside(false);
        // Blocks the back key and outside taps, so optional updates can only be closed through the
        // "later" button.
        alertDialog.setCancelable(false);
        alertDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Returning true consumes the search key; every other key falls through to the
                // default handling.
                return keyCode == KeyEvent.KEYCODE_SEARCH;
            }
        });
        // When display is disabled, the dialog is built but never shown, and the details handler
        // is never attached.
        if (!displayAble) {
            return;
        }
        alertDialog.show();

        //设置查看详情按钮
        if (!TextUtils.isEmpty(detailUri) && alertDialog.getButton(AlertDialog.BUTTON_NEUTRAL) != null) {
            // Overriding the button's own click listener keeps the dialog open, so the user can
            // read the details and still upgrade.
            alertDialog.getButton(AlertDialog.BUTTON_NEUTRAL).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Bundle bundle = new Bundle();
                    bundle.putString("BUNDLE_KEY_TITLE", title);
                    bundle.putString("BUNDLE_KEY_URL", detailUri);

                    // WebActivity receives the dialog title and the detail URI under the
                    // BUNDLE_KEY_TITLE and BUNDLE_KEY_URL keys.
                    Intent it = new Intent(activity, WebActivity.class);
                    it.putExtras(bundle);
                    activity.startActivity(it);
                }
            });
        }
    }

    public interface UpdateOnCancelListener {
        void onCancel();
    }
}
