/*
 * Holds typed references to every view in the header_new_repair_detail layout, so callers reach
 * them without repeated lookups. Control enters through an inflate overload, which builds the view
 * tree from that layout resource and passes its root to bind; bind can also be called directly on
 * a tree inflated elsewhere. bind looks up each required id under the root in a fixed order, then
 * either passes all the views to the private constructor or throws a NullPointerException naming
 * the first id it could not find. The result never changes after construction: every field is
 * final and set once, and getRoot returns the root LinearLayout that contains the other views.
 */
package com.melvidex.everyenjoy.tenement.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.melvidex.everyenjoy.tenement.R;
import com.melvidex.everyenjoy.tenement.widget.CopyText;
import com.melvidex.everyenjoy.tenement.widget.MsgGridView;

/**
 * Implements ViewBinding, whose contract is the getRoot method. The constructor is private, so the
 * only ways to get an instance are the two inflate overloads and bind, and each of them ends in
 * bind's checks.
 */
public final class HeaderNewRepairDetailBinding implements ViewBinding {
  /**
   * Private, unlike the other fields, and reachable only through getRoot. It is the same object
   * that bind received, cast to LinearLayout, so the layout's top-level element must be a
   * LinearLayout or bind throws ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public field is final and non-null once the constructor has run, because bind builds an
   * instance only after every lookup returned a view. Callers can therefore use these fields
   * without null checks for the life of the binding.
   */
  @NonNull
  public final LinearLayout activityReRepairsDetailChild;

  /**
   * Declared as the base TextView type. bind assigns the generic findViewById result to a local of
   * this type, so the element at this id must be a TextView or a subclass, or the implicit cast
   * throws ClassCastException.
   */
  @NonNull
  public final TextView activityReRepairsDetailChildCount;

  @NonNull
  public final LinearLayout activityReRepairsDetailDeviceCheckList;

  @NonNull
  public final TextView activityReRepairsDetailDeviceCheckProgress;

  @NonNull
  public final TextView activityReRepairsDetailEndDate;

  @NonNull
  public final LinearLayout activityReRepairsDetailEndLayout;

  @NonNull
  public final LinearLayout activityReRepairsDetailFeedbackHistory;

  @NonNull
  public final LinearLayout activityReRepairsDetailFileLayoutAfter;

  @NonNull
  public final LinearLayout activityReRepairsDetailFileLayoutBefore;

  @NonNull
  public final TextView activityReRepairsDetailFileNameAfter;

  @NonNull
  public final TextView activityReRepairsDetailFileNameBefore;

  @NonNull
  public final LinearLayout activityReRepairsDetailFollowHistory;

  @NonNull
  public final LinearLayout activityReRepairsDetailLinkRepair;

  @NonNull
  public final TextView activityReRepairsDetailLinkRepairCount;

  /**
   * Typed as AppCompatTextView rather than TextView, so the view at this id must be that class or
   * a subclass. A plain TextView at this id makes the assignment in bind throw ClassCastException
   * before the null check is reached.
   */
  @NonNull
  public final AppCompatTextView activityReRepairsDetailNormal;

  @NonNull
  public final LinearLayout activityReRepairsDetailParent;

  @NonNull
  public final LinearLayout activityReRepairsDetailProlongHistory;

  @NonNull
  public final LinearLayout activityReRepairsDetailRoute;

  @NonNull
  public final TextView activityReRepairsDetailRouteProgress;

  @NonNull
  public final LinearLayout activityReRepairsDetailSignInHistory;

  @NonNull
  public final TextView activityReRepairsDetailStartDate;

  @NonNull
  public final LinearLayout activityReRepairsDetailStartLayout;

  @NonNull
  public final LinearLayout activityReRepairsDetailVenue;

  @NonNull
  public final TextView activityReRepairsDetailVenueProgress;

  @NonNull
  public final LinearLayout containerForCustom;

  @NonNull
  public final LinearLayout degreeLayout;

  @NonNull
  public final LinearLayout headerNewRepairDetailCcListLayout;

  @NonNull
  public final AppCompatTextView headerNewRepairDetailId;

  @NonNull
  public final AppCompatTextView headerNewRepairDetailOwner;

  @NonNull
  public final LinearLayout headerNewRepairDetailOwnerLayout;

  @NonNull
  public final LinearLayout headerNewRepairDetailPersonLayout;

  @NonNull
  public final AppCompatTextView headerNewRepairDetailPraiseTag;

  @NonNull
  public final LinearLayout headerNewRepairDetailPraiseTagLayout;

  @NonNull
  public final AppCompatTextView headerNewRepairDetailTime;

  @NonNull
  public final LinearLayout headerNewRepairDetailTimeLayout;

  @NonNull
  public final LinearLayout headerRepairsDetailTeamWork;

  @NonNull
  public final AppCompatTextView headerRepairsDetailTeamWorkCount;

  @NonNull
  public final LinearLayout layoutRepairDetailStandard;

  /**
   * layoutRepairType2 through layoutRepairType5 are four separate LinearLayouts, each found and
   * stored independently. Adding another one needs a matching field, constructor parameter,
   * assignment, lookup and return argument, each in the same relative position.
   */
  @NonNull
  public final LinearLayout layoutRepairType2;

  @NonNull
  public final LinearLayout layoutRepairType3;

  @NonNull
  public final LinearLayout layoutRepairType4;

  @NonNull
  public final LinearLayout layoutRepairType5;

  @NonNull
  public final LinearLayout llActivityReRepairsDetailTop;

  @NonNull
  public final LinearLayout llRepairsDetailTrack;

