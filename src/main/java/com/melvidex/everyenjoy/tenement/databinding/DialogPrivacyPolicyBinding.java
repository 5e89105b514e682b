/*
 * Holds references to the views of the dialog_privacy_policy layout: agree and not-agree buttons,
 * a check image, a clause row with its read text, and a tip text, all under a LinearLayout root.
 * Every construction path ends in bind. bind searches the root's tree for the six ids in
 * declaration order and throws on the first absent one, so a returned binding never holds a null
 * view field. The inflate overloads differ only in whether a parent supplies layout params and
 * receives the view.
 */
package com.melvidex.everyenjoy.tenement.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melvidex.everyenjoy.tenement.R;

public final class DialogPrivacyPolicyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button dialogPrivacyPolicyAgree;

  @NonNull
  public final ImageView dialogPrivacyPolicyCheck;

  /**
   * This LinearLayout is found inside the root and is a separate view from the one getRoot
   * returns.
   */
  @NonNull
  public final LinearLayout dialogPrivacyPolicyClauseLayout;

  @NonNull
  public final TextView dialogPrivacyPolicyClauseRead;

  @NonNull
  public final Button dialogPrivacyPolicyNotAgree;

  @NonNull
  public final TextView dialogPrivacyPolicyTip;

  private DialogPrivacyPolicyBinding(@NonNull LinearLayout rootView,
      @NonNull Button dialogPrivacyPolicyAgree, @NonNull ImageView dialogPrivacyPolicyCheck,
      @NonNull LinearLayout dialogPrivacyPolicyClauseLayout,
      @NonNull TextView dialogPrivacyPolicyClauseRead, @NonNull Button dialogPrivacyPolicyNotAgree,
      @NonNull TextView dialogPrivacyPolicyTip) {
    this.rootView = rootView;
    this.dialogPrivacyPolicyAgree = dialogPrivacyPolicyAgree;
    this.dialogPrivacyPolicyCheck = dialogPrivacyPolicyCheck;
    this.dialogPrivacyPolicyClauseLayout = dialogPrivacyPolicyClauseLayout;
    this.dialogPrivacyPolicyClauseRead = dialogPrivacyPolicyClauseRead;
    this.dialogPrivacyPolicyNotAgree = dialogPrivacyPolicyNotAgree;
    this.dialogPrivacyPolicyTip = dialogPrivacyPolicyTip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPrivacyPolicyBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout attributes have no container to build params from, and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPrivacyPolicyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the inflater returns this layout's root, which bind needs; the
    // parent only shapes layout params.
    View root = inflater.inflate(R.layout.dialog_privacy_policy, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, which needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPrivacyPolicyBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id kept for the error message.
    int id;
    missingId: {
      // Lookup order decides which id the exception names when several are missing. For example,
      // with both agree and tip absent, only dialog_privacy_policy_agree is reported.
      id = R.id.dialog_privacy_policy_agree;
      Button dialogPrivacyPolicyAgree = rootView.findViewById(id);
      if (dialogPrivacyPolicyAgree == null) {
        break missingId;
      }

      id = R.id.dialog_privacy_policy_check;
      ImageView dialogPrivacyPolicyCheck = rootView.findViewById(id);
      if (dialogPrivacyPolicyCheck == null) {
        break missingId;
      }

      id = R.id.dialog_privacy_policy_clause_layout;
      LinearLayout dialogPrivacyPolicyClauseLayout = rootView.findViewById(id);
      if (dialogPrivacyPolicyClauseLayout == null) {
        break missingId;
      }

      id = R.id.dialog_privacy_policy_clause_read;
      TextView dialogPrivacyPolicyClauseRead = rootView.findViewById(id);
      if (dialogPrivacyPolicyClauseRead == null) {
        break missingId;
      }

      id = R.id.dialog_privacy_policy_not_agree;
      Button dialogPrivacyPolicyNotAgree = rootView.findViewById(id);
      if (dialogPrivacyPolicyNotAgree == null) {
        break missingId;
      }

      id = R.id.dialog_privacy_policy_tip;
      TextView dialogPrivacyPolicyTip = rootView.findViewById(id);
      if (dialogPrivacyPolicyTip == null) {
        break missingId;
      }

      // The root is cast to LinearLayout; a layout with another root type throws
      // ClassCastException.
      return new DialogPrivacyPolicyBinding((LinearLayout) rootView, dialogPrivacyPolicyAgree,
          dialogPrivacyPolicyCheck, dialogPrivacyPolicyClauseLayout, dialogPrivacyPolicyClauseRead,
          dialogPrivacyPolicyNotAgree, dialogPrivacyPolicyTip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
