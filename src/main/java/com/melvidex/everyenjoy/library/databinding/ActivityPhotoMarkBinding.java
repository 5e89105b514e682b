/*
 * Wraps the activity_photo_mark layout around a PhotoView from the PhotoView library. inflate
 * builds the views and may add them to a parent, then bind finds the PhotoView by id and returns a
 * holder with final fields, throwing an exception naming the id if it is absent.
 */
package com.melvidex.everyenjoy.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melvidex.everyenjoy.library.R;
import com.github.chrisbanes.photoview.PhotoView;

public final class ActivityPhotoMarkBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Looked up by id anywhere below the root, not only among its direct children.
   */
  @NonNull
  public final PhotoView activityPhotoMarkPhoto;

  private ActivityPhotoMarkBinding(@NonNull LinearLayout rootView,
      @NonNull PhotoView activityPhotoMarkPhoto) {
    this.rootView = rootView;
    this.activityPhotoMarkPhoto = activityPhotoMarkPhoto;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPhotoMarkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPhotoMarkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach; with attachToParent true the parent must be non-null or
    // addView throws.
    View root = inflater.inflate(R.layout.activity_photo_mark, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPhotoMarkBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block and is reported by its resource name.
    int id;
    missingId: {
      id = R.id.activity_photo_mark_photo;
      PhotoView activityPhotoMarkPhoto = rootView.findViewById(id);
      if (activityPhotoMarkPhoto == null) {
        break missingId;
      }

      // Runs only after the PhotoView lookup succeeded; the root view has to be a LinearLayout for
      // the cast.
      return new ActivityPhotoMarkBinding((LinearLayout) rootView, activityPhotoMarkPhoto);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException with the missing view's resource name appended to the
    // message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
