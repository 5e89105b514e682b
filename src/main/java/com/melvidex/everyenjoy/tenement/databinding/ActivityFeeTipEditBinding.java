/*
 * Binds the activity_fee_tip_edit layout, a LinearLayout root with one EditText, to a typed field.
 * Inflating goes through bind, which fails with a NullPointerException naming the input's ID if it
 * is absent, so a returned binding has its input set.
 */
package com.melvidex.everyenjoy.tenement.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melvidex.everyenjoy.tenement.R;

public final class ActivityFeeTipEditBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText activityFeeTipEditInput;

  private ActivityFeeTipEditBinding(@NonNull LinearLayout rootView,
      @NonNull EditText activityFeeTipEditInput) {
    this.rootView = rootView;
    this.activityFeeTipEditInput = activityFeeTipEditInput;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFeeTipEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFeeTipEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only shapes the root's LayoutParams; attaching is a separate step so
    // bind sees the layout root rather than the parent.
    View root = inflater.inflate(R.layout.activity_fee_tip_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFeeTipEditBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be named in the exception.
    int id;
    // With one lookup, a break here can only mean the input view was not found under rootView.
    missingId: {
      id = R.id.activity_fee_tip_edit_input;
      EditText activityFeeTipEditInput = rootView.findViewById(id);
      if (activityFeeTipEditInput == null) {
        break missingId;
      }

      // Throws ClassCastException when rootView is not a LinearLayout.
      return new ActivityFeeTipEditBinding((LinearLayout) rootView, activityFeeTipEditInput);
    }
    // getResourceName yields a name like package:id/entry for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
