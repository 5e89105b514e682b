/*
 * Holds typed references to the views of the item_lend_record layout. Both inflate overloads build
 * the view tree and pass it to bind, and callers that already have a row view can call bind
 * directly. bind finds nine child views by ID and passes them, with the root, to the private
 * constructor. Every field is final, so one instance belongs to one inflated row. A layout lacking
 * any of the nine IDs makes bind throw instead of returning a partial object.
 */
package com.melvidex.everyenjoy.tenement.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melvidex.everyenjoy.tenement.R;
import com.melvidex.everyenjoy.tenement.widget.MarqueeTextView;

public final class ItemLendRecordBinding implements ViewBinding {
  /**
   * The layout's top view, returned by getRoot; bind casts it to RelativeLayout, so the layout
   * root must be one.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MarqueeTextView itemLendRecordGood;

  @NonNull
  public final TextView itemLendRecordLendTime;

  @NonNull
  public final LinearLayout itemLendRecordLendTimeLayout;

  @NonNull
  public final TextView itemLendRecordLendUser;

  @NonNull
  public final TextView itemLendRecordLendUserPhone;

  @NonNull
  public final TextView itemLendRecordRemark;

  @NonNull
  public final TextView itemLendRecordReturnTime;

  @NonNull
  public final LinearLayout itemLendRecordReturnTimeLayout;

  @NonNull
  public final ImageView itemLendRecordState;

  /**
   * Private so instances come only from bind, which has already checked that every argument was
   * found.
   */
  private ItemLendRecordBinding(@NonNull RelativeLayout rootView,
      @NonNull MarqueeTextView itemLendRecordGood, @NonNull TextView itemLendRecordLendTime,
      @NonNull LinearLayout itemLendRecordLendTimeLayout, @NonNull TextView itemLendRecordLendUser,
      @NonNull TextView itemLendRecordLendUserPhone, @NonNull TextView itemLendRecordRemark,
      @NonNull TextView itemLendRecordReturnTime,
      @NonNull LinearLayout itemLendRecordReturnTimeLayout,
      @NonNull ImageView itemLendRecordState) {
    this.rootView = rootView;
    this.itemLendRecordGood = itemLendRecordGood;
    this.itemLendRecordLendTime = itemLendRecordLendTime;
    this.itemLendRecordLendTimeLayout = itemLendRecordLendTimeLayout;
    this.itemLendRecordLendUser = itemLendRecordLendUser;
    this.itemLendRecordLendUserPhone = itemLendRecordLendUserPhone;
    this.itemLendRecordRemark = itemLendRecordRemark;
    this.itemLendRecordReturnTime = itemLendRecordReturnTime;
    this.itemLendRecordReturnTimeLayout = itemLendRecordReturnTimeLayout;
    this.itemLendRecordState = itemLendRecordState;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): the row is created detached, and no parent supplies
   * its layout params.
   */
  @NonNull
  public static ItemLendRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLendRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false even when attaching, so inflate returns the row root rather than
    // the parent; passing parent still lets the inflater build layout params from it.
    View root = inflater.inflate(R.layout.item_lend_record, parent, false);
    // When this is true, parent must be non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any inflated view whose tree holds the nine IDs, such as a recycled row; findViewById
   * searches the root and its descendants.
   */
  @NonNull
  public static ItemLendRecordBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be reported by name.
    int id;
    // A failed lookup breaks out of this block with id still holding the ID just tried, skipping
    // the return and falling through to the error path.
    missingId: {
      id = R.id.item_lend_record_good;
      MarqueeTextView itemLendRecordGood = rootView.findViewById(id);
      if (itemLendRecordGood == null) {
        break missingId;
      }

      id = R.id.item_lend_record_lend_time;
      TextView itemLendRecordLendTime = rootView.findViewById(id);
      if (itemLendRecordLendTime == null) {
        break missingId;
      }

      id = R.id.item_lend_record_lend_time_layout;
      LinearLayout itemLendRecordLendTimeLayout = rootView.findViewById(id);
      if (itemLendRecordLendTimeLayout == null) {
        break missingId;
      }

      id = R.id.item_lend_record_lend_user;
      TextView itemLendRecordLendUser = rootView.findViewById(id);
      if (itemLendRecordLendUser == null) {
        break missingId;
      }

      id = R.id.item_lend_record_lend_user_phone;
      TextView itemLendRecordLendUserPhone = rootView.findViewById(id);
      if (itemLendRecordLendUserPhone == null) {
        break missingId;
      }

      id = R.id.item_lend_record_remark;
      TextView itemLendRecordRemark = rootView.findViewById(id);
      if (itemLendRecordRemark == null) {
        break missingId;
      }

      id = R.id.item_lend_record_return_time;
      TextView itemLendRecordReturnTime = rootView.findViewById(id);
      if (itemLendRecordReturnTime == null) {
        break missingId;
      }

      id = R.id.item_lend_record_return_time_layout;
      LinearLayout itemLendRecordReturnTimeLayout = rootView.findViewById(id);
      if (itemLendRecordReturnTimeLayout == null) {
        break missingId;
      }

      id = R.id.item_lend_record_state;
      ImageView itemLendRecordState = rootView.findViewById(id);
      if (itemLendRecordState == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeed; the root cast comes last, so a missing child
      // is reported before a wrong root type surfaces as ClassCastException.
      return new ItemLendRecordBinding((RelativeLayout) rootView, itemLendRecordGood,
          itemLendRecordLendTime, itemLendRecordLendTimeLayout, itemLendRecordLendUser,
          itemLendRecordLendUserPhone, itemLendRecordRemark, itemLendRecordReturnTime,
          itemLendRecordReturnTimeLayout, itemLendRecordState);
    }
    // Example: if every view before item_lend_record_lend_time_layout is found but that one is
    // absent, id still holds its ID, later lookups are never tried, and the message names that
    // entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
