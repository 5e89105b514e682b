/*
 * Binds the header_return_confirm layout, a RelativeLayout root with one EditText,
 * headerReturnConfirmRemark, so callers can read or set its text without looking it up. Both
 * inflate overloads end in bind, which either returns a binding with its field set or throws.
 */
package com.melvidex.everyenjoy.tenement.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melvidex.everyenjoy.tenement.R;

public final class HeaderReturnConfirmBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText headerReturnConfirmRemark;

  private HeaderReturnConfirmBinding(@NonNull RelativeLayout rootView,
      @NonNull EditText headerReturnConfirmRemark) {
    this.rootView = rootView;
    this.headerReturnConfirmRemark = headerReturnConfirmRemark;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderReturnConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderReturnConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching and then calling addView keeps one path for both attachToParent
    // values; parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.header_return_confirm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderReturnConfirmBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.header_return_confirm_remark;
      EditText headerReturnConfirmRemark = rootView.findViewById(id);
      if (headerReturnConfirmRemark == null) {
        break missingId;
      }

      // The only break is for this single EditText, so a missing-view failure always names
      // header_return_confirm_remark; a root that is not a RelativeLayout fails on this cast
      // instead.
      return new HeaderReturnConfirmBinding((RelativeLayout) rootView, headerReturnConfirmRemark);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
