/*
 * Binds the dialog_pay_code layout, whose LinearLayout root must contain one image view. Both
 * inflate overloads produce the view tree and go through bind, which returns the binding or throws
 * naming dialog_pay_code_image if it is absent.
 */
package com.melvidex.everyenjoy.tenement.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melvidex.everyenjoy.tenement.R;

public final class DialogPayCodeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView dialogPayCodeImage;

  private DialogPayCodeBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView dialogPayCodeImage) {
    this.rootView = rootView;
    this.dialogPayCodeImage = dialogPayCodeImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPayCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPayCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the inflater returns the inflated root rather than the parent,
    // which is what bind expects. Attaching happens on the next line, and only when asked.
    View root = inflater.inflate(R.layout.dialog_pay_code, parent, false);
    // A true attachToParent with a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPayCodeBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.dialog_pay_code_image;
      ImageView dialogPayCodeImage = rootView.findViewById(id);
      if (dialogPayCodeImage == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so binding a tree with any other root type throws
      // ClassCastException.
      return new DialogPayCodeBinding((LinearLayout) rootView, dialogPayCodeImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
