/*
 * Binds the center_inspect_detail layout, a LinearLayout holding one text view, to a typed field.
 * inflate creates the tree, and bind finds the single child or throws with the name of its ID.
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

public final class CenterInspectDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView centerInspectDetailContent;

  private CenterInspectDetailBinding(@NonNull LinearLayout rootView,
      @NonNull TextView centerInspectDetailContent) {
    this.rootView = rootView;
    this.centerInspectDetailContent = centerInspectDetailContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CenterInspectDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CenterInspectDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the parent only supplies layout params; the view is added to it
    // below only when attachToParent is true, and then parent must be non-null.
    View root = inflater.inflate(R.layout.center_inspect_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CenterInspectDetailBinding bind(@NonNull View rootView) {
    int id;
    // With only one child to find, the labelled block either returns from inside or falls through
    // to the throw with id still set to center_inspect_detail_content.
    missingId: {
      id = R.id.center_inspect_detail_content;
      TextView centerInspectDetailContent = rootView.findViewById(id);
      if (centerInspectDetailContent == null) {
        break missingId;
      }

      // The root is cast to LinearLayout; a root of any other type fails with a
      // ClassCastException.
      return new CenterInspectDetailBinding((LinearLayout) rootView, centerInspectDetailContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
