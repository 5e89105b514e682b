/*
 * Gives typed access to the views of the ac_work_order_test layout: a RelativeLayout root holding
 * one Button, one EditText and one TextView. Both inflate overloads build the view tree and hand
 * its root to bind. bind finds each child by id and either returns a binding with every field set
 * or throws a NullPointerException naming the first id it could not find.
 */
package com.melvidex.everyenjoy.tenement.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melvidex.everyenjoy.tenement.R;

public final class AcWorkOrderTestBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnAcWorkOrderTest;

  @NonNull
  public final EditText etAcWorkOrderTest;

  @NonNull
  public final TextView tvAcWorkOrderTestPerson;

  private AcWorkOrderTestBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnAcWorkOrderTest, @NonNull EditText etAcWorkOrderTest,
      @NonNull TextView tvAcWorkOrderTestPerson) {
    this.rootView = rootView;
    this.btnAcWorkOrderTest = btnAcWorkOrderTest;
    this.etAcWorkOrderTest = etAcWorkOrderTest;
    this.tvAcWorkOrderTestPerson = tvAcWorkOrderTestPerson;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AcWorkOrderTestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AcWorkOrderTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always passes attachToRoot false, so the call returns the inflated root rather
    // than the parent. A non-null parent still supplies the root's layout parameters, and
    // attaching is done by hand just below.
    View root = inflater.inflate(R.layout.ac_work_order_test, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AcWorkOrderTestBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so breaking out of this labelled block leaves id
    // holding the view that was missing. The checks run in field order, so only the first missing
    // view is reported.
    missingId: {
      id = R.id.btn_ac_work_order_test;
      Button btnAcWorkOrderTest = (Button) rootView.findViewById(id);
      if (btnAcWorkOrderTest == null) {
        break missingId;
      }

      id = R.id.et_ac_work_order_test;
      EditText etAcWorkOrderTest = (EditText) rootView.findViewById(id);
      if (etAcWorkOrderTest == null) {
        break missingId;
      }

      id = R.id.tv_ac_work_order_test_person;
      TextView tvAcWorkOrderTestPerson = (TextView) rootView.findViewById(id);
      if (tvAcWorkOrderTestPerson == null) {
        break missingId;
      }

      return new AcWorkOrderTestBinding((RelativeLayout) rootView, btnAcWorkOrderTest,
          etAcWorkOrderTest, tvAcWorkOrderTestPerson);
    }
    // getResourceName turns the numeric id into a name of the form package:id/entry, so a missing
    // text view appears as ...:id/tv_ac_work_order_test_person in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
