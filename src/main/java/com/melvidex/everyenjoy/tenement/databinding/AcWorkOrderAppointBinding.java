/*
 * Binds the ac_work_order_appoint layout, whose root is a RelativeLayout, and exposes its 23
 * required child views as public final fields. These include text and image views, a MsgGridView,
 * a MyRecordButton, a progress bar, an edit field, a button and an AppCompatImageView. Both
 * inflate overloads inflate the layout unattached and pass the root to bind. bind looks up each id
 * in turn and then either builds the binding through the private constructor or throws, naming the
 * first missing id. Every field is therefore non-null and set once, and callers reach the views
 * without lookups of their own.
 */
package com.melvidex.everyenjoy.tenement.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.melvidex.everyenjoy.tenement.R;
import com.melvidex.everyenjoy.tenement.widget.MsgGridView;
import com.melvidex.everyenjoy.tenement.widget.MyRecordButton;

public final class AcWorkOrderAppointBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the passed view to RelativeLayout, so a layout rooted in any
   * other view group fails with ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView acWorkOrderAppointElevatorError1;

  @NonNull
  public final LinearLayout acWorkOrderAppointElevatorError1Layout;

  @NonNull
  public final TextView acWorkOrderAppointElevatorError2;

  @NonNull
  public final LinearLayout acWorkOrderAppointElevatorError2Layout;

  @NonNull
  public final ImageView acWorkOrderAppointFileDelete;

  @NonNull
  public final ImageView acWorkOrderAppointFileIcon;

  @NonNull
  public final LinearLayout acWorkOrderAppointFileLayout;

  @NonNull
  public final TextView acWorkOrderAppointFileName;

  /**
   * Typed as MsgGridView, so the lookup in bind throws ClassCastException if the view under this
   * id is not a MsgGridView or a subclass of it.
   */
  @NonNull
  public final MsgGridView acWorkOrderAppointGrid;

  @NonNull
  public final ImageView acWorkOrderAppointLevel1;

  @NonNull
  public final ImageView acWorkOrderAppointLevel2;

  @NonNull
  public final ImageView acWorkOrderAppointLevel3;

  @NonNull
  public final ImageView acWorkOrderAppointLevel4;

  @NonNull
  public final ImageView acWorkOrderAppointLevel5;

  /**
   * The view under this id must likewise be a MyRecordButton or a subclass, or the cast in bind
   * fails.
   */
  @NonNull
  public final MyRecordButton acWorkOrderAppointRecordButton;

  @NonNull
  public final LinearLayout acWorkOrderAppointSignLayout;

  @NonNull
  public final LinearLayout acWorkOrderAppointTitle;

  @NonNull
  public final Button btnAcWorkOrderAppoint;

  @NonNull
  public final EditText etAcWorkOrderAppoint;

  @NonNull
  public final ProgressBar fileProgress;

  @NonNull
  public final LinearLayout fileProgressLayout;

  @NonNull
  public final TextView fileProgressValue;

  /**
   * The view found under iv_sign must be an AppCompatImageView or a subclass, or the cast in bind
   * fails.
   */
  @NonNull
  public final AppCompatImageView ivSign;

  /**
   * Stores views that are already checked; only bind calls it, after all 23 lookups have
   * succeeded.
   */
  private AcWorkOrderAppointBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView acWorkOrderAppointElevatorError1,
      @NonNull LinearLayout acWorkOrderAppointElevatorError1Layout,
      @NonNull TextView acWorkOrderAppointElevatorError2,
      @NonNull LinearLayout acWorkOrderAppointElevatorError2Layout,
      @NonNull ImageView acWorkOrderAppointFileDelete, @NonNull ImageView acWorkOrderAppointFileIcon,
      @NonNull LinearLayout acWorkOrderAppointFileLayout,
      @NonNull TextView acWorkOrderAppointFileName, @NonNull MsgGridView acWorkOrderAppointGrid,
      @NonNull ImageView acWorkOrderAppointLevel1, @NonNull ImageView acWorkOrderAppointLevel2,
      @NonNull ImageView acWorkOrderAppointLevel3, @NonNull ImageView acWorkOrderAppointLevel4,
      @NonNull ImageView acWorkOrderAppointLevel5,
      @NonNull MyRecordButton acWorkOrderAppointRecordButton,
      @NonNull LinearLayout acWorkOrderAppointSignLayout,
      @NonNull LinearLayout acWorkOrderAppointTitle, @NonNull Button btnAcWorkOrderAppoint,
      @NonNull EditText etAcWorkOrderAppoint, @NonNull ProgressBar fileProgress,
      @NonNull LinearLayout fileProgressLayout, @NonNull TextView fileProgressValue,
      @NonNull AppCompatImageView ivSign) {
    this.rootView = rootView;
    this.acWorkOrderAppointElevatorError1 = acWorkOrderAppointElevatorError1;
    this.acWorkOrderAppointElevatorError1Layout = acWorkOrderAppointElevatorError1Layout;
    this.acWorkOrderAppointElevatorError2 = acWorkOrderAppointElevatorError2;
    this.acWorkOrderAppointElevatorError2Layout = acWorkOrderAppointElevatorError2Layout;
    this.acWorkOrderAppointFileDelete = acWorkOrderAppointFileDelete;
    this.acWorkOrderAppointFileIcon = acWorkOrderAppointFileIcon;
    this.acWorkOrderAppointFileLayout = acWorkOrderAppointFileLayout;
    this.acWorkOrderAppointFileName = acWorkOrderAppointFileName;
    this.acWorkOrderAppointGrid = acWorkOrderAppointGrid;
    this.acWorkOrderAppointLevel1 = acWorkOrderAppointLevel1;
    this.acWorkOrderAppointLevel2 = acWorkOrderAppointLevel2;
    this.acWorkOrderAppointLevel3 = acWorkOrderAppointLevel3;
    this.acWorkOrderAppointLevel4 = acWorkOrderAppointLevel4;
    this.acWorkOrderAppointLevel5 = acWorkOrderAppointLevel5;
    this.acWorkOrderAppointRecordButton = acWorkOrderAppointRecordButton;
    this.acWorkOrderAppointSignLayout = acWorkOrderAppointSignLayout;
    this.acWorkOrderAppointTitle = acWorkOrderAppointTitle;
    this.btnAcWorkOrderAppoint = btnAcWorkOrderAppoint;
    this.etAcWorkOrderAppoint = etAcWorkOrderAppoint;
    this.fileProgress = fileProgress;
    this.fileProgressLayout = fileProgressLayout;
    this.fileProgressValue = fileProgressValue;
    this.ivSign = ivSign;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AcWorkOrderAppointBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AcWorkOrderAppointBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is fixed to false here so the inflater returns the layout's own root, which
    // bind needs; passing true would return the parent instead.
    View root = inflater.inflate(R.layout.ac_work_order_appoint, parent, false);
    // Attaching manually afterwards keeps that root; a null parent with attachToParent true throws
    // a NullPointerException on addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AcWorkOrderAppointBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id left in "id".
    int id;
    missingId: {
      // Lookups run in alphabetical order of id name and stop at the first miss, so with both
      // level_3 and iv_sign absent the message names only level_3.
      id = R.id.ac_work_order_appoint_elevator_error_1;
      TextView acWorkOrderAppointElevatorError1 = rootView.findViewById(id);
      if (acWorkOrderAppointElevatorError1 == null) {
        break missingId;
      }

      id = R.id.ac_work_order_appoint_elevator_error_1_layout;
      LinearLayout acWorkOrderAppointElevatorError1Layout = rootView.findViewById(id);
      if (acWorkOrderAppointElevatorError1Layout == null) {
        break missingId;
      }

      id = R.id.ac_work_order_appoint_elevator_error_2;
      TextView acWorkOrderAppointElevatorError2 = rootView.findViewById(id);
      if (acWorkOrderAppointElevatorError2 == null) {
        break missingId;
      }

      id = R.id.ac_work_order_appoint_elevator_error_2_layout;
      LinearLayout acWorkOrderAppointElevatorError2Layout = rootView.findViewById(id);
      if (acWorkOrderAppointElevatorError2Layout == null) {
        break missingId;
      }

      id = R.id.ac_work_order_appoint_file_delete;
      ImageView acWorkOrderAppointFileDelete = rootView.findViewById(id);
      if (acWorkOrderAppointFileDelete == null) {
        break missingId;
      }

      id = R.id.ac_work_order_appoint_file_icon;
      ImageView acWorkOrderAppointFileIcon = rootView.findViewById(id);
      if (acWorkOrderAppointFileIcon == null) {
        break missingId;
      }

      id = R.id.ac_work_order_appoint_file_layout;
      LinearLayout acWorkOrderAppointFileLayout = rootView.findViewById(id);
      if (acWorkOrderAppointFileLayout == null) {
        break missingId;
      }

      id = R.id.ac_work_order_appoint_file_name;
      TextView acWorkOrderAppointFileName = rootView.findViewById(id);
      if (acWorkOrderAppointFileName == null) {
        break missingId;
      }

      id = R.id.ac_work_order_appoint_grid;
      // The generic findViewById casts the result to the declared type, so a view of the wrong
      // class here throws ClassCastException instead of taking the missing-id path.
      MsgGridView acWorkOrderAppointGrid = rootView.findViewById(id);
      if (acWorkOrderAppointGrid == null) {
        break missingId;
      }

      id = R.id.ac_work_order_appoint_level_1;
      ImageView acWorkOrderAppointLevel1 = rootView.findViewById(id);
      if (acWorkOrderAppointLevel1 == null) {
        break missingId;
      }

      id = R.id.ac_work_order_appoint_level_2;
      ImageView acWorkOrderAppointLevel2 = rootView.findViewById(id);
      if (acWorkOrderAppointLevel2 == null) {
        break missingId;
      }

      id = R.id.ac_work_order_appoint_level_3;
      ImageView acWorkOrderAppointLevel3 = rootView.findViewById(id);
      if (acWorkOrderAppointLevel3 == null) {
        break missingId;
      }

      id = R.id.ac_work_order_appoint_level_4;
      ImageView acWorkOrderAppointLevel4 = rootView.findViewById(id);
      if (acWorkOrderAppointLevel4 == null) {
        break missingId;
      }

      // Each of the five level views is looked up separately; any one missing stops the bind even
      // if the others exist.
      id = R.id.ac_work_order_appoint_level_5;
      ImageView acWorkOrderAppointLevel5 = rootView.findViewById(id);
      if (acWorkOrderAppointLevel5 == null) {
        break missingId;
      }

      id = R.id.ac_work_order_appoint_record_button;
      MyRecordButton acWorkOrderAppointRecordButton = rootView.findViewById(id);
      if (acWorkOrderAppointRecordButton == null) {
        break missingId;
      }

      id = R.id.ac_work_order_appoint_sign_layout;
      LinearLayout acWorkOrderAppointSignLayout = rootView.findViewById(id);
      if (acWorkOrderAppointSignLayout == null) {
        break missingId;
      }

      id = R.id.ac_work_order_appoint_title;
      LinearLayout acWorkOrderAppointTitle = rootView.findViewById(id);
      if (acWorkOrderAppointTitle == null) {
        break missingId;
      }

      id = R.id.btn_ac_work_order_appoint;
      Button btnAcWorkOrderAppoint = rootView.findViewById(id);
      if (btnAcWorkOrderAppoint == null) {
        break missingId;
      }

      id = R.id.et_ac_work_order_appoint;
      EditText etAcWorkOrderAppoint = rootView.findViewById(id);
      if (etAcWorkOrderAppoint == null) {
        break missingId;
      }

      id = R.id.file_progress;
      ProgressBar fileProgress = rootView.findViewById(id);
      if (fileProgress == null) {
        break missingId;
      }

      id = R.id.file_progress_layout;
      LinearLayout fileProgressLayout = rootView.findViewById(id);
      if (fileProgressLayout == null) {
        break missingId;
      }

      id = R.id.file_progress_value;
      TextView fileProgressValue = rootView.findViewById(id);
      if (fileProgressValue == null) {
        break missingId;
      }

      id = R.id.iv_sign;
      AppCompatImageView ivSign = rootView.findViewById(id);
      if (ivSign == null) {
        break missingId;
      }

      // Reached only after every lookup returned a view; a mismatched root type shows up at this
      // cast to RelativeLayout.
      return new AcWorkOrderAppointBinding((RelativeLayout) rootView, acWorkOrderAppointElevatorError1,
          acWorkOrderAppointElevatorError1Layout, acWorkOrderAppointElevatorError2,
          acWorkOrderAppointElevatorError2Layout, acWorkOrderAppointFileDelete,
          acWorkOrderAppointFileIcon, acWorkOrderAppointFileLayout, acWorkOrderAppointFileName,
          acWorkOrderAppointGrid, acWorkOrderAppointLevel1, acWorkOrderAppointLevel2,
          acWorkOrderAppointLevel3, acWorkOrderAppointLevel4, acWorkOrderAppointLevel5,
          acWorkOrderAppointRecordButton, acWorkOrderAppointSignLayout, acWorkOrderAppointTitle,
          btnAcWorkOrderAppoint, etAcWorkOrderAppoint, fileProgress, fileProgressLayout,
          fileProgressValue, ivSign);
    }
    // Turns the int id into its full resource name, of the form package:id/entry, so the message
    // ends in something like id/iv_sign instead of showing a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning null, so no caller ever holds a binding with a missing field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
