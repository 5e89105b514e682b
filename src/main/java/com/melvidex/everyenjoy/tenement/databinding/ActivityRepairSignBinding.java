/*
 * Gives typed access to the activity_repair_sign layout: a Button, an EditText, a MsgGridView, a
 * MyRecordButton, and a Switch inside its own LinearLayout. inflate creates the layout and passes
 * its root to bind, and bind also works on a tree inflated elsewhere. It finds all six children by
 * ID, one after another. It then either wraps them in a new instance or throws a
 * NullPointerException naming the first ID it could not find.
 */
package com.melvidex.everyenjoy.tenement.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Switch;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melvidex.everyenjoy.tenement.R;
import com.melvidex.everyenjoy.tenement.widget.MsgGridView;
import com.melvidex.everyenjoy.tenement.widget.MyRecordButton;

public final class ActivityRepairSignBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button activityRepairSignButton;

  @NonNull
  public final EditText activityRepairSignEdit;

  @NonNull
  public final MsgGridView activityRepairSignGrid;

  @NonNull
  public final MyRecordButton activityRepairSignRecordButton;

  /**
   * Typed as the platform Switch widget, so the view with this ID must be a Switch or a subclass
   * of it, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final Switch activityRepairSignTelSwitch;

  @NonNull
  public final LinearLayout activityRepairSignTelSwitchLayout;

  /**
   * Reached only from bind once all six views are known to be present, which keeps every field
   * non-null.
   */
  private ActivityRepairSignBinding(@NonNull LinearLayout rootView,
      @NonNull Button activityRepairSignButton, @NonNull EditText activityRepairSignEdit,
      @NonNull MsgGridView activityRepairSignGrid,
      @NonNull MyRecordButton activityRepairSignRecordButton,
      @NonNull Switch activityRepairSignTelSwitch,
      @NonNull LinearLayout activityRepairSignTelSwitchLayout) {
    this.rootView = rootView;
    this.activityRepairSignButton = activityRepairSignButton;
    this.activityRepairSignEdit = activityRepairSignEdit;
    this.activityRepairSignGrid = activityRepairSignGrid;
    this.activityRepairSignRecordButton = activityRepairSignRecordButton;
    this.activityRepairSignTelSwitch = activityRepairSignTelSwitch;
    this.activityRepairSignTelSwitchLayout = activityRepairSignTelSwitchLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRepairSignBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, leaving the caller to place the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRepairSignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the return value as the layout's root even when a parent is given; the parent
    // then only provides layout params.
    View root = inflater.inflate(R.layout.activity_repair_sign, parent, false);
    if (attachToParent) {
      // Only for attachToParent true, which requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRepairSignBinding bind(@NonNull View rootView) {
    // The last looked-up ID is kept so a missing view can be named in the exception.
    int id;
    // A break here skips the return, so control reaches the throw only when some lookup came back
    // null.
    missingId: {
      id = R.id.activity_repair_sign_button;
      Button activityRepairSignButton = rootView.findViewById(id);
      if (activityRepairSignButton == null) {
        break missingId;
      }

      id = R.id.activity_repair_sign_edit;
      EditText activityRepairSignEdit = rootView.findViewById(id);
      if (activityRepairSignEdit == null) {
        break missingId;
      }

      id = R.id.activity_repair_sign_grid;
      MsgGridView activityRepairSignGrid = rootView.findViewById(id);
      if (activityRepairSignGrid == null) {
        break missingId;
      }

      id = R.id.activity_repair_sign_record_button;
      MyRecordButton activityRepairSignRecordButton = rootView.findViewById(id);
      if (activityRepairSignRecordButton == null) {
        break missingId;
      }

      id = R.id.activity_repair_sign_tel_switch;
      Switch activityRepairSignTelSwitch = rootView.findViewById(id);
      if (activityRepairSignTelSwitch == null) {
        break missingId;
      }

      id = R.id.activity_repair_sign_tel_switch_layout;
      LinearLayout activityRepairSignTelSwitchLayout = rootView.findViewById(id);
      if (activityRepairSignTelSwitchLayout == null) {
        break missingId;
      }

      // Throws ClassCastException if the root given to bind is not a LinearLayout.
      return new ActivityRepairSignBinding((LinearLayout) rootView, activityRepairSignButton,
          activityRepairSignEdit, activityRepairSignGrid, activityRepairSignRecordButton,
          activityRepairSignTelSwitch, activityRepairSignTelSwitchLayout);
    }
    // If the switch is absent, for example, id is R.id.activity_repair_sign_tel_switch here, and
    // the switch layout after it is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
