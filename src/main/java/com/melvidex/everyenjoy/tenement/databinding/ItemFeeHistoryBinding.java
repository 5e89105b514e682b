/*
 * Ties the item_fee_history layout, a RelativeLayout root, to one ImageView and five TextViews
 * held in public final fields. inflate builds the view tree from the layout and passes its root to
 * bind, while bind alone can wrap a tree that already exists. Lookups run in declaration order,
 * and the first id that findViewById cannot find in rootView or its descendants aborts the whole
 * bind with a NullPointerException naming it.
 */
package com.melvidex.everyenjoy.tenement.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melvidex.everyenjoy.tenement.R;

public final class ItemFeeHistoryBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgOnline;

  @NonNull
  public final TextView itemFeeHistoryAmount;

  @NonNull
  public final TextView itemFeeHistoryMethod;

  @NonNull
  public final TextView itemFeeHistoryName;

  @NonNull
  public final TextView itemFeeHistoryPayTime;

  @NonNull
  public final TextView itemFeeHistoryTimePeriod;

  private ItemFeeHistoryBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imgOnline,
      @NonNull TextView itemFeeHistoryAmount, @NonNull TextView itemFeeHistoryMethod,
      @NonNull TextView itemFeeHistoryName, @NonNull TextView itemFeeHistoryPayTime,
      @NonNull TextView itemFeeHistoryTimePeriod) {
    this.rootView = rootView;
    this.imgOnline = imgOnline;
    this.itemFeeHistoryAmount = itemFeeHistoryAmount;
    this.itemFeeHistoryMethod = itemFeeHistoryMethod;
    this.itemFeeHistoryName = itemFeeHistoryName;
    this.itemFeeHistoryPayTime = itemFeeHistoryPayTime;
    this.itemFeeHistoryTimePeriod = itemFeeHistoryTimePeriod;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout parameters from a container and stays
   * detached.
   */
  @NonNull
  public static ItemFeeHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFeeHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded here; the inflater always gets false, and the attach, if
    // wanted, is the addView call below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_fee_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFeeHistoryBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // With all six views present the return inside this block runs; if, say,
    // item_fee_history_pay_time is missing, id keeps R.id.item_fee_history_pay_time, the
    // time-period lookup is skipped and control reaches the throw.
    missingId: {
      id = R.id.img_online;
      ImageView imgOnline = rootView.findViewById(id);
      if (imgOnline == null) {
        break missingId;
      }

      id = R.id.item_fee_history_amount;
      TextView itemFeeHistoryAmount = rootView.findViewById(id);
      if (itemFeeHistoryAmount == null) {
        break missingId;
      }

      id = R.id.item_fee_history_method;
      TextView itemFeeHistoryMethod = rootView.findViewById(id);
      if (itemFeeHistoryMethod == null) {
        break missingId;
      }

      id = R.id.item_fee_history_name;
      TextView itemFeeHistoryName = rootView.findViewById(id);
      if (itemFeeHistoryName == null) {
        break missingId;
      }

      id = R.id.item_fee_history_pay_time;
      TextView itemFeeHistoryPayTime = rootView.findViewById(id);
      if (itemFeeHistoryPayTime == null) {
        break missingId;
      }

      id = R.id.item_fee_history_time_period;
      TextView itemFeeHistoryTimePeriod = rootView.findViewById(id);
      if (itemFeeHistoryTimePeriod == null) {
        break missingId;
      }

      // Casting to RelativeLayout fails with ClassCastException when bind is given a root of any
      // other type.
      return new ItemFeeHistoryBinding((RelativeLayout) rootView, imgOnline, itemFeeHistoryAmount,
          itemFeeHistoryMethod, itemFeeHistoryName, itemFeeHistoryPayTime, itemFeeHistoryTimePeriod);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
