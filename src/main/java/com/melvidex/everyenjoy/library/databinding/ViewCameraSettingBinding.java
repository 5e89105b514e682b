/*
 * Binds the view_camera_setting layout (a ConstraintLayout root holding one image view and two
 * text views) into final fields. The inflate overloads inflate the layout without attaching it,
 * optionally add it to the parent, then hand the root to bind. Bind resolves each child id in
 * order and throws, naming the first one missing.
 */
package com.melvidex.everyenjoy.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.melvidex.everyenjoy.library.R;

public final class ViewCameraSettingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivFlash;

  @NonNull
  public final AppCompatTextView tvDelay;

  @NonNull
  public final AppCompatTextView tvReLocation;

  private ViewCameraSettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivFlash, @NonNull AppCompatTextView tvDelay,
      @NonNull AppCompatTextView tvReLocation) {
    this.rootView = rootView;
    this.ivFlash = ivFlash;
    this.tvDelay = tvDelay;
    this.tvReLocation = tvReLocation;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCameraSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent with no attachment, so the returned root is not yet in any
    // view hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCameraSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the inflater only borrows the parent's layout params. A true
    // attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.view_camera_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCameraSettingBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out with id left at that view's id. Falling through to the
    // constructor means all three views were found.
    missingId: {
      id = R.id.iv_flash;
      AppCompatImageView ivFlash = (AppCompatImageView) rootView.findViewById(id);
      if (ivFlash == null) {
        break missingId;
      }

      id = R.id.tv_delay;
      AppCompatTextView tvDelay = (AppCompatTextView) rootView.findViewById(id);
      if (tvDelay == null) {
        break missingId;
      }

      id = R.id.tv_reLocation;
      AppCompatTextView tvReLocation = (AppCompatTextView) rootView.findViewById(id);
      if (tvReLocation == null) {
        break missingId;
      }

      return new ViewCameraSettingBinding((ConstraintLayout) rootView, ivFlash, tvDelay,
          tvReLocation);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
