/*
 * Binds the layout_loading layout: a RelativeLayout root holding a ProgressBar found by the
 * layout_loading_progress id. Callers either inflate a fresh copy, optionally adding it to a
 * parent, or bind an existing root. Both end in one bind call that fails fast if the progress bar
 * is absent.
 */
package com.melvidex.everyenjoy.tenement.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melvidex.everyenjoy.tenement.R;

public final class LayoutLoadingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ProgressBar layoutLoadingProgress;

  private LayoutLoadingBinding(@NonNull RelativeLayout rootView,
      @NonNull ProgressBar layoutLoadingProgress) {
    this.rootView = rootView;
    this.layoutLoadingProgress = layoutLoadingProgress;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not handed to the inflater, so the binding is built on the layout's own
    // root rather than on parent. When it is true, parent must not be null.
    View root = inflater.inflate(R.layout.layout_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLoadingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.layout_loading_progress;
      ProgressBar layoutLoadingProgress = rootView.findViewById(id);
      if (layoutLoadingProgress == null) {
        break missingId;
      }

      return new LayoutLoadingBinding((RelativeLayout) rootView, layoutLoadingProgress);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
