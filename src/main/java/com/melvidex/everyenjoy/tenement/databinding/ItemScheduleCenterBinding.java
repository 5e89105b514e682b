/*
 * Binds the item_schedule_center layout, a RelativeLayout root holding two TextViews,
 * tvChangeTaskList and tvFinishHint. inflate creates the views from the layout, and bind resolves
 * both children before construction. getRoot returns the RelativeLayout for placing in a view
 * hierarchy.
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

public final class ItemScheduleCenterBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView tvChangeTaskList;

  @NonNull
  public final TextView tvFinishHint;

  /**
   * Private; bind is the only caller and passes only views it has already found.
   */
  private ItemScheduleCenterBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView tvChangeTaskList, @NonNull TextView tvFinishHint) {
    this.rootView = rootView;
    this.tvChangeTaskList = tvChangeTaskList;
    this.tvFinishHint = tvFinishHint;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemScheduleCenterBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): the root comes back detached from any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemScheduleCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_schedule_center, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemScheduleCenterBinding bind(@NonNull View rootView) {
    int id;
    // tvChangeTaskList is looked up before tvFinishHint, so it is the one named when both are
    // missing.
    missingId: {
      id = R.id.tvChangeTaskList;
      TextView tvChangeTaskList = rootView.findViewById(id);
      if (tvChangeTaskList == null) {
        break missingId;
      }

      id = R.id.tvFinishHint;
      TextView tvFinishHint = rootView.findViewById(id);
      if (tvFinishHint == null) {
        break missingId;
      }

      return new ItemScheduleCenterBinding((RelativeLayout) rootView, tvChangeTaskList,
          tvFinishHint);
    }
    // Reached only through a break. The thrown NullPointerException carries the resource name, not
    // the raw integer ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
