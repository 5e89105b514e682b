/*
 * Wraps a view tree inflated from R.layout.header_standard_complete, with a LinearLayout root, and
 * exposes an EditText, a nested LinearLayout and a MyRecordButton as final fields. Inflating and
 * binding are split: the inflate overloads only produce the tree and pass it to bind. bind
 * resolves the three children by id in declaration order and builds an instance only if every
 * lookup succeeds.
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
import com.melvidex.everyenjoy.tenement.widget.MyRecordButton;

public final class HeaderStandardCompleteBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText headerStandardCompleteInput;

  @NonNull
  public final LinearLayout headerStandardCompleteQuestion;

  @NonNull
  public final MyRecordButton headerStandardCompleteRecordButton;

  private HeaderStandardCompleteBinding(@NonNull LinearLayout rootView,
      @NonNull EditText headerStandardCompleteInput,
      @NonNull LinearLayout headerStandardCompleteQuestion,
      @NonNull MyRecordButton headerStandardCompleteRecordButton) {
    this.rootView = rootView;
    this.headerStandardCompleteInput = headerStandardCompleteInput;
    this.headerStandardCompleteQuestion = headerStandardCompleteQuestion;
    this.headerStandardCompleteRecordButton = headerStandardCompleteRecordButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderStandardCompleteBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the inflater has no container to build layout params from, and the root
    // stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderStandardCompleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.header_standard_complete, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderStandardCompleteBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.header_standard_complete_input;
      EditText headerStandardCompleteInput = rootView.findViewById(id);
      if (headerStandardCompleteInput == null) {
        break missingId;
      }

      id = R.id.header_standard_complete_question;
      LinearLayout headerStandardCompleteQuestion = rootView.findViewById(id);
      if (headerStandardCompleteQuestion == null) {
        break missingId;
      }

      id = R.id.header_standard_complete_record_button;
      // The view from findViewById is assigned straight to a MyRecordButton variable, so a view
      // with this id but of another class throws ClassCastException here instead of returning
      // null.
      MyRecordButton headerStandardCompleteRecordButton = rootView.findViewById(id);
      if (headerStandardCompleteRecordButton == null) {
        break missingId;
      }

      // The cast assumes the root passed to bind is a LinearLayout; any other root throws
      // ClassCastException.
      return new HeaderStandardCompleteBinding((LinearLayout) rootView,
          headerStandardCompleteInput, headerStandardCompleteQuestion,
          headerStandardCompleteRecordButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
