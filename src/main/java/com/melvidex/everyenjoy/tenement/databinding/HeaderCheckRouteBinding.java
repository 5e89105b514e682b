/*
 * Inflates header_check_route and binds its RelativeLayout root, a MyRoutePointView and an
 * ImageView. The inflate overloads build the tree and pass it to bind, which finds both children
 * in order and builds the binding through the private constructor, or throws naming the first
 * missing id.
 */
package com.melvidex.everyenjoy.tenement.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melvidex.everyenjoy.tenement.R;
import com.melvidex.everyenjoy.tenement.widget.MyRoutePointView;

public final class HeaderCheckRouteBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MyRoutePointView headerCheckRouteBg;

  @NonNull
  public final ImageView headerZoom;

  private HeaderCheckRouteBinding(@NonNull RelativeLayout rootView,
      @NonNull MyRoutePointView headerCheckRouteBg, @NonNull ImageView headerZoom) {
    this.rootView = rootView;
    this.headerCheckRouteBg = headerCheckRouteBg;
    this.headerZoom = headerZoom;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderCheckRouteBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is built without container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderCheckRouteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.header_check_route, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderCheckRouteBinding bind(@NonNull View rootView) {
    // Look up each required view; the first missing one is reported by its resource name.
    int id;
    // The lookup order is the route view, then the zoom image; if both are absent, only
    // header_check_route_bg is named, since the first null exits the block.
    missingId: {
      id = R.id.header_check_route_bg;
      MyRoutePointView headerCheckRouteBg = rootView.findViewById(id);
      if (headerCheckRouteBg == null) {
        break missingId;
      }

      id = R.id.header_zoom;
      ImageView headerZoom = rootView.findViewById(id);
      if (headerZoom == null) {
        break missingId;
      }

      // Reached only with both children found; the root must be a RelativeLayout for this cast.
      return new HeaderCheckRouteBinding((RelativeLayout) rootView, headerCheckRouteBg, headerZoom);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
