/*
 * Inflates fragment_user_score and binds its RelativeLayout root with five children: two
 * ImageViews, a nested RelativeLayout, a CardView and an AppCompatTextView. The inflate overloads
 * build the tree and call bind, which checks the children in a fixed order and either constructs
 * the binding or throws naming the first missing id.
 */
package com.melvidex.everyenjoy.tenement.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.melvidex.everyenjoy.tenement.R;

public final class FragmentUserScoreBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView fragmentUserScoreCardBg;

  /**
   * A RelativeLayout inside the root, found by its own id rather than being the root itself.
   */
  @NonNull
  public final RelativeLayout fragmentUserScoreEnter;

  /**
   * If the view under this id is not a CardView, the implicit cast in bind throws
   * ClassCastException instead of the missing-view error.
   */
  @NonNull
  public final CardView fragmentUserScoreEnterLayout;

  @NonNull
  public final ImageView fragmentUserScoreIcon;

  @NonNull
  public final AppCompatTextView fragmentUserScoreValue;

  private FragmentUserScoreBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView fragmentUserScoreCardBg, @NonNull RelativeLayout fragmentUserScoreEnter,
      @NonNull CardView fragmentUserScoreEnterLayout, @NonNull ImageView fragmentUserScoreIcon,
      @NonNull AppCompatTextView fragmentUserScoreValue) {
    this.rootView = rootView;
    this.fragmentUserScoreCardBg = fragmentUserScoreCardBg;
    this.fragmentUserScoreEnter = fragmentUserScoreEnter;
    this.fragmentUserScoreEnterLayout = fragmentUserScoreEnterLayout;
    this.fragmentUserScoreIcon = fragmentUserScoreIcon;
    this.fragmentUserScoreValue = fragmentUserScoreValue;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUserScoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUserScoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only lends layout params here; attaching is done by the addView below, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_user_score, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUserScoreBinding bind(@NonNull View rootView) {
    // Look up each required view; the first missing one is reported by its resource name.
    int id;
    // With five required views, at most one missing id is ever reported: the first null in the
    // order card background, enter, enter layout, icon, value ends the block, so a layout missing
    // both icon and value reports the icon.
    missingId: {
      id = R.id.fragment_user_score_card_bg;
      ImageView fragmentUserScoreCardBg = rootView.findViewById(id);
      if (fragmentUserScoreCardBg == null) {
        break missingId;
      }

      id = R.id.fragment_user_score_enter;
      RelativeLayout fragmentUserScoreEnter = rootView.findViewById(id);
      if (fragmentUserScoreEnter == null) {
        break missingId;
      }

      id = R.id.fragment_user_score_enter_layout;
      CardView fragmentUserScoreEnterLayout = rootView.findViewById(id);
      if (fragmentUserScoreEnterLayout == null) {
        break missingId;
      }

      id = R.id.fragment_user_score_icon;
      ImageView fragmentUserScoreIcon = rootView.findViewById(id);
      if (fragmentUserScoreIcon == null) {
        break missingId;
      }

      id = R.id.fragment_user_score_value;
      AppCompatTextView fragmentUserScoreValue = rootView.findViewById(id);
      if (fragmentUserScoreValue == null) {
        break missingId;
      }

      // The root must itself be a RelativeLayout; all five children are non-null by this point.
      return new FragmentUserScoreBinding((RelativeLayout) rootView, fragmentUserScoreCardBg,
          fragmentUserScoreEnter, fragmentUserScoreEnterLayout, fragmentUserScoreIcon,
          fragmentUserScoreValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
