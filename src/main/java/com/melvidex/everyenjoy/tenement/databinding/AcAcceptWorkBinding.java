/*
 * Wraps the views of the ac_accept_work layout in one object so callers reach each of its 16 child
 * views through a public final field instead of doing their own lookups. Either inflate overload
 * creates the layout and passes its root to bind. bind finds every required view by id and throws
 * if one is absent, so a returned binding always holds non-null views. The constructor is private,
 * so bind is the only way an instance is made, and the fields never change after that.
 */
package com.melvidex.everyenjoy.tenement.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melvidex.everyenjoy.tenement.R;

public final class AcAcceptWorkBinding implements ViewBinding {
  /**
   * Root of the layout, returned by getRoot; bind casts the view it receives to LinearLayout, so a
   * layout rooted in another view type fails there with a ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout acAcceptWorkLoadingLayout;

  @NonNull
  public final TextView acceptRepairTv1;

  @NonNull
  public final TextView acceptRepairTv2;

  @NonNull
  public final TextView acceptRepairTv3;

  @NonNull
  public final TextView acceptRepairTv4;

  @NonNull
  public final TextView acceptRepairTv5;

  @NonNull
  public final Button btnAcAcceptWorkFalse;

  @NonNull
  public final Button btnAcAcceptWorkSure;

  @NonNull
  public final Button btnAcAcceptWorkToOther;

  @NonNull
  public final EditText etAcAcceptWork;

  @NonNull
  public final LinearLayout layoutAcceptRepair1;

  @NonNull
  public final LinearLayout layoutAcceptRepair2;

  @NonNull
  public final LinearLayout layoutAcceptRepair3;

  @NonNull
  public final LinearLayout layoutAcceptRepair4;

  @NonNull
  public final LinearLayout layoutAcceptRepair5;

  @NonNull
  public final Spinner spAcAcceptWorkSpinner;

  /**
   * Called only from bind after every lookup has returned a view, so each argument is non-null
   * when stored.
   */
  private AcAcceptWorkBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout acAcceptWorkLoadingLayout, @NonNull TextView acceptRepairTv1,
      @NonNull TextView acceptRepairTv2, @NonNull TextView acceptRepairTv3,
      @NonNull TextView acceptRepairTv4, @NonNull TextView acceptRepairTv5,
      @NonNull Button btnAcAcceptWorkFalse, @NonNull Button btnAcAcceptWorkSure,
      @NonNull Button btnAcAcceptWorkToOther, @NonNull EditText etAcAcceptWork,
      @NonNull LinearLayout layoutAcceptRepair1, @NonNull LinearLayout layoutAcceptRepair2,
      @NonNull LinearLayout layoutAcceptRepair3, @NonNull LinearLayout layoutAcceptRepair4,
      @NonNull LinearLayout layoutAcceptRepair5, @NonNull Spinner spAcAcceptWorkSpinner) {
    this.rootView = rootView;
    this.acAcceptWorkLoadingLayout = acAcceptWorkLoadingLayout;
    this.acceptRepairTv1 = acceptRepairTv1;
    this.acceptRepairTv2 = acceptRepairTv2;
    this.acceptRepairTv3 = acceptRepairTv3;
    this.acceptRepairTv4 = acceptRepairTv4;
    this.acceptRepairTv5 = acceptRepairTv5;
    this.btnAcAcceptWorkFalse = btnAcAcceptWorkFalse;
    this.btnAcAcceptWorkSure = btnAcAcceptWorkSure;
    this.btnAcAcceptWorkToOther = btnAcAcceptWorkToOther;
    this.etAcAcceptWork = etAcAcceptWork;
    this.layoutAcceptRepair1 = layoutAcceptRepair1;
    this.layoutAcceptRepair2 = layoutAcceptRepair2;
    this.layoutAcceptRepair3 = layoutAcceptRepair3;
    this.layoutAcceptRepair4 = layoutAcceptRepair4;
    this.layoutAcceptRepair5 = layoutAcceptRepair5;
    this.spAcAcceptWorkSpinner = spAcAcceptWorkSpinner;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AcAcceptWorkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AcAcceptWorkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached so the inflater returns the layout's own root, which bind needs;
    // a given parent is still used to build the root's layout params.
    View root = inflater.inflate(R.layout.ac_accept_work, parent, false);
    // Attaching here keeps the returned view the layout's root, whereas passing true to inflate
    // would return the parent; a null parent with attachToParent true throws a
    // NullPointerException on addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AcAcceptWorkBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id left in "id".
    int id;
    missingId: {
      // The checks follow the id names alphabetically and stop at the first miss, so if both tv_3
      // and the spinner are absent the message names only tv_3.
      id = R.id.ac_accept_work_loading_layout;
      // The generic findViewById casts to the declared type, so a view of another class under this
      // id throws ClassCastException rather than breaking out.
      LinearLayout acAcceptWorkLoadingLayout = rootView.findViewById(id);
      if (acAcceptWorkLoadingLayout == null) {
        break missingId;
      }

      id = R.id.accept_Repair_tv_1;
      TextView acceptRepairTv1 = rootView.findViewById(id);
      if (acceptRepairTv1 == null) {
        break missingId;
      }

      id = R.id.accept_Repair_tv_2;
      TextView acceptRepairTv2 = rootView.findViewById(id);
      if (acceptRepairTv2 == null) {
        break missingId;
      }

      id = R.id.accept_Repair_tv_3;
      TextView acceptRepairTv3 = rootView.findViewById(id);
      if (acceptRepairTv3 == null) {
        break missingId;
      }

      id = R.id.accept_Repair_tv_4;
      TextView acceptRepairTv4 = rootView.findViewById(id);
      if (acceptRepairTv4 == null) {
        break missingId;
      }

      id = R.id.accept_Repair_tv_5;
      TextView acceptRepairTv5 = rootView.findViewById(id);
      if (acceptRepairTv5 == null) {
        break missingId;
      }

      id = R.id.btn_ac_accept_work_false;
      Button btnAcAcceptWorkFalse = rootView.findViewById(id);
      if (btnAcAcceptWorkFalse == null) {
        break missingId;
      }

      id = R.id.btn_ac_accept_work_sure;
      Button btnAcAcceptWorkSure = rootView.findViewById(id);
      if (btnAcAcceptWorkSure == null) {
        break missingId;
      }

      id = R.id.btn_ac_accept_work_to_other;
      Button btnAcAcceptWorkToOther = rootView.findViewById(id);
      if (btnAcAcceptWorkToOther == null) {
        break missingId;
      }

      id = R.id.et_ac_accept_work;
      EditText etAcAcceptWork = rootView.findViewById(id);
      if (etAcAcceptWork == null) {
        break missingId;
      }

      id = R.id.layout_accept_Repair_1;
      LinearLayout layoutAcceptRepair1 = rootView.findViewById(id);
      if (layoutAcceptRepair1 == null) {
        break missingId;
      }

      id = R.id.layout_accept_Repair_2;
      LinearLayout layoutAcceptRepair2 = rootView.findViewById(id);
      if (layoutAcceptRepair2 == null) {
        break missingId;
      }

      id = R.id.layout_accept_Repair_3;
      LinearLayout layoutAcceptRepair3 = rootView.findViewById(id);
      if (layoutAcceptRepair3 == null) {
        break missingId;
      }

      id = R.id.layout_accept_Repair_4;
      LinearLayout layoutAcceptRepair4 = rootView.findViewById(id);
      if (layoutAcceptRepair4 == null) {
        break missingId;
      }

      id = R.id.layout_accept_Repair_5;
      LinearLayout layoutAcceptRepair5 = rootView.findViewById(id);
      if (layoutAcceptRepair5 == null) {
        break missingId;
      }

      id = R.id.sp_ac_accept_work_spinner;
      Spinner spAcAcceptWorkSpinner = rootView.findViewById(id);
      if (spAcAcceptWorkSpinner == null) {
        break missingId;
      }

      // Reached only when all 16 lookups succeeded.
      return new AcAcceptWorkBinding((LinearLayout) rootView, acAcceptWorkLoadingLayout, acceptRepairTv1,
          acceptRepairTv2, acceptRepairTv3, acceptRepairTv4, acceptRepairTv5, btnAcAcceptWorkFalse,
          btnAcAcceptWorkSure, btnAcAcceptWorkToOther, etAcAcceptWork, layoutAcceptRepair1,
          layoutAcceptRepair2, layoutAcceptRepair3, layoutAcceptRepair4, layoutAcceptRepair5,
          spAcAcceptWorkSpinner);
    }
    // getResourceName gives the full name in the form package:id/entry, for example ending in
    // id/sp_ac_accept_work_spinner, so the message shows which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means no partly bound object is ever returned, so callers need no null checks
    // on the fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
