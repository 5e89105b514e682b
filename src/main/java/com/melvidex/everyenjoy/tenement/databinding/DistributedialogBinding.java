/*
 * Binds the distributedialog layout, a LinearLayout root holding a Button, two LinearLayouts and
 * three TextViews, to public final fields. inflate creates the tree and hands the root to bind.
 * bind resolves the six ids in order and stops at the first id with no matching view, throwing
 * NullPointerException with its resource name. Otherwise it builds an instance in which no field
 * is null.
 */
package com.melvidex.everyenjoy.tenement.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melvidex.everyenjoy.tenement.R;

public final class DistributedialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnMake;

  @NonNull
  public final LinearLayout layoutRepairPeople;

  @NonNull
  public final LinearLayout layoutRepairState;

  @NonNull
  public final TextView tvRepairPeople;

  @NonNull
  public final TextView tvRepairState;

  @NonNull
  public final TextView tvRepairType;

  /**
   * Only reached from bind, once all six lookups are non-null.
   */
  private DistributedialogBinding(@NonNull LinearLayout rootView, @NonNull Button btnMake,
      @NonNull LinearLayout layoutRepairPeople, @NonNull LinearLayout layoutRepairState,
      @NonNull TextView tvRepairPeople, @NonNull TextView tvRepairState,
      @NonNull TextView tvRepairType) {
    this.rootView = rootView;
    this.btnMake = btnMake;
    this.layoutRepairPeople = layoutRepairPeople;
    this.layoutRepairState = layoutRepairState;
    this.tvRepairPeople = tvRepairPeople;
    this.tvRepairState = tvRepairState;
    this.tvRepairType = tvRepairType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DistributedialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, leaving the caller to place the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DistributedialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false gives the root the parent's layout params without adding it.
    // addView below adds it only when attachToParent is true, and a null parent there throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.distributedialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DistributedialogBinding bind(@NonNull View rootView) {
    // On leaving the block early, id holds the first view id that was not found.
    int id;
    // Example: with btnMake found but layoutRepairPeople absent, the second step breaks out with
    // id equal to R.id.layoutRepairPeople, and the remaining four ids are not checked.
    missingId: {
      id = R.id.btnMake;
      Button btnMake = rootView.findViewById(id);
      if (btnMake == null) {
        break missingId;
      }

      id = R.id.layoutRepairPeople;
      LinearLayout layoutRepairPeople = rootView.findViewById(id);
      if (layoutRepairPeople == null) {
        break missingId;
      }

      id = R.id.layoutRepairState;
      LinearLayout layoutRepairState = rootView.findViewById(id);
      if (layoutRepairState == null) {
        break missingId;
      }

      id = R.id.tvRepairPeople;
      TextView tvRepairPeople = rootView.findViewById(id);
      if (tvRepairPeople == null) {
        break missingId;
      }

      id = R.id.tvRepairState;
      TextView tvRepairState = rootView.findViewById(id);
      if (tvRepairState == null) {
        break missingId;
      }

      id = R.id.tvRepairType;
      TextView tvRepairType = rootView.findViewById(id);
      if (tvRepairType == null) {
        break missingId;
      }

      // The cast assumes the root is a LinearLayout; any other root type throws ClassCastException
      // here, after all six views were found.
      return new DistributedialogBinding((LinearLayout) rootView, btnMake, layoutRepairPeople,
          layoutRepairState, tvRepairPeople, tvRepairState, tvRepairType);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
