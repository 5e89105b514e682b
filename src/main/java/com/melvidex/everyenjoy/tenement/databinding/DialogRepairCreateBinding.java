/*
 * Wraps the dialog_repair_create layout: add and subtract images, a count text, a message text,
 * and ok and cancel texts, under a LinearLayout root. Callers obtain it through inflate or bind.
 * bind looks up the six ids in alphabetical field order and returns only when each is present;
 * otherwise it throws with the first missing id's name. The binding stores view references only
 * and keeps no count value of its own.
 */
package com.melvidex.everyenjoy.tenement.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melvidex.everyenjoy.tenement.R;

public final class DialogRepairCreateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView dialogRepairCreateAdd;

  @NonNull
  public final TextView dialogRepairCreateCancel;

  /**
   * This is a plain TextView, so any count it shows is whatever text callers set; nothing here
   * reads or parses it.
   */
  @NonNull
  public final TextView dialogRepairCreateCount;

  @NonNull
  public final TextView dialogRepairCreateMessage;

  @NonNull
  public final TextView dialogRepairCreateOk;

  @NonNull
  public final ImageView dialogRepairCreateSubtract;

  private DialogRepairCreateBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView dialogRepairCreateAdd, @NonNull TextView dialogRepairCreateCancel,
      @NonNull TextView dialogRepairCreateCount, @NonNull TextView dialogRepairCreateMessage,
      @NonNull TextView dialogRepairCreateOk, @NonNull ImageView dialogRepairCreateSubtract) {
    this.rootView = rootView;
    this.dialogRepairCreateAdd = dialogRepairCreateAdd;
    this.dialogRepairCreateCancel = dialogRepairCreateCancel;
    this.dialogRepairCreateCount = dialogRepairCreateCount;
    this.dialogRepairCreateMessage = dialogRepairCreateMessage;
    this.dialogRepairCreateOk = dialogRepairCreateOk;
    this.dialogRepairCreateSubtract = dialogRepairCreateSubtract;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRepairCreateBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the root is returned standalone.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRepairCreateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the inflater returns the layout's own root for bind; a non-null
    // parent still supplies layout params.
    View root = inflater.inflate(R.layout.dialog_repair_create, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRepairCreateBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id kept for the error message.
    int id;
    missingId: {
      // Example: a layout lacking both dialog_repair_create_cancel and dialog_repair_create_ok
      // stops at cancel, since add passes and cancel is checked next, so only cancel is named.
      id = R.id.dialog_repair_create_add;
      ImageView dialogRepairCreateAdd = rootView.findViewById(id);
      if (dialogRepairCreateAdd == null) {
        break missingId;
      }

      id = R.id.dialog_repair_create_cancel;
      TextView dialogRepairCreateCancel = rootView.findViewById(id);
      if (dialogRepairCreateCancel == null) {
        break missingId;
      }

      id = R.id.dialog_repair_create_count;
      TextView dialogRepairCreateCount = rootView.findViewById(id);
      if (dialogRepairCreateCount == null) {
        break missingId;
      }

      id = R.id.dialog_repair_create_message;
      TextView dialogRepairCreateMessage = rootView.findViewById(id);
      if (dialogRepairCreateMessage == null) {
        break missingId;
      }

      id = R.id.dialog_repair_create_ok;
      TextView dialogRepairCreateOk = rootView.findViewById(id);
      if (dialogRepairCreateOk == null) {
        break missingId;
      }

      id = R.id.dialog_repair_create_subtract;
      ImageView dialogRepairCreateSubtract = rootView.findViewById(id);
      if (dialogRepairCreateSubtract == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new DialogRepairCreateBinding((LinearLayout) rootView, dialogRepairCreateAdd,
          dialogRepairCreateCancel, dialogRepairCreateCount, dialogRepairCreateMessage,
          dialogRepairCreateOk, dialogRepairCreateSubtract);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
