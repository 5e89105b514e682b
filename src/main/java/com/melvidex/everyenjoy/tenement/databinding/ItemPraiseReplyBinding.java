/*
 * Holds typed references into the item_praise_reply layout: a RelativeLayout root with two
 * TextViews, a LinearLayout and a plain View. Both inflate overloads end in bind, which resolves
 * the four children in order. It either returns a binding with all of them or throws, naming the
 * first one absent.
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

public final class ItemPraiseReplyBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView itemPraiseReplyContent;

  @NonNull
  public final TextView itemPraiseReplyDate;

  @NonNull
  public final LinearLayout itemPraiseReplyLabel;

  /**
   * Kept as a plain View, so any view class with this id satisfies the lookup; no type check
   * applies beyond being a View.
   */
  @NonNull
  public final View itemPraiseReplyTop;

  private ItemPraiseReplyBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView itemPraiseReplyContent, @NonNull TextView itemPraiseReplyDate,
      @NonNull LinearLayout itemPraiseReplyLabel, @NonNull View itemPraiseReplyTop) {
    this.rootView = rootView;
    this.itemPraiseReplyContent = itemPraiseReplyContent;
    this.itemPraiseReplyDate = itemPraiseReplyDate;
    this.itemPraiseReplyLabel = itemPraiseReplyLabel;
    this.itemPraiseReplyTop = itemPraiseReplyTop;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPraiseReplyBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root keeps no container layout params and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPraiseReplyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the item root as the return value. Attaching then follows by hand, which
    // requires parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_praise_reply, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPraiseReplyBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id to report it.
    int id;
    missingId: {
      id = R.id.item_praise_reply_content;
      TextView itemPraiseReplyContent = rootView.findViewById(id);
      if (itemPraiseReplyContent == null) {
        break missingId;
      }

      id = R.id.item_praise_reply_date;
      TextView itemPraiseReplyDate = rootView.findViewById(id);
      if (itemPraiseReplyDate == null) {
        break missingId;
      }

      id = R.id.item_praise_reply_label;
      LinearLayout itemPraiseReplyLabel = rootView.findViewById(id);
      if (itemPraiseReplyLabel == null) {
        break missingId;
      }

      // This is the last lookup; reaching the return below means all four children were found.
      id = R.id.item_praise_reply_top;
      View itemPraiseReplyTop = rootView.findViewById(id);
      if (itemPraiseReplyTop == null) {
        break missingId;
      }

      return new ItemPraiseReplyBinding((RelativeLayout) rootView, itemPraiseReplyContent,
          itemPraiseReplyDate, itemPraiseReplyLabel, itemPraiseReplyTop);
    }
    // id holds the value set just before the failed lookup, which getResourceName turns into a
    // readable name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
