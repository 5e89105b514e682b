/*
 * Wraps the tips layout, whose root is a RelativeLayout, in a typed holder. inflate builds the
 * view tree and hands it to bind, which checks the root for null, casts it and stores it; the same
 * view object then backs both getRoot and tipsRootview.
 */
package com.melvidex.everyenjoy.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melvidex.everyenjoy.library.R;

public final class ActivityTipsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout tipsRootview;

  /**
   * Private, so instances come only from bind, which has already cast the root.
   */
  private ActivityTipsBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout tipsRootview) {
    this.rootView = rootView;
    this.tipsRootview = tipsRootview;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTipsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_tips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTipsBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root itself serves as this field, so no child lookup is done; a root of another view
    // type fails this cast with ClassCastException.
    RelativeLayout tipsRootview = (RelativeLayout) rootView;

    return new ActivityTipsBinding((RelativeLayout) rootView, tipsRootview);
  }
}
