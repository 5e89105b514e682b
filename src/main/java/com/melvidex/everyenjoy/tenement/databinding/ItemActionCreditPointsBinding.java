/*
 * Wraps the item_action_credit_points layout so callers reach its arrow image, two LinearLayouts
 * and six AppCompatTextViews through typed final fields instead of repeated lookups. Both inflate
 * overloads build the view tree and pass its root to bind. bind finds every child by id once and
 * hands them all to the private constructor. A binding therefore only ever exists fully populated:
 * a layout lacking any of the nine ids makes bind throw rather than return a partial object.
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

public final class ItemActionCreditPointsBinding implements ViewBinding {
  /**
   * Private and exposed through getRoot, so the root comes back with its concrete RelativeLayout
   * type; bind casts to that type, so a layout whose top element is another class fails there with
   * a ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final LinearLayout llMid;

  @NonNull
  public final LinearLayout llTop;

  @NonNull
  public final AppCompatTextView tvPerson;

  @NonNull
  public final AppCompatTextView tvScore;

  @NonNull
  public final AppCompatTextView tvTime;

  @NonNull
  public final AppCompatTextView tvTitlePerson;

  @NonNull
  public final AppCompatTextView tvTitleScore;

  @NonNull
  public final AppCompatTextView tvTitleTime;

  /**
   * Private, so every instance comes from bind after all nine lookups have succeeded.
   */
  private ItemActionCreditPointsBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivArrow, @NonNull LinearLayout llMid, @NonNull LinearLayout llTop,
      @NonNull AppCompatTextView tvPerson, @NonNull AppCompatTextView tvScore,
      @NonNull AppCompatTextView tvTime, @NonNull AppCompatTextView tvTitlePerson,
      @NonNull AppCompatTextView tvTitleScore, @NonNull AppCompatTextView tvTitleTime) {
    this.rootView = rootView;
    this.ivArrow = ivArrow;
    this.llMid = llMid;
    this.llTop = llTop;
    this.tvPerson = tvPerson;
    this.tvScore = tvScore;
    this.tvTime = tvTime;
    this.tvTitlePerson = tvTitlePerson;
    this.tvTitleScore = tvTitleScore;
    this.tvTitleTime = tvTitleTime;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemActionCreditPointsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemActionCreditPointsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here: the parent only supplies layout parameters, and the call
    // then returns the layout's own root rather than the parent, which is the view bind needs.
    View root = inflater.inflate(R.layout.item_action_credit_points, parent, false);
    // Attachment is done by hand after inflation, so attachToParent true with a null parent throws
    // a NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemActionCreditPointsBinding bind(@NonNull View rootView) {
    // A missing view jumps out of the block with its id, which is reported below.
    int id;
    missingId: {
      // Lookups run in a fixed order, so when several ids are missing only the first in this
      // sequence is reported. findViewById searches the root and all its descendants, and each
      // cast throws ClassCastException if the view with that id has another type.
      id = R.id.iv_arrow;
      ImageView ivArrow = (ImageView) rootView.findViewById(id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.ll_mid;
      LinearLayout llMid = (LinearLayout) rootView.findViewById(id);
      if (llMid == null) {
        break missingId;
      }

      id = R.id.ll_top;
      LinearLayout llTop = (LinearLayout) rootView.findViewById(id);
      if (llTop == null) {
        break missingId;
      }

      id = R.id.tv_person;
      AppCompatTextView tvPerson = (AppCompatTextView) rootView.findViewById(id);
      if (tvPerson == null) {
        break missingId;
      }

      id = R.id.tv_score;
      AppCompatTextView tvScore = (AppCompatTextView) rootView.findViewById(id);
      if (tvScore == null) {
        break missingId;
      }

      id = R.id.tv_time;
      AppCompatTextView tvTime = (AppCompatTextView) rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_title_person;
      AppCompatTextView tvTitlePerson = (AppCompatTextView) rootView.findViewById(id);
      if (tvTitlePerson == null) {
        break missingId;
      }

      id = R.id.tv_title_score;
      AppCompatTextView tvTitleScore = (AppCompatTextView) rootView.findViewById(id);
      if (tvTitleScore == null) {
        break missingId;
      }

      id = R.id.tv_title_time;
      AppCompatTextView tvTitleTime = (AppCompatTextView) rootView.findViewById(id);
      if (tvTitleTime == null) {
        break missingId;
      }

      // Reached only when none of the nine lookups returned null.
      return new ItemActionCreditPointsBinding((RelativeLayout) rootView, ivArrow, llMid, llTop,
          tvPerson, tvScore, tvTime, tvTitlePerson, tvTitleScore, tvTitleTime);
    }
    // getResourceName turns the int id into its full resource name, so the message names the
    // missing view, for example tv_score, rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
