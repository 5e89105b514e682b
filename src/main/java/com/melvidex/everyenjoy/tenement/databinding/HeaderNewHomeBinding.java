/*
 * Binds the header_new_home layout, a RelativeLayout root with 21 required descendants of
 * platform, AndroidX, library and app widget types, to final public fields. Control runs from
 * either inflate overload into bind, which resolves the ids one after another in field order and
 * then hands all 21 views to the private constructor. Because the constructor is private and bind
 * throws on the first missing id, every instance has all fields non-null, so holding a binding
 * means each expected view was present.
 */
package com.melvidex.everyenjoy.tenement.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.melvidex.everyenjoy.library.widget.SwitcherView;
import com.melvidex.everyenjoy.tenement.R;
import com.melvidex.everyenjoy.tenement.widget.HomeInfoViewPager;
import com.melvidex.everyenjoy.tenement.widget.MarqueeTextView;
import com.makeramen.roundedimageview.RoundedImageView;

public final class HeaderNewHomeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Like every public field here, this is set once in the constructor and never reassigned, but
   * the view it points to stays mutable and belongs to the root's view tree.
   */
  @NonNull
  public final CardView cvCalendarView;

  @NonNull
  public final RecyclerView headerNewHomeAlwaysUse;

  @NonNull
  public final RoundedImageView headerNewHomeAvatar;

  @NonNull
  public final CardView headerNewHomeCard;

  @NonNull
  public final ImageView headerNewHomeCardBg;

  @NonNull
  public final MarqueeTextView headerNewHomeCurrentCount;

  @NonNull
  public final MarqueeTextView headerNewHomeCurrentRank;

  @NonNull
  public final RelativeLayout headerNewHomeDoing;

  @NonNull
  public final RelativeLayout headerNewHomeMaintainNotice;

  @NonNull
  public final ImageView headerNewHomeMaintainNoticeImg;

  /**
   * Declared as plain View, so the lookup accepts a view of any class under this id and callers
   * get only the View API without a cast.
   */
  @NonNull
  public final View headerNewHomeMaintainNoticePoint;

  @NonNull
  public final TextView headerNewHomeMaintainNoticeTxt;

  @NonNull
  public final MarqueeTextView headerNewHomeNickname;

  @NonNull
  public final LinearLayout headerNewHomeNicknameLayout;

  /**
   * Comes from the everyenjoy library package rather than the tenement widget package; its lookup
   * relies on the view under that id being this class or a subclass.
   */
  @NonNull
  public final SwitcherView headerNewHomeNotice;

  @NonNull
  public final RelativeLayout headerNewHomeNoticeLayout;

  @NonNull
  public final ImageView headerNewHomeNoticeMore;

  @NonNull
  public final HomeInfoViewPager headerNewHomePager;

  @NonNull
  public final TextView headerNewHomePoint;

  @NonNull
  public final RelativeLayout headerNewHomeUserCard;

  @NonNull
  public final RelativeLayout rlCardTop;

  /**
   * Private, so bind is the only way to create an instance; the parameter order matches both the
   * field order and the order of the lookups in bind.
   */
  private HeaderNewHomeBinding(@NonNull RelativeLayout rootView,
      @NonNull CardView cvCalendarView, @NonNull RecyclerView headerNewHomeAlwaysUse,
      @NonNull RoundedImageView headerNewHomeAvatar, @NonNull CardView headerNewHomeCard,
      @NonNull ImageView headerNewHomeCardBg, @NonNull MarqueeTextView headerNewHomeCurrentCount,
      @NonNull MarqueeTextView headerNewHomeCurrentRank, @NonNull RelativeLayout headerNewHomeDoing,
      @NonNull RelativeLayout headerNewHomeMaintainNotice,
      @NonNull ImageView headerNewHomeMaintainNoticeImg,
      @NonNull View headerNewHomeMaintainNoticePoint,
      @NonNull TextView headerNewHomeMaintainNoticeTxt,
      @NonNull MarqueeTextView headerNewHomeNickname,
      @NonNull LinearLayout headerNewHomeNicknameLayout,
      @NonNull SwitcherView headerNewHomeNotice,
      @NonNull RelativeLayout headerNewHomeNoticeLayout,
      @NonNull ImageView headerNewHomeNoticeMore,
      @NonNull HomeInfoViewPager headerNewHomePager, @NonNull TextView headerNewHomePoint,
      @NonNull RelativeLayout headerNewHomeUserCard, @NonNull RelativeLayout rlCardTop) {
    this.rootView = rootView;
    this.cvCalendarView = cvCalendarView;
    this.headerNewHomeAlwaysUse = headerNewHomeAlwaysUse;
    this.headerNewHomeAvatar = headerNewHomeAvatar;
    this.headerNewHomeCard = headerNewHomeCard;
    this.headerNewHomeCardBg = headerNewHomeCardBg;
    this.headerNewHomeCurrentCount = headerNewHomeCurrentCount;
    this.headerNewHomeCurrentRank = headerNewHomeCurrentRank;
    this.headerNewHomeDoing = headerNewHomeDoing;
    this.headerNewHomeMaintainNotice = headerNewHomeMaintainNotice;
    this.headerNewHomeMaintainNoticeImg = headerNewHomeMaintainNoticeImg;
    this.headerNewHomeMaintainNoticePoint = headerNewHomeMaintainNoticePoint;
    this.headerNewHomeMaintainNoticeTxt = headerNewHomeMaintainNoticeTxt;
    this.headerNewHomeNickname = headerNewHomeNickname;
    this.headerNewHomeNicknameLayout = headerNewHomeNicknameLayout;
    this.headerNewHomeNotice = headerNewHomeNotice;
    this.headerNewHomeNoticeLayout = headerNewHomeNoticeLayout;
    this.headerNewHomeNoticeMore = headerNewHomeNoticeMore;
    this.headerNewHomePager = headerNewHomePager;
    this.headerNewHomePoint = headerNewHomePoint;
    this.headerNewHomeUserCard = headerNewHomeUserCard;
    this.rlCardTop = rlCardTop;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderNewHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the returned root has no parent, so the caller must
    // add getRoot() to a container before it shows.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderNewHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false regardless of attachToParent, so parent only supplies layout params;
    // the explicit addView does the attaching and needs a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.header_new_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderNewHomeBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // The lookups run in alphabetical order of id, the same as field order. With 21 checks, a
    // layout missing both header_new_home_notice and rl_card_top reports only
    // header_new_home_notice, the fifteenth, because the block exits before later ids are tried.
    missingId: {
      id = R.id.cv_calendarView;
      // findViewById is generic, so assigning to a CardView local carries a cast; a view found
      // under this id that is not a CardView throws ClassCastException here instead of reaching
      // the missing-view message.
      CardView cvCalendarView = rootView.findViewById(id);
      if (cvCalendarView == null) {
        break missingId;
      }

      id = R.id.header_new_home_always_use;
      RecyclerView headerNewHomeAlwaysUse = rootView.findViewById(id);
      if (headerNewHomeAlwaysUse == null) {
        break missingId;
      }

      id = R.id.header_new_home_avatar;
      RoundedImageView headerNewHomeAvatar = rootView.findViewById(id);
      if (headerNewHomeAvatar == null) {
        break missingId;
      }

      id = R.id.header_new_home_card;
      CardView headerNewHomeCard = rootView.findViewById(id);
      if (headerNewHomeCard == null) {
        break missingId;
      }

      id = R.id.header_new_home_card_bg;
      ImageView headerNewHomeCardBg = rootView.findViewById(id);
      if (headerNewHomeCardBg == null) {
        break missingId;
      }

      id = R.id.header_new_home_current_count;
      MarqueeTextView headerNewHomeCurrentCount = rootView.findViewById(id);
      if (headerNewHomeCurrentCount == null) {
        break missingId;
      }

      id = R.id.header_new_home_current_rank;
      MarqueeTextView headerNewHomeCurrentRank = rootView.findViewById(id);
      if (headerNewHomeCurrentRank == null) {
        break missingId;
      }

      id = R.id.header_new_home_doing;
      RelativeLayout headerNewHomeDoing = rootView.findViewById(id);
      if (headerNewHomeDoing == null) {
        break missingId;
      }

      id = R.id.header_new_home_maintain_notice;
      RelativeLayout headerNewHomeMaintainNotice = rootView.findViewById(id);
      if (headerNewHomeMaintainNotice == null) {
        break missingId;
      }

      id = R.id.header_new_home_maintain_notice_img;
      ImageView headerNewHomeMaintainNoticeImg = rootView.findViewById(id);
      if (headerNewHomeMaintainNoticeImg == null) {
        break missingId;
      }

      id = R.id.header_new_home_maintain_notice_point;
      // Any view type is acceptable for a View local, so the null check is the only way this
      // lookup can fail.
      View headerNewHomeMaintainNoticePoint = rootView.findViewById(id);
      if (headerNewHomeMaintainNoticePoint == null) {
        break missingId;
      }

      id = R.id.header_new_home_maintain_notice_txt;
      TextView headerNewHomeMaintainNoticeTxt = rootView.findViewById(id);
      if (headerNewHomeMaintainNoticeTxt == null) {
        break missingId;
      }

      id = R.id.header_new_home_nickname;
      MarqueeTextView headerNewHomeNickname = rootView.findViewById(id);
      if (headerNewHomeNickname == null) {
        break missingId;
      }

      id = R.id.header_new_home_nickname_layout;
      LinearLayout headerNewHomeNicknameLayout = rootView.findViewById(id);
      if (headerNewHomeNicknameLayout == null) {
        break missingId;
      }

      id = R.id.header_new_home_notice;
      SwitcherView headerNewHomeNotice = rootView.findViewById(id);
      if (headerNewHomeNotice == null) {
        break missingId;
      }

      id = R.id.header_new_home_notice_layout;
      RelativeLayout headerNewHomeNoticeLayout = rootView.findViewById(id);
      if (headerNewHomeNoticeLayout == null) {
        break missingId;
      }

      id = R.id.header_new_home_notice_more;
      ImageView headerNewHomeNoticeMore = rootView.findViewById(id);
      if (headerNewHomeNoticeMore == null) {
        break missingId;
      }

      id = R.id.header_new_home_pager;
      // The view inflated under this id must be a HomeInfoViewPager or a subclass, or the implicit
      // cast throws before the null check runs.
      HomeInfoViewPager headerNewHomePager = rootView.findViewById(id);
      if (headerNewHomePager == null) {
        break missingId;
      }

      id = R.id.header_new_home_point;
      TextView headerNewHomePoint = rootView.findViewById(id);
      if (headerNewHomePoint == null) {
        break missingId;
      }

      id = R.id.header_new_home_user_card;
      RelativeLayout headerNewHomeUserCard = rootView.findViewById(id);
      if (headerNewHomeUserCard == null) {
        break missingId;
      }

      // Like cv_calendarView, this id lacks the header_new_home_ prefix; findViewById searches
      // rootView and every descendant, so where the view sits in the XML hierarchy does not affect
      // the lookup.
      id = R.id.rl_card_top;
      RelativeLayout rlCardTop = rootView.findViewById(id);
      if (rlCardTop == null) {
        break missingId;
      }

      // Reached only after all 21 lookups returned non-null; the cast of rootView is the one check
      // left, and a root that is not a RelativeLayout throws ClassCastException here.
      return new HeaderNewHomeBinding((RelativeLayout) rootView, cvCalendarView,
          headerNewHomeAlwaysUse, headerNewHomeAvatar, headerNewHomeCard, headerNewHomeCardBg,
          headerNewHomeCurrentCount, headerNewHomeCurrentRank, headerNewHomeDoing,
          headerNewHomeMaintainNotice, headerNewHomeMaintainNoticeImg, headerNewHomeMaintainNoticePoint,
          headerNewHomeMaintainNoticeTxt, headerNewHomeNickname, headerNewHomeNicknameLayout,
          headerNewHomeNotice, headerNewHomeNoticeLayout, headerNewHomeNoticeMore,
          headerNewHomePager, headerNewHomePoint, headerNewHomeUserCard, rlCardTop);
    }
    // id is definitely assigned here because every break follows an assignment; getResourceName
    // turns it into the package:type/name form used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
