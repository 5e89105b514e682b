/*
 * Binds the four child views of the activity_standard_complete layout, all under a LinearLayout
 * root. They are the project's MsgGridView, an EditText, a LinearLayout and the project's
 * MyRecordButton. inflate builds the tree from that layout and routes its root through bind. bind
 * looks the four ids up in order and builds the immutable holder only when each one resolves.
 * Otherwise it throws a NullPointerException whose message carries the resource name of the first
 * id not found.
 */
package com.melvidex.everyenjoy.tenement.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melvidex.everyenjoy.tenement.R;
import com.melvidex.everyenjoy.tenement.widget.MsgGridView;
import com.melvidex.everyenjoy.tenement.widget.MyRecordButton;

public final class ActivityStandardCompleteBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * MsgGridView and MyRecordButton are project widgets. The views declared for these ids must be
   * of those classes, since findViewById's result is cast to the field type.
   */
  @NonNull
  public final MsgGridView activityStandardCompleteGrid;

  @NonNull
  public final EditText activityStandardCompleteInput;

  @NonNull
  public final LinearLayout activityStandardCompleteQuestion;

  @NonNull
  public final MyRecordButton activityStandardCompleteRecordButton;

  /**
   * Private; bind supplies values it has already checked to be non-null.
   */
  private ActivityStandardCompleteBinding(@NonNull LinearLayout rootView,
      @NonNull MsgGridView activityStandardCompleteGrid,
      @NonNull EditText activityStandardCompleteInput,
      @NonNull LinearLayout activityStandardCompleteQuestion,
      @NonNull MyRecordButton activityStandardCompleteRecordButton) {
    this.rootView = rootView;
    this.activityStandardCompleteGrid = activityStandardCompleteGrid;
    this.activityStandardCompleteInput = activityStandardCompleteInput;
    this.activityStandardCompleteQuestion = activityStandardCompleteQuestion;
    this.activityStandardCompleteRecordButton = activityStandardCompleteRecordButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStandardCompleteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStandardCompleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the layout root comes back for bind, rather than the parent.
    View root = inflater.inflate(R.layout.activity_standard_complete, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStandardCompleteBinding bind(@NonNull View rootView) {
    // Look up each required view in turn; leave the block with its id as soon as one is missing.
    int id;
    // Lookups run grid, input, question, then record_button. If only the record button is absent,
    // the first three succeed and the message names activity_standard_complete_record_button.
    missingId: {
      id = R.id.activity_standard_complete_grid;
      MsgGridView activityStandardCompleteGrid = rootView.findViewById(id);
      if (activityStandardCompleteGrid == null) {
        break missingId;
      }

      id = R.id.activity_standard_complete_input;
      EditText activityStandardCompleteInput = rootView.findViewById(id);
      if (activityStandardCompleteInput == null) {
        break missingId;
      }

      id = R.id.activity_standard_complete_question;
      LinearLayout activityStandardCompleteQuestion = rootView.findViewById(id);
      if (activityStandardCompleteQuestion == null) {
        break missingId;
      }

      id = R.id.activity_standard_complete_record_button;
      MyRecordButton activityStandardCompleteRecordButton = rootView.findViewById(id);
      if (activityStandardCompleteRecordButton == null) {
        break missingId;
      }

      // Reached only after all four lookups succeed. The cast requires the layout's root element
      // to be a LinearLayout.
      return new ActivityStandardCompleteBinding((LinearLayout) rootView,
          activityStandardCompleteGrid, activityStandardCompleteInput,
          activityStandardCompleteQuestion, activityStandardCompleteRecordButton);
    }
    // Turns the int id into its resource name so the exception says which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
