/*
 * Holds typed references into the item_patrol layout: a RelativeLayout root and three TextViews.
 * Both inflate overloads end in bind, which looks up the children in order (item_patrol_date, then
 * its label, then the title). It either returns a binding with all three or throws, naming the
 * first one absent.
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

public final class ItemPatrolBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView itemPatrolDate;

  @NonNull
  public final TextView itemPatrolDateLabel;

  @NonNull
  public final TextView itemPatrolTitle;

  private ItemPatrolBinding(@NonNull RelativeLayout rootView, @NonNull TextView itemPatrolDate,
      @NonNull TextView itemPatrolDateLabel, @NonNull TextView itemPatrolTitle) {
    this.rootView = rootView;
    this.itemPatrolDate = itemPatrolDate;
    this.itemPatrolDateLabel = itemPatrolDateLabel;
    this.itemPatrolTitle = itemPatrolTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPatrolBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPatrolBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is passed here even when attaching, so that inflate returns the item root and not the
    // parent; parent still shapes the layout params.
    View root = inflater.inflate(R.layout.item_patrol, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPatrolBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id to report it.
    int id;
    missingId: {
      // Each step sets id before the lookup, so a break leaves the failing id behind for the
      // message below.
      id = R.id.item_patrol_date;
      TextView itemPatrolDate = rootView.findViewById(id);
      if (itemPatrolDate == null) {
        break missingId;
      }

      id = R.id.item_patrol_date_label;
      TextView itemPatrolDateLabel = rootView.findViewById(id);
      if (itemPatrolDateLabel == null) {
        break missingId;
      }

      id = R.id.item_patrol_title;
      TextView itemPatrolTitle = rootView.findViewById(id);
      if (itemPatrolTitle == null) {
        break missingId;
      }

      // Reached only after all three lookups succeed; the root cast throws ClassCastException if
      // the layout root is not a RelativeLayout.
      return new ItemPatrolBinding((RelativeLayout) rootView, itemPatrolDate, itemPatrolDateLabel,
          itemPatrolTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
