/*
 * Binds the tab_title_layout layout's RelativeLayout root to two TextViews: a red-point badge text
 * and a title. inflate creates the tree for bind, which finds both children by id and throws
 * NullPointerException naming the first one it cannot find.
 */
package com.melvidex.everyenjoy.tenement.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melvidex.everyenjoy.tenement.R;

public final class TabTitleLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView tabRedPointTv;

  @NonNull
  public final TextView tvTitle;

  private TabTitleLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView tabRedPointTv, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.tabRedPointTv = tabRedPointTv;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TabTitleLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabTitleLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params. It must be non-null when attachToParent is true, since
    // addView is called on it.
    View root = inflater.inflate(R.layout.tab_title_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabTitleLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.tab_red_point_tv;
      TextView tabRedPointTv = rootView.findViewById(id);
      if (tabRedPointTv == null) {
        break missingId;
      }

      // Looks up R.id.tv_title, an id distinct from the R.id.tvTitle used by the title-bar
      // bindings. The field name alone does not show which one this layout must declare.
      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // A root of any type other than RelativeLayout fails this cast with ClassCastException.
      return new TabTitleLayoutBinding((RelativeLayout) rootView, tabRedPointTv, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
