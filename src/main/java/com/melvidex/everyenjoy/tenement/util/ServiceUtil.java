/*
 * Routes a tapped service entry to the screen, web page, embedded mini-app or permission flow that
 * its number selects, and keeps the user's service lists in preferences. Both toService overloads
 * first record the use through addAlways, then follow the entry's URL if it has one, and otherwise
 * switch on its number. Most routes pass the module help text from getModuleHelpTips. The static
 * serviceAuthList holds the granted services and must be filled before addAlways or getAlwaysUse
 * do anything, while requestNetShortCut caches the server module list for getNetShortCutData.
 * Shortcut, always-used and help-tip data are stored as JSON strings through PreferenceUtil and
 * filtered against the granted codes when read.
 */
package com.melvidex.everyenjoy.tenement.util;

import android.Manifest;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import com.acp.Acp;
import com.acp.AcpListener;
import com.acp.AcpOptions;
import com.melvidex.everyenjoy.library.base.util.PreferenceUtil;
import com.melvidex.everyenjoy.library.base.util.StringUtils;
import com.melvidex.everyenjoy.library.base.util.Trace;
import com.melvidex.everyenjoy.library.base.view.BaseView;
import com.melvidex.everyenjoy.library.http.OkHttpUtils;
import com.melvidex.everyenjoy.library.http.callback.Callback;
import com.melvidex.everyenjoy.library.http.utils.GsonUtils;
import com.melvidex.everyenjoy.library.util.ble.BleUtil;
import com.melvidex.everyenjoy.tenement.AppConstant;
import com.melvidex.everyenjoy.tenement.R;
import com.melvidex.everyenjoy.tenement.activity.DeviceSwitchActivity;
import com.melvidex.everyenjoy.tenement.activity.DevicesResetActivity;
import com.melvidex.everyenjoy.tenement.activity.RepairsCreateActivity;
import com.melvidex.everyenjoy.tenement.activity.ThirdOpenDoorActivity;
import com.melvidex.everyenjoy.tenement.activity.VideoGardenListActivity;
import com.melvidex.everyenjoy.tenement.activity.WebActivity;
import com.melvidex.everyenjoy.tenement.activity.activities.ActivitiesActivity;
import com.melvidex.everyenjoy.tenement.activity.base.NewBaseActivity;
import com.melvidex.everyenjoy.tenement.activity.controller.DoorCtrlListActivity;
import com.melvidex.everyenjoy.tenement.activity.credit.CreditPointsRecordActivity;
import com.melvidex.everyenjoy.tenement.activity.energy.ForeEnergyActivity;
import com.melvidex.everyenjoy.tenement.activity.fee.FeePageActivity;
import com.melvidex.everyenjoy.tenement.activity.fire.FireDevicesListActivity;
import com.melvidex.everyenjoy.tenement.activity.gba.GBADevicesActivity;
import com.melvidex.everyenjoy.tenement.activity.gba.lift.LiftDevicesActivity;
import com.melvidex.everyenjoy.tenement.activity.inspect.InspectAdviceListActivity;
import com.melvidex.everyenjoy.tenement.activity.learn.ClassVideoFilterActivity;
import com.melvidex.everyenjoy.tenement.activity.lend.LendGardenListActivity;
import com.melvidex.everyenjoy.tenement.activity.negative.MyNegativeActivity;
import com.melvidex.everyenjoy.tenement.activity.praise.NewPraiseListActivity;
import com.melvidex.everyenjoy.tenement.activity.repair.BeforeCheckRepairActivity;
import com.melvidex.everyenjoy.tenement.activity.repair.BeforeReviewRepairActivity;
import com.melvidex.everyenjoy.tenement.activity.repair.CheckRepairGroupActivity;
import com.melvidex.everyenjoy.tenement.activity.repair.CollectionRepairsActivity;
import com.melvidex.everyenjoy.tenement.activity.repair.InspectListActivity;
import com.melvidex.everyenjoy.tenement.activity.repair.SearchConditionActivity;
import com.melvidex.everyenjoy.tenement.activity.repair.month.MonthRepairListActivity;
import com.melvidex.everyenjoy.tenement.activity.repair.team.TeamWorkListActivity;
import com.melvidex.everyenjoy.tenement.activity.review.ReviewRepairListActivity;
import com.melvidex.everyenjoy.tenement.activity.review.TypeReviewListActivity;
import com.melvidex.everyenjoy.tenement.activity.steward.AreaListActivity;
import com.melvidex.everyenjoy.tenement.activity.steward.CopyForListActivity;
import com.melvidex.everyenjoy.tenement.activity.steward.CrossDistrictListActivity;
import com.melvidex.everyenjoy.tenement.activity.steward.CustomRepairListActivity;
import com.melvidex.everyenjoy.tenement.activity.steward.LiftRepairListActivity;
import com.melvidex.everyenjoy.tenement.activity.steward.OfflineListActivity;
import com.melvidex.everyenjoy.tenement.activity.steward.PlannedListActivity;
import com.melvidex.everyenjoy.tenement.activity.steward.StewardTabActivity;
import com.melvidex.everyenjoy.tenement.activity.steward.TimeOutActivity;
import com.melvidex.everyenjoy.tenement.fragment.base.BaseFragment;
import com.melvidex.everyenjoy.tenement.http.callback.BaseCallback;
import com.melvidex.everyenjoy.tenement.model.AlwaysUseModel;
import com.melvidex.everyenjoy.tenement.model.ServiceAuth;
import com.melvidex.everyenjoy.tenement.model.ServiceModel;
import com.melvidex.everyenjoy.tenement.model.repairs.UnqualifiedCountResult;
import com.melvidex.everyenjoy.tenement.model.shortcut.NetShortCut;
import com.melvidex.everyenjoy.tenement.model.shortcut.NetShortCutResult;
import com.melvidex.everyenjoy.tenement.model.shortcut.ShortCutEditModel;
import com.melvidex.everyenjoy.tenement.model.shortcut.ShortCutModel;
import com.melvidex.everyenjoy.tenement.util.uni.UniUtil;
import com.melvidex.everyenjoy.tenement.util.url.UrlUtil;
import com.dorvator.ble.door.NewBleUtil;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 服务管理工具
 */
public class ServiceUtil {

    /**
     * Granted services shared across calls; addAlways and getAlwaysUse read it and treat null or
     * empty as nothing granted, so the caller has to assign it before those run. Lookups against
     * it use a probe ServiceAuth that carries only Code.
     */
    public static List<ServiceAuth> serviceAuthList;

    /**
     * Last module list received by requestNetShortCut; it stays null until a request succeeds, and
     * getNetShortCutData returns an empty list in that case.
     */
    private static List<NetShortCut> netShortCutList;

