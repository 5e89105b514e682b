/*
 * Binds the activity_create_user_repair layout to typed, final references: a LinearLayout root
 * plus twelve child views, namely four LinearLayout, four TextView, one ScrollView and three
 * EditText. Either inflate overload loads the layout and hands its root to bind. bind finds each
 * child by id in a fixed order and throws NullPointerException naming the first one absent. It
 * calls the private constructor only after every lookup succeeds, so a returned instance has every
 * field set. Callers read the views through the public fields and getRoot.
 */
package com.melvidex.everyenjoy.tenement.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melvidex.everyenjoy.tenement.R;

/**
 * Instances can only come from bind, because the constructor is private, and every inflate path
 * ends in bind.
 */
public final class ActivityCreateUserRepairBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot, so callers get the root typed as LinearLayout instead of
   * plain View.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout activityCreateUserRepairBuild;

  @NonNull
  public final TextView activityCreateUserRepairBuildValue;

  @NonNull
  public final LinearLayout activityCreateUserRepairGarden;

  @NonNull
  public final TextView activityCreateUserRepairGardenValue;

  @NonNull
  public final ScrollView activityCreateUserRepairLoading;

  @NonNull
  public final EditText activityCreateUserRepairPhone;

  @NonNull
  public final EditText activityCreateUserRepairRemark;

  @NonNull
  public final LinearLayout activityCreateUserRepairRoom;

  @NonNull
  public final TextView activityCreateUserRepairRoomValue;

  @NonNull
  public final LinearLayout activityCreateUserRepairUnit;

  @NonNull
  public final TextView activityCreateUserRepairUnitValue;

  @NonNull
  public final EditText activityCreateUserRepairVisitorName;

  /**
   * Stores the references with no checks of its own; bind has already rejected null for each child
   * and cast the root before calling.
   */
  private ActivityCreateUserRepairBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout activityCreateUserRepairBuild,
      @NonNull TextView activityCreateUserRepairBuildValue,
      @NonNull LinearLayout activityCreateUserRepairGarden,
      @NonNull TextView activityCreateUserRepairGardenValue,
      @NonNull ScrollView activityCreateUserRepairLoading,
      @NonNull EditText activityCreateUserRepairPhone,
      @NonNull EditText activityCreateUserRepairRemark,
      @NonNull LinearLayout activityCreateUserRepairRoom,
      @NonNull TextView activityCreateUserRepairRoomValue,
      @NonNull LinearLayout activityCreateUserRepairUnit,
      @NonNull TextView activityCreateUserRepairUnitValue,
      @NonNull EditText activityCreateUserRepairVisitorName) {
    this.rootView = rootView;
    this.activityCreateUserRepairBuild = activityCreateUserRepairBuild;
    this.activityCreateUserRepairBuildValue = activityCreateUserRepairBuildValue;
    this.activityCreateUserRepairGarden = activityCreateUserRepairGarden;
    this.activityCreateUserRepairGardenValue = activityCreateUserRepairGardenValue;
    this.activityCreateUserRepairLoading = activityCreateUserRepairLoading;
    this.activityCreateUserRepairPhone = activityCreateUserRepairPhone;
    this.activityCreateUserRepairRemark = activityCreateUserRepairRemark;
    this.activityCreateUserRepairRoom = activityCreateUserRepairRoom;
    this.activityCreateUserRepairRoomValue = activityCreateUserRepairRoomValue;
    this.activityCreateUserRepairUnit = activityCreateUserRepairUnit;
    this.activityCreateUserRepairUnitValue = activityCreateUserRepairUnitValue;
    this.activityCreateUserRepairVisitorName = activityCreateUserRepairVisitorName;
  }

  /**
   * Overrides ViewBinding.getRoot with a narrower LinearLayout return type, so callers need no
   * cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCreateUserRepairBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attach, so the layout's root is inflated without a container to
    // build its layout params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCreateUserRepairBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false for attach even when a parent is given, so inflate returns the new root rather
    // than the parent. The parent only lends its layout params, and any attach is done by hand
    // below.
    View root = inflater.inflate(R.layout.activity_create_user_repair, parent, false);
    // With attachToParent true the parent must not be null, or addView throws NullPointerException
    // before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after any attach, so a missing child still fails here even though the root
    // has already been added to parent.
    return bind(root);
  }

  @NonNull
  public static ActivityCreateUserRepairBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Children are looked up in this fixed order, and id is reassigned before each lookup so that
    // at a break it holds the id that failed.
    missingId: {
      id = R.id.activity_create_user_repair_build;
      LinearLayout activityCreateUserRepairBuild = rootView.findViewById(id);
      if (activityCreateUserRepairBuild == null) {
        break missingId;
      }

      // If the build row is present but this value view is absent, the break leaves id equal to
      // activity_create_user_repair_build_value and the ten later lookups never run.
      id = R.id.activity_create_user_repair_build_value;
      TextView activityCreateUserRepairBuildValue = rootView.findViewById(id);
      if (activityCreateUserRepairBuildValue == null) {
        break missingId;
      }

      id = R.id.activity_create_user_repair_garden;
      LinearLayout activityCreateUserRepairGarden = rootView.findViewById(id);
      if (activityCreateUserRepairGarden == null) {
        break missingId;
      }

      id = R.id.activity_create_user_repair_garden_value;
      TextView activityCreateUserRepairGardenValue = rootView.findViewById(id);
      if (activityCreateUserRepairGardenValue == null) {
        break missingId;
      }

      id = R.id.activity_create_user_repair_loading;
      ScrollView activityCreateUserRepairLoading = rootView.findViewById(id);
      if (activityCreateUserRepairLoading == null) {
        break missingId;
      }

      id = R.id.activity_create_user_repair_phone;
      EditText activityCreateUserRepairPhone = rootView.findViewById(id);
      if (activityCreateUserRepairPhone == null) {
        break missingId;
      }

      id = R.id.activity_create_user_repair_remark;
      EditText activityCreateUserRepairRemark = rootView.findViewById(id);
      if (activityCreateUserRepairRemark == null) {
        break missingId;
      }

      id = R.id.activity_create_user_repair_room;
      LinearLayout activityCreateUserRepairRoom = rootView.findViewById(id);
      if (activityCreateUserRepairRoom == null) {
        break missingId;
      }

      id = R.id.activity_create_user_repair_room_value;
      TextView activityCreateUserRepairRoomValue = rootView.findViewById(id);
      if (activityCreateUserRepairRoomValue == null) {
        break missingId;
      }

      id = R.id.activity_create_user_repair_unit;
      LinearLayout activityCreateUserRepairUnit = rootView.findViewById(id);
      if (activityCreateUserRepairUnit == null) {
        break missingId;
      }

      id = R.id.activity_create_user_repair_unit_value;
      TextView activityCreateUserRepairUnitValue = rootView.findViewById(id);
      if (activityCreateUserRepairUnitValue == null) {
        break missingId;
      }

      id = R.id.activity_create_user_repair_visitor_name;
      EditText activityCreateUserRepairVisitorName = rootView.findViewById(id);
      if (activityCreateUserRepairVisitorName == null) {
        break missingId;
      }

      // The root cast runs only after all twelve lookups pass; a root that is not a LinearLayout
      // throws ClassCastException here instead of the missing-view error.
      return new ActivityCreateUserRepairBinding((LinearLayout) rootView,
          activityCreateUserRepairBuild, activityCreateUserRepairBuildValue,
          activityCreateUserRepairGarden, activityCreateUserRepairGardenValue,
          activityCreateUserRepairLoading, activityCreateUserRepairPhone,
          activityCreateUserRepairRemark, activityCreateUserRepairRoom,
          activityCreateUserRepairRoomValue, activityCreateUserRepairUnit,
          activityCreateUserRepairUnitValue, activityCreateUserRepairVisitorName);
    }
    // getResourceName turns the numeric id into a package:type/entry string. In the case above the
    // message is Missing required view with ID: followed by a name ending in
    // id/activity_create_user_repair_build_value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
