/*
 * Binds the layout_repair_search layout: a RelativeLayout root with a text view held as a button
 * and an edit text, both found by id. The static inflate methods create the tree, optionally add
 * it to a parent, and pass it to bind, which fills the two public fields once. The fields are
 * final, so a binding always refers to the same views.
 */
package com.melvidex.everyenjoy.tenement.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melvidex.everyenjoy.tenement.R;

public final class LayoutRepairSearchBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView layoutRepairSearchButton;

  @NonNull
  public final EditText layoutRepairSearchEdit;

  private LayoutRepairSearchBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView layoutRepairSearchButton, @NonNull EditText layoutRepairSearchEdit) {
    this.rootView = rootView;
    this.layoutRepairSearchButton = layoutRepairSearchButton;
    this.layoutRepairSearchEdit = layoutRepairSearchEdit;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRepairSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRepairSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With a parent given and attachToParent false, the root gets layout params suited to that
    // parent but is not yet attached. addView below attaches it only on request, and a null parent
    // there throws NullPointerException.
    View root = inflater.inflate(R.layout.layout_repair_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRepairSearchBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.layout_repair_search_button;
      TextView layoutRepairSearchButton = rootView.findViewById(id);
      if (layoutRepairSearchButton == null) {
        break missingId;
      }

      // Reached only when the button was found. id is updated first so that a missing edit text is
      // reported by its own name.
      id = R.id.layout_repair_search_edit;
      EditText layoutRepairSearchEdit = rootView.findViewById(id);
      if (layoutRepairSearchEdit == null) {
        break missingId;
      }

      return new LayoutRepairSearchBinding((RelativeLayout) rootView, layoutRepairSearchButton,
          layoutRepairSearchEdit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
