/*
 * Holds typed references to the three EditTexts of R.layout.activity_update_userpwd under a
 * LinearLayout root. The inflate overloads inflate the layout and call bind, which checks the
 * three ids in turn before building the binding. The binding holds references only and reads no
 * text from the fields.
 */
package com.melvidex.everyenjoy.tenement.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melvidex.everyenjoy.tenement.R;

public final class ActivityUpdateUserpwdBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etNewPwd;

  @NonNull
  public final EditText etNewPwdAgain;

  @NonNull
  public final EditText etOldPwd;

  private ActivityUpdateUserpwdBinding(@NonNull LinearLayout rootView, @NonNull EditText etNewPwd,
      @NonNull EditText etNewPwdAgain, @NonNull EditText etOldPwd) {
    // Final fields are assigned once here from values bind has already checked, so none of them is
    // ever null.
    this.rootView = rootView;
    this.etNewPwd = etNewPwd;
    this.etNewPwdAgain = etNewPwdAgain;
    this.etOldPwd = etOldPwd;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUpdateUserpwdBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no container LayoutParams and remains detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUpdateUserpwdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_update_userpwd, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws a NullPointerException at this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUpdateUserpwdBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.etNewPwd;
      // Checked in the order etNewPwd, etNewPwdAgain, etOldPwd, so the first absent one in that
      // order is the one reported.
      EditText etNewPwd = rootView.findViewById(id);
      if (etNewPwd == null) {
        break missingId;
      }

      id = R.id.etNewPwdAgain;
      EditText etNewPwdAgain = rootView.findViewById(id);
      if (etNewPwdAgain == null) {
        break missingId;
      }

      id = R.id.etOldPwd;
      EditText etOldPwd = rootView.findViewById(id);
      if (etOldPwd == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a LinearLayout.
      return new ActivityUpdateUserpwdBinding((LinearLayout) rootView, etNewPwd, etNewPwdAgain,
          etOldPwd);
    }
    // Example: if only etOldPwd is missing, the first two lookups pass, id holds R.id.etOldPwd at
    // the break, and its resource name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
