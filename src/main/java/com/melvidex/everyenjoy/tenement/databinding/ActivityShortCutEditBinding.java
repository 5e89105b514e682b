/*
 * Wraps the activity_short_cut_edit layout, exposing a RecyclerView and a TextView under its
 * LinearLayout root. Both inflate overloads end in bind. bind finds the list and then the submit
 * view by id, and either builds the holder or throws naming the first id that is absent. The field
 * names carry a pop_ prefix because they follow the ids pop_short_cut_edit_list and
 * pop_short_cut_edit_submit, not the layout name.
 */
package com.melvidex.everyenjoy.tenement.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.melvidex.everyenjoy.tenement.R;

public final class ActivityShortCutEditBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView popShortCutEditList;

  @NonNull
  public final TextView popShortCutEditSubmit;

  private ActivityShortCutEditBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView popShortCutEditList, @NonNull TextView popShortCutEditSubmit) {
    this.rootView = rootView;
    this.popShortCutEditList = popShortCutEditList;
    this.popShortCutEditSubmit = popShortCutEditSubmit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityShortCutEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShortCutEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that bind receives the layout root rather than the parent.
    View root = inflater.inflate(R.layout.activity_short_cut_edit, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityShortCutEditBinding bind(@NonNull View rootView) {
    // Look up each required view in turn; leave the block with its id as soon as one is missing.
    int id;
    // The list is checked before the submit view, so a layout lacking both reports only
    // pop_short_cut_edit_list.
    missingId: {
      id = R.id.pop_short_cut_edit_list;
      RecyclerView popShortCutEditList = rootView.findViewById(id);
      if (popShortCutEditList == null) {
        break missingId;
      }

      id = R.id.pop_short_cut_edit_submit;
      TextView popShortCutEditSubmit = rootView.findViewById(id);
      if (popShortCutEditSubmit == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a LinearLayout.
      return new ActivityShortCutEditBinding((LinearLayout) rootView, popShortCutEditList,
          popShortCutEditSubmit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
