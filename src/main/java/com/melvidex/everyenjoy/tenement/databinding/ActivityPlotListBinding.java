/*
 * Binds the plot-list layout, a LinearLayout root holding a single RecyclerView. The inflate
 * overloads produce the tree and pass it to bind. bind finds the list by id and wraps it with the
 * root, or throws naming the missing id. A caller typically attaches an adapter and layout manager
 * to activityPlotListList after binding.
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

public final class ActivityPlotListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Non-null once the binding exists, because bind throws rather than constructing with a missing
   * list.
   */
  @NonNull
  public final RecyclerView activityPlotListList;

  private ActivityPlotListBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView activityPlotListList) {
    this.rootView = rootView;
    this.activityPlotListList = activityPlotListList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPlotListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, leaving attachment to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPlotListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, so bind always receives the layout's own root; addView attaches it
    // only when asked.
    View root = inflater.inflate(R.layout.activity_plot_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPlotListBinding bind(@NonNull View rootView) {
    // Breaking out of the block means the view with the current id is missing.
    int id;
    // With one child to find, the block exits either by returning the binding or by breaking out
    // with id set to the list's id.
    missingId: {
      id = R.id.activity_plot_list_list;
      RecyclerView activityPlotListList = rootView.findViewById(R.id.activity_plot_list_list);
      if (activityPlotListList == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other root type fails here with ClassCastException.
      return new ActivityPlotListBinding((LinearLayout) rootView, activityPlotListList);
    }
    // The message carries the resource name rather than the raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
