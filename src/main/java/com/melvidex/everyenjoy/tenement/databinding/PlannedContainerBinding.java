/*
 * Gives typed access to the planned_container layout: a LinearLayout root and the FrameLayout with
 * id flMainContainer, held in final fields set once by the private constructor. Both inflate
 * overloads create the tree and end in bind, which also wraps a view tree that already exists.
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

public final class PlannedContainerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flMainContainer;

  private PlannedContainerBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout flMainContainer) {
    this.rootView = rootView;
    this.flMainContainer = flMainContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlannedContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlannedContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params while attach stays false. The addView below attaches only
    // on request, and attachToParent true with a null parent throws NullPointerException there.
    View root = inflater.inflate(R.layout.planned_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlannedContainerBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.flMainContainer;
      FrameLayout flMainContainer = rootView.findViewById(id);
      if (flMainContainer == null) {
        break missingId;
      }

      // The cast follows the lookup, so a root that holds flMainContainer but is not a
      // LinearLayout throws ClassCastException rather than the missing-view message.
      return new PlannedContainerBinding((LinearLayout) rootView, flMainContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
