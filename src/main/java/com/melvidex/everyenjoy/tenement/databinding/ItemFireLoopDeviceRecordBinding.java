/*
 * Binds the item_fire_loop_device_record layout, a RelativeLayout root, to two TextViews. inflate
 * inflates the layout and passes the root to bind, which resolves both ids or throws naming the
 * first one missing.
 */
package com.melvidex.everyenjoy.tenement.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melvidex.everyenjoy.tenement.R;

public final class ItemFireLoopDeviceRecordBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView tvState;

  @NonNull
  public final TextView tvTime;

  private ItemFireLoopDeviceRecordBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView tvState, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.tvState = tvState;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFireLoopDeviceRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent is used only for layout parameters at inflation and, when attachToParent is true, as
   * the target of addView, which then requires it to be non-null.
   */
  @NonNull
  public static ItemFireLoopDeviceRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_fire_loop_device_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFireLoopDeviceRecordBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // R.id.tv_state and R.id.tv_time are the same constants ItemFireLoopDeviceBinding uses, but
    // findViewById searches only rootView and its descendants, so each binding gets the views of
    // its own tree.
    missingId: {
      id = R.id.tv_state;
      TextView tvState = rootView.findViewById(id);
      if (tvState == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      // tvState is checked first, so with both views absent the exception names tv_state.
      return new ItemFireLoopDeviceRecordBinding((RelativeLayout) rootView, tvState, tvTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
