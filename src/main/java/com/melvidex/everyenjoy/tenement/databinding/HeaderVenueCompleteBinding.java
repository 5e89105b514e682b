/*
 * Wraps a view tree inflated from R.layout.header_venue_complete, with a RelativeLayout root, and
 * exposes a MyRecordButton, an EditText and a TextView as final fields. The inflate overloads
 * create the tree and pass it to bind, which finds the button, then the remark, then the status
 * view by id. Only a tree that has all three yields an instance; otherwise bind throws, naming the
 * first id it could not find.
 */
package com.melvidex.everyenjoy.tenement.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melvidex.everyenjoy.tenement.R;
import com.melvidex.everyenjoy.tenement.widget.MyRecordButton;

public final class HeaderVenueCompleteBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MyRecordButton headerVenueCompleteRecordButton;

  @NonNull
  public final EditText headerVenueCompleteRemark;

  @NonNull
  public final TextView headerVenueCompleteStatus;

  /**
   * Private, so every instance comes from bind after its three null checks.
   */
  private HeaderVenueCompleteBinding(@NonNull RelativeLayout rootView,
      @NonNull MyRecordButton headerVenueCompleteRecordButton,
      @NonNull EditText headerVenueCompleteRemark, @NonNull TextView headerVenueCompleteStatus) {
    this.rootView = rootView;
    this.headerVenueCompleteRecordButton = headerVenueCompleteRecordButton;
    this.headerVenueCompleteRemark = headerVenueCompleteRemark;
    this.headerVenueCompleteStatus = headerVenueCompleteStatus;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderVenueCompleteBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent with no attach; the caller must add getRoot() to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderVenueCompleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.header_venue_complete, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderVenueCompleteBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.header_venue_complete_record_button;
      // The assignment casts the found view to MyRecordButton, so a view with this id but of
      // another class throws ClassCastException before it reaches the null check.
      MyRecordButton headerVenueCompleteRecordButton = rootView.findViewById(id);
      if (headerVenueCompleteRecordButton == null) {
        break missingId;
      }

      id = R.id.header_venue_complete_remark;
      EditText headerVenueCompleteRemark = rootView.findViewById(id);
      if (headerVenueCompleteRemark == null) {
        break missingId;
      }

      id = R.id.header_venue_complete_status;
      TextView headerVenueCompleteStatus = rootView.findViewById(id);
      if (headerVenueCompleteStatus == null) {
        break missingId;
      }

      return new HeaderVenueCompleteBinding((RelativeLayout) rootView,
          headerVenueCompleteRecordButton, headerVenueCompleteRemark, headerVenueCompleteStatus);
    }
    // For example, with the button and remark present but no status view, id is
    // R.id.header_venue_complete_status here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
