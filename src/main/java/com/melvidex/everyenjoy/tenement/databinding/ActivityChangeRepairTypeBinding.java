/*
 * Binds the activity_change_repair_type layout, rooted at a LinearLayout, to eleven typed final
 * fields. These are five numbered LinearLayouts, five numbered TextViews and one EditText. The
 * inflate overloads build the tree from that layout and pass its root to bind. bind looks up all
 * eleven children in a fixed order and calls the private constructor only if every one is present.
 * If any is missing, bind throws a NullPointerException whose message names the first missing id.
 * Each binding keeps references into a single view tree and never replaces them.
 */
package com.melvidex.everyenjoy.tenement.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melvidex.everyenjoy.tenement.R;

public final class ActivityChangeRepairTypeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The five containers and five text views each have their own id and field. Nothing in this
   * class links container N to text view N.
   */
  @NonNull
  public final LinearLayout activityChangeRepairTypeLayout1;

  @NonNull
  public final LinearLayout activityChangeRepairTypeLayout2;

  @NonNull
  public final LinearLayout activityChangeRepairTypeLayout3;

  @NonNull
  public final LinearLayout activityChangeRepairTypeLayout4;

  @NonNull
  public final LinearLayout activityChangeRepairTypeLayout5;

  @NonNull
  public final TextView activityChangeRepairTypeLayoutText1;

  @NonNull
  public final TextView activityChangeRepairTypeLayoutText2;

  @NonNull
  public final TextView activityChangeRepairTypeLayoutText3;

  @NonNull
  public final TextView activityChangeRepairTypeLayoutText4;

  @NonNull
  public final TextView activityChangeRepairTypeLayoutText5;

  /**
   * The last view looked up in bind, so it is reported missing only when all ten views before it
   * were found.
   */
  @NonNull
  public final EditText activityChangeRepairTypeReason;

  /**
   * Takes the root and eleven children in the same order as the fields. It is private, so only
   * bind calls it, and only after all null checks pass.
   */
  private ActivityChangeRepairTypeBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout activityChangeRepairTypeLayout1,
      @NonNull LinearLayout activityChangeRepairTypeLayout2,
      @NonNull LinearLayout activityChangeRepairTypeLayout3,
      @NonNull LinearLayout activityChangeRepairTypeLayout4,
      @NonNull LinearLayout activityChangeRepairTypeLayout5,
      @NonNull TextView activityChangeRepairTypeLayoutText1,
      @NonNull TextView activityChangeRepairTypeLayoutText2,
      @NonNull TextView activityChangeRepairTypeLayoutText3,
      @NonNull TextView activityChangeRepairTypeLayoutText4,
      @NonNull TextView activityChangeRepairTypeLayoutText5,
      @NonNull EditText activityChangeRepairTypeReason) {
    this.rootView = rootView;
    this.activityChangeRepairTypeLayout1 = activityChangeRepairTypeLayout1;
    this.activityChangeRepairTypeLayout2 = activityChangeRepairTypeLayout2;
    this.activityChangeRepairTypeLayout3 = activityChangeRepairTypeLayout3;
    this.activityChangeRepairTypeLayout4 = activityChangeRepairTypeLayout4;
    this.activityChangeRepairTypeLayout5 = activityChangeRepairTypeLayout5;
    this.activityChangeRepairTypeLayoutText1 = activityChangeRepairTypeLayoutText1;
    this.activityChangeRepairTypeLayoutText2 = activityChangeRepairTypeLayoutText2;
    this.activityChangeRepairTypeLayoutText3 = activityChangeRepairTypeLayoutText3;
    this.activityChangeRepairTypeLayoutText4 = activityChangeRepairTypeLayoutText4;
    this.activityChangeRepairTypeLayoutText5 = activityChangeRepairTypeLayoutText5;
    this.activityChangeRepairTypeReason = activityChangeRepairTypeReason;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so nothing is attached and the root gets no LayoutParams from a
   * parent.
   */
  @NonNull
  public static ActivityChangeRepairTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflating with attach set to false and then calling addView adds the root exactly once. The
   * parent still shapes the LayoutParams. A true attachToParent with a null parent throws at
   * addView before bind runs.
   */
  @NonNull
  public static ActivityChangeRepairTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_change_repair_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChangeRepairTypeBinding bind(@NonNull View rootView) {
    // The first view that is not found breaks out with its id for the error message.
    int id;
    // For example, if layout_3 and layout_text_1 are both missing, lookups 1 and 2 succeed and
    // lookup 3 breaks with id set to layout_3. That id is reported, and layout_text_1 is never
    // searched for.
    missingId: {
      id = R.id.activity_change_repair_type_layout_1;
      LinearLayout activityChangeRepairTypeLayout1 = rootView.findViewById(id);
      if (activityChangeRepairTypeLayout1 == null) {
        break missingId;
      }

      id = R.id.activity_change_repair_type_layout_2;
      LinearLayout activityChangeRepairTypeLayout2 = rootView.findViewById(id);
      if (activityChangeRepairTypeLayout2 == null) {
        break missingId;
      }

      id = R.id.activity_change_repair_type_layout_3;
      LinearLayout activityChangeRepairTypeLayout3 = rootView.findViewById(id);
      if (activityChangeRepairTypeLayout3 == null) {
        break missingId;
      }

      id = R.id.activity_change_repair_type_layout_4;
      LinearLayout activityChangeRepairTypeLayout4 = rootView.findViewById(id);
      if (activityChangeRepairTypeLayout4 == null) {
        break missingId;
      }

      id = R.id.activity_change_repair_type_layout_5;
      LinearLayout activityChangeRepairTypeLayout5 = rootView.findViewById(id);
      if (activityChangeRepairTypeLayout5 == null) {
        break missingId;
      }

      // The text views are looked up only after all five containers were found, so a missing
      // container is always reported ahead of any missing text view.
      id = R.id.activity_change_repair_type_layout_text_1;
      TextView activityChangeRepairTypeLayoutText1 = rootView.findViewById(id);
      if (activityChangeRepairTypeLayoutText1 == null) {
        break missingId;
      }

      id = R.id.activity_change_repair_type_layout_text_2;
      TextView activityChangeRepairTypeLayoutText2 = rootView.findViewById(id);
      if (activityChangeRepairTypeLayoutText2 == null) {
        break missingId;
      }

      id = R.id.activity_change_repair_type_layout_text_3;
      TextView activityChangeRepairTypeLayoutText3 = rootView.findViewById(id);
      if (activityChangeRepairTypeLayoutText3 == null) {
        break missingId;
      }

      id = R.id.activity_change_repair_type_layout_text_4;
      TextView activityChangeRepairTypeLayoutText4 = rootView.findViewById(id);
      if (activityChangeRepairTypeLayoutText4 == null) {
        break missingId;
      }

      id = R.id.activity_change_repair_type_layout_text_5;
      TextView activityChangeRepairTypeLayoutText5 = rootView.findViewById(id);
      if (activityChangeRepairTypeLayoutText5 == null) {
        break missingId;
      }

      id = R.id.activity_change_repair_type_reason;
      EditText activityChangeRepairTypeReason = rootView.findViewById(id);
      if (activityChangeRepairTypeReason == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout root is not a LinearLayout.
      return new ActivityChangeRepairTypeBinding((LinearLayout) rootView,
          activityChangeRepairTypeLayout1, activityChangeRepairTypeLayout2,
          activityChangeRepairTypeLayout3, activityChangeRepairTypeLayout4,
          activityChangeRepairTypeLayout5, activityChangeRepairTypeLayoutText1,
          activityChangeRepairTypeLayoutText2, activityChangeRepairTypeLayoutText3,
          activityChangeRepairTypeLayoutText4, activityChangeRepairTypeLayoutText5,
          activityChangeRepairTypeReason);
    }
    // Reached only by break. getResourceName gives the "package:id/name" form, such as
    // "<package>:id/activity_change_repair_type_reason" when only the reason field is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
