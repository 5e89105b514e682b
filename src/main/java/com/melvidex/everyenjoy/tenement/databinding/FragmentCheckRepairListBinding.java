/*
 * Inflates or wraps the fragment_check_repair_list layout and hands back its LinearLayout root
 * together with the one SwipeRecyclerView it must contain. Both inflate overloads end in bind,
 * which looks the list up by id and then either builds the binding or throws. A caller therefore
 * never holds a binding whose list field is null.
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

public final class FragmentCheckRepairListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SwipeRecyclerView fragmentCheckRepairListList;

  private FragmentCheckRepairListBinding(@NonNull LinearLayout rootView,
      @NonNull SwipeRecyclerView fragmentCheckRepairListList) {
    this.rootView = rootView;
    this.fragmentCheckRepairListList = fragmentCheckRepairListList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCheckRepairListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCheckRepairListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while not attaching lets the inflater give the root layout params from the
    // parent. It still returns the inflated root rather than the parent, and that root is what
    // bind needs.
    View root = inflater.inflate(R.layout.fragment_check_repair_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCheckRepairListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.fragment_check_repair_list_list;
      SwipeRecyclerView fragmentCheckRepairListList = rootView.findViewById(id);
      if (fragmentCheckRepairListList == null) {
        break missingId;
      }

      // The layout's root must itself be a LinearLayout; any other root class makes this cast
      // throw ClassCastException, even though the list was found.
      return new FragmentCheckRepairListBinding((LinearLayout) rootView,
          fragmentCheckRepairListList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
