/*
 * Wraps a view tree inflated from R.layout.header_user_plot, with a RelativeLayout root, and
 * exposes two TextViews as final fields. inflate builds the tree and always ends in bind, which
 * finds the name view and then the phone view and throws on the first one that is absent.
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

public final class HeaderUserPlotBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView headerUserPlotName;

  @NonNull
  public final TextView headerUserPlotPhone;

  private HeaderUserPlotBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView headerUserPlotName, @NonNull TextView headerUserPlotPhone) {
    this.rootView = rootView;
    this.headerUserPlotName = headerUserPlotName;
    this.headerUserPlotPhone = headerUserPlotPhone;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderUserPlotBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderUserPlotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root layout params based on parent. The
    // explicit addView then attaches only when asked, and it needs a non-null parent.
    View root = inflater.inflate(R.layout.header_user_plot, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderUserPlotBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.header_user_plot_name;
      TextView headerUserPlotName = rootView.findViewById(id);
      if (headerUserPlotName == null) {
        break missingId;
      }

      // Reached only if the name view was found; when this lookup fails, the message names the
      // phone id.
      id = R.id.header_user_plot_phone;
      TextView headerUserPlotPhone = rootView.findViewById(id);
      if (headerUserPlotPhone == null) {
        break missingId;
      }

      // Casts the root to RelativeLayout to match getRoot's return type.
      return new HeaderUserPlotBinding((RelativeLayout) rootView, headerUserPlotName,
          headerUserPlotPhone);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
