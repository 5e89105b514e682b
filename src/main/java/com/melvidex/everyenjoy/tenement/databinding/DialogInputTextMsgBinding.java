/*
 * Binds the dialog_input_text_msg layout, whose root is a RelativeLayout. It exposes an input
 * field, a confirm text view, an icon, three linear layouts, a text view named tvTest, and the
 * root again as rlOutsideView. inflate builds the tree and hands it to bind, which looks up seven
 * children by ID in a fixed order and throws, naming the first one absent. rlOutsideView is taken
 * from the root, not looked up.
 */
package com.melvidex.everyenjoy.tenement.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melvidex.everyenjoy.tenement.R;

public final class DialogInputTextMsgBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout confirmArea;

  @NonNull
  public final TextView confrimBtn;

  @NonNull
  public final EditText etInputMessage;

  @NonNull
  public final ImageView ivSmile;

  @NonNull
  public final LinearLayout llTv;

  /**
   * Typed as LinearLayout; the lookup assigns into a LinearLayout local, so the view with the
   * rl_inputdlg_view ID must be one, or bind fails with a ClassCastException.
   */
  @NonNull
  public final LinearLayout rlInputdlgView;

  /**
   * Holds the same object that getRoot returns, not a separate child view.
   */
  @NonNull
  public final RelativeLayout rlOutsideView;

  @NonNull
  public final TextView tvTest;

  private DialogInputTextMsgBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout confirmArea, @NonNull TextView confrimBtn,
      @NonNull EditText etInputMessage, @NonNull ImageView ivSmile, @NonNull LinearLayout llTv,
      @NonNull LinearLayout rlInputdlgView, @NonNull RelativeLayout rlOutsideView,
      @NonNull TextView tvTest) {
    this.rootView = rootView;
    this.confirmArea = confirmArea;
    this.confrimBtn = confrimBtn;
    this.etInputMessage = etInputMessage;
    this.ivSmile = ivSmile;
    this.llTv = llTv;
    this.rlInputdlgView = rlInputdlgView;
    this.rlOutsideView = rlOutsideView;
    this.tvTest = tvTest;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogInputTextMsgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogInputTextMsgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; it gets the view through addView below just when
    // attachToParent is true, so it must then be non-null.
    View root = inflater.inflate(R.layout.dialog_input_text_msg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogInputTextMsgBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its resource ID.
    int id;
    // Example: if only tv_test is absent, all six earlier lookups succeed, the root cast runs, and
    // the break reports tv_test. If confirm_area is absent, nothing after it is looked up.
    missingId: {
      id = R.id.confirm_area;
      LinearLayout confirmArea = rootView.findViewById(id);
      if (confirmArea == null) {
        break missingId;
      }

      id = R.id.confrim_btn;
      TextView confrimBtn = rootView.findViewById(id);
      if (confrimBtn == null) {
        break missingId;
      }

      id = R.id.et_input_message;
      EditText etInputMessage = rootView.findViewById(id);
      if (etInputMessage == null) {
        break missingId;
      }

      id = R.id.iv_smile;
      ImageView ivSmile = rootView.findViewById(id);
      if (ivSmile == null) {
        break missingId;
      }

      id = R.id.ll_tv;
      LinearLayout llTv = rootView.findViewById(id);
      if (llTv == null) {
        break missingId;
      }

      id = R.id.rl_inputdlg_view;
      LinearLayout rlInputdlgView = rootView.findViewById(id);
      if (rlInputdlgView == null) {
        break missingId;
      }

      // The root is reused with no lookup, so id still holds the rl_inputdlg_view ID here; the
      // next step overwrites it before tv_test is checked.
      RelativeLayout rlOutsideView = (RelativeLayout) rootView;

      id = R.id.tv_test;
      TextView tvTest = rootView.findViewById(id);
      if (tvTest == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout again for rootView, so both fields refer to one object;
      // a root of another type already failed at the earlier cast.
      return new DialogInputTextMsgBinding((RelativeLayout) rootView, confirmArea, confrimBtn,
          etInputMessage, ivSmile, llTv, rlInputdlgView, rlOutsideView, tvTest);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
