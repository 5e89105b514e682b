/*
 * Holds direct references to the widgets of the activity_repairs_create layout, so calling code
 * reaches each text view, switch, container and icon through a typed final field instead of
 * searching the view tree itself. The one-argument inflate hands off to the three-argument
 * inflate. That method inflates the layout without attaching it, optionally adds it to a parent,
 * and then passes the root to bind. Bind looks up every required id under that root in a fixed
 * order. It then either passes all the found views to the private constructor or throws a
 * NullPointerException naming the first id it could not find. An instance never changes after it
 * is built, and its root must be a LinearLayout because bind casts it to one.
 */
package com.melvidex.everyenjoy.tenement.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.melvidex.everyenjoy.tenement.R;
import com.melvidex.everyenjoy.tenement.widget.MsgGridView;
import com.melvidex.everyenjoy.tenement.widget.MyRecordButton;
import com.kyleduo.switchbutton.SwitchButton;

/**
 * Instances come only from bind, called directly or through inflate, because the constructor is
 * private. So by the time an object exists, every field below has been found in the view tree.
 * Each field is final, so a binding keeps pointing at the same view objects for its whole life.
 * Inflating the layout again produces a new binding rather than updating this one.
 */
public final class ActivityRepairsCreateBinding implements ViewBinding {
  /**
   * The root view that bind received, already cast to LinearLayout. It is the only field kept
   * private and is exposed solely through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView activityRepairsCreateArriveDate;

  @NonNull
  public final LinearLayout activityRepairsCreateArriveDateLayout;

  @NonNull
  public final AppCompatTextView activityRepairsCreateDeviceCount;

  /**
   * Container fields such as this one are typed as LinearLayout, so the layout must declare a
   * LinearLayout or a subclass under this id. Otherwise the assignment in bind fails with a
   * ClassCastException instead of the missing-id error.
   */
  @NonNull
  public final LinearLayout activityRepairsCreateDeviceList;

  @NonNull
  public final LinearLayout activityRepairsCreateHouseTradeLayout;

  @NonNull
  public final AppCompatTextView activityRepairsCreateMaintainIds;

  @NonNull
  public final LinearLayout activityRepairsCreateMaintainIdsLayout;

  /**
   * The four SwitchButton fields use the class imported from com.kyleduo.switchbutton, not a
   * platform widget. A layout that declared a platform Switch under one of these ids would fail at
   * bind's assignment rather than at its null check.
   */
  @NonNull
  public final SwitchButton activityRepairsCreateReportForCustom;

  @NonNull
  public final SwitchButton activityRepairsCreateSign;

  @NonNull
  public final SwitchButton activityRepairsCreateSignInCheck;

  @NonNull
  public final SwitchButton activityRepairsCreateThird;

  @NonNull
  public final AppCompatTextView activityRepairsCreateVenueId;

  @NonNull
  public final LinearLayout activityRepairsCreateVenueList;

  /**
   * The only EditText in the binding. It is matched by id alone, so changing its widget type in
   * the layout surfaces as a cast failure inside bind, not as a compile error here.
   */
  @NonNull
  public final EditText etContent;

  @NonNull
  public final ImageView fileDelete;

  @NonNull
  public final ImageView fileIcon;

  /**
   * The ProgressBar is held apart from the fileProgressLayout container and the fileProgressValue
   * text view. Each of the three is a separate required lookup in bind.
   */
  @NonNull
  public final ProgressBar fileProgress;

  @NonNull
  public final LinearLayout fileProgressLayout;

  @NonNull
  public final TextView fileProgressValue;

  /**
   * The ten ivHelp fields are plain ImageView references, and bind requires every one of them.
   * Removing any single one from the layout makes every bind of this layout throw.
   */
  @NonNull
  public final ImageView ivHelpCreateMaintainIds;

  @NonNull
  public final ImageView ivHelpDevice;

  @NonNull
  public final ImageView ivHelpForCustom;

  @NonNull
  public final ImageView ivHelpOtherEnd;

  @NonNull
  public final ImageView ivHelpSign;

  @NonNull
  public final ImageView ivHelpSignIn;

  @NonNull
  public final ImageView ivHelpStandard;

  @NonNull
  public final ImageView ivHelpThird;

