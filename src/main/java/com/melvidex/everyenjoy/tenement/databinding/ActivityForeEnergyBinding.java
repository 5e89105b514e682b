/*
 * Binds the activity_fore_energy layout, a LinearLayout root with two ImageViews, to typed fields.
 * Both inflate overloads end in bind, which looks up the first image and then the second and
 * throws a NullPointerException naming the first ID not found, so a binding is returned only with
 * both images set.
 */
package com.melvidex.everyenjoy.tenement.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melvidex.everyenjoy.tenement.R;

public final class ActivityForeEnergyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView activityForeEnergy1;

  @NonNull
  public final ImageView activityForeEnergy2;

  private ActivityForeEnergyBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView activityForeEnergy1, @NonNull ImageView activityForeEnergy2) {
    this.rootView = rootView;
    this.activityForeEnergy1 = activityForeEnergy1;
    this.activityForeEnergy2 = activityForeEnergy2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityForeEnergyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityForeEnergyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for the root's LayoutParams only; attaching is done below, so root is
    // still the layout root when bind runs.
    View root = inflater.inflate(R.layout.activity_fore_energy, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityForeEnergyBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be named in the exception.
    int id;
    // The first image is checked before the second, so when both are missing only
    // activity_fore_energy_1 is named in the message.
    missingId: {
      id = R.id.activity_fore_energy_1;
      ImageView activityForeEnergy1 = rootView.findViewById(id);
      if (activityForeEnergy1 == null) {
        break missingId;
      }

      id = R.id.activity_fore_energy_2;
      ImageView activityForeEnergy2 = rootView.findViewById(id);
      if (activityForeEnergy2 == null) {
        break missingId;
      }

      // Reached only when both images were found; the cast throws ClassCastException if rootView
      // is not a LinearLayout.
      return new ActivityForeEnergyBinding((LinearLayout) rootView, activityForeEnergy1,
          activityForeEnergy2);
    }
    // getResourceName maps the failing ID to a name of the form package:id/entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
