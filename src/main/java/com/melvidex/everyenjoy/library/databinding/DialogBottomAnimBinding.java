/*
 * Binds a bottom dialog layout with a RelativeLayout root, a popup_bg background RelativeLayout
 * and two FrameLayouts, bottom_view and content_view. inflate builds the tree from
 * dialog_bottom_anim and passes it to bind, which resolves the three children in order and
 * constructs the binding only when each is found. A missing child stops the lookups, and its
 * resource name is thrown in a NullPointerException.
 */
package com.melvidex.everyenjoy.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melvidex.everyenjoy.library.R;

public final class DialogBottomAnimBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout bottomView;

  @NonNull
  public final FrameLayout contentView;

  @NonNull
  public final RelativeLayout popupBg;

  private DialogBottomAnimBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout bottomView, @NonNull FrameLayout contentView,
      @NonNull RelativeLayout popupBg) {
    this.rootView = rootView;
    this.bottomView = bottomView;
    this.contentView = contentView;
    this.popupBg = popupBg;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBottomAnimBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBottomAnimBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to the inflater; the view is added by hand afterwards, so
    // parent may be null only when attachToParent is false.
    View root = inflater.inflate(R.layout.dialog_bottom_anim, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBottomAnimBinding bind(@NonNull View rootView) {
    // Leaving the block early reports the id of the view that was not found.
    int id;
    missingId: {
      // findViewById searches the root and all its descendants, so these views may sit at any
      // depth, and the first match found for each id is used.
      id = R.id.bottom_view;
      FrameLayout bottomView = rootView.findViewById(id);
      if (bottomView == null) {
        break missingId;
      }

      id = R.id.content_view;
      FrameLayout contentView = rootView.findViewById(id);
      if (contentView == null) {
        break missingId;
      }

      id = R.id.popup_bg;
      RelativeLayout popupBg = rootView.findViewById(id);
      if (popupBg == null) {
        break missingId;
      }

      return new DialogBottomAnimBinding((RelativeLayout) rootView, bottomView, contentView,
          popupBg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
