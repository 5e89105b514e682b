/*
 * Gives typed access to a select image and a text view of the item_text_size layout, whose root is
 * a ConstraintLayout. The inflate overloads create the layout and call bind, which finds both
 * views by id before building the binding.
 */
package com.melvidex.everyenjoy.tenement.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.melvidex.everyenjoy.tenement.R;

public final class ItemTextSizeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivSelect;

  @NonNull
  public final TextView tvExp;

  private ItemTextSizeBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivSelect,
      @NonNull TextView tvExp) {
    this.rootView = rootView;
    this.ivSelect = ivSelect;
    this.tvExp = tvExp;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTextSizeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTextSizeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; bind always receives the item root because attaching
    // is done separately below.
    View root = inflater.inflate(R.layout.item_text_size, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTextSizeBinding bind(@NonNull View rootView) {
    // Every view is required; the first missing id is reported.
    int id;
    // The select image is looked up first, so if both views are missing the message names its id.
    missingId: {
      id = R.id.iv_select;
      ImageView ivSelect = rootView.findViewById(id);
      if (ivSelect == null) {
        break missingId;
      }

      id = R.id.tv_exp;
      TextView tvExp = rootView.findViewById(id);
      if (tvExp == null) {
        break missingId;
      }

      // The root cast runs after both lookups; a root that is not a ConstraintLayout throws
      // ClassCastException here.
      return new ItemTextSizeBinding((ConstraintLayout) rootView, ivSelect, tvExp);
    }
    // Reached only from a break, so id holds the absent view's id, which getResourceName turns
    // into a name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
