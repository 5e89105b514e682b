/*
 * Binds the activity_device_detail layout, whose LinearLayout root must contain a WebView. inflate
 * loads the layout and hands the root to bind, which finds the WebView by id. If the WebView is
 * absent, bind throws NullPointerException with the id's resource name.
 */
package com.melvidex.everyenjoy.tenement.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melvidex.everyenjoy.tenement.R;

public final class ActivityDeviceDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final WebView activityDeviceDetailWeb;

  private ActivityDeviceDetailBinding(@NonNull LinearLayout rootView,
      @NonNull WebView activityDeviceDetailWeb) {
    this.rootView = rootView;
    this.activityDeviceDetailWeb = activityDeviceDetailWeb;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeviceDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeviceDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_device_detail, parent, false);
    // attachToParent true with a null parent throws NullPointerException at addView; inflate
    // itself is told not to attach.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeviceDetailBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // This is the only required child, so a failure here always reports
      // activity_device_detail_web.
      id = R.id.activity_device_detail_web;
      WebView activityDeviceDetailWeb = rootView.findViewById(id);
      if (activityDeviceDetailWeb == null) {
        break missingId;
      }

      // The root is cast only after the WebView is found; a root that is not a LinearLayout throws
      // ClassCastException instead.
      return new ActivityDeviceDetailBinding((LinearLayout) rootView, activityDeviceDetailWeb);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
