/*
 * Binds the activity_gba_detail layout, a LinearLayout root holding one SwipeRecyclerView. inflate
 * builds the view tree from the layout resource and hands it to bind, and bind can also be called
 * on a tree that already exists. bind looks the list up by id and either returns a binding with
 * both views set or throws, so a returned binding never holds a null view.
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

public final class ActivityGbaDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SwipeRecyclerView activityGabList;

  private ActivityGbaDetailBinding(@NonNull LinearLayout rootView,
      @NonNull SwipeRecyclerView activityGabList) {
    this.rootView = rootView;
    this.activityGabList = activityGabList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGbaDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build layout params from, so the root's
    // own layout attributes are not applied until something attaches it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGbaDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent but false lets the inflater build layout params that suit parent while
    // leaving the view detached. Attaching happens just below, so attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_gba_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGbaDetailBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      SwipeRecyclerView activityGabList = rootView.findViewById(R.id.activity_gab_list);
      if (activityGabList == null) {
        id = R.id.activity_gab_list;
        break missingId;
      }
      // The cast expects the layout's top view to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new ActivityGbaDetailBinding((LinearLayout) rootView, activityGabList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
