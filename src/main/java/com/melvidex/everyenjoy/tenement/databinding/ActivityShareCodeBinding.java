/*
 * Holds the two views of the activity_share_code layout, an ImageView and a Button, along with the
 * LinearLayout root. inflate creates the tree from that layout and passes its root to bind. bind
 * resolves the image first and the button second and builds the holder only if both exist;
 * otherwise it throws with the name of the first missing id.
 */
package com.melvidex.everyenjoy.tenement.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melvidex.everyenjoy.tenement.R;

public final class ActivityShareCodeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView activityShareCodeImage;

  @NonNull
  public final Button activityShareCodeShare;

  private ActivityShareCodeBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView activityShareCodeImage, @NonNull Button activityShareCodeShare) {
    this.rootView = rootView;
    this.activityShareCodeImage = activityShareCodeImage;
    this.activityShareCodeShare = activityShareCodeShare;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityShareCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShareCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the layout root is returned for bind to cast; with true, the
    // parent would come back instead.
    View root = inflater.inflate(R.layout.activity_share_code, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityShareCodeBinding bind(@NonNull View rootView) {
    // Look up each required view in turn; leave the block with its id as soon as one is missing.
    int id;
    // If the image is found but the button is not, id holds R.id.activity_share_code_share at the
    // break, so that name appears in the message.
    missingId: {
      id = R.id.activity_share_code_image;
      ImageView activityShareCodeImage = rootView.findViewById(id);
      if (activityShareCodeImage == null) {
        break missingId;
      }

      id = R.id.activity_share_code_share;
      Button activityShareCodeShare = rootView.findViewById(id);
      if (activityShareCodeShare == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a LinearLayout.
      return new ActivityShareCodeBinding((LinearLayout) rootView, activityShareCodeImage,
          activityShareCodeShare);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
