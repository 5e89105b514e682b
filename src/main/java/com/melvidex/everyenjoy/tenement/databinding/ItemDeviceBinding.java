/*
 * Binds an inflated device item to typed references for its twelve required child views, so
 * callers can fill them without repeated lookups. Both inflate overloads expand the item layout
 * and hand its root to bind, which can also wrap a view inflated elsewhere. bind looks up each
 * child by ID in a fixed order and builds the binding only when all are present. The first absent
 * child ends it with an exception naming that ID.
 */
package com.melvidex.everyenjoy.tenement.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melvidex.everyenjoy.tenement.R;
import com.melvidex.everyenjoy.tenement.widget.MsgGridView;

public final class ItemDeviceBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView itemDeviceCompleteTime;

  @NonNull
  public final TextView itemDeviceCreate;

  @NonNull
  public final TextView itemDeviceDate;

  @NonNull
  public final TextView itemDeviceDeviceType;

  @NonNull
  public final TextView itemDeviceMeterRead;

  @NonNull
  public final LinearLayout itemDeviceMeterReadContainer;

  @NonNull
  public final TextView itemDeviceName;

  @NonNull
  public final TextView itemDeviceOverride;

  /**
   * Declared as the app's MsgGridView, so the lookup in bind casts to that class, and a view of
   * another type under this ID fails with ClassCastException.
   */
  @NonNull
  public final MsgGridView itemDevicePhotoGrid;

  @NonNull
  public final TextView itemDeviceRemark;

  @NonNull
  public final TextView itemDeviceStatus;

  @NonNull
  public final LinearLayout llContent;

  /**
   * Private, so bind is the only way to build an instance, and each field of a built binding is
   * non-null.
   */
  private ItemDeviceBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView itemDeviceCompleteTime, @NonNull TextView itemDeviceCreate,
      @NonNull TextView itemDeviceDate, @NonNull TextView itemDeviceDeviceType,
      @NonNull TextView itemDeviceMeterRead, @NonNull LinearLayout itemDeviceMeterReadContainer,
      @NonNull TextView itemDeviceName, @NonNull TextView itemDeviceOverride,
      @NonNull MsgGridView itemDevicePhotoGrid, @NonNull TextView itemDeviceRemark,
      @NonNull TextView itemDeviceStatus, @NonNull LinearLayout llContent) {
    this.rootView = rootView;
    this.itemDeviceCompleteTime = itemDeviceCompleteTime;
    this.itemDeviceCreate = itemDeviceCreate;
    this.itemDeviceDate = itemDeviceDate;
    this.itemDeviceDeviceType = itemDeviceDeviceType;
    this.itemDeviceMeterRead = itemDeviceMeterRead;
    this.itemDeviceMeterReadContainer = itemDeviceMeterReadContainer;
    this.itemDeviceName = itemDeviceName;
    this.itemDeviceOverride = itemDeviceOverride;
    this.itemDevicePhotoGrid = itemDevicePhotoGrid;
    this.itemDeviceRemark = itemDeviceRemark;
    this.itemDeviceStatus = itemDeviceStatus;
    this.llContent = llContent;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the inflater cannot create layout params for the root, and the
    // layout_ attributes on the item's root element are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent only to derive the root's layout params and does not attach here.
    // Attaching inside inflate would return the parent instead of the item root that bind needs.
    View root = inflater.inflate(R.layout.item_device, parent, false);
    // If attachToParent is true and parent is null, addView fails with NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDeviceBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
      // id is set before each lookup so that after a break it still names the view that was not
      // found. For example, if item_device_completeTime is present and item_device_create is
      // absent, the block exits with id equal to R.id.item_device_create.
      id = R.id.item_device_completeTime;
      TextView itemDeviceCompleteTime = rootView.findViewById(id);
      if (itemDeviceCompleteTime == null) {
        break missingId;
      }

      id = R.id.item_device_create;
      TextView itemDeviceCreate = rootView.findViewById(id);
      if (itemDeviceCreate == null) {
        break missingId;
      }

      id = R.id.item_device_date;
      TextView itemDeviceDate = rootView.findViewById(id);
      if (itemDeviceDate == null) {
        break missingId;
      }

      id = R.id.item_device_deviceType;
      TextView itemDeviceDeviceType = rootView.findViewById(id);
      if (itemDeviceDeviceType == null) {
        break missingId;
      }

      id = R.id.item_device_meterRead;
      TextView itemDeviceMeterRead = rootView.findViewById(id);
      if (itemDeviceMeterRead == null) {
        break missingId;
      }

      id = R.id.item_device_meterRead_container;
      LinearLayout itemDeviceMeterReadContainer = rootView.findViewById(id);
      if (itemDeviceMeterReadContainer == null) {
        break missingId;
      }

      id = R.id.item_device_name;
      TextView itemDeviceName = rootView.findViewById(id);
      if (itemDeviceName == null) {
        break missingId;
      }

      id = R.id.item_device_override;
      TextView itemDeviceOverride = rootView.findViewById(id);
      if (itemDeviceOverride == null) {
        break missingId;
      }

      id = R.id.item_device_photo_grid;
      MsgGridView itemDevicePhotoGrid = rootView.findViewById(id);
      if (itemDevicePhotoGrid == null) {
        break missingId;
      }

      id = R.id.item_device_remark;
      TextView itemDeviceRemark = rootView.findViewById(id);
      if (itemDeviceRemark == null) {
        break missingId;
      }

      id = R.id.item_device_status;
      TextView itemDeviceStatus = rootView.findViewById(id);
      if (itemDeviceStatus == null) {
        break missingId;
      }

      id = R.id.ll_content;
      LinearLayout llContent = rootView.findViewById(id);
      if (llContent == null) {
        break missingId;
      }

      // Reached only after all twelve lookups succeed. The cast throws ClassCastException if the
      // layout root is not a RelativeLayout.
      return new ItemDeviceBinding((RelativeLayout) rootView, itemDeviceCompleteTime,
          itemDeviceCreate, itemDeviceDate, itemDeviceDeviceType, itemDeviceMeterRead,
          itemDeviceMeterReadContainer, itemDeviceName, itemDeviceOverride, itemDevicePhotoGrid,
          itemDeviceRemark, itemDeviceStatus, llContent);
    }
    // getResourceName yields the package:type/entry form, so the example above gives a message
    // ending in :id/item_device_create.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
