/*
 * Gives typed access to the nine required views of the activity_repair_team_work_edit layout.
 * These are an EditText, a MsgGridView, three TextViews for a label, a plan remark and a plan
 * time, a RadioGroup with two RadioButtons, and a MyRecordButton. Either inflate overload builds
 * the view tree and passes its root to bind, which can also be handed an existing tree. bind looks
 * up every ID in a fixed order and builds the instance when all are present; otherwise it throws a
 * NullPointerException naming the first ID it missed.
 */
package com.melvidex.everyenjoy.tenement.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melvidex.everyenjoy.tenement.R;
import com.melvidex.everyenjoy.tenement.widget.MsgGridView;
import com.melvidex.everyenjoy.tenement.widget.MyRecordButton;

public final class ActivityRepairTeamWorkEditBinding implements ViewBinding {
  /**
   * The view bind was given, cast to LinearLayout and returned by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText activityRepairTeamWorkEditEdit;

  @NonNull
  public final MsgGridView activityRepairTeamWorkEditGrid;

  @NonNull
  public final TextView activityRepairTeamWorkEditLabel;

  @NonNull
  public final TextView activityRepairTeamWorkEditPlanRemark;

  @NonNull
  public final TextView activityRepairTeamWorkEditPlanTime;

  /**
   * Found by its own ID rather than through the RadioGroup field, so bind does not tie its place
   * in the tree to the group.
   */
  @NonNull
  public final RadioButton activityRepairTeamWorkEditRadioDisplay;

  @NonNull
  public final RadioGroup activityRepairTeamWorkEditRadioGroup;

  @NonNull
  public final RadioButton activityRepairTeamWorkEditRadioNotDisplay;

  @NonNull
  public final MyRecordButton activityRepairTeamWorkEditRecordButton;

  /**
   * Private, and bind calls it only after all nine lookups returned a view, so every field of a
   * built instance holds a view.
   */
  private ActivityRepairTeamWorkEditBinding(@NonNull LinearLayout rootView,
      @NonNull EditText activityRepairTeamWorkEditEdit,
      @NonNull MsgGridView activityRepairTeamWorkEditGrid,
      @NonNull TextView activityRepairTeamWorkEditLabel,
      @NonNull TextView activityRepairTeamWorkEditPlanRemark,
      @NonNull TextView activityRepairTeamWorkEditPlanTime,
      @NonNull RadioButton activityRepairTeamWorkEditRadioDisplay,
      @NonNull RadioGroup activityRepairTeamWorkEditRadioGroup,
      @NonNull RadioButton activityRepairTeamWorkEditRadioNotDisplay,
      @NonNull MyRecordButton activityRepairTeamWorkEditRecordButton) {
    this.rootView = rootView;
    this.activityRepairTeamWorkEditEdit = activityRepairTeamWorkEditEdit;
    this.activityRepairTeamWorkEditGrid = activityRepairTeamWorkEditGrid;
    this.activityRepairTeamWorkEditLabel = activityRepairTeamWorkEditLabel;
    this.activityRepairTeamWorkEditPlanRemark = activityRepairTeamWorkEditPlanRemark;
    this.activityRepairTeamWorkEditPlanTime = activityRepairTeamWorkEditPlanTime;
    this.activityRepairTeamWorkEditRadioDisplay = activityRepairTeamWorkEditRadioDisplay;
    this.activityRepairTeamWorkEditRadioGroup = activityRepairTeamWorkEditRadioGroup;
    this.activityRepairTeamWorkEditRadioNotDisplay = activityRepairTeamWorkEditRadioNotDisplay;
    this.activityRepairTeamWorkEditRecordButton = activityRepairTeamWorkEditRecordButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRepairTeamWorkEditBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent and false: the root is inflated detached and without
    // parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRepairTeamWorkEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns this layout's root, not the parent, which
    // is what bind must receive. The parent only supplies layout params.
    View root = inflater.inflate(R.layout.activity_repair_team_work_edit, parent, false);
    if (attachToParent) {
      // Attachment is done here only when asked for, and that path needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRepairTeamWorkEditBinding bind(@NonNull View rootView) {
    // The last looked-up ID is kept so a missing view can be named in the exception.
    int id;
    // Every null check breaks out of this block, bypassing the return and reaching the throw.
    missingId: {
      id = R.id.activity_repair_team_work_edit_edit;
      EditText activityRepairTeamWorkEditEdit = rootView.findViewById(id);
      if (activityRepairTeamWorkEditEdit == null) {
        break missingId;
      }

      id = R.id.activity_repair_team_work_edit_grid;
      MsgGridView activityRepairTeamWorkEditGrid = rootView.findViewById(id);
      if (activityRepairTeamWorkEditGrid == null) {
        break missingId;
      }

      id = R.id.activity_repair_team_work_edit_label;
      TextView activityRepairTeamWorkEditLabel = rootView.findViewById(id);
      if (activityRepairTeamWorkEditLabel == null) {
        break missingId;
      }

      id = R.id.activity_repair_team_work_edit_plan_remark;
      TextView activityRepairTeamWorkEditPlanRemark = rootView.findViewById(id);
      if (activityRepairTeamWorkEditPlanRemark == null) {
        break missingId;
      }

      id = R.id.activity_repair_team_work_edit_plan_time;
      TextView activityRepairTeamWorkEditPlanTime = rootView.findViewById(id);
      if (activityRepairTeamWorkEditPlanTime == null) {
        break missingId;
      }

      id = R.id.activity_repair_team_work_edit_radio_display;
      RadioButton activityRepairTeamWorkEditRadioDisplay = rootView.findViewById(id);
      if (activityRepairTeamWorkEditRadioDisplay == null) {
        break missingId;
      }

      id = R.id.activity_repair_team_work_edit_radio_group;
      RadioGroup activityRepairTeamWorkEditRadioGroup = rootView.findViewById(id);
      if (activityRepairTeamWorkEditRadioGroup == null) {
        break missingId;
      }

      id = R.id.activity_repair_team_work_edit_radio_not_display;
      RadioButton activityRepairTeamWorkEditRadioNotDisplay = rootView.findViewById(id);
      if (activityRepairTeamWorkEditRadioNotDisplay == null) {
        break missingId;
      }

      id = R.id.activity_repair_team_work_edit_record_button;
      MyRecordButton activityRepairTeamWorkEditRecordButton = rootView.findViewById(id);
      if (activityRepairTeamWorkEditRecordButton == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the view handed to bind is a LinearLayout.
      return new ActivityRepairTeamWorkEditBinding((LinearLayout) rootView,
          activityRepairTeamWorkEditEdit, activityRepairTeamWorkEditGrid,
          activityRepairTeamWorkEditLabel, activityRepairTeamWorkEditPlanRemark,
          activityRepairTeamWorkEditPlanTime, activityRepairTeamWorkEditRadioDisplay,
          activityRepairTeamWorkEditRadioGroup, activityRepairTeamWorkEditRadioNotDisplay,
          activityRepairTeamWorkEditRecordButton);
    }
    // For instance, if the plan remark TextView is absent, lookups stop at
    // R.id.activity_repair_team_work_edit_plan_remark. getResourceName expands it to the full
    // package:type/entry string, and the five later IDs are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
