/*
 * Builds a non-cancelable guide dialog from the dialog_guide layout in the GuideDialog style,
 * which closes when its close view is tapped.
 */
package com.melvidex.everyenjoy.tenement.dialog;

import android.content.Context;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.melvidex.everyenjoy.library.util.ClickProxy;
import com.melvidex.everyenjoy.tenement.R;

/**
 * @Description: 新手引导弹框
 */
public class GuideDialog extends AlertDialog {
   public GuideDialog(Context context) {
      super(context, R.style.GuideDialog);
      setCancelable(false);
      View view = View.inflate(context, R.layout.dialog_guide, null);
      setView(view);
      // Back and outside taps are disabled, so this listener is the dialog's only built-in way to
      // close.
      view.findViewById(R.id.dialog_guide_close).setOnClickListener(new ClickProxy(new View.OnClickListener() {
         @Override
         public void onClick(View v) {
            dismiss();
         }
      }));
   }
}
