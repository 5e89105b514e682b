/*
 * Holds typed references into the item_plot layout: a RelativeLayout root, an ImageView and two
 * TextViews. The inflate overloads create the view tree from R.layout.item_plot and pass it to
 * bind. bind can also be called on a view inflated elsewhere, and in both cases it resolves the
 * three children once and keeps them in final fields.
 */
package com.melvidex.everyenjoy.tenement.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melvidex.everyenjoy.tenement.R;

public final class ItemPlotBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView itemPlotArrow;

  @NonNull
  public final TextView itemPlotDefault;

  @NonNull
  public final TextView itemPlotName;

  private ItemPlotBinding(@NonNull RelativeLayout rootView, @NonNull ImageView itemPlotArrow,
      @NonNull TextView itemPlotDefault, @NonNull TextView itemPlotName) {
    this.rootView = rootView;
    this.itemPlotArrow = itemPlotArrow;
    this.itemPlotDefault = itemPlotDefault;
    this.itemPlotName = itemPlotName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPlotBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPlotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_plot, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPlotBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id to report it.
    int id;
    missingId: {
      // If item_plot_arrow is absent, id keeps this value and the exception names it; the later
      // lookups are skipped.
      id = R.id.item_plot_arrow;
      ImageView itemPlotArrow = rootView.findViewById(id);
      if (itemPlotArrow == null) {
        break missingId;
      }

      id = R.id.item_plot_default;
      TextView itemPlotDefault = rootView.findViewById(id);
      if (itemPlotDefault == null) {
        break missingId;
      }

      id = R.id.item_plot_name;
      TextView itemPlotName = rootView.findViewById(id);
      if (itemPlotName == null) {
        break missingId;
      }

      return new ItemPlotBinding((RelativeLayout) rootView, itemPlotArrow, itemPlotDefault,
          itemPlotName);
    }
    // getResourceName itself throws Resources.NotFoundException if id is unknown to the view's
    // resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
