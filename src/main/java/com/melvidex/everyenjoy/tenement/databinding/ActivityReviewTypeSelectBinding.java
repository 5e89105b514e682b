/*
 * Binds activity_review_type_select, exposing three LinearLayouts and three TextViews numbered 1
 * to 3 under a LinearLayout root. inflate turns the layout resource into a view tree and passes it
 * to bind. bind finds the six children by ID, first all three layouts and then the three text
 * views. It builds the binding only when none is missing; otherwise it throws a
 * NullPointerException that names the first absent ID.
 */
package com.melvidex.everyenjoy.tenement.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melvidex.everyenjoy.tenement.R;

public final class ActivityReviewTypeSelectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout activityReviewTypeSelectLayout1;

  @NonNull
  public final LinearLayout activityReviewTypeSelectLayout2;

  @NonNull
  public final LinearLayout activityReviewTypeSelectLayout3;

  @NonNull
  public final TextView activityReviewTypeSelectType1;

  @NonNull
  public final TextView activityReviewTypeSelectType2;

  @NonNull
  public final TextView activityReviewTypeSelectType3;

  /**
   * Private, so only bind creates instances. The parameters arrive in the same order in which bind
   * looks the views up.
   */
  private ActivityReviewTypeSelectBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout activityReviewTypeSelectLayout1,
      @NonNull LinearLayout activityReviewTypeSelectLayout2,
      @NonNull LinearLayout activityReviewTypeSelectLayout3,
      @NonNull TextView activityReviewTypeSelectType1,
      @NonNull TextView activityReviewTypeSelectType2,
      @NonNull TextView activityReviewTypeSelectType3) {
    this.rootView = rootView;
    this.activityReviewTypeSelectLayout1 = activityReviewTypeSelectLayout1;
    this.activityReviewTypeSelectLayout2 = activityReviewTypeSelectLayout2;
    this.activityReviewTypeSelectLayout3 = activityReviewTypeSelectLayout3;
    this.activityReviewTypeSelectType1 = activityReviewTypeSelectType1;
    this.activityReviewTypeSelectType2 = activityReviewTypeSelectType2;
    this.activityReviewTypeSelectType3 = activityReviewTypeSelectType3;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityReviewTypeSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload that uses no parent and does no attaching; the caller adds getRoot to a
    // hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityReviewTypeSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is given to the inflater only so the root's layout params match the parent's type;
    // attaching happens below. This means attachToParent true with a null parent fails at addView
    // with a NullPointerException.
    View root = inflater.inflate(R.layout.activity_review_type_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityReviewTypeSelectBinding bind(@NonNull View rootView) {
    // On a missing view, records its ID and breaks out of the block to throw.
    int id;
    missingId: {
      // Because the layouts are checked before the text views, a tree missing both layout 3 and
      // type 1 reports activity_review_type_select_layout_3.
      LinearLayout activityReviewTypeSelectLayout1 = rootView.findViewById(R.id.activity_review_type_select_layout_1);
      if (activityReviewTypeSelectLayout1 == null) {
        id = R.id.activity_review_type_select_layout_1;
        break missingId;
      }
      LinearLayout activityReviewTypeSelectLayout2 = rootView.findViewById(R.id.activity_review_type_select_layout_2);
      if (activityReviewTypeSelectLayout2 == null) {
        id = R.id.activity_review_type_select_layout_2;
        break missingId;
      }
      LinearLayout activityReviewTypeSelectLayout3 = rootView.findViewById(R.id.activity_review_type_select_layout_3);
      if (activityReviewTypeSelectLayout3 == null) {
        id = R.id.activity_review_type_select_layout_3;
        break missingId;
      }
      TextView activityReviewTypeSelectType1 = rootView.findViewById(R.id.activity_review_type_select_type_1);
      if (activityReviewTypeSelectType1 == null) {
        id = R.id.activity_review_type_select_type_1;
        break missingId;
      }
      TextView activityReviewTypeSelectType2 = rootView.findViewById(R.id.activity_review_type_select_type_2);
      if (activityReviewTypeSelectType2 == null) {
        id = R.id.activity_review_type_select_type_2;
        break missingId;
      }
      TextView activityReviewTypeSelectType3 = rootView.findViewById(R.id.activity_review_type_select_type_3);
      if (activityReviewTypeSelectType3 == null) {
        id = R.id.activity_review_type_select_type_3;
        break missingId;
      }
      // All six children were found at this point. The root must be a LinearLayout, or this cast
      // throws a ClassCastException.
      return new ActivityReviewTypeSelectBinding((LinearLayout) rootView,
          activityReviewTypeSelectLayout1, activityReviewTypeSelectLayout2,
          activityReviewTypeSelectLayout3, activityReviewTypeSelectType1,
          activityReviewTypeSelectType2, activityReviewTypeSelectType3);
    }
    // For example, a missing third text view gives "Missing required view with ID: " followed by a
    // resource name ending in id/activity_review_type_select_type_3.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
