/*
 * Gives typed access to the new_toolbar_transparent layout, whose root must be an androidx
 * Toolbar, through thirteen public final view fields. It has the same toolbar views as
 * NewToolbarBinding except the EditText toolbar_et_title, which gets no field here and is not
 * required by bind. Both inflate overloads create the view tree and pass it to bind. bind checks
 * twelve child ids in order and throws at the first one that is missing. newToolbarParent is the
 * root itself, not a looked-up child.
 */
package com.melvidex.everyenjoy.tenement.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.melvidex.everyenjoy.tenement.R;

public final class NewToolbarTransparentBinding implements ViewBinding {
  @NonNull
  private final Toolbar rootView;

  @NonNull
  public final View newToolbarBottomView;

  @NonNull
  public final ImageView newToolbarLeftImage;

  @NonNull
  public final RelativeLayout newToolbarLeftLayout;

  @NonNull
  public final AppCompatTextView newToolbarLeftText;

  @NonNull
  public final ImageView newToolbarMidImage;

  @NonNull
  public final Toolbar newToolbarParent;

  @NonNull
  public final ImageView newToolbarRightImage;

  @NonNull
  public final RelativeLayout newToolbarRightLayout;

  @NonNull
  public final AppCompatTextView newToolbarRightText;

  @NonNull
  public final TextView newToolbarTitle;

  @NonNull
  public final LinearLayout newToolbarTitleLayout;

  @NonNull
  public final ImageView titleCheck;

  @NonNull
  public final View toolbarRightPoint;

  private NewToolbarTransparentBinding(@NonNull Toolbar rootView,
      @NonNull View newToolbarBottomView, @NonNull ImageView newToolbarLeftImage,
      @NonNull RelativeLayout newToolbarLeftLayout, @NonNull AppCompatTextView newToolbarLeftText,
      @NonNull ImageView newToolbarMidImage, @NonNull Toolbar newToolbarParent,
      @NonNull ImageView newToolbarRightImage, @NonNull RelativeLayout newToolbarRightLayout,
      @NonNull AppCompatTextView newToolbarRightText, @NonNull TextView newToolbarTitle,
      @NonNull LinearLayout newToolbarTitleLayout, @NonNull ImageView titleCheck,
      @NonNull View toolbarRightPoint) {
    this.rootView = rootView;
    this.newToolbarBottomView = newToolbarBottomView;
    this.newToolbarLeftImage = newToolbarLeftImage;
    this.newToolbarLeftLayout = newToolbarLeftLayout;
    this.newToolbarLeftText = newToolbarLeftText;
    this.newToolbarMidImage = newToolbarMidImage;
    this.newToolbarParent = newToolbarParent;
    this.newToolbarRightImage = newToolbarRightImage;
    this.newToolbarRightLayout = newToolbarRightLayout;
    this.newToolbarRightText = newToolbarRightText;
    this.newToolbarTitle = newToolbarTitle;
    this.newToolbarTitleLayout = newToolbarTitleLayout;
    this.titleCheck = titleCheck;
    this.toolbarRightPoint = toolbarRightPoint;
  }

  @Override
  @NonNull
  public Toolbar getRoot() {
    return rootView;
  }

  @NonNull
  public static NewToolbarTransparentBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root gets no layout params from a parent and is left detached for the
    // caller to add.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewToolbarTransparentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving the parent while keeping attach false lets it supply the root's layout params. The
    // optional addView does the attaching, and attachToParent true with a null parent throws
    // NullPointerException there.
    View root = inflater.inflate(R.layout.new_toolbar_transparent, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewToolbarTransparentBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // A null from any lookup breaks to the throw below this block, with id still holding the
    // failing id. Reaching the return means all twelve ids were found.
    missingId: {
      id = R.id.new_toolbar_bottom_view;
      // findViewById includes the root and returns the first match, so if an id repeats in the
      // layout, only the first such view is bound.
      View newToolbarBottomView = rootView.findViewById(id);
      if (newToolbarBottomView == null) {
        break missingId;
      }

      id = R.id.new_toolbar_left_image;
      ImageView newToolbarLeftImage = rootView.findViewById(id);
      if (newToolbarLeftImage == null) {
        break missingId;
      }

      id = R.id.new_toolbar_left_layout;
      RelativeLayout newToolbarLeftLayout = rootView.findViewById(id);
      if (newToolbarLeftLayout == null) {
        break missingId;
      }

      id = R.id.new_toolbar_left_text;
      AppCompatTextView newToolbarLeftText = rootView.findViewById(id);
      if (newToolbarLeftText == null) {
        break missingId;
      }

      id = R.id.new_toolbar_mid_image;
      ImageView newToolbarMidImage = rootView.findViewById(id);
      if (newToolbarMidImage == null) {
        break missingId;
      }

      // A root that is not a Toolbar throws ClassCastException here, after the five left and
      // middle ids pass and before any right-side id is checked.
      Toolbar newToolbarParent = (Toolbar) rootView;

      id = R.id.new_toolbar_right_image;
      ImageView newToolbarRightImage = rootView.findViewById(id);
      if (newToolbarRightImage == null) {
        break missingId;
      }

      id = R.id.new_toolbar_right_layout;
      RelativeLayout newToolbarRightLayout = rootView.findViewById(id);
      if (newToolbarRightLayout == null) {
        break missingId;
      }

      id = R.id.new_toolbar_right_text;
      AppCompatTextView newToolbarRightText = rootView.findViewById(id);
      if (newToolbarRightText == null) {
        break missingId;
      }

      id = R.id.new_toolbar_title;
      TextView newToolbarTitle = rootView.findViewById(id);
      if (newToolbarTitle == null) {
        break missingId;
      }

      id = R.id.new_toolbar_title_layout;
      LinearLayout newToolbarTitleLayout = rootView.findViewById(id);
      if (newToolbarTitleLayout == null) {
        break missingId;
      }

      id = R.id.title_check;
      ImageView titleCheck = rootView.findViewById(id);
      if (titleCheck == null) {
        break missingId;
      }

      id = R.id.toolbar_right_point;
      View toolbarRightPoint = rootView.findViewById(id);
      if (toolbarRightPoint == null) {
        break missingId;
      }

      // The root appears twice in this call, as rootView and as newToolbarParent.
      return new NewToolbarTransparentBinding((Toolbar) rootView, newToolbarBottomView,
          newToolbarLeftImage, newToolbarLeftLayout, newToolbarLeftText, newToolbarMidImage,
          newToolbarParent, newToolbarRightImage, newToolbarRightLayout, newToolbarRightText,
          newToolbarTitle, newToolbarTitleLayout, titleCheck, toolbarRightPoint);
    }
    // The message names the failing id in the form package:id/entry, for example the
    // toolbar_right_point entry when that view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
