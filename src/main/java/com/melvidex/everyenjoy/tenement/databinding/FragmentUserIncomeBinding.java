/*
 * Inflates fragment_user_income and binds its RelativeLayout root plus two AppCompatTextViews and
 * two ImageViews. The inflate overloads build the view tree and call bind, which checks the four
 * children one by one and either builds the binding through the private constructor or throws on
 * the first missing one. Callers then read the public final fields directly, and none of them is
 * reassigned after construction.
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
import androidx.viewbinding.ViewBinding;

import com.melvidex.everyenjoy.tenement.R;

public final class FragmentUserIncomeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatTextView fragmentUserIncomeCash;

  @NonNull
  public final ImageView fragmentUserIncomeIcon;

  @NonNull
  public final AppCompatTextView fragmentUserIncomeTitle;

  /**
   * Looked up by header_new_home_card_bg, an id the user mood binding also uses; findViewById here
   * searches only this layout's tree.
   */
  @NonNull
  public final ImageView headerNewHomeCardBg;

  private FragmentUserIncomeBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatTextView fragmentUserIncomeCash,
      @NonNull ImageView fragmentUserIncomeIcon,
      @NonNull AppCompatTextView fragmentUserIncomeTitle,
      @NonNull ImageView headerNewHomeCardBg) {
    this.rootView = rootView;
    this.fragmentUserIncomeCash = fragmentUserIncomeCash;
    this.fragmentUserIncomeIcon = fragmentUserIncomeIcon;
    this.fragmentUserIncomeTitle = fragmentUserIncomeTitle;
    this.headerNewHomeCardBg = headerNewHomeCardBg;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUserIncomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUserIncomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_user_income, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUserIncomeBinding bind(@NonNull View rootView) {
    // Look up each required view; the first missing one is reported by its resource name.
    int id;
    // Lookups run cash, icon, title, then background; if both the icon and the title were absent,
    // only the icon's id appears in the message, because the first null breaks out straight away.
    missingId: {
      id = R.id.fragment_user_income_cash;
      AppCompatTextView fragmentUserIncomeCash = rootView.findViewById(id);
      if (fragmentUserIncomeCash == null) {
        break missingId;
      }

      id = R.id.fragment_user_income_icon;
      ImageView fragmentUserIncomeIcon = rootView.findViewById(id);
      if (fragmentUserIncomeIcon == null) {
        break missingId;
      }

      id = R.id.fragment_user_income_title;
      AppCompatTextView fragmentUserIncomeTitle = rootView.findViewById(id);
      if (fragmentUserIncomeTitle == null) {
        break missingId;
      }

      id = R.id.header_new_home_card_bg;
      ImageView headerNewHomeCardBg = rootView.findViewById(id);
      if (headerNewHomeCardBg == null) {
        break missingId;
      }

      // The cast requires a RelativeLayout root; this line runs only when all four lookups
      // returned non-null.
      return new FragmentUserIncomeBinding((RelativeLayout) rootView, fragmentUserIncomeCash,
          fragmentUserIncomeIcon, fragmentUserIncomeTitle, headerNewHomeCardBg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
