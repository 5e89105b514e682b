/*
 * Binds the activity_check_repair_edit layout to typed fields. inflate loads the layout and hands
 * its root to bind. bind looks up nine child views by id and builds an immutable holder, or throws
 * naming the first id it cannot find. The root must be a RelativeLayout, because bind casts it.
 * Callers read the public fields to reach the two EditText inputs, the MsgGridView, the
 * MyRecordButton, the two Buttons and the three LinearLayout containers, and use getRoot for the
 * view to display.
 */
package com.melvidex.everyenjoy.tenement.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melvidex.everyenjoy.tenement.R;
import com.melvidex.everyenjoy.tenement.widget.MsgGridView;
import com.melvidex.everyenjoy.tenement.widget.MyRecordButton;

/**
 * Every field is final and set once in the private constructor, so a binding always holds the
 * views that were found when bind ran, and bind is the only way to create one.
 */
public final class ActivityCheckRepairEditBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText activityCheckRepairAdviceEdit;

  @NonNull
  public final LinearLayout activityCheckRepairEditBottomLayout;

  @NonNull
  public final EditText activityCheckRepairEditEdit;

  @NonNull
  public final MsgGridView activityCheckRepairEditGrid;

  @NonNull
  public final LinearLayout activityCheckRepairEditOutstanding;

  @NonNull
  public final Button activityCheckRepairEditQualified;

  @NonNull
  public final MyRecordButton activityCheckRepairEditRecordButton;

  @NonNull
  public final LinearLayout activityCheckRepairEditTop;

  @NonNull
  public final Button activityCheckRepairEditUnqualified;

  /**
   * Private, so every instance comes through bind, which has already checked that none of these
   * arguments is null.
   */
  private ActivityCheckRepairEditBinding(@NonNull RelativeLayout rootView,
      @NonNull EditText activityCheckRepairAdviceEdit,
      @NonNull LinearLayout activityCheckRepairEditBottomLayout,
      @NonNull EditText activityCheckRepairEditEdit, @NonNull MsgGridView activityCheckRepairEditGrid,
      @NonNull LinearLayout activityCheckRepairEditOutstanding,
      @NonNull Button activityCheckRepairEditQualified,
      @NonNull MyRecordButton activityCheckRepairEditRecordButton,
      @NonNull LinearLayout activityCheckRepairEditTop,
      @NonNull Button activityCheckRepairEditUnqualified) {
    this.rootView = rootView;
    this.activityCheckRepairAdviceEdit = activityCheckRepairAdviceEdit;
    this.activityCheckRepairEditBottomLayout = activityCheckRepairEditBottomLayout;
    this.activityCheckRepairEditEdit = activityCheckRepairEditEdit;
    this.activityCheckRepairEditGrid = activityCheckRepairEditGrid;
    this.activityCheckRepairEditOutstanding = activityCheckRepairEditOutstanding;
    this.activityCheckRepairEditQualified = activityCheckRepairEditQualified;
    this.activityCheckRepairEditRecordButton = activityCheckRepairEditRecordButton;
    this.activityCheckRepairEditTop = activityCheckRepairEditTop;
    this.activityCheckRepairEditUnqualified = activityCheckRepairEditUnqualified;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCheckRepairEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCheckRepairEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so that inflate returns the layout's own root rather than
    // the parent. A given parent is still used to build layout parameters, and attaching is done
    // by hand below.
    View root = inflater.inflate(R.layout.activity_check_repair_edit, parent, false);
    // When attachToParent is true, parent must not be null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCheckRepairEditBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block and reports its id below.
    int id;
    // Lookups run in field order, and id is overwritten before each one, so if several views are
    // missing only the first is reported. For example, with both the grid and the qualified button
    // absent, id holds activity_check_repair_edit_grid when the break happens.
    missingId: {
      id = R.id.activity_check_repair_advice_edit;
      EditText activityCheckRepairAdviceEdit = rootView.findViewById(id);
      if (activityCheckRepairAdviceEdit == null) {
        break missingId;
      }

      id = R.id.activity_check_repair_edit_bottom_layout;
      LinearLayout activityCheckRepairEditBottomLayout = rootView.findViewById(id);
      if (activityCheckRepairEditBottomLayout == null) {
        break missingId;
      }

      id = R.id.activity_check_repair_edit_edit;
      EditText activityCheckRepairEditEdit = rootView.findViewById(id);
      if (activityCheckRepairEditEdit == null) {
        break missingId;
      }

      id = R.id.activity_check_repair_edit_grid;
      MsgGridView activityCheckRepairEditGrid = rootView.findViewById(id);
      if (activityCheckRepairEditGrid == null) {
        break missingId;
      }

      id = R.id.activity_check_repair_edit_outstanding;
      LinearLayout activityCheckRepairEditOutstanding = rootView.findViewById(id);
      if (activityCheckRepairEditOutstanding == null) {
        break missingId;
      }

      id = R.id.activity_check_repair_edit_qualified;
      Button activityCheckRepairEditQualified = rootView.findViewById(id);
      if (activityCheckRepairEditQualified == null) {
        break missingId;
      }

      id = R.id.activity_check_repair_edit_record_button;
      MyRecordButton activityCheckRepairEditRecordButton = rootView.findViewById(id);
      if (activityCheckRepairEditRecordButton == null) {
        break missingId;
      }

      id = R.id.activity_check_repair_edit_top;
      LinearLayout activityCheckRepairEditTop = rootView.findViewById(id);
      if (activityCheckRepairEditTop == null) {
        break missingId;
      }

      id = R.id.activity_check_repair_edit_unqualified;
      Button activityCheckRepairEditUnqualified = rootView.findViewById(id);
      if (activityCheckRepairEditUnqualified == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeeded. The cast throws ClassCastException if the
      // root view is not a RelativeLayout.
      return new ActivityCheckRepairEditBinding((RelativeLayout) rootView,
          activityCheckRepairAdviceEdit, activityCheckRepairEditBottomLayout,
          activityCheckRepairEditEdit, activityCheckRepairEditGrid,
          activityCheckRepairEditOutstanding, activityCheckRepairEditQualified,
          activityCheckRepairEditRecordButton, activityCheckRepairEditTop,
          activityCheckRepairEditUnqualified);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message shows
    // which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
