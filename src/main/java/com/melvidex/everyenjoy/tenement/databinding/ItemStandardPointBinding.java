/*
 * Gives typed access to seven views of the item_standard_point layout under a RelativeLayout root:
 * six text views and one LinearLayout. The inflate overloads create the layout and pass its root
 * to bind, and bind can also be called on a tree inflated elsewhere. bind resolves each view by id
 * in a fixed order and builds the binding only once all of them are found, so the public fields
 * are never null. The fields are final and keep pointing at the tree the binding was built from.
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

public final class ItemStandardPointBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView itemStandardPointContent;

  @NonNull
  public final TextView itemStandardPointCount;

  @NonNull
  public final TextView itemStandardPointCountScore;

  @NonNull
  public final TextView itemStandardPointCountScoreLabel;

  @NonNull
  public final LinearLayout itemStandardPointCountScoreLayout;

  @NonNull
  public final TextView itemStandardPointNum;

  @NonNull
  public final TextView itemStandardPointScore;

  /**
   * Private; bind is the only caller and passes views it has already checked for null.
   */
  private ItemStandardPointBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView itemStandardPointContent, @NonNull TextView itemStandardPointCount,
      @NonNull TextView itemStandardPointCountScore,
      @NonNull TextView itemStandardPointCountScoreLabel,
      @NonNull LinearLayout itemStandardPointCountScoreLayout,
      @NonNull TextView itemStandardPointNum, @NonNull TextView itemStandardPointScore) {
    this.rootView = rootView;
    this.itemStandardPointContent = itemStandardPointContent;
    this.itemStandardPointCount = itemStandardPointCount;
    this.itemStandardPointCountScore = itemStandardPointCountScore;
    this.itemStandardPointCountScoreLabel = itemStandardPointCountScoreLabel;
    this.itemStandardPointCountScoreLayout = itemStandardPointCountScoreLayout;
    this.itemStandardPointNum = itemStandardPointNum;
    this.itemStandardPointScore = itemStandardPointScore;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStandardPointBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStandardPointBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach false lets it create layout params for the root without
    // making the parent the returned view.
    View root = inflater.inflate(R.layout.item_standard_point, parent, false);
    // A true flag requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStandardPointBinding bind(@NonNull View rootView) {
    // Every view is required; the first missing id is reported.
    int id;
    // The lookups run in field order and each writes its id first. If both the score label and the
    // num view are missing, the label is checked earlier, so its id is the one left in id and
    // reported.
    missingId: {
      id = R.id.item_standard_point_content;
      TextView itemStandardPointContent = rootView.findViewById(id);
      if (itemStandardPointContent == null) {
        break missingId;
      }

      id = R.id.item_standard_point_count;
      TextView itemStandardPointCount = rootView.findViewById(id);
      if (itemStandardPointCount == null) {
        break missingId;
      }

      id = R.id.item_standard_point_count_score;
      TextView itemStandardPointCountScore = rootView.findViewById(id);
      if (itemStandardPointCountScore == null) {
        break missingId;
      }

      id = R.id.item_standard_point_count_score_label;
      TextView itemStandardPointCountScoreLabel = rootView.findViewById(id);
      if (itemStandardPointCountScoreLabel == null) {
        break missingId;
      }

      id = R.id.item_standard_point_count_score_layout;
      // This is the only non-TextView lookup here; a view with this id of another type makes the
      // assignment throw ClassCastException rather than the missing-view exception.
      LinearLayout itemStandardPointCountScoreLayout = rootView.findViewById(id);
      if (itemStandardPointCountScoreLayout == null) {
        break missingId;
      }

      id = R.id.item_standard_point_num;
      TextView itemStandardPointNum = rootView.findViewById(id);
      if (itemStandardPointNum == null) {
        break missingId;
      }

      id = R.id.item_standard_point_score;
      TextView itemStandardPointScore = rootView.findViewById(id);
      if (itemStandardPointScore == null) {
        break missingId;
      }

      // The root cast happens last, so a root that is not a RelativeLayout fails with
      // ClassCastException only after all seven lookups have passed.
      return new ItemStandardPointBinding((RelativeLayout) rootView, itemStandardPointContent,
          itemStandardPointCount, itemStandardPointCountScore, itemStandardPointCountScoreLabel,
          itemStandardPointCountScoreLayout, itemStandardPointNum, itemStandardPointScore);
    }
    // Reached only through a break, when id holds the id of the first view not found;
    // getResourceName gives its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
