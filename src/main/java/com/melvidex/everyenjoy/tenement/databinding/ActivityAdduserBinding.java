/*
 * Binds the activity_adduser layout: a LinearLayout root with a user-name EditText and a TextView.
 * inflate creates the views and bind finds both by id. bind returns a binding holding both, or
 * throws naming the first one absent.
 */
package com.melvidex.everyenjoy.tenement.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melvidex.everyenjoy.tenement.R;

public final class ActivityAdduserBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etUserName;

  @NonNull
  public final TextView tvEditName;

  private ActivityAdduserBinding(@NonNull LinearLayout rootView, @NonNull EditText etUserName,
      @NonNull TextView tvEditName) {
    this.rootView = rootView;
    this.etUserName = etUserName;
    this.tvEditName = tvEditName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAdduserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAdduserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout parameters here. The root joins it only through the addView
    // below, and that call needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_adduser, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAdduserBinding bind(@NonNull View rootView) {
    int id;
    // Worked case: if etUserName is found but tvEditName is not, id equals R.id.tvEditName at the
    // break. The message then ends with that entry's name.
    missingId: {
      id = R.id.etUserName;
      EditText etUserName = (EditText) rootView.findViewById(id);
      if (etUserName == null) {
        break missingId;
      }

      id = R.id.tvEditName;
      TextView tvEditName = (TextView) rootView.findViewById(id);
      if (tvEditName == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a tree with another root type throws
      // ClassCastException rather than binding.
      return new ActivityAdduserBinding((LinearLayout) rootView, etUserName, tvEditName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
