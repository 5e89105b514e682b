/*
 * Wraps the line_brown layout, whose root is a lone View. The binding keeps only that root, and
 * getRoot returns it unchanged. Callers get an instance from inflate, which creates the view, or
 * from bind on an existing view.
 */
package com.melvidex.everyenjoy.tenement.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melvidex.everyenjoy.tenement.R;

public final class LineBrownBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private LineBrownBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LineBrownBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LineBrownBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.line_brown, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LineBrownBinding bind(@NonNull View rootView) {
    // The explicit check turns a null root into a NullPointerException with the message rootView,
    // since there are no child lookups that could fail.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new LineBrownBinding(rootView);
  }
}
