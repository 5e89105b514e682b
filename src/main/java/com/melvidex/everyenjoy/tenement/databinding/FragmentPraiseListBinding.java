/*
 * Inflates or wraps fragment_praise_list, which needs a LinearLayout root and a SwipeRecyclerView
 * with id fragment_praise_list_recycler. Either inflate overload ends in bind, which finds the
 * list and returns a binding holding it and the root. When the list is absent, bind throws
 * instead, naming its id.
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

public final class FragmentPraiseListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SwipeRecyclerView fragmentPraiseListRecycler;

  private FragmentPraiseListBinding(@NonNull LinearLayout rootView,
      @NonNull SwipeRecyclerView fragmentPraiseListRecycler) {
    this.rootView = rootView;
    this.fragmentPraiseListRecycler = fragmentPraiseListRecycler;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPraiseListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPraiseListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Handing over the parent while not attaching gives the root layout params from the parent yet
    // still returns the root, which bind then casts.
    View root = inflater.inflate(R.layout.fragment_praise_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPraiseListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.fragment_praise_list_recycler;
      // The search covers rootView and all of its descendants, and when an id is duplicated it
      // takes the first match found.
      SwipeRecyclerView fragmentPraiseListRecycler = rootView.findViewById(id);
      if (fragmentPraiseListRecycler == null) {
        break missingId;
      }

      return new FragmentPraiseListBinding((LinearLayout) rootView, fragmentPraiseListRecycler);
    }
    // Reached only when the list is missing; the message ends with the name in
    // package:id/fragment_praise_list_recycler form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
