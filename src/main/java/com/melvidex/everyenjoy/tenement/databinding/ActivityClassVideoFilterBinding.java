/*
 * Binds the activity_class_video_filter layout, a LinearLayout root with a single RecyclerView.
 * inflate creates the view hierarchy, and bind fetches that RecyclerView by id, throwing with its
 * resource name if it is absent.
 */
package com.melvidex.everyenjoy.tenement.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.melvidex.everyenjoy.tenement.R;

public final class ActivityClassVideoFilterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvFilter;

  private ActivityClassVideoFilterBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvFilter) {
    this.rootView = rootView;
    this.rvFilter = rvFilter;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityClassVideoFilterBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is returned unattached and with no parent, so no container layout parameters are
    // applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityClassVideoFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_class_video_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind works on the inflated root directly, so both overloads and bind share one lookup path.
    return bind(root);
  }

  @NonNull
  public static ActivityClassVideoFilterBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block and reports its id below.
    int id;
    missingId: {
      id = R.id.rv_filter;
      // This is the only lookup. If it fails, id already holds R.id.rv_filter for the message
      // below.
      RecyclerView rvFilter = rootView.findViewById(id);
      if (rvFilter == null) {
        break missingId;
      }

      return new ActivityClassVideoFilterBinding((LinearLayout) rootView, rvFilter);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