  /**
   * Typed as the project's MsgGridView widget. bind only requires the view at
   * R.id.mgvRepairsDetail to be that class or a subclass; any other class there throws
   * ClassCastException during the lookup.
   */
  @NonNull
  public final MsgGridView mgvRepairsDetail;

  /**
   * Field names are the camel-cased form of the ids, so R.id.mgvRepairsDetail_after becomes
   * mgvRepairsDetailAfter and R.id.tvFloor_layout becomes tvFloorLayout. The lookup in bind must
   * use the exact id spelling, not the field name.
   */
  @NonNull
  public final MsgGridView mgvRepairsDetailAfter;

  @NonNull
  public final MsgGridView mgvRepairsDetailEvaluate;

  /**
   * Typed as plain View, so a view of any class at R.id.red_point_follow satisfies bind. Through
   * this field only View methods are available without a further cast.
   */
  @NonNull
  public final View redPointFollow;

  @NonNull
  public final LinearLayout repairAfter;

  @NonNull
  public final LinearLayout repairBefore;

  @NonNull
  public final LinearLayout repairEvaluate;

  @NonNull
  public final AppCompatTextView repairNewDetailHeaderComplain;

  @NonNull
  public final LinearLayout repairNewDetailHeaderComplainLayout;

  @NonNull
  public final LinearLayout repairsDetailWebLink;

  @NonNull
  public final TextView tvChildCountHint;

  @NonNull
  public final TextView tvDegree;

  @NonNull
  public final TextView tvDeviceCheckProgressHint;

  @NonNull
  public final AppCompatTextView tvFloor;

  @NonNull
  public final LinearLayout tvFloorLayout;

  @NonNull
  public final AppCompatTextView tvForCustom;

  @NonNull
  public final TextView tvForCustomHint;

  @NonNull
  public final TextView tvLinkRepairCountHint;

  @NonNull
  public final AppCompatTextView tvMobile;

  @NonNull
  public final TextView tvParentCountHint;

  @NonNull
  public final AppCompatTextView tvPlotName;

  @NonNull
  public final AppCompatTextView tvRepairCCList;

  @NonNull
  public final TextView tvRepairComplain;

  /**
   * The only field of the CopyText widget type. bind requires the view at R.id.tvRepairContent to
   * be a CopyText or a subclass.
   */
  @NonNull
  public final CopyText tvRepairContent;

  @NonNull
  public final AppCompatTextView tvRepairPersonnel;

  @NonNull
  public final AppCompatTextView tvRepairStandard;

  @NonNull
  public final AppCompatTextView tvRepairType;

  @NonNull
  public final AppCompatTextView tvRepairType2;

  @NonNull
  public final AppCompatTextView tvRepairType3;

  @NonNull
  public final AppCompatTextView tvRepairType4;

  @NonNull
  public final AppCompatTextView tvRepairType5;

  @NonNull
  public final AppCompatTextView tvRepairUser;

  @NonNull
  public final AppCompatTextView tvRepairsDetailWebLink;

  @NonNull
  public final AppCompatTextView tvRoom;

  @NonNull
  public final LinearLayout tvRoomLayout;

  @NonNull
  public final TextView tvStandardHint;

  @NonNull
  public final AppCompatTextView tvUnit;

  @NonNull
  public final LinearLayout tvUnitLayout;

  @NonNull
  public final TextView tvVenueProgressHint;

  @NonNull
  public final AppCompatTextView tvWorkOrderState;

