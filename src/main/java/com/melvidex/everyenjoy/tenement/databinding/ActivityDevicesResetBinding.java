/*
 * Binds the activity_devices_reset layout, exposing its button, text views, edit texts and scan
 * image as final fields. inflate builds the tree under an optional parent and passes it to bind.
 * bind resolves ten ids in a fixed order and either constructs the binding or reports the first id
 * that had no view. Each instance only holds references set once in the private constructor, so
 * bind is the sole way to obtain one.
 */
package com.melvidex.everyenjoy.tenement.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melvidex.everyenjoy.tenement.R;

public final class ActivityDevicesResetBinding implements ViewBinding {
  /**
   * Top view of the inflated layout, returned by getRoot; it is also the view every lookup in bind
   * searches, including its descendants.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button activityDeviceResetCompleteBtn;

  @NonNull
  public final TextView activityDeviceResetCompleteTimeTxt;

  @NonNull
  public final TextView activityDeviceResetIdTxt;

  @NonNull
  public final EditText activityDeviceResetMeterReadEdt;

  @NonNull
  public final TextView activityDeviceResetMeterReadTxt;

  @NonNull
  public final TextView activityDeviceResetNameTxt;

  @NonNull
  public final EditText activityDeviceResetOverrideEdt;

  @NonNull
  public final TextView activityDeviceResetOverrideTxt;

  @NonNull
  public final ImageView activityDeviceResetScan;

  @NonNull
  public final TextView activityDeviceResetTypeTxt;

  private ActivityDevicesResetBinding(@NonNull LinearLayout rootView,
      @NonNull Button activityDeviceResetCompleteBtn,
      @NonNull TextView activityDeviceResetCompleteTimeTxt, @NonNull TextView activityDeviceResetIdTxt,
      @NonNull EditText activityDeviceResetMeterReadEdt,
      @NonNull TextView activityDeviceResetMeterReadTxt, @NonNull TextView activityDeviceResetNameTxt,
      @NonNull EditText activityDeviceResetOverrideEdt,
      @NonNull TextView activityDeviceResetOverrideTxt, @NonNull ImageView activityDeviceResetScan,
      @NonNull TextView activityDeviceResetTypeTxt) {
    this.rootView = rootView;
    this.activityDeviceResetCompleteBtn = activityDeviceResetCompleteBtn;
    this.activityDeviceResetCompleteTimeTxt = activityDeviceResetCompleteTimeTxt;
    this.activityDeviceResetIdTxt = activityDeviceResetIdTxt;
    this.activityDeviceResetMeterReadEdt = activityDeviceResetMeterReadEdt;
    this.activityDeviceResetMeterReadTxt = activityDeviceResetMeterReadTxt;
    this.activityDeviceResetNameTxt = activityDeviceResetNameTxt;
    this.activityDeviceResetOverrideEdt = activityDeviceResetOverrideEdt;
    this.activityDeviceResetOverrideTxt = activityDeviceResetOverrideTxt;
    this.activityDeviceResetScan = activityDeviceResetScan;
    this.activityDeviceResetTypeTxt = activityDeviceResetTypeTxt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDevicesResetBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and no attachment, so the result is not yet in any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDevicesResetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, because with attachToRoot true it would return the
    // parent instead of the layout's root and bind would search the wrong view. A non-null parent
    // here still provides layout params for the root.
    View root = inflater.inflate(R.layout.activity_devices_reset, parent, false);
    if (attachToParent) {
      // attachToParent true is only valid with a non-null parent; with null, addView is called on
      // null and throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDevicesResetBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id, which is reported below.
    int id;
    // Lookups run in the order below, so when several views are missing only the first is named.
    // For example, if both activity_device_reset_meterRead_edt and activity_device_reset_type_txt
    // are absent, id still holds the meterRead_edt id at the break and that name is reported.
    missingId: {
      id = R.id.activity_device_reset_complete_btn;
      Button activityDeviceResetCompleteBtn = rootView.findViewById(id);
      if (activityDeviceResetCompleteBtn == null) {
        break missingId;
      }

      id = R.id.activity_device_reset_completeTime_txt;
      TextView activityDeviceResetCompleteTimeTxt = rootView.findViewById(id);
      if (activityDeviceResetCompleteTimeTxt == null) {
        break missingId;
      }

      id = R.id.activity_device_reset_id_txt;
      TextView activityDeviceResetIdTxt = rootView.findViewById(id);
      if (activityDeviceResetIdTxt == null) {
        break missingId;
      }

      id = R.id.activity_device_reset_meterRead_edt;
      EditText activityDeviceResetMeterReadEdt = rootView.findViewById(id);
      if (activityDeviceResetMeterReadEdt == null) {
        break missingId;
      }

      id = R.id.activity_device_reset_meterRead_txt;
      TextView activityDeviceResetMeterReadTxt = rootView.findViewById(id);
      if (activityDeviceResetMeterReadTxt == null) {
        break missingId;
      }

      id = R.id.activity_device_reset_name_txt;
      TextView activityDeviceResetNameTxt = rootView.findViewById(id);
      if (activityDeviceResetNameTxt == null) {
        break missingId;
      }

      id = R.id.activity_device_reset_override_edt;
      EditText activityDeviceResetOverrideEdt = rootView.findViewById(id);
      if (activityDeviceResetOverrideEdt == null) {
        break missingId;
      }

      id = R.id.activity_device_reset_override_txt;
      TextView activityDeviceResetOverrideTxt = rootView.findViewById(id);
      if (activityDeviceResetOverrideTxt == null) {
        break missingId;
      }

      id = R.id.activity_device_reset_scan;
      ImageView activityDeviceResetScan = rootView.findViewById(id);
      if (activityDeviceResetScan == null) {
        break missingId;
      }

      id = R.id.activity_device_reset_type_txt;
      TextView activityDeviceResetTypeTxt = rootView.findViewById(id);
      if (activityDeviceResetTypeTxt == null) {
        break missingId;
      }

      // Reached only after all ten lookups succeed; the cast requires the layout's top view to be
      // a LinearLayout, otherwise ClassCastException is thrown.
      return new ActivityDevicesResetBinding((LinearLayout) rootView, activityDeviceResetCompleteBtn,
          activityDeviceResetCompleteTimeTxt, activityDeviceResetIdTxt, activityDeviceResetMeterReadEdt,
          activityDeviceResetMeterReadTxt, activityDeviceResetNameTxt, activityDeviceResetOverrideEdt,
          activityDeviceResetOverrideTxt, activityDeviceResetScan, activityDeviceResetTypeTxt);
    }
    // getResourceName turns the numeric id into its full name in package:id/entry form, so the
    // message names the view rather than a number; an id with no name raises
    // Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
