/*
 * Wraps the item_building layout, a RelativeLayout root with a single TextView exposed as
 * itemBuildingName. inflate builds the tree and passes its root to bind. bind looks up that one
 * view by id and throws with its resource name if the layout does not contain it.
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

public final class ItemBuildingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView itemBuildingName;

  private ItemBuildingBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView itemBuildingName) {
    this.rootView = rootView;
    this.itemBuildingName = itemBuildingName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBuildingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBuildingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only resolves layout parameters here; attachment is done afterwards when asked
    // for, and then needs a non-null parent.
    View root = inflater.inflate(R.layout.item_building, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBuildingBinding bind(@NonNull View rootView) {
    // A missing view jumps out of the block with its id, which is reported below.
    int id;
    missingId: {
      // The only lookup, so any failure of bind names item_building_name.
      id = R.id.item_building_name;
      TextView itemBuildingName = (TextView) rootView.findViewById(id);
      if (itemBuildingName == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout, so a layout with another top element fails here with
      // ClassCastException.
      return new ItemBuildingBinding((RelativeLayout) rootView, itemBuildingName);
    }
    // The id's resource name becomes part of the exception message, naming the view the layout
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
