/*
 * Binds the dialog_score_question layout, a LinearLayout root holding one PhotoView from the
 * chrisbanes photoview library. The inflate overloads build the tree, and bind returns the binding
 * or throws naming dialog_score_question_photo when it is absent.
 */
package com.melvidex.everyenjoy.tenement.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melvidex.everyenjoy.tenement.R;
import com.github.chrisbanes.photoview.PhotoView;

public final class DialogScoreQuestionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final PhotoView dialogScoreQuestionPhoto;

  private DialogScoreQuestionBinding(@NonNull LinearLayout rootView,
      @NonNull PhotoView dialogScoreQuestionPhoto) {
    this.rootView = rootView;
    this.dialogScoreQuestionPhoto = dialogScoreQuestionPhoto;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogScoreQuestionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogScoreQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the returned view is the layout root, which bind casts; attaching
    // is done separately below.
    View root = inflater.inflate(R.layout.dialog_score_question, parent, false);
    // A true attachToParent needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogScoreQuestionBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.dialog_score_question_photo;
      // findViewById also matches the root itself, so the id may sit on any view in the tree
      // rooted here, including the root.
      PhotoView dialogScoreQuestionPhoto = rootView.findViewById(id);
      if (dialogScoreQuestionPhoto == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here.
      return new DialogScoreQuestionBinding((LinearLayout) rootView, dialogScoreQuestionPhoto);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
