/*
 * Wraps the header_inspect_advice layout: a RelativeLayout root with three TextViews and one
 * LinearLayout, all required by id. Inflate builds the tree and calls bind. Bind stops at the
 * first child findViewById cannot find and throws a NullPointerException naming it; otherwise it
 * builds the binding through the private constructor. Callers then use the final public fields and
 * getRoot.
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

public final class HeaderInspectAdviceBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView headerInspectAdvicePageLabel;

  @NonNull
  public final LinearLayout headerInspectAdvicePageLabelLayout;

  @NonNull
  public final TextView headerInspectAdvicePageNext;

  @NonNull
  public final TextView headerInspectAdvicePagePre;

  private HeaderInspectAdviceBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView headerInspectAdvicePageLabel,
      @NonNull LinearLayout headerInspectAdvicePageLabelLayout,
      @NonNull TextView headerInspectAdvicePageNext, @NonNull TextView headerInspectAdvicePagePre) {
    this.rootView = rootView;
    this.headerInspectAdvicePageLabel = headerInspectAdvicePageLabel;
    this.headerInspectAdvicePageLabelLayout = headerInspectAdvicePageLabelLayout;
    this.headerInspectAdvicePageNext = headerInspectAdvicePageNext;
    this.headerInspectAdvicePagePre = headerInspectAdvicePagePre;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderInspectAdviceBinding inflate(@NonNull LayoutInflater inflater) {
    // A binding made this way has no parent and is not attached, so the caller must add getRoot to
    // a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderInspectAdviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach false lets the inflater give the root layout params for that
    // parent while still returning the root itself rather than the parent.
    View root = inflater.inflate(R.layout.header_inspect_advice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderInspectAdviceBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the exception.
    int id;
    // The checks run in the order page_label, page_label_layout, page_next, page_pre. If only
    // page_pre is absent, the first three pass, id ends as header_inspect_advice_page_pre, and the
    // exception names it.
    missingId: {
      id = R.id.header_inspect_advice_page_label;
      TextView headerInspectAdvicePageLabel = rootView.findViewById(id);
      if (headerInspectAdvicePageLabel == null) {
        break missingId;
      }

      id = R.id.header_inspect_advice_page_label_layout;
      LinearLayout headerInspectAdvicePageLabelLayout = rootView.findViewById(id);
      if (headerInspectAdvicePageLabelLayout == null) {
        break missingId;
      }

      id = R.id.header_inspect_advice_page_next;
      TextView headerInspectAdvicePageNext = rootView.findViewById(id);
      if (headerInspectAdvicePageNext == null) {
        break missingId;
      }

      id = R.id.header_inspect_advice_page_pre;
      TextView headerInspectAdvicePagePre = rootView.findViewById(id);
      if (headerInspectAdvicePagePre == null) {
        break missingId;
      }

      // The cast fails with ClassCastException unless the inflated or supplied root is a
      // RelativeLayout.
      return new HeaderInspectAdviceBinding((RelativeLayout) rootView, headerInspectAdvicePageLabel,
          headerInspectAdvicePageLabelLayout, headerInspectAdvicePageNext,
          headerInspectAdvicePagePre);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
