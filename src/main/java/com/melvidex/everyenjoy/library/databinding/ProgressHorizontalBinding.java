/*
 * Binds the horizontal progress layout, whose root is a single ProgressBar. Both inflate overloads
 * inflate the layout and call bind. bind checks the root for null and casts it, so
 * myProfileTracker and getRoot() are one and the same view.
 */
package com.melvidex.everyenjoy.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melvidex.everyenjoy.library.R;

public final class ProgressHorizontalBinding implements ViewBinding {
  @NonNull
  private final ProgressBar rootView;

  @NonNull
  public final ProgressBar myProfileTracker;

  private ProgressHorizontalBinding(@NonNull ProgressBar rootView,
      @NonNull ProgressBar myProfileTracker) {
    this.rootView = rootView;
    this.myProfileTracker = myProfileTracker;
  }

  @Override
  @NonNull
  public ProgressBar getRoot() {
    return rootView;
  }

  @NonNull
  public static ProgressHorizontalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProgressHorizontalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent without attaching lets the inflater build layout params for it. addView
    // then attaches the view only on request.
    View root = inflater.inflate(R.layout.progress_horizontal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProgressHorizontalBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No lookup by id happens: the root view is the progress bar. The cast throws
    // ClassCastException for any other view type.
    ProgressBar myProfileTracker = (ProgressBar) rootView;

    return new ProgressHorizontalBinding((ProgressBar) rootView, myProfileTracker);
  }
}
