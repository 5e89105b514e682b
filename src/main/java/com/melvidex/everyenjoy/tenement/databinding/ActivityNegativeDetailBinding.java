/*
 * Binds the activity_negative_detail layout, a LinearLayout root holding one SwipeRecyclerView.
 * The inflate overloads create the tree and delegate to bind. bind finds the list by ID and
 * returns the holder, or throws a NullPointerException naming the ID when it is absent.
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

public final class ActivityNegativeDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SwipeRecyclerView activityNegativeDetailList;

  private ActivityNegativeDetailBinding(@NonNull LinearLayout rootView,
      @NonNull SwipeRecyclerView activityNegativeDetailList) {
    this.rootView = rootView;
    this.activityNegativeDetailList = activityNegativeDetailList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNegativeDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNegativeDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_negative_detail, parent, false);
    if (attachToParent) {
      // Attaching is done here instead of by the inflater, which would otherwise return the
      // parent; a null parent at this point throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNegativeDetailBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.activity_negative_detail_list;
      // Typed by the assignment, so a view of another class at this ID throws ClassCastException.
      SwipeRecyclerView activityNegativeDetailList = rootView.findViewById(id);
      if (activityNegativeDetailList == null) {
        break missingId;
      }

      return new ActivityNegativeDetailBinding((LinearLayout) rootView, activityNegativeDetailList);
    }
    // Reachable only through the break above, so id is always R.id.activity_negative_detail_list
    // here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
