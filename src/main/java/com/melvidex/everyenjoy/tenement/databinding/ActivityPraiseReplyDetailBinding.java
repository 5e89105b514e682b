/*
 * Binds the praise-reply detail layout, a LinearLayout holding two TextViews and a MsgGridView.
 * The inflate overloads create the tree and pass it to bind. bind finds the three children by id
 * in order and builds the binding privately, or throws naming the first one absent. The public
 * fields keep the Deatil spelling used in the resource ids, so code and XML must match it exactly.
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
import com.melvidex.everyenjoy.tenement.widget.MsgGridView;

public final class ActivityPraiseReplyDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Its id is activity_praise_reply_deatil_content; the field name is derived from that id, so
   * renaming either side alone breaks the lookup or the reference.
   */
  @NonNull
  public final TextView activityPraiseReplyDeatilContent;

  @NonNull
  public final TextView activityPraiseReplyDeatilDate;

  /**
   * Must be a MsgGridView or a subclass in the XML for the assignment in bind to succeed.
   */
  @NonNull
  public final MsgGridView activityPraiseReplyDeatilPhotoGrid;

  /**
   * Parameter order follows the lookup order in bind: content, date, photo grid; the two TextView
   * parameters are adjacent, so swapping them would still compile.
   */
  private ActivityPraiseReplyDetailBinding(@NonNull LinearLayout rootView,
      @NonNull TextView activityPraiseReplyDeatilContent,
      @NonNull TextView activityPraiseReplyDeatilDate,
      @NonNull MsgGridView activityPraiseReplyDeatilPhotoGrid) {
    this.rootView = rootView;
    this.activityPraiseReplyDeatilContent = activityPraiseReplyDeatilContent;
    this.activityPraiseReplyDeatilDate = activityPraiseReplyDeatilDate;
    this.activityPraiseReplyDeatilPhotoGrid = activityPraiseReplyDeatilPhotoGrid;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPraiseReplyDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and nothing attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPraiseReplyDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, so bind always sees the layout's own root; attachToParent true
    // with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_praise_reply_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPraiseReplyDetailBinding bind(@NonNull View rootView) {
    // Breaking out of the block means the view with the current id is missing.
    int id;
    // id holds the constant of the view currently being searched, so after a break it names
    // exactly the missing one, e.g. activity_praise_reply_deatil_date if the content was found but
    // the date was not.
    missingId: {
      id = R.id.activity_praise_reply_deatil_content;
      TextView activityPraiseReplyDeatilContent = rootView.findViewById(R.id.activity_praise_reply_deatil_content);
      if (activityPraiseReplyDeatilContent == null) {
        break missingId;
      }

      id = R.id.activity_praise_reply_deatil_date;
      TextView activityPraiseReplyDeatilDate = rootView.findViewById(R.id.activity_praise_reply_deatil_date);
      if (activityPraiseReplyDeatilDate == null) {
        break missingId;
      }

      id = R.id.activity_praise_reply_deatil_photo_grid;
      MsgGridView activityPraiseReplyDeatilPhotoGrid = rootView.findViewById(R.id.activity_praise_reply_deatil_photo_grid);
      if (activityPraiseReplyDeatilPhotoGrid == null) {
        break missingId;
      }

      // All three children exist here; the root must be a LinearLayout or the cast throws
      // ClassCastException.
      return new ActivityPraiseReplyDetailBinding((LinearLayout) rootView,
          activityPraiseReplyDeatilContent, activityPraiseReplyDeatilDate,
          activityPraiseReplyDeatilPhotoGrid);
    }
    // The thrown message reads "Missing required view with ID: " followed by the id's resource
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
