/*
 * Holds typed references to the two text views of the top_venue_complete layout under its
 * RelativeLayout root. The inflate methods build the view tree and pass its root to bind. bind
 * looks up each required view by id and either returns the holder or throws, naming the first id
 * it could not find. Callers then read the public fields instead of calling findViewById again.
 */
package com.melvidex.everyenjoy.tenement.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melvidex.everyenjoy.tenement.R;

public final class TopVenueCompleteBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView topVenueCompleteName;

  @NonNull
  public final TextView topVenueCompleteStatus;

  private TopVenueCompleteBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView topVenueCompleteName, @NonNull TextView topVenueCompleteStatus) {
    this.rootView = rootView;
    this.topVenueCompleteName = topVenueCompleteName;
    this.topVenueCompleteStatus = topVenueCompleteStatus;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TopVenueCompleteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TopVenueCompleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed only so the inflater can build layout params for the root; attaching
    // happens in the next step, so a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.top_venue_complete, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TopVenueCompleteBinding bind(@NonNull View rootView) {
    // id holds the first required view that is missing, for the error below.
    int id;
    // Each lookup sets id before it searches, so the order of the checks decides what is reported:
    // if the name view exists but the status view does not, the message ends with
    // top_venue_complete_status.
    missingId: {
      id = R.id.top_venue_complete_name;
      TextView topVenueCompleteName = rootView.findViewById(id);
      if (topVenueCompleteName == null) {
        break missingId;
      }

      id = R.id.top_venue_complete_status;
      TextView topVenueCompleteStatus = rootView.findViewById(id);
      if (topVenueCompleteStatus == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a RelativeLayout; any other root type throws
      // ClassCastException here.
      return new TopVenueCompleteBinding((RelativeLayout) rootView, topVenueCompleteName,
          topVenueCompleteStatus);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
