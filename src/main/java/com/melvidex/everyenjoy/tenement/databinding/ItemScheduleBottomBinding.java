/*
 * Binds the item_schedule_bottom layout, whose root is kept as a plain View with no child
 * references.
 */
package com.melvidex.everyenjoy.tenement.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melvidex.everyenjoy.tenement.R;

public final class ItemScheduleBottomBinding implements ViewBinding {
  /**
   * Any view class the layout uses as its root fits here, since no cast is applied anywhere in
   * this class.
   */
  @NonNull
  private final View rootView;

  private ItemScheduleBottomBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemScheduleBottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemScheduleBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_schedule_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemScheduleBottomBinding bind(@NonNull View rootView) {
    // This is the only validation in bind. With no child lookups or cast, nothing else would stop
    // a null root from reaching the constructor.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ItemScheduleBottomBinding(rootView);
  }
}
