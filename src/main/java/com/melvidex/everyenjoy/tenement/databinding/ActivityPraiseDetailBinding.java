/*
 * Binds the praise-detail layout, a LinearLayout root holding one SwipeRecyclerView. Either
 * inflate overload ends in bind. bind finds the list by id and builds the instance through the
 * private constructor, or throws naming the missing id. Callers reach the list through the public
 * field and the root through getRoot.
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

public final class ActivityPraiseDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as the app's own SwipeRecyclerView, so the view declared in the XML under this id must
   * be that class or a subclass of it.
   */
  @NonNull
  public final SwipeRecyclerView activityPraiseDetailList;

  private ActivityPraiseDetailBinding(@NonNull LinearLayout rootView,
      @NonNull SwipeRecyclerView activityPraiseDetailList) {
    this.rootView = rootView;
    this.activityPraiseDetailList = activityPraiseDetailList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPraiseDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and nothing attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPraiseDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached and adds the view by hand, so bind gets the layout root rather than the
    // parent; attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_praise_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPraiseDetailBinding bind(@NonNull View rootView) {
    // Breaking out of the block means the view with the current id is missing.
    int id;
    // Reaching the code after this block means the single lookup returned null.
    missingId: {
      id = R.id.activity_praise_detail_list;
      SwipeRecyclerView activityPraiseDetailList = rootView.findViewById(R.id.activity_praise_detail_list);
      if (activityPraiseDetailList == null) {
        break missingId;
      }

      // Casts the root to LinearLayout, which fails with ClassCastException for any other root
      // type.
      return new ActivityPraiseDetailBinding((LinearLayout) rootView, activityPraiseDetailList);
    }
    // Resolves the id to its readable resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
