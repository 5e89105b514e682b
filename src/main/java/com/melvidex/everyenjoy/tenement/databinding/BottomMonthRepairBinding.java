package com.melvidex.everyenjoy.tenement.databinding;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melvidex.everyenjoy.tenement.R;

/**
 * A view binding class for the layout resource {@code bottom_month_repair.xml}.
 */
public final class BottomMonthRepairBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button footerMonthRepairQualified;

  @NonNull
  public final Button footerMonthRepairUnqualified;

  /**
   * Private; bind calls it only after both buttons were found.
   */
  private BottomMonthRepairBinding(@NonNull RelativeLayout rootView,
      @NonNull Button footerMonthRepairQualified, @NonNull Button footerMonthRepairUnqualified) {
    this.rootView = rootView;
    this.footerMonthRepairQualified = footerMonthRepairQualified;
    this.footerMonthRepairUnqualified = footerMonthRepairUnqualified;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Declared as RelativeLayout, so callers get the concrete root type without a cast.
    return rootView;
  }

  /**
   * Inflates {@code R.layout.bottom_month_repair} without a parent.
   */
  @NonNull
  public static BottomMonthRepairBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates {@code R.layout.bottom_month_repair} and adds the root to {@code parent}
   * if {@code attachToParent} is {@code true}.
   */
  @NonNull
  public static BottomMonthRepairBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while not attaching lets parent supply layout params, and root stays the
    // inflated layout.
    View root = inflater.inflate(R.layout.bottom_month_repair, parent, false);
    if (attachToParent) {
      // With attachToParent true, parent must be non-null or this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds the provided {@code rootView} to the fields declared by the layout.
   * @param rootView The root view object to bind fields.
   * @return The binding object for the {@code bottom_month_repair} layout.
   * @throws NullPointerException naming the first required view that is missing.
   */
  @SuppressLint("ResourceType")
  @NonNull
  public static BottomMonthRepairBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // The qualified button is checked first, so if both ids are missing the exception names
    // footer_month_repair_qualified.
    missingId: {
      id = R.id.footer_month_repair_qualified;
      Button footerMonthRepairQualified = rootView.findViewById(id);
      if (footerMonthRepairQualified == null) {
        break missingId;
      }

      id = R.id.footer_month_repair_unqualified;
      Button footerMonthRepairUnqualified = rootView.findViewById(id);
      if (footerMonthRepairUnqualified == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout throws ClassCastException, and only once both buttons
      // were found.
      return new BottomMonthRepairBinding((RelativeLayout) rootView, footerMonthRepairQualified,
          footerMonthRepairUnqualified);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
