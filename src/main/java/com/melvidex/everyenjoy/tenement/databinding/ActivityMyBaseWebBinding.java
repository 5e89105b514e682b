/*
 * Binds the base web layout, a LinearLayout root holding a single BrowserLayout. Callers obtain it
 * through an inflate overload or by passing an existing tree to bind. bind locates the
 * BrowserLayout by ID and fails with a NullPointerException naming that ID when it is absent.
 */
package com.melvidex.everyenjoy.tenement.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melvidex.everyenjoy.library.base.widget.BrowserLayout;
import com.melvidex.everyenjoy.tenement.R;

public final class ActivityMyBaseWebBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BrowserLayout activityMyBaseWebView;

  private ActivityMyBaseWebBinding(@NonNull LinearLayout rootView,
      @NonNull BrowserLayout activityMyBaseWebView) {
    this.rootView = rootView;
    this.activityMyBaseWebView = activityMyBaseWebView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the exact view object bind received, with no fresh lookup.
    return rootView;
  }

  @NonNull
  public static ActivityMyBaseWebBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and false, so nothing is attached and the
    // root's layout parameters are not resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyBaseWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_my_base_web, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyBaseWebBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.activity_my_base_web_view;
      // findViewById also matches the view it is called on, so the search covers rootView itself
      // and all its descendants.
      BrowserLayout activityMyBaseWebView = rootView.findViewById(id);
      if (activityMyBaseWebView == null) {
        break missingId;
      }

      return new ActivityMyBaseWebBinding((LinearLayout) rootView, activityMyBaseWebView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
