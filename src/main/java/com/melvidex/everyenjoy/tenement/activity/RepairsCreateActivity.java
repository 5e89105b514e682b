/*
 * Files a repair or service report: the user picks a garden, building, unit and room, a reporter
 * name and phone, up to five levels of report type, and optionally photos, one attachment,
 * standards, devices, a venue, linked reports, an assignee, an end person and copy recipients. On
 * submit, checkConditions validates the form and throttles repeat taps, saveLastInformation stores
 * the choices, and local photos are compressed one at a time on a worker thread and uploaded
 * together. The returned URLs go through getParams into onCreateRepairs, which posts the report.
 * Picker screens answer through onActivityResult, keyed by request code, or through events in
 * onEventComing, and changing any level clears the levels below it. The type ID fields use -2 for
 * "not chosen", workerId and endPerson use -1, and isSubmit stays true while a submission is
 * running.
 */
package com.melvidex.everyenjoy.tenement.activity;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.acp.Acp;
import com.acp.AcpListener;
import com.acp.AcpOptions;
import com.afollestad.materialdialogs.MaterialDialog;
import com.melvidex.everyenjoy.library.base.eventbus.EventCenter;
import com.melvidex.everyenjoy.library.base.util.PreferenceUtil;
import com.melvidex.everyenjoy.library.base.util.StringUtils;
import com.melvidex.everyenjoy.library.base.util.Trace;
import com.melvidex.everyenjoy.library.http.OkHttpUtils;
import com.melvidex.everyenjoy.library.http.builder.PostFormBuilder;
import com.melvidex.everyenjoy.library.http.utils.GsonUtils;
import com.melvidex.everyenjoy.library.localimage.utils.ExifUtil;
import com.melvidex.everyenjoy.library.localimage.utils.OnPhotoPickListener;
import com.melvidex.everyenjoy.library.localimage.utils.PhotoPickerUtil;
import com.melvidex.everyenjoy.library.util.AESUtil;
import com.melvidex.everyenjoy.library.util.ClickProxy;
import com.melvidex.everyenjoy.library.util.HexUtil;
import com.melvidex.everyenjoy.library.widget.WheelView;
import com.melvidex.everyenjoy.tenement.AppUrl;
import com.melvidex.everyenjoy.tenement.EnjoyApplication;
import com.melvidex.everyenjoy.tenement.R;
import com.melvidex.everyenjoy.tenement.activity.base.NewBaseActivity;
import com.melvidex.everyenjoy.tenement.activity.repair.ClauseActivity;
import com.melvidex.everyenjoy.tenement.activity.repair.DeviceScannerActivity;
import com.melvidex.everyenjoy.tenement.activity.repair.RepairSearchActivity;
import com.melvidex.everyenjoy.tenement.activity.repair.SelectedDeviceActivity;
import com.melvidex.everyenjoy.tenement.activity.repair.SelectedRepairsActivity;
import com.melvidex.everyenjoy.tenement.activity.repair.VenueScannerActivity;
import com.melvidex.everyenjoy.tenement.activity.repair.standard.StandardsSelectActivity;
import com.melvidex.everyenjoy.tenement.adapter.SelectLocalImageAdapter;
import com.melvidex.everyenjoy.tenement.databinding.ActivityRepairsCreateBinding;
import com.melvidex.everyenjoy.tenement.fragment.TenementFragment;
import com.melvidex.everyenjoy.tenement.http.callback.BaseCallback;
import com.melvidex.everyenjoy.tenement.model.GardenGrids;
import com.melvidex.everyenjoy.tenement.model.Gardens;
import com.melvidex.everyenjoy.tenement.model.IDResult;
import com.melvidex.everyenjoy.tenement.model.Maintaintypes;
import com.melvidex.everyenjoy.tenement.model.PersonListBean;
import com.melvidex.everyenjoy.tenement.model.RepairTypeResult;
import com.melvidex.everyenjoy.tenement.model.RoomOwner;
import com.melvidex.everyenjoy.tenement.model.ServiceAbleResult;
import com.melvidex.everyenjoy.tenement.model.ServiceTimeResult;
import com.melvidex.everyenjoy.tenement.model.UploadPhotoResult;
import com.melvidex.everyenjoy.tenement.model.device.DeviceDetailModel;
import com.melvidex.everyenjoy.tenement.model.repairs.SelectRepairModel;
import com.melvidex.everyenjoy.tenement.model.standard.StandardModel;
import com.melvidex.everyenjoy.tenement.response.UserResponse;
import com.melvidex.everyenjoy.tenement.util.ACacheUtil;
import com.melvidex.everyenjoy.tenement.util.BitmapUtil;
import com.melvidex.everyenjoy.tenement.util.ClickUtils;
import com.melvidex.everyenjoy.tenement.util.CompressListener;
import com.melvidex.everyenjoy.tenement.util.FileChooser;
import com.melvidex.everyenjoy.tenement.util.HouseTradeUtil;
import com.melvidex.everyenjoy.tenement.util.LocationUtil;
import com.melvidex.everyenjoy.tenement.util.MyCompressUtil;
import com.melvidex.everyenjoy.tenement.util.PathUtils;
import com.melvidex.everyenjoy.tenement.util.RefreshSessionUtil;
import com.melvidex.everyenjoy.tenement.util.iflytek.RecordUtil;
import com.melvidex.everyenjoy.tenement.viewutil.ClickUtil;
import com.melvidex.everyenjoy.tenement.viewutil.GridViewUtil;
import com.melvidex.everyenjoy.tenement.widget.MsgGridView;
import com.melvidex.everyenjoy.tenement.widget.MyRecordButton;
import com.kyleduo.switchbutton.SwitchButton;
import com.yinghe.whiteboardlib.Utils.ScreenUtils;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * The activity is its own click listener for every row wired in bindMyViews. It is also passed as
 * the last argument of each BaseCallback, so the RefreshSessionCallback methods at the end of the
 * class re-run the photo upload or clean up after it.
 */
public class RepairsCreateActivity extends NewBaseActivity<ActivityRepairsCreateBinding> implements RefreshSessionUtil.RefreshSessionCallback, View.OnClickListener {
    /**
     * These three codes mark the ToOtherListActivity launches for the assignee, the end person and
     * the copy list. onActivityResult tells them apart only by this value, so they must stay
     * distinct from 99, 179, 991 to 994 and the other codes used here.
     */
    public static final int REQUEST_CODE_TO_OTHER = 1121;
    public static final int REQUEST_CODE_TO_OTHER_END = 1122;
    public static final int REQUEST_CODE_TO_CC_LIST = 1123;
    /**
     * Boolean extra read in getBundleExtras, defaulting to true. When false, building, unit and
     * room become optional, the reporter is prefilled from the cached user, and garden changes do
     * not clear the reporter fields.
     */
    public static final String KEY_CHECK_ROOM = "key.repair.check.room";

    /**
     * saveLastInformation writes the form under these preference keys and getLastInformation reads
     * them back. KEY_LAST_INFORMATION itself is only the flag saying that a saved set exists.
     */
    public static final String KEY_LAST_INFORMATION = "key_last_information";
    public static final String KEY_LAST_INFORMATION_GARDEN = "key_last_information_garden";
    public static final String KEY_LAST_INFORMATION_BUILDING = "key_last_information_building";
    public static final String KEY_LAST_INFORMATION_ELEMENT = "key_last_information_element";
    public static final String KEY_LAST_INFORMATION_ROOM = "key_last_information_room";
    public static final String KEY_LAST_INFORMATION_USER = "key_last_information_user";
    public static final String KEY_LAST_INFORMATION_PHONE = "key_last_information_phone";
    /**
     * The ID keys hold ints that are -2 when a level was not chosen. The matching TAG keys hold
     * the label text shown for that level.
     */
    public static final String KEY_LAST_INFORMATION_REPAIR_ID = "key_last_information_repair_id";
    public static final String KEY_LAST_INFORMATION_REPAIR_SUBSET_ID = "key_last_information_repair_subset_id";
    public static final String KEY_LAST_INFORMATION_REPAIR_SUBSET_ID_2 ="key_last_information_repair_subset_id_2";
    public static final String KEY_LAST_INFORMATION_REPAIR_SUBSET_ID_3 = "key_last_information_repair_subset_id_3";
    public static final String KEY_LAST_INFORMATION_REPAIR_SUBSET_ID_4 = "key_last_information_repair_subset_id_4";
    public static final String KEY_LAST_INFORMATION_REPAIR_TAG = "key_last_information_repair_tag";
    public static final String KEY_LAST_INFORMATION_REPAIR_SUBSET_TAG = "key_last_information_repair_subset_tag";
    public static final String KEY_LAST_INFORMATION_REPAIR_SUBSET_TAG_2 = "key_last_information_repair_subset_tag_2";
    public static final String KEY_LAST_INFORMATION_REPAIR_SUBSET_TAG_3 = "key_last_information_repair_subset_tag_3";
    public static final String KEY_LAST_INFORMATION_REPAIR_SUBSET_TAG_4 = "key_last_information_repair_subset_tag_4";
    /**
     * Holds the state of the report-for-customer switch, which getParams sends as isValet.
     */
    public static final String KEY_LAST_INFORMATION_FOR_CUSTOM = "key_last_information_for_custom";
    /**
     * Request codes for the device picker, the linked-report picker and the venue scanner.
     * STANDARD_START_KEY, declared below as 20000, is the code for the standards picker.
     */
    public static final int DEVICE_START_KEY = 20001;
    public static final int MAINTAIN_START_KEY = 20002;
    public static final int VENUE_START_KEY = 20003;
    /**
     * Event code carried by the garden choice in onEventComing. Building, unit and room choices
     * arrive with codes 1, 2 and CODE_ROOM_CHOSEN (3), which match the gardengrids.type values
     * that onClick sends to GardenGridActivity.
     */
    public static final int RESULT_CO0DE_GARDENS = 194;
    public static final int CODE_ROOM_CHOSEN = 3;

