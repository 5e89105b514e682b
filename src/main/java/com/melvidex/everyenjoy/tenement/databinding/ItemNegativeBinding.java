/*
 * Gives typed access to the item_negative layout: content, detail, explain, staff, state and type
 * text views, plus the two layouts that hold detail and explain. inflate builds the row and calls
 * bind, which resolves the eight IDs and hands them, with the root, to the private constructor. A
 * binding either holds every view or is never created, because any missing ID makes bind throw
 * before construction.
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

public final class ItemNegativeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView itemNegativeContent;

  @NonNull
  public final TextView itemNegativeDetail;

  @NonNull
  public final LinearLayout itemNegativeDetailLayout;

  @NonNull
  public final TextView itemNegativeExplain;

  @NonNull
  public final LinearLayout itemNegativeExplainLayout;

  @NonNull
  public final TextView itemNegativeStaff;

  @NonNull
  public final TextView itemNegativeState;

  @NonNull
  public final TextView itemNegativeType;

  /**
   * Only bind calls this, after each of the eight lookups has returned non-null, so the
   * constructor needs no checks of its own.
   */
  private ItemNegativeBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView itemNegativeContent, @NonNull TextView itemNegativeDetail,
      @NonNull LinearLayout itemNegativeDetailLayout, @NonNull TextView itemNegativeExplain,
      @NonNull LinearLayout itemNegativeExplainLayout, @NonNull TextView itemNegativeStaff,
      @NonNull TextView itemNegativeState, @NonNull TextView itemNegativeType) {
    this.rootView = rootView;
    this.itemNegativeContent = itemNegativeContent;
    this.itemNegativeDetail = itemNegativeDetail;
    this.itemNegativeDetailLayout = itemNegativeDetailLayout;
    this.itemNegativeExplain = itemNegativeExplain;
    this.itemNegativeExplainLayout = itemNegativeExplainLayout;
    this.itemNegativeStaff = itemNegativeStaff;
    this.itemNegativeState = itemNegativeState;
    this.itemNegativeType = itemNegativeType;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNegativeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNegativeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Keeps attach false during inflation so the row root, not the parent, reaches bind; attaching
    // is a separate step that requires a non-null parent.
    View root = inflater.inflate(R.layout.item_negative, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNegativeBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be reported by name.
    int id;
    // Lookups run content, detail, detail layout, explain, explain layout, staff, state, type; the
    // first null ends the block with id naming that view.
    missingId: {
      id = R.id.item_negative_content;
      TextView itemNegativeContent = rootView.findViewById(id);
      if (itemNegativeContent == null) {
        break missingId;
      }

      id = R.id.item_negative_detail;
      TextView itemNegativeDetail = rootView.findViewById(id);
      if (itemNegativeDetail == null) {
        break missingId;
      }

      id = R.id.item_negative_detail_layout;
      LinearLayout itemNegativeDetailLayout = rootView.findViewById(id);
      if (itemNegativeDetailLayout == null) {
        break missingId;
      }

      id = R.id.item_negative_explain;
      TextView itemNegativeExplain = rootView.findViewById(id);
      if (itemNegativeExplain == null) {
        break missingId;
      }

      // Example: if the first four views resolve but item_negative_explain_layout is missing, id
      // holds its ID here, staff, state and type are never searched, and the exception names the
      // explain layout.
      id = R.id.item_negative_explain_layout;
      LinearLayout itemNegativeExplainLayout = rootView.findViewById(id);
      if (itemNegativeExplainLayout == null) {
        break missingId;
      }

      id = R.id.item_negative_staff;
      TextView itemNegativeStaff = rootView.findViewById(id);
      if (itemNegativeStaff == null) {
        break missingId;
      }

      id = R.id.item_negative_state;
      TextView itemNegativeState = rootView.findViewById(id);
      if (itemNegativeState == null) {
        break missingId;
      }

      id = R.id.item_negative_type;
      TextView itemNegativeType = rootView.findViewById(id);
      if (itemNegativeType == null) {
        break missingId;
      }

      // Reached only when all eight views exist; the cast also requires the root to be a
      // RelativeLayout.
      return new ItemNegativeBinding((RelativeLayout) rootView, itemNegativeContent,
          itemNegativeDetail, itemNegativeDetailLayout, itemNegativeExplain,
          itemNegativeExplainLayout, itemNegativeStaff, itemNegativeState, itemNegativeType);
    }
    // Turns the saved numeric ID into its full resource name, so the exception message identifies
    // the missing entry in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
