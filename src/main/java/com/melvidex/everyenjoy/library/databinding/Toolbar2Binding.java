/*
 * Gives typed access to a custom toolbar layout. The LinearLayout root holds a Toolbar and, under
 * it, back and menu containers, a title TextView, an editable title field and right-side image and
 * text views. Both inflate overloads inflate the layout and call bind; bind also works on a view
 * inflated elsewhere. bind resolves all nine children by id in a fixed order and throws a
 * NullPointerException naming the first missing id. Any binding that exists therefore has all nine
 * fields non-null.
 */
package com.melvidex.everyenjoy.library.databinding;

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
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.melvidex.everyenjoy.library.R;

public final class Toolbar2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Toolbar commonToolbar;

  @NonNull
  public final ImageView ivCallCurrentPlot;

  @NonNull
  public final ImageView ivRight;

  @NonNull
  public final RelativeLayout layoutBack;

  @NonNull
  public final RelativeLayout layoutMenu;

  /**
   * parentLayout is a RelativeLayout, so it is a different view from the LinearLayout returned by
   * getRoot().
   */
  @NonNull
  public final RelativeLayout parentLayout;

  /**
   * toolbarEtTitle is an EditText and toolbarTitle is a TextView. Both are required even though
   * only one may be shown at a time.
   */
  @NonNull
  public final EditText toolbarEtTitle;

  @NonNull
  public final TextView toolbarTitle;

  @NonNull
  public final TextView tvRight;

  private Toolbar2Binding(@NonNull LinearLayout rootView, @NonNull Toolbar commonToolbar,
      @NonNull ImageView ivCallCurrentPlot, @NonNull ImageView ivRight,
      @NonNull RelativeLayout layoutBack, @NonNull RelativeLayout layoutMenu,
      @NonNull RelativeLayout parentLayout, @NonNull EditText toolbarEtTitle,
      @NonNull TextView toolbarTitle, @NonNull TextView tvRight) {
    this.rootView = rootView;
    this.commonToolbar = commonToolbar;
    this.ivCallCurrentPlot = ivCallCurrentPlot;
    this.ivRight = ivRight;
    this.layoutBack = layoutBack;
    this.layoutMenu = layoutMenu;
    this.parentLayout = parentLayout;
    this.toolbarEtTitle = toolbarEtTitle;
    this.toolbarTitle = toolbarTitle;
    this.tvRight = tvRight;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Toolbar2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Toolbar2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given for layout params only. attachToParent decides whether addView runs
    // afterwards.
    View root = inflater.inflate(R.layout.toolbar2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Toolbar2Binding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    // Lookups run in a fixed order, and a break leaves id on the failing entry. For example, if
    // both layoutBack and tvRight were absent, the message would name layoutBack, because it is
    // checked first.
    missingId: {
      id = R.id.common_toolbar;
      // common_toolbar is looked up as a child of the root. Unlike bindings whose root is the
      // Toolbar itself, here the toolbar is a separate view from getRoot().
      Toolbar commonToolbar = rootView.findViewById(id);
      if (commonToolbar == null) {
        break missingId;
      }

      id = R.id.ivCallCurrentPlot;
      ImageView ivCallCurrentPlot = rootView.findViewById(id);
      if (ivCallCurrentPlot == null) {
        break missingId;
      }

      id = R.id.ivRight;
      ImageView ivRight = rootView.findViewById(id);
      if (ivRight == null) {
        break missingId;
      }

      id = R.id.layoutBack;
      RelativeLayout layoutBack = rootView.findViewById(id);
      if (layoutBack == null) {
        break missingId;
      }

      id = R.id.layoutMenu;
      RelativeLayout layoutMenu = rootView.findViewById(id);
      if (layoutMenu == null) {
        break missingId;
      }

      id = R.id.parent_layout;
      RelativeLayout parentLayout = rootView.findViewById(id);
      if (parentLayout == null) {
        break missingId;
      }

      id = R.id.toolbar_et_title;
      EditText toolbarEtTitle = rootView.findViewById(id);
      if (toolbarEtTitle == null) {
        break missingId;
      }

      id = R.id.toolbar_title;
      TextView toolbarTitle = rootView.findViewById(id);
      if (toolbarTitle == null) {
        break missingId;
      }

      id = R.id.tvRight;
      TextView tvRight = rootView.findViewById(id);
      if (tvRight == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast fails with ClassCastException after all nine
      // lookups have succeeded.
      return new Toolbar2Binding((LinearLayout) rootView, commonToolbar, ivCallCurrentPlot, ivRight,
          layoutBack, layoutMenu, parentLayout, toolbarEtTitle, toolbarTitle, tvRight);
    }
    // getResourceName gives the missing view's full resource name for the message thrown below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
