/*
 * Inflates fragment_services and keeps typed handles to its LinearLayout root and its
 * SwipeRecyclerView grid. Each inflate path ends in bind, the only caller of the private
 * constructor, so every instance has both references non-null.
 */
package com.melvidex.everyenjoy.tenement.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melvidex.everyenjoy.tenement.R;
import com.melvidex.everyenjoy.tenement.widget.swiperecyclerview.SwipeRecyclerView;

public final class FragmentServicesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SwipeRecyclerView fragmentServicesGrid;

  private FragmentServicesBinding(@NonNull LinearLayout rootView,
      @NonNull SwipeRecyclerView fragmentServicesGrid) {
    this.rootView = rootView;
    this.fragmentServicesGrid = fragmentServicesGrid;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentServicesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentServicesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; the third argument false stops the inflater from
    // attaching, leaving that to the attachToParent check that follows, which needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.fragment_services, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentServicesBinding bind(@NonNull View rootView) {
    // Look up each required view; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.fragment_services_grid;
      SwipeRecyclerView fragmentServicesGrid = rootView.findViewById(id);
      if (fragmentServicesGrid == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails this cast with a ClassCastException.
      return new FragmentServicesBinding((LinearLayout) rootView, fragmentServicesGrid);
    }
    // Reached only through the break; getResourceName turns the numeric id into its name for the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
