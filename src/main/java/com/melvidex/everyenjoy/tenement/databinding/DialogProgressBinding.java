/*
 * Binds the dialog_progress layout: a RelativeLayout root holding a progress bar and two text
 * views, one for a number and one for a percent. The inflate overloads build the tree and pass it
 * to bind, which requires all three ids and throws naming the first one absent.
 */
package com.melvidex.everyenjoy.tenement.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melvidex.everyenjoy.tenement.R;

public final class DialogProgressBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ProgressBar dialogProgressBar;

  @NonNull
  public final TextView dialogProgressNumber;

  @NonNull
  public final TextView dialogProgressPercent;

  private DialogProgressBinding(@NonNull RelativeLayout rootView,
      @NonNull ProgressBar dialogProgressBar, @NonNull TextView dialogProgressNumber,
      @NonNull TextView dialogProgressPercent) {
    this.rootView = rootView;
    this.dialogProgressBar = dialogProgressBar;
    this.dialogProgressNumber = dialogProgressNumber;
    this.dialogProgressPercent = dialogProgressPercent;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogProgressBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so nothing is attached and the root's layout params come from no container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the inflater returns the inflated root instead of the parent, as
    // bind requires. Attaching is left to the next step.
    View root = inflater.inflate(R.layout.dialog_progress, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true fails on addView.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogProgressBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.dialog_progress_bar;
      ProgressBar dialogProgressBar = rootView.findViewById(id);
      if (dialogProgressBar == null) {
        break missingId;
      }

      id = R.id.dialog_progress_number;
      TextView dialogProgressNumber = rootView.findViewById(id);
      if (dialogProgressNumber == null) {
        break missingId;
      }

      // If both text views are missing, dialog_progress_number is checked first, so it is the id
      // named in the exception.
      id = R.id.dialog_progress_percent;
      TextView dialogProgressPercent = rootView.findViewById(id);
      if (dialogProgressPercent == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a RelativeLayout; any other type throws
      // ClassCastException.
      return new DialogProgressBinding((RelativeLayout) rootView, dialogProgressBar,
          dialogProgressNumber, dialogProgressPercent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
