/*
 * Binds the browser controller bar: a LinearLayout root with four ImageButtons for back, forward,
 * go and refresh. inflate builds the tree from browser_controller and delegates to bind, which
 * finds the buttons in that order and constructs the binding only when all four exist. A missing
 * button stops the search and is reported by resource name.
 */
package com.melvidex.everyenjoy.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melvidex.everyenjoy.library.R;

public final class BrowserControllerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton browserControllerBack;

  @NonNull
  public final ImageButton browserControllerForward;

  @NonNull
  public final ImageButton browserControllerGo;

  @NonNull
  public final ImageButton browserControllerRefresh;

  private BrowserControllerBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton browserControllerBack,
      @NonNull ImageButton browserControllerForward, @NonNull ImageButton browserControllerGo,
      @NonNull ImageButton browserControllerRefresh) {
    this.rootView = rootView;
    this.browserControllerBack = browserControllerBack;
    this.browserControllerForward = browserControllerForward;
    this.browserControllerGo = browserControllerGo;
    this.browserControllerRefresh = browserControllerRefresh;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BrowserControllerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BrowserControllerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but without attaching gives the root the parent's layout params;
    // attachToParent true then needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.browser_controller, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BrowserControllerBinding bind(@NonNull View rootView) {
    // Leaving the block early reports the id of the view that was not found.
    int id;
    missingId: {
      // Checks run in field order, so if both forward and refresh are absent the exception names
      // forward, the first one reached.
      id = R.id.browser_controller_back;
      ImageButton browserControllerBack = rootView.findViewById(id);
      if (browserControllerBack == null) {
        break missingId;
      }

      id = R.id.browser_controller_forward;
      ImageButton browserControllerForward = rootView.findViewById(id);
      if (browserControllerForward == null) {
        break missingId;
      }

      id = R.id.browser_controller_go;
      ImageButton browserControllerGo = rootView.findViewById(id);
      if (browserControllerGo == null) {
        break missingId;
      }

      id = R.id.browser_controller_refresh;
      ImageButton browserControllerRefresh = rootView.findViewById(id);
      if (browserControllerRefresh == null) {
        break missingId;
      }

      // The LinearLayout cast is the only check of the root's type; a different root throws
      // ClassCastException instead of the missing-view message.
      return new BrowserControllerBinding((LinearLayout) rootView, browserControllerBack,
          browserControllerForward, browserControllerGo, browserControllerRefresh);
    }
    // Reached only by a break, with id holding the last id assigned, which is the one whose lookup
    // returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
