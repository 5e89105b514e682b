/*
 * Inflates fragment_tenement and binds its LinearLayout root and a Button stored as tvDetail. The
 * inflate overloads build the tree and pass it to bind, which either finds the button and
 * constructs the binding or throws a NullPointerException naming the id.
 */
package com.melvidex.everyenjoy.tenement.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melvidex.everyenjoy.tenement.R;

public final class FragmentTenementBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Looked up by R.id.tvDetail; bind never leaves it null.
   */
  @NonNull
  public final Button tvDetail;

  private FragmentTenementBinding(@NonNull LinearLayout rootView, @NonNull Button tvDetail) {
    this.rootView = rootView;
    this.tvDetail = tvDetail;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTenementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTenementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the new root detached; with attachToParent true, parent.addView attaches
    // it, and a null parent then throws.
    View root = inflater.inflate(R.layout.fragment_tenement, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTenementBinding bind(@NonNull View rootView) {
    // Look up each required view; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.tvDetail;
      Button tvDetail = rootView.findViewById(id);
      if (tvDetail == null) {
        break missingId;
      }

      // Reached only when the button was found; the cast needs a LinearLayout root.
      return new FragmentTenementBinding((LinearLayout) rootView, tvDetail);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
