/*
 * Wraps the activity_local_image_browser layout around a single ViewPager. inflate creates the
 * views and optionally adds them to a parent, then bind locates the pager by id and returns a
 * holder whose fields never change afterwards; a missing pager raises an exception naming its id.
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

public final class ActivityLocalImageBrowserBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ViewPager vpPhotos;

  private ActivityLocalImageBrowserBinding(@NonNull LinearLayout rootView,
      @NonNull ViewPager vpPhotos) {
    this.rootView = rootView;
    this.vpPhotos = vpPhotos;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same LinearLayout that was passed to bind, so callers can hand it to
    // setContentView.
    return rootView;
  }

  @NonNull
  public static ActivityLocalImageBrowserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLocalImageBrowserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is never attached by the inflater itself; addView below does it only when asked.
    View root = inflater.inflate(R.layout.activity_local_image_browser, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLocalImageBrowserBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block and is reported by its resource name.
    int id;
    missingId: {
      id = R.id.vp_photos;
      ViewPager vpPhotos = rootView.findViewById(id);
      if (vpPhotos == null) {
        break missingId;
      }

      // Only reached once the pager was found; a root that is not a LinearLayout fails this cast.
      return new ActivityLocalImageBrowserBinding((LinearLayout) rootView, vpPhotos);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
