/*
 * Holds typed references to the six views of the bottom_activity_comments layout: an EditText, two
 * ImageViews, a RelativeLayout and two LinearLayouts. Both inflate methods inflate the layout and
 * end in bind, which can also be called directly with an already inflated root. bind looks each
 * view up under the root in a fixed order and either returns the binding or throws on the first
 * one missing. The root must be a LinearLayout, since bind casts it to that type.
 */
package com.melvidex.everyenjoy.tenement.databinding;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melvidex.everyenjoy.tenement.R;

/**
 * A view binding class for the layout resource {@code bottom_activity_comments.xml}.
 */
public final class BottomActivityCommentsBinding implements ViewBinding {
  /**
   * The root passed to bind, returned unchanged by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The six public fields are set once in the constructor and never reassigned; bind builds the
   * object only when every lookup found its view, so none of them is null afterwards.
   */
  @NonNull
  public final EditText bottomActivityCommentsEdit;

  @NonNull
  public final ImageView bottomActivityCommentsImg;

  @NonNull
  public final ImageView bottomActivityCommentsImgClear;

  @NonNull
  public final RelativeLayout bottomActivityCommentsImgContainer;

  @NonNull
  public final LinearLayout bottomActivityCommentsPost;

  @NonNull
  public final LinearLayout bottomActivityImgPost;

  /**
   * Private, so bind is its only caller; the arguments arrive in the order bind looked them up.
   */
  private BottomActivityCommentsBinding(@NonNull LinearLayout rootView,
      @NonNull EditText bottomActivityCommentsEdit, @NonNull ImageView bottomActivityCommentsImg,
      @NonNull ImageView bottomActivityCommentsImgClear,
      @NonNull RelativeLayout bottomActivityCommentsImgContainer,
      @NonNull LinearLayout bottomActivityCommentsPost,
      @NonNull LinearLayout bottomActivityImgPost) {
    this.rootView = rootView;
    this.bottomActivityCommentsEdit = bottomActivityCommentsEdit;
    this.bottomActivityCommentsImg = bottomActivityCommentsImg;
    this.bottomActivityCommentsImgClear = bottomActivityCommentsImgClear;
    this.bottomActivityCommentsImgContainer = bottomActivityCommentsImgContainer;
    this.bottomActivityCommentsPost = bottomActivityCommentsPost;
    this.bottomActivityImgPost = bottomActivityImgPost;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates {@code R.layout.bottom_activity_comments} without a parent.
   */
  @NonNull
  public static BottomActivityCommentsBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the inflater has no ViewGroup from which
    // to build layout params for the root.
    return inflate(inflater, null, false);
  }

  /**
   * Inflates {@code R.layout.bottom_activity_comments} and adds the root to {@code parent}
   * if {@code attachToParent} is {@code true}.
   */
  @NonNull
  public static BottomActivityCommentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given with false so the root gets layout params from it while attaching is
    // done below; attachToParent true with a null parent makes addView throw.
    View root = inflater.inflate(R.layout.bottom_activity_comments, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The root is bound only after it was added, so if a view is missing the exception comes with
    // the root already inside parent.
    return bind(root);
  }

  /**
   * Binds the provided {@code rootView} to the fields declared by the layout.
   * @param rootView The root view object to bind fields.
   * @return The binding object for the {@code bottom_activity_comments} layout.
   * @throws NullPointerException naming the first required view that is missing.
   */
  @SuppressLint("ResourceType")
  @NonNull
  public static BottomActivityCommentsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Any null lookup breaks out of this labeled block to the throw; because id is set just before
    // each lookup, after a break it still holds the id that failed.
    missingId: {
      id = R.id.bottom_activity_comments_edit;
      EditText bottomActivityCommentsEdit = rootView.findViewById(id);
      if (bottomActivityCommentsEdit == null) {
        break missingId;
      }

      id = R.id.bottom_activity_comments_img;
      ImageView bottomActivityCommentsImg = rootView.findViewById(id);
      if (bottomActivityCommentsImg == null) {
        break missingId;
      }

      id = R.id.bottom_activity_comments_img_clear;
      ImageView bottomActivityCommentsImgClear = rootView.findViewById(id);
      if (bottomActivityCommentsImgClear == null) {
        break missingId;
      }

      // Example: if only this lookup fails, the edit and both image views were found and id equals
      // R.id.bottom_activity_comments_img_container, so the message names that resource.
      id = R.id.bottom_activity_comments_img_container;
      RelativeLayout bottomActivityCommentsImgContainer = rootView.findViewById(id);
      if (bottomActivityCommentsImgContainer == null) {
        break missingId;
      }

      id = R.id.bottom_activity_comments_post;
      LinearLayout bottomActivityCommentsPost = rootView.findViewById(id);
      if (bottomActivityCommentsPost == null) {
        break missingId;
      }

      id = R.id.bottom_activity_img_post;
      LinearLayout bottomActivityImgPost = rootView.findViewById(id);
      if (bottomActivityImgPost == null) {
        break missingId;
      }

      // Reached only after all six lookups returned a view; the cast throws ClassCastException if
      // the root is not a LinearLayout.
      return new BottomActivityCommentsBinding((LinearLayout) rootView,
          bottomActivityCommentsEdit, bottomActivityCommentsImg, bottomActivityCommentsImgClear,
          bottomActivityCommentsImgContainer, bottomActivityCommentsPost, bottomActivityImgPost);
    }
    // Turns the failing numeric id into its full resource name so the exception message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
