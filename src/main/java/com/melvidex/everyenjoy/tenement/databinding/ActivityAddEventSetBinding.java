/*
 * Binds the activity_add_event_set layout: a CoordinatorLayout root holding a name EditText, a
 * RelativeLayout and a plain View. inflate builds the tree and bind collects the three children in
 * order. It yields a binding with all fields non-null, or throws a NullPointerException carrying
 * the first missing id's name.
 */
package com.melvidex.everyenjoy.tenement.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.melvidex.everyenjoy.tenement.R;

public final class ActivityAddEventSetBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final EditText etEventSetName;

  @NonNull
  public final RelativeLayout rlEventSetColor;

  /**
   * Held as a plain View, so only View methods are available without a cast.
   */
  @NonNull
  public final View vEventSetColor;

  private ActivityAddEventSetBinding(@NonNull CoordinatorLayout rootView,
      @NonNull EditText etEventSetName, @NonNull RelativeLayout rlEventSetColor,
      @NonNull View vEventSetColor) {
    this.rootView = rootView;
    this.etEventSetName = etEventSetName;
    this.rlEventSetColor = rlEventSetColor;
    this.vEventSetColor = vEventSetColor;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddEventSetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddEventSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing attachToRoot false keeps the returned view as the layout's own root, which bind
    // needs in order to cast it to CoordinatorLayout.
    View root = inflater.inflate(R.layout.activity_add_event_set, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddEventSetBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.etEventSetName;
      EditText etEventSetName = (EditText) rootView.findViewById(id);
      if (etEventSetName == null) {
        break missingId;
      }

      id = R.id.rlEventSetColor;
      RelativeLayout rlEventSetColor = (RelativeLayout) rootView.findViewById(id);
      if (rlEventSetColor == null) {
        break missingId;
      }

      id = R.id.vEventSetColor;
      // No cast is applied because the field's type is View, so any view type carrying this id is
      // accepted.
      View vEventSetColor = rootView.findViewById(id);
      if (vEventSetColor == null) {
        break missingId;
      }

      // The root must be a CoordinatorLayout, or this cast throws ClassCastException after all
      // three children were already found.
      return new ActivityAddEventSetBinding((CoordinatorLayout) rootView, etEventSetName,
          rlEventSetColor, vEventSetColor);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
