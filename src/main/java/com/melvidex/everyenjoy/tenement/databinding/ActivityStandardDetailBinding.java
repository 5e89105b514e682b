/*
 * Ties the activity_standard_detail layout to typed view fields under a RelativeLayout root.
 * Control runs one way: either inflate overload builds the view tree and passes its root to bind.
 * bind locates eleven views by ID and only then calls the private constructor, so an instance
 * exists only when every field is non-null. Callers put getRoot() on screen and reach child views
 * through the public final fields.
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

/**
 * Holds references only and never refreshes them, so if views under the root are later removed or
 * replaced, the fields still point at the views found during bind.
 */
public final class ActivityStandardDetailBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout activityStandardDetailBottomLayout;

  @NonNull
  public final Button activityStandardDetailComplete;

  /**
   * This grid and activityStandardDetailGrid2 come from the distinct IDs
   * activity_standard_detail_grid and activity_standard_detail_grid_2; the field name drops the
   * underscore before the 2.
   */
  @NonNull
  public final MsgGridView activityStandardDetailGrid;

  @NonNull
  public final MsgGridView activityStandardDetailGrid2;

  /**
   * Declared as a TextView, while activityStandardDetailInput2 is an EditText. The layout element
   * behind each ID must be assignable to its declared type, or bind fails with ClassCastException.
   */
  @NonNull
  public final TextView activityStandardDetailInput;

  @NonNull
  public final EditText activityStandardDetailInput2;

  @NonNull
  public final LinearLayout activityStandardDetailInput2Layout;

  @NonNull
  public final LinearLayout activityStandardDetailQuestion;

  @NonNull
  public final Button activityStandardDetailRecord;

  @NonNull
  public final TextView activityStandardDetailTitle;

  @NonNull
  public final LinearLayout activityStandardDetailTop;

  /**
   * Private, and it checks nothing: bind is its only caller and has already rejected every null
   * before calling it.
   */
  private ActivityStandardDetailBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout activityStandardDetailBottomLayout,
      @NonNull Button activityStandardDetailComplete, @NonNull MsgGridView activityStandardDetailGrid,
      @NonNull MsgGridView activityStandardDetailGrid2, @NonNull TextView activityStandardDetailInput,
      @NonNull EditText activityStandardDetailInput2,
      @NonNull LinearLayout activityStandardDetailInput2Layout,
      @NonNull LinearLayout activityStandardDetailQuestion,
      @NonNull Button activityStandardDetailRecord, @NonNull TextView activityStandardDetailTitle,
      @NonNull LinearLayout activityStandardDetailTop) {
    this.rootView = rootView;
    this.activityStandardDetailBottomLayout = activityStandardDetailBottomLayout;
    this.activityStandardDetailComplete = activityStandardDetailComplete;
    this.activityStandardDetailGrid = activityStandardDetailGrid;
    this.activityStandardDetailGrid2 = activityStandardDetailGrid2;
    this.activityStandardDetailInput = activityStandardDetailInput;
    this.activityStandardDetailInput2 = activityStandardDetailInput2;
    this.activityStandardDetailInput2Layout = activityStandardDetailInput2Layout;
    this.activityStandardDetailQuestion = activityStandardDetailQuestion;
    this.activityStandardDetailRecord = activityStandardDetailRecord;
    this.activityStandardDetailTitle = activityStandardDetailTitle;
    this.activityStandardDetailTop = activityStandardDetailTop;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStandardDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the root comes back detached and no parent
    // supplies its layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStandardDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false because with true the inflater returns the parent rather than
    // the inflated root, and bind needs the root. The parent still lets the inflater build the
    // root's layout parameters.
    View root = inflater.inflate(R.layout.activity_standard_detail, parent, false);
    if (attachToParent) {
      // An attachToParent of true needs a non-null parent; with null this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStandardDetailBinding bind(@NonNull View rootView) {
    // Looks up each required view in order; the first missing one is reported by name.
    int id;
    // Each failed lookup breaks out of this labeled block with id still holding the ID that
    // failed. Reaching the return means all eleven lookups succeeded.
    missingId: {
      id = R.id.activity_standard_detail_bottom_layout;
      // findViewById searches rootView and all its descendants, so a view may sit at any depth. If
      // an ID appears more than once, only one of those views is bound.
      LinearLayout activityStandardDetailBottomLayout = rootView.findViewById(id);
      if (activityStandardDetailBottomLayout == null) {
        break missingId;
      }

      id = R.id.activity_standard_detail_complete;
      Button activityStandardDetailComplete = rootView.findViewById(id);
      if (activityStandardDetailComplete == null) {
        break missingId;
      }

      id = R.id.activity_standard_detail_grid;
      MsgGridView activityStandardDetailGrid = rootView.findViewById(id);
      if (activityStandardDetailGrid == null) {
        break missingId;
      }

      id = R.id.activity_standard_detail_grid_2;
      MsgGridView activityStandardDetailGrid2 = rootView.findViewById(id);
      if (activityStandardDetailGrid2 == null) {
        break missingId;
      }

      id = R.id.activity_standard_detail_input;
      TextView activityStandardDetailInput = rootView.findViewById(id);
      if (activityStandardDetailInput == null) {
        break missingId;
      }

      id = R.id.activity_standard_detail_input_2;
      EditText activityStandardDetailInput2 = rootView.findViewById(id);
      if (activityStandardDetailInput2 == null) {
        break missingId;
      }

      id = R.id.activity_standard_detail_input_2_layout;
      LinearLayout activityStandardDetailInput2Layout = rootView.findViewById(id);
      if (activityStandardDetailInput2Layout == null) {
        break missingId;
      }

      id = R.id.activity_standard_detail_question;
      LinearLayout activityStandardDetailQuestion = rootView.findViewById(id);
      if (activityStandardDetailQuestion == null) {
        break missingId;
      }

      id = R.id.activity_standard_detail_record;
      Button activityStandardDetailRecord = rootView.findViewById(id);
      if (activityStandardDetailRecord == null) {
        break missingId;
      }

      id = R.id.activity_standard_detail_title;
      TextView activityStandardDetailTitle = rootView.findViewById(id);
      if (activityStandardDetailTitle == null) {
        break missingId;
      }

      id = R.id.activity_standard_detail_top;
      LinearLayout activityStandardDetailTop = rootView.findViewById(id);
      if (activityStandardDetailTop == null) {
        break missingId;
      }

      // The cast requires the view passed to bind to be a RelativeLayout; any other root type
      // throws ClassCastException even when every ID is found.
      return new ActivityStandardDetailBinding((RelativeLayout) rootView,
          activityStandardDetailBottomLayout, activityStandardDetailComplete,
          activityStandardDetailGrid, activityStandardDetailGrid2, activityStandardDetailInput,
          activityStandardDetailInput2, activityStandardDetailInput2Layout,
          activityStandardDetailQuestion, activityStandardDetailRecord, activityStandardDetailTitle,
          activityStandardDetailTop);
    }
    // Example: with activity_standard_detail_grid_2 absent, the four lookups before it succeed and
    // id last holds that ID. The message then ends with its full resource name in package:id/entry
    // form. Later IDs are never looked up, so several missing views surface one at a time.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
