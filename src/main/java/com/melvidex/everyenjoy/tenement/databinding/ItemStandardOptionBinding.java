/*
 * Gives typed access to the single AppCompatRadioButton of the item_standard_option layout under
 * its RelativeLayout root, built either by inflating the layout or by binding an existing view
 * tree.
 */
package com.melvidex.everyenjoy.tenement.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.viewbinding.ViewBinding;

import com.melvidex.everyenjoy.tenement.R;

public final class ItemStandardOptionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatRadioButton itemStandardOptionRadio;

  private ItemStandardOptionBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatRadioButton itemStandardOptionRadio) {
    this.rootView = rootView;
    this.itemStandardOptionRadio = itemStandardOptionRadio;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStandardOptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStandardOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; it is attached below only when asked, so bind always
    // receives the layout's own root.
    View root = inflater.inflate(R.layout.item_standard_option, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStandardOptionBinding bind(@NonNull View rootView) {
    // Every view is required; the first missing id is reported.
    int id;
    // id is set before the lookup so that after a break it still holds the radio button's id for
    // the error message.
    missingId: {
      id = R.id.item_standard_option_radio;
      // If a view with this id exists but is not an AppCompatRadioButton, the assignment throws
      // ClassCastException instead of reaching the missing-view path.
      AppCompatRadioButton itemStandardOptionRadio = rootView.findViewById(id);
      if (itemStandardOptionRadio == null) {
        break missingId;
      }

      return new ItemStandardOptionBinding((RelativeLayout) rootView, itemStandardOptionRadio);
    }
    // getResourceName turns the numeric id into its package:type/entry name so the exception names
    // the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
