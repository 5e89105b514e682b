/*
 * Gives typed access to the views of the activity_refresh_list layout: a search EditText and
 * Button, their container, a SwipeRefreshAndLoadLayout and a ListView. Callers either inflate the
 * layout through an inflate overload, which passes the new root on to bind, or call bind on a tree
 * that already exists. bind looks up each child by ID in a fixed order and builds the instance
 * only when all five are found.
 */
package com.melvidex.everyenjoy.tenement.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melvidex.everyenjoy.library.widget.SwipeRefreshAndLoadLayout;
import com.melvidex.everyenjoy.tenement.R;

public final class ActivityRefreshListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText activityRefreshListEt;

  @NonNull
  public final Button activityRefreshListSearch;

  @NonNull
  public final LinearLayout activityRefreshListSearchLayout;

  @NonNull
  public final SwipeRefreshAndLoadLayout layoutRefresh;

  @NonNull
  public final ListView listView;

  /**
   * Only bind calls this, and only after every lookup has returned a view, so no field of an
   * instance is null.
   */
  private ActivityRefreshListBinding(@NonNull LinearLayout rootView,
      @NonNull EditText activityRefreshListEt, @NonNull Button activityRefreshListSearch,
      @NonNull LinearLayout activityRefreshListSearchLayout,
      @NonNull SwipeRefreshAndLoadLayout layoutRefresh, @NonNull ListView listView) {
    this.rootView = rootView;
    this.activityRefreshListEt = activityRefreshListEt;
    this.activityRefreshListSearch = activityRefreshListSearch;
    this.activityRefreshListSearchLayout = activityRefreshListSearchLayout;
    this.layoutRefresh = layoutRefresh;
    this.listView = listView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRefreshListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRefreshListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here so that the inflater returns the layout's own root rather than
    // the parent, which is what bind needs. The parent only supplies layout params, and attaching
    // is done by hand below.
    View root = inflater.inflate(R.layout.activity_refresh_list, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true, so that case needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRefreshListBinding bind(@NonNull View rootView) {
    // The last looked-up ID is kept so a missing view can be named in the exception.
    int id;
    // A break out of this labeled block skips the constructor call and goes straight to the throw
    // after it.
    missingId: {
      id = R.id.activity_refresh_list_et;
      EditText activityRefreshListEt = rootView.findViewById(id);
      if (activityRefreshListEt == null) {
        break missingId;
      }

      id = R.id.activity_refresh_list_search;
      Button activityRefreshListSearch = rootView.findViewById(id);
      if (activityRefreshListSearch == null) {
        break missingId;
      }

      id = R.id.activity_refresh_list_search_layout;
      LinearLayout activityRefreshListSearchLayout = rootView.findViewById(id);
      if (activityRefreshListSearchLayout == null) {
        break missingId;
      }

      id = R.id.layoutRefresh;
      SwipeRefreshAndLoadLayout layoutRefresh = rootView.findViewById(id);
      if (layoutRefresh == null) {
        break missingId;
      }

      id = R.id.listView;
      ListView listView = rootView.findViewById(id);
      if (listView == null) {
        break missingId;
      }

      // The cast requires the bound view itself to be a LinearLayout; any other root fails here
      // with a ClassCastException.
      return new ActivityRefreshListBinding((LinearLayout) rootView, activityRefreshListEt,
          activityRefreshListSearch, activityRefreshListSearchLayout, layoutRefresh, listView);
    }
    // If, say, the EditText is found but the search button is not, id holds
    // R.id.activity_refresh_list_search. The message names that entry, and the later views are
    // never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
