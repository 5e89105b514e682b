package com.melvidex.everyenjoy.tenement.databinding;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melvidex.everyenjoy.tenement.R;

/**
 * A view binding class for the layout resource {@code activity_web_view.xml}.
 */
public final class ActivityWebViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout activityWebViewTitle;

  @NonNull
  public final WebView activityWebViewWeb;

  /**
   * Field order follows the lookups in bind: title first, then web.
   */
  private ActivityWebViewBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout activityWebViewTitle, @NonNull WebView activityWebViewWeb) {
    this.rootView = rootView;
    this.activityWebViewTitle = activityWebViewTitle;
    this.activityWebViewWeb = activityWebViewWeb;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates {@code R.layout.activity_web_view} without a parent.
   */
  @NonNull
  public static ActivityWebViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates {@code R.layout.activity_web_view} and adds the root to {@code parent}
   * if {@code attachToParent} is {@code true}.
   */
  @NonNull
  public static ActivityWebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_web_view, parent, false);
    // Needs a non-null parent when attachToParent is true, otherwise NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds the provided {@code rootView} to the fields declared by the layout.
   * @param rootView The root view object to bind fields.
   * @return The binding object for the {@code activity_web_view} layout.
   * @throws NullPointerException naming the first required view that is missing.
   */
  @SuppressLint("ResourceType")
  @NonNull
  public static ActivityWebViewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Lookups run in order, so when both views are absent the error names activity_web_view_title,
    // the first one checked.
    missingId: {
      id = R.id.activity_web_view_title;
      LinearLayout activityWebViewTitle = rootView.findViewById(id);
      if (activityWebViewTitle == null) {
        break missingId;
      }

      // Reassigning id before each lookup is what lets the single throw below name the view that
      // failed.
      id = R.id.activity_web_view_web;
      WebView activityWebViewWeb = rootView.findViewById(id);
      if (activityWebViewWeb == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException, and only once both views were
      // found.
      return new ActivityWebViewBinding((LinearLayout) rootView, activityWebViewTitle,
          activityWebViewWeb);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