    /**
     * Extras used when the screen is opened from a venue. If KEY_VENUE_FROM is true,
     * setVenueInformation presets the garden and venue and the restore-last-report dialog is not
     * offered.
     */
    public static final String KEY_VENUE_FROM = "key_venue_from";
    public static final String KEY_VENUE_FROM_ID = "key_venue_from_id";
    public static final String KEY_VENUE_FROM_GARDEN_ID = "key_venue_from_garden_id";
    public static final String KEY_VENUE_FROM_GARDEN_NAME = "key_venue_from_garden_name";
    /**
     * Holds the output of compressImg in the same order as fromPaths. Paths starting with http are
     * copied in unchanged. delFiles deletes every existing file listed here and then empties the
     * list.
     */
    private final List<String> compressPaths = new ArrayList<>();
    /**
     * Standards chosen in StandardsSelectActivity. They are also passed back to that screen as the
     * current selection and sent as patrolStandard, joined by id.
     */
    ArrayList<StandardModel> StandardIds;
    /**
     * Device ids from the device pickers, sent as the device field. A null result from the picker
     * is tolerated in both getParams and the count label.
     */
    protected ArrayList<String> deviceIds;
    /**
     * Full device models kept beside deviceIds. When this list is non-empty, the device row opens
     * SelectedDeviceActivity for editing instead of the scanner.
     */
    protected List<DeviceDetailModel> selectDevice;
    MyRecordButton recordButton;
    protected MsgGridView localGridView;
    TextView tvPhone;
    TextView tvRoomUser;
    public EditText etContent;
    TextView tvRepairTag;
    TextView tvRepairTagSubset;
    TextView tvRepairTagSubset2;
    TextView tvRepairTagSubset3;
    TextView tvRepairTagSubset4;
    LinearLayout tagSubset;
    LinearLayout tagSubset2;
    LinearLayout tagSubset3;
    LinearLayout tagSubset4;
    TextView fileName;
    ImageView fileDelete;
    ImageView fileIcon;
    ProgressBar fileProgress;
    TextView fileProgressValue;
    LinearLayout fileProgressLayout;
    TextView tvRepairStandard;
    protected TextView devices;
    TextView maintainCount;
    protected LinearLayout toOtherLayout;
    protected LinearLayout toOtherEndLayout;
    protected LinearLayout toCCListLayout;
    protected TextView otherName;
    protected TextView otherEndName;
    protected TextView CCListName;
    SwitchButton signInCheck;
    SwitchButton sign;
    SwitchButton thirdRepair;
    protected TextView tvPlotName;
    protected TextView tvBuildingNumber;
    protected TextView tvElementNumber;
    protected TextView tvRoomNumber;
    TextView date;
    LinearLayout houseTradeLayout;
    private LinearLayout mLlSignIn;
    private LinearLayout mLlSign;
    private LinearLayout mLlThird;
    protected SelectLocalImageAdapter localImageAdapter;
    /**
     * Set to true by checkConditions once throttling passes, and reset to false by every failing
     * check, by upload or create failure, and by create success. Together with currentStamp it
     * drops a second submit within one second.
     */
    protected boolean isSubmit;
    /**
     * Type IDs preset from the launch extras. When one is non-empty and typeChangeAble is false,
     * tapping the matching row does nothing, so the preset level stays fixed.
     */
    protected String maintainTypeId1, maintainTypeId2;
    private String maintainTypeId3;
    protected boolean typeChangeAble;
    private ClickUtil clickUtil;
    private PhotoPickerUtil pickerUtil;
    /**
     * Snapshot of the adapter's photo paths, taken on the worker thread in onSubmit. compressImg
     * walks it using fileIndex.
     */
    private ArrayList<String> fromPaths = new ArrayList<>();
    /**
     * An empty string means no venue, and getParams then omits venueId.
     */
    protected String venueId = "";
    private RecordUtil recordUtil;
    private final int STANDARD_START_KEY = 20000;
    /**
     * Taken once in initViewAndData and sent as flag. Every submit attempt from this screen
     * therefore sends the same value.
     */
    private long timeStamp;
    /**
     * Each list gets one entry per local photo, in compression order. Photos given by an http path
     * add nothing, so these lists can be shorter than the uploaded file list.
     */
    private List<String> exifStaffIds, exifTimes;
    /**
     * Hold the current wheel values and outlive the dialog. Even after cancel they keep the last
     * scrolled values and are used as the starting selection the next time the picker opens.
     */
    private String selectTimeStr, selectDayStr;
    /**
     * getTimeListByTime clears and refills this one list on every call. Any reference it returned
     * earlier therefore changes too.
     */
    private List<String> timeList;
    /**
     * Filled by checkCurrentTime. While it is null, getDayList offers only tomorrow and
     * getTimeList starts at 8:00.
     */
    protected ServiceTimeResult timeResult;
    /**
     * -1 means no assignee and getParams then omits staffId. A value may also come from the launch
     * URI in initPropertyMan or from isHouseTrade.
     */
    protected int workerId = -1;
    /**
     * -1 means no end person, and getParams then omits endPerson.
     */
    protected int endPerson = -1;
    private long currentStamp = 0;
    private boolean checkRoom = true;
    /**
     * -2 means no top-level type has been chosen. checkConditions rejects submission in that
     * state, and the standards and sub-type rows refuse to open.
     */
    private int repairID = -2;
    protected int repairSubsetID = -2;
    protected int repairSubsetID2 = -2;
    protected int repairSubsetID3 = -2;
    protected int repairSubsetID4 = -2;
    private boolean fromVenue;
    private int fromVenueId;
    private int fromVenueGardenId;
    private String fromVenueGardenName;
    /**
     * Created on first use in showHelpPop and reused by every help icon, so only one tip is
     * visible at a time.
     */
    private PopupWindow mHelpPop;
    private TextView mTvHelpPopTips;
    /**
     * Garden, building, unit and room form a chain. Choosing a parent in onEventComing nulls every
     * child, and getParams sends 0 for any child that is null.
     */
    protected Gardens mGardens;
    private GardenGrids mBuildingGardenGrids;
    private GardenGrids mElementGardenGrids;
    private GardenGrids mRoomGardenGrids;
    /**
     * URL of the uploaded attachment. While it is non-empty, the upload row will not open the
     * chooser again until the delete button clears it.
     */
    private String fileUrl;
    private String filePath;
    /**
     * Position of compressImg in fromPaths. It is reset to 0 both when the walk finishes and when
     * a compression fails, so the next submit starts from the beginning.
     */
    private int fileIndex = 0;

    /**
     * Copies views out of the binding into fields and routes every clickable row through a
     * ClickProxy that wraps this activity, so onClick dispatches by view id. initViewAndData calls
     * it first, because later setup uses these fields.
     */
    private void bindMyViews() {
        tvPlotName = getBinding().tvPlotName;
        tvBuildingNumber = getBinding().tvBuildingNumber;
        tvElementNumber = getBinding().tvElementNumber;
        tvRoomNumber = getBinding().tvRoomNumber;
        tvRoomUser = getBinding().tvRoomUser;
        tvPhone = getBinding().tvPhone;
        tvRepairTag = getBinding().tvRepairTag;
        tvRepairTagSubset = getBinding().tvRepairTagSubset;
        tvRepairTagSubset2 = getBinding().tvRepairTagSubset2;
        tvRepairTagSubset3 = getBinding().tvRepairTagSubset3;
        tvRepairTagSubset4 = getBinding().tvRepairTagSubset4;
        etContent = getBinding().etContent;
        tagSubset = getBinding().layoutRepairTagSubset;
        tagSubset2 = getBinding().layoutRepairTagSubset2;
        tagSubset3 = getBinding().layoutRepairTagSubset3;
        tagSubset4 = getBinding().layoutRepairTagSubset4;
        fileName = getBinding().tvFileName;
        fileDelete = getBinding().fileDelete;
        fileIcon = getBinding().fileIcon;
        fileProgress = getBinding().fileProgress;
        fileProgressValue = getBinding().fileProgressValue;
        fileProgressLayout = getBinding().fileProgressLayout;
        tvRepairStandard = getBinding().tvRepairStandard;
        devices = getBinding().activityRepairsCreateDeviceCount;
        recordButton = getBinding().recordButton;
        toOtherLayout = getBinding().layoutRepairToOther;
        toOtherEndLayout = getBinding().layoutRepairToOtherEnd;
        toCCListLayout = getBinding().layoutRepairToCCList;
        maintainCount = getBinding().activityRepairsCreateMaintainIds;
        signInCheck = getBinding().activityRepairsCreateSignInCheck;
        sign = getBinding().activityRepairsCreateSign;
        thirdRepair = getBinding().activityRepairsCreateThird;
        localGridView = getBinding().localGridView;
        otherName = getBinding().tvOtherName;
        otherEndName = getBinding().tvOtherEndName;
        CCListName = getBinding().tvCCListName;
        date = getBinding().activityRepairsCreateArriveDate;
        houseTradeLayout = getBinding().activityRepairsCreateHouseTradeLayout;
        mLlSignIn = getBinding().llSignIn;
        mLlSign = getBinding().llSign;
        mLlThird = getBinding().llThird;

        getBinding().layoutRepairTag.setOnClickListener(new ClickProxy(this));
        getBinding().layoutPlotName.setOnClickListener(new ClickProxy(this));
        getBinding().tvBuildingNumberLayout.setOnClickListener(new ClickProxy(this));
        getBinding().tvElementNumberLayout.setOnClickListener(new ClickProxy(this));
        getBinding().tvRoomNumberLayout.setOnClickListener(new ClickProxy(this));
        getBinding().layoutRepairUser.setOnClickListener(new ClickProxy(this));
        getBinding().layoutMobile.setOnClickListener(new ClickProxy(this));
        getBinding().layoutRepairStandard.setOnClickListener(new ClickProxy(this));
        getBinding().layoutRepairTagSubset.setOnClickListener(new ClickProxy(this));
        getBinding().layoutRepairTagSubset2.setOnClickListener(new ClickProxy(this));
        getBinding().layoutRepairTagSubset3.setOnClickListener(new ClickProxy(this));
        getBinding().layoutRepairTagSubset4.setOnClickListener(new ClickProxy(this));
        getBinding().layoutUpload.setOnClickListener(new ClickProxy(this));
        getBinding().fileDelete.setOnClickListener(new ClickProxy(this));
        getBinding().activityRepairsCreateDeviceList.setOnClickListener(new ClickProxy(this));
        getBinding().activityRepairsCreateVenueList.setOnClickListener(new ClickProxy(this));
        getBinding().layoutRepairToOther.setOnClickListener(new ClickProxy(this));
        getBinding().layoutRepairToOtherEnd.setOnClickListener(new ClickProxy(this));
        getBinding().layoutRepairToCCList.setOnClickListener(new ClickProxy(this));
        getBinding().activityRepairsCreateArriveDateLayout.setOnClickListener(new ClickProxy(this));
        getBinding().activityRepairsCreateMaintainIdsLayout.setOnClickListener(new ClickProxy(this));
        getBinding().ivHelpToOther.setOnClickListener(new ClickProxy(this));
        getBinding().ivHelpOtherEnd.setOnClickListener(new ClickProxy(this));
        getBinding().ivHelpForCustom.setOnClickListener(new ClickProxy(this));
        getBinding().ivHelpCreateMaintainIds.setOnClickListener(new ClickProxy(this));
        getBinding().ivHelpStandard.setOnClickListener(new ClickProxy(this));
        getBinding().ivHelpDevice.setOnClickListener(new ClickProxy(this));
        getBinding().ivHelpVenue.setOnClickListener(new ClickProxy(this));
        getBinding().ivHelpSignIn.setOnClickListener(new ClickProxy(this));
        getBinding().ivHelpSign.setOnClickListener(new ClickProxy(this));
        getBinding().ivHelpThird.setOnClickListener(new ClickProxy(this));
    }

    /**
     * Checks the form, saves the choices, then shows loading. With no photo paths, the report is
     * created at once with no files. Otherwise the EXIF lists are emptied and compression runs on
     * a new thread, which ends on the UI thread in onUploadPhotoNew.
     */
    private void onSubmit() {

        if (!checkConditions()) {
            return;
        }

        // The choices are saved before any network call, so they can be restored next time even if
        // the upload or the create request fails.
        saveLastInformation();
        showLoadingDialog();
        if (localImageAdapter.getPaths().size() < 1) {
            onCreateRepairs(null);
            return;
        }
        // compressImg appends to these lists, so leftovers from an earlier failed attempt must be
        // removed first.
        exifStaffIds.clear();
        exifTimes.clear();
        new Thread() {
            @Override
            public void run() {
                super.run();
                fromPaths = localImageAdapter.getPaths();
                compressPaths.clear();
                compressImg();
            }
        }.start();

    }

    /**
     * Returns true only when the form may be submitted. The first gate applies only when repairID
     * is 17: if the stored clause flag is unset, ClauseActivity opens with request code 179 and
     * the method returns false. onActivityResult then records the flag and calls onSubmit again on
     * RESULT_OK.
     */
    protected boolean checkConditions() {
        if (!PreferenceUtil.readBoolean("key.clause.read") && repairID == 17) {
            Bundle bundle = new Bundle();
            bundle.putString("BUNDLE_KEY_TITLE", "居家服务协议");
            bundle.putString("BUNDLE_KEY_URL", "https://shop.example/payservice/payAgreement.html");
            bundle.putBoolean("rightButton", true);
            readyGoForResult(ClauseActivity.class, 179, bundle);
            return false;
        }

        // Throttle check. If a submit at t = 0 ms set isSubmit and currentStamp, a tap at t = 400
        // ms returns false here. A tap at t = 1500 ms passes this check even if isSubmit is still
        // true.
        if (System.currentTimeMillis() - currentStamp < 1000 && isSubmit) {
            Trace.e("isSubmit == true");
            return false;
        }
        // isSubmit is raised before the field checks. Each check that fails lowers it again, so a
        // corrected form is not blocked by the throttle.
        isSubmit = true;
        currentStamp = System.currentTimeMillis();
        if (StringUtils.isEmpty(tvPlotName.getText().toString())) {
            isSubmit = false;
            showToastShort("请将信息填写完整");
            Trace.d("onCreate -> garden");
            return false;
        }
        // Building, unit and room are required only when checkRoom is true. Garden, reporter,
        // phone, type and content are always required.
        if (checkRoom && StringUtils.isEmpty(tvBuildingNumber.getText().toString())) {
            isSubmit = false;
            showToastShort("请将信息填写完整");
            Trace.d("onCreate -> build");
            return false;
        }
        if (checkRoom && StringUtils.isEmpty(tvElementNumber.getText().toString())) {
            isSubmit = false;
            showToastShort("请将信息填写完整");
            Trace.d("onCreate -> unit");
            return false;
        }
        if (checkRoom && StringUtils.isEmpty(tvRoomNumber.getText().toString())) {
            isSubmit = false;
            showToastShort("请将信息填写完整");
            Trace.d("onCreate -> room");
            return false;
        }
        if (StringUtils.isEmpty(tvRoomUser.getText().toString())) {
            isSubmit = false;
            showToastShort("请将信息填写完整");
            Trace.d("onCreate -> roomUser");
            return false;
        }
        if (StringUtils.isEmpty(tvPhone.getText().toString())) {
            isSubmit = false;
            showToastShort("请将信息填写完整");
            Trace.d("onCreate -> phone");
            return false;
        }
        // Only the top type level is mandatory. The sub-levels may stay at -2 and are then left
        // out of the request.
        if (repairID == -2) {
            isSubmit = false;
            showToastShort("请将信息填写完整");
            Trace.d("onCreate -> type");
            return false;
        }

        if (StringUtils.isEmpty(etContent.getText().toString())) {
            isSubmit = false;
            showToastShort("请将信息填写完整");
            Trace.d("onCreate -> content");
            return false;
        }
        return true;
    }

