/*
 * Gives typed access to the views of the dialog_time_out_condition layout under a RelativeLayout
 * root: two Buttons, a RecyclerView and a LinearLayout. The two inflate overloads inflate that
 * layout and pass the root to bind. bind checks the four ids in a fixed order. It either returns a
 * binding with all four views or throws NullPointerException naming the first id it could not
 * find. The fields are final and public, so callers reach the views directly.
 */
package com.melvidex.everyenjoy.tenement.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.melvidex.everyenjoy.tenement.R;

public final class DialogTimeOutConditionBinding implements ViewBinding {
  /**
   * bind casts the root to RelativeLayout, so this binding only fits trees whose top view is one.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button dialogTimeOutConditionBtnClear;

  @NonNull
  public final Button dialogTimeOutConditionBtnConfirm;

  @NonNull
  public final RecyclerView dialogTimeOutConditionBtnContent;

  @NonNull
  public final LinearLayout dialogTimeOutConditionBtnLayout;

  /**
   * Private constructor; bind is the only caller and passes views already checked for null.
   */
  private DialogTimeOutConditionBinding(@NonNull RelativeLayout rootView,
      @NonNull Button dialogTimeOutConditionBtnClear,
      @NonNull Button dialogTimeOutConditionBtnConfirm,
      @NonNull RecyclerView dialogTimeOutConditionBtnContent,
      @NonNull LinearLayout dialogTimeOutConditionBtnLayout) {
    this.rootView = rootView;
    this.dialogTimeOutConditionBtnClear = dialogTimeOutConditionBtnClear;
    this.dialogTimeOutConditionBtnConfirm = dialogTimeOutConditionBtnConfirm;
    this.dialogTimeOutConditionBtnContent = dialogTimeOutConditionBtnContent;
    this.dialogTimeOutConditionBtnLayout = dialogTimeOutConditionBtnLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTimeOutConditionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTimeOutConditionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent helps size the root through its layout params, but the inflater does not attach
    // it; attachment happens only through addView below.
    View root = inflater.inflate(R.layout.dialog_time_out_condition, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTimeOutConditionBinding bind(@NonNull View rootView) {
    // On leaving the block early, id holds the first view id that was not found.
    int id;
    // Lookups go clear, confirm, content, then layout. The first null breaks out with id still set
    // to that view, skipping the rest.
    missingId: {
      id = R.id.dialog_time_out_condition_btn_clear;
      Button dialogTimeOutConditionBtnClear = rootView.findViewById(id);
      if (dialogTimeOutConditionBtnClear == null) {
        break missingId;
      }

      id = R.id.dialog_time_out_condition_btn_confirm;
      Button dialogTimeOutConditionBtnConfirm = rootView.findViewById(id);
      if (dialogTimeOutConditionBtnConfirm == null) {
        break missingId;
      }

      id = R.id.dialog_time_out_condition_btn_content;
      RecyclerView dialogTimeOutConditionBtnContent = rootView.findViewById(id);
      if (dialogTimeOutConditionBtnContent == null) {
        break missingId;
      }

      id = R.id.dialog_time_out_condition_btn_layout;
      LinearLayout dialogTimeOutConditionBtnLayout = rootView.findViewById(id);
      if (dialogTimeOutConditionBtnLayout == null) {
        break missingId;
      }

      return new DialogTimeOutConditionBinding((RelativeLayout) rootView,
          dialogTimeOutConditionBtnClear, dialogTimeOutConditionBtnConfirm,
          dialogTimeOutConditionBtnContent, dialogTimeOutConditionBtnLayout);
    }
    // The numeric id is resolved to its resource name here so the error names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
