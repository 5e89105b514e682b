/*
 * Binds the item_gba_history layout's RelativeLayout root and its two text views, one for an
 * update time and one for a value, to final fields. inflate builds the layout and delegates to
 * bind. bind checks both IDs in order and either returns the binding or throws a
 * NullPointerException naming the first ID it could not find.
 */
package com.melvidex.everyenjoy.tenement.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melvidex.everyenjoy.tenement.R;

@SuppressWarnings("all")
public final class ItemGbaHistoryBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView itemGbaHistoryUpdateTime;

  @NonNull
  public final TextView itemGbaHistoryValue;

  /**
   * Private; only bind constructs it, after both text views have been found.
   */
  private ItemGbaHistoryBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView itemGbaHistoryUpdateTime, @NonNull TextView itemGbaHistoryValue) {
    this.rootView = rootView;
    this.itemGbaHistoryUpdateTime = itemGbaHistoryUpdateTime;
    this.itemGbaHistoryValue = itemGbaHistoryValue;
  }

  @NonNull
  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGbaHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGbaHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against the parent without attaching, so layout params come from the parent, then
    // attaches once below if asked. If attachToParent is true and the parent is null, addView
    // fails.
    View root = inflater.inflate(R.layout.item_gba_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGbaHistoryBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    missingId: {
      // Checked first, so if both views are missing the error names item_gba_history_update_time.
      id = R.id.item_gba_history_update_time;
      TextView itemGbaHistoryUpdateTime = rootView.findViewById(id);
      if (itemGbaHistoryUpdateTime == null) {
        break missingId;
      }

      id = R.id.item_gba_history_value;
      TextView itemGbaHistoryValue = rootView.findViewById(id);
      if (itemGbaHistoryValue == null) {
        break missingId;
      }

      // Requires the root to be a RelativeLayout, otherwise the cast throws ClassCastException.
      return new ItemGbaHistoryBinding((RelativeLayout) rootView, itemGbaHistoryUpdateTime,
          itemGbaHistoryValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
