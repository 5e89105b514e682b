/*
 * Binds the activity_follow_photos layout, a LinearLayout root with one RecyclerView, to a typed
 * field. Inflating passes the root through bind, which throws a NullPointerException with the
 * list's resource name if the list is absent, so a returned binding has its list set.
 */
package com.melvidex.everyenjoy.tenement.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.melvidex.everyenjoy.tenement.R;

public final class ActivityFollowPhotosBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView activityFollowPhotos;

  private ActivityFollowPhotosBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView activityFollowPhotos) {
    this.rootView = rootView;
    this.activityFollowPhotos = activityFollowPhotos;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFollowPhotosBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFollowPhotosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // R.layout.activity_follow_photos names the layout file, while the lookup below uses
    // R.id.activity_follow_photos, a separate resource of the id type with its own integer value.
    View root = inflater.inflate(R.layout.activity_follow_photos, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent, otherwise NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFollowPhotosBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be named in the exception.
    int id;
    // A break here can only come from the one lookup, so the message names the RecyclerView's ID.
    missingId: {
      id = R.id.activity_follow_photos;
      RecyclerView activityFollowPhotos = rootView.findViewById(id);
      if (activityFollowPhotos == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a LinearLayout.
      return new ActivityFollowPhotosBinding((LinearLayout) rootView, activityFollowPhotos);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
