/*
 * Binds the QR code screen layout, a ConstraintLayout root with a Button, a CardView, three
 * AppCompatImageViews, a RoundedImageView and two AppCompatTextViews. The inflate overloads build
 * the tree and pass it to bind. bind resolves the eight children in a fixed order and constructs
 * the holder only when all of them exist. The first absent child ends binding with a
 * NullPointerException carrying that ID's resource name, and a child of the wrong class fails with
 * ClassCastException at its lookup.
 */
package com.melvidex.everyenjoy.tenement.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.melvidex.everyenjoy.tenement.R;
import com.makeramen.roundedimageview.RoundedImageView;

public final class ActivityMyQrCodeBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout because bind casts the received view to it, and getRoot exposes it
   * with that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button activityShareCodeShare;

  @NonNull
  public final CardView cvQrCode;

  @NonNull
  public final AppCompatImageView ivBotBg;

  @NonNull
  public final RoundedImageView ivHead;

  @NonNull
  public final AppCompatImageView ivQrCode;

  @NonNull
  public final AppCompatImageView ivTopBg;

  @NonNull
  public final AppCompatTextView tvJob;

  @NonNull
  public final AppCompatTextView tvName;

  private ActivityMyQrCodeBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button activityShareCodeShare, @NonNull CardView cvQrCode,
      @NonNull AppCompatImageView ivBotBg, @NonNull RoundedImageView ivHead,
      @NonNull AppCompatImageView ivQrCode, @NonNull AppCompatImageView ivTopBg,
      @NonNull AppCompatTextView tvJob, @NonNull AppCompatTextView tvName) {
    this.rootView = rootView;
    this.activityShareCodeShare = activityShareCodeShare;
    this.cvQrCode = cvQrCode;
    this.ivBotBg = ivBotBg;
    this.ivHead = ivHead;
    this.ivQrCode = ivQrCode;
    this.ivTopBg = ivTopBg;
    this.tvJob = tvJob;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyQrCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyQrCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A parent, when given, only supplies layout parameters; attaching is left to the step below
    // so that the returned view is this layout's root.
    View root = inflater.inflate(R.layout.activity_my_qr_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyQrCodeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step assigns id before searching, so the error path can report which lookup failed
    // without any extra variable.
    missingId: {
      id = R.id.activity_share_code_share;
      Button activityShareCodeShare = rootView.findViewById(id);
      if (activityShareCodeShare == null) {
        break missingId;
      }

      id = R.id.cv_qr_code;
      CardView cvQrCode = rootView.findViewById(id);
      if (cvQrCode == null) {
        break missingId;
      }

      id = R.id.iv_bot_bg;
      AppCompatImageView ivBotBg = rootView.findViewById(id);
      if (ivBotBg == null) {
        break missingId;
      }

      id = R.id.iv_head;
      // RoundedImageView comes from an external library, and the assignment casts the found view,
      // so the layout must use that class at iv_head.
      RoundedImageView ivHead = rootView.findViewById(id);
      if (ivHead == null) {
        break missingId;
      }

      id = R.id.iv_qr_code;
      AppCompatImageView ivQrCode = rootView.findViewById(id);
      if (ivQrCode == null) {
        break missingId;
      }

      id = R.id.iv_top_bg;
      AppCompatImageView ivTopBg = rootView.findViewById(id);
      if (ivTopBg == null) {
        break missingId;
      }

      id = R.id.tv_job;
      AppCompatTextView tvJob = rootView.findViewById(id);
      if (tvJob == null) {
        break missingId;
      }

      id = R.id.tv_name;
      AppCompatTextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      return new ActivityMyQrCodeBinding((ConstraintLayout) rootView, activityShareCodeShare,
          cvQrCode, ivBotBg, ivHead, ivQrCode, ivTopBg, tvJob, tvName);
    }
    // For example, if iv_qr_code were absent, id would still hold R.id.iv_qr_code and the message
    // would end in ":id/iv_qr_code".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
