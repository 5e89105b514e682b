/*
 * Binds the activity_distribute layout, giving typed access to three LinearLayouts and three
 * TextViews. Either inflate overload creates the view tree and calls bind, which looks up all six
 * ids and builds the binding only when every view is found. If any is absent it throws with the
 * resource name of the first missing id. The view references are final and set once in the private
 * constructor.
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

public final class ActivityDistributeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout layoutRepairPeople;

  @NonNull
  public final LinearLayout layoutRepairState;

  @NonNull
  public final LinearLayout layoutRepairType;

  @NonNull
  public final TextView tvRepairPeople;

  @NonNull
  public final TextView tvRepairState;

  @NonNull
  public final TextView tvRepairType;

  private ActivityDistributeBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layoutRepairPeople, @NonNull LinearLayout layoutRepairState,
      @NonNull LinearLayout layoutRepairType, @NonNull TextView tvRepairPeople,
      @NonNull TextView tvRepairState, @NonNull TextView tvRepairType) {
    this.rootView = rootView;
    this.layoutRepairPeople = layoutRepairPeople;
    this.layoutRepairState = layoutRepairState;
    this.layoutRepairType = layoutRepairType;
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
  public static ActivityDistributeBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment, so the returned root has no container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDistributeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so bind gets the inflated root, not the parent; attachment, if
    // requested, happens through addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_distribute, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDistributeBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id, which is reported below.
    int id;
    missingId: {
      // The three layouts are checked before the three text views; if both layoutRepairType and
      // tvRepairPeople are missing, id holds layoutRepairType at the break and that is the name
      // reported.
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

      id = R.id.layoutRepairType;
      LinearLayout layoutRepairType = rootView.findViewById(id);
      if (layoutRepairType == null) {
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

      // The cast requires the layout's top view to be a LinearLayout, otherwise ClassCastException
      // is thrown.
      return new ActivityDistributeBinding((LinearLayout) rootView, layoutRepairPeople,
          layoutRepairState, layoutRepairType, tvRepairPeople, tvRepairState, tvRepairType);
    }
    // The exception is a NullPointerException carrying the full resource name, raised at bind time
    // rather than at a later field access.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
