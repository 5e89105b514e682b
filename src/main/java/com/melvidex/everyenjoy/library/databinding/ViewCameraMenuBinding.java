/*
 * Binds the six required child views of the view_camera_menu layout (a ConstraintLayout root
 * holding four image views and two text views) into final fields. Both inflate overloads end in
 * bind, which looks up each child by id in a fixed order. It either builds the binding or throws,
 * naming the first id it could not find.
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

public final class ViewCameraMenuBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final AppCompatImageView ivSetting;

  @NonNull
  public final AppCompatImageView ivShot;

  @NonNull
  public final AppCompatImageView ivSwitch;

  @NonNull
  public final AppCompatTextView tvGps;

  @NonNull
  public final AppCompatTextView tvType;

  private ViewCameraMenuBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivBack, @NonNull AppCompatImageView ivSetting,
      @NonNull AppCompatImageView ivShot, @NonNull AppCompatImageView ivSwitch,
      @NonNull AppCompatTextView tvGps, @NonNull AppCompatTextView tvType) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivSetting = ivSetting;
    this.ivShot = ivShot;
    this.ivSwitch = ivSwitch;
    this.tvGps = tvGps;
    this.tvType = tvType;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCameraMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent layout params and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCameraMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout params from it, and attachment is done by
    // hand below. Parent must therefore be non-null whenever attachToParent is true, or addView
    // throws.
    View root = inflater.inflate(R.layout.view_camera_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCameraMenuBinding bind(@NonNull View rootView) {
    // Holds the id tried last, so after a break it names the view that was not found.
    int id;
    missingId: {
      id = R.id.iv_back;
      AppCompatImageView ivBack = (AppCompatImageView) rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_setting;
      AppCompatImageView ivSetting = (AppCompatImageView) rootView.findViewById(id);
      if (ivSetting == null) {
        break missingId;
      }

      id = R.id.iv_shot;
      AppCompatImageView ivShot = (AppCompatImageView) rootView.findViewById(id);
      if (ivShot == null) {
        break missingId;
      }

      id = R.id.iv_switch;
      AppCompatImageView ivSwitch = (AppCompatImageView) rootView.findViewById(id);
      if (ivSwitch == null) {
        break missingId;
      }

      id = R.id.tv_gps;
      AppCompatTextView tvGps = (AppCompatTextView) rootView.findViewById(id);
      if (tvGps == null) {
        break missingId;
      }

      id = R.id.tv_type;
      AppCompatTextView tvType = (AppCompatTextView) rootView.findViewById(id);
      if (tvType == null) {
        break missingId;
      }

      // Reached only when all six lookups succeed. The cast requires the inflated root itself to
      // be a ConstraintLayout, and each earlier cast requires the found view to be of the declared
      // widget type.
      return new ViewCameraMenuBinding((ConstraintLayout) rootView, ivBack, ivSetting, ivShot,
          ivSwitch, tvGps, tvType);
    }
    // For example, if iv_shot is absent, the block breaks with id still equal to R.id.iv_shot, and
    // the message carries that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
