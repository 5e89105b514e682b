/*
 * Binds the item_workorder layout: a LinearLayout root with a name text, a tag container, a sign
 * container, a sign image, and two texts, the second an EnlargeTextView. inflate builds the tree
 * and passes the root to bind. bind finds the six children in field order and returns a binding
 * only when all are present. A missing child raises an exception naming its id, and a child of an
 * unexpected class fails on assignment.
 */
package com.melvidex.everyenjoy.tenement.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.melvidex.everyenjoy.tenement.R;
import com.melvidex.everyenjoy.tenement.widget.enlarge.EnlargeTextView;

public final class ItemWorkorderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView itemWorkOrderName;

  @NonNull
  public final LinearLayout itemWorkOrderTag;

  @NonNull
  public final LinearLayout llSign;

  @NonNull
  public final AppCompatImageView pvSign;

  @NonNull
  public final TextView tvDemo1;

  @NonNull
  public final EnlargeTextView tvDemo2;

  /**
   * Private, so every instance comes from bind with all six views found and of the declared types.
   */
  private ItemWorkorderBinding(@NonNull LinearLayout rootView,
      @NonNull TextView itemWorkOrderName, @NonNull LinearLayout itemWorkOrderTag,
      @NonNull LinearLayout llSign, @NonNull AppCompatImageView pvSign, @NonNull TextView tvDemo1,
      @NonNull EnlargeTextView tvDemo2) {
    this.rootView = rootView;
    this.itemWorkOrderName = itemWorkOrderName;
    this.itemWorkOrderTag = itemWorkOrderTag;
    this.llSign = llSign;
    this.pvSign = pvSign;
    this.tvDemo1 = tvDemo1;
    this.tvDemo2 = tvDemo2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWorkorderBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no container, leaving the root detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWorkorderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the layout's own root, not the parent, so bind searches the right
    // tree. parent still supplies layout params.
    View root = inflater.inflate(R.layout.item_workorder, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWorkorderBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Six lookups run in order, and the first null ends the block. With name, tag and ll_sign
    // found but pv_sign absent, id is pv_sign at the break, and tv_demo1 and tv_demo2 are never
    // searched.
    missingId: {
      id = R.id.item_work_order_name;
      TextView itemWorkOrderName = rootView.findViewById(id);
      if (itemWorkOrderName == null) {
        break missingId;
      }

      id = R.id.item_work_order_tag;
      LinearLayout itemWorkOrderTag = rootView.findViewById(id);
      if (itemWorkOrderTag == null) {
        break missingId;
      }

      id = R.id.ll_sign;
      LinearLayout llSign = rootView.findViewById(id);
      if (llSign == null) {
        break missingId;
      }

      id = R.id.pv_sign;
      AppCompatImageView pvSign = rootView.findViewById(id);
      if (pvSign == null) {
        break missingId;
      }

      id = R.id.tv_demo1;
      TextView tvDemo1 = rootView.findViewById(id);
      if (tvDemo1 == null) {
        break missingId;
      }

      id = R.id.tv_demo2;
      // findViewById is generic, so assigning to EnlargeTextView inserts a cast. A view with this
      // id of another class throws ClassCastException here rather than returning null.
      EnlargeTextView tvDemo2 = rootView.findViewById(id);
      if (tvDemo2 == null) {
        break missingId;
      }

      // The bound view must be a LinearLayout, or this cast throws ClassCastException.
      return new ItemWorkorderBinding((LinearLayout) rootView, itemWorkOrderName,
          itemWorkOrderTag, llSign, pvSign, tvDemo1, tvDemo2);
    }
    // Converts the failing id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
