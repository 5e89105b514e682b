/*
 * Binds the eleven child views of the activity_send_back layout to final fields. They are text
 * input and label views, three LinearLayout containers, a RadioGroup with two RadioButtons, a
 * MyRecordButton and an AppCompatImageView. inflate turns that layout into a view tree and hands
 * its root to bind. bind looks each child up by id and stops at the first one absent; otherwise it
 * passes all eleven, with the root cast to LinearLayout, to the private constructor. Callers reach
 * the views through the public fields and the root through getRoot; the references are set once
 * and never changed.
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
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.melvidex.everyenjoy.tenement.R;
import com.melvidex.everyenjoy.tenement.widget.MyRecordButton;

public final class ActivitySendBackBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText activitySendBackContent;

  @NonNull
  public final TextView activitySendBackPerson;

  @NonNull
  public final LinearLayout activitySendBackPersonLayout;

  /**
   * The two RadioButton fields and the RadioGroup are bound separately. bind only checks that each
   * id resolves somewhere under the root, not that the buttons sit inside that group.
   */
  @NonNull
  public final RadioButton activitySendBackRadioDisplay;

  @NonNull
  public final RadioGroup activitySendBackRadioGroup;

  @NonNull
  public final RadioButton activitySendBackRadioNotDisplay;

  /**
   * Typed as the project's MyRecordButton, so the view declared under this id must be that class
   * or a subclass; otherwise the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final MyRecordButton activitySendBackRecordButton;

  @NonNull
  public final LinearLayout activitySendBackSignLayout;

  @NonNull
  public final TextView activitySendBackType;

  @NonNull
  public final LinearLayout activitySendBackTypeLayout;

  /**
   * Unlike the other fields, this name has no activity_send_back prefix, because its id is
   * iv_sign.
   */
  @NonNull
  public final AppCompatImageView ivSign;

  /**
   * Private, and bind is its only caller. bind supplies the arguments in the same order its
   * lookups run.
   */
  private ActivitySendBackBinding(@NonNull LinearLayout rootView,
      @NonNull EditText activitySendBackContent, @NonNull TextView activitySendBackPerson,
      @NonNull LinearLayout activitySendBackPersonLayout,
      @NonNull RadioButton activitySendBackRadioDisplay,
      @NonNull RadioGroup activitySendBackRadioGroup,
      @NonNull RadioButton activitySendBackRadioNotDisplay,
      @NonNull MyRecordButton activitySendBackRecordButton,
      @NonNull LinearLayout activitySendBackSignLayout, @NonNull TextView activitySendBackType,
      @NonNull LinearLayout activitySendBackTypeLayout, @NonNull AppCompatImageView ivSign) {
    this.rootView = rootView;
    this.activitySendBackContent = activitySendBackContent;
    this.activitySendBackPerson = activitySendBackPerson;
    this.activitySendBackPersonLayout = activitySendBackPersonLayout;
    this.activitySendBackRadioDisplay = activitySendBackRadioDisplay;
    this.activitySendBackRadioGroup = activitySendBackRadioGroup;
    this.activitySendBackRadioNotDisplay = activitySendBackRadioNotDisplay;
    this.activitySendBackRecordButton = activitySendBackRecordButton;
    this.activitySendBackSignLayout = activitySendBackSignLayout;
    this.activitySendBackType = activitySendBackType;
    this.activitySendBackTypeLayout = activitySendBackTypeLayout;
    this.ivSign = ivSign;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySendBackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySendBackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the layout root comes back, not the parent, and bind can cast
    // it.
    View root = inflater.inflate(R.layout.activity_send_back, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySendBackBinding bind(@NonNull View rootView) {
    // Look up each required view in turn; leave the block with its id as soon as one is missing.
    int id;
    // Eleven lookups run in a fixed order, and after a break id is the first one that failed. For
    // example, if content, person and person_layout are found but radio_display is absent, the
    // message names activity_send_back_radio_display.
    missingId: {
      id = R.id.activity_send_back_content;
      EditText activitySendBackContent = rootView.findViewById(id);
      if (activitySendBackContent == null) {
        break missingId;
      }

      id = R.id.activity_send_back_person;
      TextView activitySendBackPerson = rootView.findViewById(id);
      if (activitySendBackPerson == null) {
        break missingId;
      }

      id = R.id.activity_send_back_person_layout;
      LinearLayout activitySendBackPersonLayout = rootView.findViewById(id);
      if (activitySendBackPersonLayout == null) {
        break missingId;
      }

      id = R.id.activity_send_back_radio_display;
      RadioButton activitySendBackRadioDisplay = rootView.findViewById(id);
      if (activitySendBackRadioDisplay == null) {
        break missingId;
      }

      // The group is looked up after radio_display, so if both are absent only radio_display is
      // reported.
      id = R.id.activity_send_back_radio_group;
      RadioGroup activitySendBackRadioGroup = rootView.findViewById(id);
      if (activitySendBackRadioGroup == null) {
        break missingId;
      }

      id = R.id.activity_send_back_radio_not_display;
      RadioButton activitySendBackRadioNotDisplay = rootView.findViewById(id);
      if (activitySendBackRadioNotDisplay == null) {
        break missingId;
      }

      id = R.id.activity_send_back_record_button;
      MyRecordButton activitySendBackRecordButton = rootView.findViewById(id);
      if (activitySendBackRecordButton == null) {
        break missingId;
      }

      id = R.id.activity_send_back_sign_layout;
      LinearLayout activitySendBackSignLayout = rootView.findViewById(id);
      if (activitySendBackSignLayout == null) {
        break missingId;
      }

      id = R.id.activity_send_back_type;
      TextView activitySendBackType = rootView.findViewById(id);
      if (activitySendBackType == null) {
        break missingId;
      }

      id = R.id.activity_send_back_type_layout;
      LinearLayout activitySendBackTypeLayout = rootView.findViewById(id);
      if (activitySendBackTypeLayout == null) {
        break missingId;
      }

      id = R.id.iv_sign;
      AppCompatImageView ivSign = rootView.findViewById(id);
      if (ivSign == null) {
        break missingId;
      }

      // Reached only after all eleven lookups succeed. The root cast requires a LinearLayout at
      // the top of the layout.
      return new ActivitySendBackBinding((LinearLayout) rootView, activitySendBackContent,
          activitySendBackPerson, activitySendBackPersonLayout, activitySendBackRadioDisplay,
          activitySendBackRadioGroup, activitySendBackRadioNotDisplay, activitySendBackRecordButton,
          activitySendBackSignLayout, activitySendBackType, activitySendBackTypeLayout, ivSign);
    }
    // getResourceName turns the int id back into its declared name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
