/*
 * Binds the activity_avatar_browse layout, whose LinearLayout root holds a single PhotoView.
 * inflate builds the tree and bind returns a binding once that view is found. If it is missing,
 * bind throws with its resource name.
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

public final class ActivityAvatarBrowseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Non-null whenever a binding exists, because bind constructs one only after this lookup
   * succeeds.
   */
  @NonNull
  public final PhotoView activityAvatarBrowseView;

  private ActivityAvatarBrowseBinding(@NonNull LinearLayout rootView,
      @NonNull PhotoView activityAvatarBrowseView) {
    this.rootView = rootView;
    this.activityAvatarBrowseView = activityAvatarBrowseView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAvatarBrowseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAvatarBrowseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false means the returned view is the layout's root, not the parent, which bind
    // relies on.
    View root = inflater.inflate(R.layout.activity_avatar_browse, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAvatarBrowseBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.activity_avatar_browse_view;
      // The cast throws ClassCastException if the view with this id is not a PhotoView.
      PhotoView activityAvatarBrowseView = (PhotoView) rootView.findViewById(id);
      if (activityAvatarBrowseView == null) {
        break missingId;
      }

      return new ActivityAvatarBrowseBinding((LinearLayout) rootView, activityAvatarBrowseView);
    }
    // id can only be activity_avatar_browse_view at this point.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
