/*
 * Binds the activity_avatar_clip layout: a RelativeLayout root holding a button bar
 * RelativeLayout, two TextViews and a ClipViewLayout. inflate creates the tree and bind looks up
 * the four children in field order. It returns a binding only when all four are present, and
 * otherwise throws a NullPointerException naming the first missing id.
 */
package com.melvidex.everyenjoy.tenement.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melvidex.everyenjoy.tenement.R;
import com.melvidex.everyenjoy.tenement.widget.clip.ClipViewLayout;

public final class ActivityAvatarClipBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Found in the same search as the two TextViews; bind does not check that those text views sit
   * inside this layout.
   */
  @NonNull
  public final RelativeLayout activityAvatarClipButtonLayout;

  @NonNull
  public final TextView activityAvatarClipCancel;

  @NonNull
  public final TextView activityAvatarClipClip;

  @NonNull
  public final ClipViewLayout activityAvatarClipView;

  private ActivityAvatarClipBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout activityAvatarClipButtonLayout,
      @NonNull TextView activityAvatarClipCancel, @NonNull TextView activityAvatarClipClip,
      @NonNull ClipViewLayout activityAvatarClipView) {
    this.rootView = rootView;
    this.activityAvatarClipButtonLayout = activityAvatarClipButtonLayout;
    this.activityAvatarClipCancel = activityAvatarClipCancel;
    this.activityAvatarClipClip = activityAvatarClipClip;
    this.activityAvatarClipView = activityAvatarClipView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAvatarClipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAvatarClipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is always inflated unattached so the returned object is the layout root itself,
    // with attaching left to the addView call below.
    View root = inflater.inflate(R.layout.activity_avatar_clip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAvatarClipBinding bind(@NonNull View rootView) {
    int id;
    // Worked case: with the button layout and cancel text found but activity_avatar_clip_clip
    // missing, id holds that id at the break. The clip view is then never searched.
    missingId: {
      id = R.id.activity_avatar_clip_button_layout;
      RelativeLayout activityAvatarClipButtonLayout = (RelativeLayout) rootView.findViewById(id);
      if (activityAvatarClipButtonLayout == null) {
        break missingId;
      }

      id = R.id.activity_avatar_clip_cancel;
      TextView activityAvatarClipCancel = (TextView) rootView.findViewById(id);
      if (activityAvatarClipCancel == null) {
        break missingId;
      }

      id = R.id.activity_avatar_clip_clip;
      TextView activityAvatarClipClip = (TextView) rootView.findViewById(id);
      if (activityAvatarClipClip == null) {
        break missingId;
      }

      id = R.id.activity_avatar_clip_view;
      ClipViewLayout activityAvatarClipView = (ClipViewLayout) rootView.findViewById(id);
      if (activityAvatarClipView == null) {
        break missingId;
      }

      // The constructor receives the children in the order they were looked up; the root cast
      // requires a RelativeLayout.
      return new ActivityAvatarClipBinding((RelativeLayout) rootView, activityAvatarClipButtonLayout,
          activityAvatarClipCancel, activityAvatarClipClip, activityAvatarClipView);
    }
    // The numeric id becomes a package:id/entry name, so the message identifies the missing view
    // by its layout name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
