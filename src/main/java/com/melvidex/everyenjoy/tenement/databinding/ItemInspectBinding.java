/*
 * Binds the item_inspect layout, a LinearLayout root with three text views for content, reply and
 * state, to final fields. inflate builds the layout and passes its root to bind. bind looks the
 * three IDs up in order and either returns the binding or throws a NullPointerException naming the
 * first ID not found. Callers then reach the text views through the fields.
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

@SuppressWarnings("all")
public final class ItemInspectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView itemInspectContent;

  @NonNull
  public final TextView itemInspectReply;

  @NonNull
  public final TextView itemInspectState;

  /**
   * Private; only bind creates it, once all three views exist.
   */
  private ItemInspectBinding(@NonNull LinearLayout rootView, @NonNull TextView itemInspectContent,
      @NonNull TextView itemInspectReply, @NonNull TextView itemInspectState) {
    this.rootView = rootView;
    this.itemInspectContent = itemInspectContent;
    this.itemInspectReply = itemInspectReply;
    this.itemInspectState = itemInspectState;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemInspectBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach; the caller adds getRoot() where it needs it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemInspectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives layout params only, and the root is attached below if asked. A null parent
    // with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.item_inspect, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemInspectBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    missingId: {
      // Content is checked before reply and state, so if reply and state are both absent the
      // message names item_inspect_reply.
      id = R.id.item_inspect_content;
      TextView itemInspectContent = rootView.findViewById(id);
      if (itemInspectContent == null) {
        break missingId;
      }

      id = R.id.item_inspect_reply;
      TextView itemInspectReply = rootView.findViewById(id);
      if (itemInspectReply == null) {
        break missingId;
      }

      id = R.id.item_inspect_state;
      TextView itemInspectState = rootView.findViewById(id);
      if (itemInspectState == null) {
        break missingId;
      }

      // The root must be a LinearLayout, otherwise this cast throws ClassCastException.
      return new ItemInspectBinding((LinearLayout) rootView, itemInspectContent, itemInspectReply,
          itemInspectState);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
