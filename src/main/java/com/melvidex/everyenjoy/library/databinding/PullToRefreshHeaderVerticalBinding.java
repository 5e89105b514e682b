/*
 * Binds the vertical pull-to-refresh header, a layout with ten required views inflated straight
 * into a caller-given parent. inflate needs a non-null parent: it attaches the layout content to
 * that parent and then binds the parent itself. getRoot() therefore returns the caller's
 * ViewGroup, not a view from this layout. bind looks up the three inner frames, a middle
 * LinearLayout, background GIF and image views, the arrow image, the progress bar and two text
 * views, in that fixed order. The first missing id ends the search and is reported by name.
 */
package com.melvidex.everyenjoy.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.melvidex.everyenjoy.library.R;

public final class PullToRefreshHeaderVerticalBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final FrameLayout flInner;

  @NonNull
  public final FrameLayout flInnerCustom;

  @NonNull
  public final FrameLayout flInnerLeft;

  @NonNull
  public final LinearLayout llInnerMiddle;

  @NonNull
  public final ImageView pullToRefreshBgGif;

  @NonNull
  public final ImageView pullToRefreshBgImage;

  @NonNull
  public final ImageView pullToRefreshImage;

  @NonNull
  public final ProgressBar pullToRefreshProgress;

  @NonNull
  public final TextView pullToRefreshSubText;

  @NonNull
  public final TextView pullToRefreshText;

  private PullToRefreshHeaderVerticalBinding(@NonNull View rootView, @NonNull FrameLayout flInner,
      @NonNull FrameLayout flInnerCustom, @NonNull FrameLayout flInnerLeft,
      @NonNull LinearLayout llInnerMiddle, @NonNull ImageView pullToRefreshBgGif,
      @NonNull ImageView pullToRefreshBgImage, @NonNull ImageView pullToRefreshImage,
      @NonNull ProgressBar pullToRefreshProgress, @NonNull TextView pullToRefreshSubText,
      @NonNull TextView pullToRefreshText) {
    this.rootView = rootView;
    this.flInner = flInner;
    this.flInnerCustom = flInnerCustom;
    this.flInnerLeft = flInnerLeft;
    this.llInnerMiddle = llInnerMiddle;
    this.pullToRefreshBgGif = pullToRefreshBgGif;
    this.pullToRefreshBgImage = pullToRefreshBgImage;
    this.pullToRefreshImage = pullToRefreshImage;
    this.pullToRefreshProgress = pullToRefreshProgress;
    this.pullToRefreshSubText = pullToRefreshSubText;
    this.pullToRefreshText = pullToRefreshText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static PullToRefreshHeaderVerticalBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent is rejected before inflating, because the layout has no root of its own to
    // return.
    if (parent == null) {
      throw new NullPointerException("parent");
    }

    // Passing the parent to the two-argument inflate attaches the layout's views to it right away,
    // so no addView call is needed.
    inflater.inflate(R.layout.pull_to_refresh_header_vertical, parent);
    // Binding the parent means the lookups search the parent's whole subtree, not only the views
    // just inflated.
    return bind(parent);
  }

  @NonNull
  public static PullToRefreshHeaderVerticalBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    // Every lookup below sets id first, so when one fails and breaks out, the error path reports
    // exactly that id.
    missingId: {
      id = R.id.fl_inner;
      FrameLayout flInner = rootView.findViewById(id);
      if (flInner == null) {
        break missingId;
      }

      // fl_inner_custom and fl_inner_left are separate ids from fl_inner. All three frames must be
      // present, even if a caller only uses one.
      id = R.id.fl_inner_custom;
      FrameLayout flInnerCustom = rootView.findViewById(id);
      if (flInnerCustom == null) {
        break missingId;
      }

      id = R.id.fl_inner_left;
      FrameLayout flInnerLeft = rootView.findViewById(id);
      if (flInnerLeft == null) {
        break missingId;
      }

      id = R.id.ll_inner_middle;
      LinearLayout llInnerMiddle = rootView.findViewById(id);
      if (llInnerMiddle == null) {
        break missingId;
      }

      // The background GIF and background image are two distinct ImageViews, and each is required
      // on its own.
      id = R.id.pull_to_refresh_bg_gif;
      ImageView pullToRefreshBgGif = rootView.findViewById(id);
      if (pullToRefreshBgGif == null) {
        break missingId;
      }

      id = R.id.pull_to_refresh_bg_image;
      ImageView pullToRefreshBgImage = rootView.findViewById(id);
      if (pullToRefreshBgImage == null) {
        break missingId;
      }

      id = R.id.pull_to_refresh_image;
      ImageView pullToRefreshImage = rootView.findViewById(id);
      if (pullToRefreshImage == null) {
        break missingId;
      }

      id = R.id.pull_to_refresh_progress;
      ProgressBar pullToRefreshProgress = rootView.findViewById(id);
      if (pullToRefreshProgress == null) {
        break missingId;
      }

      // The sub text is checked before the main text, so if both are missing the error names
      // pull_to_refresh_sub_text.
      id = R.id.pull_to_refresh_sub_text;
      TextView pullToRefreshSubText = rootView.findViewById(id);
      if (pullToRefreshSubText == null) {
        break missingId;
      }

      id = R.id.pull_to_refresh_text;
      TextView pullToRefreshText = rootView.findViewById(id);
      if (pullToRefreshText == null) {
        break missingId;
      }

      // The root is kept as a plain View without a cast, so any parent type works as long as all
      // ten ids are found beneath it.
      return new PullToRefreshHeaderVerticalBinding(rootView, flInner, flInnerCustom, flInnerLeft,
          llInnerMiddle, pullToRefreshBgGif, pullToRefreshBgImage, pullToRefreshImage,
          pullToRefreshProgress, pullToRefreshSubText, pullToRefreshText);
    }
    // The message joins the fixed prefix with the resource name of the id that failed the lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
