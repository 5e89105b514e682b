/*
 * Fills the header row of a repair work-order detail list from a RepairDetail record, and turns
 * taps on that header into navigation, phone calls, file viewing, a track lookup or help popups.
 * The owning screen builds the holder with the order id and mode flags, must call setRepairDetail
 * before initView runs, and can push counts, visibilities and flags through the public setters at
 * any time. initView reads nearly every field of the record to set texts and show or hide
 * sections, then registers this holder as the click listener, either directly or wrapped in
 * ClickProxy. onClick dispatches on the tapped view id and reads the same record, plus
 * standardCount, clickAble and fromParent, which the setters store.
 */
package com.melvidex.everyenjoy.tenement.holder.repair;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.LayoutRes;
import androidx.core.content.ContextCompat;

import com.melvidex.everyenjoy.library.base.util.IntentActionUtil;
import com.melvidex.everyenjoy.library.base.util.PreferenceUtil;
import com.melvidex.everyenjoy.library.base.util.StringUtils;
import com.melvidex.everyenjoy.library.base.util.Trace;
import com.melvidex.everyenjoy.library.http.OkHttpUtils;
import com.melvidex.everyenjoy.library.localimage.utils.PhotoBrowserUtil;
import com.melvidex.everyenjoy.library.util.ClickProxy;
import com.melvidex.everyenjoy.tenement.R;
import com.melvidex.everyenjoy.tenement.activity.WebActivity;
import com.melvidex.everyenjoy.tenement.activity.base.NewBaseActivity;
import com.melvidex.everyenjoy.tenement.activity.im.OwnerInfoActivity;
import com.melvidex.everyenjoy.tenement.activity.repair.CheckRouteActivity;
import com.melvidex.everyenjoy.tenement.activity.repair.DevicesActivity;
import com.melvidex.everyenjoy.tenement.activity.repair.FeedbackHistoryActivity;
import com.melvidex.everyenjoy.tenement.activity.repair.FollowHistoryActivity;
import com.melvidex.everyenjoy.tenement.activity.repair.NewRepairsDetailActivity;
import com.melvidex.everyenjoy.tenement.activity.repair.SelectedRepairsActivity;
import com.melvidex.everyenjoy.tenement.activity.repair.SignInHistoryActivity;
import com.melvidex.everyenjoy.tenement.activity.repair.standard.StandardsActivity;
import com.melvidex.everyenjoy.tenement.activity.repair.standard.StandardsGroupActivity;
import com.melvidex.everyenjoy.tenement.activity.repair.team.TeamPersonsActivity;
import com.melvidex.everyenjoy.tenement.activity.steward.ChildListActivity;
import com.melvidex.everyenjoy.tenement.activity.track.RepairTrackActivity;
import com.melvidex.everyenjoy.tenement.activity.venue.VenueListActivity;
import com.melvidex.everyenjoy.tenement.http.callback.BaseCallback;
import com.melvidex.everyenjoy.tenement.model.StaffBean;
import com.melvidex.everyenjoy.tenement.model.praise.ComplainType;
import com.melvidex.everyenjoy.tenement.model.repairs.EvaluateType;
import com.melvidex.everyenjoy.tenement.model.repairs.RepairDetail;
import com.melvidex.everyenjoy.tenement.model.repairs.RepairTeamWork;
import com.melvidex.everyenjoy.tenement.model.track.MaintainTrackResult;
import com.melvidex.everyenjoy.tenement.util.BitmapUtil;
import com.melvidex.everyenjoy.tenement.viewutil.GridViewUtil;
import com.melvidex.everyenjoy.tenement.widget.MsgGridView;
import com.yinghe.whiteboardlib.Utils.ScreenUtils;

import em.sang.com.allrecycleview.holder.CustomPeakHolder;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Header holder for the detail list; all view access goes through the inherited holderHelper, and
 * the inherited context field must be a NewBaseActivity because every navigation branch casts it
 * to one.
 */
public class RepairDetailHeader extends CustomPeakHolder implements View.OnClickListener {

    /**
     * Order id given at construction; it is shown as text and sent as an extra to most screens,
     * while the linked-repairs branch uses repairDetail.getId() instead.
     */
    protected int repairId;
    /**
     * Set only through setRepairDetail; initView and onClick dereference it without a null check,
     * so it must be assigned before the first bind.
     */
    protected RepairDetail repairDetail;
    /**
     * Grid views for before, after and evaluation photos, looked up once on the first bind that
     * has photos and then reused on later binds.
     */
    private MsgGridView mgvRepairsDetail;
    private MsgGridView mgvRepairsDetailAfter;
    private MsgGridView mgvRepairsDetailEvaluate;
    private int personType;
    /**
     * Numeric standards count stored by setStandardCount; onClick opens the grouped standards
     * screen only when it is above 10.
     */
    private int standardCount;
    /**
     * Stored only for the owner through isHasDevices and setHasDevices; nothing in this class
     * reads it.
     */
    private boolean hasDevices;

    /**
     * Popup and its text view are created together on the first help tap and then reused, so
     * mTvHelpPopTips is non-null whenever mHelpPop is.
     */
    private TextView mTvHelpPopTips;
    private PopupWindow mHelpPop;
    private String mobile;
    private String userName;
    /**
     * When true, a tap on the parent-order row returns without opening anything.
     */
    private boolean fromParent;
    /**
     * Master switch for onClick; false blocks every branch, help popups included.
     */
    private boolean clickAble = true;
    /**
     * Selects how the type label is built: inspection labels when true, the normal or eagle-eye
     * labels when false.
     */
    private boolean isCheck;

    /**
     * Inflates the item layout without attaching it to the parent (attachToRoot false) so the list
     * can attach it itself, and stores context on the inherited field that every later method
     * uses.
     */
    public RepairDetailHeader(Context context, @LayoutRes int itemLayoutId, ViewGroup parent, String
            userName, String mobile, int personType, int id, boolean isCheck) {
        super(null, LayoutInflater.from(context).inflate(itemLayoutId, parent, false));
        this.context = context;
        this.userName = userName;
        this.mobile = mobile;
        this.personType = personType;
        this.repairId = id;
        this.isCheck = isCheck;
    }

