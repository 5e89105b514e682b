/*
 * Gives typed access to the patrol-detail layout: eight TextView fields, each paired with a
 * LinearLayout field whose id is the same plus a _layout suffix. The two inflate overloads produce
 * a view tree and pass it to bind. bind finds all sixteen children in a fixed order and builds the
 * instance through the private constructor, or throws naming the first id it could not find. A
 * caller fills or hides the views through the public final fields and uses getRoot as the screen's
 * content.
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

/**
 * The fields are final and set once in the constructor, so a binding stays tied to the single view
 * tree it was built from; inflating again yields a new binding rather than updating this one.
 */
public final class ActivityPatrolDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Pairs follow one pattern, e.g. activityPatrolContent with id activity_patrol_content and
   * activityPatrolContentLayout with id activity_patrol_content_layout; adding a row to the XML
   * means adding both fields, both constructor parameters and both lookups.
   */
  @NonNull
  public final TextView activityPatrolContent;

  @NonNull
  public final LinearLayout activityPatrolContentLayout;

  @NonNull
  public final TextView activityPatrolDutyPerson;

  @NonNull
  public final LinearLayout activityPatrolDutyPersonLayout;

  @NonNull
  public final TextView activityPatrolGarden;

  @NonNull
  public final LinearLayout activityPatrolGardenLayout;

  @NonNull
  public final TextView activityPatrolHouse;

  @NonNull
  public final LinearLayout activityPatrolHouseLayout;

  @NonNull
  public final TextView activityPatrolRoom;

  @NonNull
  public final LinearLayout activityPatrolRoomLayout;

  @NonNull
  public final TextView activityPatrolTitle;

  @NonNull
  public final LinearLayout activityPatrolTitleLayout;

  @NonNull
  public final TextView activityPatrolUnit;

  @NonNull
  public final LinearLayout activityPatrolUnitLayout;

  @NonNull
  public final TextView activityPatrolWorkDay;

  @NonNull
  public final LinearLayout activityPatrolWorkDayLayout;

  /**
   * Takes seventeen views, the root and then eight TextView/LinearLayout pairs in alphabetical
   * field order; the call in bind must list them in this exact order, because many neighbouring
   * parameters share a type and a swap would still compile.
   */
  private ActivityPatrolDetailBinding(@NonNull LinearLayout rootView,
      @NonNull TextView activityPatrolContent,
      @NonNull LinearLayout activityPatrolContentLayout,
      @NonNull TextView activityPatrolDutyPerson,
      @NonNull LinearLayout activityPatrolDutyPersonLayout,
      @NonNull TextView activityPatrolGarden,
      @NonNull LinearLayout activityPatrolGardenLayout,
      @NonNull TextView activityPatrolHouse,
      @NonNull LinearLayout activityPatrolHouseLayout,
      @NonNull TextView activityPatrolRoom,
      @NonNull LinearLayout activityPatrolRoomLayout,
      @NonNull TextView activityPatrolTitle,
      @NonNull LinearLayout activityPatrolTitleLayout,
      @NonNull TextView activityPatrolUnit,
      @NonNull LinearLayout activityPatrolUnitLayout,
      @NonNull TextView activityPatrolWorkDay,
      @NonNull LinearLayout activityPatrolWorkDayLayout) {
    this.rootView = rootView;
    this.activityPatrolContent = activityPatrolContent;
    this.activityPatrolContentLayout = activityPatrolContentLayout;
    this.activityPatrolDutyPerson = activityPatrolDutyPerson;
    this.activityPatrolDutyPersonLayout = activityPatrolDutyPersonLayout;
    this.activityPatrolGarden = activityPatrolGarden;
    this.activityPatrolGardenLayout = activityPatrolGardenLayout;
    this.activityPatrolHouse = activityPatrolHouse;
    this.activityPatrolHouseLayout = activityPatrolHouseLayout;
    this.activityPatrolRoom = activityPatrolRoom;
    this.activityPatrolRoomLayout = activityPatrolRoomLayout;
    this.activityPatrolTitle = activityPatrolTitle;
    this.activityPatrolTitleLayout = activityPatrolTitleLayout;
    this.activityPatrolUnit = activityPatrolUnit;
    this.activityPatrolUnitLayout = activityPatrolUnitLayout;
    this.activityPatrolWorkDay = activityPatrolWorkDay;
    this.activityPatrolWorkDayLayout = activityPatrolWorkDayLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPatrolDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root unattached, as for an activity that sets it as content itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPatrolDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the layout's own root, not the parent, reaches bind; addView
    // then attaches it when asked, and a null parent with attachToParent true fails there.
    View root = inflater.inflate(R.layout.activity_patrol_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPatrolDetailBinding bind(@NonNull View rootView) {
    // Breaking out of the block means the view with the current id is missing.
    int id;
    // Each id is stored before its lookup, so the throw below reports exactly the view that broke
    // the chain, and views after it are never searched.
    missingId: {
      id = R.id.activity_patrol_content;
      TextView activityPatrolContent = rootView.findViewById(R.id.activity_patrol_content);
      if (activityPatrolContent == null) {
        break missingId;
      }

      id = R.id.activity_patrol_content_layout;
      LinearLayout activityPatrolContentLayout = rootView.findViewById(R.id.activity_patrol_content_layout);
      if (activityPatrolContentLayout == null) {
        break missingId;
      }

      // The resource entry keeps its camelCase part, so the constant is
      // R.id.activity_patrol_dutyPerson while the field is activityPatrolDutyPerson; the XML id
      // must match this spelling exactly.
      id = R.id.activity_patrol_dutyPerson;
      TextView activityPatrolDutyPerson = rootView.findViewById(R.id.activity_patrol_dutyPerson);
      if (activityPatrolDutyPerson == null) {
        break missingId;
      }

      id = R.id.activity_patrol_dutyPerson_layout;
      LinearLayout activityPatrolDutyPersonLayout = rootView.findViewById(R.id.activity_patrol_dutyPerson_layout);
      if (activityPatrolDutyPersonLayout == null) {
        break missingId;
      }

      id = R.id.activity_patrol_garden;
      TextView activityPatrolGarden = rootView.findViewById(R.id.activity_patrol_garden);
      if (activityPatrolGarden == null) {
        break missingId;
      }

      id = R.id.activity_patrol_garden_layout;
      LinearLayout activityPatrolGardenLayout = rootView.findViewById(R.id.activity_patrol_garden_layout);
      if (activityPatrolGardenLayout == null) {
        break missingId;
      }

      id = R.id.activity_patrol_house;
      TextView activityPatrolHouse = rootView.findViewById(R.id.activity_patrol_house);
      if (activityPatrolHouse == null) {
        break missingId;
      }

      id = R.id.activity_patrol_house_layout;
      LinearLayout activityPatrolHouseLayout = rootView.findViewById(R.id.activity_patrol_house_layout);
      if (activityPatrolHouseLayout == null) {
        break missingId;
      }

      id = R.id.activity_patrol_room;
      TextView activityPatrolRoom = rootView.findViewById(R.id.activity_patrol_room);
      if (activityPatrolRoom == null) {
        break missingId;
      }

      id = R.id.activity_patrol_room_layout;
      LinearLayout activityPatrolRoomLayout = rootView.findViewById(R.id.activity_patrol_room_layout);
      if (activityPatrolRoomLayout == null) {
        break missingId;
      }

      id = R.id.activity_patrol_title;
      TextView activityPatrolTitle = rootView.findViewById(R.id.activity_patrol_title);
      if (activityPatrolTitle == null) {
        break missingId;
      }

      id = R.id.activity_patrol_title_layout;
      LinearLayout activityPatrolTitleLayout = rootView.findViewById(R.id.activity_patrol_title_layout);
      if (activityPatrolTitleLayout == null) {
        break missingId;
      }

      id = R.id.activity_patrol_unit;
      TextView activityPatrolUnit = rootView.findViewById(R.id.activity_patrol_unit);
      if (activityPatrolUnit == null) {
        break missingId;
      }

      id = R.id.activity_patrol_unit_layout;
      LinearLayout activityPatrolUnitLayout = rootView.findViewById(R.id.activity_patrol_unit_layout);
      if (activityPatrolUnitLayout == null) {
        break missingId;
      }

      // Same camelCase rule as dutyPerson: the id is activity_patrol_workDay and its row is
      // activity_patrol_workDay_layout.
      id = R.id.activity_patrol_workDay;
      TextView activityPatrolWorkDay = rootView.findViewById(R.id.activity_patrol_workDay);
      if (activityPatrolWorkDay == null) {
        break missingId;
      }

      id = R.id.activity_patrol_workDay_layout;
      LinearLayout activityPatrolWorkDayLayout = rootView.findViewById(R.id.activity_patrol_workDay_layout);
      if (activityPatrolWorkDayLayout == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups succeeded; the cast requires the layout's root to be
      // a LinearLayout and throws ClassCastException otherwise.
      return new ActivityPatrolDetailBinding((LinearLayout) rootView, activityPatrolContent,
          activityPatrolContentLayout, activityPatrolDutyPerson, activityPatrolDutyPersonLayout,
          activityPatrolGarden, activityPatrolGardenLayout, activityPatrolHouse,
          activityPatrolHouseLayout, activityPatrolRoom, activityPatrolRoomLayout,
          activityPatrolTitle, activityPatrolTitleLayout, activityPatrolUnit, activityPatrolUnitLayout,
          activityPatrolWorkDay, activityPatrolWorkDayLayout);
    }
    // getResourceName gives the readable package:type/entry form of the id that was last stored,
    // e.g. the name for activity_patrol_title when that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
