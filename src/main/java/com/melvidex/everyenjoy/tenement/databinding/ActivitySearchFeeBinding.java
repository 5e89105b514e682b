/*
 * Gives typed access to the views of the activity_search_fee layout, so callers use fields instead
 * of looking views up by id. Both inflate methods build the view tree from that layout and hand
 * its root to bind. bind finds nine child views by id and stops at the first one absent; otherwise
 * it passes all nine, with the root, to the private constructor. Every field is final and set
 * once, and getRoot returns the same LinearLayout that bind received.
 */
package com.melvidex.everyenjoy.tenement.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melvidex.everyenjoy.tenement.R;

public final class ActivitySearchFeeBinding implements ViewBinding {
  /**
   * Root of the inflated tree. bind casts its argument to LinearLayout, so if every id is found
   * but the root is another type, that cast throws ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout activitySearchFeeBuilding;

  @NonNull
  public final TextView activitySearchFeeBuildingValue;

  @NonNull
  public final LinearLayout activitySearchFeeGarden;

  @NonNull
  public final TextView activitySearchFeeGardenValue;

  /**
   * The only EditText among the bound views; the others are LinearLayout containers and TextViews.
   */
  @NonNull
  public final EditText activitySearchFeePhone;

  @NonNull
  public final LinearLayout activitySearchFeeRoom;

  @NonNull
  public final TextView activitySearchFeeRoomValue;

  @NonNull
  public final LinearLayout activitySearchFeeUnit;

  @NonNull
  public final TextView activitySearchFeeUnitValue;

  /**
   * Private, so instances come only from bind, which has already checked that none of these
   * arguments is null.
   */
  private ActivitySearchFeeBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout activitySearchFeeBuilding,
      @NonNull TextView activitySearchFeeBuildingValue,
      @NonNull LinearLayout activitySearchFeeGarden,
      @NonNull TextView activitySearchFeeGardenValue, @NonNull EditText activitySearchFeePhone,
      @NonNull LinearLayout activitySearchFeeRoom,
      @NonNull TextView activitySearchFeeRoomValue, @NonNull LinearLayout activitySearchFeeUnit,
      @NonNull TextView activitySearchFeeUnitValue) {
    this.rootView = rootView;
    this.activitySearchFeeBuilding = activitySearchFeeBuilding;
    this.activitySearchFeeBuildingValue = activitySearchFeeBuildingValue;
    this.activitySearchFeeGarden = activitySearchFeeGarden;
    this.activitySearchFeeGardenValue = activitySearchFeeGardenValue;
    this.activitySearchFeePhone = activitySearchFeePhone;
    this.activitySearchFeeRoom = activitySearchFeeRoom;
    this.activitySearchFeeRoomValue = activitySearchFeeRoomValue;
    this.activitySearchFeeUnit = activitySearchFeeUnit;
    this.activitySearchFeeUnitValue = activitySearchFeeUnitValue;
  }

  /**
   * Narrows the ViewBinding return type to LinearLayout, so callers need no cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySearchFeeBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent with attachToParent false, so no container is consulted or changed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchFeeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. With true, LayoutInflater would return the parent rather
    // than the layout root, and bind would search and cast the wrong view. Passing parent still
    // lets the root take layout params generated by that parent.
    View root = inflater.inflate(R.layout.activity_search_fee, parent, false);
    if (attachToParent) {
      // Attaches by hand after inflation. parent must be non-null whenever attachToParent is true,
      // because addView is called on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySearchFeeBinding bind(@NonNull View rootView) {
    // Look up each required view in turn; leave the block with its id as soon as one is missing.
    int id;
    // id always holds the last id tried, so after a break it is the first missing one in the order
    // below. For example, if the building row and its value view exist but the garden row does
    // not, the error names activity_search_fee_garden.
    missingId: {
      id = R.id.activity_search_fee_building;
      LinearLayout activitySearchFeeBuilding = rootView.findViewById(id);
      if (activitySearchFeeBuilding == null) {
        break missingId;
      }

      id = R.id.activity_search_fee_building_value;
      TextView activitySearchFeeBuildingValue = rootView.findViewById(id);
      if (activitySearchFeeBuildingValue == null) {
        break missingId;
      }

      id = R.id.activity_search_fee_garden;
      LinearLayout activitySearchFeeGarden = rootView.findViewById(id);
      if (activitySearchFeeGarden == null) {
        break missingId;
      }

      id = R.id.activity_search_fee_garden_value;
      TextView activitySearchFeeGardenValue = rootView.findViewById(id);
      if (activitySearchFeeGardenValue == null) {
        break missingId;
      }

      id = R.id.activity_search_fee_phone;
      EditText activitySearchFeePhone = rootView.findViewById(id);
      if (activitySearchFeePhone == null) {
        break missingId;
      }

      id = R.id.activity_search_fee_room;
      LinearLayout activitySearchFeeRoom = rootView.findViewById(id);
      if (activitySearchFeeRoom == null) {
        break missingId;
      }

      id = R.id.activity_search_fee_room_value;
      TextView activitySearchFeeRoomValue = rootView.findViewById(id);
      if (activitySearchFeeRoomValue == null) {
        break missingId;
      }

      id = R.id.activity_search_fee_unit;
      LinearLayout activitySearchFeeUnit = rootView.findViewById(id);
      if (activitySearchFeeUnit == null) {
        break missingId;
      }

      id = R.id.activity_search_fee_unit_value;
      TextView activitySearchFeeUnitValue = rootView.findViewById(id);
      if (activitySearchFeeUnitValue == null) {
        break missingId;
      }

      // Reached only when all nine lookups returned non-null.
      return new ActivitySearchFeeBinding((LinearLayout) rootView, activitySearchFeeBuilding,
          activitySearchFeeBuildingValue, activitySearchFeeGarden, activitySearchFeeGardenValue,
          activitySearchFeePhone, activitySearchFeeRoom, activitySearchFeeRoomValue,
          activitySearchFeeUnit, activitySearchFeeUnitValue);
    }
    // Turns the numeric id into its resource name so the message is readable. The method throws
    // instead of returning a partly filled binding.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