    // what 0: ask for storage permission and open the picker; what 1: preview the picture at msg.obj
    protected Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // FLAG_CLICK_ADD first requests read access to external storage through Acp.
            // FLAG_CLICK_IMAGE opens the preview at the tapped position.
            switch (msg.what) {
                case SelectLocalImageAdapter.FLAG_CLICK_ADD:
                    Acp.getInstance(RepairsCreateActivity.this)
                            .request(new AcpOptions.Builder()
                                            .setShowApplyDialog(true)
                                            .setDeniedMessage("您拒绝权限申请，该功能将不能正常使用，您可以去设置页面重新授权")
                                            .setRationalMessage("为了正常使用相册相关功能，我们需要申请存储权限，您可在接下来的弹窗中授权")
                                            .setDeniedCloseBtn("关闭")
                                            .setPermissions(Manifest.permission.READ_EXTERNAL_STORAGE)
                                            .build(),
                                    new AcpListener() {
                                        @Override
                                        public void onGranted() {
                                            // The picker is built on first use. When a top type is
                                            // chosen, its label and id are passed so the picker
                                            // can attach them to photos.
                                            initPhotoPicker();
                                            if (-2 != repairID) {
                                                pickerUtil.setMaintainType(tvRepairTag.getText().toString(), repairID);
                                            }
                                            // The remaining slots equal 9 minus the paths already
                                            // in the adapter. For example, with 3 paths the picker
                                            // allows 6 more.
                                            pickerUtil.setAddTimeAble(true).showPickerDialog(PreferenceUtil.readString("user.name"), 9 - localImageAdapter.getPaths().size());
                                        }

                                        @Override
                                        public void onDenied(List<String> permissions) {
                                            showToastShort(permissions.toString() + "权限拒绝");
                                            // Refusing the permission closes the whole screen, not
                                            // just the picker.
                                            finish();
                                        }
                                    });
                    break;
                case SelectLocalImageAdapter.FLAG_CLICK_IMAGE:
                    // The adapter stores the tapped position as a boxed Integer in msg.obj.
                    int position = (int) msg.obj;
                    initPhotoPicker();
                    pickerUtil.checkPicture(position, localImageAdapter.getPaths());
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Handles one path per call and calls itself to move on. A path starting with http is copied
     * straight to compressPaths. A local path has its EXIF staff id and time read, then is
     * compressed, and the next call comes from the success callback. When fileIndex equals the
     * size, the index resets and the upload is posted to the UI thread. For [remote, /a.jpg],
     * index 0 copies, index 1 compresses, and index 2 triggers the upload.
     */
    private void compressImg() {
        if (fileIndex == fromPaths.size()) {
            fileIndex = 0;
            runOnUiThread(() -> onUploadPhotoNew());

        } else {
            if (fromPaths.get(fileIndex).startsWith("http")) {
                compressPaths.add(fromPaths.get(fileIndex));
                fileIndex++;
                compressImg();
            } else {
                // EXIF values are read from the original path, before the compressed copy exists.
                exifStaffIds.add(ExifUtil.getStaffIdFromImage(fromPaths.get(fileIndex)));
                exifTimes.add(ExifUtil.getPhotoTime(fromPaths.get(fileIndex)));
                MyCompressUtil.compressByCallback2(fromPaths.get(fileIndex), 50,
                        this,
                        new CompressListener() {
                            @Override
                            public void onSuccess(String compressPath) {
                                Trace.e("compressPath ->" + compressPath);
                                compressPaths.add(compressPath);
                                fileIndex++;
                                compressImg();
                            }

                            @Override
                            public void onFailed(String reason) {
                                Trace.e("onFailed : " + reason);
                                // A single failure stops the whole batch. The remaining photos are
                                // skipped, copies made so far are deleted, and the submit can be
                                // retried from the first photo.
                                fileIndex = 0;
                                isSubmit = false;
                                delFiles();
                                dismissLoadingDialog();
                                showToastShort("上传图片失败！");
                            }
                        });
            }
        }
    }



    /**
     * Sends every entry of compressPaths in one multipart POST under the field name files, each
     * named by BitmapUtil.getPhotoName. The callback uses this activity as its refresh callback,
     * so onSuccess at the bottom of the class calls this method again with the same list.
     */
    private void onUploadPhotoNew() {

        PostFormBuilder builder = OkHttpUtils.post(this)
                .url("http://203.0.113.10:8090/fileServer/file/upload");

        for (int i = 0; i < compressPaths.size(); i++) {
            String path = compressPaths.get(i);
            Trace.e("files fileName : " + path);
            builder.addFile("files", BitmapUtil.getPhotoName(path), new File(path));
        }
        builder
                .build()
                .execute(new BaseCallback<UploadPhotoResult>(this, false, this) {
                    @Override
                    public void onSuccess(UploadPhotoResult result, int id) {
                        // Temporary copies are removed as soon as the server replies. The report
                        // then uses the returned URLs, not the local files.
                        delFiles();
                        if (result.data != null && result.data.size() > 0) {
                            onCreateRepairs(result.data);
                        } else {
                            // An empty URL list ends the attempt without creating a report.
                            // isSubmit is lowered so the user can submit again.
                            isSubmit = false;
                            showToastShort("未解析到urls");
                        }
                    }

                    @Override
                    protected void onFailed(int errCode, String errMsg, UploadPhotoResult result) {
                        super.onFailed(errCode, errMsg, result);
                        isSubmit = false;
                        layoutMenu.setEnabled(true);
                        delFiles();
                        showToastShort("上传图片失败！");
                    }
                });
    }

    /**
     * Goes through compressPaths and deletes each entry that exists as a file. Remote http entries
     * fail the exists check and are skipped. The list is always emptied afterward.
     */
    private void delFiles() {
        for (int i = 0; i < compressPaths.size(); i++) {
            File f = new File(compressPaths.get(i));
            if (f.exists()) {
                f.delete();
            }
        }
        compressPaths.clear();
    }

    /**
     * Builds the form fields for the create request from the current view state. The five type
     * levels shift by one when sent: repairID becomes maintainTypeId1 and repairSubsetID becomes
     * maintainTypeId2, and so on, and any level still at -2 is left out. Lists are sent
     * comma-joined, switches as "1" or "0", and unchosen building, unit or room as 0.
     */
    protected Map<String, String> getParams(List<String> filesArray) {
        Map<String, String> params = new HashMap<>();
        // The arrival time is sent only if the time picker has filled the date label.
        if (!TextUtils.isEmpty(date.getText().toString())) {
            params.put("orderTime", date.getText().toString());
        }
        params.put("flag", String.valueOf(timeStamp));
        params.put("gardenId", String.valueOf(mGardens.getId()));
        // A null grid is sent as 0. This happens when checkRoom is false and the user skipped
        // building, unit or room.
        params.put("houseId", String.valueOf(mBuildingGardenGrids == null ? 0:mBuildingGardenGrids.getId()));
        params.put("unitId", String.valueOf(mElementGardenGrids == null ? 0:mElementGardenGrids.getId()));
        params.put("roomId", String.valueOf(mRoomGardenGrids == null ? 0:mRoomGardenGrids.getId()));
        params.put("maintainTypeId1", repairID + "");
        if (repairSubsetID != -2) {
            params.put("maintainTypeId2", repairSubsetID + "");
        }
        if (repairSubsetID2 != -2) {
            params.put("maintainTypeId3", repairSubsetID2 + "");
        }
        if (repairSubsetID3 != -2) {
            params.put("maintainTypeId4", repairSubsetID3 + "");
        }
        if (repairSubsetID4 != -2) {
            params.put("maintainTypeId5", repairSubsetID4 + "");
        }
        params.put("mobile", tvPhone.getText().toString());
        params.put("content", etContent.getText().toString());
        params.put("userName", tvRoomUser.getText().toString());
        // The report-for-customer switch is set by the user, by the owner dialog, or from the
        // restored last report.
        params.put("isValet", getBinding().activityRepairsCreateReportForCustom.isChecked() ? "1" : "0");
        if (filesArray != null) {
            StringBuilder files = new StringBuilder();
            for (int i = 0; i < filesArray.size(); i++) {
                files.append(filesArray.get(i));
                files.append(",");
            }
            // Each URL was followed by a comma, so the last character is dropped. For example,
            // "u1,u2," becomes "u1,u2".
            params.put("files", files.substring(0, files.toString().length() - 1));
            // The staff-id and image-time fields are only sent together with uploaded files. They
            // use a separator before every entry after the first, so no trim is needed.
            if (exifStaffIds != null && exifStaffIds.size() > 0) {
                StringBuilder staffIds = new StringBuilder();
                for (int i = 0; i < exifStaffIds.size(); i++) {
                    if (i > 0) {
                        staffIds.append(",");
                    }
                    staffIds.append(exifStaffIds.get(i));
                }
                params.put("staffIds", staffIds.toString());
                Trace.e("staffIds : " + staffIds.toString());
            }
            if (exifTimes != null && exifTimes.size() > 0) {
                StringBuilder imageTimes = new StringBuilder();
                for (int i = 0; i < exifTimes.size(); i++) {
                    if (i > 0) {
                        imageTimes.append(",");
                    }
                    imageTimes.append(exifTimes.get(i));
                }
                params.put("imageTime", imageTimes.toString());
            }
        }
        // Linked reports chosen through MAINTAIN_START_KEY are sent by id as maintainIds.
        if (selected != null && selected.size() > 0) {
            StringBuilder maintainIds = new StringBuilder();
            for (int i = 0; i < selected.size(); i++) {
                maintainIds.append(selected.get(i).getId());
                maintainIds.append(",");
            }
            params.put("maintainIds", maintainIds.substring(0, maintainIds.toString().length() - 1));
        }
        if (StandardIds != null && StandardIds.size() > 0) {
            StringBuilder ids = new StringBuilder();
            for (int i = 0; i < StandardIds.size(); i++) {
                ids.append(StandardIds.get(i).id);
                ids.append(",");
            }
            params.put("patrolStandard", ids.substring(0, ids.toString().length() - 1));
        }
        if (deviceIds != null && deviceIds.size() > 0) {
            StringBuilder ids = new StringBuilder();
            for (int i = 0; i < deviceIds.size(); i++) {
                ids.append(deviceIds.get(i));
                ids.append(",");
            }
            params.put("device", ids.substring(0, ids.toString().length() - 1));
        }
        if (!TextUtils.isEmpty(venueId)) {
            params.put("venueId", venueId);
        }
        if (!TextUtils.isEmpty(fileUrl)) {
            params.put("withFiles", fileUrl);
        }
        // The assignee comes from the picker, the launch URI or the house-trade rule. It is
        // replaced below when the third-party switch is on.
        if (workerId != -1) {
            params.put("staffId", String.valueOf(workerId));
        }
        if (endPerson != -1) {
            params.put("endPerson", String.valueOf(endPerson));
        }

        /*
        抄送人
         */
        if (!mCCList.isEmpty()) {
            params.put("copyToStaff", formatCCListId());
        }

        /*
        是否需要签到
         */
        params.put("isNeedSignIn", signInCheck.isChecked() ? "1" : "0");
        /*
        是否需要数字签名
         */
        params.put("isRequireDigitalSignature", sign.isChecked() ? "1" : "0");
        /*
        第三方报事
         */
        params.put("isThirdMaintain", thirdRepair.isChecked() ? "1" : "0");
        // For a third-party report, sendSource is fixed to "9" and staffId is overwritten with the
        // logged-in user's stored id, replacing any chosen assignee.
        if (thirdRepair.isChecked()) {
            params.put("sendSource", "9");
            params.put("staffId", String.valueOf(PreferenceUtil.readInt("userId")));
        }
        params.put("isEagleEye", "0");
        return params;
    }

    /**
     * Joins the copy-list ids with commas and removes the final comma. One id "7" builds "7," and
     * becomes "7". An empty list returns an empty string, and getParams only calls this when the
     * list is non-empty.
     */
    private String formatCCListId() {
        StringBuilder idBuilder = new StringBuilder();
        for(PersonListBean.ListBean b : mCCList) {
            idBuilder.append(b.getId());
            idBuilder.append(",");
        }
        if(idBuilder.length() > 1) {
            idBuilder.deleteCharAt(idBuilder.length() - 1);
        }
        return idBuilder.toString();
    }

    /**
     * Posts the report to the server with the stored Cookie header and the fsToken as the SUID
     * query value. On success, isSubmit is lowered, a CODE_REFRESH event is posted for
     * TenementFragment, and a dialog that cannot be cancelled is shown. Its only button sets
     * RESULT_OK and closes the screen.
     */
    private void onCreateRepairs(List<String> filesArray) {

        Map<String, String> params = getParams(filesArray);
        // The log line replaces the token with asterisks, so the real query value is never written
        // to the trace.
        Trace.d("onURL -> https://shop.example/" + "aapi/maintains/?SUID=***");
        Trace.d("onParams -> " + params.toString());

        OkHttpUtils.post(this)
                .addHeader("Cookie", PreferenceUtil.readString("Cookie"))
                .url("https://shop.example/" + "aapi/maintains/?SUID=" + PreferenceUtil.readString("fsToken"))
                .params(params)
                .build()
                .execute(new BaseCallback<IDResult>(this, this) {
                    @Override
                    public void onSuccess(IDResult result, int id) {
                        isSubmit = false;
                        layoutMenu.setEnabled(true);
                        EventBus.getDefault().post(new EventCenter(TenementFragment.CODE_REFRESH));
                        new AlertDialog.Builder(RepairsCreateActivity.this)
                                .setTitle("提示")
                                .setMessage("报事成功")
                                .setCancelable(false)
                                .setPositiveButton("知道了",  (dialog, which) -> {
                                    dialog.dismiss();
                                    setResult(RESULT_OK);
                                    finish();
                                })
                                .show();
                    }

                    @Override
                    protected void onFailed(int errCode, String errMsg, IDResult result) {
                        super.onFailed(errCode, errMsg, result);
                        isSubmit = false;
                        layoutMenu.setEnabled(true);

                    }
                });
    }

    /**
     * Reads the launch options. checkRoom defaults to true and typeChangeAble to false. The venue
     * id, garden id and garden name are read only when KEY_VENUE_FROM is true; otherwise they stay
     * at their field defaults.
     */
    @Override
    protected void getBundleExtras(Bundle extras) {
        maintainTypeId1 = extras.getString("maintainTypeId1");
        maintainTypeId2 = extras.getString("maintainTypeId2");
        maintainTypeId3 = extras.getString("maintainTypeId3");
        typeChangeAble = extras.getBoolean("typeChangeAble", false);
        checkRoom = extras.getBoolean(KEY_CHECK_ROOM, true);
        fromVenue = extras.getBoolean(KEY_VENUE_FROM, false);
        if (fromVenue) {
            fromVenueId = extras.getInt(KEY_VENUE_FROM_ID, 0);
            fromVenueGardenId = extras.getInt(KEY_VENUE_FROM_GARDEN_ID, 0);
            fromVenueGardenName = extras.getString(KEY_VENUE_FROM_GARDEN_NAME, "");
        }

    }

    @Override
    protected void onStart() {
        super.onStart();
        // Forwards the activity's start and stop to the RecordUtil that initViewAndData creates.
        recordUtil.onActivityStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
        recordUtil.onActivityStop();
    }

    /**
     * An attachment upload still in progress is cancelled by tag before the activity is torn down.
     * The shared EnjoyApplication.isLocalPathChanged flag is then reset.
     */
    @Override
    protected void onDestroy() {
        cancelUpload();
        super.onDestroy();
        EnjoyApplication.isLocalPathChanged = false;
    }
    /**
     * Starting list for the image grid. initViewAndData puts the placeholder marker at index 0,
     * while onPhotoResult and onPhotoCheckFinish append it at the end of their lists.
     */
    protected ArrayList<String> mPaths = new ArrayList<>();
    @Override
    protected void initViewAndData() {
        bindMyViews();
        timeStamp = System.currentTimeMillis();
        setTitle("新建报事");
        setRightText("确定");
        setMidImg(R.drawable.icon_q_r);
        // Turning sign-in off asks for confirmation. The negative button switches it back on,
        // which runs this listener again with true, so no second dialog appears.
        signInCheck.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if(!isChecked) {
                new AlertDialog.Builder(RepairsCreateActivity.this)
                        .setMessage("取消工单签到会影响工单完整性，是否继续？")
                        .setCancelable(false)
                        .setPositiveButton("确认", (dialog, which) -> dialog.dismiss())
                        .setNegativeButton("再想想", (dialog, which) -> {
                            signInCheck.setChecked(true);
                            dialog.dismiss();
                        })
                        .show();
            }
        });
        recordUtil = new RecordUtil(this, etContent);
        recordButton.setRecordUtil(recordUtil);

