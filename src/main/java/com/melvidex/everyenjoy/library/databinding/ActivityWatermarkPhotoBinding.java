/*
 * Binds the watermark photo screen: a ConstraintLayout root holding a CameraView, a logo image, an
 * included menu layout and six text views. inflate builds the tree from activity_watermark_photo
 * and passes it to bind. bind looks up each child by id in a fixed order and wraps the included
 * menu in its own ViewCameraMenuBinding before building the instance. The first id not found ends
 * the lookups and is reported by name in a NullPointerException, so a caller gets either a fully
 * filled binding or an exception, never a partial one.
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
import com.otaliastudios.cameraview.CameraView;

public final class ActivityWatermarkPhotoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CameraView camera;

  @NonNull
  public final AppCompatImageView ivLogo;

  /**
   * Nested binding for the included menu layout, created by ViewCameraMenuBinding.bind on the view
   * found under layout_menu.
   */
  @NonNull
  public final ViewCameraMenuBinding layoutMenu;

  @NonNull
  public final AppCompatTextView tvAddress;

  @NonNull
  public final AppCompatTextView tvCountDown;

  @NonNull
  public final AppCompatTextView tvLatlng;

  @NonNull
  public final AppCompatTextView tvMsg;

  @NonNull
  public final AppCompatTextView tvStaff;

  @NonNull
  public final AppCompatTextView tvWeather;

  private ActivityWatermarkPhotoBinding(@NonNull ConstraintLayout rootView,
      @NonNull CameraView camera, @NonNull AppCompatImageView ivLogo,
      @NonNull ViewCameraMenuBinding layoutMenu, @NonNull AppCompatTextView tvAddress,
      @NonNull AppCompatTextView tvCountDown, @NonNull AppCompatTextView tvLatlng,
      @NonNull AppCompatTextView tvMsg, @NonNull AppCompatTextView tvStaff,
      @NonNull AppCompatTextView tvWeather) {
    this.rootView = rootView;
    this.camera = camera;
    this.ivLogo = ivLogo;
    this.layoutMenu = layoutMenu;
    this.tvAddress = tvAddress;
    this.tvCountDown = tvCountDown;
    this.tvLatlng = tvLatlng;
    this.tvMsg = tvMsg;
    this.tvStaff = tvStaff;
    this.tvWeather = tvWeather;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWatermarkPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWatermarkPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so its layout params apply, but attachment is left false; the view is
    // added below only when asked, and that step needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_watermark_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWatermarkPhotoBinding bind(@NonNull View rootView) {
    // Leaving the block early reports the id of the view that was not found.
    int id;
    missingId: {
      // Each id is stored before its lookup so that, after a break, id still names the view that
      // was missing.
      id = R.id.camera;
      CameraView camera = rootView.findViewById(id);
      if (camera == null) {
        break missingId;
      }

      id = R.id.iv_logo;
      AppCompatImageView ivLogo = rootView.findViewById(id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.layout_menu;
      View layoutMenu = rootView.findViewById(id);
      if (layoutMenu == null) {
        break missingId;
      }
      // Runs only once layout_menu is found; any exception thrown by the nested bind propagates
      // before the remaining ids are checked.
      ViewCameraMenuBinding binding_layoutMenu = ViewCameraMenuBinding.bind(layoutMenu);

      id = R.id.tv_address;
      AppCompatTextView tvAddress = rootView.findViewById(id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tv_count_down;
      AppCompatTextView tvCountDown = rootView.findViewById(id);
      if (tvCountDown == null) {
        break missingId;
      }

      id = R.id.tv_latlng;
      AppCompatTextView tvLatlng = rootView.findViewById(id);
      if (tvLatlng == null) {
        break missingId;
      }

      id = R.id.tv_msg;
      AppCompatTextView tvMsg = rootView.findViewById(id);
      if (tvMsg == null) {
        break missingId;
      }

      id = R.id.tv_staff;
      AppCompatTextView tvStaff = rootView.findViewById(id);
      if (tvStaff == null) {
        break missingId;
      }

      id = R.id.tv_weather;
      AppCompatTextView tvWeather = rootView.findViewById(id);
      if (tvWeather == null) {
        break missingId;
      }

      // The root cast assumes the layout's top view is a ConstraintLayout; any other type throws
      // ClassCastException here, after all lookups have succeeded.
      return new ActivityWatermarkPhotoBinding((ConstraintLayout) rootView, camera, ivLogo,
          binding_layoutMenu, tvAddress, tvCountDown, tvLatlng, tvMsg, tvStaff, tvWeather);
    }
    // getResourceName turns the numeric id into a readable name of the form package:id/entry, for
    // example one ending in id/tv_msg when that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
