/*
 * Gives typed access to the nine required views of the activity_repair_prolong layout: a date row
 * with its TextView, a label, an EditText, a MsgGridView, a MyRecordButton, and a RadioGroup with
 * two RadioButtons. Both inflate overloads end in bind, which can also be called on an already
 * inflated tree. bind searches the tree for each ID in turn, in alphabetical order of the ID
 * names. It stops at the first missing one by throwing a NullPointerException that names it;
 * otherwise it passes all nine views to the private constructor.
 */
package com.melvidex.everyenjoy.tenement.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melvidex.everyenjoy.tenement.R;
import com.melvidex.everyenjoy.tenement.widget.MsgGridView;
import com.melvidex.everyenjoy.tenement.widget.MyRecordButton;

public final class ActivityRepairProlongBinding implements ViewBinding {
  /**
   * The top view of the tree, kept private and handed out through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView activityRepairProlongDate;

  @NonNull
  public final EditText activityRepairProlongEdit;

  @NonNull
  public final MsgGridView activityRepairProlongGrid;

  @NonNull
  public final TextView activityRepairProlongLabel;

  @NonNull
  public final RelativeLayout activityRepairProlongLayoutDate;

  /**
   * This RadioButton and the other one are looked up by their own IDs anywhere in the tree, not
   * through the RadioGroup field.
   */
  @NonNull
  public final RadioButton activityRepairProlongRadioDisplay;

  @NonNull
  public final RadioGroup activityRepairProlongRadioGroup;

  @NonNull
  public final RadioButton activityRepairProlongRadioNotDisplay;

  @NonNull
  public final MyRecordButton activityRepairProlongRecordButton;

  /**
   * Private and called only from bind after all nine lookups succeed, so every public field of an
   * instance is non-null.
   */
  private ActivityRepairProlongBinding(@NonNull LinearLayout rootView,
      @NonNull TextView activityRepairProlongDate, @NonNull EditText activityRepairProlongEdit,
      @NonNull MsgGridView activityRepairProlongGrid, @NonNull TextView activityRepairProlongLabel,
      @NonNull RelativeLayout activityRepairProlongLayoutDate,
      @NonNull RadioButton activityRepairProlongRadioDisplay,
      @NonNull RadioGroup activityRepairProlongRadioGroup,
      @NonNull RadioButton activityRepairProlongRadioNotDisplay,
      @NonNull MyRecordButton activityRepairProlongRecordButton) {
    this.rootView = rootView;
    this.activityRepairProlongDate = activityRepairProlongDate;
    this.activityRepairProlongEdit = activityRepairProlongEdit;
    this.activityRepairProlongGrid = activityRepairProlongGrid;
    this.activityRepairProlongLabel = activityRepairProlongLabel;
    this.activityRepairProlongLayoutDate = activityRepairProlongLayoutDate;
    this.activityRepairProlongRadioDisplay = activityRepairProlongRadioDisplay;
    this.activityRepairProlongRadioGroup = activityRepairProlongRadioGroup;
    this.activityRepairProlongRadioNotDisplay = activityRepairProlongRadioNotDisplay;
    this.activityRepairProlongRecordButton = activityRepairProlongRecordButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRepairProlongBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for a detached root with no parent to take layout params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRepairProlongBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is not asked to attach here, so it returns the layout's own root; the parent,
    // when given, only shapes the root's layout params.
    View root = inflater.inflate(R.layout.activity_repair_prolong, parent, false);
    if (attachToParent) {
      // Attaches by hand when attachToParent is true, which therefore needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRepairProlongBinding bind(@NonNull View rootView) {
    // The last looked-up ID is kept so a missing view can be named in the exception.
    int id;
    // Breaking out of this labeled block skips the constructor call and jumps to the throw below.
    missingId: {
      id = R.id.activity_repair_prolong_date;
      TextView activityRepairProlongDate = rootView.findViewById(id);
      if (activityRepairProlongDate == null) {
        break missingId;
      }

      id = R.id.activity_repair_prolong_edit;
      EditText activityRepairProlongEdit = rootView.findViewById(id);
      if (activityRepairProlongEdit == null) {
        break missingId;
      }

      id = R.id.activity_repair_prolong_grid;
      MsgGridView activityRepairProlongGrid = rootView.findViewById(id);
      if (activityRepairProlongGrid == null) {
        break missingId;
      }

      id = R.id.activity_repair_prolong_label;
      TextView activityRepairProlongLabel = rootView.findViewById(id);
      if (activityRepairProlongLabel == null) {
        break missingId;
      }

      id = R.id.activity_repair_prolong_layout_date;
      RelativeLayout activityRepairProlongLayoutDate = rootView.findViewById(id);
      if (activityRepairProlongLayoutDate == null) {
        break missingId;
      }

      id = R.id.activity_repair_prolong_radio_display;
      RadioButton activityRepairProlongRadioDisplay = rootView.findViewById(id);
      if (activityRepairProlongRadioDisplay == null) {
        break missingId;
      }

      id = R.id.activity_repair_prolong_radio_group;
      RadioGroup activityRepairProlongRadioGroup = rootView.findViewById(id);
      if (activityRepairProlongRadioGroup == null) {
        break missingId;
      }

      id = R.id.activity_repair_prolong_radio_not_display;
      RadioButton activityRepairProlongRadioNotDisplay = rootView.findViewById(id);
      if (activityRepairProlongRadioNotDisplay == null) {
        break missingId;
      }

      id = R.id.activity_repair_prolong_record_button;
      MyRecordButton activityRepairProlongRecordButton = rootView.findViewById(id);
      if (activityRepairProlongRecordButton == null) {
        break missingId;
      }

      // The cast needs the view passed to bind to be a LinearLayout; otherwise it throws
      // ClassCastException.
      return new ActivityRepairProlongBinding((LinearLayout) rootView,
          activityRepairProlongDate, activityRepairProlongEdit, activityRepairProlongGrid,
          activityRepairProlongLabel, activityRepairProlongLayoutDate,
          activityRepairProlongRadioDisplay, activityRepairProlongRadioGroup,
          activityRepairProlongRadioNotDisplay, activityRepairProlongRecordButton);
    }
    // Suppose the radio group is missing. The lookups up to radio_display succeed, id is left at
    // R.id.activity_repair_prolong_radio_group, and radio_not_display and record_button are never
    // searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
