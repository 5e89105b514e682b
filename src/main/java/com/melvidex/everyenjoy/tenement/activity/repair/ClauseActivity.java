/*
 * Shows a web page and, when the launching intent sets the "rightButton" flag, turns it into an
 * agreement step. In that mode the header's right text is the only exit that calls
 * setResult(RESULT_OK). The back layout, the back callback and the hardware back key all go
 * through one confirmation dialog. Leaving from that dialog finishes without setting a result.
 * With the flag off, the page behaves like a plain WebActivity.
 */
package com.melvidex.everyenjoy.tenement.activity.repair;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.melvidex.everyenjoy.tenement.activity.WebActivity;

public class ClauseActivity extends WebActivity {

    public static final int KEY_CLAUSE_ACTIVITY = 0xb3;

    public static final String KEY_CLAUSE_HAS_READ = "key.clause.read";

    private boolean rightButton;

    @Override
    protected void getBundleExtras(Bundle extras) {
        super.getBundleExtras(extras);
        // A missing key leaves agreement mode off, so every exit finishes directly.
        rightButton = extras.getBoolean("rightButton", false);
    }

    @Override
    protected void initViewAndData() {
        super.initViewAndData();
        // Enables JavaScript and pinch zoom while hiding the on-screen zoom buttons.
        mBrowserLayout.getWebView().getSettings().setJavaScriptEnabled(true);
        mBrowserLayout.getWebView().getSettings().setSupportZoom(true);
        mBrowserLayout.getWebView().getSettings().setBuiltInZoomControls(true);
        mBrowserLayout.getWebView().getSettings().setDisplayZoomControls(false);

        if (rightButton) {
            setRightText("同意");
        }

        // In agreement mode a tap on the back layout must confirm first instead of finishing at
        // once.
        layoutBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (rightButton) {
                    beforeFinish();
                } else {
                    finish();
                }
            }
        });
    }

    @Override
    protected void onRightClick() {
        super.onRightClick();
        if (rightButton) {
            // This is the only place that reports agreement to the caller; every other exit leaves
            // Android's default cancelled result.
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    public void onBackClick() {
        if (rightButton) {
            beforeFinish();
        } else {
            super.onBackClick();
        }
    }

    private void beforeFinish() {
        new AlertDialog.Builder(this)
                .setTitle("温馨提示")
                .setMessage("返回将视为不同意免责声明，若同意请点击页面右上角的同意按钮")
                .setPositiveButton("继续退出", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        finish();
                    }
                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).show();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Reads the key code from the event rather than the parameter, and returns true so the
        // base class does not also handle the back press.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && rightButton) {
            beforeFinish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
