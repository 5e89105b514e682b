/*
 * Binds the pager page layout, whose root view is itself the PhotoView. No child lookup happens,
 * so rootView and ivPager always refer to the same object. Both inflate overloads inflate the
 * layout and pass the root to bind, which only checks for null and casts.
 */
package com.melvidex.everyenjoy.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melvidex.everyenjoy.library.R;
import com.github.chrisbanes.photoview.PhotoView;

public final class PickerPickerItemPagerBinding implements ViewBinding {
  @NonNull
  private final PhotoView rootView;

  @NonNull
  public final PhotoView ivPager;

  private PickerPickerItemPagerBinding(@NonNull PhotoView rootView, @NonNull PhotoView ivPager) {
    this.rootView = rootView;
    this.ivPager = ivPager;
  }

  @Override
  @NonNull
  public PhotoView getRoot() {
    return rootView;
  }

  @NonNull
  public static PickerPickerItemPagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PickerPickerItemPagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.__picker_picker_item_pager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PickerPickerItemPagerBinding bind(@NonNull View rootView) {
    // The layout has no children to look up, so the only failure check left is a null root. It
    // throws a NullPointerException that names the parameter.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the supplied view is not a PhotoView.
    PhotoView ivPager = (PhotoView) rootView;

    return new PickerPickerItemPagerBinding((PhotoView) rootView, ivPager);
  }
}
