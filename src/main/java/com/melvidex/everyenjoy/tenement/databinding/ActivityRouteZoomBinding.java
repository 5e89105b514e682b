/*
 * Binds activity_route_zoom, whose LinearLayout root holds a single PhotoView from the chrisbanes
 * PhotoView library. inflate builds the view tree and passes it to bind. bind returns a binding
 * only if the PhotoView is found by ID, and otherwise throws a NullPointerException naming that
 * ID.
 */
package com.melvidex.everyenjoy.tenement.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melvidex.everyenjoy.tenement.R;
import com.github.chrisbanes.photoview.PhotoView;

public final class ActivityRouteZoomBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final PhotoView activityRouteZoomPhoto;

  private ActivityRouteZoomBinding(@NonNull LinearLayout rootView,
      @NonNull PhotoView activityRouteZoomPhoto) {
    this.rootView = rootView;
    this.activityRouteZoomPhoto = activityRouteZoomPhoto;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRouteZoomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRouteZoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed for layout params only; attaching is done by hand below. A null parent with
    // attachToParent true throws a NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_route_zoom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRouteZoomBinding bind(@NonNull View rootView) {
    // On a missing view, records its ID and breaks out of the block to throw.
    int id;
    missingId: {
      PhotoView activityRouteZoomPhoto = rootView.findViewById(R.id.activity_route_zoom_photo);
      if (activityRouteZoomPhoto == null) {
        id = R.id.activity_route_zoom_photo;
        break missingId;
      }
      // The root must be a LinearLayout, or this cast throws a ClassCastException after the
      // PhotoView lookup has already succeeded.
      return new ActivityRouteZoomBinding((LinearLayout) rootView, activityRouteZoomPhoto);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
