/*
 * Binds one item of the view_offline_upload_data_item layout: a LinearLayout root with two
 * AppCompatTextView children, tvProgress and tvStep. inflate builds the tree and can attach it to
 * a parent. bind checks tv_progress first and tv_step second, throwing on the first one that is
 * absent.
 */
package com.melvidex.everyenjoy.tenement.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.melvidex.everyenjoy.tenement.R;

public final class ViewOfflineUploadDataItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Declared as AppCompatTextView rather than TextView, so the view under tv_progress must be that
   * class or a subclass; otherwise the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final AppCompatTextView tvProgress;

  @NonNull
  public final AppCompatTextView tvStep;

  private ViewOfflineUploadDataItemBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView tvProgress, @NonNull AppCompatTextView tvStep) {
    this.rootView = rootView;
    this.tvProgress = tvProgress;
    this.tvStep = tvStep;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewOfflineUploadDataItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewOfflineUploadDataItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for the root's layout params; attaching is done separately below and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.view_offline_upload_data_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewOfflineUploadDataItemBinding bind(@NonNull View rootView) {
    // id holds the first required view that is missing, for the error below.
    int id;
    missingId: {
      id = R.id.tv_progress;
      AppCompatTextView tvProgress = rootView.findViewById(id);
      if (tvProgress == null) {
        break missingId;
      }

      // Reached only when tv_progress was found; if tv_step is missing, id now holds tv_step, and
      // that is the id the message names.
      id = R.id.tv_step;
      AppCompatTextView tvStep = rootView.findViewById(id);
      if (tvStep == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a LinearLayout.
      return new ViewOfflineUploadDataItemBinding((LinearLayout) rootView, tvProgress, tvStep);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
