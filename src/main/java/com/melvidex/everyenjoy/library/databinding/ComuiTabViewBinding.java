/*
 * Binds one tab item layout: a LinearLayout root with an icon, a red-point image and a title text.
 * bind looks up the three children in that order and builds the binding only when all are present;
 * otherwise the first missing id is named in a NullPointerException. inflate reads comui_tab_view
 * and passes the result to bind.
 */
package com.melvidex.everyenjoy.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melvidex.everyenjoy.library.R;

public final class ComuiTabViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView tabIcon;

  @NonNull
  public final ImageView tabRedPoint;

  @NonNull
  public final TextView tabTitle;

  private ComuiTabViewBinding(@NonNull LinearLayout rootView, @NonNull ImageView tabIcon,
      @NonNull ImageView tabRedPoint, @NonNull TextView tabTitle) {
    this.rootView = rootView;
    this.tabIcon = tabIcon;
    this.tabRedPoint = tabRedPoint;
    this.tabTitle = tabTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ComuiTabViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComuiTabViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false keeps the parent's layout params on the root; addView below
    // then needs a non-null parent.
    View root = inflater.inflate(R.layout.comui_tab_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComuiTabViewBinding bind(@NonNull View rootView) {
    // Leaving the block early reports the id of the view that was not found.
    int id;
    missingId: {
      id = R.id.tab_icon;
      ImageView tabIcon = rootView.findViewById(id);
      if (tabIcon == null) {
        break missingId;
      }

      // Reached only if tab_icon was found; a missing red point is reported even when tab_title is
      // also absent.
      id = R.id.tab_red_point;
      ImageView tabRedPoint = rootView.findViewById(id);
      if (tabRedPoint == null) {
        break missingId;
      }

      id = R.id.tab_title;
      TextView tabTitle = rootView.findViewById(id);
      if (tabTitle == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's top view is not a LinearLayout.
      return new ComuiTabViewBinding((LinearLayout) rootView, tabIcon, tabRedPoint, tabTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