    /**
     * Activity-side entry point, and the order matters: addAlways runs first, so the tap is
     * counted even when the entry leaves through its URL. A non-empty URL then wins over the
     * number, so an entry with a URL never reaches the switch. Most branches put the help text for
     * the same number under KEY_MODULE_HELP_TIPS, and some also pass the number as "index".
     */
    public static void toService(final NewBaseActivity<?> activity, ServiceModel item) {
        addAlways(item);
        if (!StringUtils.isEmpty(item.getUrl())) {
            toNextByUrl(activity, activity, item);
            return;
        }
        // Any number without a case, such as 42 to 49, falls to the empty default, and the only
        // effect left is the addAlways count.
        switch (item.getNumber()) {
            case 0: {
                // "index" carries the service number itself, 0 here, not a list position.
                Bundle bundle = new Bundle();
                bundle.putInt("index", item.getNumber());
                bundle.putString("KEY_MODULE_HELP_TIPS", getModuleHelpTips(item.getNumber()));
                activity.readyGo(PlannedListActivity.class, bundle);
                break;
            }
            // In this overload number 1 opens the lift repair list; the fragment overload instead
            // sends 1 to StewardTabActivity together with 2, 3, 17 and 36.
            case 1: {
                Bundle bundle = new Bundle();
                bundle.putInt("index", item.getNumber());
                bundle.putString("KEY_MODULE_HELP_TIPS", getModuleHelpTips(item.getNumber()));
                activity.readyGo(LiftRepairListActivity.class, bundle);
                break;
            }
            // These four numbers share one tabbed screen and tell it which entry was tapped
            // through "index"; getRepairTypesPosition maps 1, 2, 3, 17 and 36 to tab positions 1
            // to 5.
            case 2:
            case 3:
            case 17:
            case 36: {
                Bundle bundle = new Bundle();
                bundle.putInt("index", item.getNumber());
                bundle.putString("KEY_MODULE_HELP_TIPS", getModuleHelpTips(item.getNumber()));
                activity.readyGo(StewardTabActivity.class, bundle);
                break;
            }
            case 4: {
                Bundle bundle = new Bundle();
                bundle.putString("KEY_MODULE_HELP_TIPS", getModuleHelpTips(item.getNumber()));
                activity.readyGo(TimeOutActivity.class, bundle);
                break;
            }
            case 5: {
                Bundle bundle = new Bundle();
                bundle.putString("KEY_MODULE_HELP_TIPS", getModuleHelpTips(item.getNumber()));
                activity.readyGo(RepairsCreateActivity.class, bundle);
                break;
            }
            case 6: {
                Bundle bundle = new Bundle();
                bundle.putString("KEY_MODULE_HELP_TIPS", getModuleHelpTips(item.getNumber()));
                activity.readyGo(CustomRepairListActivity.class, bundle);
                break;
            }
            case 7: {
                Bundle bundle = new Bundle();
                bundle.putString("KEY_MODULE_HELP_TIPS", getModuleHelpTips(item.getNumber()));
                activity.readyGo(CollectionRepairsActivity.class, bundle);
                break;
            }
            // Number 8 waits for a server count before choosing a screen, so the help text is
            // looked up now and carried into the callback.
            case 8: {
                checkUnqualifiedCount(activity, getModuleHelpTips(item.getNumber()));
                break;
            }
            case 9: {
                Bundle bundle = new Bundle();
                bundle.putString("KEY_MODULE_HELP_TIPS", getModuleHelpTips(item.getNumber()));
                activity.readyGo(SearchConditionActivity.class, bundle);
                break;
            }
            // The calendar opens as an embedded mini-app through UniUtil rather than as an
            // activity, so no help text is passed.
            case 10: {
                toProjectCalendar(activity, activity);
                break;
            }
            case 11: {
                Bundle bundle = new Bundle();
                bundle.putString("KEY_MODULE_HELP_TIPS", getModuleHelpTips(item.getNumber()));
                activity.readyGo(NewPraiseListActivity.class, bundle);
                break;
            }
            // Number 12 follows the same pattern as number 8, but it queries the review count and
            // chooses between the review screens.
            case 12: {
                checkUnqualifiedReviewCount(activity, getModuleHelpTips(item.getNumber()));
                break;
            }
            case 13: {
                Bundle bundle = new Bundle();
                bundle.putInt("index", item.getNumber());
                bundle.putString("KEY_MODULE_HELP_TIPS", getModuleHelpTips(item.getNumber()));
                activity.readyGo(AreaListActivity.class, bundle);
                break;
            }
            case 14: {
                Bundle bundle = new Bundle();
                bundle.putString("KEY_MODULE_HELP_TIPS", getModuleHelpTips(item.getNumber()));
                activity.readyGo(GBADevicesActivity.class, bundle);
                break;
            }
            case 15: {
                Bundle bundle = new Bundle();
                bundle.putString("KEY_MODULE_HELP_TIPS", getModuleHelpTips(item.getNumber()));
                activity.readyGo(OfflineListActivity.class, bundle);
                break;
            }
            case 16: {
                Bundle bundle = new Bundle();
                bundle.putString("KEY_MODULE_HELP_TIPS", getModuleHelpTips(item.getNumber()));
                activity.readyGo(VideoGardenListActivity.class, bundle);
                break;
            }
            // Numbers 18 and 24 share InspectListActivity and differ only in the "key.inspect"
            // extra, which is 1 here and 3 for number 24.
            case 18: {
                Bundle bundle = new Bundle();
                bundle.putInt("key.inspect", 1);
                bundle.putString("KEY_MODULE_HELP_TIPS", getModuleHelpTips(item.getNumber()));
                activity.readyGo(InspectListActivity.class, bundle);
                break;
            }
            case 19: {
                Bundle bundle = new Bundle();
                bundle.putString("KEY_MODULE_HELP_TIPS", getModuleHelpTips(item.getNumber()));
                activity.readyGo(CopyForListActivity.class, bundle);
                break;
            }
            case 20: {
                Bundle bundle = new Bundle();
                bundle.putString("KEY_MODULE_HELP_TIPS", getModuleHelpTips(item.getNumber()));
                activity.readyGo(MyNegativeActivity.class, bundle);
                break;
            }
            case 21: {
                Bundle bundle = new Bundle();
                bundle.putString("KEY_MODULE_HELP_TIPS", getModuleHelpTips(item.getNumber()));
                activity.readyGo(DeviceSwitchActivity.class, bundle);
                break;
            }
            case 22: {
                Bundle bundle = new Bundle();
                bundle.putString("KEY_MODULE_HELP_TIPS", getModuleHelpTips(item.getNumber()));
                activity.readyGo(InspectAdviceListActivity.class, bundle);
                break;
            }
            case 23: {
                Bundle bundle = new Bundle();
                bundle.putString("KEY_MODULE_HELP_TIPS", getModuleHelpTips(item.getNumber()));
                activity.readyGo(ForeEnergyActivity.class, bundle);
                break;
            }
            case 24: {
                Bundle bundle = new Bundle();
                bundle.putInt("key.inspect", 3);
                bundle.putString("KEY_MODULE_HELP_TIPS", getModuleHelpTips(item.getNumber()));
                activity.readyGo(InspectListActivity.class, bundle);
                break;
            }
            case 25: {
                Bundle bundle = new Bundle();
                bundle.putString("KEY_MODULE_HELP_TIPS", getModuleHelpTips(item.getNumber()));
                activity.readyGo(FeePageActivity.class, bundle);
                break;
            }
            case 26: {
                Bundle bundle = new Bundle();
                bundle.putString("KEY_MODULE_HELP_TIPS", getModuleHelpTips(item.getNumber()));
                activity.readyGo(TeamWorkListActivity.class, bundle);
                break;
            }
            case 27: {
                Bundle bundle = new Bundle();
                bundle.putString("KEY_MODULE_HELP_TIPS", getModuleHelpTips(item.getNumber()));
                activity.readyGo(LiftDevicesActivity.class, bundle);
                break;
            }
            // Number 28 opens a web page. The title comes from resources, the
            // BUNDLE_KEY_BACK_BY_LEVEL flag is set to true, and the address gets the stored userId
            // as its id parameter. With userId 1024, the query ends in id=1024. The fixed locale
            // makes %1$d format the same way on every device.
            case 28: {
                Bundle bundle = new Bundle();
                bundle.putString("BUNDLE_KEY_TITLE", activity.getString(R.string.label_short_class_test));
                bundle.putBoolean("BUNDLE_KEY_BACK_BY_LEVEL", true);
                bundle.putString("BUNDLE_KEY_URL", String.format(Locale.SIMPLIFIED_CHINESE, "https://service.example/exam_client/index.html#/?id=%1$d", PreferenceUtil.readInt("userId")));
                bundle.putString("KEY_MODULE_HELP_TIPS", getModuleHelpTips(item.getNumber()));
                activity.readyGo(WebActivity.class, bundle);
                break;
            }
            case 29: {
                Bundle bundle = new Bundle();
                bundle.putString("KEY_MODULE_HELP_TIPS", getModuleHelpTips(item.getNumber()));
                activity.readyGo(MonthRepairListActivity.class, bundle);
                break;
            }
            case 30: {
                Bundle bundle = new Bundle();
                bundle.putString("KEY_MODULE_HELP_TIPS", getModuleHelpTips(item.getNumber()));
                activity.readyGo(CrossDistrictListActivity.class, bundle);
                break;
            }
            case 31: {
                Bundle bundle = new Bundle();
                bundle.putString("KEY_MODULE_HELP_TIPS", getModuleHelpTips(item.getNumber()));
                activity.readyGo(LendGardenListActivity.class, bundle);
                break;
            }
            case 32: {
                Bundle bundle = new Bundle();
                bundle.putString("KEY_MODULE_HELP_TIPS", getModuleHelpTips(item.getNumber()));
                activity.readyGo(ClassVideoFilterActivity.class, bundle);
                break;
            }
            // Numbers 33, 34 and 35 all open TypeReviewListActivity and are told apart only by
            // "key.review.type" values 1, 2 and 3.
            case 33: {
                Bundle bundle = new Bundle();
                bundle.putInt("key.review.type", 1);
                bundle.putString("KEY_MODULE_HELP_TIPS", getModuleHelpTips(item.getNumber()));
                activity.readyGo(TypeReviewListActivity.class, bundle);
                break;
            }
            case 34: {
                Bundle bundle = new Bundle();
                bundle.putInt("key.review.type", 2);
                bundle.putString("KEY_MODULE_HELP_TIPS", getModuleHelpTips(item.getNumber()));
                activity.readyGo(TypeReviewListActivity.class, bundle);
                break;
            }
            case 35: {
                Bundle bundle = new Bundle();
                bundle.putInt("key.review.type", 3);
                bundle.putString("KEY_MODULE_HELP_TIPS", getModuleHelpTips(item.getNumber()));
                activity.readyGo(TypeReviewListActivity.class, bundle);
                break;
            }
            // Door control needs coarse and fine location first. The list opens only from
            // onGranted, so after a denial nothing is opened, though the addAlways count has
            // already been written.
            case 37:
                Acp.getInstance(activity).request(new AcpOptions.Builder()
                                .setShowApplyDialog(true)
                                .setDeniedMessage("您拒绝权限申请，该功能将不能正常使用，您可以去设置页面重新授权")
                                .setRationalMessage("为了正常使用门禁相关功能，我们需要申请位置权限，您可在接下来的弹窗中授权")
                                .setDeniedCloseBtn("关闭")
                                .setPermissions(Manifest.permission.ACCESS_COARSE_LOCATION,
                                        Manifest.permission.ACCESS_FINE_LOCATION)
                                .build(),
                        new AcpListener() {
                            @Override
                            public void onGranted() {
                                // Any scan still running in the door BLE helper is stopped before
                                // the door list opens.
                                NewBleUtil.cancelScan();
                                Bundle bundle = new Bundle();
                                bundle.putString("KEY_MODULE_HELP_TIPS", getModuleHelpTips(item.getNumber()));
                                activity.readyGo(DoorCtrlListActivity.class, bundle);
                            }

                            // Denial is left to the permission library's denied message set in the
                            // builder; this callback adds nothing.
                            @Override
                            public void onDenied(List<String> permissions) {
                            }
                        });
                break;
            case 38: {
                Bundle bundle = new Bundle();
                bundle.putString("KEY_MODULE_HELP_TIPS", getModuleHelpTips(item.getNumber()));
                activity.readyGo(FireDevicesListActivity.class, bundle);
                break;
            }
            // Lift (39) and parking (50) hand off to mini-apps; see toLift and toParking.
            case 39: {
                toLift(activity, activity);
                break;
            }
            // Clock-in needs location, a version-dependent permission and Bluetooth, so it is
            // delegated to toClockIn.
            case 40: {
                toClockIn(activity);
                break;
            }
            case 41: {
                Bundle bundle = new Bundle();
                bundle.putString("KEY_MODULE_HELP_TIPS", getModuleHelpTips(item.getNumber()));
                activity.readyGo(CreditPointsRecordActivity.class, bundle);
                break;
            }
            case 50: {
                toParking(activity, activity);
                break;
            }
            case 51: {
                Bundle bundle = new Bundle();
                bundle.putString("KEY_MODULE_HELP_TIPS", getModuleHelpTips(item.getNumber()));
                activity.readyGo(DevicesResetActivity.class, bundle);
                break;
            }
            case 52: {
                Bundle bundle = new Bundle();
                bundle.putString("KEY_MODULE_HELP_TIPS", getModuleHelpTips(item.getNumber()));
                activity.readyGo(ActivitiesActivity.class, bundle);
                break;
            }
            // Number 53 reuses the video list of number 16 with an extra "videoType" of 2; number
            // 16 passes no videoType.
            case 53: {
                Bundle bundle = new Bundle();
                bundle.putInt("videoType", 2);
                bundle.putString("KEY_MODULE_HELP_TIPS", getModuleHelpTips(item.getNumber()));
                activity.readyGo(VideoGardenListActivity.class, bundle);
                break;
            }
            default:
        }
    }

