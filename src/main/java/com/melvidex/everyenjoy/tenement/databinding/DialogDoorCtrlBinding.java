/*
 * Binds the dialog_door_ctrl layout, a LinearLayout holding a confirm button and a WheelView from
 * the project's widget library, to typed fields. inflate builds the tree, and bind finds the
 * button and then the wheel by ID. It throws with the resource name of the first one it cannot
 * find.
 */
package com.melvidex.everyenjoy.tenement.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melvidex.everyenjoy.library.widget.WheelView;
import com.melvidex.everyenjoy.tenement.R;

public final class DialogDoorCtrlBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button dialogDoorCtrlConfirm;

  /**
   * The lookup result is assigned to a WheelView local, so the view with this ID must be a
   * WheelView or a subclass; otherwise bind fails with a ClassCastException rather than the
   * missing-view message.
   */
  @NonNull
  public final WheelView dialogDoorCtrlWheel;

  private DialogDoorCtrlBinding(@NonNull LinearLayout rootView,
      @NonNull Button dialogDoorCtrlConfirm, @NonNull WheelView dialogDoorCtrlWheel) {
    this.rootView = rootView;
    this.dialogDoorCtrlConfirm = dialogDoorCtrlConfirm;
    this.dialogDoorCtrlWheel = dialogDoorCtrlWheel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDoorCtrlBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDoorCtrlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent provides layout params only; adding to it is done separately below, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_door_ctrl, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDoorCtrlBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its resource ID.
    int id;
    missingId: {
      id = R.id.dialog_door_ctrl_confirm;
      Button dialogDoorCtrlConfirm = rootView.findViewById(id);
      if (dialogDoorCtrlConfirm == null) {
        break missingId;
      }

      id = R.id.dialog_door_ctrl_wheel;
      WheelView dialogDoorCtrlWheel = rootView.findViewById(id);
      if (dialogDoorCtrlWheel == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so binding a differently typed root fails with a
      // ClassCastException.
      return new DialogDoorCtrlBinding((LinearLayout) rootView, dialogDoorCtrlConfirm,
          dialogDoorCtrlWheel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
