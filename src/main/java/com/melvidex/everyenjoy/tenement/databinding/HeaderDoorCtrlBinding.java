/*
 * Wraps the header_door_ctrl layout, whose LinearLayout root must hold twelve views found by id:
 * nine TextViews and three LinearLayouts. Either inflate overload builds the tree and passes it to
 * bind. Bind resolves each child by id and throws a NullPointerException naming the first one that
 * is absent; otherwise it hands all twelve to the private constructor. The result exposes the
 * children as final public fields and the root through getRoot, so they stay fixed for the
 * binding's life.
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

public final class HeaderDoorCtrlBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView activityDoorCtrlDeviceBind;

  @NonNull
  public final TextView activityDoorCtrlDeviceDuration;

  @NonNull
  public final LinearLayout activityDoorCtrlDeviceDurationLayout;

  @NonNull
  public final TextView activityDoorCtrlDeviceDurationSet;

  @NonNull
  public final TextView activityDoorCtrlDeviceMac;

  @NonNull
  public final TextView activityDoorCtrlDeviceName;

  @NonNull
  public final TextView activityDoorCtrlDeviceRssi;

  @NonNull
  public final LinearLayout activityDoorCtrlDeviceRssiLayout;

  @NonNull
  public final TextView activityDoorCtrlDeviceRssiSet;

  @NonNull
  public final TextView activityDoorCtrlDeviceVersion;

  @NonNull
  public final LinearLayout activityDoorCtrlDeviceVersionLayout;

  @NonNull
  public final TextView activityDoorCtrlDeviceVersionRead;

  /**
   * Private, so bind is the only way to build a binding. Arguments are positional and most share
   * the TextView type, so a swapped pair would still compile but would wire the wrong views into
   * these fields.
   */
  private HeaderDoorCtrlBinding(@NonNull LinearLayout rootView,
      @NonNull TextView activityDoorCtrlDeviceBind,
      @NonNull TextView activityDoorCtrlDeviceDuration,
      @NonNull LinearLayout activityDoorCtrlDeviceDurationLayout,
      @NonNull TextView activityDoorCtrlDeviceDurationSet,
      @NonNull TextView activityDoorCtrlDeviceMac, @NonNull TextView activityDoorCtrlDeviceName,
      @NonNull TextView activityDoorCtrlDeviceRssi,
      @NonNull LinearLayout activityDoorCtrlDeviceRssiLayout,
      @NonNull TextView activityDoorCtrlDeviceRssiSet,
      @NonNull TextView activityDoorCtrlDeviceVersion,
      @NonNull LinearLayout activityDoorCtrlDeviceVersionLayout,
      @NonNull TextView activityDoorCtrlDeviceVersionRead) {
    this.rootView = rootView;
    this.activityDoorCtrlDeviceBind = activityDoorCtrlDeviceBind;
    this.activityDoorCtrlDeviceDuration = activityDoorCtrlDeviceDuration;
    this.activityDoorCtrlDeviceDurationLayout = activityDoorCtrlDeviceDurationLayout;
    this.activityDoorCtrlDeviceDurationSet = activityDoorCtrlDeviceDurationSet;
    this.activityDoorCtrlDeviceMac = activityDoorCtrlDeviceMac;
    this.activityDoorCtrlDeviceName = activityDoorCtrlDeviceName;
    this.activityDoorCtrlDeviceRssi = activityDoorCtrlDeviceRssi;
    this.activityDoorCtrlDeviceRssiLayout = activityDoorCtrlDeviceRssiLayout;
    this.activityDoorCtrlDeviceRssiSet = activityDoorCtrlDeviceRssiSet;
    this.activityDoorCtrlDeviceVersion = activityDoorCtrlDeviceVersion;
    this.activityDoorCtrlDeviceVersionLayout = activityDoorCtrlDeviceVersionLayout;
    this.activityDoorCtrlDeviceVersionRead = activityDoorCtrlDeviceVersionRead;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderDoorCtrlBinding inflate(@NonNull LayoutInflater inflater) {
    // Parent is null and attach is false, so the root is inflated with no parent to derive layout
    // params from and is left unattached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderDoorCtrlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is still passed here even though attachment is deferred, so the inflater can use
    // it to create layout params for the root. If attachToParent is true and the parent is null,
    // addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.header_door_ctrl, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderDoorCtrlBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the exception.
    int id;
    // Twelve lookups run in the field order shown, each writing id before findViewById; a null
    // result breaks out with id still naming that view, so only the first absent view is reported.
    // For example, if the name, mac and rssi views were all absent, the mac lookup runs first and
    // ends the block, so the message names activity_door_ctrl_device_mac.
    missingId: {
      id = R.id.activity_door_ctrl_device_bind;
      TextView activityDoorCtrlDeviceBind = rootView.findViewById(id);
      if (activityDoorCtrlDeviceBind == null) {
        break missingId;
      }

      id = R.id.activity_door_ctrl_device_duration;
      TextView activityDoorCtrlDeviceDuration = rootView.findViewById(id);
      if (activityDoorCtrlDeviceDuration == null) {
        break missingId;
      }

      // The three LinearLayout children are required just like the TextViews. findViewById is
      // typed by the local variable, so a view of another class under this id fails with
      // ClassCastException rather than null.
      id = R.id.activity_door_ctrl_device_duration_layout;
      LinearLayout activityDoorCtrlDeviceDurationLayout = rootView.findViewById(id);
      if (activityDoorCtrlDeviceDurationLayout == null) {
        break missingId;
      }

      id = R.id.activity_door_ctrl_device_duration_set;
      TextView activityDoorCtrlDeviceDurationSet = rootView.findViewById(id);
      if (activityDoorCtrlDeviceDurationSet == null) {
        break missingId;
      }

      id = R.id.activity_door_ctrl_device_mac;
      TextView activityDoorCtrlDeviceMac = rootView.findViewById(id);
      if (activityDoorCtrlDeviceMac == null) {
        break missingId;
      }

      id = R.id.activity_door_ctrl_device_name;
      TextView activityDoorCtrlDeviceName = rootView.findViewById(id);
      if (activityDoorCtrlDeviceName == null) {
        break missingId;
      }

      id = R.id.activity_door_ctrl_device_rssi;
      TextView activityDoorCtrlDeviceRssi = rootView.findViewById(id);
      if (activityDoorCtrlDeviceRssi == null) {
        break missingId;
      }

      id = R.id.activity_door_ctrl_device_rssi_layout;
      LinearLayout activityDoorCtrlDeviceRssiLayout = rootView.findViewById(id);
      if (activityDoorCtrlDeviceRssiLayout == null) {
        break missingId;
      }

      id = R.id.activity_door_ctrl_device_rssi_set;
      TextView activityDoorCtrlDeviceRssiSet = rootView.findViewById(id);
      if (activityDoorCtrlDeviceRssiSet == null) {
        break missingId;
      }

      id = R.id.activity_door_ctrl_device_version;
      TextView activityDoorCtrlDeviceVersion = rootView.findViewById(id);
      if (activityDoorCtrlDeviceVersion == null) {
        break missingId;
      }

      id = R.id.activity_door_ctrl_device_version_layout;
      LinearLayout activityDoorCtrlDeviceVersionLayout = rootView.findViewById(id);
      if (activityDoorCtrlDeviceVersionLayout == null) {
        break missingId;
      }

      id = R.id.activity_door_ctrl_device_version_read;
      TextView activityDoorCtrlDeviceVersionRead = rootView.findViewById(id);
      if (activityDoorCtrlDeviceVersionRead == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeeded. The cast needs the bound view to be a
      // LinearLayout, and the argument order must match the constructor's parameter order exactly.
      return new HeaderDoorCtrlBinding((LinearLayout) rootView, activityDoorCtrlDeviceBind,
          activityDoorCtrlDeviceDuration, activityDoorCtrlDeviceDurationLayout,
          activityDoorCtrlDeviceDurationSet, activityDoorCtrlDeviceMac, activityDoorCtrlDeviceName,
          activityDoorCtrlDeviceRssi, activityDoorCtrlDeviceRssiLayout, activityDoorCtrlDeviceRssiSet,
          activityDoorCtrlDeviceVersion, activityDoorCtrlDeviceVersionLayout,
          activityDoorCtrlDeviceVersionRead);
    }
    // getResourceName turns the numeric id into its full package:id/entry resource name, which
    // keeps the exception message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
