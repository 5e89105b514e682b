package com.melvidex.everyenjoy.tenement.databinding;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melvidex.everyenjoy.tenement.R;

/**
 * A view binding class for the layout resource {@code bottom_activity_ai.xml}.
 */
public final class BottomActivityAiBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Never null once the binding exists, because bind throws rather than build a binding with a
   * missing view.
   */
  @NonNull
  public final EditText bottomActivityAiEdit;

  @NonNull
  public final LinearLayout bottomActivityAiPost;

  /**
   * Called only from bind, with both views already checked for null.
   */
  private BottomActivityAiBinding(@NonNull LinearLayout rootView,
      @NonNull EditText bottomActivityAiEdit, @NonNull LinearLayout bottomActivityAiPost) {
    this.rootView = rootView;
    this.bottomActivityAiEdit = bottomActivityAiEdit;
    this.bottomActivityAiPost = bottomActivityAiPost;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates {@code R.layout.bottom_activity_ai} without a parent.
   */
  @NonNull
  public static BottomActivityAiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates {@code R.layout.bottom_activity_ai} and adds the root to {@code parent}
   * if {@code attachToParent} is {@code true}.
   */
  @NonNull
  public static BottomActivityAiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while not attaching gives the root layout params from parent, and root stays
    // the inflated view.
    View root = inflater.inflate(R.layout.bottom_activity_ai, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds the provided {@code rootView} to the fields declared by the layout.
   * @param rootView The root view object to bind fields.
   * @return The binding object for the {@code bottom_activity_ai} layout.
   * @throws NullPointerException naming the first required view that is missing.
   */
  @SuppressLint("ResourceType")
  @NonNull
  public static BottomActivityAiBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // The edit view is checked first, so if both ids are missing the exception names
    // bottom_activity_ai_edit.
    missingId: {
      id = R.id.bottom_activity_ai_edit;
      EditText bottomActivityAiEdit = rootView.findViewById(id);
      if (bottomActivityAiEdit == null) {
        break missingId;
      }

      // Reached only when the edit view exists; a null here sets the error to
      // bottom_activity_ai_post.
      id = R.id.bottom_activity_ai_post;
      LinearLayout bottomActivityAiPost = rootView.findViewById(id);
      if (bottomActivityAiPost == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException after both lookups succeed.
      return new BottomActivityAiBinding((LinearLayout) rootView, bottomActivityAiEdit,
          bottomActivityAiPost);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
