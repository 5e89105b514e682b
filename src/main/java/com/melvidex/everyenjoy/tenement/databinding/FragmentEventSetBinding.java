/*
 * Inflates or wraps the fragment_event_set layout, whose RelativeLayout root must hold a
 * RelativeLayout with id rlNoTask and a ScheduleRecyclerView with id rvScheduleList. The inflate
 * overloads inflate without attaching, add the root to the parent only on request, and then call
 * bind. bind resolves the two views in order and throws on the first one that is absent.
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
import com.jeek.calendar.widget.calendar.schedule.ScheduleRecyclerView;

public final class FragmentEventSetBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout rlNoTask;

  @NonNull
  public final ScheduleRecyclerView rvScheduleList;

  private FragmentEventSetBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout rlNoTask, @NonNull ScheduleRecyclerView rvScheduleList) {
    this.rootView = rootView;
    this.rlNoTask = rlNoTask;
    this.rvScheduleList = rvScheduleList;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEventSetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEventSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching by hand after inflating keeps the return value as the inflated root rather than
    // the parent, and bind takes that root as its root view.
    View root = inflater.inflate(R.layout.fragment_event_set, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEventSetBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.rlNoTask;
      RelativeLayout rlNoTask = rootView.findViewById(id);
      if (rlNoTask == null) {
        break missingId;
      }

      // Checked second, so if both views are missing the error names rlNoTask.
      id = R.id.rvScheduleList;
      ScheduleRecyclerView rvScheduleList = rootView.findViewById(id);
      if (rvScheduleList == null) {
        break missingId;
      }

      return new FragmentEventSetBinding((RelativeLayout) rootView, rlNoTask, rvScheduleList);
    }
    // getResourceName gives the package:type/entry form, so a missing list produces a message
    // ending in id/rvScheduleList.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
