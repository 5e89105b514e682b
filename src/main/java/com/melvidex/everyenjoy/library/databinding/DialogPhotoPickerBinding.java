/*
 * Binds the photo picker dialog: a RelativeLayout root with three TextViews for album, take and
 * cancel. inflate builds dialog_photo_picker and hands it to bind, which looks them up in the
 * order album, cancel, take and builds the binding only once each is found. The first missing id
 * is reported by resource name in a NullPointerException, so no partly filled binding is ever
 * returned.
 */
package com.melvidex.everyenjoy.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melvidex.everyenjoy.library.R;

public final class DialogPhotoPickerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView dialogPhotoPickerAlbum;

  @NonNull
  public final TextView dialogPhotoPickerCancel;

  @NonNull
  public final TextView dialogPhotoPickerTake;

  private DialogPhotoPickerBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView dialogPhotoPickerAlbum, @NonNull TextView dialogPhotoPickerCancel,
      @NonNull TextView dialogPhotoPickerTake) {
    this.rootView = rootView;
    this.dialogPhotoPickerAlbum = dialogPhotoPickerAlbum;
    this.dialogPhotoPickerCancel = dialogPhotoPickerCancel;
    this.dialogPhotoPickerTake = dialogPhotoPickerTake;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPhotoPickerBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflate with a null parent and attachToParent false, so no parent layout
    // params are applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPhotoPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_photo_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPhotoPickerBinding bind(@NonNull View rootView) {
    // Leaving the block early reports the id of the view that was not found.
    int id;
    missingId: {
      // The lookup order differs from the fields' declared order: cancel is checked before take,
      // so when both are missing cancel is the one named.
      id = R.id.dialog_photo_picker_album;
      TextView dialogPhotoPickerAlbum = rootView.findViewById(id);
      if (dialogPhotoPickerAlbum == null) {
        break missingId;
      }

      id = R.id.dialog_photo_picker_cancel;
      TextView dialogPhotoPickerCancel = rootView.findViewById(id);
      if (dialogPhotoPickerCancel == null) {
        break missingId;
      }

      id = R.id.dialog_photo_picker_take;
      TextView dialogPhotoPickerTake = rootView.findViewById(id);
      if (dialogPhotoPickerTake == null) {
        break missingId;
      }

      return new DialogPhotoPickerBinding((RelativeLayout) rootView, dialogPhotoPickerAlbum,
          dialogPhotoPickerCancel, dialogPhotoPickerTake);
    }
    // Runs only after a break; id then holds the last id assigned before the failing lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
