/*
 * Holds typed references into the item_praise layout: a RelativeLayout root with an arrow
 * ImageView, a LinearLayout and five TextViews. Inflating from R.layout.item_praise and binding an
 * existing view both pass through bind. bind resolves the seven children once, in a fixed order,
 * and stores them in final fields, so callers never repeat the tree search.
 */
package com.melvidex.everyenjoy.tenement.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melvidex.everyenjoy.tenement.R;

public final class ItemPraiseBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView itemPraiseArrow;

  @NonNull
  public final TextView itemPraiseContent;

  /**
   * Typed as LinearLayout, so a view with this id of another class makes bind throw
   * ClassCastException rather than the missing-view error.
   */
  @NonNull
  public final LinearLayout itemPraiseContentLayout;

  @NonNull
  public final TextView itemPraiseDate;

  @NonNull
  public final TextView itemPraiseDepartment;

  @NonNull
  public final TextView itemPraiseStatus;

  @NonNull
  public final TextView itemPraiseType;

  /**
   * Private, so instances come only from bind, after every child has been found; no field can be
   * null.
   */
  private ItemPraiseBinding(@NonNull RelativeLayout rootView, @NonNull ImageView itemPraiseArrow,
      @NonNull TextView itemPraiseContent, @NonNull LinearLayout itemPraiseContentLayout,
      @NonNull TextView itemPraiseDate, @NonNull TextView itemPraiseDepartment,
      @NonNull TextView itemPraiseStatus, @NonNull TextView itemPraiseType) {
    this.rootView = rootView;
    this.itemPraiseArrow = itemPraiseArrow;
    this.itemPraiseContent = itemPraiseContent;
    this.itemPraiseContentLayout = itemPraiseContentLayout;
    this.itemPraiseDate = itemPraiseDate;
    this.itemPraiseDepartment = itemPraiseDepartment;
    this.itemPraiseStatus = itemPraiseStatus;
    this.itemPraiseType = itemPraiseType;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPraiseBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflate(inflater, null, false): no parent, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPraiseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_praise, parent, false);
    if (attachToParent) {
      // Runs after inflating with false, so the view added is the item root and not the parent.
      // attachToParent true requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPraiseBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id to report it.
    int id;
    missingId: {
      // Seven lookups follow the same pattern. With item_praise_date and item_praise_type both
      // absent, for example, the first one reached, item_praise_date, is the one reported.
      id = R.id.item_praise_arrow;
      ImageView itemPraiseArrow = rootView.findViewById(id);
      if (itemPraiseArrow == null) {
        break missingId;
      }

      id = R.id.item_praise_content;
      TextView itemPraiseContent = rootView.findViewById(id);
      if (itemPraiseContent == null) {
        break missingId;
      }

      id = R.id.item_praise_content_layout;
      LinearLayout itemPraiseContentLayout = rootView.findViewById(id);
      if (itemPraiseContentLayout == null) {
        break missingId;
      }

      id = R.id.item_praise_date;
      TextView itemPraiseDate = rootView.findViewById(id);
      if (itemPraiseDate == null) {
        break missingId;
      }

      id = R.id.item_praise_department;
      TextView itemPraiseDepartment = rootView.findViewById(id);
      if (itemPraiseDepartment == null) {
        break missingId;
      }

      id = R.id.item_praise_status;
      TextView itemPraiseStatus = rootView.findViewById(id);
      if (itemPraiseStatus == null) {
        break missingId;
      }

      id = R.id.item_praise_type;
      TextView itemPraiseType = rootView.findViewById(id);
      if (itemPraiseType == null) {
        break missingId;
      }

      return new ItemPraiseBinding((RelativeLayout) rootView, itemPraiseArrow, itemPraiseContent,
          itemPraiseContentLayout, itemPraiseDate, itemPraiseDepartment, itemPraiseStatus,
          itemPraiseType);
    }
    // The message joins a fixed prefix with the resource name of the first missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
