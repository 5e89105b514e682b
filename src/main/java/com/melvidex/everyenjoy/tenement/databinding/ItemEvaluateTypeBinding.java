/*
 * Wraps an evaluation type item whose root is itself a TextView. The binding therefore has no
 * child fields, and bind only checks and casts the root.
 */
package com.melvidex.everyenjoy.tenement.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melvidex.everyenjoy.tenement.R;

public final class ItemEvaluateTypeBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private ItemEvaluateTypeBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEvaluateTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEvaluateTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by addView, so bind receives the TextView itself, not parent.
    View root = inflater.inflate(R.layout.item_evaluate_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEvaluateTypeBinding bind(@NonNull View rootView) {
    // With no children to look up, null is the only failure checked here. A non-null root that is
    // not a TextView fails the cast below with ClassCastException instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ItemEvaluateTypeBinding((TextView) rootView);
  }
}
