/*
 * Wraps the activity_common_web layout and gives typed access to its BrowserLayout. inflate
 * inflates the layout and may add it to a parent, then bind resolves the BrowserLayout by id and
 * builds the holder, throwing if the view cannot be found.
 */
package com.melvidex.everyenjoy.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melvidex.everyenjoy.library.R;
import com.melvidex.everyenjoy.library.base.widget.BrowserLayout;

public final class ActivityCommonWebBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found through findViewById in bind, so it may sit anywhere under the root, not only as a
   * direct child.
   */
  @NonNull
  public final BrowserLayout commonWebBrowserLayout;

  private ActivityCommonWebBinding(@NonNull LinearLayout rootView,
      @NonNull BrowserLayout commonWebBrowserLayout) {
    this.rootView = rootView;
    this.commonWebBrowserLayout = commonWebBrowserLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCommonWebBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCommonWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the parent is still used to create layout params for the root;
    // adding it to the parent is a separate step.
    View root = inflater.inflate(R.layout.activity_common_web, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCommonWebBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block and is reported by its resource name.
    int id;
    missingId: {
      id = R.id.common_web_browser_layout;
      BrowserLayout commonWebBrowserLayout = rootView.findViewById(id);
      if (commonWebBrowserLayout == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a LinearLayout.
      return new ActivityCommonWebBinding((LinearLayout) rootView, commonWebBrowserLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