  /**
   * Receives views that bind has already found and type-checked. The parameter order must match
   * the argument order in bind's return statement exactly. Many neighbouring parameters share a
   * type (LinearLayout, TextView, AppCompatTextView), so a swapped pair would still compile but
   * would store a view in the wrong field.
   */
  private HeaderNewRepairDetailBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout activityReRepairsDetailChild,
      @NonNull TextView activityReRepairsDetailChildCount,
      @NonNull LinearLayout activityReRepairsDetailDeviceCheckList,
      @NonNull TextView activityReRepairsDetailDeviceCheckProgress,
      @NonNull TextView activityReRepairsDetailEndDate,
      @NonNull LinearLayout activityReRepairsDetailEndLayout,
      @NonNull LinearLayout activityReRepairsDetailFeedbackHistory,
      @NonNull LinearLayout activityReRepairsDetailFileLayoutAfter,
      @NonNull LinearLayout activityReRepairsDetailFileLayoutBefore,
      @NonNull TextView activityReRepairsDetailFileNameAfter,
      @NonNull TextView activityReRepairsDetailFileNameBefore,
      @NonNull LinearLayout activityReRepairsDetailFollowHistory,
      @NonNull LinearLayout activityReRepairsDetailLinkRepair,
      @NonNull TextView activityReRepairsDetailLinkRepairCount,
      @NonNull AppCompatTextView activityReRepairsDetailNormal,
      @NonNull LinearLayout activityReRepairsDetailParent,
      @NonNull LinearLayout activityReRepairsDetailProlongHistory,
      @NonNull LinearLayout activityReRepairsDetailRoute,
      @NonNull TextView activityReRepairsDetailRouteProgress,
      @NonNull LinearLayout activityReRepairsDetailSignInHistory,
      @NonNull TextView activityReRepairsDetailStartDate,
      @NonNull LinearLayout activityReRepairsDetailStartLayout,
      @NonNull LinearLayout activityReRepairsDetailVenue,
      @NonNull TextView activityReRepairsDetailVenueProgress, @NonNull LinearLayout containerForCustom,
      @NonNull LinearLayout degreeLayout, @NonNull LinearLayout headerNewRepairDetailCcListLayout,
      @NonNull AppCompatTextView headerNewRepairDetailId,
      @NonNull AppCompatTextView headerNewRepairDetailOwner,
      @NonNull LinearLayout headerNewRepairDetailOwnerLayout,
      @NonNull LinearLayout headerNewRepairDetailPersonLayout,
      @NonNull AppCompatTextView headerNewRepairDetailPraiseTag,
      @NonNull LinearLayout headerNewRepairDetailPraiseTagLayout,
      @NonNull AppCompatTextView headerNewRepairDetailTime,
      @NonNull LinearLayout headerNewRepairDetailTimeLayout,
      @NonNull LinearLayout headerRepairsDetailTeamWork,
      @NonNull AppCompatTextView headerRepairsDetailTeamWorkCount,
      @NonNull LinearLayout layoutRepairDetailStandard, @NonNull LinearLayout layoutRepairType2,
      @NonNull LinearLayout layoutRepairType3, @NonNull LinearLayout layoutRepairType4,
      @NonNull LinearLayout layoutRepairType5, @NonNull LinearLayout llActivityReRepairsDetailTop,
      @NonNull LinearLayout llRepairsDetailTrack, @NonNull MsgGridView mgvRepairsDetail,
      @NonNull MsgGridView mgvRepairsDetailAfter, @NonNull MsgGridView mgvRepairsDetailEvaluate,
      @NonNull View redPointFollow, @NonNull LinearLayout repairAfter,
      @NonNull LinearLayout repairBefore, @NonNull LinearLayout repairEvaluate,
      @NonNull AppCompatTextView repairNewDetailHeaderComplain,
      @NonNull LinearLayout repairNewDetailHeaderComplainLayout,
      @NonNull LinearLayout repairsDetailWebLink, @NonNull TextView tvChildCountHint,
      @NonNull TextView tvDegree, @NonNull TextView tvDeviceCheckProgressHint,
      @NonNull AppCompatTextView tvFloor, @NonNull LinearLayout tvFloorLayout,
      @NonNull AppCompatTextView tvForCustom, @NonNull TextView tvForCustomHint,
      @NonNull TextView tvLinkRepairCountHint, @NonNull AppCompatTextView tvMobile,
      @NonNull TextView tvParentCountHint, @NonNull AppCompatTextView tvPlotName,
      @NonNull AppCompatTextView tvRepairCCList, @NonNull TextView tvRepairComplain,
      @NonNull CopyText tvRepairContent, @NonNull AppCompatTextView tvRepairPersonnel,
      @NonNull AppCompatTextView tvRepairStandard, @NonNull AppCompatTextView tvRepairType,
      @NonNull AppCompatTextView tvRepairType2, @NonNull AppCompatTextView tvRepairType3,
      @NonNull AppCompatTextView tvRepairType4, @NonNull AppCompatTextView tvRepairType5,
      @NonNull AppCompatTextView tvRepairUser, @NonNull AppCompatTextView tvRepairsDetailWebLink,
      @NonNull AppCompatTextView tvRoom, @NonNull LinearLayout tvRoomLayout,
      @NonNull TextView tvStandardHint, @NonNull AppCompatTextView tvUnit,
      @NonNull LinearLayout tvUnitLayout, @NonNull TextView tvVenueProgressHint,
      @NonNull AppCompatTextView tvWorkOrderState) {
    // The assignments perform no checks of their own. The @NonNull promises hold only because the
    // constructor is private and its sole caller, bind, passes views it has already null-checked.
    this.rootView = rootView;
    this.activityReRepairsDetailChild = activityReRepairsDetailChild;
    this.activityReRepairsDetailChildCount = activityReRepairsDetailChildCount;
    this.activityReRepairsDetailDeviceCheckList = activityReRepairsDetailDeviceCheckList;
    this.activityReRepairsDetailDeviceCheckProgress = activityReRepairsDetailDeviceCheckProgress;
    this.activityReRepairsDetailEndDate = activityReRepairsDetailEndDate;
    this.activityReRepairsDetailEndLayout = activityReRepairsDetailEndLayout;
    this.activityReRepairsDetailFeedbackHistory = activityReRepairsDetailFeedbackHistory;
    this.activityReRepairsDetailFileLayoutAfter = activityReRepairsDetailFileLayoutAfter;
    this.activityReRepairsDetailFileLayoutBefore = activityReRepairsDetailFileLayoutBefore;
    this.activityReRepairsDetailFileNameAfter = activityReRepairsDetailFileNameAfter;
    this.activityReRepairsDetailFileNameBefore = activityReRepairsDetailFileNameBefore;
    this.activityReRepairsDetailFollowHistory = activityReRepairsDetailFollowHistory;
    this.activityReRepairsDetailLinkRepair = activityReRepairsDetailLinkRepair;
    this.activityReRepairsDetailLinkRepairCount = activityReRepairsDetailLinkRepairCount;
    this.activityReRepairsDetailNormal = activityReRepairsDetailNormal;
    this.activityReRepairsDetailParent = activityReRepairsDetailParent;
    this.activityReRepairsDetailProlongHistory = activityReRepairsDetailProlongHistory;
    this.activityReRepairsDetailRoute = activityReRepairsDetailRoute;
    this.activityReRepairsDetailRouteProgress = activityReRepairsDetailRouteProgress;
    this.activityReRepairsDetailSignInHistory = activityReRepairsDetailSignInHistory;
    this.activityReRepairsDetailStartDate = activityReRepairsDetailStartDate;
    this.activityReRepairsDetailStartLayout = activityReRepairsDetailStartLayout;
    this.activityReRepairsDetailVenue = activityReRepairsDetailVenue;
    this.activityReRepairsDetailVenueProgress = activityReRepairsDetailVenueProgress;
    this.containerForCustom = containerForCustom;
    this.degreeLayout = degreeLayout;
    this.headerNewRepairDetailCcListLayout = headerNewRepairDetailCcListLayout;
    this.headerNewRepairDetailId = headerNewRepairDetailId;
    this.headerNewRepairDetailOwner = headerNewRepairDetailOwner;
    this.headerNewRepairDetailOwnerLayout = headerNewRepairDetailOwnerLayout;
    this.headerNewRepairDetailPersonLayout = headerNewRepairDetailPersonLayout;
    this.headerNewRepairDetailPraiseTag = headerNewRepairDetailPraiseTag;
    this.headerNewRepairDetailPraiseTagLayout = headerNewRepairDetailPraiseTagLayout;
    this.headerNewRepairDetailTime = headerNewRepairDetailTime;
    this.headerNewRepairDetailTimeLayout = headerNewRepairDetailTimeLayout;
    this.headerRepairsDetailTeamWork = headerRepairsDetailTeamWork;
    this.headerRepairsDetailTeamWorkCount = headerRepairsDetailTeamWorkCount;
    this.layoutRepairDetailStandard = layoutRepairDetailStandard;
    this.layoutRepairType2 = layoutRepairType2;
    this.layoutRepairType3 = layoutRepairType3;
    this.layoutRepairType4 = layoutRepairType4;
    this.layoutRepairType5 = layoutRepairType5;
    this.llActivityReRepairsDetailTop = llActivityReRepairsDetailTop;
    this.llRepairsDetailTrack = llRepairsDetailTrack;
    this.mgvRepairsDetail = mgvRepairsDetail;
    this.mgvRepairsDetailAfter = mgvRepairsDetailAfter;
    this.mgvRepairsDetailEvaluate = mgvRepairsDetailEvaluate;
    this.redPointFollow = redPointFollow;
    this.repairAfter = repairAfter;
    this.repairBefore = repairBefore;
    this.repairEvaluate = repairEvaluate;
    this.repairNewDetailHeaderComplain = repairNewDetailHeaderComplain;
    this.repairNewDetailHeaderComplainLayout = repairNewDetailHeaderComplainLayout;
    this.repairsDetailWebLink = repairsDetailWebLink;
    this.tvChildCountHint = tvChildCountHint;
    this.tvDegree = tvDegree;
    this.tvDeviceCheckProgressHint = tvDeviceCheckProgressHint;
    this.tvFloor = tvFloor;
    this.tvFloorLayout = tvFloorLayout;
    this.tvForCustom = tvForCustom;
    this.tvForCustomHint = tvForCustomHint;
    this.tvLinkRepairCountHint = tvLinkRepairCountHint;
    this.tvMobile = tvMobile;
    this.tvParentCountHint = tvParentCountHint;
    this.tvPlotName = tvPlotName;
    this.tvRepairCCList = tvRepairCCList;
    this.tvRepairComplain = tvRepairComplain;
    this.tvRepairContent = tvRepairContent;
    this.tvRepairPersonnel = tvRepairPersonnel;
    this.tvRepairStandard = tvRepairStandard;
    this.tvRepairType = tvRepairType;
    this.tvRepairType2 = tvRepairType2;
    this.tvRepairType3 = tvRepairType3;
    this.tvRepairType4 = tvRepairType4;
    this.tvRepairType5 = tvRepairType5;
    this.tvRepairUser = tvRepairUser;
    this.tvRepairsDetailWebLink = tvRepairsDetailWebLink;
    this.tvRoom = tvRoom;
    this.tvRoomLayout = tvRoomLayout;
    this.tvStandardHint = tvStandardHint;
    this.tvUnit = tvUnit;
    this.tvUnitLayout = tvUnitLayout;
    this.tvVenueProgressHint = tvVenueProgressHint;
    this.tvWorkOrderState = tvWorkOrderState;
  }

  /**
   * Overrides ViewBinding.getRoot with a covariant LinearLayout return type, so callers get the
   * narrower type without casting.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same stored root instance on every call; this is the tree that contains all the
    // public fields' views.
    return rootView;
  }

  /**
   * Convenience overload that builds the header detached from any container. Without a parent, the
   * inflater cannot generate LayoutParams for the root, so the root's layout_ attributes from the
   * XML take effect only once some container supplies params.
   */
  @NonNull
  public static HeaderNewRepairDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent set to false. That is the only combination
    // in which the null parent is never dereferenced.
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false. If attachToParent is true and parent is
   * null, the addView call below throws NullPointerException after the tree has already been
   * inflated.
   */
  @NonNull
  public static HeaderNewRepairDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false as the inflater's attach flag, even when attaching is requested, so the
    // inflater returns the layout's own root. Passing true would make the inflater return parent
    // instead, and bind would then search and cast the wrong view. parent is still passed so that
    // the inflater can generate the root's LayoutParams from its layout_ attributes.
    View root = inflater.inflate(R.layout.header_new_repair_detail, parent, false);
    // Attaching is done here by hand, after inflation, using the params generated above. addView
    // with a single argument appends the root as the parent's last child.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach. If a required view is missing, the exception is thrown while the
    // root is already a child of parent.
    return bind(root);
  }

  /**
   * Accepts any view tree, not only one built by inflate. rootView must itself be a LinearLayout
   * and must contain every id below, because findViewById searches rootView and all its
   * descendants. The lookups stop at the first null, so only one missing id is reported even when
   * several are absent.
   */
  @NonNull
  public static HeaderNewRepairDetailBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id, which names it in the exception below.
    int id;
    // Inside this labeled block, any failed lookup jumps with a single break to the exception code
    // that follows the block. The success path leaves the method through the return inside the
    // block, so the code after the block runs only when some lookup returned null.
    missingId: {
      // id is reassigned before each lookup so that, when any break happens, it holds exactly the
      // id that failed. Each lookup and its null check must stay after their own assignment for
      // that to hold.
      id = R.id.activity_re_repairs_detail_child;
      // findViewById is generic, so its result is cast to the declared local type at this
      // assignment. A view of an incompatible class at this id throws ClassCastException here
      // rather than reaching the null check.
      LinearLayout activityReRepairsDetailChild = rootView.findViewById(id);
      // A null result means no view with this id exists anywhere under rootView. The break skips
      // all remaining lookups and goes straight to building the error message.
      if (activityReRepairsDetailChild == null) {
        break missingId;
      }

      id = R.id.activity_re_repairs_detail_child_count;
      TextView activityReRepairsDetailChildCount = rootView.findViewById(id);
      if (activityReRepairsDetailChildCount == null) {
        break missingId;
      }

      id = R.id.activity_re_repairs_detail_device_check_list;
      LinearLayout activityReRepairsDetailDeviceCheckList = rootView.findViewById(id);
      if (activityReRepairsDetailDeviceCheckList == null) {
        break missingId;
      }

      // Each later lookup repeats the same three steps: set id, look up the view, break on null.
      // The checks are independent of one another, so their order affects only which missing id is
      // reported first.
      id = R.id.activity_re_repairs_detail_device_check_progress;
      TextView activityReRepairsDetailDeviceCheckProgress = rootView.findViewById(id);
      if (activityReRepairsDetailDeviceCheckProgress == null) {
        break missingId;
      }

      id = R.id.activity_re_repairs_detail_end_date;
      TextView activityReRepairsDetailEndDate = rootView.findViewById(id);
      if (activityReRepairsDetailEndDate == null) {
        break missingId;
      }

      id = R.id.activity_re_repairs_detail_end_layout;
      LinearLayout activityReRepairsDetailEndLayout = rootView.findViewById(id);
      if (activityReRepairsDetailEndLayout == null) {
        break missingId;
      }

      id = R.id.activity_re_repairs_detail_feedback_history;
      LinearLayout activityReRepairsDetailFeedbackHistory = rootView.findViewById(id);
      if (activityReRepairsDetailFeedbackHistory == null) {
        break missingId;
      }

      id = R.id.activity_re_repairs_detail_file_layout_after;
      LinearLayout activityReRepairsDetailFileLayoutAfter = rootView.findViewById(id);
      if (activityReRepairsDetailFileLayoutAfter == null) {
        break missingId;
      }

      id = R.id.activity_re_repairs_detail_file_layout_before;
      LinearLayout activityReRepairsDetailFileLayoutBefore = rootView.findViewById(id);
      if (activityReRepairsDetailFileLayoutBefore == null) {
        break missingId;
      }

      id = R.id.activity_re_repairs_detail_file_name_after;
      TextView activityReRepairsDetailFileNameAfter = rootView.findViewById(id);
      if (activityReRepairsDetailFileNameAfter == null) {
        break missingId;
      }

      id = R.id.activity_re_repairs_detail_file_name_before;
      TextView activityReRepairsDetailFileNameBefore = rootView.findViewById(id);
      if (activityReRepairsDetailFileNameBefore == null) {
        break missingId;
      }

      id = R.id.activity_re_repairs_detail_follow_history;
      LinearLayout activityReRepairsDetailFollowHistory = rootView.findViewById(id);
      if (activityReRepairsDetailFollowHistory == null) {
        break missingId;
      }

      id = R.id.activity_re_repairs_detail_link_repair;
      LinearLayout activityReRepairsDetailLinkRepair = rootView.findViewById(id);
      if (activityReRepairsDetailLinkRepair == null) {
        break missingId;
      }

      id = R.id.activity_re_repairs_detail_link_repair_count;
      TextView activityReRepairsDetailLinkRepairCount = rootView.findViewById(id);
      if (activityReRepairsDetailLinkRepairCount == null) {
        break missingId;
      }

      // Worked example: if the layout lacked this view, the 14 earlier lookups would succeed, id
      // would hold R.id.activity_re_repairs_detail_normal at the break, and the exception message
      // would end with id/activity_re_repairs_detail_normal.
      id = R.id.activity_re_repairs_detail_normal;
      AppCompatTextView activityReRepairsDetailNormal = rootView.findViewById(id);
      if (activityReRepairsDetailNormal == null) {
        break missingId;
      }

      id = R.id.activity_re_repairs_detail_parent;
      LinearLayout activityReRepairsDetailParent = rootView.findViewById(id);
      if (activityReRepairsDetailParent == null) {
        break missingId;
      }

      id = R.id.activity_re_repairs_detail_prolong_history;
      LinearLayout activityReRepairsDetailProlongHistory = rootView.findViewById(id);
      if (activityReRepairsDetailProlongHistory == null) {
        break missingId;
      }

      id = R.id.activity_re_repairs_detail_route;
      LinearLayout activityReRepairsDetailRoute = rootView.findViewById(id);
      if (activityReRepairsDetailRoute == null) {
        break missingId;
      }

      id = R.id.activity_re_repairs_detail_route_progress;
      TextView activityReRepairsDetailRouteProgress = rootView.findViewById(id);
      if (activityReRepairsDetailRouteProgress == null) {
        break missingId;
      }

      id = R.id.activity_re_repairs_detail_sign_in_history;
      LinearLayout activityReRepairsDetailSignInHistory = rootView.findViewById(id);
      if (activityReRepairsDetailSignInHistory == null) {
        break missingId;
      }

      id = R.id.activity_re_repairs_detail_start_date;
      TextView activityReRepairsDetailStartDate = rootView.findViewById(id);
      if (activityReRepairsDetailStartDate == null) {
        break missingId;
      }

      id = R.id.activity_re_repairs_detail_start_layout;
      LinearLayout activityReRepairsDetailStartLayout = rootView.findViewById(id);
      if (activityReRepairsDetailStartLayout == null) {
        break missingId;
      }

      id = R.id.activity_re_repairs_detail_venue;
      LinearLayout activityReRepairsDetailVenue = rootView.findViewById(id);
      if (activityReRepairsDetailVenue == null) {
        break missingId;
      }

      id = R.id.activity_re_repairs_detail_venue_progress;
      TextView activityReRepairsDetailVenueProgress = rootView.findViewById(id);
      if (activityReRepairsDetailVenueProgress == null) {
        break missingId;
      }

      // Ids here mix naming styles, such as containerForCustom next to degree_layout. The R.id
      // constant must match the spelling of the layout's android:id, while the local variable and
      // field use the camel-cased form.
      id = R.id.containerForCustom;
      LinearLayout containerForCustom = rootView.findViewById(id);
      if (containerForCustom == null) {
        break missingId;
      }

      id = R.id.degree_layout;
      LinearLayout degreeLayout = rootView.findViewById(id);
      if (degreeLayout == null) {
        break missingId;
      }

      id = R.id.header_new_repair_detail_cc_list_layout;
      LinearLayout headerNewRepairDetailCcListLayout = rootView.findViewById(id);
      if (headerNewRepairDetailCcListLayout == null) {
        break missingId;
      }

      id = R.id.header_new_repair_detail_id;
      AppCompatTextView headerNewRepairDetailId = rootView.findViewById(id);
      if (headerNewRepairDetailId == null) {
        break missingId;
      }

      id = R.id.header_new_repair_detail_owner;
      AppCompatTextView headerNewRepairDetailOwner = rootView.findViewById(id);
      if (headerNewRepairDetailOwner == null) {
        break missingId;
      }

      id = R.id.header_new_repair_detail_owner_layout;
      LinearLayout headerNewRepairDetailOwnerLayout = rootView.findViewById(id);
      if (headerNewRepairDetailOwnerLayout == null) {
        break missingId;
      }

      id = R.id.header_new_repair_detail_person_layout;
      LinearLayout headerNewRepairDetailPersonLayout = rootView.findViewById(id);
      if (headerNewRepairDetailPersonLayout == null) {
        break missingId;
      }

      id = R.id.header_new_repair_detail_praise_tag;
      AppCompatTextView headerNewRepairDetailPraiseTag = rootView.findViewById(id);
      if (headerNewRepairDetailPraiseTag == null) {
        break missingId;
      }

      id = R.id.header_new_repair_detail_praise_tag_layout;
      LinearLayout headerNewRepairDetailPraiseTagLayout = rootView.findViewById(id);
      if (headerNewRepairDetailPraiseTagLayout == null) {
        break missingId;
      }

      id = R.id.header_new_repair_detail_time;
      AppCompatTextView headerNewRepairDetailTime = rootView.findViewById(id);
      if (headerNewRepairDetailTime == null) {
        break missingId;
      }

      id = R.id.header_new_repair_detail_time_layout;
      LinearLayout headerNewRepairDetailTimeLayout = rootView.findViewById(id);
      if (headerNewRepairDetailTimeLayout == null) {
        break missingId;
      }

      id = R.id.header_repairs_detail_team_work;
      LinearLayout headerRepairsDetailTeamWork = rootView.findViewById(id);
      if (headerRepairsDetailTeamWork == null) {
        break missingId;
      }

      id = R.id.header_repairs_detail_team_work_count;
      AppCompatTextView headerRepairsDetailTeamWorkCount = rootView.findViewById(id);
      if (headerRepairsDetailTeamWorkCount == null) {
        break missingId;
      }

      id = R.id.layoutRepairDetailStandard;
      LinearLayout layoutRepairDetailStandard = rootView.findViewById(id);
      if (layoutRepairDetailStandard == null) {
        break missingId;
      }

      id = R.id.layoutRepairType2;
      LinearLayout layoutRepairType2 = rootView.findViewById(id);
      if (layoutRepairType2 == null) {
        break missingId;
      }

      id = R.id.layoutRepairType3;
      LinearLayout layoutRepairType3 = rootView.findViewById(id);
      if (layoutRepairType3 == null) {
        break missingId;
      }

      id = R.id.layoutRepairType4;
      LinearLayout layoutRepairType4 = rootView.findViewById(id);
      if (layoutRepairType4 == null) {
        break missingId;
      }

      id = R.id.layoutRepairType5;
      LinearLayout layoutRepairType5 = rootView.findViewById(id);
      if (layoutRepairType5 == null) {
        break missingId;
      }

      id = R.id.ll_activity_re_repairs_detail_top;
      LinearLayout llActivityReRepairsDetailTop = rootView.findViewById(id);
      if (llActivityReRepairsDetailTop == null) {
        break missingId;
      }

      id = R.id.ll_repairs_detail_track;
      LinearLayout llRepairsDetailTrack = rootView.findViewById(id);
      if (llRepairsDetailTrack == null) {
        break missingId;
      }

      // Looks up the first of three MsgGridView views. For each of them, a view that exists but
      // has a different class fails with ClassCastException instead of the missing-view exception.
      id = R.id.mgvRepairsDetail;
      MsgGridView mgvRepairsDetail = rootView.findViewById(id);
      if (mgvRepairsDetail == null) {
        break missingId;
      }

      // The id's suffix _after becomes After in the local name. Renaming the id in the layout
      // changes this R.id constant, and the lookup must change with it.
      id = R.id.mgvRepairsDetail_after;
      MsgGridView mgvRepairsDetailAfter = rootView.findViewById(id);
      if (mgvRepairsDetailAfter == null) {
        break missingId;
      }

      id = R.id.mgvRepairsDetail_evaluate;
      MsgGridView mgvRepairsDetailEvaluate = rootView.findViewById(id);
      if (mgvRepairsDetailEvaluate == null) {
        break missingId;
      }

      // Declared as View, so assigning the lookup result cannot fail on type; absence is the only
      // failure this check can catch.
      id = R.id.red_point_follow;
      View redPointFollow = rootView.findViewById(id);
      if (redPointFollow == null) {
        break missingId;
      }

      id = R.id.repair_after;
      LinearLayout repairAfter = rootView.findViewById(id);
      if (repairAfter == null) {
        break missingId;
      }

      id = R.id.repair_before;
      LinearLayout repairBefore = rootView.findViewById(id);
      if (repairBefore == null) {
        break missingId;
      }

      id = R.id.repair_evaluate;
      LinearLayout repairEvaluate = rootView.findViewById(id);
      if (repairEvaluate == null) {
        break missingId;
      }

      id = R.id.repair_new_detail_header_complain;
      AppCompatTextView repairNewDetailHeaderComplain = rootView.findViewById(id);
      if (repairNewDetailHeaderComplain == null) {
        break missingId;
      }

      id = R.id.repair_new_detail_header_complain_layout;
      LinearLayout repairNewDetailHeaderComplainLayout = rootView.findViewById(id);
      if (repairNewDetailHeaderComplainLayout == null) {
        break missingId;
      }

      id = R.id.repairs_detail_web_link;
      LinearLayout repairsDetailWebLink = rootView.findViewById(id);
      if (repairsDetailWebLink == null) {
        break missingId;
      }

      id = R.id.tvChildCountHint;
      TextView tvChildCountHint = rootView.findViewById(id);
      if (tvChildCountHint == null) {
        break missingId;
      }

      // Uses the underscored id tv_degree, while the neighbouring ids such as
      // tvDeviceCheckProgressHint are camel case. Both kinds resolve the same way, through their
      // R.id constants.
      id = R.id.tv_degree;
      TextView tvDegree = rootView.findViewById(id);
      if (tvDegree == null) {
        break missingId;
      }

      id = R.id.tvDeviceCheckProgressHint;
      TextView tvDeviceCheckProgressHint = rootView.findViewById(id);
      if (tvDeviceCheckProgressHint == null) {
        break missingId;
      }

      id = R.id.tvFloor;
      AppCompatTextView tvFloor = rootView.findViewById(id);
      if (tvFloor == null) {
        break missingId;
      }

      id = R.id.tvFloor_layout;
      LinearLayout tvFloorLayout = rootView.findViewById(id);
      if (tvFloorLayout == null) {
        break missingId;
      }

      id = R.id.tvForCustom;
      AppCompatTextView tvForCustom = rootView.findViewById(id);
      if (tvForCustom == null) {
        break missingId;
      }

      id = R.id.tvForCustomHint;
      TextView tvForCustomHint = rootView.findViewById(id);
      if (tvForCustomHint == null) {
        break missingId;
      }

      id = R.id.tvLinkRepairCountHint;
      TextView tvLinkRepairCountHint = rootView.findViewById(id);
      if (tvLinkRepairCountHint == null) {
        break missingId;
      }

      id = R.id.tvMobile;
      AppCompatTextView tvMobile = rootView.findViewById(id);
      if (tvMobile == null) {
        break missingId;
      }

      id = R.id.tvParentCountHint;
      TextView tvParentCountHint = rootView.findViewById(id);
      if (tvParentCountHint == null) {
        break missingId;
      }

      id = R.id.tvPlotName;
      AppCompatTextView tvPlotName = rootView.findViewById(id);
      if (tvPlotName == null) {
        break missingId;
      }

      id = R.id.tvRepairCCList;
      AppCompatTextView tvRepairCCList = rootView.findViewById(id);
      if (tvRepairCCList == null) {
        break missingId;
      }

      id = R.id.tvRepairComplain;
      TextView tvRepairComplain = rootView.findViewById(id);
      if (tvRepairComplain == null) {
        break missingId;
      }

      // The CopyText lookup follows the same pattern as the others: a null result breaks out, and
      // a view of the wrong class throws ClassCastException at this assignment.
      id = R.id.tvRepairContent;
      CopyText tvRepairContent = rootView.findViewById(id);
      if (tvRepairContent == null) {
        break missingId;
      }

      id = R.id.tvRepairPersonnel;
      AppCompatTextView tvRepairPersonnel = rootView.findViewById(id);
      if (tvRepairPersonnel == null) {
        break missingId;
      }

      id = R.id.tvRepairStandard;
      AppCompatTextView tvRepairStandard = rootView.findViewById(id);
      if (tvRepairStandard == null) {
        break missingId;
      }

      id = R.id.tvRepairType;
      AppCompatTextView tvRepairType = rootView.findViewById(id);
      if (tvRepairType == null) {
        break missingId;
      }

      id = R.id.tvRepairType2;
      AppCompatTextView tvRepairType2 = rootView.findViewById(id);
      if (tvRepairType2 == null) {
        break missingId;
      }

      id = R.id.tvRepairType3;
      AppCompatTextView tvRepairType3 = rootView.findViewById(id);
      if (tvRepairType3 == null) {
        break missingId;
      }

      id = R.id.tvRepairType4;
      AppCompatTextView tvRepairType4 = rootView.findViewById(id);
      if (tvRepairType4 == null) {
        break missingId;
      }

      id = R.id.tvRepairType5;
      AppCompatTextView tvRepairType5 = rootView.findViewById(id);
      if (tvRepairType5 == null) {
        break missingId;
      }

      id = R.id.tvRepairUser;
      AppCompatTextView tvRepairUser = rootView.findViewById(id);
      if (tvRepairUser == null) {
        break missingId;
      }

      id = R.id.tv_repairs_detail_web_link;
      AppCompatTextView tvRepairsDetailWebLink = rootView.findViewById(id);
      if (tvRepairsDetailWebLink == null) {
        break missingId;
      }

      id = R.id.tvRoom;
      AppCompatTextView tvRoom = rootView.findViewById(id);
      if (tvRoom == null) {
        break missingId;
      }

      // The id tvRoom_layout maps to the LinearLayout field tvRoomLayout, while tvRoom is a
      // separate AppCompatTextView looked up just above. The two are distinct views with distinct
      // ids.
      id = R.id.tvRoom_layout;
      LinearLayout tvRoomLayout = rootView.findViewById(id);
      if (tvRoomLayout == null) {
        break missingId;
      }

      id = R.id.tvStandardHint;
      TextView tvStandardHint = rootView.findViewById(id);
      if (tvStandardHint == null) {
        break missingId;
      }

      id = R.id.tvUnit;
      AppCompatTextView tvUnit = rootView.findViewById(id);
      if (tvUnit == null) {
        break missingId;
      }

      id = R.id.tvUnit_layout;
      LinearLayout tvUnitLayout = rootView.findViewById(id);
      if (tvUnitLayout == null) {
        break missingId;
      }

      id = R.id.tvVenueProgressHint;
      TextView tvVenueProgressHint = rootView.findViewById(id);
      if (tvVenueProgressHint == null) {
        break missingId;
      }

      // This is the 84th and last lookup, one for each public field. Reaching the return below
      // means every required view was found with a compatible type.
      id = R.id.tvWorkOrderState;
      AppCompatTextView tvWorkOrderState = rootView.findViewById(id);
      if (tvWorkOrderState == null) {
        break missingId;
      }

      // The root itself is cast rather than looked up by id. A root that is not a LinearLayout
      // throws ClassCastException here, only after all 84 lookups have succeeded. The arguments
      // must follow the constructor's parameter order one for one.
      return new HeaderNewRepairDetailBinding((LinearLayout) rootView, activityReRepairsDetailChild,
          activityReRepairsDetailChildCount, activityReRepairsDetailDeviceCheckList,
          activityReRepairsDetailDeviceCheckProgress, activityReRepairsDetailEndDate,
          activityReRepairsDetailEndLayout, activityReRepairsDetailFeedbackHistory,
          activityReRepairsDetailFileLayoutAfter, activityReRepairsDetailFileLayoutBefore,
          activityReRepairsDetailFileNameAfter, activityReRepairsDetailFileNameBefore,
          activityReRepairsDetailFollowHistory, activityReRepairsDetailLinkRepair,
          activityReRepairsDetailLinkRepairCount, activityReRepairsDetailNormal,
          activityReRepairsDetailParent, activityReRepairsDetailProlongHistory,
          activityReRepairsDetailRoute, activityReRepairsDetailRouteProgress,
          activityReRepairsDetailSignInHistory, activityReRepairsDetailStartDate,
          activityReRepairsDetailStartLayout, activityReRepairsDetailVenue,
          activityReRepairsDetailVenueProgress, containerForCustom, degreeLayout,
          headerNewRepairDetailCcListLayout, headerNewRepairDetailId, headerNewRepairDetailOwner,
          headerNewRepairDetailOwnerLayout, headerNewRepairDetailPersonLayout,
          headerNewRepairDetailPraiseTag, headerNewRepairDetailPraiseTagLayout,
          headerNewRepairDetailTime, headerNewRepairDetailTimeLayout, headerRepairsDetailTeamWork,
          headerRepairsDetailTeamWorkCount, layoutRepairDetailStandard, layoutRepairType2,
          layoutRepairType3, layoutRepairType4, layoutRepairType5, llActivityReRepairsDetailTop,
          llRepairsDetailTrack, mgvRepairsDetail, mgvRepairsDetailAfter, mgvRepairsDetailEvaluate,
          redPointFollow, repairAfter, repairBefore, repairEvaluate, repairNewDetailHeaderComplain,
          repairNewDetailHeaderComplainLayout, repairsDetailWebLink, tvChildCountHint, tvDegree,
          tvDeviceCheckProgressHint, tvFloor, tvFloorLayout, tvForCustom, tvForCustomHint,
          tvLinkRepairCountHint, tvMobile, tvParentCountHint, tvPlotName, tvRepairCCList,
          tvRepairComplain, tvRepairContent, tvRepairPersonnel, tvRepairStandard, tvRepairType,
          tvRepairType2, tvRepairType3, tvRepairType4, tvRepairType5, tvRepairUser,
          tvRepairsDetailWebLink, tvRoom, tvRoomLayout, tvStandardHint, tvUnit, tvUnitLayout,
          tvVenueProgressHint, tvWorkOrderState);
    }
    // Reached only through a break. getResourceName turns the int id back into its resource name
    // in the form package:type/entry; for example, if tvRoom were the first missing view, the name
    // would end with id/tvRoom.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning null, so bind's @NonNull return always holds. The message is a
    // fixed prefix followed by the resource name, which puts the failing id into the exception
    // text.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
