/*
 * Gives typed access to the neighbor_photo_item layout: a RelativeLayout root and the ImageView
 * with id ivLocalPhoto, both held in final fields that the private constructor sets once. Both
 * inflate overloads build the view tree and then call bind, which can also wrap a view tree that
 * already exists.
 */
package com.melvidex.everyenjoy.tenement.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melvidex.everyenjoy.tenement.R;

public final class NeighborPhotoItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivLocalPhoto;

  private NeighborPhotoItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivLocalPhoto) {
    this.rootView = rootView;
    this.ivLocalPhoto = ivLocalPhoto;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NeighborPhotoItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NeighborPhotoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the parent generate the root's layout params
    // without adding the view. addView attaches it only when asked, and attachToParent true with a
    // null parent throws NullPointerException at that call.
    View root = inflater.inflate(R.layout.neighbor_photo_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NeighborPhotoItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.ivLocalPhoto;
      ImageView ivLocalPhoto = rootView.findViewById(id);
      if (ivLocalPhoto == null) {
        break missingId;
      }

      // The cast comes after the lookup succeeds, so a root that holds the image but is not a
      // RelativeLayout throws ClassCastException rather than the missing-view message.
      return new NeighborPhotoItemBinding((RelativeLayout) rootView, ivLocalPhoto);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
