/*
 * Gives typed access to the six text views of the item_standard_do layout, whose root is a
 * RelativeLayout. Both inflate overloads inflate the layout and pass its root to bind, which also
 * serves views inflated elsewhere. bind looks up each view by id and only then calls the private
 * constructor, so every binding holds a complete set of views from one tree.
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

public final class ItemStandardDoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView itemStandardDoDetail;

  @NonNull
  public final TextView itemStandardDoLocation;

  @NonNull
  public final TextView itemStandardDoName;

  @NonNull
  public final TextView itemStandardDoType;

  @NonNull
  public final TextView itemStandardDoType2;

  @NonNull
  public final TextView itemStandardDoType3;

  /**
   * Private, so instances only come out of bind, after every lookup has returned a non-null view.
   */
  private ItemStandardDoBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView itemStandardDoDetail, @NonNull TextView itemStandardDoLocation,
      @NonNull TextView itemStandardDoName, @NonNull TextView itemStandardDoType,
      @NonNull TextView itemStandardDoType2, @NonNull TextView itemStandardDoType3) {
    this.rootView = rootView;
    this.itemStandardDoDetail = itemStandardDoDetail;
    this.itemStandardDoLocation = itemStandardDoLocation;
    this.itemStandardDoName = itemStandardDoName;
    this.itemStandardDoType = itemStandardDoType;
    this.itemStandardDoType2 = itemStandardDoType2;
    this.itemStandardDoType3 = itemStandardDoType3;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStandardDoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStandardDoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the parent only supplies layout params for the root.
    // Attaching is done below so that bind gets the layout's own root rather than the parent,
    // which inflate would return if it attached the view itself.
    View root = inflater.inflate(R.layout.item_standard_do, parent, false);
    // Passing true needs a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStandardDoBinding bind(@NonNull View rootView) {
    // Every view is required; the first missing id is reported.
    int id;
    // Each step stores its id before the lookup, so a break leaves id naming the absent view. For
    // example, if the location and name views are both absent, the location check breaks first and
    // its name is reported.
    missingId: {
      id = R.id.item_standard_do_detail;
      TextView itemStandardDoDetail = rootView.findViewById(id);
      if (itemStandardDoDetail == null) {
        break missingId;
      }

      id = R.id.item_standard_do_location;
      TextView itemStandardDoLocation = rootView.findViewById(id);
      if (itemStandardDoLocation == null) {
        break missingId;
      }

      id = R.id.item_standard_do_name;
      TextView itemStandardDoName = rootView.findViewById(id);
      if (itemStandardDoName == null) {
        break missingId;
      }

      id = R.id.item_standard_do_type;
      TextView itemStandardDoType = rootView.findViewById(id);
      if (itemStandardDoType == null) {
        break missingId;
      }

      id = R.id.item_standard_do_type2;
      TextView itemStandardDoType2 = rootView.findViewById(id);
      if (itemStandardDoType2 == null) {
        break missingId;
      }

      id = R.id.item_standard_do_type3;
      TextView itemStandardDoType3 = rootView.findViewById(id);
      if (itemStandardDoType3 == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a RelativeLayout, and that is only
      // checked after all six lookups succeed.
      return new ItemStandardDoBinding((RelativeLayout) rootView, itemStandardDoDetail,
          itemStandardDoLocation, itemStandardDoName, itemStandardDoType, itemStandardDoType2,
          itemStandardDoType3);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
