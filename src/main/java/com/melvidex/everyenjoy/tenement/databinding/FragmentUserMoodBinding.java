/*
 * Inflates fragment_user_mood and binds its RelativeLayout root, one ImageView and four
 * AppCompatTextViews. Both inflate overloads end in bind, which looks up the five children in
 * declaration order and passes them to the private constructor, or throws naming the first one it
 * cannot find. The fields are final and set once, so a binding always refers to the tree it was
 * built from.
 */
package com.melvidex.everyenjoy.tenement.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.melvidex.everyenjoy.tenement.R;

public final class FragmentUserMoodBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView headerNewHomeCardBg;

  @NonNull
  public final AppCompatTextView tvMoodDepressed;

  @NonNull
  public final AppCompatTextView tvMoodDes;

  @NonNull
  public final AppCompatTextView tvMoodHappy;

  @NonNull
  public final AppCompatTextView tvMoodSo;

  private FragmentUserMoodBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView headerNewHomeCardBg, @NonNull AppCompatTextView tvMoodDepressed,
      @NonNull AppCompatTextView tvMoodDes, @NonNull AppCompatTextView tvMoodHappy,
      @NonNull AppCompatTextView tvMoodSo) {
    this.rootView = rootView;
    this.headerNewHomeCardBg = headerNewHomeCardBg;
    this.tvMoodDepressed = tvMoodDepressed;
    this.tvMoodDes = tvMoodDes;
    this.tvMoodHappy = tvMoodHappy;
    this.tvMoodSo = tvMoodSo;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUserMoodBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUserMoodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is created detached; it joins parent only through the addView below, and with
    // attachToParent false the caller must add it to a container itself.
    View root = inflater.inflate(R.layout.fragment_user_mood, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUserMoodBinding bind(@NonNull View rootView) {
    // Look up each required view; the first missing one is reported by its resource name.
    int id;
    // Each check breaks out with id still set to the id just tried; for instance, a layout lacking
    // tv_mood_happy passes the first three checks and throws with the name of tv_mood_happy,
    // without ever looking up tv_mood_so.
    missingId: {
      id = R.id.header_new_home_card_bg;
      ImageView headerNewHomeCardBg = rootView.findViewById(id);
      if (headerNewHomeCardBg == null) {
        break missingId;
      }

      id = R.id.tv_mood_depressed;
      AppCompatTextView tvMoodDepressed = rootView.findViewById(id);
      if (tvMoodDepressed == null) {
        break missingId;
      }

      id = R.id.tv_mood_des;
      AppCompatTextView tvMoodDes = rootView.findViewById(id);
      if (tvMoodDes == null) {
        break missingId;
      }

      id = R.id.tv_mood_happy;
      AppCompatTextView tvMoodHappy = rootView.findViewById(id);
      if (tvMoodHappy == null) {
        break missingId;
      }

      id = R.id.tv_mood_so;
      AppCompatTextView tvMoodSo = rootView.findViewById(id);
      if (tvMoodSo == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout throws ClassCastException here.
      return new FragmentUserMoodBinding((RelativeLayout) rootView, headerNewHomeCardBg,
          tvMoodDepressed, tvMoodDes, tvMoodHappy, tvMoodSo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
