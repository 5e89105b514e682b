/*
 * Exposes the views of the footer_check_detail layout, a LinearLayout root with three TextViews, a
 * nested LinearLayout and a MsgGridView, through public final fields. Either inflate overload
 * inflates that layout and calls bind, which looks up the five ids in a fixed order. A missing
 * view makes bind throw NullPointerException naming the first missing id. When all are present, it
 * returns a binding whose fields are all non-null.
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
import com.melvidex.everyenjoy.tenement.widget.MsgGridView;

public final class FooterCheckDetailBinding implements ViewBinding {
  /**
   * Declared as LinearLayout to match the cast in bind; getRoot returns it with that type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView footerCheckDetailAdvice;

  @NonNull
  public final LinearLayout footerCheckDetailAdviceLayout;

  @NonNull
  public final TextView footerCheckDetailContent;

  @NonNull
  public final MsgGridView footerCheckDetailPhoto;

  @NonNull
  public final TextView footerCheckDetailState;

  /**
   * Private, so bind, which null-checks every view first, is the only way to build an instance.
   */
  private FooterCheckDetailBinding(@NonNull LinearLayout rootView,
      @NonNull TextView footerCheckDetailAdvice,
      @NonNull LinearLayout footerCheckDetailAdviceLayout,
      @NonNull TextView footerCheckDetailContent, @NonNull MsgGridView footerCheckDetailPhoto,
      @NonNull TextView footerCheckDetailState) {
    this.rootView = rootView;
    this.footerCheckDetailAdvice = footerCheckDetailAdvice;
    this.footerCheckDetailAdviceLayout = footerCheckDetailAdviceLayout;
    this.footerCheckDetailContent = footerCheckDetailContent;
    this.footerCheckDetailPhoto = footerCheckDetailPhoto;
    this.footerCheckDetailState = footerCheckDetailState;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FooterCheckDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FooterCheckDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater itself never attaches the root; addView below handles attachment, so
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.footer_check_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FooterCheckDetailBinding bind(@NonNull View rootView) {
    // On leaving the block early, id holds the first view id that was not found.
    int id;
    // findViewById searches the whole subtree of rootView, so views at any depth are found. Each
    // id is set before its lookup, so a break carries it out of the block.
    missingId: {
      id = R.id.footer_check_detail_advice;
      TextView footerCheckDetailAdvice = rootView.findViewById(id);
      if (footerCheckDetailAdvice == null) {
        break missingId;
      }

      id = R.id.footer_check_detail_advice_layout;
      LinearLayout footerCheckDetailAdviceLayout = rootView.findViewById(id);
      if (footerCheckDetailAdviceLayout == null) {
        break missingId;
      }

      id = R.id.footer_check_detail_content;
      TextView footerCheckDetailContent = rootView.findViewById(id);
      if (footerCheckDetailContent == null) {
        break missingId;
      }

      id = R.id.footer_check_detail_photo;
      MsgGridView footerCheckDetailPhoto = rootView.findViewById(id);
      if (footerCheckDetailPhoto == null) {
        break missingId;
      }

      id = R.id.footer_check_detail_state;
      TextView footerCheckDetailState = rootView.findViewById(id);
      if (footerCheckDetailState == null) {
        break missingId;
      }

      return new FooterCheckDetailBinding((LinearLayout) rootView, footerCheckDetailAdvice,
          footerCheckDetailAdviceLayout, footerCheckDetailContent, footerCheckDetailPhoto,
          footerCheckDetailState);
    }
    // Converts the int id into its resource name for a readable error; getResourceName throws
    // Resources.NotFoundException if the id has no name in this app's resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
