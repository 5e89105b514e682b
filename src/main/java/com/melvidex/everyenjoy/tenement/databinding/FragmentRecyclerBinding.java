/*
 * Inflates the fragment_recycler layout and holds typed references to its LinearLayout root and
 * its SwipeRecyclerView, so callers read fields instead of calling findViewById. Both inflate
 * overloads funnel into bind, which looks up the child and builds the instance; the constructor is
 * private, so bind is the only way to create one.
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

public final class FragmentRecyclerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SwipeRecyclerView fragmentRecyclerView;

  private FragmentRecyclerBinding(@NonNull LinearLayout rootView,
      @NonNull SwipeRecyclerView fragmentRecyclerView) {
    this.rootView = rootView;
    this.fragmentRecyclerView = fragmentRecyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRecyclerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRecyclerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params for the root, while the hard-coded
    // false keeps it detached; attaching happens separately below only when asked, and then parent
    // must not be null.
    View root = inflater.inflate(R.layout.fragment_recycler, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRecyclerBinding bind(@NonNull View rootView) {
    // Look up each required view; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.fragment_recycler_view;
      SwipeRecyclerView fragmentRecyclerView = rootView.findViewById(id);
      if (fragmentRecyclerView == null) {
        break missingId;
      }

      // The cast assumes the layout's root element is a LinearLayout; a root of any other type
      // fails here with a ClassCastException.
      return new FragmentRecyclerBinding((LinearLayout) rootView, fragmentRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
