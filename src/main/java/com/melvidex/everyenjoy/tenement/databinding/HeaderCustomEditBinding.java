/*
 * Wraps the header_custom_edit layout: inflate builds the view tree and hands its root to bind,
 * which finds the EditText and the MyRecordButton by id and stores them with the RelativeLayout
 * root in final fields. Callers reach those views through the public fields and the root through
 * getRoot. Only bind creates instances, since the constructor is private.
 */
package com.melvidex.everyenjoy.tenement.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melvidex.everyenjoy.tenement.R;
import com.melvidex.everyenjoy.tenement.widget.MyRecordButton;

public final class HeaderCustomEditBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText activityCustomEditInput;

  @NonNull
  public final MyRecordButton activityCustomEditRecordButton;

  private HeaderCustomEditBinding(@NonNull RelativeLayout rootView,
      @NonNull EditText activityCustomEditInput,
      @NonNull MyRecordButton activityCustomEditRecordButton) {
    this.rootView = rootView;
    this.activityCustomEditInput = activityCustomEditInput;
    this.activityCustomEditRecordButton = activityCustomEditRecordButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderCustomEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderCustomEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params for the root from the parent's type,
    // while false keeps the root detached; attaching is left to the next step. When attachToParent
    // is true the parent must be non-null, or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.header_custom_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderCustomEditBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the exception.
    int id;
    // Each lookup sets id before calling findViewById, so a break leaves id at the view that was
    // missing. For example, if the input is found but the record button is absent, id ends as
    // activity_custom_edit_record_button and the message names it. Lookups stop at the first miss.
    missingId: {
      id = R.id.activity_custom_edit_input;
      EditText activityCustomEditInput = rootView.findViewById(id);
      if (activityCustomEditInput == null) {
        break missingId;
      }

      id = R.id.activity_custom_edit_record_button;
      MyRecordButton activityCustomEditRecordButton = rootView.findViewById(id);
      if (activityCustomEditRecordButton == null) {
        break missingId;
      }

      // The cast requires the bound view to be a RelativeLayout; any other root type throws
      // ClassCastException here.
      return new HeaderCustomEditBinding((RelativeLayout) rootView, activityCustomEditInput,
          activityCustomEditRecordButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
