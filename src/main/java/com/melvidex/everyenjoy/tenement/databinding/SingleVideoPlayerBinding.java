/*
 * Binds the single_video_player layout. Its ConstraintLayout root is exposed both through getRoot
 * and as clRoot, along with the MyVideoStd player inside it. inflate creates the tree and passes
 * it to bind, which needs only one lookup; a missing player ends in NullPointerException naming
 * its id.
 */
package com.melvidex.everyenjoy.tenement.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.melvidex.everyenjoy.tenement.R;
import com.melvidex.everyenjoy.tenement.widget.video.MyVideoStd;

public final class SingleVideoPlayerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final MyVideoStd player;

  private SingleVideoPlayerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clRoot, @NonNull MyVideoStd player) {
    this.rootView = rootView;
    this.clRoot = clRoot;
    this.player = player;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SingleVideoPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SingleVideoPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent gives layout params only. It must be non-null when attachToParent is true, because
    // addView is then called on it.
    View root = inflater.inflate(R.layout.single_video_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SingleVideoPlayerBinding bind(@NonNull View rootView) {
    // The root view itself is the clRoot layout; only the player has to be looked up.
    ConstraintLayout clRoot = (ConstraintLayout) rootView;

    int id;
    // Only the player lookup can fail, so id is R.id.player whenever the throw below is reached.
    missingId: {
      id = R.id.player;
      MyVideoStd player = rootView.findViewById(id);
      if (player == null) {
        break missingId;
      }

      // rootView and clRoot are the same object, so getRoot() and clRoot return one view.
      return new SingleVideoPlayerBinding((ConstraintLayout) rootView, clRoot, player);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
