/*
 * Binds the item_im_garden layout, a RelativeLayout root with one label text view, to a final
 * field. inflate creates the layout and passes the root to bind. bind looks up the single label
 * and throws a NullPointerException naming its ID when it is absent.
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
public final class ItemImGardenBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView itemImGardenLabel;

  private ItemImGardenBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView itemImGardenLabel) {
    this.rootView = rootView;
    this.itemImGardenLabel = itemImGardenLabel;
  }

  @NonNull
  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemImGardenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemImGardenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. The root is added to it below when attachToParent is
    // true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_im_garden, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemImGardenBinding bind(@NonNull View rootView) {
    // With only one required view there is no labelled block; the ID is used directly for both the
    // lookup and the error message.
    TextView itemImGardenLabel = rootView.findViewById(R.id.item_im_garden_label);
    if (itemImGardenLabel == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(
          rootView.getResources().getResourceName(R.id.item_im_garden_label)));
    }
    return new ItemImGardenBinding((RelativeLayout) rootView, itemImGardenLabel);
  }
}
