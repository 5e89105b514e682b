/*
 * Holds a typed reference to the single WebView of R.layout.activity_venue_detail under a
 * LinearLayout root. The inflate overloads inflate the layout and call bind, which looks up the
 * WebView and builds the binding only if it is found. The final fields are set once and keep those
 * views for the life of the binding.
 */
package com.melvidex.everyenjoy.tenement.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melvidex.everyenjoy.tenement.R;

public final class ActivityVenueDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final WebView activityVenueDetailWeb;

  private ActivityVenueDetailBinding(@NonNull LinearLayout rootView,
      @NonNull WebView activityVenueDetailWeb) {
    this.rootView = rootView;
    this.activityVenueDetailWeb = activityVenueDetailWeb;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVenueDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root gets no container LayoutParams and is not attached until the
    // caller places it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVenueDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_venue_detail, parent, false);
    if (attachToParent) {
      // Throws a NullPointerException if attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVenueDetailBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.activity_venue_detail_web;
      // The only lookup, so a failure always reports activity_venue_detail_web; findViewById
      // searches rootView and all of its descendants.
      WebView activityVenueDetailWeb = rootView.findViewById(id);
      if (activityVenueDetailWeb == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a LinearLayout, even though the
      // WebView was found.
      return new ActivityVenueDetailBinding((LinearLayout) rootView, activityVenueDetailWeb);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
