/*
 * Binds the dialog_guide layout, a RelativeLayout with a close icon and a RoundedImageView, to
 * typed fields, and exposes the root a second time as dialogNewsLayout. bind finds the close icon
 * and then the image by ID, throwing with the resource name of the first absent ID.
 */
package com.melvidex.everyenjoy.tenement.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melvidex.everyenjoy.tenement.R;
import com.makeramen.roundedimageview.RoundedImageView;

public final class DialogGuideBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView dialogGuideClose;

  @NonNull
  public final RoundedImageView dialogGuideImage;

  /**
   * Holds the same object that getRoot returns; it is not a separate child view.
   */
  @NonNull
  public final RelativeLayout dialogNewsLayout;

  private DialogGuideBinding(@NonNull RelativeLayout rootView, @NonNull ImageView dialogGuideClose,
      @NonNull RoundedImageView dialogGuideImage, @NonNull RelativeLayout dialogNewsLayout) {
    this.rootView = rootView;
    this.dialogGuideClose = dialogGuideClose;
    this.dialogGuideImage = dialogGuideImage;
    this.dialogNewsLayout = dialogNewsLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; the view is added below just when attachToParent is
    // true, and then parent must be non-null.
    View root = inflater.inflate(R.layout.dialog_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGuideBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its resource ID.
    int id;
    missingId: {
      id = R.id.dialog_guide_close;
      ImageView dialogGuideClose = rootView.findViewById(id);
      if (dialogGuideClose == null) {
        break missingId;
      }

      id = R.id.dialog_guide_image;
      // The view with this ID must be a RoundedImageView, since the result is assigned to that
      // type; a plain ImageView would fail with a ClassCastException.
      RoundedImageView dialogGuideImage = rootView.findViewById(id);
      if (dialogGuideImage == null) {
        break missingId;
      }

      // The root is reused with no lookup, so id keeps the image's ID and this step cannot reach
      // the missing-view path.
      RelativeLayout dialogNewsLayout = (RelativeLayout) rootView;

      return new DialogGuideBinding((RelativeLayout) rootView, dialogGuideClose, dialogGuideImage,
          dialogNewsLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
