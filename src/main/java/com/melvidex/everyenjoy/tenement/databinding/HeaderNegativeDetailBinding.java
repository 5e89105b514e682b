/*
 * Binds the header_negative_detail layout, a LinearLayout root with a single content TextView, so
 * callers get that TextView as a typed field instead of calling findViewById. Both inflate
 * overloads end in bind, which throws if the TextView is absent.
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

public final class HeaderNegativeDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView headerNegativeDetailContent;

  private HeaderNegativeDetailBinding(@NonNull LinearLayout rootView,
      @NonNull TextView headerNegativeDetailContent) {
    this.rootView = rootView;
    this.headerNegativeDetailContent = headerNegativeDetailContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderNegativeDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root unattached and without a parent for layout params; to have the XML's layout
    // width and height honored, pass a container through the other overload.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderNegativeDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.header_negative_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderNegativeDetailBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.header_negative_detail_content;
      TextView headerNegativeDetailContent = rootView.findViewById(id);
      if (headerNegativeDetailContent == null) {
        break missingId;
      }

      // With only one required child, the labeled block can exit by break only when this TextView
      // is missing, so the id named below is always header_negative_detail_content.
      return new HeaderNegativeDetailBinding((LinearLayout) rootView, headerNegativeDetailContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
