/*
 * Binds the video back layout: a RelativeLayout root and seven required child views, namely a
 * progress bar, a seek bar, two text views, two LinearLayouts and a TextureView. inflate loads the
 * resource and delegates to bind. bind looks up each child by id and builds the binding only when
 * all seven are found; otherwise it throws, naming the first missing id.
 */
package com.melvidex.everyenjoy.tenement.databinding;

import android.view.LayoutInflater;
import android.view.TextureView;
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

public final class ViewVideoBackBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Every view field is final and set once in the constructor, so a binding keeps referring to the
   * views found at bind time.
   */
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

  @NonNull
  public final TextureView viewVideoBackTextureView;

  @NonNull
  public final LinearLayout viewVideoBackTitle;

  private ViewVideoBackBinding(@NonNull RelativeLayout rootView,
      @NonNull ProgressBar bottomProgress, @NonNull SeekBar bottomSeekProgress,
      @NonNull TextView current, @NonNull LinearLayout layoutBottom, @NonNull TextView total,
      @NonNull TextureView viewVideoBackTextureView, @NonNull LinearLayout viewVideoBackTitle) {
    this.rootView = rootView;
    this.bottomProgress = bottomProgress;
    this.bottomSeekProgress = bottomSeekProgress;
    this.current = current;
    this.layoutBottom = layoutBottom;
    this.total = total;
    this.viewVideoBackTextureView = viewVideoBackTextureView;
    this.viewVideoBackTitle = viewVideoBackTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewVideoBackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewVideoBackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing attach false here and calling addView below keeps the inflater from adding the view
    // a second time. The parent still shapes the layout parameters.
    View root = inflater.inflate(R.layout.view_video_back, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewVideoBackBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The labeled block lets any failed lookup jump straight to the error path. At that point id
    // holds the last id tried, which is the missing one.
    missingId: {
      id = R.id.bottom_progress;
      // findViewById searches the root and all its descendants, so each child may sit at any depth
      // under the root.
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

      id = R.id.view_video_back_texture_view;
      TextureView viewVideoBackTextureView = rootView.findViewById(id);
      if (viewVideoBackTextureView == null) {
        break missingId;
      }

      id = R.id.view_video_back_title;
      LinearLayout viewVideoBackTitle = rootView.findViewById(id);
      if (viewVideoBackTitle == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeed. The cast fails if the root is not a
      // RelativeLayout.
      return new ViewVideoBackBinding((RelativeLayout) rootView, bottomProgress, bottomSeekProgress,
          current, layoutBottom, total, viewVideoBackTextureView, viewVideoBackTitle);
    }
    // The numeric id is turned into its resource name, of the form package:id/total when the total
    // view is absent, so the message says which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