    /**
     * Asks for coarse and fine location plus one more permission: ACTIVITY_RECOGNITION on Android
     * 10 (API level Q) and later, READ_PHONE_STATE before that. The ternary always yields exactly
     * one, so three permissions are requested. Only after all are granted is Bluetooth checked,
     * and ThirdOpenDoorActivity then opens with KEY_FROM_TYPE set to FROM_TYPE_CLOCK_IN. No help
     * text is passed on this path.
     */
    private static void toClockIn(final NewBaseActivity<?> activity) {
        Acp.getInstance(activity).request(new AcpOptions.Builder()
                        .setShowApplyDialog(true)
                        .setDeniedMessage("您拒绝权限申请，该功能将不能正常使用，您可以去设置页面重新授权")
                        .setRationalMessage("为了正常使用考勤打卡相关功能，我们需要申请位置权限，您可在接下来的弹窗中授权")
                        .setDeniedCloseBtn("关闭")
                        .setPermissions(
                                Manifest.permission.ACCESS_COARSE_LOCATION,
                                Manifest.permission.ACCESS_FINE_LOCATION,
                                Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q ?
                                        Manifest.permission.ACTIVITY_RECOGNITION : Manifest.permission.READ_PHONE_STATE)
                        .build(),
                new AcpListener() {
                    @Override
                    public void onGranted() {
                        // Both checks must pass: BleUtil must report BLE support for the
                        // application and checkBluetoothEnable must return true. Otherwise the
                        // bluetooth_enable_false string is shown as a short toast and nothing
                        // opens.
                        if (BleUtil.isSupportBle(activity.getApplication()) && BleUtil.checkBluetoothEnable(activity)) {
                            Bundle bundle = new Bundle();
                            bundle.putString("KEY_FROM_TYPE", "FROM_TYPE_CLOCK_IN");
                            activity.readyGo(ThirdOpenDoorActivity.class, bundle);
                        } else {
                            activity.showToastShort(R.string.bluetooth_enable_false);
                        }
                    }

                    @Override
                    public void onDenied(List<String> permissions) {
                    }
                });
    }

