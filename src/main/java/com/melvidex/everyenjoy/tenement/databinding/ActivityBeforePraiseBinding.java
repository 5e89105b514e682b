/*
 * Binds the activity_before_praise layout: a LinearLayout root holding four plain Views, two
 * TextViews and two RelativeLayouts. inflate builds the tree and passes it to bind, which searches
 * the eight ids one by one in field order. The first null result stops the search and is reported
 * by name in a NullPointerException. A binding exists only when all eight views are found.
 */
package com.melvidex.everyenjoy.tenement.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melvidex.everyenjoy.tenement.R;

public final class ActivityBeforePraiseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The four circle fields are typed as plain View, so bind does not cast them and accepts any
   * view type with these ids.
   */
  @NonNull
  public final View activityBeforePraiseCircle1;

  @NonNull
  public final View activityBeforePraiseCircle2;

  @NonNull
  public final View activityBeforePraiseCircleBlue;

  @NonNull
  public final View activityBeforePraiseCirclePink;

  @NonNull
  public final TextView activityBeforePraiseLabel1;

  @NonNull
  public final TextView activityBeforePraiseLabel2;

  @NonNull
  public final RelativeLayout activityBeforePraiseLayout1;

  @NonNull
  public final RelativeLayout activityBeforePraiseLayout2;

  /**
   * The arguments follow the same order as the lookups in bind and are stored without further
   * checks.
   */
  private ActivityBeforePraiseBinding(@NonNull LinearLayout rootView,
      @NonNull View activityBeforePraiseCircle1, @NonNull View activityBeforePraiseCircle2,
      @NonNull View activityBeforePraiseCircleBlue, @NonNull View activityBeforePraiseCirclePink,
      @NonNull TextView activityBeforePraiseLabel1, @NonNull TextView activityBeforePraiseLabel2,
      @NonNull RelativeLayout activityBeforePraiseLayout1,
      @NonNull RelativeLayout activityBeforePraiseLayout2) {
    this.rootView = rootView;
    this.activityBeforePraiseCircle1 = activityBeforePraiseCircle1;
    this.activityBeforePraiseCircle2 = activityBeforePraiseCircle2;
    this.activityBeforePraiseCircleBlue = activityBeforePraiseCircleBlue;
    this.activityBeforePraiseCirclePink = activityBeforePraiseCirclePink;
    this.activityBeforePraiseLabel1 = activityBeforePraiseLabel1;
    this.activityBeforePraiseLabel2 = activityBeforePraiseLabel2;
    this.activityBeforePraiseLayout1 = activityBeforePraiseLayout1;
    this.activityBeforePraiseLayout2 = activityBeforePraiseLayout2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBeforePraiseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBeforePraiseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false so the returned view is this layout's own LinearLayout root.
    // A parent is attached to only through addView, and only when asked.
    View root = inflater.inflate(R.layout.activity_before_praise, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBeforePraiseBinding bind(@NonNull View rootView) {
    int id;
    // Worked case: if the four circles and label_1 are found but activity_before_praise_label_2 is
    // absent, id holds R.id.activity_before_praise_label_2 when the break runs. Neither
    // RelativeLayout is searched, and the message names label_2.
    missingId: {
      id = R.id.activity_before_praise_circle_1;
      // A plain findViewById with no cast, since the field type is View.
      View activityBeforePraiseCircle1 = rootView.findViewById(id);
      if (activityBeforePraiseCircle1 == null) {
        break missingId;
      }

      id = R.id.activity_before_praise_circle_2;
      View activityBeforePraiseCircle2 = rootView.findViewById(id);
      if (activityBeforePraiseCircle2 == null) {
        break missingId;
      }

      id = R.id.activity_before_praise_circle_blue;
      View activityBeforePraiseCircleBlue = rootView.findViewById(id);
      if (activityBeforePraiseCircleBlue == null) {
        break missingId;
      }

      id = R.id.activity_before_praise_circle_pink;
      View activityBeforePraiseCirclePink = rootView.findViewById(id);
      if (activityBeforePraiseCirclePink == null) {
        break missingId;
      }

      id = R.id.activity_before_praise_label_1;
      // Cast to TextView, so a view of an unrelated type under this id throws ClassCastException
      // instead of binding.
      TextView activityBeforePraiseLabel1 = (TextView) rootView.findViewById(id);
      if (activityBeforePraiseLabel1 == null) {
        break missingId;
      }

      id = R.id.activity_before_praise_label_2;
      TextView activityBeforePraiseLabel2 = (TextView) rootView.findViewById(id);
      if (activityBeforePraiseLabel2 == null) {
        break missingId;
      }

      id = R.id.activity_before_praise_layout_1;
      RelativeLayout activityBeforePraiseLayout1 = (RelativeLayout) rootView.findViewById(id);
      if (activityBeforePraiseLayout1 == null) {
        break missingId;
      }

      id = R.id.activity_before_praise_layout_2;
      RelativeLayout activityBeforePraiseLayout2 = (RelativeLayout) rootView.findViewById(id);
      if (activityBeforePraiseLayout2 == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException after all eight
      // children were found.
      return new ActivityBeforePraiseBinding((LinearLayout) rootView, activityBeforePraiseCircle1,
          activityBeforePraiseCircle2, activityBeforePraiseCircleBlue, activityBeforePraiseCirclePink,
          activityBeforePraiseLabel1, activityBeforePraiseLabel2, activityBeforePraiseLayout1,
          activityBeforePraiseLayout2);
    }
    // Reached only through a break, so id is always the first of the eight ids whose view was
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
