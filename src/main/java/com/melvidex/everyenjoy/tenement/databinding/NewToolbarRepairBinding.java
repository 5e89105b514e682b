/*
 * Gives typed access to the new_toolbar_repair layout, whose root must be an androidx Toolbar. It
 * exposes the same toolbar views as NewToolbarBinding plus two more: a LinearLayout with id
 * check_layout and a CheckBox with id title_checkbox, for sixteen public final fields. inflate
 * creates the view tree and passes it to bind. bind checks fifteen child ids in a fixed order,
 * starting with check_layout, and throws at the first one that is missing. newToolbarParent is not
 * looked up: it is the root Toolbar itself, so it and getRoot() return one object.
 */
package com.melvidex.everyenjoy.tenement.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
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

public final class NewToolbarRepairBinding implements ViewBinding {
  @NonNull
  private final Toolbar rootView;

  @NonNull
  public final LinearLayout checkLayout;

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
  public final CheckBox titleCheckbox;

  @NonNull
  public final EditText toolbarEtTitle;

  @NonNull
  public final View toolbarRightPoint;

  private NewToolbarRepairBinding(@NonNull Toolbar rootView, @NonNull LinearLayout checkLayout,
      @NonNull View newToolbarBottomView, @NonNull ImageView newToolbarLeftImage,
      @NonNull RelativeLayout newToolbarLeftLayout, @NonNull AppCompatTextView newToolbarLeftText,
      @NonNull ImageView newToolbarMidImage, @NonNull Toolbar newToolbarParent,
      @NonNull ImageView newToolbarRightImage, @NonNull RelativeLayout newToolbarRightLayout,
      @NonNull AppCompatTextView newToolbarRightText, @NonNull TextView newToolbarTitle,
      @NonNull LinearLayout newToolbarTitleLayout, @NonNull ImageView titleCheck,
      @NonNull CheckBox titleCheckbox, @NonNull EditText toolbarEtTitle,
      @NonNull View toolbarRightPoint) {
    this.rootView = rootView;
    this.checkLayout = checkLayout;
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
    this.titleCheckbox = titleCheckbox;
    this.toolbarEtTitle = toolbarEtTitle;
    this.toolbarRightPoint = toolbarRightPoint;
  }

  @Override
  @NonNull
  public Toolbar getRoot() {
    return rootView;
  }

  @NonNull
  public static NewToolbarRepairBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a parent and stays detached; the caller
    // adds getRoot() to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewToolbarRepairBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so it can generate the root's layout params, with attach kept
    // false. The addView below attaches on request, and attachToParent true with a null parent
    // throws NullPointerException there.
    View root = inflater.inflate(R.layout.new_toolbar_repair, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewToolbarRepairBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Every null lookup breaks to the throw after this block, with id still holding the failing
    // id. Only when all fifteen lookups succeed does control reach the return.
    missingId: {
      id = R.id.check_layout;
      // findViewById also checks the root and returns the first match, so a repeated id in the
      // layout binds only the first view found.
      LinearLayout checkLayout = rootView.findViewById(id);
      if (checkLayout == null) {
        break missingId;
      }

      id = R.id.new_toolbar_bottom_view;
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

      // The cast runs after six ids pass and before the right-side ones are checked. A root that
      // is not a Toolbar throws ClassCastException here, even if a later id such as title_checkbox
      // is also missing.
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

      id = R.id.title_checkbox;
      // The lookup's result is assigned to a CheckBox variable, so a view with this id that is not
      // a CheckBox throws ClassCastException rather than the missing-view message.
      CheckBox titleCheckbox = rootView.findViewById(id);
      if (titleCheckbox == null) {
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

      // The root is passed twice, as rootView and as newToolbarParent.
      return new NewToolbarRepairBinding((Toolbar) rootView, checkLayout, newToolbarBottomView,
          newToolbarLeftImage, newToolbarLeftLayout, newToolbarLeftText, newToolbarMidImage,
          newToolbarParent, newToolbarRightImage, newToolbarRightLayout, newToolbarRightText,
          newToolbarTitle, newToolbarTitleLayout, titleCheck, titleCheckbox, toolbarEtTitle,
          toolbarRightPoint);
    }
    // The message names the id that failed, in the form package:id/entry, for example the
    // title_checkbox entry when the checkbox is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
