/*
 * Shows the inflated loading layout in a Dialog with the given theme; neither the back key nor an
 * outside touch closes it, so code that shows it must call dismiss().
 */
package com.melvidex.everyenjoy.tenement.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import com.melvidex.everyenjoy.tenement.databinding.LayoutLoadingBinding;

/**
 * @Description: 加载中弹框，默认不可取消
 */
public class LoadingDialog extends Dialog {

    public LoadingDialog(Context context, int themeResId) {
        super(context, themeResId);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutLoadingBinding.inflate(getLayoutInflater()).getRoot());
    }
}
