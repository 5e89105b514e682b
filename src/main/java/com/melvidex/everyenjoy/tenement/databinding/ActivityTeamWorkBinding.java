/*
 * Holds typed references to the views of R.layout.activity_team_work: three RelativeLayouts, one
 * EditText, one Button and three TextViews. Callers read these as fields instead of searching the
 * view tree each time. Instances come only from bind, which both inflate overloads call after
 * inflating the layout. bind looks up each id once and passes the results to the private
 * constructor. Every field is final, so a binding keeps the views bind found and never points at
 * others later.
 */
package com.melvidex.everyenjoy.tenement.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melvidex.everyenjoy.tenement.R;

public final class ActivityTeamWorkBinding implements ViewBinding {
  /**
   * The object handed to bind, cast rather than looked up by id, so it is the top of the tree that
   * every other field was found under.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout activityTeamWorkLayoutDate;

  @NonNull
  public final RelativeLayout activityTeamWorkLayoutGarden;

  @NonNull
  public final RelativeLayout activityTeamWorkLayoutPerson;

  @NonNull
  public final EditText activityTeamWorkRemark;

  @NonNull
  public final Button activityTeamWorkSubmit;

  @NonNull
  public final TextView activityTeamWorkTvDate;

  @NonNull
  public final TextView activityTeamWorkTvGarden;

  @NonNull
  public final TextView activityTeamWorkTvPerson;

  private ActivityTeamWorkBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout activityTeamWorkLayoutDate,
      @NonNull RelativeLayout activityTeamWorkLayoutGarden,
      @NonNull RelativeLayout activityTeamWorkLayoutPerson, @NonNull EditText activityTeamWorkRemark,
      @NonNull Button activityTeamWorkSubmit, @NonNull TextView activityTeamWorkTvDate,
      @NonNull TextView activityTeamWorkTvGarden, @NonNull TextView activityTeamWorkTvPerson) {
    this.rootView = rootView;
    this.activityTeamWorkLayoutDate = activityTeamWorkLayoutDate;
    this.activityTeamWorkLayoutGarden = activityTeamWorkLayoutGarden;
    this.activityTeamWorkLayoutPerson = activityTeamWorkLayoutPerson;
    this.activityTeamWorkRemark = activityTeamWorkRemark;
    this.activityTeamWorkSubmit = activityTeamWorkSubmit;
    this.activityTeamWorkTvDate = activityTeamWorkTvDate;
    this.activityTeamWorkTvGarden = activityTeamWorkTvGarden;
    this.activityTeamWorkTvPerson = activityTeamWorkTvPerson;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no LayoutParams from a container and is attached
   * nowhere; the caller must place it, for example through setContentView.
   */
  @NonNull
  public static ActivityTeamWorkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTeamWorkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build LayoutParams of the parent's type while
    // deferring attachment, so the view is added only when attachToParent asks for it.
    View root = inflater.inflate(R.layout.activity_team_work, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true; a null parent here throws a
      // NullPointerException, since nothing checks it first.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTeamWorkBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.activity_team_work_layout_date;
      // Lookups run in a fixed order, and findViewById searches rootView and all of its
      // descendants, so a view nested at any depth is found.
      RelativeLayout activityTeamWorkLayoutDate = rootView.findViewById(id);
      if (activityTeamWorkLayoutDate == null) {
        break missingId;
      }

      id = R.id.activity_team_work_layout_garden;
      RelativeLayout activityTeamWorkLayoutGarden = rootView.findViewById(id);
      if (activityTeamWorkLayoutGarden == null) {
        break missingId;
      }

      id = R.id.activity_team_work_layout_person;
      RelativeLayout activityTeamWorkLayoutPerson = rootView.findViewById(id);
      if (activityTeamWorkLayoutPerson == null) {
        break missingId;
      }

      id = R.id.activity_team_work_remark;
      EditText activityTeamWorkRemark = rootView.findViewById(id);
      if (activityTeamWorkRemark == null) {
        break missingId;
      }

      id = R.id.activity_team_work_submit;
      Button activityTeamWorkSubmit = rootView.findViewById(id);
      if (activityTeamWorkSubmit == null) {
        break missingId;
      }

      id = R.id.activity_team_work_tv_date;
      TextView activityTeamWorkTvDate = rootView.findViewById(id);
      if (activityTeamWorkTvDate == null) {
        break missingId;
      }

      id = R.id.activity_team_work_tv_garden;
      TextView activityTeamWorkTvGarden = rootView.findViewById(id);
      if (activityTeamWorkTvGarden == null) {
        break missingId;
      }

      id = R.id.activity_team_work_tv_person;
      TextView activityTeamWorkTvPerson = rootView.findViewById(id);
      if (activityTeamWorkTvPerson == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a LinearLayout, even when
      // all eight children were found.
      return new ActivityTeamWorkBinding((LinearLayout) rootView, activityTeamWorkLayoutDate,
          activityTeamWorkLayoutGarden, activityTeamWorkLayoutPerson, activityTeamWorkRemark,
          activityTeamWorkSubmit, activityTeamWorkTvDate, activityTeamWorkTvGarden,
          activityTeamWorkTvPerson);
    }
    // Example: if every view exists except activity_team_work_tv_date, the first five lookups pass
    // and the sixth sets id and breaks. getResourceName then turns that int into a name of the
    // form package:id/activity_team_work_tv_date, which the message carries.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
