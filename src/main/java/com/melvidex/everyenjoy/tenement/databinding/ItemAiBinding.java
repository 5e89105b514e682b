/*
 * Wraps the item_ai layout: a RelativeLayout root with two CircleImageViews, itemAiAvatar and
 * itemAiAvatarMine, and three TextViews for content, date and nick. Both inflate overloads create
 * the tree and route its root through bind. bind resolves the five views by id in fixed order and
 * builds the binding only when all exist. Otherwise it throws naming the first missing id.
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

import de.hdodenhof.circleimageview.CircleImageView;

public final class ItemAiBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CircleImageView itemAiAvatar;

  /**
   * Bound to its own id, item_ai_avatar_mine, and checked separately from itemAiAvatar; both must
   * be present for bind to succeed.
   */
  @NonNull
  public final CircleImageView itemAiAvatarMine;

  @NonNull
  public final TextView itemAiContent;

  @NonNull
  public final TextView itemAiDate;

  @NonNull
  public final TextView itemAiNick;

  private ItemAiBinding(@NonNull RelativeLayout rootView,
      @NonNull CircleImageView itemAiAvatar, @NonNull CircleImageView itemAiAvatarMine,
      @NonNull TextView itemAiContent, @NonNull TextView itemAiDate, @NonNull TextView itemAiNick) {
    this.rootView = rootView;
    this.itemAiAvatar = itemAiAvatar;
    this.itemAiAvatarMine = itemAiAvatarMine;
    this.itemAiContent = itemAiContent;
    this.itemAiDate = itemAiDate;
    this.itemAiNick = itemAiNick;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the inflated layout root, not the parent, is returned and
    // bound; attaching is then done by hand.
    View root = inflater.inflate(R.layout.item_ai, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAiBinding bind(@NonNull View rootView) {
    // A missing view jumps out of the block with its id, which is reported below.
    int id;
    missingId: {
      // The cast requires a CircleImageView under this id, and a view of another class throws
      // ClassCastException before the null check.
      id = R.id.item_ai_avatar;
      CircleImageView itemAiAvatar = (CircleImageView) rootView.findViewById(id);
      if (itemAiAvatar == null) {
        break missingId;
      }

      // Checked after item_ai_avatar, so if both avatars are missing only item_ai_avatar is
      // reported.
      id = R.id.item_ai_avatar_mine;
      CircleImageView itemAiAvatarMine = (CircleImageView) rootView.findViewById(id);
      if (itemAiAvatarMine == null) {
        break missingId;
      }

      id = R.id.item_ai_content;
      TextView itemAiContent = (TextView) rootView.findViewById(id);
      if (itemAiContent == null) {
        break missingId;
      }

      id = R.id.item_ai_date;
      TextView itemAiDate = (TextView) rootView.findViewById(id);
      if (itemAiDate == null) {
        break missingId;
      }

      id = R.id.item_ai_nick;
      TextView itemAiNick = (TextView) rootView.findViewById(id);
      if (itemAiNick == null) {
        break missingId;
      }

      // All five views are non-null here, which is what lets the fields be declared NonNull.
      return new ItemAiBinding((RelativeLayout) rootView, itemAiAvatar, itemAiAvatarMine,
          itemAiContent, itemAiDate, itemAiNick);
    }
    // id still holds the lookup that broke out, so its resource name identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
