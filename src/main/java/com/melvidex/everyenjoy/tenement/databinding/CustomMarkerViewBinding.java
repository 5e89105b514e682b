/*
 * Binds the custom_marker_view layout, whose root is a RelativeLayout, and exposes two text views
 * plus the root itself under a second name. bind finds the two text views by ID in order and
 * throws, naming the first absent one. The parent field needs no lookup because it is the root.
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

public final class CustomMarkerViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView customMarkerViewContent;

  @NonNull
  public final TextView customMarkerViewDate;

  /**
   * Holds the same object that getRoot returns, not a separate child view.
   */
  @NonNull
  public final RelativeLayout customMarkerViewParent;

  private CustomMarkerViewBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView customMarkerViewContent, @NonNull TextView customMarkerViewDate,
      @NonNull RelativeLayout customMarkerViewParent) {
    this.rootView = rootView;
    this.customMarkerViewContent = customMarkerViewContent;
    this.customMarkerViewDate = customMarkerViewDate;
    this.customMarkerViewParent = customMarkerViewParent;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomMarkerViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomMarkerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies layout params only; attachment is a separate addView call, so attachToParent
    // true requires a non-null parent.
    View root = inflater.inflate(R.layout.custom_marker_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomMarkerViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.custom_marker_view_content;
      TextView customMarkerViewContent = rootView.findViewById(id);
      if (customMarkerViewContent == null) {
        break missingId;
      }

      id = R.id.custom_marker_view_date;
      TextView customMarkerViewDate = rootView.findViewById(id);
      if (customMarkerViewDate == null) {
        break missingId;
      }

      // There is no findViewById here: the root is reused, so id keeps the date ID and this step
      // cannot reach the missing-view path. A non-RelativeLayout root fails here with a
      // ClassCastException.
      RelativeLayout customMarkerViewParent = (RelativeLayout) rootView;

      // The same cast is repeated for the rootView field, so both fields refer to one object.
      return new CustomMarkerViewBinding((RelativeLayout) rootView, customMarkerViewContent,
          customMarkerViewDate, customMarkerViewParent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
