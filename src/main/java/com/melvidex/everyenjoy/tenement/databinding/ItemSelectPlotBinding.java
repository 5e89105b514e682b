/*
 * Gives typed access to the item_select_plot layout: a RelativeLayout root holding an ImageView
 * and an AppCompatTextView. inflate creates the views and delegates to bind. bind looks up both
 * children by ID and returns them together with the root, or throws if either is absent.
 */
package com.melvidex.everyenjoy.tenement.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.melvidex.everyenjoy.tenement.R;

public final class ItemSelectPlotBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivIsSelected;

  @NonNull
  public final AppCompatTextView tvGardenName;

  private ItemSelectPlotBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivIsSelected,
      @NonNull AppCompatTextView tvGardenName) {
    this.rootView = rootView;
    this.ivIsSelected = ivIsSelected;
    this.tvGardenName = tvGardenName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSelectPlotBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root gets no layout parameters from a container when it is inflated.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSelectPlotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_select_plot, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSelectPlotBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // ivIsSelected is checked before tvGardenName, so when both are missing the exception names
    // ivIsSelected.
    missingId: {
      id = R.id.ivIsSelected;
      ImageView ivIsSelected = rootView.findViewById(id);
      if (ivIsSelected == null) {
        break missingId;
      }

      id = R.id.tvGardenName;
      AppCompatTextView tvGardenName = rootView.findViewById(id);
      if (tvGardenName == null) {
        break missingId;
      }

      // The cast to RelativeLayout throws ClassCastException if bind receives a view of another
      // type, even after both lookups have succeeded.
      return new ItemSelectPlotBinding((RelativeLayout) rootView, ivIsSelected, tvGardenName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
