/*
 * Inflates fragment_standards and binds its LinearLayout root and the SwipeRecyclerView list
 * inside it. Callers use one of the inflate overloads to build and bind a fresh view tree, or call
 * bind on a tree they already have; each route ends in the private constructor.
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

public final class FragmentStandardsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SwipeRecyclerView fragmentStandardsList;

  private FragmentStandardsBinding(@NonNull LinearLayout rootView,
      @NonNull SwipeRecyclerView fragmentStandardsList) {
    this.rootView = rootView;
    this.fragmentStandardsList = fragmentStandardsList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStandardsBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStandardsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_standards, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStandardsBinding bind(@NonNull View rootView) {
    // Look up each required view; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.fragment_standards_list;
      // findViewById searches the root and its descendants; a null result sends control past the
      // return to the throw below.
      SwipeRecyclerView fragmentStandardsList = rootView.findViewById(id);
      if (fragmentStandardsList == null) {
        break missingId;
      }

      // A root of a type other than LinearLayout throws ClassCastException here.
      return new FragmentStandardsBinding((LinearLayout) rootView, fragmentStandardsList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
