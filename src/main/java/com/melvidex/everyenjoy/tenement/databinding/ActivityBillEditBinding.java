/*
 * Binds the views of the activity_bill_edit layout, rooted at a LinearLayout, to seven typed final
 * fields. These include two EditTexts, a MsgGridView, a MyRecordButton and a submit Button. The
 * inflate overloads create the tree and pass its root to bind. bind resolves each child by id in a
 * fixed order and builds the binding only when all seven are found. Otherwise it throws a
 * NullPointerException carrying the resource name of the first missing id.
 */
package com.melvidex.everyenjoy.tenement.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melvidex.everyenjoy.tenement.R;
import com.melvidex.everyenjoy.tenement.widget.MsgGridView;
import com.melvidex.everyenjoy.tenement.widget.MyRecordButton;

public final class ActivityBillEditBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText activityBillEditEdit;

  @NonNull
  public final MsgGridView activityBillEditGrid;

  @NonNull
  public final EditText activityBillEditInput;

  @NonNull
  public final LinearLayout activityBillEditInputLayout;

  @NonNull
  public final TextView activityBillEditPrice;

  @NonNull
  public final MyRecordButton activityBillEditRecordButton;

  @NonNull
  public final Button activityBillEditSubmit;

  /**
   * Stores the views without checking them; bind, the only caller, has already rejected nulls.
   */
  private ActivityBillEditBinding(@NonNull LinearLayout rootView,
      @NonNull EditText activityBillEditEdit, @NonNull MsgGridView activityBillEditGrid,
      @NonNull EditText activityBillEditInput, @NonNull LinearLayout activityBillEditInputLayout,
      @NonNull TextView activityBillEditPrice, @NonNull MyRecordButton activityBillEditRecordButton,
      @NonNull Button activityBillEditSubmit) {
    this.rootView = rootView;
    this.activityBillEditEdit = activityBillEditEdit;
    this.activityBillEditGrid = activityBillEditGrid;
    this.activityBillEditInput = activityBillEditInput;
    this.activityBillEditInputLayout = activityBillEditInputLayout;
    this.activityBillEditPrice = activityBillEditPrice;
    this.activityBillEditRecordButton = activityBillEditRecordButton;
    this.activityBillEditSubmit = activityBillEditSubmit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBillEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching so the root is added once, by hand, when attachToParent is true.
   * The parent, if given, still supplies LayoutParams, and true with a null parent throws at
   * addView.
   */
  @NonNull
  public static ActivityBillEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_bill_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBillEditBinding bind(@NonNull View rootView) {
    // The first view that is not found breaks out with its id for the error message.
    int id;
    // The order of lookups decides what is reported. If both the grid and the submit button are
    // missing, the grid check breaks first, so the submit id is never searched for.
    missingId: {
      id = R.id.activity_bill_edit_edit;
      EditText activityBillEditEdit = rootView.findViewById(id);
      if (activityBillEditEdit == null) {
        break missingId;
      }

      id = R.id.activity_bill_edit_grid;
      MsgGridView activityBillEditGrid = rootView.findViewById(id);
      if (activityBillEditGrid == null) {
        break missingId;
      }

      id = R.id.activity_bill_edit_input;
      EditText activityBillEditInput = rootView.findViewById(id);
      if (activityBillEditInput == null) {
        break missingId;
      }

      id = R.id.activity_bill_edit_input_layout;
      LinearLayout activityBillEditInputLayout = rootView.findViewById(id);
      if (activityBillEditInputLayout == null) {
        break missingId;
      }

      id = R.id.activity_bill_edit_price;
      TextView activityBillEditPrice = rootView.findViewById(id);
      if (activityBillEditPrice == null) {
        break missingId;
      }

      // findViewById is generic, so its result is cast to MyRecordButton on assignment. A view
      // with this id of some other type throws ClassCastException instead of breaking out.
      id = R.id.activity_bill_edit_record_button;
      MyRecordButton activityBillEditRecordButton = rootView.findViewById(id);
      if (activityBillEditRecordButton == null) {
        break missingId;
      }

      id = R.id.activity_bill_edit_submit;
      Button activityBillEditSubmit = rootView.findViewById(id);
      if (activityBillEditSubmit == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout root is not a LinearLayout.
      return new ActivityBillEditBinding((LinearLayout) rootView, activityBillEditEdit,
          activityBillEditGrid, activityBillEditInput, activityBillEditInputLayout,
          activityBillEditPrice, activityBillEditRecordButton, activityBillEditSubmit);
    }
    // Converts the failing id to its "package:id/name" form, for example
    // "<package>:id/activity_bill_edit_record_button" when the record button is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
