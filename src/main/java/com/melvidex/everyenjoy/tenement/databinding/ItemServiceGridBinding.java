/*
 * Binds the item_service_grid layout to final public fields: a LinearLayout root with two
 * ImageViews, a MarqueeTextView and a plain View. inflate turns the layout resource into views and
 * passes the root to bind. bind finds the four children by ID in a fixed order and builds the
 * holder only when all of them are found. Holders cannot change after construction, so a caller
 * that needs other views must bind again.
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
import com.melvidex.everyenjoy.tenement.widget.MarqueeTextView;

public final class ItemServiceGridBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView itemServiceGridIcon;

  @NonNull
  public final ImageView itemServiceGridIconCheck;

  @NonNull
  public final MarqueeTextView itemServiceGridName;

  /**
   * Typed only as View, so callers need a cast to use any widget-specific methods on it.
   */
  @NonNull
  public final View itemServiceGridRed;

  private ItemServiceGridBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView itemServiceGridIcon, @NonNull ImageView itemServiceGridIconCheck,
      @NonNull MarqueeTextView itemServiceGridName, @NonNull View itemServiceGridRed) {
    this.rootView = rootView;
    this.itemServiceGridIcon = itemServiceGridIcon;
    this.itemServiceGridIconCheck = itemServiceGridIconCheck;
    this.itemServiceGridName = itemServiceGridName;
    this.itemServiceGridRed = itemServiceGridRed;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemServiceGridBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemServiceGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent may be null here; it is dereferenced only when attachToParent is true.
    View root = inflater.inflate(R.layout.item_service_grid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemServiceGridBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Four lookups guard the constructor. If the icon and check images are present but
    // item_service_grid_name is missing, the break leaves id at R.id.item_service_grid_name and
    // the lookup for item_service_grid_red is skipped.
    missingId: {
      id = R.id.item_service_grid_icon;
      ImageView itemServiceGridIcon = rootView.findViewById(id);
      if (itemServiceGridIcon == null) {
        break missingId;
      }

      id = R.id.item_service_grid_icon_check;
      ImageView itemServiceGridIconCheck = rootView.findViewById(id);
      if (itemServiceGridIconCheck == null) {
        break missingId;
      }

      id = R.id.item_service_grid_name;
      MarqueeTextView itemServiceGridName = rootView.findViewById(id);
      if (itemServiceGridName == null) {
        break missingId;
      }

      id = R.id.item_service_grid_red;
      View itemServiceGridRed = rootView.findViewById(id);
      if (itemServiceGridRed == null) {
        break missingId;
      }

      return new ItemServiceGridBinding((LinearLayout) rootView, itemServiceGridIcon,
          itemServiceGridIconCheck, itemServiceGridName, itemServiceGridRed);
    }
    // Reached only through a break, so id always holds the ID whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
