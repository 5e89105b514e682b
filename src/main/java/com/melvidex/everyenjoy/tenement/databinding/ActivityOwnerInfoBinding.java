/*
 * Wraps the owner-info screen's layout so callers get its five child views as typed, non-null
 * fields instead of looking each one up. Both inflate overloads create or attach the view tree and
 * then hand it to bind. bind is the single place that finds each child by id, checks that it
 * exists and calls the private constructor. getRoot then returns the outer LinearLayout, for
 * example to pass as an activity's content view.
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

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Instances come only from bind through the private constructor, so a caller holding one can read
 * every public field without a null check.
 */
public final class ActivityOwnerInfoBinding implements ViewBinding {
  /**
   * The root of the inflated tree, kept private and exposed through getRoot to satisfy
   * ViewBinding.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout activityOwnerInfoArea;

  @NonNull
  public final CircleImageView activityOwnerInfoAvatar;

  @NonNull
  public final TextView activityOwnerInfoName;

  @NonNull
  public final TextView activityOwnerInfoPhone;

  @NonNull
  public final LinearLayout activityOwnerInfoPhoneLayout;

  private ActivityOwnerInfoBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout activityOwnerInfoArea, @NonNull CircleImageView activityOwnerInfoAvatar,
      @NonNull TextView activityOwnerInfoName, @NonNull TextView activityOwnerInfoPhone,
      @NonNull LinearLayout activityOwnerInfoPhoneLayout) {
    this.rootView = rootView;
    this.activityOwnerInfoArea = activityOwnerInfoArea;
    this.activityOwnerInfoAvatar = activityOwnerInfoAvatar;
    this.activityOwnerInfoName = activityOwnerInfoName;
    this.activityOwnerInfoPhone = activityOwnerInfoPhone;
    this.activityOwnerInfoPhoneLayout = activityOwnerInfoPhoneLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOwnerInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the caller decides where the returned root
    // goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOwnerInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false to the inflater and adds the view by hand, because inflating with attach
    // true returns the parent rather than the layout's own root, which bind needs; attachToParent
    // true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_owner_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOwnerInfoBinding bind(@NonNull View rootView) {
    // Breaking out of the block means the view with the current id is missing.
    int id;
    // Lookups run in field order and stop at the first missing view, e.g. with no name TextView,
    // id still holds R.id.activity_owner_info_name when control reaches the throw below.
    missingId: {
      id = R.id.activity_owner_info_area;
      LinearLayout activityOwnerInfoArea = rootView.findViewById(R.id.activity_owner_info_area);
      if (activityOwnerInfoArea == null) {
        break missingId;
      }

      id = R.id.activity_owner_info_avatar;
      CircleImageView activityOwnerInfoAvatar = rootView.findViewById(R.id.activity_owner_info_avatar);
      if (activityOwnerInfoAvatar == null) {
        break missingId;
      }

      id = R.id.activity_owner_info_name;
      TextView activityOwnerInfoName = rootView.findViewById(R.id.activity_owner_info_name);
      if (activityOwnerInfoName == null) {
        break missingId;
      }

      id = R.id.activity_owner_info_phone;
      TextView activityOwnerInfoPhone = rootView.findViewById(R.id.activity_owner_info_phone);
      if (activityOwnerInfoPhone == null) {
        break missingId;
      }

      id = R.id.activity_owner_info_phone_layout;
      LinearLayout activityOwnerInfoPhoneLayout = rootView.findViewById(R.id.activity_owner_info_phone_layout);
      if (activityOwnerInfoPhoneLayout == null) {
        break missingId;
      }

      // The root itself must be a LinearLayout; any other root type throws ClassCastException here
      // even when all five children were found.
      return new ActivityOwnerInfoBinding((LinearLayout) rootView, activityOwnerInfoArea,
          activityOwnerInfoAvatar, activityOwnerInfoName, activityOwnerInfoPhone,
          activityOwnerInfoPhoneLayout);
    }
    // Converts the numeric id into its resource name, in package:type/entry form, so the exception
    // message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
