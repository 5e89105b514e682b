/*
 * Binds the activity_door_bind layout, exposing eleven child views: LinearLayouts with paired
 * value TextViews for garden, building and unit, a mac TextView, a name EditText, two RadioButtons
 * and a RadioGroup. Either inflate overload creates the view tree and passes it to bind. bind
 * checks every id in a fixed order, throwing with the first missing id's name or constructing the
 * binding with all references. The fields are final, so one instance stays tied to one inflated
 * tree.
 */
package com.melvidex.everyenjoy.tenement.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melvidex.everyenjoy.tenement.R;

public final class ActivityDoorBindBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout activityDoorBindBuilding;

  @NonNull
  public final TextView activityDoorBindBuildingValue;

  @NonNull
  public final TextView activityDoorBindDoorMac;

  @NonNull
  public final EditText activityDoorBindDoorName;

  @NonNull
  public final LinearLayout activityDoorBindGarden;

  @NonNull
  public final TextView activityDoorBindGardenValue;

  /**
   * Both radio buttons and the RadioGroup are separate fields, and bind requires all three views
   * to be present.
   */
  @NonNull
  public final RadioButton activityDoorBindType1;

  @NonNull
  public final RadioButton activityDoorBindType2;

  @NonNull
  public final RadioGroup activityDoorBindTypeGroup;

  @NonNull
  public final LinearLayout activityDoorBindUnit;

  @NonNull
  public final TextView activityDoorBindUnitValue;

  private ActivityDoorBindBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout activityDoorBindBuilding, @NonNull TextView activityDoorBindBuildingValue,
      @NonNull TextView activityDoorBindDoorMac, @NonNull EditText activityDoorBindDoorName,
      @NonNull LinearLayout activityDoorBindGarden, @NonNull TextView activityDoorBindGardenValue,
      @NonNull RadioButton activityDoorBindType1, @NonNull RadioButton activityDoorBindType2,
      @NonNull RadioGroup activityDoorBindTypeGroup, @NonNull LinearLayout activityDoorBindUnit,
      @NonNull TextView activityDoorBindUnitValue) {
    this.rootView = rootView;
    this.activityDoorBindBuilding = activityDoorBindBuilding;
    this.activityDoorBindBuildingValue = activityDoorBindBuildingValue;
    this.activityDoorBindDoorMac = activityDoorBindDoorMac;
    this.activityDoorBindDoorName = activityDoorBindDoorName;
    this.activityDoorBindGarden = activityDoorBindGarden;
    this.activityDoorBindGardenValue = activityDoorBindGardenValue;
    this.activityDoorBindType1 = activityDoorBindType1;
    this.activityDoorBindType2 = activityDoorBindType2;
    this.activityDoorBindTypeGroup = activityDoorBindTypeGroup;
    this.activityDoorBindUnit = activityDoorBindUnit;
    this.activityDoorBindUnitValue = activityDoorBindUnitValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDoorBindBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment; the caller must place getRoot in a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDoorBindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so bind searches the layout's root rather than the parent; a
    // non-null parent still sets the root's layout params.
    View root = inflater.inflate(R.layout.activity_door_bind, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, which therefore needs a non-null parent or
      // addView throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDoorBindBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id, which is reported below.
    int id;
    // Lookups follow the order below, and only the first missing view is reported. For example, if
    // activity_door_bind_door_name and activity_door_bind_unit_value are both absent, the break
    // happens at door_name, so id holds that value and its name appears in the message.
    missingId: {
      id = R.id.activity_door_bind_building;
      LinearLayout activityDoorBindBuilding = rootView.findViewById(id);
      if (activityDoorBindBuilding == null) {
        break missingId;
      }

      id = R.id.activity_door_bind_building_value;
      TextView activityDoorBindBuildingValue = rootView.findViewById(id);
      if (activityDoorBindBuildingValue == null) {
        break missingId;
      }

      id = R.id.activity_door_bind_door_mac;
      TextView activityDoorBindDoorMac = rootView.findViewById(id);
      if (activityDoorBindDoorMac == null) {
        break missingId;
      }

      id = R.id.activity_door_bind_door_name;
      EditText activityDoorBindDoorName = rootView.findViewById(id);
      if (activityDoorBindDoorName == null) {
        break missingId;
      }

      id = R.id.activity_door_bind_garden;
      LinearLayout activityDoorBindGarden = rootView.findViewById(id);
      if (activityDoorBindGarden == null) {
        break missingId;
      }

      id = R.id.activity_door_bind_garden_value;
      TextView activityDoorBindGardenValue = rootView.findViewById(id);
      if (activityDoorBindGardenValue == null) {
        break missingId;
      }

      id = R.id.activity_door_bind_type_1;
      RadioButton activityDoorBindType1 = rootView.findViewById(id);
      if (activityDoorBindType1 == null) {
        break missingId;
      }

      id = R.id.activity_door_bind_type_2;
      RadioButton activityDoorBindType2 = rootView.findViewById(id);
      if (activityDoorBindType2 == null) {
        break missingId;
      }

      id = R.id.activity_door_bind_type_group;
      RadioGroup activityDoorBindTypeGroup = rootView.findViewById(id);
      if (activityDoorBindTypeGroup == null) {
        break missingId;
      }

      id = R.id.activity_door_bind_unit;
      LinearLayout activityDoorBindUnit = rootView.findViewById(id);
      if (activityDoorBindUnit == null) {
        break missingId;
      }

      id = R.id.activity_door_bind_unit_value;
      TextView activityDoorBindUnitValue = rootView.findViewById(id);
      if (activityDoorBindUnitValue == null) {
        break missingId;
      }

      // All eleven lookups succeeded; the cast requires the layout's top view to be a
      // LinearLayout, otherwise ClassCastException is thrown.
      return new ActivityDoorBindBinding((LinearLayout) rootView, activityDoorBindBuilding,
          activityDoorBindBuildingValue, activityDoorBindDoorMac, activityDoorBindDoorName,
          activityDoorBindGarden, activityDoorBindGardenValue, activityDoorBindType1,
          activityDoorBindType2, activityDoorBindTypeGroup, activityDoorBindUnit,
          activityDoorBindUnitValue);
    }
    // getResourceName gives the id's full package:id/entry name for the message; an id without a
    // name raises Resources.NotFoundException instead of this NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
