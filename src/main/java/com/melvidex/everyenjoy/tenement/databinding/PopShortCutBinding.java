/*
 * Binds the pop_short_cut layout, rooted in a RelativeLayout, to a close ImageView and a
 * RecyclerView list. Both inflate overloads finish in bind, which resolves the two children in
 * order. It either returns a fully populated instance or throws NullPointerException naming the
 * first missing id.
 */
package com.melvidex.everyenjoy.tenement.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.melvidex.everyenjoy.tenement.R;

public final class PopShortCutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView popShortCutClose;

  @NonNull
  public final RecyclerView popShortCutList;

  private PopShortCutBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView popShortCutClose, @NonNull RecyclerView popShortCutList) {
    this.rootView = rootView;
    this.popShortCutClose = popShortCutClose;
    this.popShortCutList = popShortCutList;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopShortCutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopShortCutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. Because addView is called on it below when
    // attachToParent is true, a null parent is allowed only with false.
    View root = inflater.inflate(R.layout.pop_short_cut, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopShortCutBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one is reported by its resource name.
    int id;
    // The close icon is checked before the list. If the close icon is absent, the list is never
    // looked up and the message names pop_short_cut_close.
    missingId: {
      id = R.id.pop_short_cut_close;
      ImageView popShortCutClose = rootView.findViewById(id);
      if (popShortCutClose == null) {
        break missingId;
      }

      id = R.id.pop_short_cut_list;
      RecyclerView popShortCutList = rootView.findViewById(id);
      if (popShortCutList == null) {
        break missingId;
      }

      // The cast requires a RelativeLayout root, matching the type getRoot declares.
      return new PopShortCutBinding((RelativeLayout) rootView, popShortCutClose, popShortCutList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
