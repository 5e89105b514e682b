/*
 * Binds the header_month_repair layout, whose RelativeLayout root holds an edit field, a
 * MyRecordButton, a state TextView and a LinearLayout, into four final public fields plus the
 * root. Callers either inflate through one of the two factory methods, which both end in bind, or
 * call bind on a view they already hold. bind checks the four ids in field order and returns only
 * when every one of them is found.
 */
package com.melvidex.everyenjoy.tenement.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melvidex.everyenjoy.tenement.R;
import com.melvidex.everyenjoy.tenement.widget.MyRecordButton;

public final class HeaderMonthRepairBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText headerMonthRepairEdit;

  @NonNull
  public final MyRecordButton headerMonthRepairRecordButton;

  @NonNull
  public final TextView headerMonthRepairState;

  @NonNull
  public final LinearLayout headerMonthRepairStateLayout;

  private HeaderMonthRepairBinding(@NonNull RelativeLayout rootView,
      @NonNull EditText headerMonthRepairEdit,
      @NonNull MyRecordButton headerMonthRepairRecordButton,
      @NonNull TextView headerMonthRepairState,
      @NonNull LinearLayout headerMonthRepairStateLayout) {
    this.rootView = rootView;
    this.headerMonthRepairEdit = headerMonthRepairEdit;
    this.headerMonthRepairRecordButton = headerMonthRepairRecordButton;
    this.headerMonthRepairState = headerMonthRepairState;
    this.headerMonthRepairStateLayout = headerMonthRepairStateLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderMonthRepairBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderMonthRepairBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params from it without
    // adding the view; the explicit addView then attaches it, and it needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.header_month_repair, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderMonthRepairBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.header_month_repair_edit;
      // findViewById searches rootView and all of its descendants, so a view with this id nested
      // at any depth satisfies the lookup; if the id appears more than once, only one match is
      // returned.
      EditText headerMonthRepairEdit = rootView.findViewById(id);
      if (headerMonthRepairEdit == null) {
        break missingId;
      }

      id = R.id.header_month_repair_record_button;
      MyRecordButton headerMonthRepairRecordButton = rootView.findViewById(id);
      if (headerMonthRepairRecordButton == null) {
        break missingId;
      }

      id = R.id.header_month_repair_state;
      TextView headerMonthRepairState = rootView.findViewById(id);
      if (headerMonthRepairState == null) {
        break missingId;
      }

      id = R.id.header_month_repair_state_layout;
      LinearLayout headerMonthRepairStateLayout = rootView.findViewById(id);
      if (headerMonthRepairStateLayout == null) {
        break missingId;
      }

      return new HeaderMonthRepairBinding((RelativeLayout) rootView, headerMonthRepairEdit,
          headerMonthRepairRecordButton, headerMonthRepairState, headerMonthRepairStateLayout);
    }
    // This point is reached only through a break, and id still holds the last id tried. For
    // example, if the edit field and record button are found but the state TextView is not, the
    // message names header_month_repair_state and the layout view is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
