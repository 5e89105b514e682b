/*
 * Gives typed access to the item_team_detail_image layout, whose LinearLayout root also serves as
 * the itemTeamDetailImageParent field, plus the image view inside it. bind fills both fields from
 * the view tree, and the inflate overloads create the layout before calling bind.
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

public final class ItemTeamDetailImageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Refers to the same object as rootView, because bind takes it from the root itself rather than
   * looking it up by id.
   */
  @NonNull
  public final LinearLayout itemTeamDetailImageParent;

  @NonNull
  public final ImageView itemTeamDetailImageView;

  private ItemTeamDetailImageBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout itemTeamDetailImageParent,
      @NonNull ImageView itemTeamDetailImageView) {
    this.rootView = rootView;
    this.itemTeamDetailImageParent = itemTeamDetailImageParent;
    this.itemTeamDetailImageView = itemTeamDetailImageView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTeamDetailImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTeamDetailImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach false gives the root layout params from that parent while
    // still returning the item root to bind.
    View root = inflater.inflate(R.layout.item_team_detail_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTeamDetailImageBinding bind(@NonNull View rootView) {
    // Every view is required; the first missing id is reported.
    int id;
    missingId: {
      // Cast without a lookup, so a root that is not a LinearLayout throws ClassCastException
      // here, before the image lookup, instead of the missing-view exception.
      LinearLayout itemTeamDetailImageParent = (LinearLayout) rootView;

      // The image view is the only looked-up view, so when the block is left by a break, id always
      // holds this id.
      id = R.id.item_team_detail_image_view;
      ImageView itemTeamDetailImageView = rootView.findViewById(id);
      if (itemTeamDetailImageView == null) {
        break missingId;
      }

      return new ItemTeamDetailImageBinding((LinearLayout) rootView, itemTeamDetailImageParent,
          itemTeamDetailImageView);
    }
    // getResourceName converts that id into its full resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
