/*
 * Binds the view_repair_tab layout: a LinearLayout root with three TextViews, stored in fields
 * numbered 1 to 3 after their ids. inflate builds the tree and bind resolves tabs 1, 2 and 3 in
 * that order. The holder is built only when all three exist; otherwise bind throws with the first
 * absent id's name.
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

public final class ViewRepairTabBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView viewRepairTab1;

  @NonNull
  public final TextView viewRepairTab2;

  @NonNull
  public final TextView viewRepairTab3;

  /**
   * All three tabs share a type, so the arguments are matched only by position; swapping two still
   * compiles and silently binds the wrong tab.
   */
  private ViewRepairTabBinding(@NonNull LinearLayout rootView, @NonNull TextView viewRepairTab1,
      @NonNull TextView viewRepairTab2, @NonNull TextView viewRepairTab3) {
    this.rootView = rootView;
    this.viewRepairTab1 = viewRepairTab1;
    this.viewRepairTab2 = viewRepairTab2;
    this.viewRepairTab3 = viewRepairTab3;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewRepairTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewRepairTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent lends layout params to the root without adopting it; a true attachToParent then adds
    // the root here, so parent must be non-null.
    View root = inflater.inflate(R.layout.view_repair_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewRepairTabBinding bind(@NonNull View rootView) {
    // id holds the first required view that is missing, for the error below.
    int id;
    missingId: {
      // If tabs 1 and 3 are both absent, the block breaks at this first check and the message
      // names view_repair_tab_1; tab 3 is never looked up.
      id = R.id.view_repair_tab_1;
      TextView viewRepairTab1 = rootView.findViewById(id);
      if (viewRepairTab1 == null) {
        break missingId;
      }

      id = R.id.view_repair_tab_2;
      TextView viewRepairTab2 = rootView.findViewById(id);
      if (viewRepairTab2 == null) {
        break missingId;
      }

      id = R.id.view_repair_tab_3;
      TextView viewRepairTab3 = rootView.findViewById(id);
      if (viewRepairTab3 == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a LinearLayout; another root type throws
      // ClassCastException.
      return new ViewRepairTabBinding((LinearLayout) rootView, viewRepairTab1, viewRepairTab2,
          viewRepairTab3);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
