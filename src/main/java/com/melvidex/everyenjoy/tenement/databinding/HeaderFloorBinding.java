/*
 * Wraps the header_floor layout, tying its LinearLayout root to four ImageViews and two TextViews
 * found by id. Inflate builds the views and forwards the root to bind. Bind checks each child in
 * turn and throws a NullPointerException naming the first missing one; otherwise it passes all six
 * to the private constructor. The finished binding exposes the children as final fields and the
 * root through getRoot.
 */
package com.melvidex.everyenjoy.tenement.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melvidex.everyenjoy.tenement.R;

public final class HeaderFloorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView headerFloorClose;

  @NonNull
  public final ImageView headerFloorCloseBg;

  @NonNull
  public final TextView headerFloorLabel;

  @NonNull
  public final TextView headerFloorName;

  @NonNull
  public final ImageView headerFloorOpen;

  @NonNull
  public final ImageView headerFloorOpenBg;

  /**
   * Only bind calls this. Four parameters share the ImageView type and two share TextView, so the
   * compiler cannot catch a swapped argument; which field each view lands in depends purely on
   * position.
   */
  private HeaderFloorBinding(@NonNull LinearLayout rootView, @NonNull ImageView headerFloorClose,
      @NonNull ImageView headerFloorCloseBg, @NonNull TextView headerFloorLabel,
      @NonNull TextView headerFloorName, @NonNull ImageView headerFloorOpen,
      @NonNull ImageView headerFloorOpenBg) {
    this.rootView = rootView;
    this.headerFloorClose = headerFloorClose;
    this.headerFloorCloseBg = headerFloorCloseBg;
    this.headerFloorLabel = headerFloorLabel;
    this.headerFloorName = headerFloorName;
    this.headerFloorOpen = headerFloorOpen;
    this.headerFloorOpenBg = headerFloorOpenBg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderFloorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderFloorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach false, inflate returns the inflated root rather than the parent, which is what
    // bind needs. If attachToParent is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.header_floor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderFloorBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the exception.
    int id;
    // Lookups run in the order close, close_bg, label, name, open, open_bg. If both open and
    // open_bg were missing, the break happens at open and the message names header_floor_open;
    // open_bg is never checked.
    missingId: {
      id = R.id.header_floor_close;
      ImageView headerFloorClose = rootView.findViewById(id);
      if (headerFloorClose == null) {
        break missingId;
      }

      id = R.id.header_floor_close_bg;
      ImageView headerFloorCloseBg = rootView.findViewById(id);
      if (headerFloorCloseBg == null) {
        break missingId;
      }

      id = R.id.header_floor_label;
      TextView headerFloorLabel = rootView.findViewById(id);
      if (headerFloorLabel == null) {
        break missingId;
      }

      id = R.id.header_floor_name;
      TextView headerFloorName = rootView.findViewById(id);
      if (headerFloorName == null) {
        break missingId;
      }

      id = R.id.header_floor_open;
      ImageView headerFloorOpen = rootView.findViewById(id);
      if (headerFloorOpen == null) {
        break missingId;
      }

      id = R.id.header_floor_open_bg;
      ImageView headerFloorOpenBg = rootView.findViewById(id);
      if (headerFloorOpenBg == null) {
        break missingId;
      }

      // Reached only after all six views were found; the cast requires a LinearLayout root.
      return new HeaderFloorBinding((LinearLayout) rootView, headerFloorClose, headerFloorCloseBg,
          headerFloorLabel, headerFloorName, headerFloorOpen, headerFloorOpenBg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
