/*
 * Binds the item_tutorial layout, a RelativeLayout holding an image, a label text and a time text.
 * inflate creates the views and passes the root to bind, which also accepts a view inflated
 * elsewhere. bind resolves the three children in a fixed order and either returns a binding
 * holding all of them or throws with the first missing id.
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

public final class ItemTutorialBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView itemTutorialImage;

  @NonNull
  public final TextView itemTutorialLabel;

  @NonNull
  public final TextView itemTutorialTime;

  /**
   * Private, so each instance comes from bind with all three children present.
   */
  private ItemTutorialBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView itemTutorialImage, @NonNull TextView itemTutorialLabel,
      @NonNull TextView itemTutorialTime) {
    this.rootView = rootView;
    this.itemTutorialImage = itemTutorialImage;
    this.itemTutorialLabel = itemTutorialLabel;
    this.itemTutorialTime = itemTutorialTime;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTutorialBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a container, leaving the root detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTutorialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the result is the layout root for bind. A given parent only
    // supplies layout params.
    View root = inflater.inflate(R.layout.item_tutorial, parent, false);
    // attachToParent true needs a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTutorialBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The order is image, label, time. For example, if the image is found and the label is absent,
    // the break leaves id at item_tutorial_label and the time view is not searched.
    missingId: {
      id = R.id.item_tutorial_image;
      ImageView itemTutorialImage = rootView.findViewById(id);
      if (itemTutorialImage == null) {
        break missingId;
      }

      id = R.id.item_tutorial_label;
      TextView itemTutorialLabel = rootView.findViewById(id);
      if (itemTutorialLabel == null) {
        break missingId;
      }

      id = R.id.item_tutorial_time;
      TextView itemTutorialTime = rootView.findViewById(id);
      if (itemTutorialTime == null) {
        break missingId;
      }

      // Requires the bound view to be a RelativeLayout. Otherwise the cast throws
      // ClassCastException.
      return new ItemTutorialBinding((RelativeLayout) rootView, itemTutorialImage, itemTutorialLabel,
          itemTutorialTime);
    }
    // The numeric id is converted to its resource name so the message shows which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
