/*
 * Wraps the header_lend_return layout, binding its RelativeLayout root to six TextViews and two
 * LinearLayouts looked up by id. Inflate creates the tree and hands it to bind. Bind resolves the
 * children one at a time in a fixed order and throws a NullPointerException naming the first one
 * not found; on success it passes all eight to the private constructor. The returned binding gives
 * callers final references to those views and to the root via getRoot.
 */
package com.melvidex.everyenjoy.tenement.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melvidex.everyenjoy.tenement.R;

public final class HeaderLendReturnBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView headerLendReturnGood;

  @NonNull
  public final TextView headerLendReturnLendRemark;

  @NonNull
  public final TextView headerLendReturnLendTime;

  @NonNull
  public final LinearLayout headerLendReturnLine;

  @NonNull
  public final TextView headerLendReturnRemark;

  @NonNull
  public final TextView headerLendReturnReturnTime;

  @NonNull
  public final TextView headerLendReturnUser;

  @NonNull
  public final LinearLayout headerLendReturnUserLayout;

  /**
   * Six of the eight parameters are TextViews, so only the argument order in bind decides which
   * view lands in which field. Keep the two lists aligned when adding or removing a view.
   */
  private HeaderLendReturnBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView headerLendReturnGood, @NonNull TextView headerLendReturnLendRemark,
      @NonNull TextView headerLendReturnLendTime, @NonNull LinearLayout headerLendReturnLine,
      @NonNull TextView headerLendReturnRemark, @NonNull TextView headerLendReturnReturnTime,
      @NonNull TextView headerLendReturnUser,
      @NonNull LinearLayout headerLendReturnUserLayout) {
    this.rootView = rootView;
    this.headerLendReturnGood = headerLendReturnGood;
    this.headerLendReturnLendRemark = headerLendReturnLendRemark;
    this.headerLendReturnLendTime = headerLendReturnLendTime;
    this.headerLendReturnLine = headerLendReturnLine;
    this.headerLendReturnRemark = headerLendReturnRemark;
    this.headerLendReturnReturnTime = headerLendReturnReturnTime;
    this.headerLendReturnUser = headerLendReturnUser;
    this.headerLendReturnUserLayout = headerLendReturnUserLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderLendReturnBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given and nothing is attached, so the root gets no layout params from a parent
    // and must be placed by the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderLendReturnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to the inflater; attachment happens through addView instead.
    // That way the inflater returns the new root, not the parent, for bind to use.
    View root = inflater.inflate(R.layout.header_lend_return, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderLendReturnBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the exception.
    int id;
    // Lookups run in the order good, lend_remark, lend_time, line, remark, return_time, user,
    // user_layout. For example, if user and user_layout were both missing, the first six pass, the
    // seventh breaks, and the message names header_lend_return_user.
    missingId: {
      id = R.id.header_lend_return_good;
      TextView headerLendReturnGood = rootView.findViewById(id);
      if (headerLendReturnGood == null) {
        break missingId;
      }

      id = R.id.header_lend_return_lend_remark;
      TextView headerLendReturnLendRemark = rootView.findViewById(id);
      if (headerLendReturnLendRemark == null) {
        break missingId;
      }

      id = R.id.header_lend_return_lend_time;
      TextView headerLendReturnLendTime = rootView.findViewById(id);
      if (headerLendReturnLendTime == null) {
        break missingId;
      }

      // A LinearLayout is required under this id. If a view of a different class has the id, the
      // assignment throws ClassCastException before the null check is reached.
      id = R.id.header_lend_return_line;
      LinearLayout headerLendReturnLine = rootView.findViewById(id);
      if (headerLendReturnLine == null) {
        break missingId;
      }

      id = R.id.header_lend_return_remark;
      TextView headerLendReturnRemark = rootView.findViewById(id);
      if (headerLendReturnRemark == null) {
        break missingId;
      }

      id = R.id.header_lend_return_return_time;
      TextView headerLendReturnReturnTime = rootView.findViewById(id);
      if (headerLendReturnReturnTime == null) {
        break missingId;
      }

      id = R.id.header_lend_return_user;
      TextView headerLendReturnUser = rootView.findViewById(id);
      if (headerLendReturnUser == null) {
        break missingId;
      }

      id = R.id.header_lend_return_user_layout;
      LinearLayout headerLendReturnUserLayout = rootView.findViewById(id);
      if (headerLendReturnUserLayout == null) {
        break missingId;
      }

      // Reached only after all eight lookups succeed; the cast needs a RelativeLayout root.
      return new HeaderLendReturnBinding((RelativeLayout) rootView, headerLendReturnGood,
          headerLendReturnLendRemark, headerLendReturnLendTime, headerLendReturnLine,
          headerLendReturnRemark, headerLendReturnReturnTime, headerLendReturnUser,
          headerLendReturnUserLayout);
    }
    // getResourceName returns the package-qualified name held in id, so the message shows the
    // exact id bind could not find under the root.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
