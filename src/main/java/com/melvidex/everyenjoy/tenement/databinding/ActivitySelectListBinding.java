/*
 * Holds the three child views of the activity_select_list layout: a LinearLayout container, a
 * ListView and a TextView. inflate builds the tree from that layout and passes its root to bind.
 * bind finds the three children by id in a fixed order and builds the holder only when all are
 * present; otherwise it throws, naming the first id it could not find.
 */
package com.melvidex.everyenjoy.tenement.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melvidex.everyenjoy.tenement.R;

public final class ActivitySelectListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout layoutContent;

  @NonNull
  public final ListView listSelect;

  @NonNull
  public final TextView tvCurrentCity;

  private ActivitySelectListBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layoutContent, @NonNull ListView listSelect,
      @NonNull TextView tvCurrentCity) {
    this.rootView = rootView;
    this.layoutContent = layoutContent;
    this.listSelect = listSelect;
    this.tvCurrentCity = tvCurrentCity;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySelectListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySelectListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned view is the layout root that bind casts, not the
    // parent. parent is still used for layout params.
    View root = inflater.inflate(R.layout.activity_select_list, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySelectListBinding bind(@NonNull View rootView) {
    // Look up each required view in turn; leave the block with its id as soon as one is missing.
    int id;
    // Checks run layoutContent, then listSelect, then tvCurrentCity. If layoutContent is present
    // but listSelect is absent, id still holds R.id.listSelect at the break, and that name is
    // reported.
    missingId: {
      id = R.id.layoutContent;
      LinearLayout layoutContent = rootView.findViewById(id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.listSelect;
      ListView listSelect = rootView.findViewById(id);
      if (listSelect == null) {
        break missingId;
      }

      id = R.id.tvCurrentCity;
      TextView tvCurrentCity = rootView.findViewById(id);
      if (tvCurrentCity == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a LinearLayout.
      return new ActivitySelectListBinding((LinearLayout) rootView, layoutContent, listSelect,
          tvCurrentCity);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
