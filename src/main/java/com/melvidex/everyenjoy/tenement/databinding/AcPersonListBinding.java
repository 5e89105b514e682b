/*
 * Binds the ac_person_list layout, whose only required child is a ListView, exposing it as
 * lvAcPersonList beside the LinearLayout root; inflate creates the layout and hands its root to
 * bind, which throws if the list is absent.
 */
package com.melvidex.everyenjoy.tenement.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melvidex.everyenjoy.tenement.R;

public final class AcPersonListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ListView lvAcPersonList;

  /**
   * Private, so bind is the only place instances are created.
   */
  private AcPersonListBinding(@NonNull LinearLayout rootView, @NonNull ListView lvAcPersonList) {
    this.rootView = rootView;
    this.lvAcPersonList = lvAcPersonList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AcPersonListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AcPersonListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ac_person_list, parent, false);
    // A null parent with attachToParent true throws a NullPointerException on addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AcPersonListBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id left in "id".
    int id;
    missingId: {
      // With one required view, the thrown message can only ever name lv_ac_person_list.
      id = R.id.lv_ac_person_list;
      ListView lvAcPersonList = rootView.findViewById(id);
      if (lvAcPersonList == null) {
        break missingId;
      }

      // The root must be a LinearLayout or this cast throws ClassCastException.
      return new AcPersonListBinding((LinearLayout) rootView, lvAcPersonList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
