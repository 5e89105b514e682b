/*
 * Holds typed references to the views of the item_score_record layout: a RelativeLayout root, a
 * container LinearLayout and three column TextViews. inflate builds the tree from the resource and
 * passes the root to bind. bind finds each child by ID beneath the root and returns a holder only
 * when all four exist. The fields are final and set once in the private constructor, so instances
 * come only from bind.
 */
package com.melvidex.everyenjoy.tenement.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melvidex.everyenjoy.tenement.R;

public final class ItemScoreRecordBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout containerItem;

  @NonNull
  public final TextView itemScoreRecordColumn1;

  @NonNull
  public final TextView itemScoreRecordColumn5;

  @NonNull
  public final TextView itemScoreRecordColumn6;

  private ItemScoreRecordBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout containerItem, @NonNull TextView itemScoreRecordColumn1,
      @NonNull TextView itemScoreRecordColumn5, @NonNull TextView itemScoreRecordColumn6) {
    this.rootView = rootView;
    this.containerItem = containerItem;
    this.itemScoreRecordColumn1 = itemScoreRecordColumn1;
    this.itemScoreRecordColumn5 = itemScoreRecordColumn5;
    this.itemScoreRecordColumn6 = itemScoreRecordColumn6;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemScoreRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemScoreRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the returned view the layout's own root rather than
    // the parent, which the cast in bind needs. Attaching is then done separately with addView.
    View root = inflater.inflate(R.layout.item_score_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemScoreRecordBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in field order. If container_item is found but item_score_record_column_5 is
    // absent, the break leaves id equal to R.id.item_score_record_column_5, and column 6 is never
    // looked up.
    missingId: {
      id = R.id.container_item;
      LinearLayout containerItem = rootView.findViewById(id);
      if (containerItem == null) {
        break missingId;
      }

      id = R.id.item_score_record_column_1;
      TextView itemScoreRecordColumn1 = rootView.findViewById(id);
      if (itemScoreRecordColumn1 == null) {
        break missingId;
      }

      id = R.id.item_score_record_column_5;
      TextView itemScoreRecordColumn5 = rootView.findViewById(id);
      if (itemScoreRecordColumn5 == null) {
        break missingId;
      }

      id = R.id.item_score_record_column_6;
      TextView itemScoreRecordColumn6 = rootView.findViewById(id);
      if (itemScoreRecordColumn6 == null) {
        break missingId;
      }

      return new ItemScoreRecordBinding((RelativeLayout) rootView, containerItem,
          itemScoreRecordColumn1, itemScoreRecordColumn5, itemScoreRecordColumn6);
    }
    // getResourceName turns the numeric ID into its resource name, so the exception names the view
    // instead of showing a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
