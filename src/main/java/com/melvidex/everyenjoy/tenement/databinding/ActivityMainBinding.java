/*
 * Binds the main screen layout, whose RelativeLayout root contains two ImageViews, a
 * RelativeLayout, a FrameLayout, a MainNavigateTabBar and a LinearLayout. Inflation goes through
 * bind, which resolves the six children in declaration order and constructs the holder only once
 * all are found. The first absent child raises a NullPointerException carrying its resource name.
 * The fields are final, so a holder keeps referring to the tree it was bound to.
 */
package com.melvidex.everyenjoy.tenement.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melvidex.everyenjoy.library.base.widget.MainNavigateTabBar;
import com.melvidex.everyenjoy.tenement.R;

public final class ActivityMainBinding implements ViewBinding {
  /**
   * The view passed to bind, kept so that getRoot returns that same object without another lookup.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView activityMainBg;

  @NonNull
  public final ImageView activityMainButtonAdd;

  @NonNull
  public final RelativeLayout activityMainButtonAddLayout;

  @NonNull
  public final FrameLayout activityMainContainer;

  @NonNull
  public final MainNavigateTabBar mainTabBar;

  @NonNull
  public final LinearLayout mainTabBarLayout;

  private ActivityMainBinding(@NonNull RelativeLayout rootView, @NonNull ImageView activityMainBg,
      @NonNull ImageView activityMainButtonAdd,
      @NonNull RelativeLayout activityMainButtonAddLayout,
      @NonNull FrameLayout activityMainContainer, @NonNull MainNavigateTabBar mainTabBar,
      @NonNull LinearLayout mainTabBarLayout) {
    this.rootView = rootView;
    this.activityMainBg = activityMainBg;
    this.activityMainButtonAdd = activityMainButtonAdd;
    this.activityMainButtonAddLayout = activityMainButtonAddLayout;
    this.activityMainContainer = activityMainContainer;
    this.mainTabBar = mainTabBar;
    this.mainTabBarLayout = mainTabBarLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent, so the root is neither attached nor given layout parameters
    // from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    // Attaching happens here rather than in the inflater so that bind receives the layout's own
    // root; with attachToParent true, a null parent makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block lets each failed check jump straight to the error path with id still
    // holding the failing ID, with no separate flag or nested conditionals.
    missingId: {
      id = R.id.activity_main_bg;
      ImageView activityMainBg = rootView.findViewById(id);
      if (activityMainBg == null) {
        break missingId;
      }

      id = R.id.activity_main_button_add;
      ImageView activityMainButtonAdd = rootView.findViewById(id);
      if (activityMainButtonAdd == null) {
        break missingId;
      }

      id = R.id.activity_main_button_add_layout;
      RelativeLayout activityMainButtonAddLayout = rootView.findViewById(id);
      if (activityMainButtonAddLayout == null) {
        break missingId;
      }

      id = R.id.activity_main_container;
      FrameLayout activityMainContainer = rootView.findViewById(id);
      if (activityMainContainer == null) {
        break missingId;
      }

      id = R.id.mainTabBar;
      // findViewById is typed by the assignment, so a view of another class at this ID throws
      // ClassCastException instead of returning null.
      MainNavigateTabBar mainTabBar = rootView.findViewById(id);
      if (mainTabBar == null) {
        break missingId;
      }

      id = R.id.mainTabBar_layout;
      LinearLayout mainTabBarLayout = rootView.findViewById(id);
      if (mainTabBarLayout == null) {
        break missingId;
      }

      return new ActivityMainBinding((RelativeLayout) rootView, activityMainBg,
          activityMainButtonAdd, activityMainButtonAddLayout, activityMainContainer, mainTabBar,
          mainTabBarLayout);
    }
    // Reached only after a break, so id always holds the ID whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
