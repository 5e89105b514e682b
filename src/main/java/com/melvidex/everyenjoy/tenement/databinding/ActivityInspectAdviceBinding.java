/*
 * Binds the activity_inspect_advice layout, a RelativeLayout root with three required children: a
 * MsgGridView, an EditText and a MyRecordButton. inflate builds the tree from the resource and
 * forwards it to bind, and bind can also wrap an already inflated tree. bind finds the children in
 * a fixed order, grid first, input next and record button last. It returns a binding only when all
 * three exist and otherwise throws, naming the first one missing.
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
import com.melvidex.everyenjoy.tenement.widget.MsgGridView;
import com.melvidex.everyenjoy.tenement.widget.MyRecordButton;

public final class ActivityInspectAdviceBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MsgGridView activityInspectAdviceGrid;

  @NonNull
  public final EditText activityInspectAdviceInput;

  @NonNull
  public final MyRecordButton activityInspectAdviceRecordButton;

  private ActivityInspectAdviceBinding(@NonNull RelativeLayout rootView,
      @NonNull MsgGridView activityInspectAdviceGrid, @NonNull EditText activityInspectAdviceInput,
      @NonNull MyRecordButton activityInspectAdviceRecordButton) {
    this.rootView = rootView;
    this.activityInspectAdviceGrid = activityInspectAdviceGrid;
    this.activityInspectAdviceInput = activityInspectAdviceInput;
    this.activityInspectAdviceRecordButton = activityInspectAdviceRecordButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // The return type narrows ViewBinding's View to RelativeLayout, so callers get the root's real
    // type without casting.
    return rootView;
  }

  @NonNull
  public static ActivityInspectAdviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInspectAdviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false keeps the tree detached while still letting parent shape its layout
    // params. The addView that follows needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_inspect_advice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInspectAdviceBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // findViewById looks through rootView and every descendant, so each child may sit anywhere
      // under the root.
      MsgGridView activityInspectAdviceGrid = rootView.findViewById(R.id.activity_inspect_advice_grid);
      if (activityInspectAdviceGrid == null) {
        id = R.id.activity_inspect_advice_grid;
        break missingId;
      }
      EditText activityInspectAdviceInput = rootView.findViewById(R.id.activity_inspect_advice_input);
      if (activityInspectAdviceInput == null) {
        id = R.id.activity_inspect_advice_input;
        break missingId;
      }
      MyRecordButton activityInspectAdviceRecordButton = rootView.findViewById(R.id.activity_inspect_advice_record_button);
      if (activityInspectAdviceRecordButton == null) {
        id = R.id.activity_inspect_advice_record_button;
        break missingId;
      }
      // The root here must be a RelativeLayout, unlike the LinearLayout roots of the other
      // bindings, or the cast throws ClassCastException.
      return new ActivityInspectAdviceBinding((RelativeLayout) rootView, activityInspectAdviceGrid,
          activityInspectAdviceInput, activityInspectAdviceRecordButton);
    }
    // Because the checks run in order, a layout missing both the input and the record button
    // reports only activity_inspect_advice_input.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
