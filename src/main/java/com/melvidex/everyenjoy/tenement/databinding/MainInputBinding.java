/*
 * Binds the main_input layout: a LinearLayout root holding an edit text and two image buttons, all
 * found by id. inflate creates the tree, attaches it to a parent on request, and hands it to bind.
 * bind looks up each child in turn and builds the binding only when all three exist.
 */
package com.melvidex.everyenjoy.tenement.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melvidex.everyenjoy.tenement.R;

public final class MainInputBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etInputContent;

  @NonNull
  public final ImageButton ibMainClock;

  @NonNull
  public final ImageButton ibMainOk;

  private MainInputBinding(@NonNull LinearLayout rootView, @NonNull EditText etInputContent,
      @NonNull ImageButton ibMainClock, @NonNull ImageButton ibMainOk) {
    this.rootView = rootView;
    this.etInputContent = etInputContent;
    this.ibMainClock = ibMainClock;
    this.ibMainOk = ibMainOk;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater only for layout params. When attachToParent is true, a
    // null parent makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.main_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainInputBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order etInputContent, ibMainClock, ibMainOk, and the first missing one
    // breaks out with its id kept. A layout without ibMainOk fails after the other two are found,
    // and the message names ibMainOk.
    missingId: {
      id = R.id.etInputContent;
      EditText etInputContent = rootView.findViewById(id);
      if (etInputContent == null) {
        break missingId;
      }

      id = R.id.ibMainClock;
      ImageButton ibMainClock = rootView.findViewById(id);
      if (ibMainClock == null) {
        break missingId;
      }

      id = R.id.ibMainOk;
      ImageButton ibMainOk = rootView.findViewById(id);
      if (ibMainOk == null) {
        break missingId;
      }

      return new MainInputBinding((LinearLayout) rootView, etInputContent, ibMainClock, ibMainOk);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
