/*
 * Binds the activity_code layout, a LinearLayout with an ImageView and a TextView. inflate loads
 * the layout, optionally adds it to a parent and passes the root to bind. bind finds the image
 * first and the result text second, then builds the holder or throws naming the first id not
 * found.
 */
package com.melvidex.everyenjoy.tenement.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melvidex.everyenjoy.tenement.R;

public final class ActivityCodeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView activityCodeImage;

  @NonNull
  public final TextView activityCodeResult;

  private ActivityCodeBinding(@NonNull LinearLayout rootView, @NonNull ImageView activityCodeImage,
      @NonNull TextView activityCodeResult) {
    this.rootView = rootView;
    this.activityCodeImage = activityCodeImage;
    this.activityCodeResult = activityCodeResult;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps inflate from returning the parent, so bind always receives this layout's root.
    View root = inflater.inflate(R.layout.activity_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCodeBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block and reports its id below.
    int id;
    missingId: {
      id = R.id.activity_code_image;
      // If the image is missing, the result text is never looked up, so only activity_code_image
      // is reported.
      ImageView activityCodeImage = rootView.findViewById(id);
      if (activityCodeImage == null) {
        break missingId;
      }

      id = R.id.activity_code_result;
      TextView activityCodeResult = rootView.findViewById(id);
      if (activityCodeResult == null) {
        break missingId;
      }

      return new ActivityCodeBinding((LinearLayout) rootView, activityCodeImage,
          activityCodeResult);
    }
    // getResourceName gives a readable package:type/entry string, so the message identifies the
    // view by name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
