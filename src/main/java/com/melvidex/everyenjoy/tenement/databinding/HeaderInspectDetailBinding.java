/*
 * Wraps the header_inspect_detail layout, a LinearLayout root with two required TextViews, content
 * and title. Inflate forwards the new root to bind, which finds both by id. Bind throws a
 * NullPointerException naming whichever view is missing first; otherwise it returns a binding
 * holding them in final fields.
 */
package com.melvidex.everyenjoy.tenement.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melvidex.everyenjoy.tenement.R;

public final class HeaderInspectDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView headerInspectDetailContent;

  @NonNull
  public final TextView headerInspectDetailTitle;

  private HeaderInspectDetailBinding(@NonNull LinearLayout rootView,
      @NonNull TextView headerInspectDetailContent, @NonNull TextView headerInspectDetailTitle) {
    this.rootView = rootView;
    this.headerInspectDetailContent = headerInspectDetailContent;
    this.headerInspectDetailTitle = headerInspectDetailTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderInspectDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderInspectDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.header_inspect_detail, parent, false);
    if (attachToParent) {
      // A non-null parent is required whenever attachToParent is true; otherwise addView throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderInspectDetailBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the exception.
    int id;
    // Content is looked up before title, so if both are absent the message names only
    // header_inspect_detail_content.
    missingId: {
      id = R.id.header_inspect_detail_content;
      TextView headerInspectDetailContent = rootView.findViewById(id);
      if (headerInspectDetailContent == null) {
        break missingId;
      }

      id = R.id.header_inspect_detail_title;
      TextView headerInspectDetailTitle = rootView.findViewById(id);
      if (headerInspectDetailTitle == null) {
        break missingId;
      }

      // The constructor takes two TextViews in a row, so swapping them here would bind content and
      // title to the wrong fields with no compile error. The order must match the parameter list.
      return new HeaderInspectDetailBinding((LinearLayout) rootView, headerInspectDetailContent,
          headerInspectDetailTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
