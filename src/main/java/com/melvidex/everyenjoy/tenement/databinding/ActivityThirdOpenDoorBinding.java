/*
 * Holds typed references to nine views of R.layout.activity_third_open_door under a
 * ConstraintLayout root: two LinearLayouts, a RecyclerView, a LottieAnimationView, three
 * TextViews, a ScrollView and a ViewPager2. Both inflate overloads inflate the layout and pass it
 * to bind. bind resolves the nine ids one after another and constructs the binding only when all
 * are present. The fields are final and set once in the private constructor, so the binding keeps
 * those views and is not rebound later.
 */
package com.melvidex.everyenjoy.tenement.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.airbnb.lottie.LottieAnimationView;
import com.melvidex.everyenjoy.tenement.R;

public final class ActivityThirdOpenDoorBinding implements ViewBinding {
  /**
   * The object passed to bind, cast rather than found by id, so it is the ancestor under which
   * every field below was looked up.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout activityThirdOpenDoorClickTip;

  @NonNull
  public final RecyclerView activityThirdOpenDoorContent;

  @NonNull
  public final LottieAnimationView activityThirdOpenDoorLoading;

  @NonNull
  public final TextView activityThirdOpenDoorLog;

  @NonNull
  public final ScrollView activityThirdOpenDoorLogLayout;

  @NonNull
  public final ViewPager2 activityThirdOpenDoorPager;

  @NonNull
  public final TextView activityThirdOpenDoorResult;

  @NonNull
  public final LinearLayout activityThirdOpenDoorTitle;

  @NonNull
  public final TextView tvClick;

  /**
   * Only bind calls this, after all nine lookups returned non-null, so no field can be null.
   */
  private ActivityThirdOpenDoorBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout activityThirdOpenDoorClickTip,
      @NonNull RecyclerView activityThirdOpenDoorContent,
      @NonNull LottieAnimationView activityThirdOpenDoorLoading,
      @NonNull TextView activityThirdOpenDoorLog, @NonNull ScrollView activityThirdOpenDoorLogLayout,
      @NonNull ViewPager2 activityThirdOpenDoorPager, @NonNull TextView activityThirdOpenDoorResult,
      @NonNull LinearLayout activityThirdOpenDoorTitle, @NonNull TextView tvClick) {
    this.rootView = rootView;
    this.activityThirdOpenDoorClickTip = activityThirdOpenDoorClickTip;
    this.activityThirdOpenDoorContent = activityThirdOpenDoorContent;
    this.activityThirdOpenDoorLoading = activityThirdOpenDoorLoading;
    this.activityThirdOpenDoorLog = activityThirdOpenDoorLog;
    this.activityThirdOpenDoorLogLayout = activityThirdOpenDoorLogLayout;
    this.activityThirdOpenDoorPager = activityThirdOpenDoorPager;
    this.activityThirdOpenDoorResult = activityThirdOpenDoorResult;
    this.activityThirdOpenDoorTitle = activityThirdOpenDoorTitle;
    this.tvClick = tvClick;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityThirdOpenDoorBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, giving the root no container LayoutParams and leaving it detached
    // for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityThirdOpenDoorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build LayoutParams here; attachment waits for the check below, so
    // inflation finishes before the tree is added anywhere.
    View root = inflater.inflate(R.layout.activity_third_open_door, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true fails at this call with a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityThirdOpenDoorBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.activity_third_open_door_click_tip;
      // findViewById searches rootView and its whole subtree; if an id appears more than once in
      // the tree, only the first match found is bound.
      LinearLayout activityThirdOpenDoorClickTip = rootView.findViewById(id);
      if (activityThirdOpenDoorClickTip == null) {
        break missingId;
      }

      id = R.id.activity_third_open_door_content;
      RecyclerView activityThirdOpenDoorContent = rootView.findViewById(id);
      if (activityThirdOpenDoorContent == null) {
        break missingId;
      }

      id = R.id.activity_third_open_door_loading;
      LottieAnimationView activityThirdOpenDoorLoading = rootView.findViewById(id);
      if (activityThirdOpenDoorLoading == null) {
        break missingId;
      }

      id = R.id.activity_third_open_door_log;
      TextView activityThirdOpenDoorLog = rootView.findViewById(id);
      if (activityThirdOpenDoorLog == null) {
        break missingId;
      }

      id = R.id.activity_third_open_door_log_layout;
      ScrollView activityThirdOpenDoorLogLayout = rootView.findViewById(id);
      if (activityThirdOpenDoorLogLayout == null) {
        break missingId;
      }

      id = R.id.activity_third_open_door_pager;
      ViewPager2 activityThirdOpenDoorPager = rootView.findViewById(id);
      if (activityThirdOpenDoorPager == null) {
        break missingId;
      }

      id = R.id.activity_third_open_door_result;
      TextView activityThirdOpenDoorResult = rootView.findViewById(id);
      if (activityThirdOpenDoorResult == null) {
        break missingId;
      }

      id = R.id.activity_third_open_door_title;
      LinearLayout activityThirdOpenDoorTitle = rootView.findViewById(id);
      if (activityThirdOpenDoorTitle == null) {
        break missingId;
      }

      id = R.id.tv_click;
      // tv_click lacks the activity_third_open_door prefix, but the lookup is still limited to
      // this rootView's tree, not the whole window.
      TextView tvClick = rootView.findViewById(id);
      if (tvClick == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a ConstraintLayout, even after all
      // nine views were found.
      return new ActivityThirdOpenDoorBinding((ConstraintLayout) rootView,
          activityThirdOpenDoorClickTip, activityThirdOpenDoorContent, activityThirdOpenDoorLoading,
          activityThirdOpenDoorLog, activityThirdOpenDoorLogLayout, activityThirdOpenDoorPager,
          activityThirdOpenDoorResult, activityThirdOpenDoorTitle, tvClick);
    }
    // Example: if only activity_third_open_door_pager is missing, the first five lookups pass and
    // the sixth sets id and breaks. Result, title and tv_click are never searched, and the message
    // names the pager.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
