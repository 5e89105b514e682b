/*
 * Binds the item_fee_tip layout, a RelativeLayout root, to an EnlargeTextView and a TextView.
 * inflate turns the layout into a view tree and passes its root to bind; bind resolves both ids
 * and throws, naming the id, if either is absent.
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
import com.melvidex.everyenjoy.tenement.widget.enlarge.EnlargeTextView;

public final class ItemFeeTipBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as EnlargeTextView, so bind's assignment from findViewById throws ClassCastException if
   * the view with this id is of another class.
   */
  @NonNull
  public final EnlargeTextView itemFeeTipContent;

  @NonNull
  public final TextView itemFeeTipDate;

  private ItemFeeTipBinding(@NonNull RelativeLayout rootView,
      @NonNull EnlargeTextView itemFeeTipContent, @NonNull TextView itemFeeTipDate) {
    this.rootView = rootView;
    this.itemFeeTipContent = itemFeeTipContent;
    this.itemFeeTipDate = itemFeeTipDate;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFeeTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFeeTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_fee_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFeeTipBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // The content lookup runs first, so when both views are absent the message names
    // item_fee_tip_content.
    missingId: {
      id = R.id.item_fee_tip_content;
      EnlargeTextView itemFeeTipContent = rootView.findViewById(id);
      if (itemFeeTipContent == null) {
        break missingId;
      }

      id = R.id.item_fee_tip_date;
      TextView itemFeeTipDate = rootView.findViewById(id);
      if (itemFeeTipDate == null) {
        break missingId;
      }

      // Reached only when both lookups returned non-null views; the cast still requires rootView
      // to be a RelativeLayout.
      return new ItemFeeTipBinding((RelativeLayout) rootView, itemFeeTipContent, itemFeeTipDate);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
