/*
 * Binds the activity_localimagepager layout, a LinearLayout root with one required ViewPager.
 * inflate creates the tree from the layout resource and hands it to bind, which can also wrap a
 * tree the caller already has. bind returns a binding when the pager is found by id and otherwise
 * throws, naming the missing view.
 */
package com.melvidex.everyenjoy.tenement.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.melvidex.everyenjoy.tenement.R;

public final class ActivityLocalimagepagerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ViewPager vpPhotos;

  private ActivityLocalimagepagerBinding(@NonNull LinearLayout rootView,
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
  public static ActivityLocalimagepagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLocalimagepagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The tree is inflated detached, with parent used only for layout params. The addView that
    // follows attaches it and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_localimagepager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLocalimagepagerBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      ViewPager vpPhotos = rootView.findViewById(R.id.vp_photos);
      if (vpPhotos == null) {
        id = R.id.vp_photos;
        break missingId;
      }
      // The root must be a LinearLayout for this cast, otherwise it throws ClassCastException.
      return new ActivityLocalimagepagerBinding((LinearLayout) rootView, vpPhotos);
    }
    // The resource name, such as package:id/vp_photos, replaces the numeric id in the failure
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
