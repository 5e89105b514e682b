/*
 * Binds the header_praise_detail layout, a LinearLayout root holding a content TextView, a
 * TagFlowLayout and a status TextView, into typed final fields. Both inflate overloads delegate to
 * bind, which checks the three ids in field order. It builds the binding only when all three are
 * present, so every instance has each field set.
 */
package com.melvidex.everyenjoy.tenement.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melvidex.everyenjoy.tenement.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public final class HeaderPraiseDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView headerPraiseDetailContent;

  /**
   * TagFlowLayout comes from the com.zhy flowlayout library; because the assignment in bind casts,
   * the view under header_praise_detail_flow must be of that class.
   */
  @NonNull
  public final TagFlowLayout headerPraiseDetailFlow;

  @NonNull
  public final TextView headerPraiseDetailStatus;

  private HeaderPraiseDetailBinding(@NonNull LinearLayout rootView,
      @NonNull TextView headerPraiseDetailContent,
      @NonNull TagFlowLayout headerPraiseDetailFlow,
      @NonNull TextView headerPraiseDetailStatus) {
    this.rootView = rootView;
    this.headerPraiseDetailContent = headerPraiseDetailContent;
    this.headerPraiseDetailFlow = headerPraiseDetailFlow;
    this.headerPraiseDetailStatus = headerPraiseDetailStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderPraiseDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderPraiseDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only to compute layout params; attaching happens afterwards through
    // addView, and passing attachToParent true with a null parent throws there.
    View root = inflater.inflate(R.layout.header_praise_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderPraiseDetailBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.header_praise_detail_content;
      TextView headerPraiseDetailContent = rootView.findViewById(id);
      if (headerPraiseDetailContent == null) {
        break missingId;
      }

      id = R.id.header_praise_detail_flow;
      TagFlowLayout headerPraiseDetailFlow = rootView.findViewById(id);
      if (headerPraiseDetailFlow == null) {
        break missingId;
      }

      id = R.id.header_praise_detail_status;
      TextView headerPraiseDetailStatus = rootView.findViewById(id);
      if (headerPraiseDetailStatus == null) {
        break missingId;
      }

      return new HeaderPraiseDetailBinding((LinearLayout) rootView, headerPraiseDetailContent,
          headerPraiseDetailFlow, headerPraiseDetailStatus);
    }
    // For example, if the content id resolves but the flow id does not, id holds
    // header_praise_detail_flow, the status lookup is skipped, and that resource name goes into
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
