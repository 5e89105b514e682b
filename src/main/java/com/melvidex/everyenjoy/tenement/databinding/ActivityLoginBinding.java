/*
 * Holds direct references to the login layout's root and its seven required child views, looked up
 * once so callers use fields instead of repeated searches. Both inflate overloads build the view
 * tree and pass it to bind, which finds each child by ID, checks that it is present and constructs
 * the holder. bind can also be called on a tree inflated elsewhere. A missing child stops binding
 * with a NullPointerException that names its ID.
 */
package com.melvidex.everyenjoy.tenement.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melvidex.everyenjoy.tenement.R;

public final class ActivityLoginBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the view it receives to LinearLayout, so a layout with a
   * different root type fails there with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView activityLoginForgetPwd;

  @NonNull
  public final Button btnLogin;

  @NonNull
  public final Button btnOffline;

  @NonNull
  public final CheckBox cbOrHidepwd;

  @NonNull
  public final EditText etLoginPhone;

  @NonNull
  public final EditText etLoginPwd;

  @NonNull
  public final TextView tvProtocol;

  private ActivityLoginBinding(@NonNull LinearLayout rootView,
      @NonNull TextView activityLoginForgetPwd, @NonNull Button btnLogin,
      @NonNull Button btnOffline, @NonNull CheckBox cbOrHidepwd, @NonNull EditText etLoginPhone,
      @NonNull EditText etLoginPwd, @NonNull TextView tvProtocol) {
    this.rootView = rootView;
    this.activityLoginForgetPwd = activityLoginForgetPwd;
    this.btnLogin = btnLogin;
    this.btnOffline = btnOffline;
    this.cbOrHidepwd = cbOrHidepwd;
    this.etLoginPhone = etLoginPhone;
    this.etLoginPwd = etLoginPwd;
    this.tvProtocol = tvProtocol;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching, which would make it return the parent
    // instead of the layout's root; the parent still supplies layout parameters. With
    // attachToParent true and a null parent, addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each lookup and the block is left at the first null, so afterwards id names
    // exactly that view and later views are never searched.
    missingId: {
      id = R.id.activity_login_forget_pwd;
      TextView activityLoginForgetPwd = rootView.findViewById(id);
      if (activityLoginForgetPwd == null) {
        break missingId;
      }

      id = R.id.btnLogin;
      Button btnLogin = rootView.findViewById(id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.btnOffline;
      Button btnOffline = rootView.findViewById(id);
      if (btnOffline == null) {
        break missingId;
      }

      id = R.id.cbOrHidepwd;
      CheckBox cbOrHidepwd = rootView.findViewById(id);
      if (cbOrHidepwd == null) {
        break missingId;
      }

      id = R.id.etLoginPhone;
      EditText etLoginPhone = rootView.findViewById(id);
      if (etLoginPhone == null) {
        break missingId;
      }

      id = R.id.etLoginPwd;
      EditText etLoginPwd = rootView.findViewById(id);
      if (etLoginPwd == null) {
        break missingId;
      }

      id = R.id.tv_protocol;
      TextView tvProtocol = rootView.findViewById(id);
      if (tvProtocol == null) {
        break missingId;
      }

      return new ActivityLoginBinding((LinearLayout) rootView, activityLoginForgetPwd, btnLogin,
          btnOffline, cbOrHidepwd, etLoginPhone, etLoginPwd, tvProtocol);
    }
    // For example, a layout lacking btnOffline yields a message ending in ":id/btnOffline", the
    // name part of getResourceName's package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
