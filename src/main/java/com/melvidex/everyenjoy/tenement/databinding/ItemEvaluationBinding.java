/*
 * Binds an evaluation item, a LinearLayout root holding one CheckBox, to a typed field. The
 * inflate overloads expand the layout and delegate to bind, which throws and names the checkbox's
 * ID if it is absent.
 */
package com.melvidex.everyenjoy.tenement.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melvidex.everyenjoy.tenement.R;

public final class ItemEvaluationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox itemEvaluationCheck;

  private ItemEvaluationBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox itemEvaluationCheck) {
    this.rootView = rootView;
    this.itemEvaluationCheck = itemEvaluationCheck;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEvaluationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEvaluationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that bind receives the item root. The addView below attaches
    // it when asked and then needs a non-null parent.
    View root = inflater.inflate(R.layout.item_evaluation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEvaluationBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
      // The CheckBox is the only required child, so a break here always leaves id at
      // R.id.item_evaluation_check.
      id = R.id.item_evaluation_check;
      CheckBox itemEvaluationCheck = rootView.findViewById(id);
      if (itemEvaluationCheck == null) {
        break missingId;
      }

      // Casts the root to LinearLayout; a root of any other class throws ClassCastException.
      return new ItemEvaluationBinding((LinearLayout) rootView, itemEvaluationCheck);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
