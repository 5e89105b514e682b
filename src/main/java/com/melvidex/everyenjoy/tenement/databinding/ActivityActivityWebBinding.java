/*
 * Binds the activity_activity_web layout: a RelativeLayout root containing a LinearLayout title
 * bar and a ZLJChildBrowserLayout. inflate creates the views and calls bind, which checks for the
 * title first and then the browser view. It returns a binding holding both, or throws naming
 * whichever id was missing first.
 */
package com.melvidex.everyenjoy.tenement.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melvidex.everyenjoy.tenement.R;
import com.melvidex.everyenjoy.tenement.widget.ZLJChildBrowserLayout;

public final class ActivityActivityWebBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout activityActivityWebTitle;

  @NonNull
  public final ZLJChildBrowserLayout activityActivityWebView;

  private ActivityActivityWebBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout activityActivityWebTitle,
      @NonNull ZLJChildBrowserLayout activityActivityWebView) {
    this.rootView = rootView;
    this.activityActivityWebTitle = activityActivityWebTitle;
    this.activityActivityWebView = activityActivityWebView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityActivityWebBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityActivityWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false so the method can return the binding's own root. Attaching,
    // if requested, is done separately through addView.
    View root = inflater.inflate(R.layout.activity_activity_web, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityActivityWebBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The title is looked up before the web view, so if both ids are missing the exception names
      // activity_activity_web_title.
      id = R.id.activity_activity_web_title;
      LinearLayout activityActivityWebTitle = (LinearLayout) rootView.findViewById(id);
      if (activityActivityWebTitle == null) {
        break missingId;
      }

      id = R.id.activity_activity_web_view;
      ZLJChildBrowserLayout activityActivityWebView = (ZLJChildBrowserLayout) rootView.findViewById(id);
      if (activityActivityWebView == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout, matching the type getRoot promises; a different root
      // type fails with ClassCastException.
      return new ActivityActivityWebBinding((RelativeLayout) rootView, activityActivityWebTitle,
          activityActivityWebView);
    }
    // id holds the last id assigned before the break, which is the one whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
