/*
 * Binds the center_confirm_detail layout, a RelativeLayout root with three text views and two
 * linear layouts, to typed fields. The inflate overloads create the tree and pass it to bind. bind
 * looks up the five children in a fixed order and either builds the binding or throws, naming the
 * first absent ID. The fields are final and set once in the constructor, so a binding keeps
 * pointing at the tree it was built from.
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

public final class CenterConfirmDetailBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView centerConfirmDetailRemark;

  @NonNull
  public final TextView centerConfirmDetailStaff;

  @NonNull
  public final LinearLayout centerConfirmDetailStaffLayout;

  @NonNull
  public final TextView centerConfirmDetailTime;

  @NonNull
  public final LinearLayout centerConfirmDetailTop;

  private CenterConfirmDetailBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView centerConfirmDetailRemark, @NonNull TextView centerConfirmDetailStaff,
      @NonNull LinearLayout centerConfirmDetailStaffLayout,
      @NonNull TextView centerConfirmDetailTime, @NonNull LinearLayout centerConfirmDetailTop) {
    this.rootView = rootView;
    this.centerConfirmDetailRemark = centerConfirmDetailRemark;
    this.centerConfirmDetailStaff = centerConfirmDetailStaff;
    this.centerConfirmDetailStaffLayout = centerConfirmDetailStaffLayout;
    this.centerConfirmDetailTime = centerConfirmDetailTime;
    this.centerConfirmDetailTop = centerConfirmDetailTop;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CenterConfirmDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CenterConfirmDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so the inflater can create matching layout params; attachment is
    // done by addView below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.center_confirm_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CenterConfirmDetailBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its resource ID.
    int id;
    // Example: if only center_confirm_detail_time is absent, the first three lookups succeed and
    // id holds that view's ID when the break fires, so the message names it. If several views are
    // absent, only the earliest in this order is reported.
    missingId: {
      id = R.id.center_confirm_detail_remark;
      TextView centerConfirmDetailRemark = rootView.findViewById(id);
      if (centerConfirmDetailRemark == null) {
        break missingId;
      }

      id = R.id.center_confirm_detail_staff;
      TextView centerConfirmDetailStaff = rootView.findViewById(id);
      if (centerConfirmDetailStaff == null) {
        break missingId;
      }

      id = R.id.center_confirm_detail_staff_layout;
      LinearLayout centerConfirmDetailStaffLayout = rootView.findViewById(id);
      if (centerConfirmDetailStaffLayout == null) {
        break missingId;
      }

      id = R.id.center_confirm_detail_time;
      TextView centerConfirmDetailTime = rootView.findViewById(id);
      if (centerConfirmDetailTime == null) {
        break missingId;
      }

      id = R.id.center_confirm_detail_top;
      LinearLayout centerConfirmDetailTop = rootView.findViewById(id);
      if (centerConfirmDetailTop == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout, so a layout whose root is a different type fails here
      // with a ClassCastException.
      return new CenterConfirmDetailBinding((RelativeLayout) rootView, centerConfirmDetailRemark,
          centerConfirmDetailStaff, centerConfirmDetailStaffLayout, centerConfirmDetailTime,
          centerConfirmDetailTop);
    }
    // getResourceName turns the numeric ID into its package:type/entry name, so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
