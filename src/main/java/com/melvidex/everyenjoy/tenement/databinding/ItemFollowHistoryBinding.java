/*
 * Binds the item_follow_history layout, a LinearLayout root, to four TextViews and a MsgGridView
 * held in public final fields. Callers get an instance from inflate, which inflates the layout and
 * forwards the root to bind, or by calling bind on an existing tree. bind resolves the five ids in
 * a fixed order and builds the binding only when all are found; otherwise it throws a
 * NullPointerException naming the first absent id.
 */
package com.melvidex.everyenjoy.tenement.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melvidex.everyenjoy.tenement.R;
import com.melvidex.everyenjoy.tenement.widget.MsgGridView;

public final class ItemFollowHistoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView itemFollowHistoryContent;

  @NonNull
  public final TextView itemFollowHistoryDate;

  @NonNull
  public final TextView itemFollowHistoryName;

  /**
   * Declared as MsgGridView, so the assignment in bind throws ClassCastException if the view with
   * this id is of another class.
   */
  @NonNull
  public final MsgGridView itemFollowHistoryPhotoGrid;

  @NonNull
  public final TextView itemFollowHistoryTel;

  private ItemFollowHistoryBinding(@NonNull LinearLayout rootView,
      @NonNull TextView itemFollowHistoryContent, @NonNull TextView itemFollowHistoryDate,
      @NonNull TextView itemFollowHistoryName, @NonNull MsgGridView itemFollowHistoryPhotoGrid,
      @NonNull TextView itemFollowHistoryTel) {
    this.rootView = rootView;
    this.itemFollowHistoryContent = itemFollowHistoryContent;
    this.itemFollowHistoryDate = itemFollowHistoryDate;
    this.itemFollowHistoryName = itemFollowHistoryName;
    this.itemFollowHistoryPhotoGrid = itemFollowHistoryPhotoGrid;
    this.itemFollowHistoryTel = itemFollowHistoryTel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFollowHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The root is never attached during inflation; when attachToParent is true it is added through
   * addView instead, which requires parent to be non-null.
   */
  @NonNull
  public static ItemFollowHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_follow_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFollowHistoryBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Lookups follow the order content, date, name, photo grid, tel; if the photo grid is missing,
    // id is left at R.id.item_follow_history_photo_grid and the tel lookup is skipped.
    missingId: {
      id = R.id.item_follow_history_content;
      TextView itemFollowHistoryContent = rootView.findViewById(id);
      if (itemFollowHistoryContent == null) {
        break missingId;
      }

      id = R.id.item_follow_history_date;
      TextView itemFollowHistoryDate = rootView.findViewById(id);
      if (itemFollowHistoryDate == null) {
        break missingId;
      }

      id = R.id.item_follow_history_name;
      TextView itemFollowHistoryName = rootView.findViewById(id);
      if (itemFollowHistoryName == null) {
        break missingId;
      }

      id = R.id.item_follow_history_photo_grid;
      MsgGridView itemFollowHistoryPhotoGrid = rootView.findViewById(id);
      if (itemFollowHistoryPhotoGrid == null) {
        break missingId;
      }

      id = R.id.item_follow_history_tel;
      TextView itemFollowHistoryTel = rootView.findViewById(id);
      if (itemFollowHistoryTel == null) {
        break missingId;
      }

      // The LinearLayout cast matches getRoot's return type and throws ClassCastException for any
      // other root.
      return new ItemFollowHistoryBinding((LinearLayout) rootView, itemFollowHistoryContent,
          itemFollowHistoryDate, itemFollowHistoryName, itemFollowHistoryPhotoGrid,
          itemFollowHistoryTel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
