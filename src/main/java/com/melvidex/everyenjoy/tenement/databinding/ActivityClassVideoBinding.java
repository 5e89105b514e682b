/*
 * Binds the activity_class_video layout, a LinearLayout containing a MyVideoStd player, a
 * SwipeRecyclerView of comments, two TextViews and an included bottom section. bind checks each
 * view in turn. For the bottom section it builds a nested LayoutBottomCommentBinding from the
 * found view, so callers reach that section through viewBottom. The first missing id aborts
 * binding with a NullPointerException that names it.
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
import com.melvidex.everyenjoy.tenement.widget.swiperecyclerview.SwipeRecyclerView;
import com.melvidex.everyenjoy.tenement.widget.video.MyVideoStd;

public final class ActivityClassVideoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MyVideoStd activityClassVideoPlayer;

  @NonNull
  public final SwipeRecyclerView rvComments;

  @NonNull
  public final TextView tvCommentsNum;

  @NonNull
  public final TextView tvEmpty;

  /**
   * Holds the nested binding built from the view_bottom view, not that view itself.
   */
  @NonNull
  public final LayoutBottomCommentBinding viewBottom;

  private ActivityClassVideoBinding(@NonNull LinearLayout rootView,
      @NonNull MyVideoStd activityClassVideoPlayer, @NonNull SwipeRecyclerView rvComments,
      @NonNull TextView tvCommentsNum, @NonNull TextView tvEmpty,
      @NonNull LayoutBottomCommentBinding viewBottom) {
    this.rootView = rootView;
    this.activityClassVideoPlayer = activityClassVideoPlayer;
    this.rvComments = rvComments;
    this.tvCommentsNum = tvCommentsNum;
    this.tvEmpty = tvEmpty;
    this.viewBottom = viewBottom;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityClassVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityClassVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_class_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityClassVideoBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block and reports its id below.
    int id;
    missingId: {
      // Lookups go in this order: player, comments list, count text, empty text, bottom section.
      // The first one missing is the id reported.
      id = R.id.activity_class_video_player;
      MyVideoStd activityClassVideoPlayer = rootView.findViewById(id);
      if (activityClassVideoPlayer == null) {
        break missingId;
      }

      id = R.id.rv_comments;
      SwipeRecyclerView rvComments = rootView.findViewById(id);
      if (rvComments == null) {
        break missingId;
      }

      id = R.id.tv_comments_num;
      TextView tvCommentsNum = rootView.findViewById(id);
      if (tvCommentsNum == null) {
        break missingId;
      }

      id = R.id.tv_empty;
      TextView tvEmpty = rootView.findViewById(id);
      if (tvEmpty == null) {
        break missingId;
      }

      id = R.id.view_bottom;
      // Found as a plain View and passed on, so its type is not checked here.
      View viewBottom = rootView.findViewById(id);
      if (viewBottom == null) {
        break missingId;
      }
      // Runs only after the bottom view was found, so the nested bind is never handed null.
      LayoutBottomCommentBinding binding_viewBottom = LayoutBottomCommentBinding.bind(viewBottom);

      return new ActivityClassVideoBinding((LinearLayout) rootView, activityClassVideoPlayer,
          rvComments, tvCommentsNum, tvEmpty, binding_viewBottom);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
