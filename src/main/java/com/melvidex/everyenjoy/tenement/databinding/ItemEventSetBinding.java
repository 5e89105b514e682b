/*
 * Holds the views of the item_event_set layout: a LinearLayout root plus an ImageButton, a
 * SlideDeleteView, a TextView and a plain View, each found by id. Instances come only through
 * bind, either called directly on an existing view tree or reached through inflate, which inflates
 * the layout and then passes the new root to bind. bind looks up the ids in a fixed order and
 * either returns a binding with every field set or throws, naming the first id it could not find.
 */
package com.melvidex.everyenjoy.tenement.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melvidex.everyenjoy.tenement.R;
import com.jeek.calendar.widget.SlideDeleteView;

public final class ItemEventSetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton ibEventSetDelete;

  @NonNull
  public final SlideDeleteView sdvEventSet;

  @NonNull
  public final TextView tvEventSetName;

  @NonNull
  public final View vEventSetColor;

  private ItemEventSetBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton ibEventSetDelete, @NonNull SlideDeleteView sdvEventSet,
      @NonNull TextView tvEventSetName, @NonNull View vEventSetColor) {
    this.rootView = rootView;
    this.ibEventSetDelete = ibEventSetDelete;
    this.sdvEventSet = sdvEventSet;
    this.tvEventSetName = tvEventSetName;
    this.vEventSetColor = vEventSetColor;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEventSetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is always inflated with attachToParent false, so parent only supplies layout
   * parameters and the root is added afterward through addView. When attachToParent is true,
   * parent must be non-null, because addView is then called on it.
   */
  @NonNull
  public static ItemEventSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_event_set, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEventSetBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // A failed lookup breaks out of this block with id still holding the value it was just set to,
    // so the throw below reports that view and the lookups after it never run.
    missingId: {
      id = R.id.ibEventSetDelete;
      ImageButton ibEventSetDelete = rootView.findViewById(id);
      if (ibEventSetDelete == null) {
        break missingId;
      }

      id = R.id.sdvEventSet;
      SlideDeleteView sdvEventSet = rootView.findViewById(id);
      if (sdvEventSet == null) {
        break missingId;
      }

      id = R.id.tvEventSetName;
      TextView tvEventSetName = rootView.findViewById(id);
      if (tvEventSetName == null) {
        break missingId;
      }

      id = R.id.vEventSetColor;
      View vEventSetColor = rootView.findViewById(id);
      if (vEventSetColor == null) {
        break missingId;
      }

      // This cast throws ClassCastException if rootView is not a LinearLayout, even after all four
      // children were found.
      return new ItemEventSetBinding((LinearLayout) rootView, ibEventSetDelete, sdvEventSet,
          tvEventSetName, vEventSetColor);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
