/*
 * Wraps the dialog_offline_upload_data layout: a close button, a progress bar, a result text and
 * five step rows. Each step row is itself wrapped in a ViewOfflineUploadDataItemBinding, so
 * callers reach its children through that object. Both inflate overloads end in bind, which checks
 * the required ids in a fixed order and stops at the first absent one, throwing with its resource
 * name. Step rows are found as plain View and handed to the nested bind, so this class checks only
 * that the id exists, not the row's type.
 */
package com.melvidex.everyenjoy.tenement.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.melvidex.everyenjoy.tenement.R;

public final class DialogOfflineUploadDataBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnClose;

  /**
   * All five step fields share one item binding type; layoutStep1 through layoutStep5 map to ids
   * layout_step_1 through layout_step_5.
   */
  @NonNull
  public final ViewOfflineUploadDataItemBinding layoutStep1;

  @NonNull
  public final ViewOfflineUploadDataItemBinding layoutStep2;

  @NonNull
  public final ViewOfflineUploadDataItemBinding layoutStep3;

  @NonNull
  public final ViewOfflineUploadDataItemBinding layoutStep4;

  @NonNull
  public final ViewOfflineUploadDataItemBinding layoutStep5;

  @NonNull
  public final ProgressBar pb;

  @NonNull
  public final AppCompatTextView tvResult;

  private DialogOfflineUploadDataBinding(@NonNull LinearLayout rootView, @NonNull Button btnClose,
      @NonNull ViewOfflineUploadDataItemBinding layoutStep1,
      @NonNull ViewOfflineUploadDataItemBinding layoutStep2,
      @NonNull ViewOfflineUploadDataItemBinding layoutStep3,
      @NonNull ViewOfflineUploadDataItemBinding layoutStep4,
      @NonNull ViewOfflineUploadDataItemBinding layoutStep5, @NonNull ProgressBar pb,
      @NonNull AppCompatTextView tvResult) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.layoutStep1 = layoutStep1;
    this.layoutStep2 = layoutStep2;
    this.layoutStep3 = layoutStep3;
    this.layoutStep4 = layoutStep4;
    this.layoutStep5 = layoutStep5;
    this.pb = pb;
    this.tvResult = tvResult;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogOfflineUploadDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogOfflineUploadDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the inflater returns the layout root itself, which bind requires.
    // The parent, if given, only supplies layout params until addView below.
    View root = inflater.inflate(R.layout.dialog_offline_upload_data, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent fails at addView, so callers that attach must
      // pass a container.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogOfflineUploadDataBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.btn_close;
      Button btnClose = rootView.findViewById(id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.layout_step_1;
      View layoutStep1 = rootView.findViewById(id);
      if (layoutStep1 == null) {
        break missingId;
      }
      // The nested bind runs before the next id is looked up, so if it throws for this row, the
      // later steps, pb and tv_result are never checked.
      ViewOfflineUploadDataItemBinding binding_layoutStep1 = ViewOfflineUploadDataItemBinding.bind(layoutStep1);

      id = R.id.layout_step_2;
      View layoutStep2 = rootView.findViewById(id);
      if (layoutStep2 == null) {
        break missingId;
      }
      ViewOfflineUploadDataItemBinding binding_layoutStep2 = ViewOfflineUploadDataItemBinding.bind(layoutStep2);

      id = R.id.layout_step_3;
      View layoutStep3 = rootView.findViewById(id);
      if (layoutStep3 == null) {
        break missingId;
      }
      ViewOfflineUploadDataItemBinding binding_layoutStep3 = ViewOfflineUploadDataItemBinding.bind(layoutStep3);

      id = R.id.layout_step_4;
      View layoutStep4 = rootView.findViewById(id);
      if (layoutStep4 == null) {
        break missingId;
      }
      ViewOfflineUploadDataItemBinding binding_layoutStep4 = ViewOfflineUploadDataItemBinding.bind(layoutStep4);

      id = R.id.layout_step_5;
      View layoutStep5 = rootView.findViewById(id);
      if (layoutStep5 == null) {
        break missingId;
      }
      ViewOfflineUploadDataItemBinding binding_layoutStep5 = ViewOfflineUploadDataItemBinding.bind(layoutStep5);

      id = R.id.pb;
      ProgressBar pb = rootView.findViewById(id);
      if (pb == null) {
        break missingId;
      }

      id = R.id.tv_result;
      AppCompatTextView tvResult = rootView.findViewById(id);
      if (tvResult == null) {
        break missingId;
      }

      // Casting to LinearLayout requires the inflated root to be a LinearLayout. The nested
      // bindings, not the raw step views, are what get stored.
      return new DialogOfflineUploadDataBinding((LinearLayout) rootView, btnClose,
          binding_layoutStep1, binding_layoutStep2, binding_layoutStep3, binding_layoutStep4,
          binding_layoutStep5, pb, tvResult);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
