/*
 * Binds the activity_device_check layout: a RelativeLayout root and thirteen children, namely
 * three LinearLayout, two Button, four TextView, two EditText, a MsgGridView and a MyRecordButton.
 * Either inflate overload loads the layout and passes its root to bind. bind resolves each child
 * by id in declaration order and stops with NullPointerException at the first missing one. Only a
 * fully resolved set reaches the private constructor, so every public field of a returned instance
 * refers to a view found by id in the inflated tree.
 */
package com.melvidex.everyenjoy.tenement.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melvidex.everyenjoy.tenement.R;
import com.melvidex.everyenjoy.tenement.widget.MsgGridView;
import com.melvidex.everyenjoy.tenement.widget.MyRecordButton;

/**
 * The constructor is private, so bind is the sole way to obtain an instance, and all fields are
 * set once and never change.
 */
public final class ActivityDeviceCheckBinding implements ViewBinding {
  /**
   * Private and read through getRoot, which returns it as RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout activityDeviceCheckBottomLayout;

  @NonNull
  public final Button activityDeviceCheckComplete;

  @NonNull
  public final TextView activityDeviceCheckCompleteTimeTxt;

  @NonNull
  public final TextView activityDeviceCheckDeviceTypeTxt;

  @NonNull
  public final EditText activityDeviceCheckEdit;

  @NonNull
  public final MsgGridView activityDeviceCheckGrid;

  @NonNull
  public final LinearLayout activityDeviceCheckMeterReadContainer;

  @NonNull
  public final EditText activityDeviceCheckMeterReadEdt;

  @NonNull
  public final TextView activityDeviceCheckMeterReadTxt;

  @NonNull
  public final TextView activityDeviceCheckOverrideTxt;

  /**
   * This Button and the MyRecordButton below are looked up under different ids, so both must exist
   * in the layout.
   */
  @NonNull
  public final Button activityDeviceCheckRecord;

  @NonNull
  public final MyRecordButton activityDeviceCheckRecordButton;

  @NonNull
  public final LinearLayout activityDeviceCheckTop;

