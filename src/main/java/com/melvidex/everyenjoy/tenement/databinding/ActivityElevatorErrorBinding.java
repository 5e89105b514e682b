/*
 * Binds the activity_elevator_error layout, exposing three levels that each have a TextView and a
 * LinearLayout. Either inflate overload creates the view tree and calls bind. bind looks up the
 * six ids level by level and builds the binding only if all are found, otherwise throwing with the
 * first missing id's resource name. The references are final and set only by the private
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

public final class ActivityElevatorErrorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each level's TextView field is paired by name with a LinearLayout field for the same level;
   * bind requires all six.
   */
  @NonNull
  public final TextView activityElevatorErrorLevel1;

  @NonNull
  public final LinearLayout activityElevatorErrorLevel1Layout;

  @NonNull
  public final TextView activityElevatorErrorLevel2;

  @NonNull
  public final LinearLayout activityElevatorErrorLevel2Layout;

  @NonNull
  public final TextView activityElevatorErrorLevel3;

  @NonNull
  public final LinearLayout activityElevatorErrorLevel3Layout;

  private ActivityElevatorErrorBinding(@NonNull LinearLayout rootView,
      @NonNull TextView activityElevatorErrorLevel1,
      @NonNull LinearLayout activityElevatorErrorLevel1Layout,
      @NonNull TextView activityElevatorErrorLevel2,
      @NonNull LinearLayout activityElevatorErrorLevel2Layout,
      @NonNull TextView activityElevatorErrorLevel3,
      @NonNull LinearLayout activityElevatorErrorLevel3Layout) {
    this.rootView = rootView;
    this.activityElevatorErrorLevel1 = activityElevatorErrorLevel1;
    this.activityElevatorErrorLevel1Layout = activityElevatorErrorLevel1Layout;
    this.activityElevatorErrorLevel2 = activityElevatorErrorLevel2;
    this.activityElevatorErrorLevel2Layout = activityElevatorErrorLevel2Layout;
    this.activityElevatorErrorLevel3 = activityElevatorErrorLevel3;
    this.activityElevatorErrorLevel3Layout = activityElevatorErrorLevel3Layout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityElevatorErrorBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment, so the root carries no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityElevatorErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so bind receives the inflated root and not the parent; addView
    // below handles attachment and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_elevator_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityElevatorErrorBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id, which is reported below.
    int id;
    missingId: {
      // Lookups alternate text then layout for each level in turn. If
      // activity_elevator_error_level_2 and activity_elevator_error_level_1_layout are both
      // missing, the level_1_layout check comes first, so its id is the one reported.
      id = R.id.activity_elevator_error_level_1;
      TextView activityElevatorErrorLevel1 = rootView.findViewById(id);
      if (activityElevatorErrorLevel1 == null) {
        break missingId;
      }

      id = R.id.activity_elevator_error_level_1_layout;
      LinearLayout activityElevatorErrorLevel1Layout = rootView.findViewById(id);
      if (activityElevatorErrorLevel1Layout == null) {
        break missingId;
      }

      id = R.id.activity_elevator_error_level_2;
      TextView activityElevatorErrorLevel2 = rootView.findViewById(id);
      if (activityElevatorErrorLevel2 == null) {
        break missingId;
      }

      id = R.id.activity_elevator_error_level_2_layout;
      LinearLayout activityElevatorErrorLevel2Layout = rootView.findViewById(id);
      if (activityElevatorErrorLevel2Layout == null) {
        break missingId;
      }

      id = R.id.activity_elevator_error_level_3;
      TextView activityElevatorErrorLevel3 = rootView.findViewById(id);
      if (activityElevatorErrorLevel3 == null) {
        break missingId;
      }

      id = R.id.activity_elevator_error_level_3_layout;
      LinearLayout activityElevatorErrorLevel3Layout = rootView.findViewById(id);
      if (activityElevatorErrorLevel3Layout == null) {
        break missingId;
      }

      // The cast requires the layout's top view to be a LinearLayout, otherwise ClassCastException
      // is thrown.
      return new ActivityElevatorErrorBinding((LinearLayout) rootView, activityElevatorErrorLevel1,
          activityElevatorErrorLevel1Layout, activityElevatorErrorLevel2,
          activityElevatorErrorLevel2Layout, activityElevatorErrorLevel3,
          activityElevatorErrorLevel3Layout);
    }
    // The message uses the full package:id/entry resource name of the id held at the break; an
    // unnamed id raises Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
