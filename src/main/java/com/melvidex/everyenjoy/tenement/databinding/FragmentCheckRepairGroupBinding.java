/*
 * Wraps the fragment_check_repair_group layout, a LinearLayout root around one SwipeRecyclerView.
 * inflate produces the tree and passes it to bind, which looks up the list by id and throws
 * NullPointerException naming fragment_check_repair_group_list if it is missing.
 */
package com.melvidex.everyenjoy.tenement.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melvidex.everyenjoy.tenement.R;
import com.melvidex.everyenjoy.tenement.widget.swiperecyclerview.SwipeRecyclerView;

public final class FragmentCheckRepairGroupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SwipeRecyclerView fragmentCheckRepairGroupList;

  /**
   * Private; instances come only from bind, with a non-null list.
   */
  private FragmentCheckRepairGroupBinding(@NonNull LinearLayout rootView,
      @NonNull SwipeRecyclerView fragmentCheckRepairGroupList) {
    this.rootView = rootView;
    this.fragmentCheckRepairGroupList = fragmentCheckRepairGroupList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCheckRepairGroupBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment: the caller places the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCheckRepairGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false stops the inflater from attaching; the parent is used only for layout params, and
    // addView below attaches when requested.
    View root = inflater.inflate(R.layout.fragment_check_repair_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCheckRepairGroupBinding bind(@NonNull View rootView) {
    // On leaving the block early, id holds the first view id that was not found.
    int id;
    missingId: {
      id = R.id.fragment_check_repair_group_list;
      SwipeRecyclerView fragmentCheckRepairGroupList = rootView.findViewById(id);
      if (fragmentCheckRepairGroupList == null) {
        break missingId;
      }

      // Reached only when the list was found; the root must be a LinearLayout or the cast throws
      // ClassCastException.
      return new FragmentCheckRepairGroupBinding((LinearLayout) rootView,
          fragmentCheckRepairGroupList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
