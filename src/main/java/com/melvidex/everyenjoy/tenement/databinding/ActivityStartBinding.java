/*
 * Ties the activity_start layout to its LinearLayout root and one ImageView, activity_start_image.
 * Both inflate overloads end in bind, which returns a binding only when that image view is present
 * under the root.
 */
package com.melvidex.everyenjoy.tenement.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melvidex.everyenjoy.tenement.R;

public final class ActivityStartBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView activityStartImage;

  private ActivityStartBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView activityStartImage) {
    this.rootView = rootView;
    this.activityStartImage = activityStartImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the root itself is returned. A true attachToParent with
    // a null parent throws NullPointerException below.
    View root = inflater.inflate(R.layout.activity_start, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStartBinding bind(@NonNull View rootView) {
    // Looks up the required view; if it is missing, it is reported by name.
    int id;
    missingId: {
      id = R.id.activity_start_image;
      ImageView activityStartImage = rootView.findViewById(id);
      if (activityStartImage == null) {
        break missingId;
      }

      // The root passed in must be a LinearLayout, or the cast throws ClassCastException.
      return new ActivityStartBinding((LinearLayout) rootView, activityStartImage);
    }
    // Only activity_start_image can be missing here, so the message always names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
