/*
 * Shows a payment code image in a dialog styled with PayCodeDialog. A real URL loads the image,
 * and an empty one loads a placeholder drawable. The marker CODE_GET_FAILED loads nothing and
 * makes show display a toast instead of the dialog.
 */
package com.melvidex.everyenjoy.tenement.util;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;

import com.melvidex.everyenjoy.library.base.util.ToastUtils;
import com.melvidex.everyenjoy.library.util.glide.GlideLoadUtils;
import com.melvidex.everyenjoy.tenement.R;

/**
 * 收款码dialog
 */
public class PayCodeDialog extends AlertDialog {

  public static final String CODE_GET_FAILED = "code_get_failed";

  private Context context;
  private String codeUrl;

  public PayCodeDialog(Context context, String codeUrl) {
    super(context, R.style.PayCodeDialog);
    this.context = context;
    this.codeUrl = codeUrl;

    View v = View.inflate(context, R.layout.dialog_pay_code, null);
    setView(v);

    // A null or empty URL loads bg_no_pay_code into the image view.
    if (!CODE_GET_FAILED.equals(codeUrl)) {
      if (!TextUtils.isEmpty(codeUrl)) {
        GlideLoadUtils.getInstance().glideLoad(
            this.context, codeUrl,
            (ImageView) v.findViewById(R.id.dialog_pay_code_image));
      } else {
        GlideLoadUtils.getInstance().glideLoad(
            this.context, R.drawable.bg_no_pay_code,
            (ImageView) v.findViewById(R.id.dialog_pay_code_image));
      }
    }
  }

  @Override
  public void show() {
    // The marker check repeats here because the constructor only skips loading; it cannot stop the
    // dialog from being shown.
    if (!CODE_GET_FAILED.equals(codeUrl)) {
      super.show();
    } else {
      ToastUtils.showToastGravityCenter("无法获取收款码");
    }
  }
}
