/*
 * Inflates or wraps the fragment_mine layout and collects thirty views from under its
 * RelativeLayout root into final public fields, one per view id. Control passes from either
 * inflate overload into bind, which looks up each id in a fixed order and stops at the first one
 * missing, reporting it by resource name. Otherwise bind passes all thirty views plus the root to
 * the private constructor. Instances share no state; each binding just keeps the references it was
 * built with, so callers read views straight from the fields after a single bind.
 */
package com.melvidex.everyenjoy.tenement.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.melvidex.everyenjoy.tenement.R;
import com.melvidex.everyenjoy.tenement.widget.MarqueeTextView;
import com.kyleduo.switchbutton.SwitchButton;
import com.makeramen.roundedimageview.RoundedImageView;

public final class FragmentMineBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which narrows the ViewBinding return type to
   * RelativeLayout; bind casts the view it is given to this type.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Every field from here down is assigned once in the constructor from a lookup in bind that was
   * checked for null, so none of them is null after construction.
   */
  @NonNull
  public final Button activitySettingBtnLogout;

  /**
   * Typed as RoundedImageView, so the layout element carrying fragment_mine_avatar must be that
   * class or a subclass, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final RoundedImageView fragmentMineAvatar;

  @NonNull
  public final LinearLayout fragmentMineClause;

  @NonNull
  public final LinearLayout fragmentMineClearCache;

  @NonNull
  public final LinearLayout fragmentMineCreateLiftShortcut;

  @NonNull
  public final LinearLayout fragmentMineCreateShortcut;

  @NonNull
  public final LinearLayout fragmentMineLastInformation;

  /**
   * Typed as the app's own MarqueeTextView, so the element with id fragment_mine_name must be
   * declared with that class for bind to succeed.
   */
  @NonNull
  public final MarqueeTextView fragmentMineName;

  @NonNull
  public final LinearLayout fragmentMinePrivacyPolicy;

  @NonNull
  public final LinearLayout fragmentMineQuickOpenDoor;

  @NonNull
  public final LinearLayout fragmentMineRefreshDoorAuth;

  @NonNull
  public final LinearLayout fragmentMineStore;

  @NonNull
  public final SwipeRefreshLayout fragmentMineSwipe;

  @NonNull
  public final LinearLayout fragmentMineTextSize;

  @NonNull
  public final LinearLayout fragmentMineTutorial;

  @NonNull
  public final LinearLayout fragmentMineVersionHistory;

  @NonNull
  public final TextView gardenCount;

  @NonNull
  public final CardView headerNewHomeCard;

  @NonNull
  public final ImageView headerNewHomeCardBg;

  @NonNull
  public final TextView headerNewHomeCurrentRank;

  @NonNull
  public final LinearLayout headerNewHomeNicknameLayout;

  @NonNull
  public final RelativeLayout headerNewHomeUserCard;

  @NonNull
  public final LinearLayout layoutAfterUseFeeling;

  @NonNull
  public final LinearLayout layoutCheckoutVersion;

  @NonNull
  public final LinearLayout layoutMyQrCode;

  @NonNull
  public final LinearLayout layoutPlotList;

  @NonNull
  public final LinearLayout layoutPushTest;

  /**
   * Both switch fields use the SwitchButton class, so the layout must declare SwitchButton
   * elements for these two ids.
   */
  @NonNull
  public final SwitchButton switchLastInformationMode;

  @NonNull
  public final SwitchButton switchQuickOpenMode;

  @NonNull
  public final TextView tvCurrentVersion;

  /**
   * Private, so instances come only from bind, which supplies arguments in the same order as the
   * fields. Many parameters share the LinearLayout type, so swapping two of them would still
   * compile but would point fields at the wrong views.
   */
  private FragmentMineBinding(@NonNull RelativeLayout rootView,
      @NonNull Button activitySettingBtnLogout, @NonNull RoundedImageView fragmentMineAvatar,
      @NonNull LinearLayout fragmentMineClause, @NonNull LinearLayout fragmentMineClearCache,
      @NonNull LinearLayout fragmentMineCreateLiftShortcut,
      @NonNull LinearLayout fragmentMineCreateShortcut,
      @NonNull LinearLayout fragmentMineLastInformation, @NonNull MarqueeTextView fragmentMineName,
      @NonNull LinearLayout fragmentMinePrivacyPolicy,
      @NonNull LinearLayout fragmentMineQuickOpenDoor,
      @NonNull LinearLayout fragmentMineRefreshDoorAuth, @NonNull LinearLayout fragmentMineStore,
      @NonNull SwipeRefreshLayout fragmentMineSwipe, @NonNull LinearLayout fragmentMineTextSize,
      @NonNull LinearLayout fragmentMineTutorial,
      @NonNull LinearLayout fragmentMineVersionHistory, @NonNull TextView gardenCount,
      @NonNull CardView headerNewHomeCard, @NonNull ImageView headerNewHomeCardBg,
      @NonNull TextView headerNewHomeCurrentRank,
      @NonNull LinearLayout headerNewHomeNicknameLayout,
      @NonNull RelativeLayout headerNewHomeUserCard,
      @NonNull LinearLayout layoutAfterUseFeeling, @NonNull LinearLayout layoutCheckoutVersion,
      @NonNull LinearLayout layoutMyQrCode, @NonNull LinearLayout layoutPlotList,
      @NonNull LinearLayout layoutPushTest, @NonNull SwitchButton switchLastInformationMode,
      @NonNull SwitchButton switchQuickOpenMode, @NonNull TextView tvCurrentVersion) {
    this.rootView = rootView;
    this.activitySettingBtnLogout = activitySettingBtnLogout;
    this.fragmentMineAvatar = fragmentMineAvatar;
    this.fragmentMineClause = fragmentMineClause;
    this.fragmentMineClearCache = fragmentMineClearCache;
    this.fragmentMineCreateLiftShortcut = fragmentMineCreateLiftShortcut;
    this.fragmentMineCreateShortcut = fragmentMineCreateShortcut;
    this.fragmentMineLastInformation = fragmentMineLastInformation;
    this.fragmentMineName = fragmentMineName;
    this.fragmentMinePrivacyPolicy = fragmentMinePrivacyPolicy;
    this.fragmentMineQuickOpenDoor = fragmentMineQuickOpenDoor;
    this.fragmentMineRefreshDoorAuth = fragmentMineRefreshDoorAuth;
    this.fragmentMineStore = fragmentMineStore;
    this.fragmentMineSwipe = fragmentMineSwipe;
    this.fragmentMineTextSize = fragmentMineTextSize;
    this.fragmentMineTutorial = fragmentMineTutorial;
    this.fragmentMineVersionHistory = fragmentMineVersionHistory;
    this.gardenCount = gardenCount;
    this.headerNewHomeCard = headerNewHomeCard;
    this.headerNewHomeCardBg = headerNewHomeCardBg;
    this.headerNewHomeCurrentRank = headerNewHomeCurrentRank;
    this.headerNewHomeNicknameLayout = headerNewHomeNicknameLayout;
    this.headerNewHomeUserCard = headerNewHomeUserCard;
    this.layoutAfterUseFeeling = layoutAfterUseFeeling;
    this.layoutCheckoutVersion = layoutCheckoutVersion;
    this.layoutMyQrCode = layoutMyQrCode;
    this.layoutPlotList = layoutPlotList;
    this.layoutPushTest = layoutPushTest;
    this.switchLastInformationMode = switchLastInformationMode;
    this.switchQuickOpenMode = switchQuickOpenMode;
    this.tvCurrentVersion = tvCurrentVersion;
  }

  /**
   * Returns the same RelativeLayout object that bind received, which is the view a caller attaches
   * or hands to its host.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so the root gets no layout params from a parent and is left
   * detached for the caller to place.
   */
  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so layout params can be derived from it. Because attachToRoot is
    // false, inflate returns the new root itself rather than the parent, and bind needs that root
    // to cast to RelativeLayout.
    View root = inflater.inflate(R.layout.fragment_mine, parent, false);
    if (attachToParent) {
      // Adding after inflation appends the root as the parent's last child; parent must be
      // non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Also accepts a view that was inflated elsewhere from fragment_mine. findViewById searches
   * rootView and all of its descendants, and when an id occurs twice it returns the first match,
   * so duplicates in included layouts resolve to one view.
   */
  @NonNull
  public static FragmentMineBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // This is the first lookup, so a missing logout button id is reported before any other
      // missing view. The order of these blocks decides which id the error names when several are
      // absent.
      id = R.id.activity_setting_btnLogout;
      Button activitySettingBtnLogout = rootView.findViewById(id);
      if (activitySettingBtnLogout == null) {
        break missingId;
      }

      // findViewById is generic, so the result is cast to RoundedImageView at this assignment. A
      // view with the right id but a different class throws ClassCastException here instead of
      // taking the missing-view path.
      id = R.id.fragment_mine_avatar;
      RoundedImageView fragmentMineAvatar = rootView.findViewById(id);
      if (fragmentMineAvatar == null) {
        break missingId;
      }

      id = R.id.fragment_mine_clause;
      LinearLayout fragmentMineClause = rootView.findViewById(id);
      if (fragmentMineClause == null) {
        break missingId;
      }

      id = R.id.fragment_mine_clearCache;
      LinearLayout fragmentMineClearCache = rootView.findViewById(id);
      if (fragmentMineClearCache == null) {
        break missingId;
      }

      id = R.id.fragment_mine_create_lift_shortcut;
      LinearLayout fragmentMineCreateLiftShortcut = rootView.findViewById(id);
      if (fragmentMineCreateLiftShortcut == null) {
        break missingId;
      }

      id = R.id.fragment_mine_create_shortcut;
      LinearLayout fragmentMineCreateShortcut = rootView.findViewById(id);
      if (fragmentMineCreateShortcut == null) {
        break missingId;
      }

      id = R.id.fragment_mine_lastInformation;
      LinearLayout fragmentMineLastInformation = rootView.findViewById(id);
      if (fragmentMineLastInformation == null) {
        break missingId;
      }

      id = R.id.fragment_mine_name;
      MarqueeTextView fragmentMineName = rootView.findViewById(id);
      if (fragmentMineName == null) {
        break missingId;
      }

      id = R.id.fragment_mine_privacy_policy;
      LinearLayout fragmentMinePrivacyPolicy = rootView.findViewById(id);
      if (fragmentMinePrivacyPolicy == null) {
        break missingId;
      }

      id = R.id.fragment_mine_quick_openDoor;
      LinearLayout fragmentMineQuickOpenDoor = rootView.findViewById(id);
      if (fragmentMineQuickOpenDoor == null) {
        break missingId;
      }

      id = R.id.fragment_mine_refresh_door_auth;
      LinearLayout fragmentMineRefreshDoorAuth = rootView.findViewById(id);
      if (fragmentMineRefreshDoorAuth == null) {
        break missingId;
      }

      id = R.id.fragment_mine_store;
      LinearLayout fragmentMineStore = rootView.findViewById(id);
      if (fragmentMineStore == null) {
        break missingId;
      }

      // Like every lookup here, this one finds the SwipeRefreshLayout at any depth below the root,
      // not only as a direct child.
      id = R.id.fragment_mine_swipe;
      SwipeRefreshLayout fragmentMineSwipe = rootView.findViewById(id);
      if (fragmentMineSwipe == null) {
        break missingId;
      }

      id = R.id.fragment_mine_text_size;
      LinearLayout fragmentMineTextSize = rootView.findViewById(id);
      if (fragmentMineTextSize == null) {
        break missingId;
      }

      id = R.id.fragment_mine_tutorial;
      LinearLayout fragmentMineTutorial = rootView.findViewById(id);
      if (fragmentMineTutorial == null) {
        break missingId;
      }

      id = R.id.fragment_mine_version_history;
      LinearLayout fragmentMineVersionHistory = rootView.findViewById(id);
      if (fragmentMineVersionHistory == null) {
        break missingId;
      }

      id = R.id.garden_count;
      TextView gardenCount = rootView.findViewById(id);
      if (gardenCount == null) {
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

      id = R.id.header_new_home_current_rank;
      TextView headerNewHomeCurrentRank = rootView.findViewById(id);
      if (headerNewHomeCurrentRank == null) {
        break missingId;
      }

      id = R.id.header_new_home_nickname_layout;
      LinearLayout headerNewHomeNicknameLayout = rootView.findViewById(id);
      if (headerNewHomeNicknameLayout == null) {
        break missingId;
      }

      id = R.id.header_new_home_user_card;
      RelativeLayout headerNewHomeUserCard = rootView.findViewById(id);
      if (headerNewHomeUserCard == null) {
        break missingId;
      }

      id = R.id.layoutAfterUseFeeling;
      LinearLayout layoutAfterUseFeeling = rootView.findViewById(id);
      if (layoutAfterUseFeeling == null) {
        break missingId;
      }

      id = R.id.layoutCheckoutVersion;
      LinearLayout layoutCheckoutVersion = rootView.findViewById(id);
      if (layoutCheckoutVersion == null) {
        break missingId;
      }

      id = R.id.layoutMyQrCode;
      LinearLayout layoutMyQrCode = rootView.findViewById(id);
      if (layoutMyQrCode == null) {
        break missingId;
      }

      id = R.id.layoutPlotList;
      LinearLayout layoutPlotList = rootView.findViewById(id);
      if (layoutPlotList == null) {
        break missingId;
      }

      id = R.id.layoutPushTest;
      LinearLayout layoutPushTest = rootView.findViewById(id);
      if (layoutPushTest == null) {
        break missingId;
      }

      // With these ids missing, the error appears only after the twenty-seven earlier views have
      // been found, because both SwitchButton lookups come near the end.
      id = R.id.switch_lastInformation_mode;
      SwitchButton switchLastInformationMode = rootView.findViewById(id);
      if (switchLastInformationMode == null) {
        break missingId;
      }

      id = R.id.switch_quickOpen_mode;
      SwitchButton switchQuickOpenMode = rootView.findViewById(id);
      if (switchQuickOpenMode == null) {
        break missingId;
      }

      // This is the last lookup; reaching the return below means all thirty ids were found with
      // the expected classes.
      id = R.id.tvCurrentVersion;
      TextView tvCurrentVersion = rootView.findViewById(id);
      if (tvCurrentVersion == null) {
        break missingId;
      }

      // The cast assumes that fragment_mine's root is a RelativeLayout; a different root class
      // throws ClassCastException even when every child view was found.
      return new FragmentMineBinding((RelativeLayout) rootView, activitySettingBtnLogout,
          fragmentMineAvatar, fragmentMineClause, fragmentMineClearCache,
          fragmentMineCreateLiftShortcut, fragmentMineCreateShortcut, fragmentMineLastInformation,
          fragmentMineName, fragmentMinePrivacyPolicy, fragmentMineQuickOpenDoor,
          fragmentMineRefreshDoorAuth, fragmentMineStore, fragmentMineSwipe, fragmentMineTextSize,
          fragmentMineTutorial, fragmentMineVersionHistory, gardenCount, headerNewHomeCard,
          headerNewHomeCardBg, headerNewHomeCurrentRank, headerNewHomeNicknameLayout,
          headerNewHomeUserCard, layoutAfterUseFeeling, layoutCheckoutVersion, layoutMyQrCode,
          layoutPlotList, layoutPushTest, switchLastInformationMode, switchQuickOpenMode,
          tvCurrentVersion);
    }
    // Reached only by a break, with id holding the id of the lookup that failed. getResourceName
    // turns it into package:id/name form, for example ending in id/garden_count when that TextView
    // is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null makes a layout that no longer matches these ids fail at
    // bind time, not later when a field is first used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