    /**
     * Binds the whole header from repairDetail. Every branch sets or clears its views explicitly
     * where it can, because a holder may be bound again and would otherwise keep old texts. Click
     * listeners are registered again on each bind.
     */
    @Override
    public void initView(int position, Context context) {
        holderHelper.setText(R.id.header_new_repair_detail_id, String.valueOf(repairId));

        // Without a garden, the top row and all three address rows are hidden and their texts
        // cleared.
        if (repairDetail.getGarden() != null) {
            holderHelper.setText(R.id.tvPlotName, TextUtils.isEmpty(repairDetail.getGarden()
                    .getName()) ? "" : repairDetail.getGarden().getName());
            holderHelper.setVisibility(R.id.ll_activity_re_repairs_detail_top, TextUtils.isEmpty
                    (repairDetail.getGarden().getName()) ? View.GONE : View.VISIBLE);
            // Each of the building, unit and room rows is hidden on its own when its name is
            // empty, so a grid holding only a room name shows just the room row.
            if (repairDetail.getGarden().getGrids() != null) {

                holderHelper.setVisibility(R.id.tvFloor_layout, TextUtils.isEmpty(repairDetail
                        .getGarden().getGrids().getHouseName()) ? View.GONE : View.VISIBLE);
                holderHelper.setVisibility(R.id.tvUnit_layout, TextUtils.isEmpty(repairDetail
                        .getGarden().getGrids().getUnitName()) ? View.GONE : View.VISIBLE);
                holderHelper.setVisibility(R.id.tvRoom_layout, TextUtils.isEmpty(repairDetail
                        .getGarden().getGrids().getRoomName()) ? View.GONE : View.VISIBLE);
                holderHelper.setText(R.id.tvFloor, "" + repairDetail.getGarden()
                        .getGrids().getHouseName());
                holderHelper.setText(R.id.tvUnit, "" + repairDetail.getGarden().getGrids()
                        .getUnitName());
                holderHelper.setText(R.id.tvRoom, "" + repairDetail.getGarden().getGrids()
                        .getRoomName());
            } else {
                holderHelper.setVisibility(R.id.tvFloor_layout, View.GONE);
                holderHelper.setVisibility(R.id.tvUnit_layout, View.GONE);
                holderHelper.setVisibility(R.id.tvRoom_layout, View.GONE);
                holderHelper.setText(R.id.tvFloor, "");
                holderHelper.setText(R.id.tvUnit, "");
                holderHelper.setText(R.id.tvRoom, "");
            }

            // The complaint view is looked up first because some layouts may not contain it; it is
            // filled only inside the garden branch.
            if (holderHelper.getView(R.id.tvRepairComplain) != null) {
                // An empty complaint shows the fixed placeholder literal instead of a blank field.
                if (StringUtils.isEmpty(repairDetail.getComplain())) {
                    holderHelper.setText(R.id.tvRepairComplain, "无");
                } else {
                    holderHelper.setText(R.id.tvRepairComplain, repairDetail.getComplain());
                }
            }
        } else {
            holderHelper.setVisibility(R.id.ll_activity_re_repairs_detail_top, View.GONE);
            holderHelper.setVisibility(R.id.tvFloor_layout, View.GONE);
            holderHelper.setVisibility(R.id.tvUnit_layout, View.GONE);
            holderHelper.setVisibility(R.id.tvRoom_layout, View.GONE);
            holderHelper.setText(R.id.tvPlotName, "");
            holderHelper.setText(R.id.tvFloor, "");
            holderHelper.setText(R.id.tvUnit, "");
            holderHelper.setText(R.id.tvRoom, "");
        }

        // Reporter precedence: the record's own username and mobile, then the nested user's
        // nickname and a mobile from getMobile(isSilence), and otherwise the placeholder literal
        // in both fields.
        if (!TextUtils.isEmpty(repairDetail.getUsername())) {
            holderHelper.setText(R.id.tvRepairUser, repairDetail.getUsername());
            holderHelper.setText(R.id.tvMobile, repairDetail.getMobile());
        } else if (repairDetail.getUser() != null) {
            holderHelper.setText(R.id.tvRepairUser, repairDetail.getUser().getNickName());
            holderHelper.setText(R.id.tvMobile, repairDetail.getUser().getMobile(repairDetail
                    .getIsSilence()));
        } else {
            holderHelper.setText(R.id.tvRepairUser, "空");
            holderHelper.setText(R.id.tvMobile, "空");
        }

        // An empty or "0" valet flag selects the first literal; any other value, such as "1",
        // selects the second.
        holderHelper.setText(R.id.tvForCustom, TextUtils.isEmpty(repairDetail.getIsValet()) ||
                repairDetail.getIsValet().equals("0") ? "否" : "是");

        holderHelper.setText(R.id.tvRepairContent, "" + repairDetail.getContent());
        // The type array has two entries, and normal indexes it directly only when it is below 2:
        // normal 1 gives type[1], normal 4 falls back to type[0].
        String[] type = new String[]{context.getString(R.string.repair_type_1), context.getString
                (R.string.repair_type_2)};
        // The third-party suffix is appended only on the normal-type path, never to the eagle-eye
        // or inspection labels.
        String prefix = repairDetail.getIsThirdMaintain() == 1 ? "(第三方工单)" : "";
        if (!isCheck) {
            if (repairDetail.getIsEagleEye() == 1) {
                holderHelper.setText(R.id.activity_re_repairs_detail_normal, "园区鹰眼");
            } else {
                holderHelper.setText(R.id.activity_re_repairs_detail_normal, type[repairDetail
                        .getNormal() < 2 ? repairDetail.getNormal() : 0] + prefix);
            }
        } else {
            // In check mode the label depends only on isInspect: 3 gives the first literal and any
            // other value gives the second.
            holderHelper.setText(R.id.activity_re_repairs_detail_normal,
                    repairDetail.getIsInspect() == 3 ? "专业" : "稽查");
        }

        // Before-repair photos: a fresh adapter on each bind, a layout recalculated for 3 columns,
        // and a tap that opens the photo browser at the tapped index over the adapter's full path
        // list.
        if (repairDetail.getFilesBefore() != null && repairDetail.getFilesBefore().size() > 0) {
            DetailsAdapter detailsAdapter = new DetailsAdapter(context, repairDetail
                    .getFilesBefore());
            if (mgvRepairsDetail == null) {
                mgvRepairsDetail = holderHelper.getView(R.id.mgvRepairsDetail);
            }
            mgvRepairsDetail.setAdapter(detailsAdapter);
            GridViewUtil.updateGridViewLayoutParams(mgvRepairsDetail, 3);
            holderHelper.setVisibility(R.id.repair_before, View.VISIBLE);
            mgvRepairsDetail.setOnItemClickListener((view1, view2, i, l) -> PhotoBrowserUtil
                    .toPhotoBrowser(
                            context, i, detailsAdapter.getPhotoPath()));
        } else {
            holderHelper.setVisibility(R.id.repair_before, View.GONE);
        }

        // After-repair photos use the same pattern with their own cached grid and section id.
        if (repairDetail.getFilesAfter() != null && repairDetail.getFilesAfter().size() > 0) {
            DetailsAdapter detailsAdapter = new DetailsAdapter(context, repairDetail
                    .getFilesAfter());
            if (mgvRepairsDetailAfter == null) {
                mgvRepairsDetailAfter = holderHelper.getView(R.id.mgvRepairsDetail_after);
            }
            mgvRepairsDetailAfter.setAdapter(detailsAdapter);
            GridViewUtil.updateGridViewLayoutParams(mgvRepairsDetailAfter, 3);
            holderHelper.setVisibility(R.id.repair_after, View.VISIBLE);
            mgvRepairsDetailAfter.setOnItemClickListener((view1, view2, i, l) -> PhotoBrowserUtil
                    .toPhotoBrowser(context, i, detailsAdapter.getPhotoPath()));
        } else {
            holderHelper.setVisibility(R.id.repair_after, View.GONE);
        }

        // An evaluate value of 0 means no rating, so the whole degree block is hidden.
        if (repairDetail.getEvaluate() == 0) {
            holderHelper.setVisibility(R.id.degree_layout, View.GONE);
        } else {
            // The text and colour arrays are parallel and hold ratings 1 to 3 at index rating
            // minus 1.
            final int[] evaluateText = new int[]{R.string.evaluation_good, R.string
                    .evaluation_normal, R.string.evaluation_bad};
            final int[] evaluateColor = new int[]{R.color.theme_color_pink, R.color
                    .theme_color_green, R.color.theme_color_brown};
            Resources resources = context.getResources();
            // When per-item evaluations exist, they are built into one styled text with one entry
            // per item; otherwise the single overall rating below is shown.
            if (repairDetail.getEvaluateDetailList() != null && repairDetail
                    .getEvaluateDetailList().size() > 0) {
                SpannableStringBuilder builder = new SpannableStringBuilder();
                for (EvaluateType type1 : repairDetail.getEvaluateDetailList()) {
                    // A blank line goes only between entries, never before the first one.
                    if (builder.length() > 0) {
                        builder.append("\n\n");
                    }

                    int start = builder.length();
                    String prefixText;
                    // A first-level rating outside 1 to 3 gets a fixed failure text and the purple
                    // colour instead of an array lookup.
                    if (type1.oneEvaluation < 1 || type1.oneEvaluation > 3) {
                        prefixText = "一级评价获取失败";
                    } else {
                        prefixText = context.getString(evaluateText[type1.oneEvaluation - 1]);
                    }
                    int color = resources.getColor(type1.oneEvaluation >= 1 && type1.oneEvaluation
                            <= 3 ? evaluateColor[type1.oneEvaluation - 1] : R.color
                            .theme_color_purple);
                    builder.append(prefixText);
                    // Colour and bold cover only the first-level text; EXCLUSIVE_EXCLUSIVE stops
                    // them from spreading onto the second-level text appended right after.
                    builder.setSpan(new ForegroundColorSpan(color), start, start + prefixText
                            .length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    builder.setSpan(new StyleSpan(Typeface.BOLD), start, start +
                            prefixText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                    // The optional second-level text follows after two tab characters and stays
                    // unstyled.
                    if (!TextUtils.isEmpty(type1.twoEvaluation)) {
                        builder.append("\t\t").append(type1.twoEvaluation);
                    }
                }
                TextView textView = holderHelper.getView(R.id.tv_degree);
                textView.setText(builder);

                // Pads the text evenly so it sits centred in a band the height of qb_px_120: with
                // that dimension at 120 px and a text size of 40 px, each padding is (120 - 40) /
                // 2 = 40 px.
                float textSize = textView.getTextSize();
                float qb120px = context.getResources().getDimensionPixelSize(R.dimen.qb_px_120);
                int paddingTop = (int) ((qb120px - textSize) / 2f);
                textView.setPadding(0, paddingTop, 0, paddingTop);
            } else {
                // A single overall rating outside 1 to 3 falls back to index 0: evaluate 2 uses
                // index 1, evaluate 9 uses index 0.
                TextView textView = holderHelper.getView(R.id.tv_degree);
                textView.setText(evaluateText[repairDetail.getEvaluate() <= 3 && repairDetail
                        .getEvaluate() >= 1 ? repairDetail.getEvaluate() - 1 : 0]);
                textView.setTextColor(ContextCompat.getColor(context,
                        evaluateColor[repairDetail.getEvaluate() <= 3 && repairDetail
                                .getEvaluate() >= 1 ? repairDetail.getEvaluate() - 1 : 0]));
            }

        }

        // Evaluation photos follow the same grid pattern as the before and after photos.
        if (repairDetail.getFilesEvaluate() != null && repairDetail.getFilesEvaluate().size() > 0) {
            DetailsAdapter detailsAdapter = new DetailsAdapter(context, repairDetail
                    .getFilesEvaluate());
            if (mgvRepairsDetailEvaluate == null) {
                mgvRepairsDetailEvaluate = holderHelper.getView(R.id
                        .mgvRepairsDetail_evaluate);
            }
            mgvRepairsDetailEvaluate.setAdapter(detailsAdapter);
            GridViewUtil.updateGridViewLayoutParams(mgvRepairsDetailEvaluate, 3);
            holderHelper.setVisibility(R.id.repair_evaluate, View.VISIBLE);
            mgvRepairsDetailEvaluate.setOnItemClickListener((view1, view2, i, l) ->
                    PhotoBrowserUtil.toPhotoBrowser
                            (context, i, detailsAdapter.getPhotoPath()));
        } else {
            holderHelper.setVisibility(R.id.repair_evaluate, View.GONE);
        }

        // Type 1 text is set only when a name exists, and its row is never hidden here. Types 2
        // and 3 are only hidden, while types 4 and 5 are explicitly shown or hidden on each bind.
        if (null != repairDetail.getMaintainType1() && !TextUtils.isEmpty(repairDetail
                .getMaintainType1().getName())) {
            holderHelper.setText(R.id.tvRepairType, repairDetail.getMaintainType1().getName());
        }

        if (null != repairDetail.getMaintainType2() && !TextUtils.isEmpty(repairDetail
                .getMaintainType2().getName())) {
            holderHelper.setText(R.id.tvRepairType2, repairDetail.getMaintainType2().getName());
        } else {
            holderHelper.setVisibility(R.id.layoutRepairType2, View.GONE);
        }

        if (null != repairDetail.getMaintainType3() && !TextUtils.isEmpty(repairDetail
                .getMaintainType3().getName())) {
            holderHelper.setText(R.id.tvRepairType3, repairDetail.getMaintainType3().getName());
        } else {
            holderHelper.setVisibility(R.id.layoutRepairType3, View.GONE);
        }

        if (null != repairDetail.getMaintainType4() && !TextUtils.isEmpty(repairDetail
                .getMaintainType4().getName())) {
            holderHelper.setText(R.id.tvRepairType4, repairDetail.getMaintainType4().getName());
            holderHelper.setVisibility(R.id.layoutRepairType4, View.VISIBLE);
        } else {
            holderHelper.setVisibility(R.id.layoutRepairType4, View.GONE);
        }

        if (null != repairDetail.getMaintainType5() && !TextUtils.isEmpty(repairDetail
                .getMaintainType5().getName())) {
            holderHelper.setText(R.id.tvRepairType5, repairDetail.getMaintainType5().getName());
            holderHelper.setVisibility(R.id.layoutRepairType5, View.VISIBLE);
        } else {
            holderHelper.setVisibility(R.id.layoutRepairType5, View.GONE);
        }

        // The assigned staff member is shown by getIdNo, cleared when there is no staff.
        if (repairDetail.getStaff() != null) {
            holderHelper.setText(R.id.tvRepairPersonnel, repairDetail.getStaff().getIdNo());
        } else {
            holderHelper.setText(R.id.tvRepairPersonnel, "");
        }

        // The person row appears only for states above 1; for example, state 2 shows it and state
        // 1 hides it.
        int personVisible = repairDetail.getState() > 1 ? View.VISIBLE : View.GONE;
        holderHelper.setVisibility(R.id.header_new_repair_detail_person_layout, personVisible);


        // Copy-to staff ids are joined with commas and the trailing comma is removed, so ids A1
        // and B2 give "A1,B2".
        List<StaffBean> maintainCopyToStaff = repairDetail.getMaintainCopyToStaff();
        if (maintainCopyToStaff != null && !maintainCopyToStaff.isEmpty()) {
            StringBuilder builder = new StringBuilder();
            for (StaffBean staffBean : maintainCopyToStaff) {
                builder.append(staffBean.getIdNo());
                builder.append(",");
            }
            if (builder.length() > 1) {
                builder.deleteCharAt(builder.length() - 1);
            }
            holderHelper.setText(R.id.tvRepairCCList, builder.toString());
            holderHelper.setVisibility(R.id.header_new_repair_detail_cc_list_layout, View
                    .VISIBLE);
        } else {
            holderHelper.setVisibility(R.id.header_new_repair_detail_cc_list_layout, View.GONE);
        }

        holderHelper.setText(R.id.tvWorkOrderState, repairDetail.getStateName());

        // Attachment rows are only switched on here, and only when the first file has a non-empty
        // URI; onFileClick relies on that to read element 0 safely.
        if (repairDetail.getWithFilesBefore() != null && repairDetail.getWithFilesBefore().size() >
                0 && !TextUtils.isEmpty(repairDetail.getWithFilesBefore().get(0).getUri())) {
            holderHelper.setVisibility(R.id.activity_re_repairs_detail_file_layout_before, View
                    .VISIBLE);
            holderHelper.setText(R.id.activity_re_repairs_detail_file_name_before,
                    BitmapUtil.getPhotoName(repairDetail.getWithFilesBefore().get(0).getUri()));

        }

        if (repairDetail.getWithFilesAfter() != null && repairDetail.getWithFilesAfter().size() >
                0 && !TextUtils.isEmpty(repairDetail.getWithFilesAfter().get(0).getUri())) {
            holderHelper.setVisibility(R.id.activity_re_repairs_detail_file_layout_after, View
                    .VISIBLE);
            holderHelper.setText(R.id.activity_re_repairs_detail_file_name_after,
                    BitmapUtil.getPhotoName(repairDetail.getWithFilesAfter().get(0).getUri()));
        }

        // Dates arrive as epoch-millisecond strings; empty values and the literal text "null"
        // leave the row in its layout state.
        if (!TextUtils.isEmpty(repairDetail.getBeginDate()) && !TextUtils.equals("null",
                repairDetail.getBeginDate())) {
            holderHelper.setVisibility(R.id.activity_re_repairs_detail_start_layout, View.VISIBLE);
            holderHelper.setText(R.id.activity_re_repairs_detail_start_date, timeToDateStr
                    (repairDetail.getBeginDate()));
        }
        if (!TextUtils.isEmpty(repairDetail.getEndDate()) && !TextUtils.equals("null",
                repairDetail.getEndDate())) {
            holderHelper.setVisibility(R.id.activity_re_repairs_detail_end_layout, View.VISIBLE);
            holderHelper.setText(R.id.activity_re_repairs_detail_end_date, timeToDateStr
                    (repairDetail.getEndDate()));
            // In state 2 an end time already passed is painted red; Long.valueOf throws
            // NumberFormatException if the string is not numeric.
            if (repairDetail.getState() == 2) {
                if (System.currentTimeMillis() > Long.valueOf(repairDetail.getEndDate())) {
                    holderHelper.setTextColorRes(R.id.activity_re_repairs_detail_end_date, android
                            .R.color
                            .holo_red_light);
                }
            }
        }

        holderHelper.getView(R.id.layoutRepairDetailStandard).setOnClickListener(this);
        holderHelper.getView(R.id.tvMobile).setOnClickListener(this);
        holderHelper.getView(R.id.activity_re_repairs_detail_file_layout_before).setOnClickListener
                (this);
        holderHelper.getView(R.id.activity_re_repairs_detail_file_layout_after).setOnClickListener
                (this);
        holderHelper.getView(R.id.activity_re_repairs_detail_follow_history).setOnClickListener
                (this);
        holderHelper.getView(R.id.activity_re_repairs_detail_prolong_history).setOnClickListener
                (this);
        holderHelper.getView(R.id.activity_re_repairs_detail_feedback_history).setOnClickListener
                (this);
        holderHelper.getView(R.id.activity_re_repairs_detail_sign_in_history).setOnClickListener
                (this);
        holderHelper.getView(R.id.activity_re_repairs_detail_device_check_list).setOnClickListener
                (this);
        holderHelper.getView(R.id.activity_re_repairs_detail_route).setOnClickListener(this);

        // The parent row is shown only when parentId is non-empty, and onClick checks the same
        // condition again.
        holderHelper.getView(R.id.activity_re_repairs_detail_parent).setOnClickListener(this);
        holderHelper.setVisibility(R.id.activity_re_repairs_detail_parent, TextUtils.isEmpty
                (repairDetail.getParentId()) ? View.GONE : View.VISIBLE);
        Trace.e("parentId : " + repairDetail.getParentId());
        holderHelper.getView(R.id.activity_re_repairs_detail_child).setOnClickListener(this);
        // The child and linked-repair rows appear only for non-zero counts, but their count texts
        // are set in either case.
        holderHelper.setVisibility(R.id.activity_re_repairs_detail_child, repairDetail
                .getChildMaintainCount() == 0 ? View.GONE : View.VISIBLE);
        holderHelper.setText(R.id.activity_re_repairs_detail_child_count, String.valueOf(
                repairDetail.getChildMaintainCount()));
        Trace.e("getChildMaintainCount : " + repairDetail.getChildMaintainCount());

        holderHelper.setVisibility(R.id.header_new_repair_detail_owner_layout, repairDetail
                .getUser() == null ? View.GONE : View.VISIBLE);
        holderHelper.getView(R.id.header_new_repair_detail_owner).setOnClickListener(this);
        holderHelper.setVisibility(R.id.activity_re_repairs_detail_link_repair, repairDetail
                .getCorrelationMaintainCount() == 0 ? View.GONE : View.VISIBLE);
        holderHelper.setText(R.id.activity_re_repairs_detail_link_repair_count, String.valueOf
                (repairDetail.getCorrelationMaintainCount()));
        // Some rows get the holder wrapped in ClickProxy and others get it directly; either way
        // the tap ends in onClick.
        holderHelper.getView(R.id.activity_re_repairs_detail_link_repair).setOnClickListener(new
                ClickProxy(this));

        // Complain flag 2 or 3 shows the row, and the label picks the first literal only for 2.
        holderHelper.setVisibility(R.id.repair_new_detail_header_complain_layout, repairDetail
                .getComplainFlag() == 2 || repairDetail.getComplainFlag() == 3 ? View.VISIBLE : View.GONE);
        holderHelper.setText(R.id.repair_new_detail_header_complain, repairDetail
                .getComplainFlag() == 2 ? "投诉" : "表扬");

        //表扬投诉标签
        holderHelper.setVisibility(R.id.header_new_repair_detail_praise_tag_layout, repairDetail
                .getMaintainOptionCode() != null && repairDetail.getMaintainOptionCode().size() >
                0 ? View
                .VISIBLE : View.GONE);
        // Each non-empty tag code is wrapped in brackets, so codes A and B give "【A】【B】". When
        // every code is empty, the text view keeps whatever it held before.
        if (repairDetail.getMaintainOptionCode() != null && repairDetail.getMaintainOptionCode()
                .size() > 0) {
            StringBuilder builder = new StringBuilder();
            for (ComplainType type1 : repairDetail.getMaintainOptionCode()) {
                if (!TextUtils.isEmpty(type1.getCode())) {
                    builder.append("【").append(type1.getCode()).append("】");
                }
            }
            if (builder.length() > 0) {
                holderHelper.setText(R.id.header_new_repair_detail_praise_tag, builder.toString());
            }
        }

        holderHelper.setVisibility(R.id.header_repairs_detail_team_work, repairDetail
                .getMaintainTeamWork() != null && repairDetail.getMaintainTeamWork().size() != 0 ?
                View.VISIBLE : View.GONE);
        // Counts team members with state 1 as finished: three members with two finished give
        // "2/3".
        if (repairDetail.getMaintainTeamWork() != null && repairDetail.getMaintainTeamWork()
                .size() > 0) {
            int finishCount = 0;
            for (RepairTeamWork item : repairDetail.getMaintainTeamWork()) {
                if (item.state == 1) {
                    finishCount += 1;
                }
            }
            holderHelper.setText(R.id.header_repairs_detail_team_work_count, finishCount + "/" +
                    repairDetail.getMaintainTeamWork().size());
        }
        // The team-work listener is set even when the row is hidden; onClick checks the list again
        // before navigating.
        holderHelper.getView(R.id.header_repairs_detail_team_work).setOnClickListener(new
                ClickProxy(this));

        holderHelper.getView(R.id.activity_re_repairs_detail_venue).setOnClickListener(new
                ClickProxy(this));

        // The web-link row and its listener exist only for a non-empty linkUrl.
        String linkUrl = repairDetail.getLinkUrl();
        if (!StringUtils.isEmpty(linkUrl)) {
            holderHelper.setVisibility(R.id.repairs_detail_web_link, View.VISIBLE);
            holderHelper.setText(R.id.tv_repairs_detail_web_link, linkUrl);
            holderHelper.getView(R.id.tv_repairs_detail_web_link).setOnClickListener(new
                    ClickProxy(this));
        } else {
            holderHelper.setVisibility(R.id.repairs_detail_web_link, View.GONE);
        }

        holderHelper.getView(R.id.ll_repairs_detail_track).setOnClickListener(new ClickProxy(this));

        //帮助问号popWindow
        holderHelper.getView(R.id.tvForCustomHint).setOnClickListener(new ClickProxy(this));
        holderHelper.getView(R.id.tvStandardHint).setOnClickListener(new ClickProxy(this));
        holderHelper.getView(R.id.tvDeviceCheckProgressHint).setOnClickListener(new ClickProxy
                (this));
        holderHelper.getView(R.id.tvVenueProgressHint).setOnClickListener(new ClickProxy(this));
        holderHelper.getView(R.id.tvParentCountHint).setOnClickListener(new ClickProxy(this));
        holderHelper.getView(R.id.tvChildCountHint).setOnClickListener(new ClickProxy(this));
        holderHelper.getView(R.id.tvLinkRepairCountHint).setOnClickListener(new ClickProxy(this));
    }

    /**
     * Routes a tap by view id. Most branches fill a Bundle and call readyGo on the hosting
     * NewBaseActivity, and the extra keys and value types must match what each target screen
     * reads.
     */
    @Override
    public void onClick(View v) {
        if (!clickAble) return;
        Bundle bundle;
        switch (v.getId()) {
            // Both attachment rows share one handler, which picks the file by the same ids.
            case R.id.activity_re_repairs_detail_file_layout_before:
            case R.id.activity_re_repairs_detail_file_layout_after: {
                onFileClick(v);
                break;
            }
            // "mine" needs state 2 and property 1 or 2, while "canMore" needs only the property
            // check. The branch assumes a non-null garden.
            case R.id.layoutRepairDetailStandard: {
                bundle = new Bundle();
                bundle.putString("id", "" + repairId);
                bundle.putBoolean("mine", repairDetail.getState() == 2 && (repairDetail
                        .getProperty() == 1 || repairDetail.getProperty() == 2));
                bundle.putInt("gardenId", repairDetail.getGarden().getId());
                bundle.putString("gardenName", repairDetail.getGarden().getName());
                bundle.putBoolean("canMore", repairDetail.getProperty() == 1 || repairDetail
                        .getProperty() == 2);
                if (repairDetail.getMaintainType1() != null) {
                    bundle.putString("maintainType", repairDetail.getMaintainType1().getName());
                    bundle.putInt("maintainTypeId", repairDetail.getMaintainType1().getId());
                }
                // The standards count picks the screen: 12 opens the grouped list and 10 opens the
                // flat one.
                if (standardCount > 10) {
                    ((NewBaseActivity) context).readyGo(StandardsGroupActivity.class, bundle);
                } else {
                    ((NewBaseActivity) context).readyGo(StandardsActivity.class, bundle);
                }
                break;
            }
            case R.id.tvMobile: {
                // Reads the number from the displayed text rather than the record, so it dials
                // what the user sees; a silenced order (isSilence "1") is never dialled.
                String mobile = ((TextView) holderHelper.getView(R.id.tvMobile)).getText()
                        .toString();
                if (TextUtils.isEmpty(mobile) || "1".equals(repairDetail.getIsSilence())) {
                    return;
                }
                IntentActionUtil.onCall(context, mobile);
                break;
            }
            case R.id.activity_re_repairs_detail_follow_history: {
                // Clears the follow red dot before opening. Follow and prolong history share one
                // screen, told apart by flag 0 and flag 1.
                setRedPointFollow(false);
                bundle = new Bundle();
                bundle.putInt("repairId", repairId);
                bundle.putInt("flag", 0);
                ((NewBaseActivity) context).readyGo(FollowHistoryActivity.class, bundle);
                break;
            }
            case R.id.activity_re_repairs_detail_prolong_history: {
                bundle = new Bundle();
                bundle.putInt("repairId", repairId);
                bundle.putInt("flag", 1);
                ((NewBaseActivity) context).readyGo(FollowHistoryActivity.class, bundle);
                break;
            }
            case R.id.activity_re_repairs_detail_feedback_history: {
                bundle = new Bundle();
                bundle.putInt("repairId", repairId);
                ((NewBaseActivity) context).readyGo(FeedbackHistoryActivity.class, bundle);
                break;
            }
            case R.id.activity_re_repairs_detail_sign_in_history: {
                bundle = new Bundle();
                bundle.putInt("repairId", repairId);
                ((NewBaseActivity) context).readyGo(SignInHistoryActivity.class, bundle);
                break;
            }
            case R.id.activity_re_repairs_detail_device_check_list: {
                bundle = new Bundle();
                // This screen receives repairId as a String, unlike the history screens, which
                // receive an int.
                bundle.putString("repairId", String.valueOf(repairId));
                boolean isMine = repairDetail.getState() == 2
                        && (repairDetail.getProperty() == 1 || repairDetail.getProperty() == 2);
                bundle.putBoolean("mine", isMine);
                bundle.putInt("gardenId", repairDetail.getGarden().getId());
                bundle.putString("gardenName", repairDetail.getGarden().getName());
                if (repairDetail.getMaintainType1() != null) {
                    bundle.putString("maintainType", repairDetail.getMaintainType1().getName());
                    bundle.putInt("maintainTypeId", repairDetail.getMaintainType1().getId());
                }
                ((NewBaseActivity) context).readyGo(DevicesActivity.class, bundle);
                break;
            }
            case R.id.activity_re_repairs_detail_route: {
                bundle = new Bundle();
                bundle.putString("repairId", String.valueOf(repairId));
                bundle.putInt("gardenId", repairDetail.getGarden().getId());
                bundle.putString("gardenName", repairDetail.getGarden().getName());
                if (repairDetail.getMaintainType1() != null) {
                    bundle.putString("maintainType", repairDetail.getMaintainType1().getName());
                    bundle.putInt("maintainTypeId", repairDetail.getMaintainType1().getId());
                }
                ((NewBaseActivity) context).readyGo(CheckRouteActivity.class, bundle);
                break;
            }
            case R.id.activity_re_repairs_detail_venue: {
                bundle = new Bundle();
                bundle.putString("repairId", String.valueOf(repairId));
                ((NewBaseActivity) context).readyGo(VenueListActivity.class, bundle);
                break;
            }
            case R.id.activity_re_repairs_detail_parent: {
                // Does nothing without a parent id or when already opened from the parent.
                // Integer.parseInt throws if parentId is not numeric.
                if (TextUtils.isEmpty(repairDetail.getParentId())) return;
                if (fromParent) {
                    return;
                }
                bundle = new Bundle();
                bundle.putInt("key.tenement.repair.id", Integer.parseInt(repairDetail
                        .getParentId()));
                bundle.putBoolean("isNoShow", true);
                ((NewBaseActivity) context).readyGo(NewRepairsDetailActivity.class, bundle);
                break;
            }
            case R.id.activity_re_repairs_detail_child: {
                bundle = new Bundle();
                // Children are listed by this order's id under the parent key.
                bundle.putInt("key.child.parent.id", repairId);
                ((NewBaseActivity) context).readyGo(ChildListActivity.class, bundle);
                break;
            }
            case R.id.header_new_repair_detail_owner: {
                if (repairDetail.getUser() != null) {
                    toOwner(repairDetail.getUser().getId());
                }
                break;
            }
            case R.id.activity_re_repairs_detail_link_repair: {
                bundle = new Bundle();
                // Uses the record's own id, not the constructor's repairId.
                bundle.putString("key.repair.id", String.valueOf(repairDetail.getId()));
                ((NewBaseActivity) context).readyGo(SelectedRepairsActivity.class, bundle);
                break;
            }
            case R.id.header_repairs_detail_team_work: {
                if (repairDetail.getMaintainTeamWork() != null && repairDetail
                        .getMaintainTeamWork()
                        .size() > 0) {
                    bundle = new Bundle();
                    // Passes the whole team list as one Serializable extra.
                    bundle.putSerializable("key.team.persons", repairDetail.getMaintainTeamWork());
                    ((NewBaseActivity) context).readyGo(TeamPersonsActivity.class, bundle);
                }
                break;
            }
            case R.id.tv_repairs_detail_web_link: {
                bundle = new Bundle();
                bundle.putString("BUNDLE_KEY_URL", repairDetail.getLinkUrl());
                ((NewBaseActivity) context).readyGo(WebActivity.class, bundle);
                break;
            }
            case R.id.ll_repairs_detail_track:
                // Fetches the track asynchronously; navigation happens only from the callback.
                toMaintainTrackActivity();
                break;
            case R.id.tvForCustomHint:
                // Each help hint opens the shared popup below the row it explains.
                showHelpPop(R.string.repair_help_for_custom_msg, holderHelper.getView(R.id
                        .containerForCustom));
                break;
            case R.id.tvStandardHint:
                showHelpPop(R.string.repair_help_standard_msg, holderHelper.getView(R.id
                        .layoutRepairDetailStandard));
                break;
            case R.id.tvDeviceCheckProgressHint:
                showHelpPop(R.string.repair_help_device_msg, holderHelper.getView(R.id
                        .activity_re_repairs_detail_device_check_list));
                break;
            case R.id.tvVenueProgressHint:
                showHelpPop(R.string.repair_help_venue_progress_msg, holderHelper.getView(R.id
                        .activity_re_repairs_detail_venue));
                break;
            case R.id.tvParentCountHint:
                showHelpPop(R.string.repair_help_parent_count_msg, holderHelper.getView(R.id
                        .activity_re_repairs_detail_parent));
                break;
            case R.id.tvChildCountHint:
                showHelpPop(R.string.repair_help_child_count_msg, holderHelper.getView(R.id
                        .activity_re_repairs_detail_child));
                break;
            case R.id.tvLinkRepairCountHint:
                showHelpPop(R.string.repair_help_create_maintainIds_msg, holderHelper.getView(R.id
                        .activity_re_repairs_detail_link_repair));
                break;
            default:
                break;
        }
    }

    /**
     * Requests track points for repairId with the stored Cookie header. On success it opens the
     * track screen with the list, or shows a toast when the list is null or empty; on failure it
     * shows the server's error message.
     */
    private void toMaintainTrackActivity() {
        OkHttpUtils
                .get(this)
                .url("https://shop.example/aapi/maintainTrack")
                .addHeader("Cookie", PreferenceUtil.readString("Cookie"))
                .addParams("maintainId", String.valueOf(repairId))
                .build()
                .execute(new BaseCallback<MaintainTrackResult>(context, false, ((NewBaseActivity)
                        context)) {
                    @Override
                    public void onSuccess(MaintainTrackResult response, int id) {
                        if (response.list == null || response.list.isEmpty()) {
                            Toast.makeText(context, "未查询到相关轨迹", Toast.LENGTH_SHORT).show();
                        } else {
                            Bundle bundle = new Bundle();
                            // The list is cast to Serializable because putSerializable needs that
                            // type; the cast fails at runtime if the list implementation is not
                            // serializable.
                            bundle.putSerializable("BUNDLE_KEY_TRACK_LIST", (Serializable) response
                                    .list);
                            ((NewBaseActivity) context).readyGo(RepairTrackActivity.class, bundle);
                        }
                    }

                    @Override
                    protected void onFailed(int errCode, String errMsg, MaintainTrackResult
                            response) {
                        Toast.makeText(context, errMsg, Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * Shows the help text below hostView. The popup is built once at 60% of the screen width and
     * shifted right by 20%, so on a 1080 px screen it is 648 px wide and starts at x 216 relative
     * to the host, which centres it under a full-width row.
     */
    private void showHelpPop(int msgResId, View hostView) {
        if (mHelpPop == null) {
            View popContentView = LayoutInflater.from(context).inflate(R.layout
                    .layout_pop_module_help_tips, null);
            mTvHelpPopTips = popContentView.findViewById(R.id.tv_tips);
            mHelpPop = new PopupWindow(popContentView, (int) (ScreenUtils.getScreenSize(context).x
                    * 0.6), ViewGroup.LayoutParams.WRAP_CONTENT);
            // Focusable plus outside-touchable lets a tap outside the popup dismiss it.
            mHelpPop.setOutsideTouchable(true);
            mHelpPop.setFocusable(true);
        }
        // Only the message changes between calls; the size and flags stay as first built.
        mTvHelpPopTips.setText(msgResId);
        mHelpPop.showAsDropDown(hostView, (int) (ScreenUtils.getScreenSize(context).x * 0.2), 0);
    }

    /**
     * Opens the first before or after attachment with ACTION_VIEW so the system chooses a viewer.
     * Any other id leaves data null and nothing is started.
     */
    private void onFileClick(View view) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        Uri data = null;
        switch (view.getId()) {
            case R.id.activity_re_repairs_detail_file_layout_before: {
                data = Uri.parse(repairDetail.getWithFilesBefore().get(0).getUri());
                break;
            }
            case R.id.activity_re_repairs_detail_file_layout_after: {
                data = Uri.parse(repairDetail.getWithFilesAfter().get(0).getUri());
                break;
            }
            default:
                break;
        }
        if (null != data) {
            intent.setData(data);
            context.startActivity(intent);
        }
    }

    /**
     * The owner screen receives the user id as a String.
     */
    private void toOwner(int userId) {
        Bundle bundle = new Bundle();
        bundle.putString("userId", String.valueOf(userId));
        ((NewBaseActivity) context).readyGo(OwnerInfoActivity.class, bundle);
    }

    public void setStandardLayoutVisibility(int visibility) {
        holderHelper.setVisibility(R.id.layoutRepairDetailStandard, visibility);
    }

    public void setDeviceLayoutVisibility(int visibility) {
        holderHelper.setVisibility(R.id.activity_re_repairs_detail_device_check_list, visibility);
    }

    /**
     * The display text and the numeric count are set separately; only nCount affects which
     * standards screen onClick opens.
     */
    public void setStandardCount(String standardCount, int nCount) {
        this.standardCount = nCount;
        holderHelper.setText(R.id.tvRepairStandard, standardCount);
    }

    public void setDeviceCount(String deviceCount) {
        holderHelper.setText(R.id.activity_re_repairs_detail_device_check_progress, deviceCount);
    }

    public void setRouteCount(String routeCount) {
        holderHelper.setText(R.id.activity_re_repairs_detail_route_progress, routeCount);
    }

    public void setVenueCount(String venueCount) {
        holderHelper.setText(R.id.activity_re_repairs_detail_venue_progress, venueCount);
    }

    public void setTimeStr(String timeStr) {
        holderHelper.setText(R.id.header_new_repair_detail_time, timeStr);
    }

    /**
     * Also called with false from the follow-history tap, so the dot clears as soon as the user
     * opens that list.
     */
    public void setRedPointFollow(boolean isShow) {
        holderHelper.setVisibility(R.id.red_point_follow, isShow ? View.VISIBLE : View.GONE);
    }

    /**
     * Must be called before initView on each new record, because initView reads this field without
     * a null check.
     */
    public void setRepairDetail(RepairDetail repairDetail) {
        this.repairDetail = repairDetail;
    }

    public boolean isHasDevices() {
        return hasDevices;
    }

    public void setHasDevices(boolean hasDevices) {
        this.hasDevices = hasDevices;
    }

    /**
     * Formats an epoch-millisecond string in the device's default time zone with a new formatter
     * each call. "0" gives "1970.01.01 08:00:00" in UTC+8, and a non-numeric string throws
     * NumberFormatException.
     */
    public static String timeToDateStr(String time) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy.MM.dd HH:mm:ss", Locale
                .SIMPLIFIED_CHINESE);
        return sdf.format(new Date(Long.valueOf(time)));
    }

    public void setFollowVisibility(boolean isVisibility) {
        holderHelper.setVisibility(R.id.activity_re_repairs_detail_follow_history, isVisibility ?
                View.VISIBLE : View.GONE);
    }

    public void setProlongVisibility(boolean isVisibility) {
        holderHelper.setVisibility(R.id.activity_re_repairs_detail_prolong_history,
                isVisibility ? View.VISIBLE : View.GONE);
    }

    public void setFeedbackVisibility(boolean isVisibility) {
        holderHelper.setVisibility(R.id.activity_re_repairs_detail_feedback_history,
                isVisibility ? View.VISIBLE : View.GONE);
    }

    public void setRouteVisibility(boolean isVisibility) {
        holderHelper.setVisibility(R.id.activity_re_repairs_detail_route, isVisibility ? View
                .VISIBLE : View.GONE);
    }

    public void setVenueVisibility(boolean isVisibility) {
        holderHelper.setVisibility(R.id.activity_re_repairs_detail_venue, isVisibility ? View
                .VISIBLE : View.GONE);
    }

    public void setTimeVisibility(boolean isVisibility) {
        holderHelper.setVisibility(R.id.header_new_repair_detail_time_layout, isVisibility ? View
                .VISIBLE : View.GONE);
    }

    public void setSignVisibility(boolean isVisibility) {
        holderHelper.setVisibility(R.id.activity_re_repairs_detail_sign_in_history, isVisibility ?
                View.VISIBLE : View.GONE);
    }

    /**
     * The null check keeps layouts without the sign-in row from failing; it reports true only when
     * the row exists and is VISIBLE.
     */
    public boolean isSignVisible() {
        return holderHelper.getView(R.id.activity_re_repairs_detail_sign_in_history) != null &&
                holderHelper.getView(R.id.activity_re_repairs_detail_sign_in_history)
                        .getVisibility() == View.VISIBLE;
    }

    public boolean isFromParent() {
        return fromParent;
    }

    public void setFromParent(boolean fromParent) {
        this.fromParent = fromParent;
    }

    /**
     * Passing false disables every tap handled by onClick until it is set back to true.
     */
    public void setClickAble(boolean clickAble) {
        this.clickAble = clickAble;
    }
}
