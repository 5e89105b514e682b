/*
 * Binds the pop_menu layout's LinearLayout root to an arrow ImageView and a RecyclerView list.
 * Callers get it from either inflate overload or by passing an existing tree to bind. bind
 * verifies both children before constructing, and getRoot returns the root unchanged.
 */
package com.melvidex.everyenjoy.tenement.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.melvidex.everyenjoy.tenement.R;

public final class PopMenuBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView popMenuArrow;

  @NonNull
  public final RecyclerView popMenuList;

  private PopMenuBinding(@NonNull LinearLayout rootView, @NonNull ImageView popMenuArrow,
      @NonNull RecyclerView popMenuList) {
    this.rootView = rootView;
    this.popMenuArrow = popMenuArrow;
    this.popMenuList = popMenuList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): a detached root with no parent params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView below so that bind receives the layout root. Passing true here
    // would make inflate return the parent instead.
    View root = inflater.inflate(R.layout.pop_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopMenuBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.pop_menu_arrow;
      ImageView popMenuArrow = rootView.findViewById(id);
      if (popMenuArrow == null) {
        break missingId;
      }

      // Reached only once pop_menu_arrow has been found. A missing list leaves id at
      // R.id.pop_menu_list for the message below.
      id = R.id.pop_menu_list;
      RecyclerView popMenuList = rootView.findViewById(id);
      if (popMenuList == null) {
        break missingId;
      }

      return new PopMenuBinding((LinearLayout) rootView, popMenuArrow, popMenuList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
