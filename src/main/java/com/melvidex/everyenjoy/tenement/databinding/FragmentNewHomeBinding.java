/*
 * Inflates or wraps fragment_new_home, whose RelativeLayout root must contain a SwipeRecyclerView
 * with id fragment_new_home_swipe. Both inflate overloads lead into bind, which either returns a
 * binding holding the root and that list or throws an exception naming the missing id.
 */
package com.melvidex.everyenjoy.tenement.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melvidex.everyenjoy.tenement.R;
import com.melvidex.everyenjoy.tenement.widget.swiperecyclerview.SwipeRecyclerView;

public final class FragmentNewHomeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final SwipeRecyclerView fragmentNewHomeSwipe;

  private FragmentNewHomeBinding(@NonNull RelativeLayout rootView,
      @NonNull SwipeRecyclerView fragmentNewHomeSwipe) {
    this.rootView = rootView;
    this.fragmentNewHomeSwipe = fragmentNewHomeSwipe;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNewHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNewHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but without attaching gives the root the parent's layout params
    // while returning the root itself; addView below attaches it only on request.
    View root = inflater.inflate(R.layout.fragment_new_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNewHomeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.fragment_new_home_swipe;
      SwipeRecyclerView fragmentNewHomeSwipe = rootView.findViewById(id);
      if (fragmentNewHomeSwipe == null) {
        break missingId;
      }

      // This root must be a RelativeLayout, unlike the LinearLayout roots of the list layouts, or
      // the cast throws ClassCastException.
      return new FragmentNewHomeBinding((RelativeLayout) rootView, fragmentNewHomeSwipe);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
