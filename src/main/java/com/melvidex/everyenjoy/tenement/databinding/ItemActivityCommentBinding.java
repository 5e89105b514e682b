/*
 * Wraps the item_activity_comment layout: a RelativeLayout root with a CircleImageView, an
 * ImageView and three TextViews for content, date and nick. Both inflate overloads create the view
 * tree and pass its root to bind. bind resolves the five children by id in a fixed order before
 * calling the private constructor. A missing id aborts construction with a NullPointerException
 * naming that id.
 */
package com.melvidex.everyenjoy.tenement.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melvidex.everyenjoy.tenement.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ItemActivityCommentBinding implements ViewBinding {
  /**
   * Cast from the inflated root in bind, so the layout's top element must be a RelativeLayout or
   * bind throws ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CircleImageView itemActivityCommentAvatar;

  @NonNull
  public final TextView itemActivityCommentContent;

  @NonNull
  public final TextView itemActivityCommentDate;

  @NonNull
  public final ImageView itemActivityCommentImage;

  @NonNull
  public final TextView itemActivityCommentNick;

  private ItemActivityCommentBinding(@NonNull RelativeLayout rootView,
      @NonNull CircleImageView itemActivityCommentAvatar,
      @NonNull TextView itemActivityCommentContent, @NonNull TextView itemActivityCommentDate,
      @NonNull ImageView itemActivityCommentImage, @NonNull TextView itemActivityCommentNick) {
    this.rootView = rootView;
    this.itemActivityCommentAvatar = itemActivityCommentAvatar;
    this.itemActivityCommentContent = itemActivityCommentContent;
    this.itemActivityCommentDate = itemActivityCommentDate;
    this.itemActivityCommentImage = itemActivityCommentImage;
    this.itemActivityCommentNick = itemActivityCommentNick;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemActivityCommentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemActivityCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the returned view is the layout root, not the parent, which is
    // what bind must receive.
    View root = inflater.inflate(R.layout.item_activity_comment, parent, false);
    // A true attachToParent with a null parent fails at addView, so the two arguments must agree.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemActivityCommentBinding bind(@NonNull View rootView) {
    // A missing view jumps out of the block with its id, which is reported below.
    int id;
    missingId: {
      // The cast needs a CircleImageView under this id; any other view class throws
      // ClassCastException before the null check runs.
      id = R.id.item_activity_comment_avatar;
      CircleImageView itemActivityCommentAvatar = (CircleImageView) rootView.findViewById(id);
      if (itemActivityCommentAvatar == null) {
        break missingId;
      }

      id = R.id.item_activity_comment_content;
      TextView itemActivityCommentContent = (TextView) rootView.findViewById(id);
      if (itemActivityCommentContent == null) {
        break missingId;
      }

      id = R.id.item_activity_comment_date;
      TextView itemActivityCommentDate = (TextView) rootView.findViewById(id);
      if (itemActivityCommentDate == null) {
        break missingId;
      }

      // A separate ImageView from the avatar above; each has its own id and is checked on its own.
      id = R.id.item_activity_comment_image;
      ImageView itemActivityCommentImage = (ImageView) rootView.findViewById(id);
      if (itemActivityCommentImage == null) {
        break missingId;
      }

      id = R.id.item_activity_comment_nick;
      TextView itemActivityCommentNick = (TextView) rootView.findViewById(id);
      if (itemActivityCommentNick == null) {
        break missingId;
      }

      // Built only after all five lookups returned views, so no field of the binding is ever null.
      return new ItemActivityCommentBinding((RelativeLayout) rootView, itemActivityCommentAvatar,
          itemActivityCommentContent, itemActivityCommentDate, itemActivityCommentImage,
          itemActivityCommentNick);
    }
    // The resource name of the failed id forms the message, so the exception points at the view
    // missing from the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
