/*
 * Holds the item_standard_choose layout's RelativeLayout root and its single label TextView.
 * inflate creates the views and calls bind. bind finds the label by ID and throws with that ID's
 * resource name if it is absent.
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

public final class ItemStandardChooseBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView itemStandardChooseLabel;

  private ItemStandardChooseBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView itemStandardChooseLabel) {
    this.rootView = rootView;
    this.itemStandardChooseLabel = itemStandardChooseLabel;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStandardChooseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStandardChooseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent only supplies layout parameters during inflation. The root joins the parent
    // through addView, and only when attachToParent is true.
    View root = inflater.inflate(R.layout.item_standard_choose, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStandardChooseBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // With one required child, the block breaks only when item_standard_choose_label is missing,
    // so that is the only ID this message can name.
    missingId: {
      id = R.id.item_standard_choose_label;
      TextView itemStandardChooseLabel = rootView.findViewById(id);
      if (itemStandardChooseLabel == null) {
        break missingId;
      }

      return new ItemStandardChooseBinding((RelativeLayout) rootView, itemStandardChooseLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
