/*
 * Binds the item_repair_tab layout, whose root is itself a single TextView, so the binding has no
 * child lookups and exposes that root twice.
 */
package com.melvidex.everyenjoy.tenement.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melvidex.everyenjoy.tenement.R;

/**
 * 选项
 */
public final class ItemRepairTabBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  /**
   * Same object as rootView. It is not found by ID but taken from the cast root in bind.
   */
  @NonNull
  public final TextView viewRepairTab1;

  private ItemRepairTabBinding(@NonNull TextView rootView, @NonNull TextView viewRepairTab1) {
    this.rootView = rootView;
    this.viewRepairTab1 = viewRepairTab1;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRepairTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRepairTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_repair_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRepairTabBinding bind(@NonNull View rootView) {
    // This explicit check is needed because the cast below accepts null. Without it, a null root
    // would yield a binding with null fields despite the @NonNull contract.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    TextView viewRepairTab1 = (TextView) rootView;

    return new ItemRepairTabBinding((TextView) rootView, viewRepairTab1);
  }
}
