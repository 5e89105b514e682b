/*
 * Binds the praise-reply layout, a LinearLayout holding a text field, a MsgGridView and a
 * MyRecordButton. Both inflate overloads feed the created tree to bind. bind looks up the three
 * children in field order, then constructs the binding privately, or throws naming the first
 * missing id. The public fields give the caller typed access to the edit text, the grid and the
 * record button.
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

public final class ActivityPraiseReplyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A plain EditText, so the caller reads and writes the reply text through the standard widget
   * methods.
   */
  @NonNull
  public final EditText activityPraiseReplyEdit;

  @NonNull
  public final MsgGridView activityPraiseReplyGrid;

  /**
   * The XML view under this id must be a MyRecordButton or a subclass, or the assignment in bind
   * fails.
   */
  @NonNull
  public final MyRecordButton activityPraiseReplyRecordButton;

  /**
   * Parameter order matches the lookup order in bind: edit, grid, record button.
   */
  private ActivityPraiseReplyBinding(@NonNull LinearLayout rootView,
      @NonNull EditText activityPraiseReplyEdit, @NonNull MsgGridView activityPraiseReplyGrid,
      @NonNull MyRecordButton activityPraiseReplyRecordButton) {
    this.rootView = rootView;
    this.activityPraiseReplyEdit = activityPraiseReplyEdit;
    this.activityPraiseReplyGrid = activityPraiseReplyGrid;
    this.activityPraiseReplyRecordButton = activityPraiseReplyRecordButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPraiseReplyBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching; the caller places the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPraiseReplyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so bind gets the layout root rather than the parent; addView attaches it
    // when asked and requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_praise_reply, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPraiseReplyBinding bind(@NonNull View rootView) {
    // Breaking out of the block means the view with the current id is missing.
    int id;
    // Each lookup runs only if the one before it succeeded, e.g. a missing grid means the record
    // button is never searched and the message names the grid.
    missingId: {
      id = R.id.activity_praise_reply_edit;
      EditText activityPraiseReplyEdit = rootView.findViewById(R.id.activity_praise_reply_edit);
      if (activityPraiseReplyEdit == null) {
        break missingId;
      }

      id = R.id.activity_praise_reply_grid;
      MsgGridView activityPraiseReplyGrid = rootView.findViewById(R.id.activity_praise_reply_grid);
      if (activityPraiseReplyGrid == null) {
        break missingId;
      }

      id = R.id.activity_praise_reply_record_button;
      MyRecordButton activityPraiseReplyRecordButton = rootView.findViewById(R.id.activity_praise_reply_record_button);
      if (activityPraiseReplyRecordButton == null) {
        break missingId;
      }

      // Reached with all three children non-null; the root must be a LinearLayout or the cast
      // throws ClassCastException.
      return new ActivityPraiseReplyBinding((LinearLayout) rootView, activityPraiseReplyEdit,
          activityPraiseReplyGrid, activityPraiseReplyRecordButton);
    }
    // Resolves the stored id to its resource name so the message names the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