    /**
     * Hands the entry's label and URL to UrlUtil, which decides how to open them. Both callbacks
     * are empty, so success or failure leaves no trace here, and toService returns right after
     * this call.
     */
    private static void toNextByUrl(Context context, BaseView baseView, ServiceModel item) {
        UrlUtil.handleCustomUrl(context, baseView, item.getLabel(), item.getUrl(), new UrlUtil.CustomUrlHandler() {
            @Override
            public void onFailed(String url, boolean isScheme) {

            }

            @Override
            public void onSuccess(String url, boolean isScheme) {
            }
        });
    }

    /**
     * Parses the JSON help list from the "module_help_tips" preference on every call. It returns
     * the intro of the first entry whose Code equals the number written in decimal, so 8 matches
     * Code "8" but not "08". An empty preference, the literal "[]", a null parse result or no
     * match all give the empty string.
     */
    private static String getModuleHelpTips(int number) {
        String moduleHelpTips = PreferenceUtil.readString("module_help_tips");
        List<ServiceAuth> list = new ArrayList<>();
        // Skipping "[]" avoids a parse that could only produce an empty list; the empty ArrayList
        // made above is kept instead.
        if (!TextUtils.isEmpty(moduleHelpTips) && !TextUtils.equals("[]", moduleHelpTips)) {
            list = GsonUtils.getObjList(moduleHelpTips, ServiceAuth.class);
        }
        if (list != null) {
            for (ServiceAuth serviceAuth : list) {
                if (String.valueOf(number).equals(serviceAuth.Code)) {
                    return serviceAuth.intro;
                }
            }
        }
        return "";
    }

