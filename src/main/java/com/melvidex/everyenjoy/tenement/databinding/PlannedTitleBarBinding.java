/*
 * Binds the planned_title_bar layout, whose root is an AppBarLayout, to seven typed child fields:
 * a menu button, a date row, a Toolbar with its RelativeLayout, and three text views. inflate
 * builds the view tree and hands it to bind, and bind can also be called on a tree inflated
 * elsewhere. Lookups run in field order and the first failure aborts the whole bind, so no partly
 * filled instance is made.
 */
package com.melvidex.everyenjoy.tenement.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.melvidex.everyenjoy.tenement.R;
import com.google.android.material.appbar.AppBarLayout;

public final class PlannedTitleBarBinding implements ViewBinding {
  @NonNull
  private final AppBarLayout rootView;

  @NonNull
  public final ImageButton ivMainMenu;

  @NonNull
  public final LinearLayout llTitleDate;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final RelativeLayout toolbarLayout;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTitleDay;

  @NonNull
  public final TextView tvTitleMonth;

  /**
   * Only reached from bind, which passes views it has already checked for null.
   */
  private PlannedTitleBarBinding(@NonNull AppBarLayout rootView, @NonNull ImageButton ivMainMenu,
      @NonNull LinearLayout llTitleDate, @NonNull Toolbar toolbar,
      @NonNull RelativeLayout toolbarLayout, @NonNull TextView tvTitle,
      @NonNull TextView tvTitleDay, @NonNull TextView tvTitleMonth) {
    this.rootView = rootView;
    this.ivMainMenu = ivMainMenu;
    this.llTitleDate = llTitleDate;
    this.toolbar = toolbar;
    this.toolbarLayout = toolbarLayout;
    this.tvTitle = tvTitle;
    this.tvTitleDay = tvTitleDay;
    this.tvTitleMonth = tvTitleMonth;
  }

  @Override
  @NonNull
  public AppBarLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlannedTitleBarBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a detached root with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlannedTitleBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching here would make inflate return the parent, so attaching is left to addView below
    // and bind still receives the layout's own root. With attachToParent true, parent must be
    // non-null.
    View root = inflater.inflate(R.layout.planned_title_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlannedTitleBarBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.ivMainMenu;
      ImageButton ivMainMenu = rootView.findViewById(id);
      if (ivMainMenu == null) {
        break missingId;
      }

      id = R.id.llTitleDate;
      LinearLayout llTitleDate = rootView.findViewById(id);
      if (llTitleDate == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      // The layout id uses an underscore (toolbar_layout) while the field is toolbarLayout, so
      // renaming the id in the layout means changing this line as well.
      id = R.id.toolbar_layout;
      RelativeLayout toolbarLayout = rootView.findViewById(id);
      if (toolbarLayout == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvTitleDay;
      TextView tvTitleDay = rootView.findViewById(id);
      if (tvTitleDay == null) {
        break missingId;
      }

      id = R.id.tvTitleMonth;
      TextView tvTitleMonth = rootView.findViewById(id);
      if (tvTitleMonth == null) {
        break missingId;
      }

      return new PlannedTitleBarBinding((AppBarLayout) rootView, ivMainMenu, llTitleDate, toolbar,
          toolbarLayout, tvTitle, tvTitleDay, tvTitleMonth);
    }
    // Reached only by a break. getResourceName gives the id in the form package:id/name, so a
    // missing title yields a message ending in id/tvTitle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
