/*
 * Exposes seven views of the activity_standard_choose layout: two LinearLayout containers, a plain
 * RecyclerView, the project's SwipeRecyclerView, and a Button, an EditText and an ImageView whose
 * ids contain sift. inflate creates the tree and passes its root to bind. bind resolves the ids in
 * a fixed order and hands all seven, plus the root cast to LinearLayout, to the private
 * constructor. A missing id ends binding with a NullPointerException naming it, so no partial
 * holder is ever returned.
 */
package com.melvidex.everyenjoy.tenement.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.melvidex.everyenjoy.tenement.R;
import com.melvidex.everyenjoy.tenement.widget.swiperecyclerview.SwipeRecyclerView;

public final class ActivityStandardChooseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Its id, activity_refresh_list_search_layout, does not carry this layout's name, but it is
   * still looked up only under this root.
   */
  @NonNull
  public final LinearLayout activityRefreshListSearchLayout;

  @NonNull
  public final LinearLayout activityStandardChooseParent;

  /**
   * The two list views have different classes: this one is a stock RecyclerView and the next is a
   * SwipeRecyclerView. Each id must declare a view assignable to its field type, or bind throws
   * ClassCastException.
   */
  @NonNull
  public final RecyclerView activityStandardChooseRepairType;

  @NonNull
  public final SwipeRecyclerView activityStandardChooseStandard;

  @NonNull
  public final Button btnSiftSearch;

  @NonNull
  public final EditText etSift;

  @NonNull
  public final ImageView ivSiftClear;

  /**
   * Private; bind passes values it has already checked to be non-null.
   */
  private ActivityStandardChooseBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout activityRefreshListSearchLayout,
      @NonNull LinearLayout activityStandardChooseParent,
      @NonNull RecyclerView activityStandardChooseRepairType,
      @NonNull SwipeRecyclerView activityStandardChooseStandard, @NonNull Button btnSiftSearch,
      @NonNull EditText etSift, @NonNull ImageView ivSiftClear) {
    this.rootView = rootView;
    this.activityRefreshListSearchLayout = activityRefreshListSearchLayout;
    this.activityStandardChooseParent = activityStandardChooseParent;
    this.activityStandardChooseRepairType = activityStandardChooseRepairType;
    this.activityStandardChooseStandard = activityStandardChooseStandard;
    this.btnSiftSearch = btnSiftSearch;
    this.etSift = etSift;
    this.ivSiftClear = ivSiftClear;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStandardChooseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStandardChooseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the layout root, not the parent, is returned for bind to cast.
    View root = inflater.inflate(R.layout.activity_standard_choose, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStandardChooseBinding bind(@NonNull View rootView) {
    // Look up each required view in turn; leave the block with its id as soon as one is missing.
    int id;
    // Seven checks run in order. For example, if both containers and the repair_type list are
    // found but the standard list is absent, id still equals
    // R.id.activity_standard_choose_standard when the block is left.
    missingId: {
      id = R.id.activity_refresh_list_search_layout;
      LinearLayout activityRefreshListSearchLayout = rootView.findViewById(id);
      if (activityRefreshListSearchLayout == null) {
        break missingId;
      }

      id = R.id.activity_standard_choose_parent;
      LinearLayout activityStandardChooseParent = rootView.findViewById(id);
      if (activityStandardChooseParent == null) {
        break missingId;
      }

      id = R.id.activity_standard_choose_repair_type;
      RecyclerView activityStandardChooseRepairType = rootView.findViewById(id);
      if (activityStandardChooseRepairType == null) {
        break missingId;
      }

      id = R.id.activity_standard_choose_standard;
      SwipeRecyclerView activityStandardChooseStandard = rootView.findViewById(id);
      if (activityStandardChooseStandard == null) {
        break missingId;
      }

      // The three sift views are checked last, so one is reported missing only after every list
      // and container id has resolved.
      id = R.id.btn_sift_search;
      Button btnSiftSearch = rootView.findViewById(id);
      if (btnSiftSearch == null) {
        break missingId;
      }

      id = R.id.et_sift;
      EditText etSift = rootView.findViewById(id);
      if (etSift == null) {
        break missingId;
      }

      id = R.id.iv_sift_clear;
      ImageView ivSiftClear = rootView.findViewById(id);
      if (ivSiftClear == null) {
        break missingId;
      }

      // The arguments follow the constructor's parameter order, which matches the lookup order
      // above.
      return new ActivityStandardChooseBinding((LinearLayout) rootView,
          activityRefreshListSearchLayout, activityStandardChooseParent,
          activityStandardChooseRepairType, activityStandardChooseStandard, btnSiftSearch,
          etSift, ivSiftClear);
    }
    // The resource name of the first missing id goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
