/*
 * Binds the pop_sort layout: a LinearLayout root holding a RecyclerView and an untyped View.
 * inflate builds the tree and hands it to bind, which looks up both children. bind returns an
 * instance only when both exist and otherwise throws NullPointerException naming the missing id.
 */
package com.melvidex.everyenjoy.tenement.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.melvidex.everyenjoy.tenement.R;

public final class PopSortBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView popCityLeftList;

  /**
   * Typed as plain View, so any widget class under pop_city_outside satisfies bind, but only View
   * methods are available without a cast.
   */
  @NonNull
  public final View popCityOutside;

  private PopSortBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView popCityLeftList,
      @NonNull View popCityOutside) {
    this.rootView = rootView;
    this.popCityLeftList = popCityLeftList;
    this.popCityOutside = popCityOutside;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopSortBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopSortBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only provides layout params for the root here. It must be non-null when
    // attachToParent is true, since addView is called on it below.
    View root = inflater.inflate(R.layout.pop_sort, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopSortBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.pop_city_left_list;
      RecyclerView popCityLeftList = rootView.findViewById(id);
      if (popCityLeftList == null) {
        break missingId;
      }

      // Reached only after the list was found, so a failure here always reports pop_city_outside.
      id = R.id.pop_city_outside;
      View popCityOutside = rootView.findViewById(id);
      if (popCityOutside == null) {
        break missingId;
      }

      return new PopSortBinding((LinearLayout) rootView, popCityLeftList, popCityOutside);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
