/*
 * Wraps a view tree inflated from R.layout.header_standards_page, with a RelativeLayout root, and
 * exposes three TextViews and a LinearLayout as final fields. The inflate overloads build the tree
 * and hand it to bind, which looks up the four children in a fixed order: label, label layout,
 * next, then pre. Only when all four are found does it call the private constructor; otherwise it
 * throws, so every instance has all its fields set.
 */
package com.melvidex.everyenjoy.tenement.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melvidex.everyenjoy.tenement.R;

public final class HeaderStandardsPageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView headerStandardsPagePageLabel;

  @NonNull
  public final LinearLayout headerStandardsPagePageLabelLayout;

  @NonNull
  public final TextView headerStandardsPagePageNext;

  @NonNull
  public final TextView headerStandardsPagePagePre;

  /**
   * Parameter order matches the lookup order in bind, and the constructor only stores the
   * references it is given.
   */
  private HeaderStandardsPageBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView headerStandardsPagePageLabel,
      @NonNull LinearLayout headerStandardsPagePageLabelLayout,
      @NonNull TextView headerStandardsPagePageNext, @NonNull TextView headerStandardsPagePagePre) {
    this.rootView = rootView;
    this.headerStandardsPagePageLabel = headerStandardsPagePageLabel;
    this.headerStandardsPagePageLabelLayout = headerStandardsPagePageLabelLayout;
    this.headerStandardsPagePageNext = headerStandardsPagePageNext;
    this.headerStandardsPagePagePre = headerStandardsPagePagePre;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderStandardsPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderStandardsPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params here; the root is added to it afterwards, and only
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.header_standards_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderStandardsPageBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Each step overwrites id before calling findViewById, so when the block breaks, id names the
    // view that failed, and the views after it are never searched.
    missingId: {
      id = R.id.header_standards_page_page_label;
      TextView headerStandardsPagePageLabel = rootView.findViewById(id);
      if (headerStandardsPagePageLabel == null) {
        break missingId;
      }

      id = R.id.header_standards_page_page_label_layout;
      LinearLayout headerStandardsPagePageLabelLayout = rootView.findViewById(id);
      if (headerStandardsPagePageLabelLayout == null) {
        break missingId;
      }

      id = R.id.header_standards_page_page_next;
      TextView headerStandardsPagePageNext = rootView.findViewById(id);
      if (headerStandardsPagePageNext == null) {
        break missingId;
      }

      id = R.id.header_standards_page_page_pre;
      TextView headerStandardsPagePagePre = rootView.findViewById(id);
      if (headerStandardsPagePagePre == null) {
        break missingId;
      }

      // The root cast assumes a RelativeLayout, as the field type requires.
      return new HeaderStandardsPageBinding((RelativeLayout) rootView, headerStandardsPagePageLabel,
          headerStandardsPagePageLabelLayout, headerStandardsPagePageNext, headerStandardsPagePagePre);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