  /**
   * Assigns all fourteen references in parameter order. The argument list in bind must match this
   * order, since many parameters share a type and a swap would still compile.
   */
  private ActivityDeviceCheckBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout activityDeviceCheckBottomLayout,
      @NonNull Button activityDeviceCheckComplete,
      @NonNull TextView activityDeviceCheckCompleteTimeTxt,
      @NonNull TextView activityDeviceCheckDeviceTypeTxt, @NonNull EditText activityDeviceCheckEdit,
      @NonNull MsgGridView activityDeviceCheckGrid,
      @NonNull LinearLayout activityDeviceCheckMeterReadContainer,
      @NonNull EditText activityDeviceCheckMeterReadEdt,
      @NonNull TextView activityDeviceCheckMeterReadTxt,
      @NonNull TextView activityDeviceCheckOverrideTxt, @NonNull Button activityDeviceCheckRecord,
      @NonNull MyRecordButton activityDeviceCheckRecordButton,
      @NonNull LinearLayout activityDeviceCheckTop) {
    this.rootView = rootView;
    this.activityDeviceCheckBottomLayout = activityDeviceCheckBottomLayout;
    this.activityDeviceCheckComplete = activityDeviceCheckComplete;
    this.activityDeviceCheckCompleteTimeTxt = activityDeviceCheckCompleteTimeTxt;
    this.activityDeviceCheckDeviceTypeTxt = activityDeviceCheckDeviceTypeTxt;
    this.activityDeviceCheckEdit = activityDeviceCheckEdit;
    this.activityDeviceCheckGrid = activityDeviceCheckGrid;
    this.activityDeviceCheckMeterReadContainer = activityDeviceCheckMeterReadContainer;
    this.activityDeviceCheckMeterReadEdt = activityDeviceCheckMeterReadEdt;
    this.activityDeviceCheckMeterReadTxt = activityDeviceCheckMeterReadTxt;
    this.activityDeviceCheckOverrideTxt = activityDeviceCheckOverrideTxt;
    this.activityDeviceCheckRecord = activityDeviceCheckRecord;
    this.activityDeviceCheckRecordButton = activityDeviceCheckRecordButton;
    this.activityDeviceCheckTop = activityDeviceCheckTop;
  }

  /**
   * Narrows the ViewBinding return type to RelativeLayout.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeviceCheckBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to derive the root's layout params from, and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeviceCheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the new root instead of the parent. Any requested
    // attach is done below and needs a non-null parent, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_device_check, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so a binding failure leaves the root already attached to parent.
    return bind(root);
  }

  @NonNull
  public static ActivityDeviceCheckBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Lookups run top to bottom and stop at the first failure; once one view is missing, the views
    // after it in the order are never searched.
    missingId: {
      id = R.id.activity_device_check_bottom_layout;
      LinearLayout activityDeviceCheckBottomLayout = rootView.findViewById(id);
      if (activityDeviceCheckBottomLayout == null) {
        break missingId;
      }

      id = R.id.activity_device_check_complete;
      Button activityDeviceCheckComplete = rootView.findViewById(id);
      if (activityDeviceCheckComplete == null) {
        break missingId;
      }

      // Example: with bottom_layout and complete present but this view absent, the break leaves id
      // at activity_device_check_completeTime_txt, and deviceType_txt plus the nine lookups after
      // it are skipped.
      id = R.id.activity_device_check_completeTime_txt;
      TextView activityDeviceCheckCompleteTimeTxt = rootView.findViewById(id);
      if (activityDeviceCheckCompleteTimeTxt == null) {
        break missingId;
      }

      id = R.id.activity_device_check_deviceType_txt;
      TextView activityDeviceCheckDeviceTypeTxt = rootView.findViewById(id);
      if (activityDeviceCheckDeviceTypeTxt == null) {
        break missingId;
      }

      id = R.id.activity_device_check_edit;
      EditText activityDeviceCheckEdit = rootView.findViewById(id);
      if (activityDeviceCheckEdit == null) {
        break missingId;
      }

      id = R.id.activity_device_check_grid;
      MsgGridView activityDeviceCheckGrid = rootView.findViewById(id);
      if (activityDeviceCheckGrid == null) {
        break missingId;
      }

      id = R.id.activity_device_check_meterRead_container;
      LinearLayout activityDeviceCheckMeterReadContainer = rootView.findViewById(id);
      if (activityDeviceCheckMeterReadContainer == null) {
        break missingId;
      }

      id = R.id.activity_device_check_meterRead_edt;
      EditText activityDeviceCheckMeterReadEdt = rootView.findViewById(id);
      if (activityDeviceCheckMeterReadEdt == null) {
        break missingId;
      }

      id = R.id.activity_device_check_meterRead_txt;
      TextView activityDeviceCheckMeterReadTxt = rootView.findViewById(id);
      if (activityDeviceCheckMeterReadTxt == null) {
        break missingId;
      }

      id = R.id.activity_device_check_override_txt;
      TextView activityDeviceCheckOverrideTxt = rootView.findViewById(id);
      if (activityDeviceCheckOverrideTxt == null) {
        break missingId;
      }

      id = R.id.activity_device_check_record;
      Button activityDeviceCheckRecord = rootView.findViewById(id);
      if (activityDeviceCheckRecord == null) {
        break missingId;
      }

      id = R.id.activity_device_check_record_button;
      // The MyRecordButton type is checked by the assignment, so a view of another class under
      // this id fails with ClassCastException rather than the missing-view error.
      MyRecordButton activityDeviceCheckRecordButton = rootView.findViewById(id);
      if (activityDeviceCheckRecordButton == null) {
        break missingId;
      }

      id = R.id.activity_device_check_top;
      LinearLayout activityDeviceCheckTop = rootView.findViewById(id);
      if (activityDeviceCheckTop == null) {
        break missingId;
      }

      // Reached only after all thirteen lookups succeed; the RelativeLayout cast then throws
      // ClassCastException if the root has another type.
      return new ActivityDeviceCheckBinding((RelativeLayout) rootView, activityDeviceCheckBottomLayout,
          activityDeviceCheckComplete, activityDeviceCheckCompleteTimeTxt,
          activityDeviceCheckDeviceTypeTxt, activityDeviceCheckEdit, activityDeviceCheckGrid,
          activityDeviceCheckMeterReadContainer, activityDeviceCheckMeterReadEdt,
          activityDeviceCheckMeterReadTxt, activityDeviceCheckOverrideTxt, activityDeviceCheckRecord,
          activityDeviceCheckRecordButton, activityDeviceCheckTop);
    }
    // getResourceName gives the full package:type/entry name, so the exception text identifies the
    // exact missing view id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
