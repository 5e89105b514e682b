/*
 * Wraps the bottom_venue_complete layout, a LinearLayout holding two buttons, so callers get typed
 * references instead of repeated lookups. Either inflate overload builds the view tree and hands
 * it to bind, which finds both buttons by ID and builds the binding. bind can also be called on a
 * view inflated elsewhere. Lookups run in a fixed order and stop at the first one that comes back
 * empty.
 */
package com.melvidex.everyenjoy.tenement.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melvidex.everyenjoy.tenement.R;

public final class BottomVenueCompleteBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button bottomVenueCompleteComplete;

  @NonNull
  public final Button bottomVenueCompleteRecord;

  private BottomVenueCompleteBinding(@NonNull LinearLayout rootView,
      @NonNull Button bottomVenueCompleteComplete, @NonNull Button bottomVenueCompleteRecord) {
    this.rootView = rootView;
    this.bottomVenueCompleteComplete = bottomVenueCompleteComplete;
    this.bottomVenueCompleteRecord = bottomVenueCompleteRecord;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomVenueCompleteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomVenueCompleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater take layout params from the parent
    // without adding the view. Adding happens below only when asked, so with attachToParent true
    // the parent must be non-null.
    View root = inflater.inflate(R.layout.bottom_venue_complete, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomVenueCompleteBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its resource ID.
    int id;
    missingId: {
      id = R.id.bottom_venue_complete_complete;
      Button bottomVenueCompleteComplete = rootView.findViewById(id);
      if (bottomVenueCompleteComplete == null) {
        break missingId;
      }

      id = R.id.bottom_venue_complete_record;
      Button bottomVenueCompleteRecord = rootView.findViewById(id);
      if (bottomVenueCompleteRecord == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so binding a view whose root is of another type fails
      // with a ClassCastException.
      return new BottomVenueCompleteBinding((LinearLayout) rootView, bottomVenueCompleteComplete,
          bottomVenueCompleteRecord);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
