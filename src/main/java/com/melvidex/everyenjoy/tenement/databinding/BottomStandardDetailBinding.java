package com.melvidex.everyenjoy.tenement.databinding;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melvidex.everyenjoy.tenement.R;

/**
 * A view binding class for the layout resource {@code bottom_standard_detail.xml}.
 */
public final class BottomStandardDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button activityStandardDetailComplete;

  @NonNull
  public final Button activityStandardDetailRecord;

  /**
   * Private, so bind is the only way to build one, and only with both buttons non-null.
   */
  private BottomStandardDetailBinding(@NonNull LinearLayout rootView,
      @NonNull Button activityStandardDetailComplete,
      @NonNull Button activityStandardDetailRecord) {
    this.rootView = rootView;
    this.activityStandardDetailComplete = activityStandardDetailComplete;
    this.activityStandardDetailRecord = activityStandardDetailRecord;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates {@code R.layout.bottom_standard_detail} without a parent.
   */
  @NonNull
  public static BottomStandardDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent: the root's layout_ attributes are dropped
    // until it is added somewhere.
    return inflate(inflater, null, false);
  }

  /**
   * Inflates {@code R.layout.bottom_standard_detail} and adds the root to {@code parent}
   * if {@code attachToParent} is {@code true}.
   */
  @NonNull
  public static BottomStandardDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bottom_standard_detail, parent, false);
    if (attachToParent) {
      // With attachToParent true, parent must be non-null or this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds the provided {@code rootView} to the fields declared by the layout.
   * @param rootView The root view object to bind fields.
   * @return The binding object for the {@code bottom_standard_detail} layout.
   * @throws NullPointerException naming the first required view that is missing.
   */
  @SuppressLint("ResourceType")
  @NonNull
  public static BottomStandardDetailBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // The complete button is checked first, so if both ids are absent the exception names
    // activity_standard_detail_complete.
    missingId: {
      id = R.id.activity_standard_detail_complete;
      Button activityStandardDetailComplete = rootView.findViewById(id);
      if (activityStandardDetailComplete == null) {
        break missingId;
      }

      // Reassigning id before this lookup lets the throw below name the record button when only it
      // is missing.
      id = R.id.activity_standard_detail_record;
      Button activityStandardDetailRecord = rootView.findViewById(id);
      if (activityStandardDetailRecord == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException after both lookups succeed.
      return new BottomStandardDetailBinding((LinearLayout) rootView,
          activityStandardDetailComplete, activityStandardDetailRecord);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
