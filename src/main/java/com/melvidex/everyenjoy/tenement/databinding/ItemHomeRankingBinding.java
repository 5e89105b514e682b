/*
 * Binds the item_home_ranking layout to seven typed fields under a RelativeLayout root: a rounded
 * avatar image, a count text, a label text inside its own LinearLayout, a scrolling name view, and
 * a sort text inside another LinearLayout. inflate creates the view tree and passes its root to
 * bind. bind resolves each ID once in declaration order and either returns a fully populated
 * binding or throws naming the first missing ID. Each field type must match the class the layout
 * declares for that ID, because the findViewById result is cast on assignment and a mismatch shows
 * up as a ClassCastException in bind.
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
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.melvidex.everyenjoy.tenement.R;
import com.melvidex.everyenjoy.tenement.widget.MarqueeTextView;
import com.makeramen.roundedimageview.RoundedImageView;

@SuppressWarnings("all")
public final class ItemHomeRankingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RoundedImageView itemHomeRankingAvatar;

  /**
   * Typed AppCompatTextView rather than plain TextView, so the layout's count view must be that
   * class or a subclass.
   */
  @NonNull
  public final AppCompatTextView itemHomeRankingCount;

  @NonNull
  public final TextView itemHomeRankingLabel;

  @NonNull
  public final LinearLayout itemHomeRankingLabelLayout;

  @NonNull
  public final MarqueeTextView itemHomeRankingName;

  @NonNull
  public final TextView itemHomeRankingSort;

  @NonNull
  public final LinearLayout itemHomeRankingSortLayout;

  /**
   * Private; instances come only from bind, after all seven lookups have succeeded.
   */
  private ItemHomeRankingBinding(@NonNull RelativeLayout rootView,
      @NonNull RoundedImageView itemHomeRankingAvatar,
      @NonNull AppCompatTextView itemHomeRankingCount, @NonNull TextView itemHomeRankingLabel,
      @NonNull LinearLayout itemHomeRankingLabelLayout, @NonNull MarqueeTextView itemHomeRankingName,
      @NonNull TextView itemHomeRankingSort, @NonNull LinearLayout itemHomeRankingSortLayout) {
    this.rootView = rootView;
    this.itemHomeRankingAvatar = itemHomeRankingAvatar;
    this.itemHomeRankingCount = itemHomeRankingCount;
    this.itemHomeRankingLabel = itemHomeRankingLabel;
    this.itemHomeRankingLabelLayout = itemHomeRankingLabelLayout;
    this.itemHomeRankingName = itemHomeRankingName;
    this.itemHomeRankingSort = itemHomeRankingSort;
    this.itemHomeRankingSortLayout = itemHomeRankingSortLayout;
  }

  @NonNull
  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeRankingBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload with no parent and no attach; the caller adds getRoot() to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeRankingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes the parent only for layout params and keeps attach false, then adds the root once
    // below if asked. Passing true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.item_home_ranking, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeRankingBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    missingId: {
      // Lookups run in the same order as the fields, and the first null ends the block with id
      // still holding that view's ID. For example, a layout missing only item_home_ranking_sort
      // leaves id equal to R.id.item_home_ranking_sort, and the sort_layout lookup never runs.
      id = R.id.item_home_ranking_avatar;
      RoundedImageView itemHomeRankingAvatar = rootView.findViewById(id);
      if (itemHomeRankingAvatar == null) {
        break missingId;
      }

      id = R.id.item_home_ranking_count;
      AppCompatTextView itemHomeRankingCount = rootView.findViewById(id);
      if (itemHomeRankingCount == null) {
        break missingId;
      }

      id = R.id.item_home_ranking_label;
      TextView itemHomeRankingLabel = rootView.findViewById(id);
      if (itemHomeRankingLabel == null) {
        break missingId;
      }

      id = R.id.item_home_ranking_label_layout;
      LinearLayout itemHomeRankingLabelLayout = rootView.findViewById(id);
      if (itemHomeRankingLabelLayout == null) {
        break missingId;
      }

      id = R.id.item_home_ranking_name;
      // Assigning to MarqueeTextView casts the result, so a view with this ID but a different
      // class throws ClassCastException instead of taking the missing-view path.
      MarqueeTextView itemHomeRankingName = rootView.findViewById(id);
      if (itemHomeRankingName == null) {
        break missingId;
      }

      id = R.id.item_home_ranking_sort;
      TextView itemHomeRankingSort = rootView.findViewById(id);
      if (itemHomeRankingSort == null) {
        break missingId;
      }

      id = R.id.item_home_ranking_sort_layout;
      LinearLayout itemHomeRankingSortLayout = rootView.findViewById(id);
      if (itemHomeRankingSortLayout == null) {
        break missingId;
      }

      // The root itself must be a RelativeLayout; it is never looked up by ID.
      return new ItemHomeRankingBinding((RelativeLayout) rootView, itemHomeRankingAvatar,
          itemHomeRankingCount, itemHomeRankingLabel, itemHomeRankingLabelLayout,
          itemHomeRankingName, itemHomeRankingSort, itemHomeRankingSortLayout);
    }
    // Resolves the ID to its resource name for the message; this is only reached after a break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
