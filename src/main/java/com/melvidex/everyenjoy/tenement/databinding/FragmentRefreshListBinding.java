/*
 * Inflates fragment_refresh_list and exposes its root LinearLayout and the PullToRefreshListView
 * inside it. Both inflate overloads end in bind, which finds the list view and builds the binding
 * through the private constructor.
 */
package com.melvidex.everyenjoy.tenement.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melvidex.everyenjoy.library.widget.pulltorefresh.PullToRefreshListView;
import com.melvidex.everyenjoy.tenement.R;

public final class FragmentRefreshListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Refers to the same object as rootView, because bind fills both from the one root view.
   */
  @NonNull
  public final LinearLayout fragmentRefreshList;

  @NonNull
  public final PullToRefreshListView listView;

  private FragmentRefreshListBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout fragmentRefreshList, @NonNull PullToRefreshListView listView) {
    this.rootView = rootView;
    this.fragmentRefreshList = fragmentRefreshList;
    this.listView = listView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRefreshListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and is never
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRefreshListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_refresh_list, parent, false);
    if (attachToParent) {
      // With attachToParent true, a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRefreshListBinding bind(@NonNull View rootView) {
    // Look up each required view; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // The root itself is the fragment_refresh_list view, so it is cast rather than looked up; a
      // root of another type throws ClassCastException before any lookup.
      LinearLayout fragmentRefreshList = (LinearLayout) rootView;

      id = R.id.listView;
      PullToRefreshListView listView = rootView.findViewById(id);
      if (listView == null) {
        break missingId;
      }

      return new FragmentRefreshListBinding((LinearLayout) rootView, fragmentRefreshList,
          listView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
