/*
 * Binds the views of the activity_before_reivew layout, whose root is a LinearLayout, to typed
 * final fields so callers can use them without their own lookups. The inflate overloads build the
 * view tree from that layout and hand its root to bind. bind finds eight child views by id, casts
 * the root and passes everything to the private constructor. A binding exists only when every
 * required view was found; otherwise bind throws a NullPointerException naming the first missing
 * id. Fields are set once, so a binding stays tied to the tree it was built from.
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

public final class ActivityBeforeReivewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public field below holds the child found under its matching R.id in bind and is non-null
   * once the constructor runs.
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
   * Private so that only bind creates instances, and only after every view has passed its null
   * check.
   */
  private ActivityBeforeReivewBinding(@NonNull LinearLayout rootView,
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

  /**
   * Inflates with no parent, so nothing is attached and the layout root gets no LayoutParams
   * derived from a parent.
   */
  @NonNull
  public static ActivityBeforeReivewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is told not to attach, and the root is added by hand afterwards so it is never
   * added twice. The parent still supplies the LayoutParams. A true attachToParent needs a
   * non-null parent, because addView is called on it.
   */
  @NonNull
  public static ActivityBeforeReivewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_before_reivew, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBeforeReivewBinding bind(@NonNull View rootView) {
    // The first view that is not found breaks out with its id for the error message.
    int id;
    // Lookups run in field order, so when several views are missing, the earliest one in this
    // block is the one reported.
    missingId: {
      id = R.id.activity_before_praise_circle_1;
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
      TextView activityBeforePraiseLabel1 = rootView.findViewById(id);
      if (activityBeforePraiseLabel1 == null) {
        break missingId;
      }

      id = R.id.activity_before_praise_label_2;
      TextView activityBeforePraiseLabel2 = rootView.findViewById(id);
      if (activityBeforePraiseLabel2 == null) {
        break missingId;
      }

      id = R.id.activity_before_praise_layout_1;
      RelativeLayout activityBeforePraiseLayout1 = rootView.findViewById(id);
      if (activityBeforePraiseLayout1 == null) {
        break missingId;
      }

      id = R.id.activity_before_praise_layout_2;
      RelativeLayout activityBeforePraiseLayout2 = rootView.findViewById(id);
      if (activityBeforePraiseLayout2 == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root of the given tree is not a LinearLayout.
      return new ActivityBeforeReivewBinding((LinearLayout) rootView, activityBeforePraiseCircle1,
          activityBeforePraiseCircle2, activityBeforePraiseCircleBlue, activityBeforePraiseCirclePink,
          activityBeforePraiseLabel1, activityBeforePraiseLabel2, activityBeforePraiseLayout1,
          activityBeforePraiseLayout2);
    }
    // getResourceName turns the int id back into a "package:id/name" string. For example, a
    // missing second circle gives "Missing required view with ID:
    // <package>:id/activity_before_praise_circle_2".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
