/*
 * Holds typed references into the item_net_call_elevator layout: a RelativeLayout root, a CardView
 * and two TextViews. Both inflate overloads end in bind, which checks each child id in turn and
 * fails on the first one absent, so a returned binding has every public field non-null.
 */
package com.melvidex.everyenjoy.tenement.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.melvidex.everyenjoy.tenement.R;

public final class ItemNetCallElevatorBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CardView cardContainer;

  /**
   * Points at the same object as rootView, since bind fills it by casting the root rather than by
   * an id lookup.
   */
  @NonNull
  public final RelativeLayout rlRoot;

  @NonNull
  public final TextView tvMac;

  @NonNull
  public final TextView tvName;

  private ItemNetCallElevatorBinding(@NonNull RelativeLayout rootView,
      @NonNull CardView cardContainer, @NonNull RelativeLayout rlRoot, @NonNull TextView tvMac,
      @NonNull TextView tvName) {
    this.rootView = rootView;
    this.cardContainer = cardContainer;
    this.rlRoot = rlRoot;
    this.tvMac = tvMac;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNetCallElevatorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNetCallElevatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_net_call_elevator, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNetCallElevatorBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id to report it.
    int id;
    missingId: {
      id = R.id.card_container;
      CardView cardContainer = rootView.findViewById(id);
      if (cardContainer == null) {
        break missingId;
      }

      // There is no findViewById here: the root itself is the RelativeLayout, so this step cannot
      // fail and needs no id check.
      RelativeLayout rlRoot = (RelativeLayout) rootView;

      // Checks run in field order, so if tv_mac and tv_name were both absent the exception would
      // name tv_mac, the first one reached.
      id = R.id.tv_mac;
      TextView tvMac = rootView.findViewById(id);
      if (tvMac == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      return new ItemNetCallElevatorBinding((RelativeLayout) rootView, cardContainer, rlRoot, tvMac,
          tvName);
    }
    // getResourceName turns the int id into its package:type/entry form, so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