    /**
     * Fragment-side twin of the activity overload, with the same URL-first order and the same
     * extras, but launching through fragment.readyGo and taking the Context from the fragment.
     * Cases 8, 12 and 40 need a NewBaseActivity, so they cast getLifecycleActivity(); a host of
     * any other type makes that cast throw ClassCastException.
     */
    public static void toService(BaseFragment fragment, ServiceModel item) {
        addAlways(item);
        if (!StringUtils.isEmpty(item.getUrl())) {
            toNextByUrl(fragment.getContext(), fragment, item);
            return;
        }
        switch (item.getNumber()) {
            case 0: {
                Bundle bundle = new Bundle();
                bundle.putInt("index", item.getNumber());
                bundle.putString("KEY_MODULE_HELP_TIPS", getModuleHelpTips(item.getNumber()));
                fragment.readyGo(PlannedListActivity.class, bundle);
                break;
            }
            // Unlike the activity overload, number 1 shares the StewardTabActivity branch here.
            case 1:
            case 2:
            case 3:
            case 17:
            case 36: {
                Bundle bundle = new Bundle();
                bundle.putInt("index", item.getNumber());
                bundle.putString("KEY_MODULE_HELP_TIPS", getModuleHelpTips(item.getNumber()));
                fragment.readyGo(StewardTabActivity.class, bundle);
                break;
            }
            case 4: {
                Bundle bundle = new Bundle();
                bundle.putString("KEY_MODULE_HELP_TIPS", getModuleHelpTips(item.getNumber()));
                fragment.readyGo(TimeOutActivity.class, bundle);
                break;
            }
            case 5: {
                Bundle bundle = new Bundle();
                bundle.putString("KEY_MODULE_HELP_TIPS", getModuleHelpTips(item.getNumber()));
                fragment.readyGo(RepairsCreateActivity.class, bundle);
                break;
            }
            case 6: {
                Bundle bundle = new Bundle();
                bundle.putString("KEY_MODULE_HELP_TIPS", getModuleHelpTips(item.getNumber()));
                fragment.readyGo(CustomRepairListActivity.class, bundle);
                break;
            }
            case 7: {
                Bundle bundle = new Bundle();
                bundle.putString("KEY_MODULE_HELP_TIPS", getModuleHelpTips(item.getNumber()));
                fragment.readyGo(CollectionRepairsActivity.class, bundle);
                break;
            }
            case 8: {
                // The count request uses the loading dialog and readyGo of NewBaseActivity, which
                // is why the host activity is cast.
                checkUnqualifiedCount((NewBaseActivity<?>) fragment.getLifecycleActivity(), getModuleHelpTips(item.getNumber()));
                break;
            }
            case 9: {
                Bundle bundle = new Bundle();
                bundle.putString("KEY_MODULE_HELP_TIPS", getModuleHelpTips(item.getNumber()));
                fragment.readyGo(SearchConditionActivity.class, bundle);
                break;
            }
            case 10: {
                // The fragment itself serves as the BaseView for the mini-app launch.
                toProjectCalendar(fragment.getContext(), fragment);
                break;
            }
            case 11: {
                Bundle bundle = new Bundle();
                bundle.putString("KEY_MODULE_HELP_TIPS", getModuleHelpTips(item.getNumber()));
                fragment.readyGo(NewPraiseListActivity.class, bundle);
                break;
            }
            case 12: {
                checkUnqualifiedReviewCount((NewBaseActivity<?>) fragment.getLifecycleActivity(), getModuleHelpTips(item.getNumber()));
                break;
            }
            case 13: {
                Bundle bundle = new Bundle();
                bundle.putInt("index", item.getNumber());
                bundle.putString("KEY_MODULE_HELP_TIPS", getModuleHelpTips(item.getNumber()));
                fragment.readyGo(AreaListActivity.class, bundle);
                break;
            }
            case 14: {
                Bundle bundle = new Bundle();
                bundle.putString("KEY_MODULE_HELP_TIPS", getModuleHelpTips(item.getNumber()));
                fragment.readyGo(GBADevicesActivity.class, bundle);
                break;
            }
            case 15: {
                Bundle bundle = new Bundle();
                bundle.putString("KEY_MODULE_HELP_TIPS", getModuleHelpTips(item.getNumber()));
                fragment.readyGo(OfflineListActivity.class, bundle);
                break;
            }
            case 16: {
                Bundle bundle = new Bundle();
                bundle.putString("KEY_MODULE_HELP_TIPS", getModuleHelpTips(item.getNumber()));
                fragment.readyGo(VideoGardenListActivity.class, bundle);
                break;
            }
            case 18: {
                Bundle bundle = new Bundle();
                bundle.putInt("key.inspect", 1);
                bundle.putString("KEY_MODULE_HELP_TIPS", getModuleHelpTips(item.getNumber()));
                fragment.readyGo(InspectListActivity.class, bundle);
                break;
            }
            case 19: {
                Bundle bundle = new Bundle();
                bundle.putString("KEY_MODULE_HELP_TIPS", getModuleHelpTips(item.getNumber()));
                fragment.readyGo(CopyForListActivity.class, bundle);
                break;
            }
            case 20: {
                Bundle bundle = new Bundle();
                bundle.putString("KEY_MODULE_HELP_TIPS", getModuleHelpTips(item.getNumber()));
                fragment.readyGo(MyNegativeActivity.class, bundle);
                break;
            }
            case 21: {
                Bundle bundle = new Bundle();
                bundle.putString("KEY_MODULE_HELP_TIPS", getModuleHelpTips(item.getNumber()));
                fragment.readyGo(DeviceSwitchActivity.class, bundle);
                break;
            }
            case 22: {
                Bundle bundle = new Bundle();
                bundle.putString("KEY_MODULE_HELP_TIPS", getModuleHelpTips(item.getNumber()));
                fragment.readyGo(InspectAdviceListActivity.class, bundle);
                break;
            }
            case 23: {
                Bundle bundle = new Bundle();
                bundle.putString("KEY_MODULE_HELP_TIPS", getModuleHelpTips(item.getNumber()));
                fragment.readyGo(ForeEnergyActivity.class, bundle);
                break;
            }
            case 24: {
                Bundle bundle = new Bundle();
                bundle.putInt("key.inspect", 3);
                bundle.putString("KEY_MODULE_HELP_TIPS", getModuleHelpTips(item.getNumber()));
                fragment.readyGo(InspectListActivity.class, bundle);
                break;
            }
            case 25: {
                Bundle bundle = new Bundle();
                bundle.putString("KEY_MODULE_HELP_TIPS", getModuleHelpTips(item.getNumber()));
                fragment.readyGo(FeePageActivity.class, bundle);
                break;
            }
            case 26: {
                Bundle bundle = new Bundle();
                bundle.putString("KEY_MODULE_HELP_TIPS", getModuleHelpTips(item.getNumber()));
                fragment.readyGo(TeamWorkListActivity.class, bundle);
                break;
            }
            case 27: {
                Bundle bundle = new Bundle();
                bundle.putString("KEY_MODULE_HELP_TIPS", getModuleHelpTips(item.getNumber()));
                fragment.readyGo(LiftDevicesActivity.class, bundle);
                break;
            }
            case 28: {
                Bundle bundle = new Bundle();
                bundle.putString("BUNDLE_KEY_TITLE", fragment.getString(R.string.label_short_class_test));
                bundle.putBoolean("BUNDLE_KEY_BACK_BY_LEVEL", true);
                bundle.putString("BUNDLE_KEY_URL", String.format(Locale.SIMPLIFIED_CHINESE, "https://service.example/exam_client/index.html#/?id=%1$d", PreferenceUtil.readInt("userId")));
                bundle.putString("KEY_MODULE_HELP_TIPS", getModuleHelpTips(item.getNumber()));
                fragment.readyGo(WebActivity.class, bundle);
                break;
            }
            case 29: {
                Bundle bundle = new Bundle();
                bundle.putString("KEY_MODULE_HELP_TIPS", getModuleHelpTips(item.getNumber()));
                fragment.readyGo(MonthRepairListActivity.class, bundle);
                break;
            }
            case 30: {
                Bundle bundle = new Bundle();
                bundle.putString("KEY_MODULE_HELP_TIPS", getModuleHelpTips(item.getNumber()));
                fragment.readyGo(CrossDistrictListActivity.class, bundle);
                break;
            }
            case 31: {
                Bundle bundle = new Bundle();
                bundle.putString("KEY_MODULE_HELP_TIPS", getModuleHelpTips(item.getNumber()));
                fragment.readyGo(LendGardenListActivity.class, bundle);
                break;
            }
            case 32: {
                Bundle bundle = new Bundle();
                bundle.putString("KEY_MODULE_HELP_TIPS", getModuleHelpTips(item.getNumber()));
                fragment.readyGo(ClassVideoFilterActivity.class, bundle);
                break;
            }
            case 33: {
                Bundle bundle = new Bundle();
                bundle.putInt("key.review.type", 1);
                bundle.putString("KEY_MODULE_HELP_TIPS", getModuleHelpTips(item.getNumber()));
                fragment.readyGo(TypeReviewListActivity.class, bundle);
                break;
            }
            case 34: {
                Bundle bundle = new Bundle();
                bundle.putInt("key.review.type", 2);
                bundle.putString("KEY_MODULE_HELP_TIPS", getModuleHelpTips(item.getNumber()));
                fragment.readyGo(TypeReviewListActivity.class, bundle);
                break;
            }
            case 35: {
                Bundle bundle = new Bundle();
                bundle.putInt("key.review.type", 3);
                bundle.putString("KEY_MODULE_HELP_TIPS", getModuleHelpTips(item.getNumber()));
                fragment.readyGo(TypeReviewListActivity.class, bundle);
                break;
            }
            case 37:
                // Same door-control flow as the activity overload, with the permission request
                // bound to the fragment's Context and the list opened through the fragment.
                Acp.getInstance(fragment.getContext()).request(new AcpOptions.Builder()
                                .setShowApplyDialog(true)
                                .setDeniedMessage("您拒绝权限申请，该功能将不能正常使用，您可以去设置页面重新授权")
                                .setRationalMessage("为了正常使用门禁相关功能，我们需要申请位置权限，您可在接下来的弹窗中授权")
                                .setDeniedCloseBtn("关闭")
                                .setPermissions(Manifest.permission.ACCESS_COARSE_LOCATION,
                                        Manifest.permission.ACCESS_FINE_LOCATION)
                                .build(),
                        new AcpListener() {
                            @Override
                            public void onGranted() {
                                NewBleUtil.cancelScan();
                                Bundle bundle = new Bundle();
                                bundle.putString("KEY_MODULE_HELP_TIPS", getModuleHelpTips(item.getNumber()));
                                fragment.readyGo(DoorCtrlListActivity.class, bundle);
                            }

                            @Override
                            public void onDenied(List<String> permissions) {
                            }
                        });
                break;
            case 38: {
                Bundle bundle = new Bundle();
                bundle.putString("KEY_MODULE_HELP_TIPS", getModuleHelpTips(item.getNumber()));
                fragment.readyGo(FireDevicesListActivity.class, bundle);
                break;
            }
            case 39: {
                toLift(fragment.getContext(), fragment);
                break;
            }
            case 40: {
                // Clock-in runs only with a NewBaseActivity host; the cast fails for any other
                // activity type.
                toClockIn((NewBaseActivity<?>) fragment.getLifecycleActivity());
                break;
            }
            case 41: {
                Bundle bundle = new Bundle();
                bundle.putString("KEY_MODULE_HELP_TIPS", getModuleHelpTips(item.getNumber()));
                fragment.readyGo(CreditPointsRecordActivity.class, bundle);
                break;
            }
            case 50: {
                toParking(fragment.getContext(), fragment);
                break;
            }
            case 51: {
                Bundle bundle = new Bundle();
                bundle.putString("KEY_MODULE_HELP_TIPS", getModuleHelpTips(item.getNumber()));
                fragment.readyGo(DevicesResetActivity.class, bundle);
                break;
            }
            case 52: {
                Bundle bundle = new Bundle();
                bundle.putString("KEY_MODULE_HELP_TIPS", getModuleHelpTips(item.getNumber()));
                fragment.readyGo(ActivitiesActivity.class, bundle);
                break;
            }
            case 53: {
                Bundle bundle = new Bundle();
                bundle.putInt("videoType", 2);
                bundle.putString("KEY_MODULE_HELP_TIPS", getModuleHelpTips(item.getNumber()));
                fragment.readyGo(VideoGardenListActivity.class, bundle);
                break;
            }
            default:
        }
    }

