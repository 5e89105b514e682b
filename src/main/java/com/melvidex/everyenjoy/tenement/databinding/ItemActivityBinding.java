/*
 * Wraps the item_activity layout: a RelativeLayout root with name, address, end and two label
 * TextViews, a RoundedImageView, an expire ImageView and a foreground LinearLayout. inflate builds
 * the tree from the layout and hands its root to bind. bind looks up eight children by id, reuses
 * the root itself as itemActivityParent, and constructs the binding only when every lookup
 * succeeded. Otherwise it throws with the first missing id's name.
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
import com.makeramen.roundedimageview.RoundedImageView;

public final class ItemActivityBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView itemActivityAddress;

  @NonNull
  public final TextView itemActivityEnd;

  @NonNull
  public final RoundedImageView itemActivityImage;

  @NonNull
  public final ImageView itemActivityImageExpire;

  @NonNull
  public final LinearLayout itemActivityImageForeground;

  @NonNull
  public final TextView itemActivityLabel;

  @NonNull
  public final TextView itemActivityLabelJoin;

  @NonNull
  public final TextView itemActivityName;

  /**
   * Always the same object as the root returned by getRoot, because bind assigns the root here
   * instead of looking up a child.
   */
  @NonNull
  public final RelativeLayout itemActivityParent;

  private ItemActivityBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView itemActivityAddress, @NonNull TextView itemActivityEnd,
      @NonNull RoundedImageView itemActivityImage, @NonNull ImageView itemActivityImageExpire,
      @NonNull LinearLayout itemActivityImageForeground, @NonNull TextView itemActivityLabel,
      @NonNull TextView itemActivityLabelJoin, @NonNull TextView itemActivityName,
      @NonNull RelativeLayout itemActivityParent) {
    this.rootView = rootView;
    this.itemActivityAddress = itemActivityAddress;
    this.itemActivityEnd = itemActivityEnd;
    this.itemActivityImage = itemActivityImage;
    this.itemActivityImageExpire = itemActivityImageExpire;
    this.itemActivityImageForeground = itemActivityImageForeground;
    this.itemActivityLabel = itemActivityLabel;
    this.itemActivityLabelJoin = itemActivityLabelJoin;
    this.itemActivityName = itemActivityName;
    this.itemActivityParent = itemActivityParent;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and no attachment leave the root detached with no layout parameters taken from
    // a container; the caller must add it somewhere itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even with a parent: the parent only resolves layout parameters, and
    // the return value is the layout root that bind expects, not the parent.
    View root = inflater.inflate(R.layout.item_activity, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemActivityBinding bind(@NonNull View rootView) {
    // A missing view jumps out of the block with its id, which is reported below.
    int id;
    missingId: {
      // The eight lookups run in this order, and the first null one ends the block, so only that
      // id appears in the exception even if later ones are missing too.
      id = R.id.item_activity_address;
      TextView itemActivityAddress = (TextView) rootView.findViewById(id);
      if (itemActivityAddress == null) {
        break missingId;
      }

      id = R.id.item_activity_end;
      TextView itemActivityEnd = (TextView) rootView.findViewById(id);
      if (itemActivityEnd == null) {
        break missingId;
      }

      // The cast requires the view with this id to be a RoundedImageView or a subclass; a plain
      // ImageView there throws ClassCastException.
      id = R.id.item_activity_image;
      RoundedImageView itemActivityImage = (RoundedImageView) rootView.findViewById(id);
      if (itemActivityImage == null) {
        break missingId;
      }

      id = R.id.item_activity_image_expire;
      ImageView itemActivityImageExpire = (ImageView) rootView.findViewById(id);
      if (itemActivityImageExpire == null) {
        break missingId;
      }

      id = R.id.item_activity_image_foreground;
      LinearLayout itemActivityImageForeground = (LinearLayout) rootView.findViewById(id);
      if (itemActivityImageForeground == null) {
        break missingId;
      }

      id = R.id.item_activity_label;
      TextView itemActivityLabel = (TextView) rootView.findViewById(id);
      if (itemActivityLabel == null) {
        break missingId;
      }

      id = R.id.item_activity_label_join;
      TextView itemActivityLabelJoin = (TextView) rootView.findViewById(id);
      if (itemActivityLabelJoin == null) {
        break missingId;
      }

      id = R.id.item_activity_name;
      TextView itemActivityName = (TextView) rootView.findViewById(id);
      if (itemActivityName == null) {
        break missingId;
      }

      // No lookup and no null check are needed: the root is non-null and is itself the parent
      // element, so the field points at the same RelativeLayout as rootView.
      RelativeLayout itemActivityParent = (RelativeLayout) rootView;

      // The root is cast twice, once for rootView and once for itemActivityParent.
      return new ItemActivityBinding((RelativeLayout) rootView, itemActivityAddress,
          itemActivityEnd, itemActivityImage, itemActivityImageExpire, itemActivityImageForeground,
          itemActivityLabel, itemActivityLabelJoin, itemActivityName, itemActivityParent);
    }
    // Only reached after a break, with id still holding the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
