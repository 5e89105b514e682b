/*
 * Wraps R.layout.activity_vendor_channel, exposing only its ConstraintLayout root through getRoot,
 * with no child view fields. The inflate overloads inflate the layout and pass it to bind, which
 * wraps the root.
 */
package com.melvidex.everyenjoy.tenement.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.melvidex.everyenjoy.tenement.R;

public final class ActivityVendorChannelBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private ActivityVendorChannelBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVendorChannelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVendorChannelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_vendor_channel, parent, false);
    // A null parent with attachToParent true throws at this call.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVendorChannelBinding bind(@NonNull View rootView) {
    // With no child lookups, nothing else would dereference rootView, and casting null does not
    // throw; without this check bind(null) would return a binding whose root is null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the layout root is not a ConstraintLayout.
    return new ActivityVendorChannelBinding((ConstraintLayout) rootView);
  }
}
