/*
 * Wraps the line_dotted_by_shape_green layout, whose root View is exposed both through getRoot and
 * as the public lineDottedByShapeGreen field. Both name the same object, so changes made through
 * one show through the other. inflate creates the view and bind builds the binding from it.
 */
package com.melvidex.everyenjoy.tenement.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melvidex.everyenjoy.tenement.R;

public final class LineDottedByShapeGreenBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final View lineDottedByShapeGreen;

  private LineDottedByShapeGreenBinding(@NonNull View rootView,
      @NonNull View lineDottedByShapeGreen) {
    this.rootView = rootView;
    this.lineDottedByShapeGreen = lineDottedByShapeGreen;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LineDottedByShapeGreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LineDottedByShapeGreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.line_dotted_by_shape_green, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LineDottedByShapeGreenBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The named view is the root itself, so no lookup is done and nothing but a null root can
    // fail.
    View lineDottedByShapeGreen = rootView;

    return new LineDottedByShapeGreenBinding(rootView, lineDottedByShapeGreen);
  }
}
