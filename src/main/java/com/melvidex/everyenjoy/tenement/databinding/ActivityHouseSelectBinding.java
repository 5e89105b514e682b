/*
 * Binds the activity_house_select layout, a LinearLayout root with one required FrameLayout.
 * inflate creates the tree from the resource and hands it to bind, which can also be given an
 * existing tree. bind returns a binding only when the FrameLayout is found and otherwise throws
 * with the missing id's resource name.
 */
package com.melvidex.everyenjoy.tenement.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melvidex.everyenjoy.tenement.R;

public final class ActivityHouseSelectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout layoutHouseSelect;

  private ActivityHouseSelectBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout layoutHouseSelect) {
    this.rootView = rootView;
    this.layoutHouseSelect = layoutHouseSelect;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHouseSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHouseSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; false defers attaching to the explicit addView below, so
    // attachToParent true must come with a non-null parent.
    View root = inflater.inflate(R.layout.activity_house_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHouseSelectBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      FrameLayout layoutHouseSelect = rootView.findViewById(R.id.layoutHouseSelect);
      if (layoutHouseSelect == null) {
        id = R.id.layoutHouseSelect;
        break missingId;
      }
      // Casting the root assumes the layout's top view is a LinearLayout; another type throws
      // ClassCastException.
      return new ActivityHouseSelectBinding((LinearLayout) rootView, layoutHouseSelect);
    }
    // The resource name, such as package:id/layoutHouseSelect, makes the thrown message identify
    // the view that the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
