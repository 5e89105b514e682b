/*
 * Holds typed references to the eight child views of the activity_energy_edit layout, whose root
 * must be a LinearLayout. Callers either inflate the layout through one of the two inflate
 * overloads, both of which end in bind, or pass an already inflated view straight to bind. bind
 * looks up each child by ID in a fixed order and stops at the first one not found, turning that ID
 * into a resource name for a NullPointerException. Only when all eight are found does it call the
 * private constructor, so a returned instance has no null view fields.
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

public final class ActivityEnergyEditBinding implements ViewBinding {
  /**
   * Kept private and handed out only through getRoot; bind casts the view it is given to
   * LinearLayout, so a layout whose top element is another type fails there with
   * ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText activityEnergyEditEdit;

  @NonNull
  public final MsgGridView activityEnergyEditGrid;

  @NonNull
  public final TextView activityEnergyEditLabel;

  @NonNull
  public final RadioButton activityEnergyEditRadioDisplay;

  @NonNull
  public final RadioGroup activityEnergyEditRadioGroup;

  /**
   * A LinearLayout inside the root, distinct from rootView itself, looked up by its own ID like
   * the other children.
   */
  @NonNull
  public final LinearLayout activityEnergyEditRadioGroupLayout;

  @NonNull
  public final RadioButton activityEnergyEditRadioNotDisplay;

  @NonNull
  public final MyRecordButton activityEnergyEditRecordButton;

  /**
   * Private, so instances come only from bind, which checks every view for null before calling
   * this; the constructor stores the references as given and checks nothing itself.
   */
  private ActivityEnergyEditBinding(@NonNull LinearLayout rootView,
      @NonNull EditText activityEnergyEditEdit, @NonNull MsgGridView activityEnergyEditGrid,
      @NonNull TextView activityEnergyEditLabel,
      @NonNull RadioButton activityEnergyEditRadioDisplay,
      @NonNull RadioGroup activityEnergyEditRadioGroup,
      @NonNull LinearLayout activityEnergyEditRadioGroupLayout,
      @NonNull RadioButton activityEnergyEditRadioNotDisplay,
      @NonNull MyRecordButton activityEnergyEditRecordButton) {
    this.rootView = rootView;
    this.activityEnergyEditEdit = activityEnergyEditEdit;
    this.activityEnergyEditGrid = activityEnergyEditGrid;
    this.activityEnergyEditLabel = activityEnergyEditLabel;
    this.activityEnergyEditRadioDisplay = activityEnergyEditRadioDisplay;
    this.activityEnergyEditRadioGroup = activityEnergyEditRadioGroup;
    this.activityEnergyEditRadioGroupLayout = activityEnergyEditRadioGroupLayout;
    this.activityEnergyEditRadioNotDisplay = activityEnergyEditRadioNotDisplay;
    this.activityEnergyEditRecordButton = activityEnergyEditRecordButton;
  }

  /**
   * Returns the same view object that was passed to bind, so anything done to it affects the live
   * layout.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes produce no LayoutParams and the view
   * is left detached for the caller to place.
   */
  @NonNull
  public static ActivityEnergyEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEnergyEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build LayoutParams of the parent's type;
    // attaching is left false here so that root is the layout's own root, not the parent, when it
    // reaches bind.
    View root = inflater.inflate(R.layout.activity_energy_edit, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true; the one-argument overload
      // passes false, so it never reaches this line.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEnergyEditBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be named in the exception.
    int id;
    // Each break skips the constructor call and falls out of the block to the throw, with id still
    // holding the lookup that failed.
    missingId: {
      // Lookup order decides the message: if both the edit field and the grid are missing, only
      // the edit field's ID is reported.
      id = R.id.activity_energy_edit_edit;
      EditText activityEnergyEditEdit = rootView.findViewById(id);
      if (activityEnergyEditEdit == null) {
        break missingId;
      }

      id = R.id.activity_energy_edit_grid;
      MsgGridView activityEnergyEditGrid = rootView.findViewById(id);
      if (activityEnergyEditGrid == null) {
        break missingId;
      }

      id = R.id.activity_energy_edit_label;
      TextView activityEnergyEditLabel = rootView.findViewById(id);
      if (activityEnergyEditLabel == null) {
        break missingId;
      }

      id = R.id.activity_energy_edit_radio_display;
      RadioButton activityEnergyEditRadioDisplay = rootView.findViewById(id);
      if (activityEnergyEditRadioDisplay == null) {
        break missingId;
      }

      id = R.id.activity_energy_edit_radio_group;
      RadioGroup activityEnergyEditRadioGroup = rootView.findViewById(id);
      if (activityEnergyEditRadioGroup == null) {
        break missingId;
      }

      id = R.id.activity_energy_edit_radio_group_layout;
      LinearLayout activityEnergyEditRadioGroupLayout = rootView.findViewById(id);
      if (activityEnergyEditRadioGroupLayout == null) {
        break missingId;
      }

      id = R.id.activity_energy_edit_radio_not_display;
      RadioButton activityEnergyEditRadioNotDisplay = rootView.findViewById(id);
      if (activityEnergyEditRadioNotDisplay == null) {
        break missingId;
      }

      id = R.id.activity_energy_edit_record_button;
      MyRecordButton activityEnergyEditRecordButton = rootView.findViewById(id);
      if (activityEnergyEditRecordButton == null) {
        break missingId;
      }

      // Reached only when all eight lookups returned a view.
      return new ActivityEnergyEditBinding((LinearLayout) rootView, activityEnergyEditEdit,
          activityEnergyEditGrid, activityEnergyEditLabel, activityEnergyEditRadioDisplay,
          activityEnergyEditRadioGroup, activityEnergyEditRadioGroupLayout,
          activityEnergyEditRadioNotDisplay, activityEnergyEditRecordButton);
    }
    // getResourceName turns the integer ID into a readable name of the form package:id/entry for
    // the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
