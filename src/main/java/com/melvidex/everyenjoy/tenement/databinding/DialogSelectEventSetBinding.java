/*
 * Binds the dialog_select_event_set layout, a LinearLayout holding a list view and three text
 * views, to typed public fields. The inflate overloads create the tree from that layout and defer
 * to bind. bind resolves the four ids in order and stops with a NullPointerException naming the
 * first absent one; otherwise it builds the instance from the found views.
 */
package com.melvidex.everyenjoy.tenement.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melvidex.everyenjoy.tenement.R;

public final class DialogSelectEventSetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ListView lvEventSets;

  @NonNull
  public final TextView tvAddEventSet;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvConfirm;

  /**
   * Private, so instances come only from bind, after all four lookups have returned non-null
   * views.
   */
  private DialogSelectEventSetBinding(@NonNull LinearLayout rootView, @NonNull ListView lvEventSets,
      @NonNull TextView tvAddEventSet, @NonNull TextView tvCancel, @NonNull TextView tvConfirm) {
    this.rootView = rootView;
    this.lvEventSets = lvEventSets;
    this.tvAddEventSet = tvAddEventSet;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSelectEventSetBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated without parent layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSelectEventSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_select_event_set, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSelectEventSetBinding bind(@NonNull View rootView) {
    // On leaving the block early, id holds the first view id that was not found.
    int id;
    // Each step sets id before its lookup, so a break leaves the id of the failed view for the
    // message below. With all four found, the block returns and never falls through.
    missingId: {
      id = R.id.lvEventSets;
      ListView lvEventSets = rootView.findViewById(id);
      if (lvEventSets == null) {
        break missingId;
      }

      id = R.id.tvAddEventSet;
      TextView tvAddEventSet = rootView.findViewById(id);
      if (tvAddEventSet == null) {
        break missingId;
      }

      id = R.id.tvCancel;
      TextView tvCancel = rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tvConfirm;
      TextView tvConfirm = rootView.findViewById(id);
      if (tvConfirm == null) {
        break missingId;
      }

      return new DialogSelectEventSetBinding((LinearLayout) rootView, lvEventSets, tvAddEventSet,
          tvCancel, tvConfirm);
    }
    // getResourceName gives the textual name of the missing id for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
