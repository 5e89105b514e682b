/*
 * Binds the dialog_standard_point layout, a LinearLayout with a confirm Button, a label TextView
 * and a WheelView, to public final fields. Code gets an instance from inflate, which builds the
 * tree and calls bind, or from bind directly on a tree already inflated. bind finds the three ids
 * in turn and throws for the first missing one.
 */
package com.melvidex.everyenjoy.tenement.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melvidex.everyenjoy.library.widget.WheelView;
import com.melvidex.everyenjoy.tenement.R;

public final class DialogStandardPointBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button dialogStandardPointConfirm;

  @NonNull
  public final TextView dialogStandardPointLabel;

  @NonNull
  public final WheelView dialogStandardPointWheel;

  /**
   * Only bind calls this, and only once all three views were found.
   */
  private DialogStandardPointBinding(@NonNull LinearLayout rootView,
      @NonNull Button dialogStandardPointConfirm, @NonNull TextView dialogStandardPointLabel,
      @NonNull WheelView dialogStandardPointWheel) {
    this.rootView = rootView;
    this.dialogStandardPointConfirm = dialogStandardPointConfirm;
    this.dialogStandardPointLabel = dialogStandardPointLabel;
    this.dialogStandardPointWheel = dialogStandardPointWheel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogStandardPointBinding inflate(@NonNull LayoutInflater inflater) {
    // Short form: no parent and no attachment, so the returned root has no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogStandardPointBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from adding the root; the addView below does that instead when
    // asked.
    View root = inflater.inflate(R.layout.dialog_standard_point, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogStandardPointBinding bind(@NonNull View rootView) {
    // On leaving the block early, id holds the first view id that was not found.
    int id;
    // Example: with the confirm button and label present but no dialog_standard_point_wheel, the
    // block exits with id equal to R.id.dialog_standard_point_wheel, and the message names it.
    missingId: {
      id = R.id.dialog_standard_point_confirm;
      Button dialogStandardPointConfirm = rootView.findViewById(id);
      if (dialogStandardPointConfirm == null) {
        break missingId;
      }

      id = R.id.dialog_standard_point_label;
      TextView dialogStandardPointLabel = rootView.findViewById(id);
      if (dialogStandardPointLabel == null) {
        break missingId;
      }

      id = R.id.dialog_standard_point_wheel;
      WheelView dialogStandardPointWheel = rootView.findViewById(id);
      if (dialogStandardPointWheel == null) {
        break missingId;
      }

      return new DialogStandardPointBinding((LinearLayout) rootView, dialogStandardPointConfirm,
          dialogStandardPointLabel, dialogStandardPointWheel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
