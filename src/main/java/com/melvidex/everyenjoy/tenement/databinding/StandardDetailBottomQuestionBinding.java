/*
 * Wraps the standard_detail_bottom_question layout, a LinearLayout root with no child fields, so
 * the binding exposes only getRoot. inflate creates the view and passes it to bind. bind does no
 * id lookups and fails only on a null or non-LinearLayout root.
 */
package com.melvidex.everyenjoy.tenement.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melvidex.everyenjoy.tenement.R;

public final class StandardDetailBottomQuestionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private StandardDetailBottomQuestionBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StandardDetailBottomQuestionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StandardDetailBottomQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, parent must be non-null, because addView is called on it.
    View root = inflater.inflate(R.layout.standard_detail_bottom_question, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StandardDetailBottomQuestionBinding bind(@NonNull View rootView) {
    // No children are looked up, so the root is the only thing checked. A null argument gives the
    // message "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new StandardDetailBottomQuestionBinding((LinearLayout) rootView);
  }
}
