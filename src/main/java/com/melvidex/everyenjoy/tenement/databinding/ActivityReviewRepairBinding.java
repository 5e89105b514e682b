/*
 * Binds activity_review_repair: a RelativeLayout root holding ten required child views, namely an
 * EditText, a MsgGridView, a MyRecordButton, two Buttons, a TextView and four LinearLayouts.
 * inflate builds the tree from the layout resource and passes it to bind. bind resolves each child
 * by ID, one after another, and constructs the binding only once all ten are found. All fields are
 * final and assigned once, so an instance keeps references to the same views for its whole
 * lifetime, and callers reach the container through getRoot.
 */
package com.melvidex.everyenjoy.tenement.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melvidex.everyenjoy.tenement.R;
import com.melvidex.everyenjoy.tenement.widget.MsgGridView;
import com.melvidex.everyenjoy.tenement.widget.MyRecordButton;

public final class ActivityReviewRepairBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout activityRepairReviewBottomLayout;

  @NonNull
  public final EditText activityRepairReviewEdit;

  @NonNull
  public final MsgGridView activityRepairReviewGrid;

  @NonNull
  public final LinearLayout activityRepairReviewOutstanding;

  @NonNull
  public final Button activityRepairReviewQualified;

  @NonNull
  public final MyRecordButton activityRepairReviewRecordButton;

  @NonNull
  public final TextView activityRepairReviewState;

  @NonNull
  public final LinearLayout activityRepairReviewStateLayout;

  @NonNull
  public final LinearLayout activityRepairReviewTitle;

  @NonNull
  public final Button activityRepairReviewUnqualified;

  private ActivityReviewRepairBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout activityRepairReviewBottomLayout,
      @NonNull EditText activityRepairReviewEdit, @NonNull MsgGridView activityRepairReviewGrid,
      @NonNull LinearLayout activityRepairReviewOutstanding,
      @NonNull Button activityRepairReviewQualified,
      @NonNull MyRecordButton activityRepairReviewRecordButton,
      @NonNull TextView activityRepairReviewState,
      @NonNull LinearLayout activityRepairReviewStateLayout,
      @NonNull LinearLayout activityRepairReviewTitle,
      @NonNull Button activityRepairReviewUnqualified) {
    this.rootView = rootView;
    this.activityRepairReviewBottomLayout = activityRepairReviewBottomLayout;
    this.activityRepairReviewEdit = activityRepairReviewEdit;
    this.activityRepairReviewGrid = activityRepairReviewGrid;
    this.activityRepairReviewOutstanding = activityRepairReviewOutstanding;
    this.activityRepairReviewQualified = activityRepairReviewQualified;
    this.activityRepairReviewRecordButton = activityRepairReviewRecordButton;
    this.activityRepairReviewState = activityRepairReviewState;
    this.activityRepairReviewStateLayout = activityRepairReviewStateLayout;
    this.activityRepairReviewTitle = activityRepairReviewTitle;
    this.activityRepairReviewUnqualified = activityRepairReviewUnqualified;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityReviewRepairBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the XML root gets no layout params from a parent and nothing is
    // attached; the caller places getRoot itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityReviewRepairBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed only so the inflater can create layout params of the parent's type;
    // attaching is done by the addView below. A null parent with attachToParent true throws a
    // NullPointerException there.
    View root = inflater.inflate(R.layout.activity_review_repair, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityReviewRepairBinding bind(@NonNull View rootView) {
    // On a missing view, records its ID and breaks out of the block to throw.
    int id;
    missingId: {
      // Children are checked in field order and the first null stops the search. For example, if
      // both the edit field and the grid are missing, only activity_repair_review_edit is named in
      // the exception.
      LinearLayout activityRepairReviewBottomLayout = rootView.findViewById(R.id.activity_repair_review_bottom_layout);
      if (activityRepairReviewBottomLayout == null) {
        id = R.id.activity_repair_review_bottom_layout;
        break missingId;
      }
      EditText activityRepairReviewEdit = rootView.findViewById(R.id.activity_repair_review_edit);
      if (activityRepairReviewEdit == null) {
        id = R.id.activity_repair_review_edit;
        break missingId;
      }
      MsgGridView activityRepairReviewGrid = rootView.findViewById(R.id.activity_repair_review_grid);
      if (activityRepairReviewGrid == null) {
        id = R.id.activity_repair_review_grid;
        break missingId;
      }
      LinearLayout activityRepairReviewOutstanding = rootView.findViewById(R.id.activity_repair_review_outstanding);
      if (activityRepairReviewOutstanding == null) {
        id = R.id.activity_repair_review_outstanding;
        break missingId;
      }
      Button activityRepairReviewQualified = rootView.findViewById(R.id.activity_repair_review_qualified);
      if (activityRepairReviewQualified == null) {
        id = R.id.activity_repair_review_qualified;
        break missingId;
      }
      // findViewById matches the ID anywhere under the root, and assigning the result to
      // MyRecordButton requires the found view to be of that type, or a ClassCastException is
      // thrown.
      MyRecordButton activityRepairReviewRecordButton = rootView.findViewById(R.id.activity_repair_review_record_button);
      if (activityRepairReviewRecordButton == null) {
        id = R.id.activity_repair_review_record_button;
        break missingId;
      }
      TextView activityRepairReviewState = rootView.findViewById(R.id.activity_repair_review_state);
      if (activityRepairReviewState == null) {
        id = R.id.activity_repair_review_state;
        break missingId;
      }
      LinearLayout activityRepairReviewStateLayout = rootView.findViewById(R.id.activity_repair_review_state_layout);
      if (activityRepairReviewStateLayout == null) {
        id = R.id.activity_repair_review_state_layout;
        break missingId;
      }
      LinearLayout activityRepairReviewTitle = rootView.findViewById(R.id.activity_repair_review_title);
      if (activityRepairReviewTitle == null) {
        id = R.id.activity_repair_review_title;
        break missingId;
      }
      Button activityRepairReviewUnqualified = rootView.findViewById(R.id.activity_repair_review_unqualified);
      if (activityRepairReviewUnqualified == null) {
        id = R.id.activity_repair_review_unqualified;
        break missingId;
      }
      // Reaching this line means all ten lookups succeeded. The cast requires the layout's
      // top-level element to be a RelativeLayout.
      return new ActivityReviewRepairBinding((RelativeLayout) rootView,
          activityRepairReviewBottomLayout, activityRepairReviewEdit,
          activityRepairReviewGrid, activityRepairReviewOutstanding,
          activityRepairReviewQualified, activityRepairReviewRecordButton,
          activityRepairReviewState, activityRepairReviewStateLayout, activityRepairReviewTitle,
          activityRepairReviewUnqualified);
    }
    // getResourceName turns the numeric ID back into its full package:type/entry name, so the
    // exception message names the view readably.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
