/*
 * Holds typed references to a RelativeLayout, an EditText, a Button and a TextView from
 * R.layout.activity_to_other under a LinearLayout root. The inflate overloads inflate the layout
 * and hand it to bind. bind checks all four ids in order and then calls the private constructor,
 * whose final fields keep those views for the life of the binding.
 */
package com.melvidex.everyenjoy.tenement.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melvidex.everyenjoy.tenement.R;

public final class ActivityToOtherBinding implements ViewBinding {
  /**
   * Set from the view passed to bind by casting, not by id lookup, so it is the tree every other
   * field was found in.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout activityToOtherLayoutPerson;

  @NonNull
  public final EditText activityToOtherRemark;

  @NonNull
  public final Button activityToOtherSubmit;

  @NonNull
  public final TextView activityToOtherTvPerson;

  /**
   * Reached only from bind after all four lookups succeeded, so every field is non-null.
   */
  private ActivityToOtherBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout activityToOtherLayoutPerson,
      @NonNull EditText activityToOtherRemark, @NonNull Button activityToOtherSubmit,
      @NonNull TextView activityToOtherTvPerson) {
    this.rootView = rootView;
    this.activityToOtherLayoutPerson = activityToOtherLayoutPerson;
    this.activityToOtherRemark = activityToOtherRemark;
    this.activityToOtherSubmit = activityToOtherSubmit;
    this.activityToOtherTvPerson = activityToOtherTvPerson;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityToOtherBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means no container LayoutParams are applied and the root stays
    // unattached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityToOtherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent shapes the LayoutParams but the inflater is told not to attach, so the add below
    // is the only attachment step.
    View root = inflater.inflate(R.layout.activity_to_other, parent, false);
    if (attachToParent) {
      // With attachToParent true and a null parent this throws a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityToOtherBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.activity_to_other_layout_person;
      // findViewById covers rootView and every descendant, so the order of these checks, not the
      // view's depth, decides which missing id is reported.
      RelativeLayout activityToOtherLayoutPerson = rootView.findViewById(id);
      if (activityToOtherLayoutPerson == null) {
        break missingId;
      }

      id = R.id.activity_to_other_remark;
      EditText activityToOtherRemark = rootView.findViewById(id);
      if (activityToOtherRemark == null) {
        break missingId;
      }

      id = R.id.activity_to_other_submit;
      Button activityToOtherSubmit = rootView.findViewById(id);
      if (activityToOtherSubmit == null) {
        break missingId;
      }

      id = R.id.activity_to_other_tv_person;
      TextView activityToOtherTvPerson = rootView.findViewById(id);
      if (activityToOtherTvPerson == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a LinearLayout.
      return new ActivityToOtherBinding((LinearLayout) rootView, activityToOtherLayoutPerson,
          activityToOtherRemark, activityToOtherSubmit, activityToOtherTvPerson);
    }
    // Example: if the remark field and the submit button are both missing, the person layout
    // passes, the remark lookup breaks first, and only activity_to_other_remark is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