  @NonNull
  public final ImageView ivHelpToOther;

  @NonNull
  public final ImageView ivHelpVenue;

  @NonNull
  public final LinearLayout layoutMobile;

  @NonNull
  public final LinearLayout layoutPlotName;

  @NonNull
  public final LinearLayout layoutRepairStandard;

  @NonNull
  public final LinearLayout layoutRepairTag;

  @NonNull
  public final LinearLayout layoutRepairTagSubset;

  @NonNull
  public final LinearLayout layoutRepairTagSubset2;

  @NonNull
  public final LinearLayout layoutRepairTagSubset3;

  @NonNull
  public final LinearLayout layoutRepairTagSubset4;

  @NonNull
  public final LinearLayout layoutRepairToCCList;

  @NonNull
  public final LinearLayout layoutRepairToOther;

  @NonNull
  public final LinearLayout layoutRepairToOtherEnd;

  @NonNull
  public final LinearLayout layoutRepairUser;

  @NonNull
  public final LinearLayout layoutUpload;

  @NonNull
  public final LinearLayout llReportForCustom;

  @NonNull
  public final LinearLayout llSign;

  @NonNull
  public final LinearLayout llSignIn;

  @NonNull
  public final LinearLayout llThird;

  /**
   * Typed to the project widget MsgGridView. Bind assigns the looked-up view straight to this
   * type, so the layout must declare exactly that class or a subclass under localGridView.
   */
  @NonNull
  public final MsgGridView localGridView;

  @NonNull
  public final ScrollView mScrollView;

  /**
   * Typed to the project widget MyRecordButton. The same rule as for localGridView applies: the
   * layout's declared class under record_button must be assignable to this type.
   */
  @NonNull
  public final MyRecordButton recordButton;

  @NonNull
  public final AppCompatTextView tvBuildingNumber;

  @NonNull
  public final LinearLayout tvBuildingNumberLayout;

  @NonNull
  public final AppCompatTextView tvCCListName;

  @NonNull
  public final AppCompatTextView tvElementNumber;

  @NonNull
  public final LinearLayout tvElementNumberLayout;

  @NonNull
  public final TextView tvFileName;

  @NonNull
  public final AppCompatTextView tvOtherEndName;

  @NonNull
  public final AppCompatTextView tvOtherName;

  @NonNull
  public final AppCompatTextView tvPhone;

  @NonNull
  public final AppCompatTextView tvPlotName;

  @NonNull
  public final AppCompatTextView tvRepairStandard;

  @NonNull
  public final AppCompatTextView tvRepairTag;

  @NonNull
  public final AppCompatTextView tvRepairTagSubset;

  @NonNull
  public final AppCompatTextView tvRepairTagSubset2;

  @NonNull
  public final AppCompatTextView tvRepairTagSubset3;

  @NonNull
  public final AppCompatTextView tvRepairTagSubset4;

  @NonNull
  public final AppCompatTextView tvRoomNumber;

  @NonNull
  public final LinearLayout tvRoomNumberLayout;

  @NonNull
  public final AppCompatTextView tvRoomUser;

