/*
 * Binds the pop_enlarge layout: a LinearLayout root holding a text label and a BounceScrollView.
 * inflate produces the tree and passes it to bind, which finds both children by id and throws for
 * the first one absent. Callers that get an instance can therefore use both fields without null
 * checks.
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
import com.melvidex.everyenjoy.tenement.widget.BounceScrollView;

public final class PopEnlargeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView popEnlargeLabel;

  @NonNull
  public final BounceScrollView popEnlargeLayout;

  private PopEnlargeBinding(@NonNull LinearLayout rootView, @NonNull TextView popEnlargeLabel,
      @NonNull BounceScrollView popEnlargeLayout) {
    this.rootView = rootView;
    this.popEnlargeLabel = popEnlargeLabel;
    this.popEnlargeLayout = popEnlargeLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopEnlargeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopEnlargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only lends layout params here. With attachToParent true, the root is added below, so
    // parent must then be non-null.
    View root = inflater.inflate(R.layout.pop_enlarge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopEnlargeBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one is reported by its resource name.
    int id;
    // Lookup order is label, then scroll view. If both are missing, the message names
    // pop_enlarge_label, because the first break wins.
    missingId: {
      id = R.id.pop_enlarge_label;
      TextView popEnlargeLabel = rootView.findViewById(id);
      if (popEnlargeLabel == null) {
        break missingId;
      }

      id = R.id.pop_enlarge_layout;
      BounceScrollView popEnlargeLayout = rootView.findViewById(id);
      if (popEnlargeLayout == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails this cast with ClassCastException instead of the
      // missing-view message.
      return new PopEnlargeBinding((LinearLayout) rootView, popEnlargeLabel, popEnlargeLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
