/*
 * Binds the planned-task layout, whose root is itself the only view exposed. bind needs no child
 * lookup: it casts the given root to NoSlideDrawerLayout and stores it twice, once as the private
 * root and once as the public dlMain field.
 */
package com.melvidex.everyenjoy.tenement.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melvidex.everyenjoy.tenement.R;
import com.jeek.calendar.widget.NoSlideDrawerLayout;

public final class ActivityPlannedTaskBinding implements ViewBinding {
  @NonNull
  private final NoSlideDrawerLayout rootView;

  /**
   * Refers to the same object as rootView, so callers can use either dlMain or getRoot.
   */
  @NonNull
  public final NoSlideDrawerLayout dlMain;

  private ActivityPlannedTaskBinding(@NonNull NoSlideDrawerLayout rootView,
      @NonNull NoSlideDrawerLayout dlMain) {
    this.rootView = rootView;
    this.dlMain = dlMain;
  }

  @Override
  @NonNull
  public NoSlideDrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPlannedTaskBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPlannedTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so bind receives the layout root itself; with attachToParent true,
    // parent must be non-null for addView.
    View root = inflater.inflate(R.layout.activity_planned_task, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPlannedTaskBinding bind(@NonNull View rootView) {
    // Rejects null explicitly, since no findViewById call would otherwise fail first and the cast
    // below would let null through.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the layout's root is any other view type.
    NoSlideDrawerLayout dlMain = (NoSlideDrawerLayout) rootView;

    return new ActivityPlannedTaskBinding((NoSlideDrawerLayout) rootView, dlMain);
  }
}
