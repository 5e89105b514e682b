/*
 * Binds activity_search_condition: a LinearLayout root with ten required children in pairs.
 * Building, garden, room and unit each have a LinearLayout and a TextView value, and the repair ID
 * has an EditText with a TextView label. inflate turns the layout into a view tree and gives it to
 * bind. bind finds each child by ID in the order building, garden, repair ID, room, unit, checking
 * each pair's container before its value. It builds the binding only when all ten are found;
 * otherwise it throws a NullPointerException for the first missing ID.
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

public final class ActivitySearchConditionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout activitySearchConditionBuilding;

  @NonNull
  public final TextView activitySearchConditionBuildingValue;

  @NonNull
  public final LinearLayout activitySearchConditionGarden;

  @NonNull
  public final TextView activitySearchConditionGardenValue;

  @NonNull
  public final EditText activitySearchConditionRepairId;

  @NonNull
  public final TextView activitySearchConditionRepairIdLabel;

  @NonNull
  public final LinearLayout activitySearchConditionRoom;

  @NonNull
  public final TextView activitySearchConditionRoomValue;

  @NonNull
  public final LinearLayout activitySearchConditionUnit;

  @NonNull
  public final TextView activitySearchConditionUnitValue;

  /**
   * Private, so bind is the only creator. The parameters match bind's lookup order, and each has
   * been checked as non-null before it arrives here.
   */
  private ActivitySearchConditionBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout activitySearchConditionBuilding,
      @NonNull TextView activitySearchConditionBuildingValue,
      @NonNull LinearLayout activitySearchConditionGarden,
      @NonNull TextView activitySearchConditionGardenValue,
      @NonNull EditText activitySearchConditionRepairId,
      @NonNull TextView activitySearchConditionRepairIdLabel,
      @NonNull LinearLayout activitySearchConditionRoom,
      @NonNull TextView activitySearchConditionRoomValue,
      @NonNull LinearLayout activitySearchConditionUnit,
      @NonNull TextView activitySearchConditionUnitValue) {
    this.rootView = rootView;
    this.activitySearchConditionBuilding = activitySearchConditionBuilding;
    this.activitySearchConditionBuildingValue = activitySearchConditionBuildingValue;
    this.activitySearchConditionGarden = activitySearchConditionGarden;
    this.activitySearchConditionGardenValue = activitySearchConditionGardenValue;
    this.activitySearchConditionRepairId = activitySearchConditionRepairId;
    this.activitySearchConditionRepairIdLabel = activitySearchConditionRepairIdLabel;
    this.activitySearchConditionRoom = activitySearchConditionRoom;
    this.activitySearchConditionRoomValue = activitySearchConditionRoomValue;
    this.activitySearchConditionUnit = activitySearchConditionUnit;
    this.activitySearchConditionUnitValue = activitySearchConditionUnitValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySearchConditionBinding inflate(@NonNull LayoutInflater inflater) {
    // Overload with no parent and no attaching; the caller places getRoot in a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchConditionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater sees parent only to build layout params of its type, and the manual addView
    // below does the attaching. attachToParent true with a null parent throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.activity_search_condition, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySearchConditionBinding bind(@NonNull View rootView) {
    // On a missing view, records its ID and breaks out of the block to throw.
    int id;
    missingId: {
      // The first null ends the search. For example, if only the garden value and the room
      // container are missing, the exception names activity_search_condition_garden_value, since
      // garden is checked before room.
      LinearLayout activitySearchConditionBuilding = rootView.findViewById(R.id.activity_search_condition_building);
      if (activitySearchConditionBuilding == null) {
        id = R.id.activity_search_condition_building;
        break missingId;
      }
      TextView activitySearchConditionBuildingValue = rootView.findViewById(R.id.activity_search_condition_building_value);
      if (activitySearchConditionBuildingValue == null) {
        id = R.id.activity_search_condition_building_value;
        break missingId;
      }
      LinearLayout activitySearchConditionGarden = rootView.findViewById(R.id.activity_search_condition_garden);
      if (activitySearchConditionGarden == null) {
        id = R.id.activity_search_condition_garden;
        break missingId;
      }
      TextView activitySearchConditionGardenValue = rootView.findViewById(R.id.activity_search_condition_garden_value);
      if (activitySearchConditionGardenValue == null) {
        id = R.id.activity_search_condition_garden_value;
        break missingId;
      }
      // The repair ID view must be an EditText or a subclass, or the assignment throws a
      // ClassCastException. The label below is typed TextView, and EditText extends TextView, so
      // the label ID would also accept an EditText.
      EditText activitySearchConditionRepairId = rootView.findViewById(R.id.activity_search_condition_repair_id);
      if (activitySearchConditionRepairId == null) {
        id = R.id.activity_search_condition_repair_id;
        break missingId;
      }
      TextView activitySearchConditionRepairIdLabel = rootView.findViewById(R.id.activity_search_condition_repair_id_label);
      if (activitySearchConditionRepairIdLabel == null) {
        id = R.id.activity_search_condition_repair_id_label;
        break missingId;
      }
      LinearLayout activitySearchConditionRoom = rootView.findViewById(R.id.activity_search_condition_room);
      if (activitySearchConditionRoom == null) {
        id = R.id.activity_search_condition_room;
        break missingId;
      }
      TextView activitySearchConditionRoomValue = rootView.findViewById(R.id.activity_search_condition_room_value);
      if (activitySearchConditionRoomValue == null) {
        id = R.id.activity_search_condition_room_value;
        break missingId;
      }
      LinearLayout activitySearchConditionUnit = rootView.findViewById(R.id.activity_search_condition_unit);
      if (activitySearchConditionUnit == null) {
        id = R.id.activity_search_condition_unit;
        break missingId;
      }
      TextView activitySearchConditionUnitValue = rootView.findViewById(R.id.activity_search_condition_unit_value);
      if (activitySearchConditionUnitValue == null) {
        id = R.id.activity_search_condition_unit_value;
        break missingId;
      }
      // All ten lookups succeeded at this point. The cast requires the layout's top-level element
      // to be a LinearLayout.
      return new ActivitySearchConditionBinding((LinearLayout) rootView,
          activitySearchConditionBuilding, activitySearchConditionBuildingValue,
          activitySearchConditionGarden, activitySearchConditionGardenValue,
          activitySearchConditionRepairId, activitySearchConditionRepairIdLabel,
          activitySearchConditionRoom, activitySearchConditionRoomValue,
          activitySearchConditionUnit, activitySearchConditionUnitValue);
    }
    // The numeric ID is turned back into its resource name, so the message reads like "Missing
    // required view with ID: " followed by a name ending in
    // id/activity_search_condition_unit_value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
