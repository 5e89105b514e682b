/*
 * Gives typed access to the call image and name text of the item_team_person layout under a
 * RelativeLayout root. The inflate overloads create the layout and delegate to bind, which finds
 * both views by id and builds the binding only if both are present.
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

public final class ItemTeamPersonBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView itemTeamPersonCall;

  @NonNull
  public final TextView itemTeamPersonName;

  /**
   * Private; only bind calls it, after checking that both views exist.
   */
  private ItemTeamPersonBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView itemTeamPersonCall, @NonNull TextView itemTeamPersonName) {
    this.rootView = rootView;
    this.itemTeamPersonCall = itemTeamPersonCall;
    this.itemTeamPersonName = itemTeamPersonName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTeamPersonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTeamPersonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching happens below when requested, so bind
    // always gets the layout's own root.
    View root = inflater.inflate(R.layout.item_team_person, parent, false);
    if (attachToParent) {
      // A true attachToParent requires a non-null parent, because addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTeamPersonBinding bind(@NonNull View rootView) {
    // Every view is required; the first missing id is reported.
    int id;
    // The call icon is checked before the name, so if both are missing the message names the call
    // icon's id.
    missingId: {
      id = R.id.item_team_person_call;
      // If the view with this id is not an ImageView, the assignment throws ClassCastException
      // instead of taking the missing-view path.
      ImageView itemTeamPersonCall = rootView.findViewById(id);
      if (itemTeamPersonCall == null) {
        break missingId;
      }

      id = R.id.item_team_person_name;
      TextView itemTeamPersonName = rootView.findViewById(id);
      if (itemTeamPersonName == null) {
        break missingId;
      }

      // The root cast comes after both lookups, so a root that is not a RelativeLayout only fails
      // once both views have been found.
      return new ItemTeamPersonBinding((RelativeLayout) rootView, itemTeamPersonCall,
          itemTeamPersonName);
    }
    // Reached only by a break, so id names the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
