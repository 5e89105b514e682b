/*
 * Wraps the item_credit_points_file layout, whose root view is itself an AppCompatTextView, so the
 * root and tvFileName are one object. Both inflate overloads end in bind, which performs no id
 * lookup and only checks and casts the given view.
 */
package com.melvidex.everyenjoy.tenement.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.melvidex.everyenjoy.tenement.R;

public final class ItemCreditPointsFileBinding implements ViewBinding {
  /**
   * Same object as tvFileName, because bind stores the single root view in both fields.
   */
  @NonNull
  private final AppCompatTextView rootView;

  @NonNull
  public final AppCompatTextView tvFileName;

  private ItemCreditPointsFileBinding(@NonNull AppCompatTextView rootView,
      @NonNull AppCompatTextView tvFileName) {
    this.rootView = rootView;
    this.tvFileName = tvFileName;
  }

  @Override
  @NonNull
  public AppCompatTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCreditPointsFileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCreditPointsFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached, so the call returns the text view itself; the parent only supplies its
    // layout params.
    View root = inflater.inflate(R.layout.item_credit_points_file, parent, false);
    // Needs a non-null parent when true, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCreditPointsFileBinding bind(@NonNull View rootView) {
    // Rejects a null view with a NullPointerException naming the parameter, instead of letting the
    // cast below pass null through.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The layout has no children to search, so the root is cast directly; a root of another type
    // fails with ClassCastException.
    AppCompatTextView tvFileName = (AppCompatTextView) rootView;

    return new ItemCreditPointsFileBinding((AppCompatTextView) rootView, tvFileName);
  }
}
