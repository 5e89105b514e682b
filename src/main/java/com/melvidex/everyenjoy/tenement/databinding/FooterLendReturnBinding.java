/*
 * Binds the footer_lend_return layout, a RelativeLayout holding one confirm Button. inflate builds
 * the tree, and bind checks for that button, throwing NullPointerException with its resource name
 * when it is absent.
 */
package com.melvidex.everyenjoy.tenement.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melvidex.everyenjoy.tenement.R;

public final class FooterLendReturnBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button footerLendReturnConfirm;

  /**
   * Called only from bind, after the button lookup succeeded.
   */
  private FooterLendReturnBinding(@NonNull RelativeLayout rootView,
      @NonNull Button footerLendReturnConfirm) {
    this.rootView = rootView;
    this.footerLendReturnConfirm = footerLendReturnConfirm;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FooterLendReturnBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FooterLendReturnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated without attaching. addView below attaches it only when attachToParent
    // is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.footer_lend_return, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FooterLendReturnBinding bind(@NonNull View rootView) {
    // On leaving the block early, id holds the first view id that was not found.
    int id;
    // With a single view, the labeled block has one exit: a missing footer_lend_return_confirm
    // breaks out with id already set to it.
    missingId: {
      id = R.id.footer_lend_return_confirm;
      Button footerLendReturnConfirm = rootView.findViewById(id);
      if (footerLendReturnConfirm == null) {
        break missingId;
      }

      // The cast requires a RelativeLayout root; any other root type throws ClassCastException.
      return new FooterLendReturnBinding((RelativeLayout) rootView, footerLendReturnConfirm);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
