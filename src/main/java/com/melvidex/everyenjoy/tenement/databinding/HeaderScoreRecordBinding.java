/*
 * Wraps a view tree inflated from R.layout.header_score_record, with a RelativeLayout root, and
 * exposes three TextView children as final fields. Both inflate overloads end in bind, which can
 * also take a tree inflated elsewhere. bind looks the children up by id in a fixed order and
 * builds the object only when all three are found, so no field of an instance is ever null.
 */
package com.melvidex.everyenjoy.tenement.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melvidex.everyenjoy.tenement.R;

public final class HeaderScoreRecordBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView headerScoreRecordColumn1;

  @NonNull
  public final TextView headerScoreRecordColumn5;

  @NonNull
  public final TextView headerScoreRecordColumn6;

  private HeaderScoreRecordBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView headerScoreRecordColumn1, @NonNull TextView headerScoreRecordColumn5,
      @NonNull TextView headerScoreRecordColumn6) {
    this.rootView = rootView;
    this.headerScoreRecordColumn1 = headerScoreRecordColumn1;
    this.headerScoreRecordColumn5 = headerScoreRecordColumn5;
    this.headerScoreRecordColumn6 = headerScoreRecordColumn6;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderScoreRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderScoreRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent without attaching lets the inflater build the root's layout params from
    // parent. Attaching is done separately below, and it needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.header_score_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderScoreRecordBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.header_score_record_column_1;
      TextView headerScoreRecordColumn1 = rootView.findViewById(id);
      if (headerScoreRecordColumn1 == null) {
        break missingId;
      }

      id = R.id.header_score_record_column_5;
      TextView headerScoreRecordColumn5 = rootView.findViewById(id);
      if (headerScoreRecordColumn5 == null) {
        break missingId;
      }

      id = R.id.header_score_record_column_6;
      TextView headerScoreRecordColumn6 = rootView.findViewById(id);
      if (headerScoreRecordColumn6 == null) {
        break missingId;
      }

      return new HeaderScoreRecordBinding((RelativeLayout) rootView, headerScoreRecordColumn1,
          headerScoreRecordColumn5, headerScoreRecordColumn6);
    }
    // id still holds the lookup that failed: if column 1 is found but column 5 is not, the block
    // exits before column 6 is tried, and the message names column 5's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
