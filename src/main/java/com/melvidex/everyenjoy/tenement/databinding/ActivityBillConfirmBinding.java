/*
 * Binds the views of the activity_bill_confirm layout, rooted at a ScrollView, to six typed final
 * fields. These include a MsgGridView, an EditText with its LinearLayout container, and a submit
 * Button. inflate builds the tree from that layout and passes its root to bind. bind looks up
 * every child by id and only then calls the private constructor, so each public field is non-null
 * for the life of the binding. A missing child ends bind with a NullPointerException naming that
 * id, and a root that is not a ScrollView fails at the cast.
 */
package com.melvidex.everyenjoy.tenement.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melvidex.everyenjoy.tenement.R;
import com.melvidex.everyenjoy.tenement.widget.MsgGridView;

public final class ActivityBillConfirmBinding implements ViewBinding {
  /**
   * getRoot returns this field as a ScrollView, a narrower type than the View that the ViewBinding
   * interface declares.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * Resolved through findViewById, which searches the whole tree under the root, so the grid may
   * sit at any depth inside the ScrollView.
   */
  @NonNull
  public final MsgGridView activityBillConfirmGrid;

  @NonNull
  public final TextView activityBillConfirmInfo;

  @NonNull
  public final EditText activityBillConfirmInput;

  @NonNull
  public final LinearLayout activityBillConfirmInputLayout;

  @NonNull
  public final TextView activityBillConfirmPrice;

  @NonNull
  public final Button activityBillConfirmSubmit;

  private ActivityBillConfirmBinding(@NonNull ScrollView rootView,
      @NonNull MsgGridView activityBillConfirmGrid, @NonNull TextView activityBillConfirmInfo,
      @NonNull EditText activityBillConfirmInput,
      @NonNull LinearLayout activityBillConfirmInputLayout,
      @NonNull TextView activityBillConfirmPrice, @NonNull Button activityBillConfirmSubmit) {
    this.rootView = rootView;
    this.activityBillConfirmGrid = activityBillConfirmGrid;
    this.activityBillConfirmInfo = activityBillConfirmInfo;
    this.activityBillConfirmInput = activityBillConfirmInput;
    this.activityBillConfirmInputLayout = activityBillConfirmInputLayout;
    this.activityBillConfirmPrice = activityBillConfirmPrice;
    this.activityBillConfirmSubmit = activityBillConfirmSubmit;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBillConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is told not to attach, and addView is called only when attachToParent is true.
   * Passing true with a null parent throws at addView, before bind runs.
   */
  @NonNull
  public static ActivityBillConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_bill_confirm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBillConfirmBinding bind(@NonNull View rootView) {
    // The first view that is not found breaks out with its id for the error message.
    int id;
    // Runs the six lookups in field order. When the block is left by break, id still holds the id
    // of the lookup that just failed.
    missingId: {
      id = R.id.activity_bill_confirm_grid;
      MsgGridView activityBillConfirmGrid = rootView.findViewById(id);
      if (activityBillConfirmGrid == null) {
        break missingId;
      }

      id = R.id.activity_bill_confirm_info;
      TextView activityBillConfirmInfo = rootView.findViewById(id);
      if (activityBillConfirmInfo == null) {
        break missingId;
      }

      id = R.id.activity_bill_confirm_input;
      EditText activityBillConfirmInput = rootView.findViewById(id);
      if (activityBillConfirmInput == null) {
        break missingId;
      }

      id = R.id.activity_bill_confirm_input_layout;
      LinearLayout activityBillConfirmInputLayout = rootView.findViewById(id);
      if (activityBillConfirmInputLayout == null) {
        break missingId;
      }

      id = R.id.activity_bill_confirm_price;
      TextView activityBillConfirmPrice = rootView.findViewById(id);
      if (activityBillConfirmPrice == null) {
        break missingId;
      }

      id = R.id.activity_bill_confirm_submit;
      Button activityBillConfirmSubmit = rootView.findViewById(id);
      if (activityBillConfirmSubmit == null) {
        break missingId;
      }

      return new ActivityBillConfirmBinding((ScrollView) rootView, activityBillConfirmGrid,
          activityBillConfirmInfo, activityBillConfirmInput, activityBillConfirmInputLayout,
          activityBillConfirmPrice, activityBillConfirmSubmit);
    }
    // Only reached through a break, because the block otherwise returns. If only the price view is
    // absent, for example, the message ends with "<package>:id/activity_bill_confirm_price".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
