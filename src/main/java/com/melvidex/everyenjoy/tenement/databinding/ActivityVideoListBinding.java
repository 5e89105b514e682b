package com.melvidex.everyenjoy.tenement.databinding;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.melvidex.everyenjoy.tenement.R;

/**
 * A view binding class for the layout resource {@code activity_video_list.xml}.
 */
public final class ActivityVideoListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView activityVideoListContent;

  /**
   * Both views are non-null here; bind never reaches this call with a missing one.
   */
  private ActivityVideoListBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView activityVideoListContent) {
    this.rootView = rootView;
    this.activityVideoListContent = activityVideoListContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates {@code R.layout.activity_video_list} without a parent.
   */
  @NonNull
  public static ActivityVideoListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates {@code R.layout.activity_video_list} and adds the root to {@code parent}
   * if {@code attachToParent} is {@code true}.
   */
  @NonNull
  public static ActivityVideoListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_video_list, parent, false);
    // Attaching here, rather than through the inflater's own flag, keeps root pointing at the
    // inflated layout and not at parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds the provided {@code rootView} to the fields declared by the layout.
   * @param rootView The root view object to bind fields.
   * @return The binding object for the {@code activity_video_list} layout.
   * @throws NullPointerException naming the first required view that is missing.
   */
  @SuppressLint("ResourceType")
  @NonNull
  public static ActivityVideoListBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Any failed lookup breaks out of this block with id left at that lookup's value, which skips
    // the return.
    missingId: {
      id = R.id.activity_video_list_content;
      RecyclerView activityVideoListContent = rootView.findViewById(id);
      if (activityVideoListContent == null) {
        break missingId;
      }

      return new ActivityVideoListBinding((LinearLayout) rootView,
          activityVideoListContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the full resource name, of the form
    // package:id/activity_video_list_content.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
