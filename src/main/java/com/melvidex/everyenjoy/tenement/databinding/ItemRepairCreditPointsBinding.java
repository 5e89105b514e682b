/*
 * Holds typed references into the item_repair_credit_points layout: a RelativeLayout root, an
 * arrow ImageView, two LinearLayouts and six AppCompatTextViews. Inflate overloads and direct
 * binding both end in bind, which resolves the nine children once, in a fixed order, and stores
 * them in final fields. Any absent child aborts the whole binding with an exception naming that
 * child's resource.
 */
package com.melvidex.everyenjoy.tenement.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.melvidex.everyenjoy.tenement.R;

public final class ItemRepairCreditPointsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final LinearLayout llMid;

  @NonNull
  public final LinearLayout llTop;

  /**
   * Six fields use AppCompatTextView, so the views with these ids must be that class or a
   * subclass; a plain TextView fails the cast in bind.
   */
  @NonNull
  public final AppCompatTextView tvId;

  @NonNull
  public final AppCompatTextView tvScore;

  @NonNull
  public final AppCompatTextView tvTitleId;

  @NonNull
  public final AppCompatTextView tvTitleScore;

  @NonNull
  public final AppCompatTextView tvTitleType;

  @NonNull
  public final AppCompatTextView tvType;

  /**
   * Private: every instance comes from bind with all nine children already found, so none of the
   * fields is null.
   */
  private ItemRepairCreditPointsBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivArrow, @NonNull LinearLayout llMid, @NonNull LinearLayout llTop,
      @NonNull AppCompatTextView tvId, @NonNull AppCompatTextView tvScore,
      @NonNull AppCompatTextView tvTitleId, @NonNull AppCompatTextView tvTitleScore,
      @NonNull AppCompatTextView tvTitleType, @NonNull AppCompatTextView tvType) {
    this.rootView = rootView;
    this.ivArrow = ivArrow;
    this.llMid = llMid;
    this.llTop = llTop;
    this.tvId = tvId;
    this.tvScore = tvScore;
    this.tvTitleId = tvTitleId;
    this.tvTitleScore = tvTitleScore;
    this.tvTitleType = tvTitleType;
    this.tvType = tvType;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRepairCreditPointsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRepairCreditPointsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the item root, and a non-null parent still supplies layout params.
    // attachToParent true requires that parent for addView.
    View root = inflater.inflate(R.layout.item_repair_credit_points, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRepairCreditPointsBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id to report it.
    int id;
    missingId: {
      // Lookups run in this order: ivArrow, llMid, llTop, tvId, tvScore, the three title views,
      // then tvType. If ll_mid and tv_type were both absent, only ll_mid would be reported.
      id = R.id.iv_arrow;
      ImageView ivArrow = rootView.findViewById(id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.ll_mid;
      LinearLayout llMid = rootView.findViewById(id);
      if (llMid == null) {
        break missingId;
      }

      id = R.id.ll_top;
      LinearLayout llTop = rootView.findViewById(id);
      if (llTop == null) {
        break missingId;
      }

      id = R.id.tv_id;
      AppCompatTextView tvId = rootView.findViewById(id);
      if (tvId == null) {
        break missingId;
      }

      id = R.id.tv_score;
      AppCompatTextView tvScore = rootView.findViewById(id);
      if (tvScore == null) {
        break missingId;
      }

      id = R.id.tv_title_id;
      AppCompatTextView tvTitleId = rootView.findViewById(id);
      if (tvTitleId == null) {
        break missingId;
      }

      id = R.id.tv_title_score;
      AppCompatTextView tvTitleScore = rootView.findViewById(id);
      if (tvTitleScore == null) {
        break missingId;
      }

      id = R.id.tv_title_type;
      AppCompatTextView tvTitleType = rootView.findViewById(id);
      if (tvTitleType == null) {
        break missingId;
      }

      id = R.id.tv_type;
      AppCompatTextView tvType = rootView.findViewById(id);
      if (tvType == null) {
        break missingId;
      }

      // Reached only after all nine lookups; the root cast throws ClassCastException if the root
      // is not a RelativeLayout.
      return new ItemRepairCreditPointsBinding((RelativeLayout) rootView, ivArrow, llMid, llTop,
          tvId, tvScore, tvTitleId, tvTitleScore, tvTitleType, tvType);
    }
    // getResourceName maps the failing id back to its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
