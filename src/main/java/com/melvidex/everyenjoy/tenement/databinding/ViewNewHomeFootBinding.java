/*
 * Binds the view_new_home_foot layout: a LinearLayout root whose only required child is a
 * RecyclerView, exposed as rvSaleRanking. inflate builds the tree and bind resolves that single
 * id, throwing with its resource name if it is absent.
 */
package com.melvidex.everyenjoy.tenement.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.melvidex.everyenjoy.tenement.R;

public final class ViewNewHomeFootBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvSaleRanking;

  private ViewNewHomeFootBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvSaleRanking) {
    this.rootView = rootView;
    this.rvSaleRanking = rvSaleRanking;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewNewHomeFootBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewNewHomeFootBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies the root's layout params without attaching it; a true attachToParent
    // then calls addView, so parent must be non-null in that case.
    View root = inflater.inflate(R.layout.view_new_home_foot, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewNewHomeFootBinding bind(@NonNull View rootView) {
    // id holds the first required view that is missing, for the error below.
    int id;
    missingId: {
      // With a single lookup, id can only hold rv_sale_ranking when the block breaks, so that is
      // the id the error names.
      id = R.id.rv_sale_ranking;
      RecyclerView rvSaleRanking = rootView.findViewById(id);
      if (rvSaleRanking == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a LinearLayout, or a ClassCastException is
      // thrown.
      return new ViewNewHomeFootBinding((LinearLayout) rootView, rvSaleRanking);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
