/*
 * Binds the messages center layout, a LinearLayout root with one SwipeRecyclerView. The inflate
 * overloads build the tree and delegate to bind. bind finds the list by ID and either returns the
 * holder or throws a NullPointerException naming the ID.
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

public final class ActivityMessagesCenterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Never null in a constructed holder, since bind returns a holder only after finding this view.
   */
  @NonNull
  public final SwipeRecyclerView messagesCenterList;

  private ActivityMessagesCenterBinding(@NonNull LinearLayout rootView,
      @NonNull SwipeRecyclerView messagesCenterList) {
    this.rootView = rootView;
    this.messagesCenterList = messagesCenterList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMessagesCenterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMessagesCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_messages_center, parent, false);
    // The root is added only when attachToParent is true; a null parent in that case makes addView
    // throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMessagesCenterBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.messages_center_list;
      SwipeRecyclerView messagesCenterList = rootView.findViewById(id);
      if (messagesCenterList == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException here rather than at first use.
      return new ActivityMessagesCenterBinding((LinearLayout) rootView, messagesCenterList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
