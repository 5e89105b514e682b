/*
 * Wraps a view tree inflated from R.layout.header_team_detail, with a RelativeLayout root, and
 * exposes a LinearLayout and four TextViews as final fields. Every instance is built through bind:
 * the inflate overloads create the tree, add it to parent if asked, and then call bind, which
 * resolves the five children by id in a set order. A missing child stops the lookup and raises
 * NullPointerException naming that child, so a built binding never holds a null view.
 */
package com.melvidex.everyenjoy.tenement.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melvidex.everyenjoy.tenement.R;

public final class HeaderTeamDetailBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout headerTeamDetailCompleteLayout;

  @NonNull
  public final TextView headerTeamDetailCompleteTime;

  @NonNull
  public final TextView headerTeamDetailContent;

  @NonNull
  public final TextView headerTeamDetailPlanRemark;

  @NonNull
  public final TextView headerTeamDetailPlanTime;

  /**
   * Private; bind passes the five views in the same order it found them.
   */
  private HeaderTeamDetailBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout headerTeamDetailCompleteLayout,
      @NonNull TextView headerTeamDetailCompleteTime, @NonNull TextView headerTeamDetailContent,
      @NonNull TextView headerTeamDetailPlanRemark, @NonNull TextView headerTeamDetailPlanTime) {
    this.rootView = rootView;
    this.headerTeamDetailCompleteLayout = headerTeamDetailCompleteLayout;
    this.headerTeamDetailCompleteTime = headerTeamDetailCompleteTime;
    this.headerTeamDetailContent = headerTeamDetailContent;
    this.headerTeamDetailPlanRemark = headerTeamDetailPlanRemark;
    this.headerTeamDetailPlanTime = headerTeamDetailPlanTime;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderTeamDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderTeamDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.header_team_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderTeamDetailBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // For example, if the complete layout and complete time are found but content is missing, id
    // holds R.id.header_team_detail_content when the block breaks, and plan remark and plan time
    // are never looked up.
    missingId: {
      id = R.id.header_team_detail_complete_layout;
      LinearLayout headerTeamDetailCompleteLayout = rootView.findViewById(id);
      if (headerTeamDetailCompleteLayout == null) {
        break missingId;
      }

      id = R.id.header_team_detail_complete_time;
      TextView headerTeamDetailCompleteTime = rootView.findViewById(id);
      if (headerTeamDetailCompleteTime == null) {
        break missingId;
      }

      id = R.id.header_team_detail_content;
      TextView headerTeamDetailContent = rootView.findViewById(id);
      if (headerTeamDetailContent == null) {
        break missingId;
      }

      id = R.id.header_team_detail_plan_remark;
      TextView headerTeamDetailPlanRemark = rootView.findViewById(id);
      if (headerTeamDetailPlanRemark == null) {
        break missingId;
      }

      id = R.id.header_team_detail_plan_time;
      TextView headerTeamDetailPlanTime = rootView.findViewById(id);
      if (headerTeamDetailPlanTime == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout; a root of another type throws ClassCastException
      // instead of the missing-view error.
      return new HeaderTeamDetailBinding((RelativeLayout) rootView, headerTeamDetailCompleteLayout,
          headerTeamDetailCompleteTime, headerTeamDetailContent, headerTeamDetailPlanRemark,
          headerTeamDetailPlanTime);
    }
    // getResourceName converts that id to its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
