package com.melvidex.everyenjoy.tenement.databinding;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melvidex.everyenjoy.tenement.R;

/**
 * A view binding class for the layout resource {@code activity_wflow.xml}.
 */
public final class ActivityWflowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Public and final, so callers read it directly, and it stays the same view for the life of the
   * binding.
   */
  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final WebView webView;

  private ActivityWflowBinding(@NonNull LinearLayout rootView, @NonNull ProgressBar progressBar,
      @NonNull WebView webView) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.webView = webView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates {@code R.layout.activity_wflow} without a parent.
   */
  @NonNull
  public static ActivityWflowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates {@code R.layout.activity_wflow} and adds the root to {@code parent}
   * if {@code attachToParent} is {@code true}.
   */
  @NonNull
  public static ActivityWflowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching happens below, and only on request.
    View root = inflater.inflate(R.layout.activity_wflow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds the provided {@code rootView} to the fields declared by the layout.
   * @param rootView The root view object to bind fields.
   * @return The binding object for the {@code activity_wflow} layout.
   * @throws NullPointerException naming the first required view that is missing.
   */
  @SuppressLint("ResourceType")
  @NonNull
  public static ActivityWflowBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // findViewById returns the first match in the tree, so the view bound is the first
      // progressBar found under the root.
      id = R.id.progressBar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      // If progressBar was found but this lookup fails, id now names webView in the exception.
      id = R.id.webView;
      WebView webView = rootView.findViewById(id);
      if (webView == null) {
        break missingId;
      }

      // The cast follows both lookups, so a root that is not a LinearLayout fails only after both
      // views are present.
      return new ActivityWflowBinding((LinearLayout) rootView, progressBar, webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
