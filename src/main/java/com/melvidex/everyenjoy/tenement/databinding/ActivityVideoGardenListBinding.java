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
 * A view binding class for the layout resource {@code activity_video_garden_list.xml}.
 */
public final class ActivityVideoGardenListBinding implements ViewBinding {
  /**
   * Holds the exact view given to bind; getRoot returns it unchanged.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView activityVideoGardenListContent;

  private ActivityVideoGardenListBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView activityVideoGardenListContent) {
    this.rootView = rootView;
    this.activityVideoGardenListContent = activityVideoGardenListContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates {@code R.layout.activity_video_garden_list} without a parent.
   */
  @NonNull
  public static ActivityVideoGardenListBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater drops the layout_ attributes on the root, so its size comes
    // from whatever it is later added to.
    return inflate(inflater, null, false);
  }

  /**
   * Inflates {@code R.layout.activity_video_garden_list} and adds the root to {@code parent}
   * if {@code attachToParent} is {@code true}.
   */
  @NonNull
  public static ActivityVideoGardenListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_video_garden_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds the provided {@code rootView} to the fields declared by the layout.
   * @param rootView The root view object to bind fields.
   * @return The binding object for the {@code activity_video_garden_list} layout.
   * @throws NullPointerException naming the first required view that is missing.
   */
  @SuppressLint("ResourceType")
  @NonNull
  public static ActivityVideoGardenListBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.activity_video_garden_list_content;
      // findViewById also checks rootView itself, so the id may be on the root or on any
      // descendant.
      RecyclerView activityVideoGardenListContent = rootView.findViewById(id);
      if (activityVideoGardenListContent == null) {
        break missingId;
      }

      return new ActivityVideoGardenListBinding((LinearLayout) rootView,
          activityVideoGardenListContent);
    }
    // id still holds the value set just before the break, here the list id; an id unknown to the
    // resources makes getResourceName throw instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
