/*
 * Binds the activity_cwkj_video_player layout: a RelativeLayout root holding three ImageViews, a
 * WebView, a TextView and a plain View. The inflate overloads feed the inflated root to bind,
 * which finds each child by id. bind throws NullPointerException naming the first child absent,
 * and otherwise passes them all to the private constructor. The root is exposed twice, through
 * getRoot and through the rlRoot field.
 */
package com.melvidex.everyenjoy.tenement.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melvidex.everyenjoy.tenement.R;

public final class ActivityCwkjVideoPlayerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView btnCutImg;

  @NonNull
  public final ImageView btnRecord;

  @NonNull
  public final ImageView newToolbarLeftImage;

  @NonNull
  public final WebView playerWebView;

  /**
   * Same object as rootView, not a separate child; bind fills it by casting the root rather than
   * by an id lookup.
   */
  @NonNull
  public final RelativeLayout rlRoot;

  @NonNull
  public final TextView tvStreamId;

  @NonNull
  public final View vMaskLayer;

  private ActivityCwkjVideoPlayerBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView btnCutImg, @NonNull ImageView btnRecord,
      @NonNull ImageView newToolbarLeftImage, @NonNull WebView playerWebView,
      @NonNull RelativeLayout rlRoot, @NonNull TextView tvStreamId, @NonNull View vMaskLayer) {
    this.rootView = rootView;
    this.btnCutImg = btnCutImg;
    this.btnRecord = btnRecord;
    this.newToolbarLeftImage = newToolbarLeftImage;
    this.playerWebView = playerWebView;
    this.rlRoot = rlRoot;
    this.tvStreamId = tvStreamId;
    this.vMaskLayer = vMaskLayer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCwkjVideoPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCwkjVideoPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_cwkj_video_player, parent, false);
    // A true attachToParent needs a non-null parent, or addView throws NullPointerException;
    // inflate itself is always told not to attach.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCwkjVideoPlayerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.btnCutImg;
      ImageView btnCutImg = rootView.findViewById(id);
      if (btnCutImg == null) {
        break missingId;
      }

      id = R.id.btnRecord;
      ImageView btnRecord = rootView.findViewById(id);
      if (btnRecord == null) {
        break missingId;
      }

      id = R.id.newToolbarLeftImage;
      ImageView newToolbarLeftImage = rootView.findViewById(id);
      if (newToolbarLeftImage == null) {
        break missingId;
      }

      id = R.id.playerWebView;
      WebView playerWebView = rootView.findViewById(id);
      if (playerWebView == null) {
        break missingId;
      }

      // No lookup and no null check: the root itself is cast. A root that is not a RelativeLayout
      // throws ClassCastException here, before tvStreamId and vMaskLayer are checked.
      RelativeLayout rlRoot = (RelativeLayout) rootView;

      id = R.id.tvStreamId;
      TextView tvStreamId = rootView.findViewById(id);
      if (tvStreamId == null) {
        break missingId;
      }

      id = R.id.vMaskLayer;
      // vMaskLayer is typed as plain View, so a view of any class with this id satisfies the
      // lookup.
      View vMaskLayer = rootView.findViewById(id);
      if (vMaskLayer == null) {
        break missingId;
      }

      // rootView is cast a second time for the root argument; both casts yield the same object, so
      // getRoot() and rlRoot are identical.
      return new ActivityCwkjVideoPlayerBinding((RelativeLayout) rootView, btnCutImg, btnRecord,
          newToolbarLeftImage, playerWebView, rlRoot, tvStreamId, vMaskLayer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
