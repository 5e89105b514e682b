/*
 * Binds the item_standard layout: a RelativeLayout root containing a check ImageView and three
 * TextViews for detail, location and name. inflate produces the view tree from the resource and
 * hands its root to bind. bind looks up the four children by ID in field order and returns an
 * immutable holder only when all are present. A missing child produces an exception naming its
 * resource ID.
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

public final class ItemStandardBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView itemStandardCheck;

  @NonNull
  public final TextView itemStandardDetail;

  @NonNull
  public final TextView itemStandardLocation;

  @NonNull
  public final TextView itemStandardName;

  /**
   * Private, so instances come only from bind, which passes views it has already checked for null.
   */
  private ItemStandardBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView itemStandardCheck, @NonNull TextView itemStandardDetail,
      @NonNull TextView itemStandardLocation, @NonNull TextView itemStandardName) {
    this.rootView = rootView;
    this.itemStandardCheck = itemStandardCheck;
    this.itemStandardDetail = itemStandardDetail;
    this.itemStandardLocation = itemStandardLocation;
    this.itemStandardName = itemStandardName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStandardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStandardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false, the root gets the parent's layout parameters but stays detached
    // until the caller adds it.
    View root = inflater.inflate(R.layout.item_standard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStandardBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // If check and detail are found but item_standard_location is absent, the break fires on the
    // third lookup. id is then R.id.item_standard_location, and item_standard_name is never
    // checked.
    missingId: {
      id = R.id.item_standard_check;
      ImageView itemStandardCheck = rootView.findViewById(id);
      if (itemStandardCheck == null) {
        break missingId;
      }

      id = R.id.item_standard_detail;
      TextView itemStandardDetail = rootView.findViewById(id);
      if (itemStandardDetail == null) {
        break missingId;
      }

      id = R.id.item_standard_location;
      TextView itemStandardLocation = rootView.findViewById(id);
      if (itemStandardLocation == null) {
        break missingId;
      }

      id = R.id.item_standard_name;
      TextView itemStandardName = rootView.findViewById(id);
      if (itemStandardName == null) {
        break missingId;
      }

      return new ItemStandardBinding((RelativeLayout) rootView, itemStandardCheck, itemStandardDetail,
          itemStandardLocation, itemStandardName);
    }
    // Each failure reports only one ID, so several missing views surface one per run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
