/*
 * Holds the LinearLayout root of the splash layout and no child views. The single-argument inflate
 * passes a null parent with no attaching, and every path ends in bind.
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

public final class ViewUniSplashBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ViewUniSplashBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewUniSplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewUniSplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_uni_splash, parent, false);
    // Attaching needs a non-null parent. With a null parent and a true flag, addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewUniSplashBinding bind(@NonNull View rootView) {
    // This check fails early, naming the argument in the message, even though the parameter is
    // marked NonNull.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ViewUniSplashBinding((LinearLayout) rootView);
  }
}
