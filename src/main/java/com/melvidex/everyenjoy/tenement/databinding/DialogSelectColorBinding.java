/*
 * Binds the dialog_select_color layout: top and bottom LinearLayout rows plus cancel and confirm
 * texts, under a LinearLayout root. Every construction route ends in bind, which checks the four
 * ids in order and throws naming the first absent one. As a result, none of the four view fields
 * of a returned binding is null.
 */
package com.melvidex.everyenjoy.tenement.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melvidex.everyenjoy.tenement.R;

public final class DialogSelectColorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The two row fields and the root share the LinearLayout type but are separate views; getRoot
   * returns the outer one.
   */
  @NonNull
  public final LinearLayout llBottomColor;

  @NonNull
  public final LinearLayout llTopColor;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvConfirm;

  private DialogSelectColorBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llBottomColor, @NonNull LinearLayout llTopColor,
      @NonNull TextView tvCancel, @NonNull TextView tvConfirm) {
    this.rootView = rootView;
    this.llBottomColor = llBottomColor;
    this.llTopColor = llTopColor;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSelectColorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSelectColorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the inflater returns this layout's root rather than the parent,
    // which bind needs.
    View root = inflater.inflate(R.layout.dialog_select_color, parent, false);
    if (attachToParent) {
      // Reached when attachToParent is true, which requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSelectColorBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id kept for the error message.
    int id;
    missingId: {
      // These ids use camel-case names, unlike the other dialog layouts here, so renaming one in
      // the layout XML means changing this lookup too.
      id = R.id.llBottomColor;
      LinearLayout llBottomColor = rootView.findViewById(id);
      if (llBottomColor == null) {
        break missingId;
      }

      id = R.id.llTopColor;
      LinearLayout llTopColor = rootView.findViewById(id);
      if (llTopColor == null) {
        break missingId;
      }

      id = R.id.tvCancel;
      TextView tvCancel = rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tvConfirm;
      TextView tvConfirm = rootView.findViewById(id);
      if (tvConfirm == null) {
        break missingId;
      }

      // The root is cast to LinearLayout; any other root type throws ClassCastException.
      return new DialogSelectColorBinding((LinearLayout) rootView, llBottomColor, llTopColor,
          tvCancel, tvConfirm);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