    /**
     * Shows a loading dialog, then asks the server for the count of unqualified maintenance
     * records, sending the stored "Cookie" preference as the Cookie header. The dialog is
     * dismissed first on both the error and the response path. With errCode 0 and count 3 the user
     * lands on BeforeCheckRepairActivity; count 0 or any non-zero errCode leads to
     * CheckRepairGroupActivity. On a network error the stack trace is printed and no screen opens.
     */
    private static void checkUnqualifiedCount(final NewBaseActivity<?> activity, String moduleHelpTips) {
        activity.showLoadingDialog();
        OkHttpUtils.get(activity).url("https://service.example/aapi/selectUnqualifiedMaintainsCount")
                .addHeader("Cookie", PreferenceUtil.readString("Cookie"))
                .build()
                .execute(new Callback<String>() {
                    @Override
                    public String parseNetworkResponse(Response response, int id) throws Exception {
                        // The raw body is returned as text here and turned into a result object in
                        // onResponse.
                        return response.body().string();
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        activity.dismissLoadingDialog();
                        e.printStackTrace();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        activity.dismissLoadingDialog();
                        Trace.e("checkUnqualifiedCount : " + response);
                        // The reply has to be JSON that maps onto UnqualifiedCountResult, whose
                        // error code and count then pick the next screen.
                        UnqualifiedCountResult unqualifiedCountResult = GsonUtils.gsonToBean(response, UnqualifiedCountResult.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("KEY_MODULE_HELP_TIPS", moduleHelpTips);
                        // Both conditions must hold, so a successful reply with count 0 goes to
                        // the group screen just as an error code does.
                        if (unqualifiedCountResult.getErrCode() == 0 && unqualifiedCountResult.count > 0) {
                            activity.readyGo(BeforeCheckRepairActivity.class, bundle);
                        } else {
                            activity.readyGo(CheckRepairGroupActivity.class, bundle);
                        }
                    }
                });
    }

    /**
     * Same pattern as checkUnqualifiedCount, but against the check-maintains count. A positive
     * count with errCode 0 opens BeforeReviewRepairActivity; anything else opens the review list,
     * and either screen gets the same help text.
     */
    private static void checkUnqualifiedReviewCount(final NewBaseActivity<?> activity, String moduleHelpTips) {
        activity.showLoadingDialog();
        OkHttpUtils.get(activity).url("https://service.example/aapi/selectCheckMaintainsCount")
                .addHeader("Cookie", PreferenceUtil.readString("Cookie"))
                .build()
                .execute(new Callback<String>() {
                    @Override
                    public String parseNetworkResponse(Response response, int id) throws Exception {
                        return response.body().string();
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        activity.dismissLoadingDialog();
                        e.printStackTrace();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        activity.dismissLoadingDialog();
                        Trace.e("checkUnqualifiedReviewCount : " + response);
                        UnqualifiedCountResult unqualifiedCountResult = GsonUtils.gsonToBean(response, UnqualifiedCountResult.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("KEY_MODULE_HELP_TIPS", moduleHelpTips);
                        if (unqualifiedCountResult.getErrCode() == 0 && unqualifiedCountResult.count > 0) {
                            activity.readyGo(BeforeReviewRepairActivity.class, bundle);
                        } else {
                            activity.readyGo(ReviewRepairListActivity.class, bundle);
                        }
                    }
                });
    }

    /**
     * Builds the service grid in the order of AppConstant.serviceNumber, not the order of the
     * input list. For each known number it probes the list with a ServiceAuth whose Code is that
     * number as a string, and on a hit copies image, URL and label from the matching entry.
     * Granted codes missing from serviceNumber are dropped. If serviceNumber were 5, 8, 11 and the
     * grants held "11" and "5", the result would be models 5 then 11. Null or empty input gives an
     * empty list.
     */
    public static List<ServiceModel> getServiceData(List<ServiceAuth> serviceAuthList) {
        ArrayList<ServiceModel> arrayList = new ArrayList<>();
        if (null == serviceAuthList || serviceAuthList.size() == 0) {
            return arrayList;
        }
        for (int i = 0; i < AppConstant.serviceNumber.length; i++) {
            ServiceAuth auth = new ServiceAuth();
            auth.Code = String.valueOf(AppConstant.serviceNumber[i]);
            // contains and indexOf both rely on ServiceAuth equality; the probe has only Code set,
            // so any match has to come through that field.
            if (serviceAuthList.contains(auth)) {
                ServiceAuth serviceAuth = serviceAuthList.get(serviceAuthList.indexOf(auth));
                arrayList.add(new ServiceModel(AppConstant.serviceNumber[i], serviceAuth.imageUrl, serviceAuth.url, serviceAuth.label));
            }
        }
        return arrayList;
    }

    /**
     * Same filter and order as getServiceData, but it produces editable shortcut models of type 1
     * carrying the number, image, URL and label of each granted service. The two Trace calls only
     * log the stored user.review and user.type values and do not affect the result.
     */
    public static List<ShortCutEditModel> getServiceEditData(List<ServiceAuth> serviceAuthList) {
        ArrayList<ShortCutEditModel> arrayList = new ArrayList<>();
        if (null == serviceAuthList || serviceAuthList.size() == 0) {
            return arrayList;
        }
        Trace.e("user review : " + PreferenceUtil.readInt("user.review"));
        Trace.e("user type : " + PreferenceUtil.readInt("user.type"));
        for (int i = 0; i < AppConstant.serviceNumber.length; i++) {
            ServiceAuth auth = new ServiceAuth();
            auth.Code = String.valueOf(AppConstant.serviceNumber[i]);
            if (serviceAuthList.contains(auth)) {
                ShortCutEditModel model = new ShortCutEditModel();
                model.setType(1);
                model.setNumber(AppConstant.serviceNumber[i]);
                ServiceAuth serviceAuth = serviceAuthList.get(serviceAuthList.indexOf(auth));
                model.setImageUrl(serviceAuth.imageUrl);
                model.setUrl(serviceAuth.url);
                model.setLabel(serviceAuth.label);
                arrayList.add(model);
            }
        }
        return arrayList;
    }

    public static void requestNetShortCut(Context context, BaseView baseView, final OnShortCutRefreshListener listener, String gardenId) {
        // Fetches the module configuration for gardenId, sent as a query parameter, and
        // BaseCallback decides between onSuccess and onFailed. On success the returned list
        // replaces the static cache before the listener is told, so getNetShortCutData already
        // sees the new list inside onRefresh. The listener is optional: with null, the cache is
        // still updated.
        OkHttpUtils.get(baseView).url("https://service.example/aapi/configuration/appModule").addParams("gardenId", gardenId).build().execute(new BaseCallback<NetShortCutResult>(context) {
            @Override
            public void onSuccess(NetShortCutResult netShortCutResult, int id) {
                netShortCutList = netShortCutResult.list;
                if (null != listener) {
                    listener.onRefresh(netShortCutList);
                }
            }

            @Override
            protected void onFailed(int errCode, String errMsg, NetShortCutResult netShortCutResult) {
                // The base failure handling runs first, then the listener receives the error
                // message.
                super.onFailed(errCode, errMsg, netShortCutResult);
                if (null != listener) {
                    listener.onFailed(errMsg);
                }
            }
        });
    }

    /**
     * Returns the cached server list, or a fresh empty list if no request has succeeded yet or the
     * last result carried no list.
     */
    public static Collection<? extends ShortCutModel> getNetShortCutData() {
        return netShortCutList == null ? new ArrayList<ShortCutModel>() : netShortCutList;
    }

    /**
     * Stores the edited shortcuts as JSON under "shortCutData", replacing the previous value;
     * getShortCutData reads the same key.
     */
    public static void putShortCutData(List<ShortCutEditModel> shortCutList) {
        PreferenceUtil.write("shortCutData", GsonUtils.gsonString(shortCutList));
    }

    /**
     * 快捷入口工具
     *
     * @param serviceAuthList 权限集合数据
     * @return 快捷入口集合
     */
    public static List<ShortCutModel> getShortCutData(List<ServiceAuth> serviceAuthList) {
        // Reads the saved shortcuts and drops those whose number is not among the granted codes.
        // The pruned list is returned but not written back, so the preference still holds the
        // removed entries.
        String shortCutData = PreferenceUtil.readString("shortCutData");
        List<ShortCutModel> list = new ArrayList<>();
        // The grant check comes before parsing, so with no grants even valid saved data yields an
        // empty list; if parsing itself yields null, null is returned.
        if (null == serviceAuthList || serviceAuthList.size() == 0) {
            return list;
        }
        if (!TextUtils.isEmpty(shortCutData) && !TextUtils.equals("[]", shortCutData)) {
            list = GsonUtils.getObjList(shortCutData, ShortCutModel.class);
        }
        if (list != null) {
            List<Integer> removeIndex = new ArrayList<>();
            for (int i = 0; i < list.size(); i++) {
                ServiceAuth auth = new ServiceAuth();
                auth.Code = String.valueOf(list.get(i).getNumber());
                if (!serviceAuthList.contains(auth)) {
                    removeIndex.add(i);
                }
            }
            // Indexes are removed from the end so that earlier removals do not shift later ones:
            // with hits at 1 and 3, removing 3 first leaves index 1 pointing at the same item.
            // intValue() makes this remove(int) by position rather than remove(Object).
            for (int i = removeIndex.size() - 1; i >= 0; i--) {
                list.remove(removeIndex.get(i).intValue());
            }
        }
        return list;
    }

    /**
     * Tests the FLAG_DEBUGGABLE bit in the application's flags, which is set for debuggable
     * builds; any exception while reading the info is reported as false.
     */
    public static boolean isApkInDebug(Context context) {
        try {
            ApplicationInfo info = context.getApplicationInfo();
            return (info.flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Builds a list of at most four "always used" services, and returns empty when the static
     * serviceAuthList is null or empty. Saved entries whose number is no longer granted are
     * removed, the pruned list is saved back, and the rest are ordered by ServiceSort. If four or
     * more remain, the first four are copied into a new list. With fewer, granted numbers from
     * AppConstant.serviceNumber that are not yet present are appended in that order until the size
     * reaches four or the numbers run out.
     */
    public static List<AlwaysUseModel> getAlwaysUse() {
        String alwaysUseData = PreferenceUtil.readString("alwaysUseData");
        List<AlwaysUseModel> list = new ArrayList<>();
        if (null == serviceAuthList || serviceAuthList.size() == 0) {
            return list;
        }
        if (!TextUtils.isEmpty(alwaysUseData) && !TextUtils.equals("[]", alwaysUseData)) {
            list = GsonUtils.getObjList(alwaysUseData, AlwaysUseModel.class);
        }
        if (list == null) {
            list = new ArrayList<>();
        }
        // remove only records that removeList is non-empty; removeAll then drops every entry equal
        // to a collected one.
        boolean remove = false;
        List<AlwaysUseModel> removeList = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            ServiceAuth auth = new ServiceAuth();
            auth.Code = String.valueOf(list.get(i).getNumber());
            // The check runs against a copy built from the current entry's number, image, URL and
            // label.
            AlwaysUseModel model = new AlwaysUseModel(list.get(i).getNumber(), list.get(i).getImageUrl(), list.get(i).getUrl(), list.get(i).getLabel());
            if (!serviceAuthList.contains(auth) && list.contains(model)) {
                remove = true;
                removeList.add(list.get(i));
            }
        }
        // Saving happens only when something was removed, so a plain read leaves the preference
        // untouched.
        if (remove) {
            list.removeAll(removeList);
            PreferenceUtil.write("alwaysUseData", GsonUtils.gsonString(list));
        }
        // Sorting comes before the cut to four, so ServiceSort decides which four survive when
        // more are saved.
        Collections.sort(list, new ServiceSort());
        // Suppose two entries are saved and serviceNumber lists granted numbers 0, 5 and 8, with
        // neither 0 nor 5 matched in the list. Then 0 is added and the size becomes 3, 5 is added,
        // and the method returns at 4 without reaching 8. These filler entries are not saved.
        if (list.size() < 4) {
            for (int i = 0; i < AppConstant.serviceNumber.length; i++) {
                ServiceAuth auth = new ServiceAuth();
                auth.Code = String.valueOf(AppConstant.serviceNumber[i]);
                AlwaysUseModel model = new AlwaysUseModel(AppConstant.serviceNumber[i], "", "", "");
                if (serviceAuthList.contains(auth) && !list.contains(model)) {
                    ServiceAuth storedAuth = serviceAuthList.get(serviceAuthList.indexOf(auth));
                    model.setImageUrl(storedAuth.imageUrl);
                    model.setUrl(storedAuth.url);
                    model.setLabel(storedAuth.label);
                    list.add(model);
                } else if (!serviceAuthList.contains(auth) && list.contains(model)) {
                    list.remove(model);
                }
                // The size check runs after each number, so filling stops as soon as four entries
                // exist.
                if (list.size() >= 4) {
                    return list;
                }
            }
        } else {
            // subList returns a view of list, so the four items are copied into a separate
            // ArrayList before returning.
            List<AlwaysUseModel> arrayList = new ArrayList<>();
            arrayList.addAll(list.subList(0, 4));
            return arrayList;
        }
        return list;
    }

    /**
     * Counts one use of a service. If its number is granted, the saved list either gains a new
     * entry or the matching entry's times goes up by one, and the whole list is written back as
     * JSON under "alwaysUseData". Without grants, or for a number that is not granted, nothing is
     * saved. Matching goes through AlwaysUseModel equality via indexOf.
     */
    public static void addAlways(ServiceModel item) {
        String alwaysUseData = PreferenceUtil.readString("alwaysUseData");
        List<AlwaysUseModel> list = new ArrayList<>();
        if (null == serviceAuthList || serviceAuthList.size() == 0) {
            return;
        }
        // An empty preference or "[]" leaves the list empty, and a null parse result is replaced
        // below, so a first use starts a fresh list.
        if (!TextUtils.isEmpty(alwaysUseData) && !TextUtils.equals("[]", alwaysUseData)) {
            list = GsonUtils.getObjList(alwaysUseData, AlwaysUseModel.class);
        }
        if (list == null) {
            list = new ArrayList<>();
        }
        ServiceAuth auth = new ServiceAuth();
        auth.Code = String.valueOf(item.getNumber());
        AlwaysUseModel model = new AlwaysUseModel(item.getNumber(), item.getImageUrl(), item.getUrl(), item.getLabel());
        if (serviceAuthList.contains(auth)) {
            int index = list.indexOf(model);
            if (index < 0) {
                list.add(model);
            } else {
                // The existing entry keeps its stored image, URL and label; only times is raised,
                // e.g. 3 becomes 4.
                list.get(index).setTimes(list.get(index).getTimes() + 1);
            }
            PreferenceUtil.write("alwaysUseData", GsonUtils.gsonString(list));
        }
    }

    /**
     * Opens the calendar page inside the embedded mini-app with the given id through UniUtil,
     * passing on the context and view for that launch.
     */
    public static void toProjectCalendar(Context context, BaseView baseView) {
        UniUtil.getInstance().startApp(context, baseView, "__UNI__EC8B56D", "pages/calendar/calendar");
    }

    public static void toLift(Context context, BaseView baseView) {
        // The staffId query parameter is the stored userId, so 42 gives lift-list?staffId=42;
        // being an int, it needs no escaping.
        UniUtil.getInstance().startApp(context, baseView, "__UNI__34B8F03", "pages/lift/lift-list?staffId=" + PreferenceUtil.readInt("userId"));
    }

    /**
     * Opens the parking router page in its mini-app the same way, with no parameters.
     */
    public static void toParking(Context context, BaseView baseView) {
        UniUtil.getInstance().startApp(context, baseView, "__UNI__7DD18BC", "pages/parking/parkingRouter");
    }

    /**
     * Works like the other launchers but hands the caller's arguments map to the video record
     * page.
     */
    public static void toHawkEye(Context context, BaseView baseView, Map<String, Object> arguments) {
        UniUtil.getInstance().startApp(context, baseView, "__UNI__30DB091", "pages/video/video-record", arguments);
    }

    /**
     * Callback for requestNetShortCut: onRefresh receives the freshly cached module list, and
     * onFailed receives the server's error message.
     */
    public interface OnShortCutRefreshListener {
        void onRefresh(List<NetShortCut> netShortCutList);

        void onFailed(String errMsg);
    }

    /**
     * 获取工单对应导航card index的位置
     *
     * @param type 跳转类型
     * @return index的位置, 无返回-1
     */
    public static int getRepairTypesPosition(int type) {
        // Only the five numbers that toService sends to StewardTabActivity have positions, mapped
        // in ascending order to 1 through 5. So 17 gives 4 and 36 gives 5, while any other type,
        // including 0, gives -1.
        switch (type) {
            case 1:
                return 1;
            case 2:
                return 2;
            case 3:
                return 3;
            case 17:
                return 4;
            case 36:
                return 5;
            default:
                return -1;
        }
    }
}
