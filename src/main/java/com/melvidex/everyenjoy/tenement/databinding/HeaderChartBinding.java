/*
 * Inflates header_chart and wraps its LinearLayout root; the layout has no bound children, so bind
 * only checks the root and casts it.
 */
package com.melvidex.everyenjoy.tenement.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melvidex.everyenjoy.tenement.R;

public final class HeaderChartBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private HeaderChartBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderChartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderChartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is created detached from parent; the addView below attaches it only on request.
    View root = inflater.inflate(R.layout.header_chart, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderChartBinding bind(@NonNull View rootView) {
    // rootView is annotated non-null, but this explicit check still throws a NullPointerException
    // with the message rootView when null is passed.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a LinearLayout throws ClassCastException here.
    return new HeaderChartBinding((LinearLayout) rootView);
  }
}