  /**
   * Called only from bind after every lookup has succeeded, so each argument is a non-null view
   * taken from the same tree. Many parameters share a type, for example dozens of LinearLayout and
   * AppCompatTextView values. The order of arguments in bind's call must therefore match this list
   * exactly: swapping two of the same type would still compile but wire the wrong view to a field.
   */
  private ActivityRepairsCreateBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView activityRepairsCreateArriveDate,
      @NonNull LinearLayout activityRepairsCreateArriveDateLayout,
      @NonNull AppCompatTextView activityRepairsCreateDeviceCount,
      @NonNull LinearLayout activityRepairsCreateDeviceList,
      @NonNull LinearLayout activityRepairsCreateHouseTradeLayout,
      @NonNull AppCompatTextView activityRepairsCreateMaintainIds,
      @NonNull LinearLayout activityRepairsCreateMaintainIdsLayout,
      @NonNull SwitchButton activityRepairsCreateReportForCustom,
      @NonNull SwitchButton activityRepairsCreateSign,
      @NonNull SwitchButton activityRepairsCreateSignInCheck,
      @NonNull SwitchButton activityRepairsCreateThird,
      @NonNull AppCompatTextView activityRepairsCreateVenueId,
      @NonNull LinearLayout activityRepairsCreateVenueList, @NonNull EditText etContent,
      @NonNull ImageView fileDelete, @NonNull ImageView fileIcon, @NonNull ProgressBar fileProgress,
      @NonNull LinearLayout fileProgressLayout, @NonNull TextView fileProgressValue,
      @NonNull ImageView ivHelpCreateMaintainIds, @NonNull ImageView ivHelpDevice,
      @NonNull ImageView ivHelpForCustom, @NonNull ImageView ivHelpOtherEnd,
      @NonNull ImageView ivHelpSign, @NonNull ImageView ivHelpSignIn,
      @NonNull ImageView ivHelpStandard, @NonNull ImageView ivHelpThird,
      @NonNull ImageView ivHelpToOther, @NonNull ImageView ivHelpVenue,
      @NonNull LinearLayout layoutMobile, @NonNull LinearLayout layoutPlotName,
      @NonNull LinearLayout layoutRepairStandard, @NonNull LinearLayout layoutRepairTag,
      @NonNull LinearLayout layoutRepairTagSubset, @NonNull LinearLayout layoutRepairTagSubset2,
      @NonNull LinearLayout layoutRepairTagSubset3, @NonNull LinearLayout layoutRepairTagSubset4,
      @NonNull LinearLayout layoutRepairToCCList, @NonNull LinearLayout layoutRepairToOther,
      @NonNull LinearLayout layoutRepairToOtherEnd, @NonNull LinearLayout layoutRepairUser,
      @NonNull LinearLayout layoutUpload, @NonNull LinearLayout llReportForCustom,
      @NonNull LinearLayout llSign, @NonNull LinearLayout llSignIn, @NonNull LinearLayout llThird,
      @NonNull MsgGridView localGridView, @NonNull ScrollView mScrollView,
      @NonNull MyRecordButton recordButton, @NonNull AppCompatTextView tvBuildingNumber,
      @NonNull LinearLayout tvBuildingNumberLayout, @NonNull AppCompatTextView tvCCListName,
      @NonNull AppCompatTextView tvElementNumber, @NonNull LinearLayout tvElementNumberLayout,
      @NonNull TextView tvFileName, @NonNull AppCompatTextView tvOtherEndName,
      @NonNull AppCompatTextView tvOtherName, @NonNull AppCompatTextView tvPhone,
      @NonNull AppCompatTextView tvPlotName, @NonNull AppCompatTextView tvRepairStandard,
      @NonNull AppCompatTextView tvRepairTag, @NonNull AppCompatTextView tvRepairTagSubset,
      @NonNull AppCompatTextView tvRepairTagSubset2,
      @NonNull AppCompatTextView tvRepairTagSubset3, @NonNull AppCompatTextView tvRepairTagSubset4,
      @NonNull AppCompatTextView tvRoomNumber, @NonNull LinearLayout tvRoomNumberLayout,
      @NonNull AppCompatTextView tvRoomUser) {
    // The assignments store the references exactly as given and check nothing. Null rejection has
    // already happened in bind, and the @NonNull annotations only document that.
    this.rootView = rootView;
    this.activityRepairsCreateArriveDate = activityRepairsCreateArriveDate;
    this.activityRepairsCreateArriveDateLayout = activityRepairsCreateArriveDateLayout;
    this.activityRepairsCreateDeviceCount = activityRepairsCreateDeviceCount;
    this.activityRepairsCreateDeviceList = activityRepairsCreateDeviceList;
    this.activityRepairsCreateHouseTradeLayout = activityRepairsCreateHouseTradeLayout;
    this.activityRepairsCreateMaintainIds = activityRepairsCreateMaintainIds;
    this.activityRepairsCreateMaintainIdsLayout = activityRepairsCreateMaintainIdsLayout;
    this.activityRepairsCreateReportForCustom = activityRepairsCreateReportForCustom;
    this.activityRepairsCreateSign = activityRepairsCreateSign;
    this.activityRepairsCreateSignInCheck = activityRepairsCreateSignInCheck;
    this.activityRepairsCreateThird = activityRepairsCreateThird;
    this.activityRepairsCreateVenueId = activityRepairsCreateVenueId;
    this.activityRepairsCreateVenueList = activityRepairsCreateVenueList;
    this.etContent = etContent;
    this.fileDelete = fileDelete;
    this.fileIcon = fileIcon;
    this.fileProgress = fileProgress;
    this.fileProgressLayout = fileProgressLayout;
    this.fileProgressValue = fileProgressValue;
    this.ivHelpCreateMaintainIds = ivHelpCreateMaintainIds;
    this.ivHelpDevice = ivHelpDevice;
    this.ivHelpForCustom = ivHelpForCustom;
    this.ivHelpOtherEnd = ivHelpOtherEnd;
    this.ivHelpSign = ivHelpSign;
    this.ivHelpSignIn = ivHelpSignIn;
    this.ivHelpStandard = ivHelpStandard;
    this.ivHelpThird = ivHelpThird;
    this.ivHelpToOther = ivHelpToOther;
    this.ivHelpVenue = ivHelpVenue;
    this.layoutMobile = layoutMobile;
    this.layoutPlotName = layoutPlotName;
    this.layoutRepairStandard = layoutRepairStandard;
    this.layoutRepairTag = layoutRepairTag;
    this.layoutRepairTagSubset = layoutRepairTagSubset;
    this.layoutRepairTagSubset2 = layoutRepairTagSubset2;
    this.layoutRepairTagSubset3 = layoutRepairTagSubset3;
    this.layoutRepairTagSubset4 = layoutRepairTagSubset4;
    this.layoutRepairToCCList = layoutRepairToCCList;
    this.layoutRepairToOther = layoutRepairToOther;
    this.layoutRepairToOtherEnd = layoutRepairToOtherEnd;
    this.layoutRepairUser = layoutRepairUser;
    this.layoutUpload = layoutUpload;
    this.llReportForCustom = llReportForCustom;
    this.llSign = llSign;
    this.llSignIn = llSignIn;
    this.llThird = llThird;
    this.localGridView = localGridView;
    this.mScrollView = mScrollView;
    this.recordButton = recordButton;
    this.tvBuildingNumber = tvBuildingNumber;
    this.tvBuildingNumberLayout = tvBuildingNumberLayout;
    this.tvCCListName = tvCCListName;
    this.tvElementNumber = tvElementNumber;
    this.tvElementNumberLayout = tvElementNumberLayout;
    this.tvFileName = tvFileName;
    this.tvOtherEndName = tvOtherEndName;
    this.tvOtherName = tvOtherName;
    this.tvPhone = tvPhone;
    this.tvPlotName = tvPlotName;
    this.tvRepairStandard = tvRepairStandard;
    this.tvRepairTag = tvRepairTag;
    this.tvRepairTagSubset = tvRepairTagSubset;
    this.tvRepairTagSubset2 = tvRepairTagSubset2;
    this.tvRepairTagSubset3 = tvRepairTagSubset3;
    this.tvRepairTagSubset4 = tvRepairTagSubset4;
    this.tvRoomNumber = tvRoomNumber;
    this.tvRoomNumberLayout = tvRoomNumberLayout;
    this.tvRoomUser = tvRoomUser;
  }

  /**
   * Returns the same LinearLayout that bind received. When the binding came from inflate, this is
   * the top view of the inflated layout, which callers place on screen themselves unless inflate
   * attached it.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false. The layout is therefore inflated without layout parameters
   * from any parent and is not attached anywhere, so the caller must put getRoot() into a window
   * or container itself.
   */
  @NonNull
  public static ActivityRepairsCreateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Separates inflation from attachment. The parent is used for layout parameters during
   * inflation, and attachment happens afterwards only when attachToParent is true.
   */
  @NonNull
  public static ActivityRepairsCreateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is always passed to the inflater, even when the caller asked to attach. With true,
    // LayoutInflater returns the parent instead of the inflated layout, and bind would then search
    // and cast the wrong view.
    View root = inflater.inflate(R.layout.activity_repairs_create, parent, false);
    // A caller that passes attachToParent true must also pass a non-null parent. With null here,
    // addView is invoked on null and a NullPointerException is thrown before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    // The root is attached before bind is called. If bind then throws for a missing id, the
    // partially usable view has already been added to the parent.
    return bind(root);
  }

  /**
   * Works on any view whose subtree holds the required ids, not only one produced by inflate.
   * findViewById searches the given view and its descendants, so the ids may sit at any depth. The
   * result is either a complete binding or an exception; nothing is returned partially filled.
   */
  @NonNull
  public static ActivityRepairsCreateBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Every failed lookup breaks out of this labeled block, skipping the return at its end and
    // landing on the error path below. The id variable is declared outside the block so its last
    // value, the id that just failed, is still readable there. For example, if the layout lacked
    // file_icon, the lookups up to file_delete succeed, id then holds R.id.file_icon, the block is
    // left, and the message names that id.
    missingId: {
      // Lookups run in the order written. When several ids are missing, only the first one in this
      // sequence is reported.
      id = R.id.activity_repairs_create_arrive_date;
      // findViewById is generic, so the cast to the declared type happens at this assignment. A
      // view that exists under this id but has an incompatible class throws ClassCastException
      // here, not the missing-id exception.
      AppCompatTextView activityRepairsCreateArriveDate = rootView.findViewById(id);
      // A null result means no view with this id exists in rootView's subtree. Leaving the block
      // at once keeps id pointing at this lookup for the error message.
      if (activityRepairsCreateArriveDate == null) {
        break missingId;
      }

      id = R.id.activity_repairs_create_arrive_date_layout;
      LinearLayout activityRepairsCreateArriveDateLayout = rootView.findViewById(id);
      if (activityRepairsCreateArriveDateLayout == null) {
        break missingId;
      }

      id = R.id.activity_repairs_create_device_count;
      AppCompatTextView activityRepairsCreateDeviceCount = rootView.findViewById(id);
      if (activityRepairsCreateDeviceCount == null) {
        break missingId;
      }

      id = R.id.activity_repairs_create_device_list;
      LinearLayout activityRepairsCreateDeviceList = rootView.findViewById(id);
      if (activityRepairsCreateDeviceList == null) {
        break missingId;
      }

      id = R.id.activity_repairs_create_house_trade_layout;
      LinearLayout activityRepairsCreateHouseTradeLayout = rootView.findViewById(id);
      if (activityRepairsCreateHouseTradeLayout == null) {
        break missingId;
      }

      id = R.id.activity_repairs_create_maintainIds;
      AppCompatTextView activityRepairsCreateMaintainIds = rootView.findViewById(id);
      if (activityRepairsCreateMaintainIds == null) {
        break missingId;
      }

      id = R.id.activity_repairs_create_maintainIds_layout;
      LinearLayout activityRepairsCreateMaintainIdsLayout = rootView.findViewById(id);
      if (activityRepairsCreateMaintainIdsLayout == null) {
        break missingId;
      }

      // The four switch lookups are adjacent, so a layout missing several of them reports
      // activity_repairs_create_report_for_custom first, since it comes first in this order.
      id = R.id.activity_repairs_create_report_for_custom;
      SwitchButton activityRepairsCreateReportForCustom = rootView.findViewById(id);
      if (activityRepairsCreateReportForCustom == null) {
        break missingId;
      }

      id = R.id.activity_repairs_create_sign;
      SwitchButton activityRepairsCreateSign = rootView.findViewById(id);
      if (activityRepairsCreateSign == null) {
        break missingId;
      }

      id = R.id.activity_repairs_create_sign_in_check;
      SwitchButton activityRepairsCreateSignInCheck = rootView.findViewById(id);
      if (activityRepairsCreateSignInCheck == null) {
        break missingId;
      }

      id = R.id.activity_repairs_create_third;
      SwitchButton activityRepairsCreateThird = rootView.findViewById(id);
      if (activityRepairsCreateThird == null) {
        break missingId;
      }

      id = R.id.activity_repairs_create_venue_id;
      AppCompatTextView activityRepairsCreateVenueId = rootView.findViewById(id);
      if (activityRepairsCreateVenueId == null) {
        break missingId;
      }

      id = R.id.activity_repairs_create_venue_list;
      LinearLayout activityRepairsCreateVenueList = rootView.findViewById(id);
      if (activityRepairsCreateVenueList == null) {
        break missingId;
      }

      // Ids are referenced through the R class, so a name that no longer exists in the layout
      // resources breaks the build. An id that exists in resources but not in this particular
      // layout is caught at run time by the null check.
      id = R.id.etContent;
      EditText etContent = rootView.findViewById(id);
      if (etContent == null) {
        break missingId;
      }

      id = R.id.file_delete;
      ImageView fileDelete = rootView.findViewById(id);
      if (fileDelete == null) {
        break missingId;
      }

      id = R.id.file_icon;
      ImageView fileIcon = rootView.findViewById(id);
      if (fileIcon == null) {
        break missingId;
      }

      // The file progress group spans four consecutive lookups: the bar, its container, its value
      // text, and before them the delete and icon images. All must be present even if the screen
      // never shows them.
      id = R.id.file_progress;
      ProgressBar fileProgress = rootView.findViewById(id);
      if (fileProgress == null) {
        break missingId;
      }

      id = R.id.file_progress_layout;
      LinearLayout fileProgressLayout = rootView.findViewById(id);
      if (fileProgressLayout == null) {
        break missingId;
      }

      id = R.id.file_progress_value;
      TextView fileProgressValue = rootView.findViewById(id);
      if (fileProgressValue == null) {
        break missingId;
      }

      id = R.id.iv_help_create_maintainIds;
      ImageView ivHelpCreateMaintainIds = rootView.findViewById(id);
      if (ivHelpCreateMaintainIds == null) {
        break missingId;
      }

      id = R.id.iv_help_device;
      ImageView ivHelpDevice = rootView.findViewById(id);
      if (ivHelpDevice == null) {
        break missingId;
      }

      id = R.id.iv_help_for_custom;
      ImageView ivHelpForCustom = rootView.findViewById(id);
      if (ivHelpForCustom == null) {
        break missingId;
      }

      id = R.id.iv_help_other_end;
      ImageView ivHelpOtherEnd = rootView.findViewById(id);
      if (ivHelpOtherEnd == null) {
        break missingId;
      }

      id = R.id.iv_help_sign;
      ImageView ivHelpSign = rootView.findViewById(id);
      if (ivHelpSign == null) {
        break missingId;
      }

      id = R.id.iv_help_sign_in;
      ImageView ivHelpSignIn = rootView.findViewById(id);
      if (ivHelpSignIn == null) {
        break missingId;
      }

      id = R.id.iv_help_standard;
      ImageView ivHelpStandard = rootView.findViewById(id);
      if (ivHelpStandard == null) {
        break missingId;
      }

      id = R.id.iv_help_third;
      ImageView ivHelpThird = rootView.findViewById(id);
      if (ivHelpThird == null) {
        break missingId;
      }

      id = R.id.iv_help_to_other;
      ImageView ivHelpToOther = rootView.findViewById(id);
      if (ivHelpToOther == null) {
        break missingId;
      }

      id = R.id.iv_help_venue;
      ImageView ivHelpVenue = rootView.findViewById(id);
      if (ivHelpVenue == null) {
        break missingId;
      }

      // From here the ids switch to camel-case resource names. The field names come from the same
      // ids with underscores removed and the following letter capitalised, such as
      // layoutRepairTag_subset_2 becoming layoutRepairTagSubset2.
      id = R.id.layoutMobile;
      LinearLayout layoutMobile = rootView.findViewById(id);
      if (layoutMobile == null) {
        break missingId;
      }

      id = R.id.layoutPlotName;
      LinearLayout layoutPlotName = rootView.findViewById(id);
      if (layoutPlotName == null) {
        break missingId;
      }

      id = R.id.layoutRepairStandard;
      LinearLayout layoutRepairStandard = rootView.findViewById(id);
      if (layoutRepairStandard == null) {
        break missingId;
      }

      id = R.id.layoutRepairTag;
      LinearLayout layoutRepairTag = rootView.findViewById(id);
      if (layoutRepairTag == null) {
        break missingId;
      }

      id = R.id.layoutRepairTag_subset;
      LinearLayout layoutRepairTagSubset = rootView.findViewById(id);
      if (layoutRepairTagSubset == null) {
        break missingId;
      }

      id = R.id.layoutRepairTag_subset_2;
      LinearLayout layoutRepairTagSubset2 = rootView.findViewById(id);
      if (layoutRepairTagSubset2 == null) {
        break missingId;
      }

      id = R.id.layoutRepairTag_subset_3;
      LinearLayout layoutRepairTagSubset3 = rootView.findViewById(id);
      if (layoutRepairTagSubset3 == null) {
        break missingId;
      }

      id = R.id.layoutRepairTag_subset_4;
      LinearLayout layoutRepairTagSubset4 = rootView.findViewById(id);
      if (layoutRepairTagSubset4 == null) {
        break missingId;
      }

      id = R.id.layoutRepairToCCList;
      LinearLayout layoutRepairToCCList = rootView.findViewById(id);
      if (layoutRepairToCCList == null) {
        break missingId;
      }

      id = R.id.layoutRepairToOther;
      LinearLayout layoutRepairToOther = rootView.findViewById(id);
      if (layoutRepairToOther == null) {
        break missingId;
      }

      id = R.id.layoutRepairToOtherEnd;
      LinearLayout layoutRepairToOtherEnd = rootView.findViewById(id);
      if (layoutRepairToOtherEnd == null) {
        break missingId;
      }

      id = R.id.layoutRepairUser;
      LinearLayout layoutRepairUser = rootView.findViewById(id);
      if (layoutRepairUser == null) {
        break missingId;
      }

      id = R.id.layout_upload;
      LinearLayout layoutUpload = rootView.findViewById(id);
      if (layoutUpload == null) {
        break missingId;
      }

      id = R.id.ll_report_for_custom;
      LinearLayout llReportForCustom = rootView.findViewById(id);
      if (llReportForCustom == null) {
        break missingId;
      }

      id = R.id.ll_sign;
      LinearLayout llSign = rootView.findViewById(id);
      if (llSign == null) {
        break missingId;
      }

      id = R.id.ll_sign_in;
      LinearLayout llSignIn = rootView.findViewById(id);
      if (llSignIn == null) {
        break missingId;
      }

      id = R.id.ll_third;
      LinearLayout llThird = rootView.findViewById(id);
      if (llThird == null) {
        break missingId;
      }

      // The two project widget types are looked up here and just below. A layout that used a
      // platform GridView or Button under these ids would fail at the assignment cast.
      id = R.id.localGridView;
      MsgGridView localGridView = rootView.findViewById(id);
      if (localGridView == null) {
        break missingId;
      }

      id = R.id.mScrollView;
      ScrollView mScrollView = rootView.findViewById(id);
      if (mScrollView == null) {
        break missingId;
      }

      id = R.id.record_button;
      MyRecordButton recordButton = rootView.findViewById(id);
      if (recordButton == null) {
        break missingId;
      }

      id = R.id.tvBuildingNumber;
      AppCompatTextView tvBuildingNumber = rootView.findViewById(id);
      if (tvBuildingNumber == null) {
        break missingId;
      }

      id = R.id.tvBuildingNumber_layout;
      LinearLayout tvBuildingNumberLayout = rootView.findViewById(id);
      if (tvBuildingNumberLayout == null) {
        break missingId;
      }

      id = R.id.tvCCListName;
      AppCompatTextView tvCCListName = rootView.findViewById(id);
      if (tvCCListName == null) {
        break missingId;
      }

      id = R.id.tvElementNumber;
      AppCompatTextView tvElementNumber = rootView.findViewById(id);
      if (tvElementNumber == null) {
        break missingId;
      }

      id = R.id.tvElementNumber_layout;
      LinearLayout tvElementNumberLayout = rootView.findViewById(id);
      if (tvElementNumberLayout == null) {
        break missingId;
      }

      id = R.id.tv_file_name;
      TextView tvFileName = rootView.findViewById(id);
      if (tvFileName == null) {
        break missingId;
      }

      id = R.id.tvOtherEndName;
      AppCompatTextView tvOtherEndName = rootView.findViewById(id);
      if (tvOtherEndName == null) {
        break missingId;
      }

      id = R.id.tvOtherName;
      AppCompatTextView tvOtherName = rootView.findViewById(id);
      if (tvOtherName == null) {
        break missingId;
      }

      id = R.id.tvPhone;
      AppCompatTextView tvPhone = rootView.findViewById(id);
      if (tvPhone == null) {
        break missingId;
      }

      id = R.id.tvPlotName;
      AppCompatTextView tvPlotName = rootView.findViewById(id);
      if (tvPlotName == null) {
        break missingId;
      }

      id = R.id.tvRepairStandard;
      AppCompatTextView tvRepairStandard = rootView.findViewById(id);
      if (tvRepairStandard == null) {
        break missingId;
      }

      id = R.id.tvRepairTag;
      AppCompatTextView tvRepairTag = rootView.findViewById(id);
      if (tvRepairTag == null) {
        break missingId;
      }

      id = R.id.tvRepairTag_subset;
      AppCompatTextView tvRepairTagSubset = rootView.findViewById(id);
      if (tvRepairTagSubset == null) {
        break missingId;
      }

      id = R.id.tvRepairTag_subset_2;
      AppCompatTextView tvRepairTagSubset2 = rootView.findViewById(id);
      if (tvRepairTagSubset2 == null) {
        break missingId;
      }

      id = R.id.tvRepairTag_subset_3;
      AppCompatTextView tvRepairTagSubset3 = rootView.findViewById(id);
      if (tvRepairTagSubset3 == null) {
        break missingId;
      }

      id = R.id.tvRepairTag_subset_4;
      AppCompatTextView tvRepairTagSubset4 = rootView.findViewById(id);
      if (tvRepairTagSubset4 == null) {
        break missingId;
      }

      id = R.id.tvRoomNumber;
      AppCompatTextView tvRoomNumber = rootView.findViewById(id);
      if (tvRoomNumber == null) {
        break missingId;
      }

      id = R.id.tvRoomNumber_layout;
      LinearLayout tvRoomNumberLayout = rootView.findViewById(id);
      if (tvRoomNumberLayout == null) {
        break missingId;
      }

      // Last required lookup. Reaching the return below means all required ids were found under
      // rootView.
      id = R.id.tvRoomUser;
      AppCompatTextView tvRoomUser = rootView.findViewById(id);
      if (tvRoomUser == null) {
        break missingId;
      }

      // rootView is cast to LinearLayout only after every lookup has passed. A root of another
      // class that still contains all the ids therefore throws ClassCastException here, at the end
      // rather than the start.
      return new ActivityRepairsCreateBinding((LinearLayout) rootView,
          activityRepairsCreateArriveDate, activityRepairsCreateArriveDateLayout,
          activityRepairsCreateDeviceCount, activityRepairsCreateDeviceList,
          activityRepairsCreateHouseTradeLayout, activityRepairsCreateMaintainIds,
          activityRepairsCreateMaintainIdsLayout, activityRepairsCreateReportForCustom,
          activityRepairsCreateSign, activityRepairsCreateSignInCheck,
          activityRepairsCreateThird, activityRepairsCreateVenueId,
          activityRepairsCreateVenueList, etContent, fileDelete, fileIcon, fileProgress,
          fileProgressLayout, fileProgressValue, ivHelpCreateMaintainIds, ivHelpDevice,
          ivHelpForCustom, ivHelpOtherEnd, ivHelpSign, ivHelpSignIn, ivHelpStandard,
          ivHelpThird, ivHelpToOther, ivHelpVenue, layoutMobile, layoutPlotName,
          layoutRepairStandard, layoutRepairTag, layoutRepairTagSubset, layoutRepairTagSubset2,
          layoutRepairTagSubset3, layoutRepairTagSubset4, layoutRepairToCCList,
          layoutRepairToOther, layoutRepairToOtherEnd, layoutRepairUser, layoutUpload,
          llReportForCustom, llSign, llSignIn, llThird, localGridView, mScrollView,
          recordButton, tvBuildingNumber, tvBuildingNumberLayout, tvCCListName, tvElementNumber,
          tvElementNumberLayout, tvFileName, tvOtherEndName, tvOtherName, tvPhone, tvPlotName,
          tvRepairStandard, tvRepairTag, tvRepairTagSubset, tvRepairTagSubset2, tvRepairTagSubset3,
          tvRepairTagSubset4, tvRoomNumber, tvRoomNumberLayout, tvRoomUser);
    }
    // Reached only by a break, so id holds the first id that was not found. getResourceName turns
    // the numeric id into its readable package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The message joins a fixed prefix with that resource name, so a layout missing file_icon
    // produces an error naming id/file_icon, letting the failing id be read directly from the
    // stack trace.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
