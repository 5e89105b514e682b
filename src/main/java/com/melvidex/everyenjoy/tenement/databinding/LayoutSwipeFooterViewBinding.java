/*
 * Binds the layout_swipe_footer_view layout, whose RelativeLayout root is held twice: privately as
 * rootView and publicly as footerView, both the same object. Inside it, a ProgressBar and a
 * TextView are found by id. inflate and bind work as a pair: inflate creates and optionally
 * attaches the tree, and bind resolves the children or throws.
 */
package com.melvidex.everyenjoy.tenement.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melvidex.everyenjoy.tenement.R;

public final class LayoutSwipeFooterViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout footerView;

  @NonNull
  public final ProgressBar footerViewProgressbar;

  @NonNull
  public final TextView footerViewTv;

  private LayoutSwipeFooterViewBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout footerView, @NonNull ProgressBar footerViewProgressbar,
      @NonNull TextView footerViewTv) {
    this.rootView = rootView;
    this.footerView = footerView;
    this.footerViewProgressbar = footerViewProgressbar;
    this.footerViewTv = footerViewTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSwipeFooterViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSwipeFooterViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_swipe_footer_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSwipeFooterViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // footerView is the root itself, so no lookup is done and it can never be missing. The cast
      // throws ClassCastException for a root of another type.
      RelativeLayout footerView = (RelativeLayout) rootView;

      id = R.id.footer_view_progressbar;
      ProgressBar footerViewProgressbar = rootView.findViewById(id);
      if (footerViewProgressbar == null) {
        break missingId;
      }

      id = R.id.footer_view_tv;
      TextView footerViewTv = rootView.findViewById(id);
      if (footerViewTv == null) {
        break missingId;
      }

      return new LayoutSwipeFooterViewBinding((RelativeLayout) rootView, footerView,
          footerViewProgressbar, footerViewTv);
    }
    // id is only read here after a break, so it always holds the progress bar or text view id
    // whose lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
