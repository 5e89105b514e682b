/*
 * Holds typed references to the eight views of the activity_ys_video layout, each found once by id
 * so callers don't repeat lookups. Callers either inflate the layout through one of the two
 * inflate methods, which both end in bind, or pass an already inflated root straight to bind. bind
 * looks the views up one by one under that root and either builds the binding or throws, naming
 * the first view it could not find. The root must be a RelativeLayout, because bind casts it to
 * that type.
 */
package com.melvidex.everyenjoy.tenement.databinding;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melvidex.everyenjoy.tenement.R;
import com.melvidex.everyenjoy.tenement.widget.MyVideoView;

/**
 * A view binding class for the layout resource {@code activity_ys_video.xml}.
 */
public final class ActivityYsVideoBinding implements ViewBinding {
  /**
   * The root handed to bind, returned unchanged by getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Each public field is assigned once in the constructor, and bind creates the object only after
   * every lookup succeeded, so none of these is null once a binding exists.
   */
  @NonNull
  public final LinearLayout activityYsVideoBottom;

  @NonNull
  public final MyVideoView activityYsVideoPlayer;

  @NonNull
  public final LinearLayout activityYsVideoTitle;

  @NonNull
  public final ProgressBar bottomProgress;

  @NonNull
  public final SeekBar bottomSeekProgress;

  @NonNull
  public final TextView current;

  @NonNull
  public final LinearLayout layoutBottom;

  @NonNull
  public final TextView total;

  /**
   * Only bind calls this private constructor, and it passes the views already checked for null, in
   * the same order it looked them up.
   */
  private ActivityYsVideoBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout activityYsVideoBottom, @NonNull MyVideoView activityYsVideoPlayer,
      @NonNull LinearLayout activityYsVideoTitle, @NonNull ProgressBar bottomProgress,
      @NonNull SeekBar bottomSeekProgress, @NonNull TextView current,
      @NonNull LinearLayout layoutBottom, @NonNull TextView total) {
    this.rootView = rootView;
    this.activityYsVideoBottom = activityYsVideoBottom;
    this.activityYsVideoPlayer = activityYsVideoPlayer;
    this.activityYsVideoTitle = activityYsVideoTitle;
    this.bottomProgress = bottomProgress;
    this.bottomSeekProgress = bottomSeekProgress;
    this.current = current;
    this.layoutBottom = layoutBottom;
    this.total = total;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates {@code R.layout.activity_ys_video} without a parent.
   */
  @NonNull
  public static ActivityYsVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no ViewGroup to build layout params for the root.
    return inflate(inflater, null, false);
  }

  /**
   * Inflates {@code R.layout.activity_ys_video} and adds the root to {@code parent}
   * if {@code attachToParent} is {@code true}.
   */
  @NonNull
  public static ActivityYsVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build the root's layout params from parent while
    // leaving the attaching to the step below; when attachToParent is true, parent must be
    // non-null, or addView throws.
    View root = inflater.inflate(R.layout.activity_ys_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after the add, so a missing view still throws with the root already added to
    // parent.
    return bind(root);
  }

  /**
   * Binds the provided {@code rootView} to the fields declared by the layout.
   * @param rootView The root view object to bind fields.
   * @return The binding object for the {@code activity_ys_video} layout.
   * @throws NullPointerException naming the first required view that is missing.
   */
  @SuppressLint("ResourceType")
  @NonNull
  public static ActivityYsVideoBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // A failed lookup breaks out of this labeled block straight to the throw below; id is
    // reassigned before each lookup, so after a break it holds the id that was not found.
    missingId: {
      id = R.id.activity_ys_video_bottom;
      LinearLayout activityYsVideoBottom = rootView.findViewById(id);
      if (activityYsVideoBottom == null) {
        break missingId;
      }

      id = R.id.activity_ys_video_player;
      MyVideoView activityYsVideoPlayer = rootView.findViewById(id);
      if (activityYsVideoPlayer == null) {
        break missingId;
      }

      id = R.id.activity_ys_video_title;
      LinearLayout activityYsVideoTitle = rootView.findViewById(id);
      if (activityYsVideoTitle == null) {
        break missingId;
      }

      // Example: if this lookup returns null, the three views before it were found and id equals
      // R.id.bottom_progress, so the exception message names the bottom_progress resource.
      id = R.id.bottom_progress;
      ProgressBar bottomProgress = rootView.findViewById(id);
      if (bottomProgress == null) {
        break missingId;
      }

      id = R.id.bottom_seek_progress;
      SeekBar bottomSeekProgress = rootView.findViewById(id);
      if (bottomSeekProgress == null) {
        break missingId;
      }

      id = R.id.current;
      TextView current = rootView.findViewById(id);
      if (current == null) {
        break missingId;
      }

      id = R.id.layout_bottom;
      LinearLayout layoutBottom = rootView.findViewById(id);
      if (layoutBottom == null) {
        break missingId;
      }

      id = R.id.total;
      TextView total = rootView.findViewById(id);
      if (total == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded; the cast throws ClassCastException if the
      // root is another view type.
      return new ActivityYsVideoBinding((RelativeLayout) rootView, activityYsVideoBottom,
          activityYsVideoPlayer, activityYsVideoTitle, bottomProgress, bottomSeekProgress, current,
          layoutBottom, total);
    }
    // getResourceName turns the numeric id back into its full resource name, so the message shows
    // a readable name rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
