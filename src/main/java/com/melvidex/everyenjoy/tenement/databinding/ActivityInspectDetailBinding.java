/*
 * Binds the activity_inspect_detail layout, a LinearLayout root with one SwipeRecyclerView.
 * inflate builds the tree from the layout resource and passes it to bind, and bind can also take a
 * tree the caller already has. bind returns a binding only when the list is found by id and
 * otherwise throws a NullPointerException naming the absent view.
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

public final class ActivityInspectDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SwipeRecyclerView activityInspectDetailList;

  private ActivityInspectDetailBinding(@NonNull LinearLayout rootView,
      @NonNull SwipeRecyclerView activityInspectDetailList) {
    this.rootView = rootView;
    this.activityInspectDetailList = activityInspectDetailList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInspectDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means no layout params are generated for the root, and the view is returned
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInspectDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false produces layout params for that parent without attaching.
    // Attachment is done by addView below, which needs parent non-null when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.activity_inspect_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInspectDetailBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      SwipeRecyclerView activityInspectDetailList = rootView.findViewById(R.id.activity_inspect_detail_list);
      if (activityInspectDetailList == null) {
        id = R.id.activity_inspect_detail_list;
        break missingId;
      }
      // The cast requires a LinearLayout root; a different top-level view throws
      // ClassCastException.
      return new ActivityInspectDetailBinding((LinearLayout) rootView, activityInspectDetailList);
    }
    // getResourceName gives a name such as package:id/activity_inspect_detail_list, so the failure
    // message identifies the missing list by name rather than by number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
