/*
 * Binds the activity_credit_points_record layout: a LinearLayout root holding a RepairTabLayout,
 * an AppCompatTextView and a ViewPager. The inflate overloads load the layout and pass its root to
 * bind. bind looks up tab, tv_points and vp in that order and throws NullPointerException naming
 * the first one absent. Otherwise it builds the instance through the private constructor.
 */
package com.melvidex.everyenjoy.tenement.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.melvidex.everyenjoy.tenement.R;
import com.melvidex.everyenjoy.tenement.widget.RepairTabLayout;

public final class ActivityCreditPointsRecordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RepairTabLayout tab;

  @NonNull
  public final AppCompatTextView tvPoints;

  @NonNull
  public final ViewPager vp;

  private ActivityCreditPointsRecordBinding(@NonNull LinearLayout rootView,
      @NonNull RepairTabLayout tab, @NonNull AppCompatTextView tvPoints, @NonNull ViewPager vp) {
    this.rootView = rootView;
    this.tab = tab;
    this.tvPoints = tvPoints;
    this.vp = vp;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCreditPointsRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCreditPointsRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here, so the parent, if any, only supplies layout params; a true
    // attachToParent with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_credit_points_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCreditPointsRecordBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.tab;
      RepairTabLayout tab = rootView.findViewById(id);
      if (tab == null) {
        break missingId;
      }

      id = R.id.tv_points;
      AppCompatTextView tvPoints = rootView.findViewById(id);
      if (tvPoints == null) {
        break missingId;
      }

      id = R.id.vp;
      ViewPager vp = rootView.findViewById(id);
      if (vp == null) {
        break missingId;
      }

      // Reached only when all three views exist; the LinearLayout cast is the last check and
      // throws ClassCastException for any other root type.
      return new ActivityCreditPointsRecordBinding((LinearLayout) rootView, tab, tvPoints, vp);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
