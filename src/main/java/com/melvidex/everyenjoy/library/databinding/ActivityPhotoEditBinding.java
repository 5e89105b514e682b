/*
 * Wraps the activity_photo_edit layout around one FrameLayout container. inflate creates the view
 * tree and optionally adds it to a parent before calling bind, which looks the container up by id
 * and builds the holder, or throws naming the id when the container is missing.
 */
package com.melvidex.everyenjoy.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melvidex.everyenjoy.library.R;

public final class ActivityPhotoEditBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout activityPhotoEditMain;

  private ActivityPhotoEditBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout activityPhotoEditMain) {
    this.rootView = rootView;
    this.activityPhotoEditMain = activityPhotoEditMain;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPhotoEditBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form equal to inflate(inflater, null, false): the result stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPhotoEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is kept out of the inflater call, so a null parent is fine unless attachToParent
    // is true.
    View root = inflater.inflate(R.layout.activity_photo_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPhotoEditBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block and is reported by its resource name.
    int id;
    missingId: {
      id = R.id.activity_photo_edit_main;
      FrameLayout activityPhotoEditMain = rootView.findViewById(id);
      if (activityPhotoEditMain == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new ActivityPhotoEditBinding((LinearLayout) rootView, activityPhotoEditMain);
    }
    // The exception message carries the resource name of the missing id rather than its raw
    // number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
