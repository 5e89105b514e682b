/*
 * Wraps the item_select_event_set layout, whose LinearLayout root holds an icon ImageView, a
 * RadioButton and a name TextView. Callers get an instance through inflate, which builds the view
 * tree and forwards its root to bind, or through bind alone for an existing view. bind resolves
 * the three children by ID and throws at the first one that is absent.
 */
package com.melvidex.everyenjoy.tenement.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melvidex.everyenjoy.tenement.R;

public final class ItemSelectEventSetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivEventSetIcon;

  @NonNull
  public final RadioButton rbEventSet;

  @NonNull
  public final TextView tvEventSetName;

  /**
   * Private, so bind is the only path that creates a holder, and it supplies only views it has
   * checked for null.
   */
  private ItemSelectEventSetBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivEventSetIcon, @NonNull RadioButton rbEventSet,
      @NonNull TextView tvEventSetName) {
    this.rootView = rootView;
    this.ivEventSetIcon = ivEventSetIcon;
    this.rbEventSet = rbEventSet;
    this.tvEventSetName = tvEventSetName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSelectEventSetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSelectEventSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while not attaching lets the inflater give the root the parent's layout
    // parameters without adding it. addView below attaches it only on request.
    View root = inflater.inflate(R.layout.item_select_event_set, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSelectEventSetBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // If ivEventSetIcon and rbEventSet resolve but tvEventSetName does not, id is left at
    // R.id.tvEventSetName and the message below names it.
    missingId: {
      id = R.id.ivEventSetIcon;
      ImageView ivEventSetIcon = rootView.findViewById(id);
      if (ivEventSetIcon == null) {
        break missingId;
      }

      id = R.id.rbEventSet;
      RadioButton rbEventSet = rootView.findViewById(id);
      if (rbEventSet == null) {
        break missingId;
      }

      id = R.id.tvEventSetName;
      TextView tvEventSetName = rootView.findViewById(id);
      if (tvEventSetName == null) {
        break missingId;
      }

      return new ItemSelectEventSetBinding((LinearLayout) rootView, ivEventSetIcon, rbEventSet,
          tvEventSetName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
