/*
 * Gives typed access to a label and a second view of the item_standard_question layout under a
 * RelativeLayout root. Inflating or binding both end in bind, which finds the two views by id and
 * builds the binding only when both exist.
 */
package com.melvidex.everyenjoy.tenement.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melvidex.everyenjoy.tenement.R;

public final class ItemStandardQuestionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView itemStandardQuestionLabel;

  /**
   * Typed as plain View, so the lookup accepts whatever widget the layout uses for this id without
   * a cast failure.
   */
  @NonNull
  public final View itemStandardQuestionView;

  private ItemStandardQuestionBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView itemStandardQuestionLabel, @NonNull View itemStandardQuestionView) {
    this.rootView = rootView;
    this.itemStandardQuestionLabel = itemStandardQuestionLabel;
    this.itemStandardQuestionView = itemStandardQuestionView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStandardQuestionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStandardQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching is done by hand below so bind
    // receives the item root, not the parent.
    View root = inflater.inflate(R.layout.item_standard_question, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStandardQuestionBinding bind(@NonNull View rootView) {
    // Every view is required; the first missing id is reported.
    int id;
    // The label is looked up before the view, so if both are missing the label's id is reported.
    missingId: {
      id = R.id.item_standard_question_label;
      TextView itemStandardQuestionLabel = rootView.findViewById(id);
      if (itemStandardQuestionLabel == null) {
        break missingId;
      }

      id = R.id.item_standard_question_view;
      View itemStandardQuestionView = rootView.findViewById(id);
      if (itemStandardQuestionView == null) {
        break missingId;
      }

      // Fails with ClassCastException if the root is not a RelativeLayout, after both lookups have
      // succeeded.
      return new ItemStandardQuestionBinding((RelativeLayout) rootView, itemStandardQuestionLabel,
          itemStandardQuestionView);
    }
    // Turns the id left by the failing step into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
