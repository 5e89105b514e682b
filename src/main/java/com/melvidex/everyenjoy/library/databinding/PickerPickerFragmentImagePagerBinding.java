/*
 * Wraps the image pager fragment layout, a LinearLayout root with a single ViewPager child.
 * Callers either inflate through the two inflate overloads, which end in bind, or call bind on an
 * existing view. bind looks up the pager by id and throws a NullPointerException naming that id if
 * it is missing. A successful bind therefore always holds a usable ViewPager.
 */
package com.melvidex.everyenjoy.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.melvidex.everyenjoy.library.R;

public final class PickerPickerFragmentImagePagerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ViewPager vpPhotos;

  private PickerPickerFragmentImagePagerBinding(@NonNull LinearLayout rootView,
      @NonNull ViewPager vpPhotos) {
    this.rootView = rootView;
    this.vpPhotos = vpPhotos;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PickerPickerFragmentImagePagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PickerPickerFragmentImagePagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here; the view is attached afterwards with
    // addView, and only when attachToParent is true.
    View root = inflater.inflate(R.layout.__picker_picker_fragment_image_pager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PickerPickerFragmentImagePagerBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    // With one lookup, breaking out of this block can only mean vp_photos is missing. The error
    // path below then names it.
    missingId: {
      id = R.id.vp_photos;
      ViewPager vpPhotos = rootView.findViewById(id);
      if (vpPhotos == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new PickerPickerFragmentImagePagerBinding((LinearLayout) rootView, vpPhotos);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
