/*
 * Wraps a view tree inflated from R.layout.header_standard_detail_edit, with a LinearLayout root,
 * and exposes one TextView child. inflate produces the tree and passes it to bind, which either
 * returns a binding holding that child or throws naming its id.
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

public final class HeaderStandardDetailEditBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView headerStandardDetailEditInput2;

  private HeaderStandardDetailEditBinding(@NonNull LinearLayout rootView,
      @NonNull TextView headerStandardDetailEditInput2) {
    this.rootView = rootView;
    this.headerStandardDetailEditInput2 = headerStandardDetailEditInput2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderStandardDetailEditBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so it suits callers that add the root to a
    // container themselves.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderStandardDetailEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.header_standard_detail_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderStandardDetailEditBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // The labelled block has a single check; a null lookup skips the constructor and falls through
    // to the throw below.
    missingId: {
      id = R.id.header_standard_detail_edit_input_2;
      TextView headerStandardDetailEditInput2 = rootView.findViewById(id);
      if (headerStandardDetailEditInput2 == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new HeaderStandardDetailEditBinding((LinearLayout) rootView,
          headerStandardDetailEditInput2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
