/*
 * Collects the six input and action views of the activity_find_pwd layout, whose root must be a
 * LinearLayout, into typed fields. Both inflate overloads inflate the layout and hand the root to
 * bind, which can also be called directly with an existing view. bind looks the views up in a
 * fixed order: code field, get-code text, OK button, phone field, password field, show checkbox.
 * The first one not found ends the search with a NullPointerException naming its resource ID, so a
 * returned binding has all six fields set.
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

public final class ActivityFindPwdBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText activityFindPwdCode;

  @NonNull
  public final TextView activityFindPwdGetCode;

  /**
   * Typed as Button while the get-code field above is a TextView; the lookup must return that type
   * or assignment fails with ClassCastException.
   */
  @NonNull
  public final Button activityFindPwdOk;

  @NonNull
  public final EditText activityFindPwdPhone;

  @NonNull
  public final EditText activityFindPwdPwd;

  @NonNull
  public final CheckBox activityFindPwdShow;

  private ActivityFindPwdBinding(@NonNull LinearLayout rootView,
      @NonNull EditText activityFindPwdCode, @NonNull TextView activityFindPwdGetCode,
      @NonNull Button activityFindPwdOk, @NonNull EditText activityFindPwdPhone,
      @NonNull EditText activityFindPwdPwd, @NonNull CheckBox activityFindPwdShow) {
    this.rootView = rootView;
    this.activityFindPwdCode = activityFindPwdCode;
    this.activityFindPwdGetCode = activityFindPwdGetCode;
    this.activityFindPwdOk = activityFindPwdOk;
    this.activityFindPwdPhone = activityFindPwdPhone;
    this.activityFindPwdPwd = activityFindPwdPwd;
    this.activityFindPwdShow = activityFindPwdShow;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFindPwdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFindPwdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while not attaching lets the root take LayoutParams of the parent's type,
    // and keeps the returned view the layout root that bind expects.
    View root = inflater.inflate(R.layout.activity_find_pwd, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFindPwdBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be named in the exception.
    int id;
    // Every break jumps past the constructor call to the throw below, leaving id set to the view
    // that was not found.
    missingId: {
      // The code field is looked up first, so if it and later views are all missing, only its ID
      // appears in the message.
      id = R.id.activity_find_pwd_code;
      EditText activityFindPwdCode = rootView.findViewById(id);
      if (activityFindPwdCode == null) {
        break missingId;
      }

      id = R.id.activity_find_pwd_get_code;
      TextView activityFindPwdGetCode = rootView.findViewById(id);
      if (activityFindPwdGetCode == null) {
        break missingId;
      }

      id = R.id.activity_find_pwd_ok;
      Button activityFindPwdOk = rootView.findViewById(id);
      if (activityFindPwdOk == null) {
        break missingId;
      }

      id = R.id.activity_find_pwd_phone;
      EditText activityFindPwdPhone = rootView.findViewById(id);
      if (activityFindPwdPhone == null) {
        break missingId;
      }

      id = R.id.activity_find_pwd_pwd;
      EditText activityFindPwdPwd = rootView.findViewById(id);
      if (activityFindPwdPwd == null) {
        break missingId;
      }

      id = R.id.activity_find_pwd_show;
      CheckBox activityFindPwdShow = rootView.findViewById(id);
      if (activityFindPwdShow == null) {
        break missingId;
      }

      // Reached only after all six lookups succeed; the cast to LinearLayout throws
      // ClassCastException if the root is another type.
      return new ActivityFindPwdBinding((LinearLayout) rootView, activityFindPwdCode,
          activityFindPwdGetCode, activityFindPwdOk, activityFindPwdPhone, activityFindPwdPwd,
          activityFindPwdShow);
    }
    // getResourceName converts the failing ID into a name of the form package:id/entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
