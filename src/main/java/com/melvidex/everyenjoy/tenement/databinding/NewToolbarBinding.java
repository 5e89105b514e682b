/*
 * Gives typed access to the new_toolbar layout, whose root must be an androidx Toolbar, through
 * fourteen public final view fields. Both inflate overloads create the view tree and pass it to
 * bind. bind is the only caller of the private constructor, so every instance has all fields
 * filled, and they never change afterwards. bind looks up thirteen child ids in a fixed order and
 * stops at the first one that is missing, naming it in the exception. The fourteenth field,
 * newToolbarParent, is not looked up; it is the root Toolbar itself.
 */
package com.melvidex.everyenjoy.tenement.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.melvidex.everyenjoy.tenement.R;

public final class NewToolbarBinding implements ViewBinding {
  @NonNull
  private final Toolbar rootView;

  @NonNull
  public final View newToolbarBottomView;

  @NonNull
  public final ImageView newToolbarLeftImage;

  @NonNull
  public final RelativeLayout newToolbarLeftLayout;

  @NonNull
  public final AppCompatTextView newToolbarLeftText;

  @NonNull
  public final ImageView newToolbarMidImage;

  @NonNull
  public final Toolbar newToolbarParent;

  @NonNull
  public final ImageView newToolbarRightImage;

  @NonNull
  public final RelativeLayout newToolbarRightLayout;

  @NonNull
  public final AppCompatTextView newToolbarRightText;

  @NonNull
  public final TextView newToolbarTitle;

  @NonNull
  public final LinearLayout newToolbarTitleLayout;

  @NonNull
  public final ImageView titleCheck;

  @NonNull
  public final EditText toolbarEtTitle;

  @NonNull
  public final View toolbarRightPoint;

  private NewToolbarBinding(@NonNull Toolbar rootView, @NonNull View newToolbarBottomView,
      @NonNull ImageView newToolbarLeftImage, @NonNull RelativeLayout newToolbarLeftLayout,
      @NonNull AppCompatTextView newToolbarLeftText, @NonNull ImageView newToolbarMidImage,
      @NonNull Toolbar newToolbarParent, @NonNull ImageView newToolbarRightImage,
      @NonNull RelativeLayout newToolbarRightLayout, @NonNull AppCompatTextView newToolbarRightText,
      @NonNull TextView newToolbarTitle, @NonNull LinearLayout newToolbarTitleLayout,
      @NonNull ImageView titleCheck, @NonNull EditText toolbarEtTitle,
      @NonNull View toolbarRightPoint) {
    this.rootView = rootView;
    this.newToolbarBottomView = newToolbarBottomView;
    this.newToolbarLeftImage = newToolbarLeftImage;
    this.newToolbarLeftLayout = newToolbarLeftLayout;
    this.newToolbarLeftText = newToolbarLeftText;
    this.newToolbarMidImage = newToolbarMidImage;
    this.newToolbarParent = newToolbarParent;
    this.newToolbarRightImage = newToolbarRightImage;
    this.newToolbarRightLayout = newToolbarRightLayout;
    this.newToolbarRightText = newToolbarRightText;
    this.newToolbarTitle = newToolbarTitle;
    this.newToolbarTitleLayout = newToolbarTitleLayout;
    this.titleCheck = titleCheck;
    this.toolbarEtTitle = toolbarEtTitle;
    this.toolbarRightPoint = toolbarRightPoint;
  }

  @Override
  @NonNull
  public Toolbar getRoot() {
    return rootView;
  }

  @NonNull
  public static NewToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes get no parent to build layout params from, and
    // the view stays detached until the caller adds getRoot() somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so it can generate layout params, while attach stays false. The
    // optional addView below does the attaching, and attachToParent true with a null parent throws
    // NullPointerException there.
    View root = inflater.inflate(R.layout.new_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewToolbarBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Any failed lookup breaks out of this labeled block to the single throw below, with id still
    // holding the id that failed. Reaching the return means all thirteen lookups found a view.
    missingId: {
      id = R.id.new_toolbar_bottom_view;
      // findViewById also checks the root and returns the first match it meets, so if an id
      // repeats in the layout, only that first view is bound.
      View newToolbarBottomView = rootView.findViewById(id);
      if (newToolbarBottomView == null) {
        break missingId;
      }

      id = R.id.new_toolbar_left_image;
      ImageView newToolbarLeftImage = rootView.findViewById(id);
      if (newToolbarLeftImage == null) {
        break missingId;
      }

      id = R.id.new_toolbar_left_layout;
      RelativeLayout newToolbarLeftLayout = rootView.findViewById(id);
      if (newToolbarLeftLayout == null) {
        break missingId;
      }

      id = R.id.new_toolbar_left_text;
      AppCompatTextView newToolbarLeftText = rootView.findViewById(id);
      if (newToolbarLeftText == null) {
        break missingId;
      }

      id = R.id.new_toolbar_mid_image;
      ImageView newToolbarMidImage = rootView.findViewById(id);
      if (newToolbarMidImage == null) {
        break missingId;
      }

      // This cast sits between the lookups. A root that is not a Toolbar throws ClassCastException
      // here, after the five left and middle ids pass and before the right-side ids are checked.
      // For example, a non-Toolbar root that also lacks new_toolbar_right_image reports the cast,
      // not the missing id.
      Toolbar newToolbarParent = (Toolbar) rootView;

      id = R.id.new_toolbar_right_image;
      ImageView newToolbarRightImage = rootView.findViewById(id);
      if (newToolbarRightImage == null) {
        break missingId;
      }

      id = R.id.new_toolbar_right_layout;
      RelativeLayout newToolbarRightLayout = rootView.findViewById(id);
      if (newToolbarRightLayout == null) {
        break missingId;
      }

      id = R.id.new_toolbar_right_text;
      AppCompatTextView newToolbarRightText = rootView.findViewById(id);
      if (newToolbarRightText == null) {
        break missingId;
      }

      id = R.id.new_toolbar_title;
      TextView newToolbarTitle = rootView.findViewById(id);
      if (newToolbarTitle == null) {
        break missingId;
      }

      id = R.id.new_toolbar_title_layout;
      LinearLayout newToolbarTitleLayout = rootView.findViewById(id);
      if (newToolbarTitleLayout == null) {
        break missingId;
      }

      id = R.id.title_check;
      ImageView titleCheck = rootView.findViewById(id);
      if (titleCheck == null) {
        break missingId;
      }

      id = R.id.toolbar_et_title;
      EditText toolbarEtTitle = rootView.findViewById(id);
      if (toolbarEtTitle == null) {
        break missingId;
      }

      id = R.id.toolbar_right_point;
      View toolbarRightPoint = rootView.findViewById(id);
      if (toolbarRightPoint == null) {
        break missingId;
      }

      // The root goes in twice, as rootView and as newToolbarParent, so both fields refer to one
      // object.
      return new NewToolbarBinding((Toolbar) rootView, newToolbarBottomView, newToolbarLeftImage,
          newToolbarLeftLayout, newToolbarLeftText, newToolbarMidImage, newToolbarParent,
          newToolbarRightImage, newToolbarRightLayout, newToolbarRightText, newToolbarTitle,
          newToolbarTitleLayout, titleCheck, toolbarEtTitle, toolbarRightPoint);
    }
    // getResourceName gives a name of the form package:id/entry for the id that failed. For
    // example, a missing title reports its new_toolbar_title entry. The error is then raised as a
    // NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
