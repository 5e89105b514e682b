/*
 * Binds the item_messages_center layout: detail and read buttons, an unread indicator, the bottom
 * button row, and content, time and title text views. The root is also exposed a second time as
 * rlRoot. inflate creates the row and calls bind, which looks up seven IDs in order and stops at
 * the first one missing. Because rlRoot and the private root are the same object, changes made
 * through either field show on the same view.
 */
package com.melvidex.everyenjoy.tenement.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melvidex.everyenjoy.tenement.R;
import com.google.android.material.button.MaterialButton;

public final class ItemMessagesCenterBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MaterialButton btnDetail;

  @NonNull
  public final MaterialButton btnRead;

  @NonNull
  public final ImageView ivUnread;

  @NonNull
  public final LinearLayout llBottomBtn;

  /**
   * Not looked up by ID: bind assigns the root view itself here, so it is always the object
   * getRoot returns.
   */
  @NonNull
  public final RelativeLayout rlRoot;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  private ItemMessagesCenterBinding(@NonNull RelativeLayout rootView,
      @NonNull MaterialButton btnDetail, @NonNull MaterialButton btnRead,
      @NonNull ImageView ivUnread, @NonNull LinearLayout llBottomBtn,
      @NonNull RelativeLayout rlRoot, @NonNull TextView tvContent, @NonNull TextView tvTime,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnDetail = btnDetail;
    this.btnRead = btnRead;
    this.ivUnread = ivUnread;
    this.llBottomBtn = llBottomBtn;
    this.rlRoot = rlRoot;
    this.tvContent = tvContent;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMessagesCenterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMessagesCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The row is inflated detached, so the returned view is the row root; addView attaches it only
    // when asked, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.item_messages_center, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMessagesCenterBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be reported by name.
    int id;
    // Example: if btn_detail and btn_read exist but iv_unread is missing, the break leaves id at
    // the iv_unread ID and none of the later views are searched.
    missingId: {
      id = R.id.btn_detail;
      MaterialButton btnDetail = rootView.findViewById(id);
      if (btnDetail == null) {
        break missingId;
      }

      id = R.id.btn_read;
      MaterialButton btnRead = rootView.findViewById(id);
      if (btnRead == null) {
        break missingId;
      }

      id = R.id.iv_unread;
      ImageView ivUnread = rootView.findViewById(id);
      if (ivUnread == null) {
        break missingId;
      }

      id = R.id.ll_bottom_btn;
      LinearLayout llBottomBtn = rootView.findViewById(id);
      if (llBottomBtn == null) {
        break missingId;
      }

      // The root is cast here, midway through the lookups, so a root that is not a RelativeLayout
      // throws ClassCastException before tv_content, tv_time and tv_title are checked; this step
      // leaves id unchanged.
      RelativeLayout rlRoot = (RelativeLayout) rootView;

      id = R.id.tv_content;
      TextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ItemMessagesCenterBinding((RelativeLayout) rootView, btnDetail, btnRead, ivUnread,
          llBottomBtn, rlRoot, tvContent, tvTime, tvTitle);
    }
    // Since the rlRoot step never sets id, the reported name always belongs to one of the seven
    // looked-up views.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
