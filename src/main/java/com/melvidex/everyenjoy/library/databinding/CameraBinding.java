/*
 * Binds the camera screen layout: a RelativeLayout root holding a toolbar with its title, a
 * right-hand text and image, back and menu containers, the ivCallCurrentPlot image and the
 * fl_zxing_container FrameLayout. inflate builds the tree from R.layout.camera and hands it to
 * bind, which resolves the eight children by id in a fixed order before constructing the instance.
 * A lookup that returns null ends the search, and the missing id is reported by name.
 */
package com.melvidex.everyenjoy.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.melvidex.everyenjoy.library.R;

public final class CameraBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout flZxingContainer;

  @NonNull
  public final ImageView ivCallCurrentPlot;

  @NonNull
  public final ImageView ivRight;

  @NonNull
  public final RelativeLayout layoutBack;

  @NonNull
  public final RelativeLayout layoutMenu;

  @NonNull
  public final Toolbar myToolbar;

  @NonNull
  public final TextView toolbarTitle;

  @NonNull
  public final TextView tvRight;

  private CameraBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout flZxingContainer, @NonNull ImageView ivCallCurrentPlot,
      @NonNull ImageView ivRight, @NonNull RelativeLayout layoutBack,
      @NonNull RelativeLayout layoutMenu, @NonNull Toolbar myToolbar,
      @NonNull TextView toolbarTitle, @NonNull TextView tvRight) {
    this.rootView = rootView;
    this.flZxingContainer = flZxingContainer;
    this.ivCallCurrentPlot = ivCallCurrentPlot;
    this.ivRight = ivRight;
    this.layoutBack = layoutBack;
    this.layoutMenu = layoutMenu;
    this.myToolbar = myToolbar;
    this.toolbarTitle = toolbarTitle;
    this.tvRight = tvRight;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CameraBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent, so the root gets no parent layout params and is never
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; attachment happens only through addView below, which fails on a
    // null parent.
    View root = inflater.inflate(R.layout.camera, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CameraBinding bind(@NonNull View rootView) {
    // Leaving the block early reports the id of the view that was not found.
    int id;
    missingId: {
      // The ids mix snake_case and camelCase names; each must match the layout exactly, and the
      // first mismatch in this order is the one reported.
      id = R.id.fl_zxing_container;
      FrameLayout flZxingContainer = rootView.findViewById(id);
      if (flZxingContainer == null) {
        break missingId;
      }

      id = R.id.ivCallCurrentPlot;
      ImageView ivCallCurrentPlot = rootView.findViewById(id);
      if (ivCallCurrentPlot == null) {
        break missingId;
      }

      id = R.id.ivRight;
      ImageView ivRight = rootView.findViewById(id);
      if (ivRight == null) {
        break missingId;
      }

      id = R.id.layoutBack;
      RelativeLayout layoutBack = rootView.findViewById(id);
      if (layoutBack == null) {
        break missingId;
      }

      id = R.id.layoutMenu;
      RelativeLayout layoutMenu = rootView.findViewById(id);
      if (layoutMenu == null) {
        break missingId;
      }

      id = R.id.my_toolbar;
      Toolbar myToolbar = rootView.findViewById(id);
      if (myToolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_title;
      TextView toolbarTitle = rootView.findViewById(id);
      if (toolbarTitle == null) {
        break missingId;
      }

      id = R.id.tvRight;
      TextView tvRight = rootView.findViewById(id);
      if (tvRight == null) {
        break missingId;
      }

      // Success path: every lookup returned non-null, and the root must be a RelativeLayout or the
      // cast throws ClassCastException.
      return new CameraBinding((RelativeLayout) rootView, flZxingContainer, ivCallCurrentPlot,
          ivRight, layoutBack, layoutMenu, myToolbar, toolbarTitle, tvRight);
    }
    // For example, if my_toolbar is missing but every earlier view exists, id holds
    // R.id.my_toolbar and the message ends with its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
