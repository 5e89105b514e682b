/*
 * Binds the item_gba_attribute layout, a RelativeLayout root, to three TextViews kept in public
 * final fields. inflate builds the view tree and passes the root to bind, which can also wrap a
 * tree from elsewhere; bind resolves the ids label, update time and value in that order and
 * throws, naming the first one absent.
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

public final class ItemGbaAttributeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView itemGbaLabel;

  @NonNull
  public final TextView itemGbaUpdateTime;

  @NonNull
  public final TextView itemGbaValue;

  /**
   * Private; bind is the only caller and passes it views already checked for null.
   */
  private ItemGbaAttributeBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView itemGbaLabel, @NonNull TextView itemGbaUpdateTime,
      @NonNull TextView itemGbaValue) {
    this.rootView = rootView;
    this.itemGbaLabel = itemGbaLabel;
    this.itemGbaUpdateTime = itemGbaUpdateTime;
    this.itemGbaValue = itemGbaValue;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGbaAttributeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent serves for layout parameters during inflation and, when attachToParent is true, as the
   * container for addView, so it must then be non-null.
   */
  @NonNull
  public static ItemGbaAttributeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_gba_attribute, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGbaAttributeBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // If item_gba_update_time is missing, id holds that value at the break and the item_gba_value
    // lookup never runs.
    missingId: {
      id = R.id.item_gba_label;
      TextView itemGbaLabel = rootView.findViewById(id);
      if (itemGbaLabel == null) {
        break missingId;
      }

      id = R.id.item_gba_update_time;
      TextView itemGbaUpdateTime = rootView.findViewById(id);
      if (itemGbaUpdateTime == null) {
        break missingId;
      }

      id = R.id.item_gba_value;
      TextView itemGbaValue = rootView.findViewById(id);
      if (itemGbaValue == null) {
        break missingId;
      }

      return new ItemGbaAttributeBinding((RelativeLayout) rootView, itemGbaLabel, itemGbaUpdateTime,
          itemGbaValue);
    }
    // The resource name, in package:type/entry form, is fetched only on this failure path and
    // appended to the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
