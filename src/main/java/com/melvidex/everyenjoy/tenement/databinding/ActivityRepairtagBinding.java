/*
 * Binds the activity_repairtag layout and exposes its root LinearLayout, an inner LinearLayout and
 * a GridView. inflate creates the view tree and hands it to bind. bind finds both children by ID
 * in a fixed order and constructs the binding only when both exist; otherwise it throws and names
 * the first missing one.
 */
package com.melvidex.everyenjoy.tenement.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melvidex.everyenjoy.tenement.R;

public final class ActivityRepairtagBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout layoutTagContent;

  @NonNull
  public final GridView mgRepairTag;

  private ActivityRepairtagBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layoutTagContent, @NonNull GridView mgRepairTag) {
    this.rootView = rootView;
    this.layoutTagContent = layoutTagContent;
    this.mgRepairTag = mgRepairTag;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRepairtagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRepairtagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent but attaching by hand below keeps the layout params fitted to the
    // parent. With attachToParent true, parent must not be null, or addView throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.activity_repairtag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRepairtagBinding bind(@NonNull View rootView) {
    // On a missing view, records its ID and breaks out of the block to throw.
    int id;
    missingId: {
      // The lookups run in this order, so if both IDs are missing the message names
      // layoutTagContent, not mgRepairTag.
      LinearLayout layoutTagContent = rootView.findViewById(R.id.layoutTagContent);
      if (layoutTagContent == null) {
        id = R.id.layoutTagContent;
        break missingId;
      }
      GridView mgRepairTag = rootView.findViewById(R.id.mgRepairTag);
      if (mgRepairTag == null) {
        id = R.id.mgRepairTag;
        break missingId;
      }
      // The root cast assumes the layout's top element is a LinearLayout; any other type throws a
      // ClassCastException here.
      return new ActivityRepairtagBinding((LinearLayout) rootView, layoutTagContent, mgRepairTag);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
