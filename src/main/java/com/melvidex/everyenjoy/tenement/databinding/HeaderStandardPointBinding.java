/*
 * Wraps a view tree inflated from R.layout.header_standard_point, with a LinearLayout root, and
 * exposes its one required TextView as a final field. inflate creates the tree, adds it to a
 * parent if asked, and always finishes with bind, where the lookup happens.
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

public final class HeaderStandardPointBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView headerStandardPointLabel;

  /**
   * Private, so the only way to get an instance is through bind's null check.
   */
  private HeaderStandardPointBinding(@NonNull LinearLayout rootView,
      @NonNull TextView headerStandardPointLabel) {
    this.rootView = rootView;
    this.headerStandardPointLabel = headerStandardPointLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderStandardPointBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderStandardPointBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // without a check.
    View root = inflater.inflate(R.layout.header_standard_point, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderStandardPointBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.header_standard_point_label;
      TextView headerStandardPointLabel = rootView.findViewById(id);
      if (headerStandardPointLabel == null) {
        break missingId;
      }

      return new HeaderStandardPointBinding((LinearLayout) rootView, headerStandardPointLabel);
    }
    // Reached only when the label lookup returned null; the message carries the id's full resource
    // name rather than its number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
