/*
 * Binds the activity_action_credit_points_details layout: a LinearLayout root with a RecyclerView
 * and four AppCompatTextViews for person, remark, time and score. inflate creates the tree and
 * delegates to bind, which looks up the five children in a fixed order. A binding exists only once
 * all five are found, so callers can use every field without null checks.
 */
package com.melvidex.everyenjoy.tenement.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.melvidex.everyenjoy.tenement.R;

public final class ActivityActionCreditPointsDetailsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvFile;

  @NonNull
  public final AppCompatTextView tvCreatePerson;

  @NonNull
  public final AppCompatTextView tvCreateRemark;

  @NonNull
  public final AppCompatTextView tvCreateTime;

  @NonNull
  public final AppCompatTextView tvScore;

  private ActivityActionCreditPointsDetailsBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvFile, @NonNull AppCompatTextView tvCreatePerson,
      @NonNull AppCompatTextView tvCreateRemark, @NonNull AppCompatTextView tvCreateTime,
      @NonNull AppCompatTextView tvScore) {
    this.rootView = rootView;
    this.rvFile = rvFile;
    this.tvCreatePerson = tvCreatePerson;
    this.tvCreateRemark = tvCreateRemark;
    this.tvCreateTime = tvCreateTime;
    this.tvScore = tvScore;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityActionCreditPointsDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout parameters from a container and stays
    // detached until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityActionCreditPointsDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_action_credit_points_details, parent, false);
    // attachToParent true requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityActionCreditPointsDetailsBinding bind(@NonNull View rootView) {
    int id;
    // Worked case: if rv_file, tv_create_person and tv_create_remark are found but tv_create_time
    // is absent, id was last set to R.id.tv_create_time before the break. The exception therefore
    // names tv_create_time, and tv_score is never searched.
    missingId: {
      id = R.id.rv_file;
      RecyclerView rvFile = (RecyclerView) rootView.findViewById(id);
      if (rvFile == null) {
        break missingId;
      }

      id = R.id.tv_create_person;
      AppCompatTextView tvCreatePerson = (AppCompatTextView) rootView.findViewById(id);
      if (tvCreatePerson == null) {
        break missingId;
      }

      id = R.id.tv_create_remark;
      AppCompatTextView tvCreateRemark = (AppCompatTextView) rootView.findViewById(id);
      if (tvCreateRemark == null) {
        break missingId;
      }

      id = R.id.tv_create_time;
      AppCompatTextView tvCreateTime = (AppCompatTextView) rootView.findViewById(id);
      if (tvCreateTime == null) {
        break missingId;
      }

      id = R.id.tv_score;
      AppCompatTextView tvScore = (AppCompatTextView) rootView.findViewById(id);
      if (tvScore == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout. Binding a view tree whose root has
      // another type throws ClassCastException here, even though every child was found.
      return new ActivityActionCreditPointsDetailsBinding((LinearLayout) rootView, rvFile,
          tvCreatePerson, tvCreateRemark, tvCreateTime, tvScore);
    }
    // The numeric id is turned back into its resource name so the exception message shows the
    // missing entry's name rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
