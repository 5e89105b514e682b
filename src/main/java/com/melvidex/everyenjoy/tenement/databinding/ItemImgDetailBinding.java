/*
 * Binds the item_img_detail layout, a FrameLayout root holding one PhotoView, to a final field.
 * inflate creates the layout and hands the root to bind, which finds the PhotoView by ID or throws
 * naming the ID.
 */
package com.melvidex.everyenjoy.tenement.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melvidex.everyenjoy.tenement.R;
import com.github.chrisbanes.photoview.PhotoView;

@SuppressWarnings("all")
public final class ItemImgDetailBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final PhotoView givLocalImage;

  private ItemImgDetailBinding(@NonNull FrameLayout rootView, @NonNull PhotoView givLocalImage) {
    this.rootView = rootView;
    this.givLocalImage = givLocalImage;
  }

  @NonNull
  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemImgDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemImgDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against the parent for layout params without attaching, then attaches once if
    // asked. A null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.item_img_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemImgDetailBinding bind(@NonNull View rootView) {
    // The view with this ID must be a PhotoView, because the assignment casts it and a different
    // class throws ClassCastException.
    PhotoView givLocalImage = rootView.findViewById(R.id.givLocalImage);
    if (givLocalImage == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(
          rootView.getResources().getResourceName(R.id.givLocalImage)));
    }
    // The root must be a FrameLayout for this cast to succeed.
    return new ItemImgDetailBinding((FrameLayout) rootView, givLocalImage);
  }
}
