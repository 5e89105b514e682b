/*
 * Binds activity_route_edit: a RelativeLayout root with seven required children, namely two
 * LinearLayouts, two Buttons, an EditText, a MsgGridView and a MyRecordButton. inflate creates the
 * view tree and delegates to bind. bind resolves the children by ID in field order and stops at
 * the first missing one with a NullPointerException. Otherwise it wraps them in an instance whose
 * final fields never change.
 */
package com.melvidex.everyenjoy.tenement.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melvidex.everyenjoy.tenement.R;
import com.melvidex.everyenjoy.tenement.widget.MsgGridView;
import com.melvidex.everyenjoy.tenement.widget.MyRecordButton;

public final class ActivityRouteEditBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout activityRouteEditBottomLayout;

  @NonNull
  public final Button activityRouteEditComplete;

  @NonNull
  public final EditText activityRouteEditEdit;

  @NonNull
  public final MsgGridView activityRouteEditGrid;

  /**
   * This is a plain Button, kept apart from activityRouteEditRecordButton, which has the
   * MyRecordButton type; the two come from different IDs.
   */
  @NonNull
  public final Button activityRouteEditRecord;

  @NonNull
  public final MyRecordButton activityRouteEditRecordButton;

  @NonNull
  public final LinearLayout activityRouteEditTop;

  /**
   * Private, so instances only come from bind after every view has been found non-null.
   */
  private ActivityRouteEditBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout activityRouteEditBottomLayout,
      @NonNull Button activityRouteEditComplete, @NonNull EditText activityRouteEditEdit,
      @NonNull MsgGridView activityRouteEditGrid, @NonNull Button activityRouteEditRecord,
      @NonNull MyRecordButton activityRouteEditRecordButton,
      @NonNull LinearLayout activityRouteEditTop) {
    this.rootView = rootView;
    this.activityRouteEditBottomLayout = activityRouteEditBottomLayout;
    this.activityRouteEditComplete = activityRouteEditComplete;
    this.activityRouteEditEdit = activityRouteEditEdit;
    this.activityRouteEditGrid = activityRouteEditGrid;
    this.activityRouteEditRecord = activityRouteEditRecord;
    this.activityRouteEditRecordButton = activityRouteEditRecordButton;
    this.activityRouteEditTop = activityRouteEditTop;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRouteEditBinding inflate(@NonNull LayoutInflater inflater) {
    // Overload with no parent and no attaching; the caller is responsible for placing getRoot.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRouteEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed to the inflater for layout params only, and the addView below attaches.
    // attachToParent true therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_route_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRouteEditBinding bind(@NonNull View rootView) {
    // On a missing view, records its ID and breaks out of the block to throw.
    int id;
    missingId: {
      // The order of checks decides the message: a missing bottom layout is reported before
      // anything else. If only the complete button and the top layout are missing,
      // activity_route_edit_complete is named.
      LinearLayout activityRouteEditBottomLayout = rootView.findViewById(R.id.activity_route_edit_bottom_layout);
      if (activityRouteEditBottomLayout == null) {
        id = R.id.activity_route_edit_bottom_layout;
        break missingId;
      }
      Button activityRouteEditComplete = rootView.findViewById(R.id.activity_route_edit_complete);
      if (activityRouteEditComplete == null) {
        id = R.id.activity_route_edit_complete;
        break missingId;
      }
      EditText activityRouteEditEdit = rootView.findViewById(R.id.activity_route_edit_edit);
      if (activityRouteEditEdit == null) {
        id = R.id.activity_route_edit_edit;
        break missingId;
      }
      MsgGridView activityRouteEditGrid = rootView.findViewById(R.id.activity_route_edit_grid);
      if (activityRouteEditGrid == null) {
        id = R.id.activity_route_edit_grid;
        break missingId;
      }
      Button activityRouteEditRecord = rootView.findViewById(R.id.activity_route_edit_record);
      if (activityRouteEditRecord == null) {
        id = R.id.activity_route_edit_record;
        break missingId;
      }
      // The view found for this ID must be a MyRecordButton, or the assignment throws a
      // ClassCastException instead of the missing-view exception.
      MyRecordButton activityRouteEditRecordButton = rootView.findViewById(R.id.activity_route_edit_record_button);
      if (activityRouteEditRecordButton == null) {
        id = R.id.activity_route_edit_record_button;
        break missingId;
      }
      LinearLayout activityRouteEditTop = rootView.findViewById(R.id.activity_route_edit_top);
      if (activityRouteEditTop == null) {
        id = R.id.activity_route_edit_top;
        break missingId;
      }
      // The cast requires the layout's top-level element to be a RelativeLayout.
      return new ActivityRouteEditBinding((RelativeLayout) rootView,
          activityRouteEditBottomLayout, activityRouteEditComplete, activityRouteEditEdit,
          activityRouteEditGrid, activityRouteEditRecord, activityRouteEditRecordButton,
          activityRouteEditTop);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
