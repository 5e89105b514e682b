/*
 * Binds the view_net_door layout: a RelativeLayout root holding an arrow image, a label and a tip
 * text, a plain View kept as viewNetDoorFg, and an inner RelativeLayout. inflate creates the view
 * tree and passes its root to bind. bind looks up the five ids in order and returns a holder with
 * every field set, or throws with the resource name of the first absent id.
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

public final class ViewNetDoorBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView viewNetDoorArrow;

  /**
   * Typed as a plain View, so any view class found under this id is accepted and its lookup cannot
   * fail on type.
   */
  @NonNull
  public final View viewNetDoorFg;

  @NonNull
  public final TextView viewNetDoorLabel;

  /**
   * An inner RelativeLayout separate from the private root; getRoot returns the outer one, not
   * this one.
   */
  @NonNull
  public final RelativeLayout viewNetDoorLayout;

  @NonNull
  public final TextView viewNetDoorTip;

  private ViewNetDoorBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView viewNetDoorArrow, @NonNull View viewNetDoorFg,
      @NonNull TextView viewNetDoorLabel, @NonNull RelativeLayout viewNetDoorLayout,
      @NonNull TextView viewNetDoorTip) {
    this.rootView = rootView;
    this.viewNetDoorArrow = viewNetDoorArrow;
    this.viewNetDoorFg = viewNetDoorFg;
    this.viewNetDoorLabel = viewNetDoorLabel;
    this.viewNetDoorLayout = viewNetDoorLayout;
    this.viewNetDoorTip = viewNetDoorTip;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewNetDoorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewNetDoorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching waits for the check below, which
    // needs parent non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.view_net_door, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewNetDoorBinding bind(@NonNull View rootView) {
    // id holds the first required view that is missing, for the error below.
    int id;
    // If the arrow exists but view_net_door_fg does not, the block breaks at the second check, the
    // message names view_net_door_fg, and the last three ids are never looked up.
    missingId: {
      id = R.id.view_net_door_arrow;
      ImageView viewNetDoorArrow = rootView.findViewById(id);
      if (viewNetDoorArrow == null) {
        break missingId;
      }

      id = R.id.view_net_door_fg;
      View viewNetDoorFg = rootView.findViewById(id);
      if (viewNetDoorFg == null) {
        break missingId;
      }

      id = R.id.view_net_door_label;
      TextView viewNetDoorLabel = rootView.findViewById(id);
      if (viewNetDoorLabel == null) {
        break missingId;
      }

      id = R.id.view_net_door_layout;
      RelativeLayout viewNetDoorLayout = rootView.findViewById(id);
      if (viewNetDoorLayout == null) {
        break missingId;
      }

      id = R.id.view_net_door_tip;
      TextView viewNetDoorTip = rootView.findViewById(id);
      if (viewNetDoorTip == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a RelativeLayout; any other root type throws
      // ClassCastException.
      return new ViewNetDoorBinding((RelativeLayout) rootView, viewNetDoorArrow, viewNetDoorFg,
          viewNetDoorLabel, viewNetDoorLayout, viewNetDoorTip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
