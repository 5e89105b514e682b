/*
 * Binds the activity_negative_complete layout, a LinearLayout root holding a MsgGridView, an
 * EditText and a MyRecordButton. The inflate overloads create the tree and delegate to bind, which
 * resolves the three children in that order and builds the holder once all are present. A missing
 * child produces a NullPointerException naming its ID, and a child whose class differs from the
 * field type fails with ClassCastException during lookup.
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

public final class ActivityNegativeCompleteBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MsgGridView activityNegativeCompleteGrid;

  @NonNull
  public final EditText activityNegativeCompleteInput;

  @NonNull
  public final MyRecordButton activityNegativeCompleteRecordButton;

  /**
   * Private, so instances come only from bind, after each argument has been checked to be
   * non-null.
   */
  private ActivityNegativeCompleteBinding(@NonNull LinearLayout rootView,
      @NonNull MsgGridView activityNegativeCompleteGrid,
      @NonNull EditText activityNegativeCompleteInput,
      @NonNull MyRecordButton activityNegativeCompleteRecordButton) {
    this.rootView = rootView;
    this.activityNegativeCompleteGrid = activityNegativeCompleteGrid;
    this.activityNegativeCompleteInput = activityNegativeCompleteInput;
    this.activityNegativeCompleteRecordButton = activityNegativeCompleteRecordButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNegativeCompleteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNegativeCompleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the inflater returns this layout's root; when a parent is
    // supplied it only shapes the root's layout parameters.
    View root = inflater.inflate(R.layout.activity_negative_complete, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNegativeCompleteBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Leaving the block by break skips the constructor, so a partly bound holder is never created,
    // and id tells the error path which lookup failed.
    missingId: {
      id = R.id.activity_negative_complete_grid;
      MsgGridView activityNegativeCompleteGrid = rootView.findViewById(id);
      if (activityNegativeCompleteGrid == null) {
        break missingId;
      }

      id = R.id.activity_negative_complete_input;
      EditText activityNegativeCompleteInput = rootView.findViewById(id);
      if (activityNegativeCompleteInput == null) {
        break missingId;
      }

      id = R.id.activity_negative_complete_record_button;
      MyRecordButton activityNegativeCompleteRecordButton = rootView.findViewById(id);
      if (activityNegativeCompleteRecordButton == null) {
        break missingId;
      }

      // The cast assumes the layout's top element is a LinearLayout and throws ClassCastException
      // otherwise.
      return new ActivityNegativeCompleteBinding((LinearLayout) rootView,
          activityNegativeCompleteGrid, activityNegativeCompleteInput,
          activityNegativeCompleteRecordButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
