/*
 * Binds the item_venue layout: a RelativeLayout root with an arrow image and two TextViews for
 * state and text. Both inflate overloads end in bind. bind finds the children in the order arrow,
 * state, text and returns a binding holding them, or throws naming the first one it could not
 * find.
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

public final class ItemVenueBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView itemVenueArrow;

  @NonNull
  public final TextView itemVenueState;

  @NonNull
  public final TextView itemVenueText;

  /**
   * Private, so only bind constructs bindings, after all three lookups succeed.
   */
  private ItemVenueBinding(@NonNull RelativeLayout rootView, @NonNull ImageView itemVenueArrow,
      @NonNull TextView itemVenueState, @NonNull TextView itemVenueText) {
    this.rootView = rootView;
    this.itemVenueArrow = itemVenueArrow;
    this.itemVenueState = itemVenueState;
    this.itemVenueText = itemVenueText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVenueBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no container and therefore no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVenueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the layout root itself. A supplied parent
    // contributes only layout params.
    View root = inflater.inflate(R.layout.item_venue, parent, false);
    // A true attachToParent with a null parent would fail in addView, so a container is required
    // in that case.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVenueBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // If arrow and state are found but text is absent, id is item_venue_text when the break runs,
    // and that name appears in the exception.
    missingId: {
      id = R.id.item_venue_arrow;
      ImageView itemVenueArrow = rootView.findViewById(id);
      if (itemVenueArrow == null) {
        break missingId;
      }

      id = R.id.item_venue_state;
      TextView itemVenueState = rootView.findViewById(id);
      if (itemVenueState == null) {
        break missingId;
      }

      id = R.id.item_venue_text;
      TextView itemVenueText = rootView.findViewById(id);
      if (itemVenueText == null) {
        break missingId;
      }

      // Casts the bound view to RelativeLayout. Any other root type throws ClassCastException
      // here.
      return new ItemVenueBinding((RelativeLayout) rootView, itemVenueArrow, itemVenueState,
          itemVenueText);
    }
    // Turns the id into its resource name so the message identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