        mPaths.add(0, "com.melvidex.everyenjoy.firstImage");
        localImageAdapter = new SelectLocalImageAdapter(mPaths, this, mHandler);
        localGridView.setAdapter(localImageAdapter);
        GridViewUtil.updateGridViewLayoutParams(localGridView, 4);
        clickUtil = new ClickUtil();
        // The toolbar submit item is ignored on fast double clicks, keyed by the item id.
        // onRightClick calls onSubmit without this check, and the one-second throttle in
        // checkConditions covers both paths.
        mToolbar.setOnMenuItemClickListener(item -> {
            if (item.getItemId() == R.id.actionSubmit && !clickUtil.isFastDoubleClick(item.getItemId())) {
                onSubmit();
                Trace.e("-----------------------------------22222");
                return true;
            }
            return false;
        });
        // The lists must exist before onSubmit, getParams or onClick touch them. The EXIF lists in
        // particular are cleared on every submit.
        StandardIds = new ArrayList<>();
        deviceIds = new ArrayList<>();
        exifStaffIds = new ArrayList<>();
        exifTimes = new ArrayList<>();
        // Each preset type id is fetched at its level: 2 for the top type, then 3 and 4. The
        // callback sets the matching ID field and label and checks whether the next level has
        // children.
        if (!TextUtils.isEmpty(maintainTypeId1)) {
            getRepairTypeNameByTypeId(maintainTypeId1, 2);
        }
        if (!TextUtils.isEmpty(maintainTypeId2)) {
            getRepairTypeNameByTypeId(maintainTypeId2, 3);
            tagSubset.setVisibility(View.VISIBLE);
            // A non-numeric level-2 id is only logged, and house-trade handling is skipped for it.
            try {
                isHouseTrade(Integer.parseInt(maintainTypeId2));
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        if (!TextUtils.isEmpty(maintainTypeId3)) {
            getRepairTypeNameByTypeId(maintainTypeId3, 4);
            tagSubset2.setVisibility(View.VISIBLE);
        }
        // Without room checking, the reporter is the current user: mobile and ID number come from
        // the cached user, and both are empty if no user is cached.
        if (!checkRoom) {
            UserResponse user = ACacheUtil.getUser();
            tvPhone.setText(user == null || user.getSelf() == null ? "" : user.getSelf().getMobile());
            tvRoomUser.setText(user == null || user.getSelf() == null ? "" : user.getSelf().getIdNo());
        }
        // A venue launch presets the garden and venue itself. Any other launch may offer to
        // restore the last report.
        if (fromVenue) {
            setVenueInformation();
        } else {
            getLastInformation();
        }
        initPropertyMan(getIntent().getData());
    }

    /**
     * Reads the staffId and idNo query values from the launch URI. A non-empty staffId is parsed
     * into workerId as the assignee, and idNo is shown as the assignee name. A null URI leaves
     * both untouched.
     */
    private void initPropertyMan(Uri data) {
        if (data == null) {
            return;
        }
        String staffId = data.getQueryParameter("staffId");
        if (!StringUtils.isEmpty(staffId)) {
            workerId = Integer.parseInt(staffId);
        }
        String name = data.getQueryParameter("idNo");
        if (!StringUtils.isEmpty(name)) {
            otherName.setText(name);
        }
    }

    /**
     * When HouseTradeUtil marks the level-2 id as house trade, the fixed assignee 110233 is set, a
     * notice is shown, and the content area switches to the house-trade inputs. Otherwise the
     * assignee is cleared and plain text entry restored only if the assignee row is hidden, that
     * is, after a house-trade type. A picked assignee therefore survives changes between other
     * types. The row's visibility follows this result only when checkRoom is true.
     */
    private void isHouseTrade(int maintainTypeId2) {
        try {
            boolean isHouseTrade = HouseTradeUtil.isHouseTradeLevel2(maintainTypeId2);
            if (isHouseTrade) {
                workerId = 110233;
                new AlertDialog.Builder(this)
                        .setTitle("温馨提示")
                        .setMessage("房屋租售类型工单会指派给专职人员，无法选择[指派人员]")
                        .show();
                initHouseTradeEdit(true);
            } else if (toOtherLayout.getVisibility() == View.GONE){
                workerId = -1;
                otherName.setText("");
                initHouseTradeEdit(false);
            }
            if (checkRoom) {
                toOtherLayout.setVisibility(isHouseTrade ? View.GONE : View.VISIBLE);
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }

    /**
     * Rebuilds the house-trade input views for a level-3 id. It does nothing unless the level-2 id
     * is house trade and the level-3 id also qualifies.
     */
    private void isHouseTradeLevel3(int maintainType2, int maintainTypeId3) {
        if (!HouseTradeUtil.isHouseTradeLevel2(maintainType2)) {
            return;
        }
        if (HouseTradeUtil.isHouseTradeLevel3(maintainTypeId3)) {
            houseTradeLayout.removeAllViews();
            HouseTradeUtil.createInputView(maintainTypeId3, houseTradeLayout, this);
        }
    }

    /**
     * Switches between free-text entry (editable content plus recorder) and the house-trade
     * layout. Going back to free text clears both the typed content and any generated inputs.
     */
    protected void initHouseTradeEdit(boolean isHouseTrade) {
        if (isHouseTrade) {
            etContent.setVisibility(View.GONE);
            recordButton.setVisibility(View.GONE);
            houseTradeLayout.setVisibility(View.VISIBLE);
            tvRepairTagSubset2.setHint(null);
        } else {
            etContent.setVisibility(View.VISIBLE);
            recordButton.setVisibility(View.VISIBLE);
            houseTradeLayout.setVisibility(View.GONE);
            houseTradeLayout.removeAllViews();
            etContent.setHint("请输入您的报事内容");
            etContent.setText("");
            tvRepairTagSubset2.setHint("(选填)");
        }
    }

    /**
     * Applies only when the preset top type is "17". The arrival-date row is hidden from 16:30
     * onward: 16:29 stays visible, while 16:30 and 17:05 are hidden.
     */
    private void checkTime() {
        if ("17".equals(maintainTypeId1)) {
            int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
            int minute = Calendar.getInstance().get(Calendar.MINUTE);
            LinearLayout layout = findViewById(R.id.activity_repairs_create_arrive_date_layout);
            if (hour > 16 || ((hour == 16) && minute > 29)) {
                layout.setVisibility(View.GONE);
            } else {
                layout.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    protected void onRightClick() {
        super.onRightClick();
        // The right-hand title text submits the form, like the toolbar submit item.
        onSubmit();
        Trace.e("-----------------------------------11111");
    }

    /**
     * Handles picks that arrive as events rather than activity results. Each level writes its
     * field and label, then nulls and blanks every level below it. The reporter fields are cleared
     * too, but only when checkRoom is true, since otherwise they hold the cached user.
     */
    @Override
    protected void onEventComing(EventCenter eventCenter) {
        if (eventCenter.getEventCode() == RESULT_CO0DE_GARDENS) {
            // If a garden was already set, this is a change. The type row visibility is then
            // rechecked against the new garden without the house-trade notice: the preset level-2
            // id is used if there is one, else the preset top id.
            boolean isFromChange = mGardens != null;
            mGardens = (Gardens) eventCenter.getData();
            tvPlotName.setText(mGardens.getName());

            mBuildingGardenGrids = null;
            mElementGardenGrids = null;
            mRoomGardenGrids = null;
            tvBuildingNumber.setText("");
            tvElementNumber.setText("");
            tvRoomNumber.setText("");
            if (checkRoom) {
                tvRoomUser.setText("");
                tvPhone.setText("");
            }

            if (isFromChange) {
                if (!TextUtils.isEmpty(maintainTypeId2)) {
                    checkTagSubset(maintainTypeId2, 3, false);
                } else if (!TextUtils.isEmpty(maintainTypeId1)) {
                    checkTagSubset(maintainTypeId1, 2, false);
                }
            }
            // For the preset top type "17", a garden change re-queries whether the arrival-date
            // service is available in that garden.
            if ("17".equals(maintainTypeId1)) {
                requestServiceAble();
            }

        } else if (eventCenter.getEventCode() == 1) {
            mBuildingGardenGrids = (GardenGrids) eventCenter.getData();
            tvBuildingNumber.setText(mBuildingGardenGrids.getName());
            mElementGardenGrids = null;
            mRoomGardenGrids = null;
            tvElementNumber.setText("");
            tvRoomNumber.setText("");
            if (checkRoom) {
                tvRoomUser.setText("");
                tvPhone.setText("");
            }
        } else if (eventCenter.getEventCode() == 2) {
            mElementGardenGrids = (GardenGrids) eventCenter.getData();
            tvElementNumber.setText(mElementGardenGrids.getName());
            mRoomGardenGrids = null;
            tvRoomNumber.setText("");
            if (checkRoom) {
                tvRoomUser.setText("");
                tvPhone.setText("");
            }
        } else if (eventCenter.getEventCode() == CODE_ROOM_CHOSEN) {
            mRoomGardenGrids = (GardenGrids) eventCenter.getData();
            tvRoomNumber.setText(mRoomGardenGrids.getName());
            Trace.d("房间 -》 " + mRoomGardenGrids.toString());
            if (checkRoom) {
                tvRoomUser.setText("");
                // Choosing a room with checkRoom on also clears the reporter fields and then looks
                // up the room owner to fill them.
                tvPhone.setText("");
                onGetOwner();
            }
        } else if (eventCenter.getEventCode() == 78785) {
            String filePath = (String) eventCenter.getData();
            ArrayList<String> paths = new ArrayList<>();
            paths.add(filePath);
            onPhotoResult(paths);
        }
    }

    /**
     * Sends the room id, encrypted by AESUtil, falling back to the plain id if encryption throws.
     * Error code 101 means no owner: a toast is shown and the current user is filled in. Code 0
     * opens the owner-or-self dialog. Any other code leaves the fields blank.
     */
    private void onGetOwner() {
        showLoadingDialog();
        String data;
        try {
            data = AESUtil.encryptRequestParam(String.valueOf(mRoomGardenGrids.getId()).getBytes());
        } catch (Exception e) {
            e.printStackTrace();
            data = String.valueOf(mRoomGardenGrids.getId());
        }
        OkHttpUtils.post(this)
                .url("https://shop.example/aapi/roomOwnerWy")
                .addParams("roomId", data)
                .build().execute(new BaseCallback<RoomOwner>(this, this) {
            @Override
            public void onSuccess(RoomOwner result, int id) {
                if (result.getErrCode() == 101) {
                    showToastShort("此房屋没有业主！");
                    tvRoomUser.setTextColor(Color.parseColor("#525a66"));
                    tvPhone.setTextColor(Color.parseColor("#525a66"));
                    UserResponse user = ACacheUtil.getUser();
                    tvPhone.setText(user.getSelf().getMobile());
                    tvRoomUser.setText(user.getSelf().getIdNo());
                } else if (result.getErrCode() == 0) {
                    showPersonInfoSelect(result);
                }
            }
        });
    }

    /**
     * Looks up a type's display name by id. level selects the target: 2 for the top label and
     * repairID, 3 to 6 for the four sub labels and their IDs. For levels below 6 it then checks
     * for children, and levels 2 and 3 also run the house-trade check through checkTagSubset. For
     * example, a preset level-2 id of 35 sets repairSubsetID to 35 and shows tagSubset2 if 35 has
     * children.
     */
    private void getRepairTypeNameByTypeId(final String maintainTypeId, final int level) {
        OkHttpUtils.get(this)
                .addHeader("Cookie", PreferenceUtil.readString("Cookie"))
                .url("https://shop.example/" + "aapi/maintainTypes/" + maintainTypeId)
                .addParams("id", maintainTypeId)
                .build().execute(new BaseCallback<RepairTypeResult>(this, false, this) {
            @Override
            public void onSuccess(RepairTypeResult result, int id) {
                if (level == 2) {
                    tvRepairTag.setText(result.getName());
                    repairID = Integer.parseInt(maintainTypeId);
                }
                if (level == 3) {
                    tvRepairTagSubset.setText(result.getName());
                    repairSubsetID = Integer.parseInt(maintainTypeId);
                }
                if (level == 4) {
                    tvRepairTagSubset2.setText(result.getName());
                    repairSubsetID2 = Integer.parseInt(maintainTypeId);
                }
                if (level == 5) {
                    tvRepairTagSubset3.setText(result.getName());
                    repairSubsetID3 = Integer.parseInt(maintainTypeId);
                }
                if (level == 6) {
                    tvRepairTagSubset4.setText(result.getName());
                    repairSubsetID4 = Integer.parseInt(maintainTypeId);
                }
                if (level < 6) {
                    checkTagSubset(maintainTypeId, level);
                }
            }
        });
    }

    /**
     * Routes every wired row by view id. The pickers need their parent chosen first and receive
     * the current value so they can mark it. Results come back in onActivityResult or
     * onEventComing.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.layoutRepairTag) {
            // A preset top type is locked unless typeChangeAble is true. The garden is required
            // because the picker filters types by garden id.
            if (!TextUtils.isEmpty(maintainTypeId1) && !typeChangeAble) {
                return;
            }
            if (mGardens == null) {
                showToastShort("请先选择小区！");
                return;
            }
            Bundle bundle = new Bundle();
            bundle.putInt("KEY.repair.id", repairID);
            bundle.putInt("KEY.repair.gardenId", mGardens.getId());
            readyGoForResult(RepairTagActivity.class, 99, bundle);
        } else if (v.getId() == R.id.layoutRepairUser) {
            Bundle bundle1 = new Bundle();
            bundle1.putInt("key.repair.type", AddUserInfoActivity.CODE_REPAIRUSER);
            if (!StringUtils.isEmpty(tvRoomUser.getText().toString())) {
                bundle1.putString("key.repair.value", tvRoomUser.getText().toString());
            }
            readyGoForResult(AddUserInfoActivity.class, AddUserInfoActivity.CODE_REPAIRUSER, bundle1);
        } else if (v.getId() == R.id.layoutMobile) {
            Bundle bundle2 = new Bundle();
            bundle2.putInt("key.repair.type", AddUserInfoActivity.CODE_REPAIMOBILE);
            if (!StringUtils.isEmpty(tvPhone.getText().toString())) {
                bundle2.putString("key.repair.value", tvPhone.getText().toString());
            }
            readyGoForResult(AddUserInfoActivity.class, AddUserInfoActivity.CODE_REPAIMOBILE, bundle2);
        } else if (v.getId() == R.id.layoutPlotName) {
            Bundle bundlePlot = new Bundle();
            if (mGardens != null) {
                bundlePlot.putString("key.gardens", mGardens.getName());
            }
            readyGo(SelectPlotActivity.class, bundlePlot);
        } else if (v.getId() == R.id.tvBuildingNumber_layout) {
            if (mGardens == null) {
                showToastShort("请先选择小区！");
                return;
            }
            Bundle bundle3 = new Bundle();
            if (mBuildingGardenGrids != null) {
                bundle3.putParcelable("key.Parcelable", mBuildingGardenGrids);
            }
            bundle3.putString("key.title", "楼栋号");
            bundle3.putInt("gardengrids.type", 1);
            bundle3.putInt("gardengrids.type.parentId", mGardens.getId());
            readyGo(GardenGridActivity.class, bundle3);
        } else if (v.getId() == R.id.tvElementNumber_layout) {
            if (mBuildingGardenGrids == null) {
                showToastShort("请先选择楼栋号！");
                return;
            }
            Bundle bundle4 = new Bundle();
            if (mElementGardenGrids != null) {
                bundle4.putParcelable("key.Parcelable", mElementGardenGrids);
            }
            bundle4.putString("key.title", "单元号");
            bundle4.putInt("gardengrids.type", 2);
            bundle4.putInt("gardengrids.type.parentId", mBuildingGardenGrids.getId());
            readyGo(GardenGridActivity.class, bundle4);
        } else if (v.getId() == R.id.tvRoomNumber_layout) {
            if (mElementGardenGrids == null) {
                showToastShort("请先选择单元号！");
                return;
            }
            Bundle bundle5 = new Bundle();
            if (mRoomGardenGrids != null) {
                bundle5.putParcelable("key.Parcelable", mRoomGardenGrids);
            }
            bundle5.putString("key.title", "房间号");
            bundle5.putInt("gardengrids.type", 3);
            bundle5.putInt("gardengrids.type.parentId", mElementGardenGrids.getId());
            readyGo(GardenGridActivity.class, bundle5);
        } else if (v.getId() == R.id.layoutRepairStandard) {
            if (mGardens == null) {
                showToastShort("请先选择小区！");
                return;
            }
            if (repairID == -2) {
                showToastShort("请先选择报事类型");
                return;
            }

            Bundle bundle6 = new Bundle();
            bundle6.putSerializable("selectData", StandardIds);
            bundle6.putString("repair.type", String.valueOf(repairID));
            if (repairSubsetID != -2) {
                bundle6.putString("repair.type2", String.valueOf(repairSubsetID));
            }
            if (repairSubsetID2 != -2) {
                bundle6.putString("repair.type3", String.valueOf(repairSubsetID2));
            }
            if (repairSubsetID3 != -2) {
                bundle6.putString("repair.type4", String.valueOf(repairSubsetID3));
            }
            if (repairSubsetID4 != -2) {
                bundle6.putString("repair.type5", String.valueOf(repairSubsetID4));
            }
            bundle6.putInt("gardenId", this.mGardens.getId());
            readyGoForResult(StandardsSelectActivity.class, STANDARD_START_KEY, bundle6);
        } else if (v.getId() == R.id.layoutRepairTag_subset) {
            if (!TextUtils.isEmpty(maintainTypeId2) && !typeChangeAble) {
                return;
            }
            if (repairID == -2) {
                showToastShort("请先选择报事类型");
                return;
            }
            Bundle bundle7 = new Bundle();
            bundle7.putInt("KEY.repair.id", repairSubsetID);
            bundle7.putString("KEY.repair.parentId", repairID + "");
            bundle7.putInt("KEY.repair.level", 2);
            bundle7.putInt("KEY.repair.gardenId", mGardens.getId());
            readyGoForResult(RepairTagSubsetActivity.class, 991, bundle7);
        } else if (v.getId() == R.id.layoutRepairTag_subset_2) {
            if (repairSubsetID == -2) {
                showToastShort("请先选择二级类型");
                return;
            }
            Bundle bundle8 = new Bundle();
            bundle8.putInt("KEY.repair.id", repairSubsetID2);
            bundle8.putString("KEY.repair.parentId", repairSubsetID + "");
            bundle8.putInt("KEY.repair.level", 3);
            bundle8.putInt("KEY.repair.gardenId", mGardens.getId());
            readyGoForResult(RepairTagSubsetActivity.class, 992, bundle8);
        } else if (v.getId() == R.id.layoutRepairTag_subset_3) {
            if (repairSubsetID2 == -2) {
                showToastShort("请先选择三级类型");
                return;
            }
            Bundle bundle9 = new Bundle();
            bundle9.putInt("KEY.repair.id", repairSubsetID3);
            bundle9.putString("KEY.repair.parentId", repairSubsetID2 + "");
            bundle9.putInt("KEY.repair.level", 4);
            bundle9.putInt("KEY.repair.gardenId", mGardens.getId());
            readyGoForResult(RepairTagSubsetActivity.class, 993, bundle9);
        } else if (v.getId() == R.id.layoutRepairTag_subset_4) {
            if (repairSubsetID3 == -2) {
                showToastShort("请先选择四级类型");
                return;
            }
            Bundle bundle10 = new Bundle();
            bundle10.putInt("KEY.repair.id", repairSubsetID4);
            bundle10.putString("KEY.repair.parentId", repairSubsetID3 + "");
            bundle10.putInt("KEY.repair.level", 5);
            bundle10.putInt("KEY.repair.gardenId", mGardens.getId());
            readyGoForResult(RepairTagSubsetActivity.class, 994, bundle10);
        } else if (v.getId() == R.id.layout_upload) {
            //本地文件
            if (TextUtils.isEmpty(fileUrl)) {
                // Only one attachment is allowed, so the chooser opens only while no uploaded URL
                // is held.
                FileChooser.startChooserActivity(this);
            }
        } else if (v.getId() == R.id.file_delete) {
            if (fileName.getVisibility() == View.GONE) {
                cancelUpload();
            } else {
                fileName.setText("");
                fileUrl = "";
            }
            fileDelete.setVisibility(View.GONE);
            fileIcon.setVisibility(View.VISIBLE);
        } else if (v.getId() == R.id.activity_repairs_create_device_list) {
            if (mGardens == null) {
                showToastShort("请先选择小区！");
                return;
            }
            Bundle deviceBundle = new Bundle();
            deviceBundle.putStringArrayList("deviceIds", deviceIds);
            deviceBundle.putString("gardenId", String.valueOf(mGardens.getId()));
            if (selectDevice != null && selectDevice.size() > 0) {
                deviceBundle.putSerializable("deviceList", (Serializable) selectDevice);
                readyGoForResult(SelectedDeviceActivity.class, DEVICE_START_KEY, deviceBundle);
            } else {
                readyGoForResult(DeviceScannerActivity.class, DEVICE_START_KEY, deviceBundle);
            }
        } else if (v.getId() == R.id.activity_repairs_create_venue_list) {
            if (mGardens == null) {
                showToastShort("请先选择小区！");
                return;
            }
            Bundle venueBundle = new Bundle();
            venueBundle.putString("gardenId", String.valueOf(mGardens.getId()));
            readyGoForResult(VenueScannerActivity.class, VENUE_START_KEY, venueBundle);
        } else if (v.getId() == R.id.layoutRepairToOther) {
            if (mGardens == null) {
                showToastShort("请先选择小区！");
                return;
            }
            Bundle toOtherBundle = new Bundle();
            toOtherBundle.putInt("gardenId", mGardens.getId());
            toOtherBundle.putBoolean("IS_REQUIRED", false);
            toOtherBundle.putInt("SELECT_PERSON_ID", workerId);
            readyGoForResult(ToOtherListActivity.class, REQUEST_CODE_TO_OTHER, toOtherBundle);
        } else if (v.getId() == R.id.layoutRepairToOtherEnd) {
            if (mGardens == null) {
                showToastShort("请先选择小区！");
                return;
            }
            Bundle toEndBundle = new Bundle();
            toEndBundle.putInt("gardenId", mGardens.getId());
            toEndBundle.putBoolean("IS_REQUIRED", false);
            toEndBundle.putInt("SELECT_PERSON_ID", endPerson);
            readyGoForResult(ToOtherListActivity.class, REQUEST_CODE_TO_OTHER_END, toEndBundle);
        } else if (v.getId() == R.id.layoutRepairToCCList) {
            if (mGardens == null) {
                showToastShort("请先选择小区！");
                return;
            }
            Bundle toCCListBundle = new Bundle();
            toCCListBundle.putInt("gardenId", mGardens.getId());
            toCCListBundle.putBoolean("IS_REQUIRED", false);
            // 支持多选
            toCCListBundle.putBoolean("IS_MULTI_SELECT", true);
            // 已经选中的选项
            toCCListBundle.putSerializable("SELECT_LIST", (Serializable) mCCList);
            readyGoForResult(ToOtherListActivity.class, REQUEST_CODE_TO_CC_LIST, toCCListBundle);
        } else if (v.getId() == R.id.activity_repairs_create_arrive_date_layout) {
            showTimePicker();
        } else if (v.getId() == R.id.activity_repairs_create_maintainIds_layout) {
            Bundle bundle12 = new Bundle();
            if (selected != null && selected.size() > 0) {
                bundle12.putSerializable("key.selected.repair", selected);
                readyGoForResult(SelectedRepairsActivity.class, MAINTAIN_START_KEY, bundle12);
            } else {
                readyGoForResult(RepairSearchActivity.class, MAINTAIN_START_KEY, bundle12);
            }
        } else if (v.getId() == R.id.iv_help_to_other) {
            showHelpPop(R.string.repair_help_to_other_msg, getBinding().layoutRepairToOther);
        } else if (v.getId() == R.id.iv_help_other_end) {
            showHelpPop(R.string.repair_help_other_end_msg, getBinding().layoutRepairToOtherEnd);
        } else if (v.getId() == R.id.iv_help_for_custom) {
            showHelpPop(R.string.repair_help_for_custom_msg, getBinding().llReportForCustom);
        } else if (v.getId() == R.id.iv_help_create_maintainIds) {
            showHelpPop(R.string.repair_help_create_maintainIds_msg, getBinding().activityRepairsCreateMaintainIdsLayout);
        } else if (v.getId() == R.id.iv_help_standard) {
            showHelpPop(R.string.repair_help_standard_msg, getBinding().layoutRepairStandard);
        } else if (v.getId() == R.id.iv_help_device) {
            showHelpPop(R.string.repair_help_device_msg, getBinding().activityRepairsCreateDeviceList);
        } else if (v.getId() == R.id.iv_help_venue) {
            showHelpPop(R.string.repair_help_venue_msg, getBinding().activityRepairsCreateVenueList);
        } else if (v.getId() == R.id.iv_help_sign_in) {
            showHelpPop(R.string.repair_help_sign_in_msg, mLlSignIn);
        } else if (v.getId() == R.id.iv_help_sign) {
            showHelpPop(R.string.repair_help_sign_msg, mLlSign);
        } else if (v.getId() == R.id.iv_help_third) {
            showHelpPop(R.string.repair_help_third_msg, mLlThird);
        }
    }

    /**
     * Builds the tip popup on first use, 60% of the screen width wide and focusable so a touch
     * outside closes it, then reuses it for every icon. It is shown below the anchor and shifted
     * right by 20% of the screen width: on a 1080 px screen it is 648 px wide and moved 216 px.
     */
    private void showHelpPop(int showMsg, View mView) {
        if (mHelpPop == null) {
            View view = getLayoutInflater().inflate(R.layout.layout_pop_module_help_tips, null);
            mTvHelpPopTips = view.findViewById(R.id.tv_tips);
            mHelpPop = new PopupWindow(view, (int) (ScreenUtils.getScreenSize(this).x * 0.6), ViewGroup.LayoutParams.WRAP_CONTENT);
            mHelpPop.setOutsideTouchable(true);
            mHelpPop.setFocusable(true);
        }
        mTvHelpPopTips.setText(showMsg);
        mHelpPop.showAsDropDown(mView, (int) (ScreenUtils.getScreenSize(this).x * 0.2), 0);
    }

    /**
     * Asks the server whether the garden has paid staff available. result.enable decides whether
     * the arrival-date row is shown, and time availability is fetched next. A failure with errCode
     * -1 is silent; other failures toast the server message or a default text.
     */
    private void requestServiceAble() {
        showLoadingDialog();
        OkHttpUtils.get(this).addHeader("Cookie", PreferenceUtil.readString("Cookie"))
                .url("https://shop.example/" + "aapi/gardensPaidStaff")
                .tag(this)
                .addParams("gardenId", String.valueOf(mGardens.getId()))
                .build()
                .execute(new BaseCallback<ServiceAbleResult>(this, false, this) {
                    @Override
                    public void onSuccess(ServiceAbleResult result, int id) {
                        findViewById(R.id.activity_repairs_create_arrive_date_layout).setVisibility(result.enable ? View.VISIBLE : View.GONE);
                        checkCurrentTime();
                    }

                    @Override
                    protected void onFailed(int errCode, String errMsg, ServiceAbleResult result) {
                        if (errCode != -1) {
                            if (result != null) {
                                showToastShort(TextUtils.isEmpty(result.getErrMsg()) ? "未知错误" : result.getErrMsg());
                            }
                        }
                    }
                });
    }

    /**
     * Stores the server's time settings in timeResult, which getDayList and getTimeList read each
     * time the picker is built.
     */
    private void checkCurrentTime() {
        OkHttpUtils.get(this)
                .url("https://shop.example/aapi/maintainsTimeOrder")
                .build().execute(new BaseCallback<ServiceTimeResult>(this, this) {
            @Override
            public void onSuccess(ServiceTimeResult result, int id) {
                timeResult = result;
            }
        });
    }

    /**
     * Builds a dialog with the day and hour wheels side by side. Confirming writes the day, a
     * space, and a slot such as 9:00 - 9:29 into the date label, which getParams sends as
     * orderTime. Cancel leaves the label unchanged.
     */
    private void showTimePicker() {
        LinearLayout linearLayout = new LinearLayout(this);
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        linearLayout.setLayoutParams(layoutParams);
        linearLayout.setOrientation(LinearLayout.HORIZONTAL);
        linearLayout.setGravity(Gravity.CENTER);

        // The hour wheel is built first because the day wheel's listener must refill it. Building
        // it also fills timeList, which both wheels then share.
        WheelView hour = getHourWheel();
        linearLayout.addView(getDayWheel(hour));
        linearLayout.addView(hour);
        new AlertDialog.Builder(this)
                .setTitle("时间选择")
                .setView(linearLayout)
                .setCancelable(false)
                .setPositiveButton("确定", (dialog, which) -> date.setText(String.format("%s %s", selectDayStr, selectTimeStr)))
                .setNegativeButton("取消", null)
                .show();
    }

    /**
     * Fills the wheel from getTimeList. The default selection is the saved slot if it is still in
     * the list, else the first slot. On first use, selectTimeStr is set to that first slot, so
     * confirming without scrolling still has a value.
     */
    private WheelView getHourWheel() {
        WheelView view = new WheelView(this);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.weight = 1f;
        view.setLayoutParams(layoutParams);
        view.setOffset(2);
        view.setItems(getTimeList());
        int defTimePos = 0;
        if (TextUtils.isEmpty(selectTimeStr)) {
            // timeList cannot be empty here. getTimeList only starts from the current time before
            // 16:30, so at 16:10 it still yields the single slot 16:30 - 16:59.
            selectTimeStr = timeList.get(defTimePos);
        } else {
            if (timeList.contains(selectTimeStr)) {
                defTimePos = timeList.indexOf(selectTimeStr);
            }
        }
        view.setSeletion(defTimePos);
        view.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
            @Override
            public void onSelected(int selectedIndex, String item) {
                Trace.e("[Dialog]selectedIndex: " + selectedIndex + ", item: " + item);
                selectTimeStr = item;
            }
        });
        return view;
    }

    /**
     * Fills the wheel from getDayList and restores the saved day if it is still offered. Choosing
     * a day refills the hour wheel and resets it to the first slot. The last item is always
     * tomorrow and gets the full 8:00 list; today gets slots from the current time.
     */
    private WheelView getDayWheel(final WheelView hour) {
        WheelView view = new WheelView(this);
        view.setOffset(2);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.weight = 1f;
        view.setLayoutParams(layoutParams);
        List<String> dayList = getDayList();
        view.setItems(dayList);
        int defPos = 0;
        if (TextUtils.isEmpty(selectDayStr)) {
            selectDayStr = dayList.get(defPos);
        } else {
            if (dayList.contains(selectDayStr)) {
                defPos = dayList.indexOf(selectDayStr);
            }
        }
        view.setSeletion(defPos);
        view.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
            @Override
            public void onSelected(int selectedIndex, String item) {
                Trace.e("[Dialog]selectedIndex: " + selectedIndex + ", item: " + item);
                selectDayStr = item;
                if (selectedIndex == dayList.size() - 1) {
                    hour.setItems(getAllTimeList());
                } else {
                    hour.setItems(getTimeList());
                }
                selectTimeStr = timeList.get(0);
                hour.setSeletion(0);
            }
        });
        return view;
    }

    /**
     * Always offers tomorrow, as year/month/day with month counted from 1 and no zero padding.
     * Today is put in front only when timeResult is loaded, either opened is true or the server
     * hour is at most 8, and it is before 16:30. At 10:15 with opened true the list is [today,
     * tomorrow]; at 16:45 it is [tomorrow].
     */
    private List<String> getDayList() {
        List<String> data = new ArrayList<>();
        int hourOfDay = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        int minute = Calendar.getInstance().get(Calendar.MINUTE);
        int year = Calendar.getInstance().get(Calendar.YEAR);
        int month = Calendar.getInstance().get(Calendar.MONTH) + 1;
        int day = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DAY_OF_MONTH, 1);
        data.add(String.format("%1$s/%2$s/%3$s", tomorrow.get(Calendar.YEAR), tomorrow.get(Calendar.MONTH) + 1, tomorrow.get(Calendar.DAY_OF_MONTH)));
        if (timeResult != null && (timeResult.opened || timeResult.getServerHour() <= 8)
                && (hourOfDay <= 16 && !(hourOfDay == 16 && minute > 29))) {
            data.add(0, String.format("%1$s/%2$s/%3$s", year, month, day));
        }
        return data;
    }

    /**
     * Starts the slots from the current time only when the service is open and the time is between
     * 8:00 and 16:29. Otherwise it starts from 8:00, as for tomorrow.
     */
    private List<String> getTimeList() {
        Trace.e("getTimeList");
        int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        int minute = Calendar.getInstance().get(Calendar.MINUTE);
        if (timeResult != null && timeResult.opened
                && (hour >= 8 && hour <= 16 && !(hour == 16 && minute > 29))) {
            return getTimeListByTime(hour, minute);
        } else {
            return getTimeListByTime(8, 0);
        }
    }

    private List<String> getAllTimeList() {
        Trace.e("getAllTimeList");
        return getTimeListByTime(8, 0);
    }

    /**
     * Builds half-hour slots ending at 16:59 into the shared timeList. The second half of the
     * starting hour is included only when the minute is below 30; after that, both halves of each
     * later hour are added. For (10, 15) this gives 10:30 - 10:59 and then 11:00 through 16:59, 13
     * slots. For (10, 45) the list starts at 11:00 with 12 slots, and for (8, 0) it holds 17
     * slots.
     */
    private List<String> getTimeListByTime(int currentHour, int currentMin) {
        if (timeList == null) {
            timeList = new ArrayList<>();
        } else {
            timeList.clear();
        }
        if (currentMin < 30) {
            timeList.add(getTimeStr(currentHour, 1));
        }
        for (int i = currentHour + 1; i < 17; i++) {
            timeList.add(getTimeStr(i, 0));
            timeList.add(getTimeStr(i, 1));
        }
        return timeList;
    }

    /**
     * A flag of 0 gives the first half of the hour and any other value the second half: (9, 0)
     * gives "9:00 - 9:29" and (9, 1) gives "9:30 - 9:59".
     */
    private String getTimeStr(int time, int flag) {
        return flag == 0 ? time + ":00 - " + time + ":29" : time + ":30 - " + time + ":59";
    }

    /**
     * Appends new photo paths to the adapter's current list, adds the placeholder marker at the
     * end, and installs a new adapter. If the adapter holds no paths, a fresh list is used
     * instead.
     */
    private void onPhotoResult(List<String> result) {
        ArrayList<String> paths = new ArrayList<>();
        if (localImageAdapter.getPaths().size() > 0) {
            paths = localImageAdapter.getPaths();
        }
        paths.addAll(result);
        paths.add("com.melvidex.everyenjoy.firstImage");
        localImageAdapter = new SelectLocalImageAdapter(paths, this, mHandler);
        localGridView.setAdapter(localImageAdapter);
        GridViewUtil.updateGridViewLayoutParams(localGridView, 4);
    }

    /**
     * Replaces the grid with the list the picker returns after preview editing, such as removals,
     * and appends the placeholder marker.
     */
    public void onPhotoCheckFinish(ArrayList<String> arrayList) {
        arrayList.add("com.melvidex.everyenjoy.firstImage");
        localImageAdapter = new SelectLocalImageAdapter(arrayList, this, mHandler);
        localGridView.setAdapter(localImageAdapter);
        GridViewUtil.updateGridViewLayoutParams(localGridView, 4);
    }

    /**
     * Creates the picker once, with the garden GPS data from LocationUtil. Its results are routed
     * to onPhotoResult for additions and onPhotoCheckFinish for edits.
     */
    private void initPhotoPicker() {
        if (null == pickerUtil) {
            pickerUtil = new PhotoPickerUtil(this, new OnPhotoPickListener() {
                @Override
                public void onResult(List<String> result) {
                    onPhotoResult(result);
                }

                @Override
                public void onCheckFinish(ArrayList<String> arrayList) {
                    onPhotoCheckFinish(arrayList);
                }

            }, LocationUtil.getGardenGpsBeans());
        }
    }

    /**
     * Linked reports chosen under MAINTAIN_START_KEY. They decide which screen the linked-report
     * row opens and are sent as maintainIds.
     */
    private ArrayList<SelectRepairModel> selected;
    /**
     * Choice in the owner-or-self dialog: 0 means owner, 1 means self. It is reset to 0 before
     * each show.
     */
    private int personIndex;

    /**
     * Passes every result to the photo picker first, then handles this screen's own codes. The
     * reporter, phone and type pickers signal success with result code 100; the other pickers use
     * RESULT_OK.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (pickerUtil != null) {
            pickerUtil.onActivityResult(requestCode, resultCode, data);
        }
        if (requestCode == AddUserInfoActivity.CODE_REPAIRUSER && resultCode == 100) {
            String name = data.getStringExtra("data");
            tvRoomUser.setText(name);
        }

        if (requestCode == AddUserInfoActivity.CODE_REPAIMOBILE && resultCode == 100) {
            String mobile = data.getStringExtra("data");
            tvPhone.setText(mobile);
        }

        // A new top type resets all four sub-levels to -2, clears and hides their rows, and then
        // asks whether the new type has children.
        if (requestCode == 99 && resultCode == 100) {
            String name = data.getStringExtra("name");
            // If the picker returns no id, the previous repairID is kept.
            repairID = data.getIntExtra("id", repairID);
            repairSubsetID = -2;
            repairSubsetID2 = -2;
            repairSubsetID3 = -2;
            repairSubsetID4 = -2;
            tvRepairTagSubset.setText("");
            tvRepairTagSubset2.setText("");
            tvRepairTagSubset3.setText("");
            tvRepairTagSubset4.setText("");
            tagSubset.setVisibility(View.GONE);
            tagSubset2.setVisibility(View.GONE);
            tagSubset3.setVisibility(View.GONE);
            tagSubset4.setVisibility(View.GONE);
            Trace.d("repairID - >" + repairID);

            tvRepairTag.setText(name);
            checkTagSubset(repairID + "", 2);
        }
        // Picks for levels 2, 3 and 4 each reset only the levels below them before checking for
        // children. Level 5, code 994, is the deepest and triggers no further check.
        if (requestCode == 991 && resultCode == 100) {
            String name = data.getStringExtra("name");
            repairSubsetID = data.getIntExtra("id", repairSubsetID);
            repairSubsetID2 = -2;
            repairSubsetID3 = -2;
            repairSubsetID4 = -2;
            tvRepairTagSubset2.setText("");
            tvRepairTagSubset3.setText("");
            tvRepairTagSubset4.setText("");
            tagSubset2.setVisibility(View.GONE);
            tagSubset3.setVisibility(View.GONE);
            tagSubset4.setVisibility(View.GONE);
            Trace.d("repairSubsetID - >" + repairSubsetID);

            tvRepairTagSubset.setText(name);
            checkTagSubset(repairSubsetID + "", 3);
        }
        if (requestCode == 992 && resultCode == 100) {
            String name = data.getStringExtra("name");
            repairSubsetID2 = data.getIntExtra("id", repairSubsetID2);
            repairSubsetID3 = -2;
            repairSubsetID4 = -2;
            tvRepairTagSubset3.setText("");
            tvRepairTagSubset4.setText("");
            tagSubset3.setVisibility(View.GONE);
            tagSubset4.setVisibility(View.GONE);
            Trace.d("repairSubsetID2 - >" + repairSubsetID2);

            tvRepairTagSubset2.setText(name);
            checkTagSubset(repairSubsetID2 + "", 4);
        }
        if (requestCode == 993 && resultCode == 100) {
            String name = data.getStringExtra("name");
            repairSubsetID3 = data.getIntExtra("id", repairSubsetID3);
            repairSubsetID4 = -2;
            tvRepairTagSubset4.setText("");
            tagSubset4.setVisibility(View.GONE);
            Trace.d("repairSubsetID3 - >" + repairSubsetID3);

            tvRepairTagSubset3.setText(name);
            checkTagSubset(repairSubsetID3 + "", 5);
        }
        if (requestCode == 994 && resultCode == 100) {
            String name = data.getStringExtra("name");
            repairSubsetID4 = data.getIntExtra("id", repairSubsetID4);
            Trace.d("repairSubsetID4 - >" + repairSubsetID4);

            tvRepairTagSubset4.setText(name);
        }
        // The count label shows 0 for a null result. More than 40 standards triggers a notice that
        // standards over that number cannot be handled offline.
        if (resultCode == RESULT_OK && requestCode == STANDARD_START_KEY) {
            StandardIds = (ArrayList<StandardModel>) data.getSerializableExtra("selectData");
            tvRepairStandard.setText(String.valueOf(StandardIds != null ? StandardIds.size() : 0));
            if (StandardIds.size() > 40) {
                new AlertDialog.Builder(RepairsCreateActivity.this)
                        .setTitle("温馨提示")
                        .setCancelable(false)
                        .setMessage("标准已超过40条，离线状态不可操作标准，如过您想离线操作标准，请分批下单")
                        .setNegativeButton("知道了", (dialog, which) -> dialog.dismiss())
                        .show();
            }
        }
        if (resultCode == RESULT_OK && requestCode == DEVICE_START_KEY) {
            deviceIds = data.getStringArrayListExtra("deviceIds");
            devices.setText(String.valueOf(deviceIds != null ? deviceIds.size() : 0));
            selectDevice = (List<DeviceDetailModel>) data.getSerializableExtra("deviceList");
        }
        if (resultCode == RESULT_OK && requestCode == VENUE_START_KEY) {
            venueId = data.getStringExtra("venueId");
            getBinding().activityRepairsCreateVenueId.setText(TextUtils.isEmpty(venueId) ? "" : venueId);
        }
        // Only local files are accepted. The size is checked by FileChooser against 10, and the
        // toast gives this as a 10 MB limit. Errors while measuring are printed and the file is
        // ignored.
        if (resultCode == RESULT_OK && requestCode == FileChooser.REQUEST_CODE) {
            String filePath = PathUtils.getPath(this, data.getData());
            if (PathUtils.isLocal(filePath)) {
                File file = new File(filePath);
                try {
                    double fileSize = FileChooser.FormetFileSize(FileChooser.getFileSize(file));
                    if (fileSize > 10.0) {
                        showToastShort("附件不能超过10MB");
                    } else {
                        this.filePath = filePath;
                        onUploadFile();
                    }
                } catch (Throwable throwable) {
                    throwable.printStackTrace();
                }
            }
        }
        if (resultCode == RESULT_OK && requestCode == MAINTAIN_START_KEY) {
            selected = (ArrayList<SelectRepairModel>) data.getSerializableExtra("key.selected.repair");
            maintainCount.setText(String.valueOf(selected != null ? selected.size() : 0));
        }

        // A result without extras counts as clearing the choice: the id goes back to -1 and the
        // name is blanked.
        if (resultCode == RESULT_OK && requestCode == REQUEST_CODE_TO_OTHER) {
            if (data.getExtras() != null) {
                workerId = data.getExtras().getInt("workerId");
                otherName.setText(data.getExtras().getString("name"));
            } else {
                workerId = -1;
                otherName.setText("");
            }
        }

        if (resultCode == RESULT_OK && requestCode == REQUEST_CODE_TO_OTHER_END) {
            if (data.getExtras() != null) {
                endPerson = data.getExtras().getInt("workerId");
                otherEndName.setText(data.getExtras().getString("name"));
            } else {
                endPerson = -1;
                otherEndName.setText("");
            }
        }

        // Without extras the copy list is emptied rather than kept. Either way the displayed names
        // are rebuilt.
        if (resultCode == RESULT_OK && requestCode == REQUEST_CODE_TO_CC_LIST) {
            if (data.getExtras() != null) {
                mCCList = (List<PersonListBean.ListBean>) data.getExtras().getSerializable("SELECT_LIST");
                // 格式化抄送人姓名并显示
                formatCCListName();
            } else {
                // 格式化抄送人姓名并显示
                mCCList.clear();
                formatCCListName();
            }
        }

        // Result of the clause screen opened by checkConditions. RESULT_OK records the clause as
        // read and resubmits; any other result lowers isSubmit.
        if (requestCode == 179) {
            if (resultCode == RESULT_OK) {
                PreferenceUtil.write("key.clause.read", true);
                onSubmit();
            } else {
                isSubmit = false;
            }
        }
    }

    /**
     * Joins each copy recipient's ID number with commas, removes the final comma, and shows the
     * result in the copy-list row. An empty list shows an empty row.
     */
    private void formatCCListName() {
        StringBuilder nameBuilder = new StringBuilder();
        for (PersonListBean.ListBean b : mCCList) {
            nameBuilder.append(b.getIdNo());
            nameBuilder.append(",");
        }
        if(nameBuilder.length() > 1) {
            nameBuilder.deleteCharAt(nameBuilder.length() - 1);
        }
        CCListName.setText(nameBuilder);
    }

    /**
     * Copy recipients sent as copyToStaff. The picker result replaces this list rather than
     * merging into it.
     */
    private List<PersonListBean.ListBean> mCCList = new ArrayList<>();

    /**
     * Runs when called through RefreshSessionCallback and re-sends the photo upload with whatever
     * compressPaths still holds.
     */
    @Override
    public void onSuccess() {
        onUploadPhotoNew();
    }

    @Override
    public void onFailed() {
        onUploadFailed();
    }

    /**
     * Re-enables the menu, deletes the compressed copies, and hides the loading dialog.
     */
    private void onUploadFailed() {
        layoutMenu.setEnabled(true);
        delFiles();
        dismissLoadingDialog();
    }

    /**
     * Same as the three-argument form with showTip true, so levels 2 and 3 also run the
     * house-trade check.
     */
    protected void checkTagSubset(String id, int level) {
        checkTagSubset(id, level, true);
    }

    /**
     * Asks the server for the children of id at this level within the current garden. The next row
     * is shown only when the list is non-empty: level 2 controls tagSubset, 3 tagSubset2, 4
     * tagSubset3 and 5 tagSubset4. Without a garden it returns at once and the rows keep their
     * current visibility.
     */
    protected void checkTagSubset(final String id, final int level, final boolean showTip) {
        if (mGardens == null) {
            return;
        }
        showLoadingDialog();
        OkHttpUtils.get(this)
                .addHeader("Cookie", PreferenceUtil.readString("Cookie"))
                .url(AppUrl.MAINTAINTYPES + PreferenceUtil.readString("fsToken"))
                .addParams("Pid", "" + id)
                .addParams("Type", "" + level)
                .addParams("gardenId", String.valueOf(mGardens.getId()))
                .build().execute(new BaseCallback<Maintaintypes>(this, this) {
            @Override
            public void onSuccess(Maintaintypes result, int id1) {
                if (2 == level) {
                    tagSubset.setVisibility(result.getList() == null || result.getList().size() == 0 ? View.GONE : View.VISIBLE);
                    if (showTip) {
                        // For levels 2 and 3 with showTip, the house-trade rule runs with the id
                        // that was just checked.
                        isHouseTrade(Integer.parseInt(id));
                    }
                } else if (3 == level) {
                    tagSubset2.setVisibility(result.getList() == null || result.getList().size() == 0 ? View.GONE : View.VISIBLE);
                    if (showTip) {
                        isHouseTrade(Integer.parseInt(id));
                    }
                } else if (4 == level) {
                    tagSubset3.setVisibility(result.getList() == null || result.getList().size() == 0 ? View.GONE : View.VISIBLE);
                } else if (5 == level) {
                    tagSubset4.setVisibility(result.getList() == null || result.getList().size() == 0 ? View.GONE : View.VISIBLE);
                }
            }
        });
    }

    /**
     * Puts the attachment row into progress mode, hiding the name so cancelUpload and the delete
     * button can tell an upload is running. It then posts the file with 20-second write and read
     * timeouts. The request is tagged with its own URL so cancelUpload can cancel it. On success
     * the first returned URL becomes fileUrl; on failure the name row returns with no URL.
     */
    private void onUploadFile() {
        fileDelete.setVisibility(View.VISIBLE);
        fileIcon.setVisibility(View.GONE);
        fileName.setVisibility(View.GONE);
        fileProgressLayout.setVisibility(View.VISIBLE);
        OkHttpUtils.post(this)
                .url("http://203.0.113.10:8090/fileServer/file/uploadFiles")
                .tag("http://203.0.113.10:8090/fileServer/file/uploadFiles")
                .addFile("file", BitmapUtil.getPhotoName(filePath), new File(filePath))
                .build()
                .writeTimeOut(20000).readTimeOut(20000)
                .execute(new BaseCallback<UploadPhotoResult>(this, this) {
                    @Override
                    public void onSuccess(UploadPhotoResult result, int id) {
                        fileProgressLayout.setVisibility(View.GONE);
                        fileName.setVisibility(View.VISIBLE);
                        if (result.data != null && result.data.size() > 0) {
                            fileUrl = result.data.get(0);
                            fileName.setText(BitmapUtil.getPhotoName(filePath));
                            fileDelete.setVisibility(View.VISIBLE);
                            fileIcon.setVisibility(View.GONE);
                        } else {
                            showToastShort("未解析到urls");
                        }
                    }

                    @Override
                    protected void onFailed(int errCode, String errMsg, UploadPhotoResult result) {
                        super.onFailed(errCode, errMsg, result);
                        fileProgressLayout.setVisibility(View.GONE);
                        fileName.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void inProgress(float progress, long total, int id) {
                        // Progress runs from 0 to 1 and is scaled onto a 0 to 200 bar. The label
                        // keeps one decimal by truncating: 0.4567 gives bar 91 and text 45.6%.
                        // When the bar reaches 200, the loading dialog covers the wait for the
                        // reply.
                        int progressValue = (int) (progress * 200);
                        fileProgress.setProgress(Math.min(progressValue, 200));
                        fileProgressValue.setText(String.format(Locale.getDefault(), "%s%%", (float) ((int) (progress * 1000)) / 10));
                        if (progressValue == 200) {
                            showLoadingDialog();
                        }
                        Trace.d("progress : " + progress + "progressValue : " + progressValue);

                    }
                });
    }

    /**
     * A hidden file name is the sign that an upload is running. Only then is the tagged request
     * cancelled and the progress row reset to 0%. Otherwise nothing happens.
     */
    private void cancelUpload() {
        if (fileName.getVisibility() == View.GONE) {
            OkHttpUtils.getInstance().cancelTag("http://203.0.113.10:8090/fileServer/file/uploadFiles");
            fileProgressLayout.setVisibility(View.GONE);
            fileProgressValue.setText("0%");
            fileProgress.setProgress(0);
            fileName.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Asks whether the reporter fields should show the owner or the current user, with the owner
     * selected by default. The confirm action sits on the negative button. Choosing the owner
     * ticks report-for-customer and decrypts the owner's masked mobile and name from hex with
     * AESUtil; if that throws, the fields stay blank. Choosing self unticks it and fills in the
     * cached user.
     */
    private void showPersonInfoSelect(final RoomOwner result) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.selfDialog);
        builder.setCancelable(false);
        builder.setTitle("请选择要显示的报事人");
        builder.setSingleChoiceItems(new String[]{"业主信息", "我的信息"}, 0, (dialog, which) -> {
            tvRoomUser.setTextColor(Color.parseColor("#525a66"));
            tvPhone.setTextColor(Color.parseColor("#525a66"));
            personIndex = which;
        }).setPositiveButton("取消", (dialog, which) -> dialog.dismiss()
        ).setNegativeButton("确定", (dialog, which) -> {
            if (personIndex == 0) {
                getBinding().activityRepairsCreateReportForCustom.setChecked(true);
                try {
                    tvPhone.setText(AESUtil.decryptResponse(HexUtil.hexStringToBytes(result.getMobileMask())));
                    tvRoomUser.setText(AESUtil.decryptResponse(HexUtil.hexStringToBytes(result.getUserName())));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                getBinding().activityRepairsCreateReportForCustom.setChecked(false);
                UserResponse user = ACacheUtil.getUser();
                tvPhone.setText(user == null || user.getSelf() == null ? "" : user.getSelf().getMobile());
                tvRoomUser.setText(user == null || user.getSelf() == null ? "" : user.getSelf().getIdNo());
            }
            dialog.dismiss();
        });
        // Reset just before showing, because the item listener only runs when the user taps an
        // option.
        personIndex = 0;
        builder.create().show();
    }

    /**
     * Writes every restorable choice to preferences: the garden chain as Gson JSON, the labels as
     * text, the type IDs as ints (-2 for unchosen), and the report-for-customer flag. It also
     * raises the KEY_LAST_INFORMATION flag.
     */
    private void saveLastInformation() {
        PreferenceUtil.write(KEY_LAST_INFORMATION, true);
        PreferenceUtil.write(KEY_LAST_INFORMATION_GARDEN, GsonUtils.gsonString(mGardens));
        PreferenceUtil.write(KEY_LAST_INFORMATION_BUILDING, GsonUtils.gsonString(mBuildingGardenGrids));
        PreferenceUtil.write(KEY_LAST_INFORMATION_ELEMENT, GsonUtils.gsonString(mElementGardenGrids));
        PreferenceUtil.write(KEY_LAST_INFORMATION_ROOM, GsonUtils.gsonString(mRoomGardenGrids));
        PreferenceUtil.write(KEY_LAST_INFORMATION_USER, tvRoomUser.getText().toString());
        PreferenceUtil.write(KEY_LAST_INFORMATION_PHONE, tvPhone.getText().toString());
        PreferenceUtil.write(KEY_LAST_INFORMATION_REPAIR_ID, repairID);
        PreferenceUtil.write(KEY_LAST_INFORMATION_REPAIR_SUBSET_ID, repairSubsetID);
        PreferenceUtil.write(KEY_LAST_INFORMATION_REPAIR_SUBSET_ID_2, repairSubsetID2);
        PreferenceUtil.write(KEY_LAST_INFORMATION_REPAIR_SUBSET_ID_3, repairSubsetID3);
        PreferenceUtil.write(KEY_LAST_INFORMATION_REPAIR_SUBSET_ID_4, repairSubsetID4);
        PreferenceUtil.write(KEY_LAST_INFORMATION_REPAIR_TAG, tvRepairTag.getText().toString());
        PreferenceUtil.write(KEY_LAST_INFORMATION_REPAIR_SUBSET_TAG, tvRepairTagSubset.getText().toString());
        PreferenceUtil.write(KEY_LAST_INFORMATION_REPAIR_SUBSET_TAG_2, tvRepairTagSubset2.getText().toString());
        PreferenceUtil.write(KEY_LAST_INFORMATION_REPAIR_SUBSET_TAG_3, tvRepairTagSubset3.getText().toString());
        PreferenceUtil.write(KEY_LAST_INFORMATION_REPAIR_SUBSET_TAG_4, tvRepairTagSubset4.getText().toString());
        PreferenceUtil.write(KEY_LAST_INFORMATION_FOR_CUSTOM, getBinding().activityRepairsCreateReportForCustom.isChecked());
    }

    /**
     * Builds a Gardens object from the venue extras and shows it, so the garden rows work without
     * the garden picker. The venue id is shown and later sent as venueId.
     */
    private void setVenueInformation() {
        mGardens = new Gardens();
        mGardens.setId(fromVenueGardenId);
        mGardens.setName(fromVenueGardenName);
        venueId = String.valueOf(fromVenueId);
        tvPlotName.setText(mGardens.getName());
        getBinding().activityRepairsCreateVenueId.setText(TextUtils.isEmpty(venueId) ? "" : venueId);
    }

    /**
     * Offers to restore the last saved report only when one exists, the launch extras bring no
     * photos, content or parentId, and the last-information mode preference (default true) is on.
     * Restoring sets fields one by one; if any step throws, the fields after it keep their current
     * values.
     */
    private void getLastInformation() {
        if (PreferenceUtil.readBoolean(KEY_LAST_INFORMATION, false)) {
            if (getIntent().getExtras() != null) {
                List<String> paths = getIntent().getExtras().getStringArrayList("photoPath");
                if ((paths != null && !paths.isEmpty())
                        || !TextUtils.isEmpty(getIntent().getExtras().getString("content"))
                        || !TextUtils.isEmpty(getIntent().getExtras().getString("parentId"))) {
                    return;
                }
            }
            if (PreferenceUtil.readBoolean("SP_KEY_IS_LAST_INFORMATION_MODE", true)) {
                new MaterialDialog.Builder(this)
                        .cancelable(false)
                        .canceledOnTouchOutside(false)
                        .title("提示")
                        .content("是否代入上次报事内容？")
                        .positiveText("是")
                        .negativeText("否")
                        .onPositive((dialog, which) -> {
                            // A second fast tap on the positive button is ignored, so the restore
                            // cannot run twice.
                            if (ClickUtils.isFastClick()) {
                                return;
                            }
                            dialog.dismiss();
                            try {
                                mGardens = GsonUtils.gsonToBean(PreferenceUtil.readString(KEY_LAST_INFORMATION_GARDEN), Gardens.class);
                                tvPlotName.setText(mGardens.getName());
                                mBuildingGardenGrids = GsonUtils.gsonToBean(PreferenceUtil.readString(KEY_LAST_INFORMATION_BUILDING), GardenGrids.class);
                                tvBuildingNumber.setText(mBuildingGardenGrids.getName());
                                mElementGardenGrids = GsonUtils.gsonToBean(PreferenceUtil.readString(KEY_LAST_INFORMATION_ELEMENT), GardenGrids.class);
                                tvElementNumber.setText(mElementGardenGrids.getName());
                                mRoomGardenGrids = GsonUtils.gsonToBean(PreferenceUtil.readString(KEY_LAST_INFORMATION_ROOM), GardenGrids.class);
                                tvRoomNumber.setText(mRoomGardenGrids.getName());
                                tvRoomUser.setText(PreferenceUtil.readString(KEY_LAST_INFORMATION_USER));
                                tvPhone.setText(PreferenceUtil.readString(KEY_LAST_INFORMATION_PHONE));
                                repairID = PreferenceUtil.readInt(KEY_LAST_INFORMATION_REPAIR_ID, -2);
                                repairSubsetID = PreferenceUtil.readInt(KEY_LAST_INFORMATION_REPAIR_SUBSET_ID, -2);
                                repairSubsetID2 = PreferenceUtil.readInt(KEY_LAST_INFORMATION_REPAIR_SUBSET_ID_2, -2);
                                repairSubsetID3 = PreferenceUtil.readInt(KEY_LAST_INFORMATION_REPAIR_SUBSET_ID_3, -2);
                                repairSubsetID4 = PreferenceUtil.readInt(KEY_LAST_INFORMATION_REPAIR_SUBSET_ID_4, -2);
                                tvRepairTag.setText(PreferenceUtil.readString(KEY_LAST_INFORMATION_REPAIR_TAG));
                                tvRepairTagSubset.setText(PreferenceUtil.readString(KEY_LAST_INFORMATION_REPAIR_SUBSET_TAG));
                                tvRepairTagSubset2.setText(PreferenceUtil.readString(KEY_LAST_INFORMATION_REPAIR_SUBSET_TAG_2));
                                tvRepairTagSubset3.setText(PreferenceUtil.readString(KEY_LAST_INFORMATION_REPAIR_SUBSET_TAG_3));
                                tvRepairTagSubset4.setText(PreferenceUtil.readString(KEY_LAST_INFORMATION_REPAIR_SUBSET_TAG_4));
                                getBinding().activityRepairsCreateReportForCustom.setChecked(PreferenceUtil.readBoolean(KEY_LAST_INFORMATION_FOR_CUSTOM));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }).onNegative((dialog, which) -> dialog.dismiss()).show();
            }
        }
    }
    /**
     * Returns true to receive events. onEventComing depends on this, because garden, building,
     * unit, room and single-photo choices arrive as events.
     */
    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }
}
