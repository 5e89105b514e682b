package com.melvidex.everyenjoy.tenement.databinding;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melvidex.everyenjoy.tenement.R;
import com.melvidex.everyenjoy.tenement.widget.video.MyVideoStd;

/**
 * A view binding class for the layout resource {@code activity_video.xml}.
 */
public final class ActivityVideoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MyVideoStd activityVideoPlayer;

  /**
   * Private, so bind is the only way to build one, and bind calls it only after the lookup
   * returned a non-null view.
   */
  private ActivityVideoBinding(@NonNull LinearLayout rootView,
      @NonNull MyVideoStd activityVideoPlayer) {
    this.rootView = rootView;
    this.activityVideoPlayer = activityVideoPlayer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates {@code R.layout.activity_video} without a parent.
   */
  @NonNull
  public static ActivityVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates {@code R.layout.activity_video} and adds the root to {@code parent}
   * if {@code attachToParent} is {@code true}.
   */
  @NonNull
  public static ActivityVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while not attaching lets the parent supply layout params for the root, and
    // root stays the inflated view rather than the parent.
    View root = inflater.inflate(R.layout.activity_video, parent, false);
    if (attachToParent) {
      // With attachToParent true, parent must be non-null or this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds the provided {@code rootView} to the fields declared by the layout.
   * @param rootView The root view object to bind fields.
   * @return The binding object for the {@code activity_video} layout.
   * @throws NullPointerException naming the first required view that is missing.
   */
  @SuppressLint("ResourceType")
  @NonNull
  public static ActivityVideoBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.activity_video_player;
      MyVideoStd activityVideoPlayer = rootView.findViewById(id);
      if (activityVideoPlayer == null) {
        break missingId;
      }

      // The cast runs only after the lookup succeeds, so a missing view is reported before a root
      // that is not a LinearLayout (ClassCastException).
      return new ActivityVideoBinding((LinearLayout) rootView, activityVideoPlayer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
