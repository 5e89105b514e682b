/*
 * Wraps a view tree inflated from R.layout.header_standard_detail, with a LinearLayout root, and
 * exposes a MsgGridView and two TextViews as final fields. The two inflate overloads create the
 * tree and then call bind. bind finds the grid first, then the input, then the title, and throws
 * as soon as one is missing, so a returned binding always holds all three.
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
import com.melvidex.everyenjoy.tenement.widget.MsgGridView;

public final class HeaderStandardDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MsgGridView headerStandardDetailGrid;

  @NonNull
  public final TextView headerStandardDetailInput;

  @NonNull
  public final TextView headerStandardDetailTitle;

  /**
   * Stores references only; the views stay owned by the tree under rootView.
   */
  private HeaderStandardDetailBinding(@NonNull LinearLayout rootView,
      @NonNull MsgGridView headerStandardDetailGrid,
      @NonNull TextView headerStandardDetailInput, @NonNull TextView headerStandardDetailTitle) {
    this.rootView = rootView;
    this.headerStandardDetailGrid = headerStandardDetailGrid;
    this.headerStandardDetailInput = headerStandardDetailInput;
    this.headerStandardDetailTitle = headerStandardDetailTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderStandardDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderStandardDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is handled by a separate addView rather than by the inflater, so the tree is
    // complete, and attached if requested, before bind runs; bind returns the same result either
    // way.
    View root = inflater.inflate(R.layout.header_standard_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderStandardDetailBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.header_standard_detail_grid;
      MsgGridView headerStandardDetailGrid = rootView.findViewById(id);
      if (headerStandardDetailGrid == null) {
        break missingId;
      }

      id = R.id.header_standard_detail_input;
      TextView headerStandardDetailInput = rootView.findViewById(id);
      if (headerStandardDetailInput == null) {
        break missingId;
      }

      id = R.id.header_standard_detail_title;
      TextView headerStandardDetailTitle = rootView.findViewById(id);
      if (headerStandardDetailTitle == null) {
        break missingId;
      }

      return new HeaderStandardDetailBinding((LinearLayout) rootView, headerStandardDetailGrid,
          headerStandardDetailInput, headerStandardDetailTitle);
    }
    // Turns the numeric id into its resource name for the message; with the grid and input present
    // but the title absent, id equals R.id.header_standard_detail_title at this point.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
