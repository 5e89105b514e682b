/*
 * Binds the item_fee layout, a RelativeLayout root holding five TextViews, two Buttons and two
 * ImageViews, to public final fields so callers reach each child without searching the tree. Both
 * inflate overloads end in bind, which is also the entry point for a view tree inflated elsewhere.
 * bind fills the nine fields only when every id resolves; otherwise no instance is made and the
 * exception names the first missing id in lookup order.
 */
package com.melvidex.everyenjoy.tenement.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melvidex.everyenjoy.tenement.R;

public final class ItemFeeBinding implements ViewBinding {
  /**
   * Kept private and handed out only through getRoot, which declares the narrower RelativeLayout
   * return type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView itemFeeEndDate;

  @NonNull
  public final TextView itemFeeNickname;

  @NonNull
  public final TextView itemFeePhone;

  @NonNull
  public final Button itemFeeQrCode;

  @NonNull
  public final TextView itemFeeRoom;

  @NonNull
  public final Button itemFeeTipRecord;

  @NonNull
  public final TextView itemFeeType;

  @NonNull
  public final ImageView ivHistory;

  @NonNull
  public final ImageView ivPhone;

  /**
   * Private, so the only instances are the ones bind builds after checking each argument for null.
   */
  private ItemFeeBinding(@NonNull RelativeLayout rootView, @NonNull TextView itemFeeEndDate,
      @NonNull TextView itemFeeNickname, @NonNull TextView itemFeePhone,
      @NonNull Button itemFeeQrCode, @NonNull TextView itemFeeRoom,
      @NonNull Button itemFeeTipRecord, @NonNull TextView itemFeeType, @NonNull ImageView ivHistory,
      @NonNull ImageView ivPhone) {
    this.rootView = rootView;
    this.itemFeeEndDate = itemFeeEndDate;
    this.itemFeeNickname = itemFeeNickname;
    this.itemFeePhone = itemFeePhone;
    this.itemFeeQrCode = itemFeeQrCode;
    this.itemFeeRoom = itemFeeRoom;
    this.itemFeeTipRecord = itemFeeTipRecord;
    this.itemFeeType = itemFeeType;
    this.ivHistory = ivHistory;
    this.ivPhone = ivPhone;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Returns a binding whose root has no parent; nothing here attaches it, so the caller must add
   * getRoot() to a container itself.
   */
  @NonNull
  public static ItemFeeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFeeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater give the root layout parameters matching parent
    // without adding it, so the root is added at most once, by the if below.
    View root = inflater.inflate(R.layout.item_fee, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFeeBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // For example, if item_fee_qr_code is absent, id equals R.id.item_fee_qr_code at the break,
    // the five lookups after it are skipped, and the message ends with that id's resource name.
    missingId: {
      id = R.id.item_fee_end_date;
      TextView itemFeeEndDate = rootView.findViewById(id);
      if (itemFeeEndDate == null) {
        break missingId;
      }

      id = R.id.item_fee_nickname;
      TextView itemFeeNickname = rootView.findViewById(id);
      if (itemFeeNickname == null) {
        break missingId;
      }

      id = R.id.item_fee_phone;
      TextView itemFeePhone = rootView.findViewById(id);
      if (itemFeePhone == null) {
        break missingId;
      }

      id = R.id.item_fee_qr_code;
      Button itemFeeQrCode = rootView.findViewById(id);
      if (itemFeeQrCode == null) {
        break missingId;
      }

      id = R.id.item_fee_room;
      TextView itemFeeRoom = rootView.findViewById(id);
      if (itemFeeRoom == null) {
        break missingId;
      }

      id = R.id.item_fee_tip_record;
      Button itemFeeTipRecord = rootView.findViewById(id);
      if (itemFeeTipRecord == null) {
        break missingId;
      }

      id = R.id.item_fee_type;
      TextView itemFeeType = rootView.findViewById(id);
      if (itemFeeType == null) {
        break missingId;
      }

      id = R.id.iv_history;
      ImageView ivHistory = rootView.findViewById(id);
      if (ivHistory == null) {
        break missingId;
      }

      id = R.id.iv_phone;
      ImageView ivPhone = rootView.findViewById(id);
      if (ivPhone == null) {
        break missingId;
      }

      return new ItemFeeBinding((RelativeLayout) rootView, itemFeeEndDate, itemFeeNickname,
          itemFeePhone, itemFeeQrCode, itemFeeRoom, itemFeeTipRecord, itemFeeType, ivHistory,
          ivPhone);
    }
    // The name comes back in package:type/entry form and is fetched only on this failure path, so
    // a successful bind does no resource-name lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
