/*
 * Holds typed references to the views of the layout_bottom_comment layout: a ConstraintLayout root
 * with an image view and two text views, each found by id. Both inflate overloads end in bind, so
 * every instance comes from bind's lookups and no field is ever null. Callers inflate or bind
 * once, keep the instance, and reach the root through getRoot.
 */
package com.melvidex.everyenjoy.tenement.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.melvidex.everyenjoy.tenement.R;

public final class LayoutBottomCommentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivAgree;

  @NonNull
  public final TextView tvAgreeNum;

  @NonNull
  public final TextView tvInput;

  private LayoutBottomCommentBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivAgree,
      @NonNull TextView tvAgreeNum, @NonNull TextView tvInput) {
    this.rootView = rootView;
    this.ivAgree = ivAgree;
    this.tvAgreeNum = tvAgreeNum;
    this.tvInput = tvInput;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBottomCommentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBottomCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root, and
    // attaching is done by hand below. When attachToParent is true, parent must be non-null or
    // addView throws NullPointerException.
    View root = inflater.inflate(R.layout.layout_bottom_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBottomCommentBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out with id still holding the id that was tried, so the exception
    // names the first missing view; if only tv_agree_num is absent, the message names
    // tv_agree_num.
    missingId: {
      id = R.id.iv_agree;
      ImageView ivAgree = rootView.findViewById(id);
      if (ivAgree == null) {
        break missingId;
      }

      id = R.id.tv_agree_num;
      TextView tvAgreeNum = rootView.findViewById(id);
      if (tvAgreeNum == null) {
        break missingId;
      }

      id = R.id.tv_input;
      TextView tvInput = rootView.findViewById(id);
      if (tvInput == null) {
        break missingId;
      }

      return new LayoutBottomCommentBinding((ConstraintLayout) rootView, ivAgree, tvAgreeNum,
          tvInput);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
