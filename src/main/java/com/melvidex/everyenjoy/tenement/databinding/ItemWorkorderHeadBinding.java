/*
 * Binds the item_workorder_head layout, a LinearLayout root with one required ImageView. inflate
 * creates the tree and hands its root to bind. bind either returns a binding holding that image or
 * throws naming its id.
 */
package com.melvidex.everyenjoy.tenement.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melvidex.everyenjoy.tenement.R;

public final class ItemWorkorderHeadBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivWorkOrderHead;

  /**
   * Private, so instances exist only after bind has found the image.
   */
  private ItemWorkorderHeadBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivWorkOrderHead) {
    this.rootView = rootView;
    this.ivWorkOrderHead = ivWorkOrderHead;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWorkorderHeadBinding inflate(@NonNull LayoutInflater inflater) {
    // The no-parent overload. The root is unattached and has no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWorkorderHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the inflated root itself, which bind needs, with parent used only
    // for layout params.
    View root = inflater.inflate(R.layout.item_workorder_head, parent, false);
    // parent must be non-null if attachToParent is true, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWorkorderHeadBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // With one lookup, any break leaves id at iv_work_order_head, so that is always the name in
    // the exception.
    missingId: {
      id = R.id.iv_work_order_head;
      ImageView ivWorkOrderHead = rootView.findViewById(id);
      if (ivWorkOrderHead == null) {
        break missingId;
      }

      // Throws ClassCastException if the bound view is not a LinearLayout.
      return new ItemWorkorderHeadBinding((LinearLayout) rootView, ivWorkOrderHead);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
