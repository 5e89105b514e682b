/*
 * Binds the header_manager_check_negative layout, a RelativeLayout root holding an EditText and a
 * MyRecordButton, to typed final fields. Both inflate overloads funnel into bind, which looks the
 * two children up by id and then either builds the binding or throws. A caller therefore ends up
 * with a binding whose fields are all set, or with no binding at all.
 */
package com.melvidex.everyenjoy.tenement.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melvidex.everyenjoy.tenement.R;
import com.melvidex.everyenjoy.tenement.widget.MyRecordButton;

public final class HeaderManagerCheckNegativeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText headerManagerCheckNegativeEdit;

  @NonNull
  public final MyRecordButton headerManagerCheckNegativeRecordButton;

  private HeaderManagerCheckNegativeBinding(@NonNull RelativeLayout rootView,
      @NonNull EditText headerManagerCheckNegativeEdit,
      @NonNull MyRecordButton headerManagerCheckNegativeRecordButton) {
    this.rootView = rootView;
    this.headerManagerCheckNegativeEdit = headerManagerCheckNegativeEdit;
    this.headerManagerCheckNegativeRecordButton = headerManagerCheckNegativeRecordButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderManagerCheckNegativeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the XML root's layout params are not resolved against any
    // container and nothing is attached; the caller must add getRoot() to a view tree itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderManagerCheckNegativeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attachToParent is true, so parent only supplies layout
    // params and the addView below does the attaching; parent must be non-null whenever
    // attachToParent is true, or addView throws.
    View root = inflater.inflate(R.layout.header_manager_check_negative, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderManagerCheckNegativeBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.header_manager_check_negative_edit;
      EditText headerManagerCheckNegativeEdit = rootView.findViewById(id);
      if (headerManagerCheckNegativeEdit == null) {
        break missingId;
      }

      id = R.id.header_manager_check_negative_record_button;
      MyRecordButton headerManagerCheckNegativeRecordButton = rootView.findViewById(id);
      if (headerManagerCheckNegativeRecordButton == null) {
        break missingId;
      }

      // Both lookups have succeeded by now, so the cast is the last check left; a root that is not
      // a RelativeLayout fails here with a ClassCastException.
      return new HeaderManagerCheckNegativeBinding((RelativeLayout) rootView,
          headerManagerCheckNegativeEdit, headerManagerCheckNegativeRecordButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
