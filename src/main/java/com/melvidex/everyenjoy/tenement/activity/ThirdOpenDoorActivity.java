/*
 * Runs a Bluetooth door-opening screen. After checking Bluetooth, login, location permission and
 * GPS, it asks DoorManager to scan, and DoorManager reports back through the OpenDoorListener
 * callbacks: found devices, removals, multi-door choices and open results. Found devices live in
 * bleModelList, which feeds a stacked RecyclerView and a ViewPager2 of DoorItemFragment pages, and
 * a 500 ms timer redraws both. A chosen door plays the unlock animation, then DoorManager.doOpen
 * runs; the result gives a sound, a vibration, on-screen text and a posted record. In clock-in
 * mode only names containing 打卡 are listed, step counts are read, and success also posts a
 * sign-in.
 */
package com.melvidex.everyenjoy.tenement.activity;

import android.Manifest;
import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.acp.Acp;
import com.acp.AcpListener;
import com.acp.AcpOptions;
import com.airbnb.lottie.LottieAnimationView;
import com.melvidex.everyenjoy.library.base.eventbus.EventCenter;
import com.melvidex.everyenjoy.library.base.net.NetUtils;
import com.melvidex.everyenjoy.library.base.util.PreferenceUtil;
import com.melvidex.everyenjoy.library.base.util.Trace;
import com.melvidex.everyenjoy.library.http.OkHttpUtils;
import com.melvidex.everyenjoy.library.http.utils.GsonUtils;
import com.melvidex.everyenjoy.library.util.ClickProxy;
import com.melvidex.everyenjoy.library.util.PhoneDeviceUtil;
import com.melvidex.everyenjoy.tenement.EnjoyApplication;
import com.melvidex.everyenjoy.tenement.R;
import com.melvidex.everyenjoy.tenement.activity.base.NewBaseActivity;
import com.melvidex.everyenjoy.tenement.adapter.door.DoorAdapter;
import com.melvidex.everyenjoy.tenement.databinding.ActivityThirdOpenDoorBinding;
import com.melvidex.everyenjoy.tenement.fragment.door.DoorItemFragment;
import com.melvidex.everyenjoy.tenement.http.callback.BaseCallback;
import com.melvidex.everyenjoy.tenement.model.EmptyResult;
import com.melvidex.everyenjoy.tenement.model.door.DoorModel;
import com.melvidex.everyenjoy.tenement.model.door.SonOfDoor;
import com.melvidex.everyenjoy.tenement.model.fee.FeeResult;
import com.melvidex.everyenjoy.tenement.util.DoorRecordUtil;
import com.melvidex.everyenjoy.tenement.util.MediaUtil;
import com.melvidex.everyenjoy.tenement.util.UploadInfoUtil;
import com.melvidex.everyenjoy.tenement.util.UserCacheUtil;
import com.melvidex.everyenjoy.tenement.util.VibratorUtil;
import com.melvidex.everyenjoy.tenement.util.ble.AuthUtil;
import com.melvidex.everyenjoy.tenement.widget.StackLayoutManager;
import com.clj.fastble.data.BleDevice;
import com.dorvator.ble.door.BleLogModel;
import com.dorvator.ble.door.MyBleModel;
import com.dorvator.ble.door.NewBleUtil;
import com.dorvator.ble.door.operate.DoorManager;
import com.dorvator.ble.util.LogUtil;
import com.yinghe.whiteboardlib.Utils.TimeUtils;

import em.sang.com.allrecycleview.adapter.DefaultAdapter;
import em.sang.com.allrecycleview.cutline.RecycleViewDivider;
import em.sang.com.allrecycleview.holder.CustomHolder;
import em.sang.com.allrecycleview.inter.DefaultAdapterViewListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Acts as DoorManager's OpenDoorListener, so scan and open results arrive in the overridden
 * callbacks below. Each callback changes the shared lists and adapters.
 */
public class ThirdOpenDoorActivity extends NewBaseActivity<ActivityThirdOpenDoorBinding> implements DoorManager.OpenDoorListener {
    public static final String KEY_FROM_TYPE = "KEY_FROM_TYPE";
    public static final String FROM_TYPE_CLOCK_IN = "FROM_TYPE_CLOCK_IN";
    /**
     * Substring tested against door names in clock-in mode; only devices whose name contains it
     * are listed or paged.
     */
    public static final String PUNCHED_CARD_MACHINE_RULE = "打卡";
    private DefaultAdapter<MyBleModel> adapter;
    private StackLayoutManager layoutManager;
    /**
     * Devices found in the current scan, in discovery order. The stacked list adapter reads this
     * list directly, and fragments is looked up by its indices.
     */
    private List<MyBleModel> bleModelList;
    private String chooseDoorName;
    private RecyclerView content;
    private boolean finishAble = true;
    private boolean isShortCut;
    LottieAnimationView animationView;
    private Timer refreshTimer;
    private TimerTask refreshTask;
    private AlertDialog muchDoorDialog;
    /**
     * Request code for the location settings screen; onActivityResult compares against it before
     * retrying the scan.
     */
    private final int REQUEST_CODE_OPEN_GPS = 107;
    /**
     * Backing list of the multi-door dialog's adapter. chooseDoor appends to it under its lock,
     * and the dialog click clears it after a choice.
     */
    private final List<DoorModel> muchDoorList = new ArrayList<>();
    private DefaultAdapter<DoorModel> doorAdapter;
    /**
     * Cleared after a permission or "no device" failure so that onScanFinish stops restarting the
     * scan; openDoor sets it again.
     */
    private boolean canLoopScan = true;
    private MediaUtil mediaUtil;
    /**
     * Last door count passed to chooseDoor; the dialog rows use it to build each door's sub-door
     * names.
     */
    private int doorCount;
    private String mFromType;
    private SensorManager mSensorManager;
    private MySensorEventListener mMySensorEventListener;
    /**
     * Latest raw value from the step counter sensor. getTodayStep turns it into a count for today.
     */
    private int mCurrentStep;
    private ViewPager2 pager;
    private DoorAdapter doorPagerAdapter;
    /**
     * One page per listed device. removeDoor and onSearchModel use a bleModelList index to reach
     * the matching fragment.
     */
    private List<DoorItemFragment> fragments;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onResume() {
        // mSensorManager and the listener are created only in clock-in mode, so the same mode
        // check also keeps this call off null objects.
        super.onResume();
        //注册传感器，第一个参数为自定义实现SensorEventListener的监听器，第二个参数是Sensor对象，第三个参数是模式
        if (FROM_TYPE_CLOCK_IN.equals(mFromType)) {
            mSensorManager.registerListener(mMySensorEventListener, mSensorManager.getDefaultSensor(Sensor.TYPE_STEP_COUNTER), SensorManager.SENSOR_DELAY_NORMAL);
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pairs with onResume, so the step listener is only registered while the screen is in the
        // foreground.
        if (FROM_TYPE_CLOCK_IN.equals(mFromType)) {
            mSensorManager.unregisterListener(mMySensorEventListener);
        }

    }

    /**
     * Order matters here. initView sets animationView, which initBle may animate. initListView and
     * initPager create the adapters and lists that scan callbacks write to, so both must exist
     * before initBle starts a scan.
     */
    @Override
    protected void initViewAndData() {
        initView();
        initListView();
        initPager();
        initBle();
        UploadInfoUtil.uploadVersionCode(this);

        if (FROM_TYPE_CLOCK_IN.equals(mFromType)) {
            initStep();
        }
    }

    /**
     * Only prepares the sensor objects; the actual registration happens in onResume.
     */
    private void initStep() {
        mSensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
        mMySensorEventListener = new MySensorEventListener();

    }



    /**
     * Builds the door page carousel. The side padding is half the gap between the base_dpi and
     * qb_px_400 widths: with 1080 and 400 px, each side gets 340 px, so neighbouring pages show at
     * the edges.
     */
    private void initPager() {
        pager = getBinding().activityThirdOpenDoorPager;
        fragments = new ArrayList<>();
        doorPagerAdapter = new DoorAdapter(this, fragments);
        pager.setAdapter(doorPagerAdapter);
        // 设置动画效果
        pager.setPageTransformer(new DoorAdapter.DoorTransformer());
        // 页面缓存个数   除当前选中页面外 左右预缓存多少页面  因为当前页面切换后 左右就会加载相应的页面
        // 页面预加载
        pager.setOffscreenPageLimit(5);

        // 设置左右两边页面的宽度
        View childAt = pager.getChildAt(0);
        // ViewPager2 holds its pages in an inner RecyclerView. Turning clipToPadding off lets
        // pages draw inside the padding instead of being cut at it.
        if (childAt != null && childAt instanceof RecyclerView) {
            int padding = (getResources().getDimensionPixelSize(R.dimen.base_dpi) - getResources().getDimensionPixelSize(R.dimen.qb_px_400)) / 2;
            childAt.setPadding(padding, 0, padding, 0);
            ((RecyclerView) childAt).setClipToPadding(false);
        }
    }

    /**
     * Entry point for each scan round: it runs again on start, on "re-search" and after every
     * finished scan. Any failed precondition stops the round before DoorManager is touched.
     */
    private void initBle() {
        if (!NewBleUtil.checkBluetoothEnable(this, true)) {
            showToastCenter("请开启蓝牙重试");
            initBluetoothOffAnim();
            return;
        }
        if (!DoorManager.isSupportBle(getApplication())) {
            showToastCenter("该设备不支持蓝牙4.0");
            initBluetoothOffAnim();
            return;
        }
        int userId = PreferenceUtil.readInt("userId");
        Trace.w("userId : " + userId);
        // A stored user id of 0 counts as not logged in. "请登录" matches none of the keywords in
        // onOpenDoorFailed, so it plays the open-failed sound and a toast. The null mac means no
        // record is posted.
        if (userId == 0) {
            onOpenDoorFailed("请登录", null, null);
            return;
        }
        LogUtil.e("third initBle --------------------");
        if (getIntent() != null) {
            // For the shortcut action, the app is initialised with initThird first. When online,
            // checkLoginState runs before the search. When offline, the search only starts if a
            // usable cached user exists; otherwise the cache is cleared and no scan starts.
            if ("zlj.shortcut.open".equals(getIntent().getAction())) {
                EnjoyApplication.getInstance().initThird();
                if (NetUtils.isNetworkConnected(getApplicationContext())) {
                    checkLoginState();
                } else {
                    if (UserCacheUtil.checkOfflineEnable(this)) {
                        UserCacheUtil.showCacheTip(this);
                        searchDoor();
                    } else {
                        UserCacheUtil.clearUserCache(this);
                    }
                }
            } else {
                searchDoor();
            }
        } else {
            searchDoor();
        }
    }

    /**
     * A repeat count of 1 makes Lottie play the bluetooth-off animation once and then repeat it
     * once.
     */
    private void initBluetoothOffAnim() {
        animationView.setAnimation("bluetoothOff.json");
        animationView.setRepeatCount(1);
        animationView.playAnimation();
    }

    /**
     * Loops the scanning animation with no end until another animation replaces it.
     */
    private void initSearchAnim() {
        animationView.setAnimation("scanning.json");
        animationView.setRepeatMode(ValueAnimator.RESTART);
        animationView.setRepeatCount(ValueAnimator.INFINITE);
        animationView.addAnimatorListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
        animationView.playAnimation();
    }

    private void initOpenAnim() {
        initOpenAnim(true);
    }

    /**
     * Loops frames 0 to 17 of the unlock animation while the open is pending. openFinishAnim later
     * moves to the remaining frames or stops. With isPlay false it only loads the animation.
     */
    private void initOpenAnim(boolean isPlay) {
        animationView.setAnimation("unlock.json");
        animationView.setRepeatMode(ValueAnimator.RESTART);
        animationView.setRepeatCount(ValueAnimator.INFINITE);
        animationView.setMinAndMaxFrame(0, 17);
        animationView.addAnimatorListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
        if (isPlay) {
            animationView.playAnimation();
        }
    }

    /**
     * On success, the frame range moves to 18–47 (the rest of the unlock animation) with one
     * repeat. On failure, the animation is cancelled and stays on its current frame.
     */
    private void openFinishAnim(boolean isSucceed) {
        if (isSucceed) {
            animationView.setMinAndMaxFrame(18, 47);
            animationView.setRepeatCount(1);
        } else {
            animationView.cancelAnimation();
        }
    }

    private void initView() {
        // A long press on the log area or the log text hides the log panel. Returning false leaves
        // the event to other handlers.
        getBinding().activityThirdOpenDoorLogLayout.setOnLongClickListener(v -> {
            getBinding().activityThirdOpenDoorLogLayout.setVisibility(View.GONE);
            return false;
        });
        getBinding().activityThirdOpenDoorLog.setOnLongClickListener(v -> {
            getBinding().activityThirdOpenDoorLogLayout.setVisibility(View.GONE);
            return false;
        });
        tvRight.setTextColor(ContextCompat.getColor(this, android.R.color.white));
        setRightText("重新搜索");
        findViewById(R.id.new_toolbar_bottom_view).setVisibility(View.GONE);

        animationView = getBinding().activityThirdOpenDoorLoading;

        initSearchAnim();

        // The tap hint reads "tap to clock in" in clock-in mode and "tap to open" otherwise.
        getBinding().tvClick.setText(FROM_TYPE_CLOCK_IN.equals(mFromType) ? "点击打卡" : "点击开门");
    }

    /**
     * Handles "re-search". It stops the scan and drops connections, then clears both lists and
     * notifies their adapters before initBle. A new scan therefore never mixes with stale entries
     * or indices.
     */
    @Override
    protected void onRightClick() {
        super.onRightClick();
        initSearchAnim();
        NewBleUtil.cancelScan();
        DoorManager.disconnectAllBle();
        bleModelList.clear();
        fragments.clear();
        doorPagerAdapter.notifyDataSetChanged();
        getBinding().activityThirdOpenDoorClickTip.setVisibility(View.INVISIBLE);
        adapter.notifyDataSetChanged();
        initBle();
    }

    /**
     * The location permission must be granted before scanning. A denial closes the screen, and a
     * grant still needs GPS on before openDoor runs.
     */
    private void searchDoor() {
        // 首先先检查权限

        Acp.getInstance(this).request(new AcpOptions.Builder()
                        .setShowApplyDialog(true)
                        .setDeniedMessage("您拒绝权限申请，该功能将不能正常使用，您可以去设置页面重新授权")
                        .setRationalMessage("为了正常使用开门相关功能，我们需要申请位置权限，您可在接下来的弹窗中授权")
                        .setDeniedCloseBtn("关闭")
                        .setPermissions(Manifest.permission.ACCESS_COARSE_LOCATION)
                        .build(),
                new AcpListener() {
                    @Override
                    public void onGranted() {
                        if (checkGps()) {
                            LogUtil.e("third startFind -----------------");
                            openDoor();
                        }
                    }

                    @Override
                    public void onDenied(List<String> permissions) {
                        finish();
                    }
                });
    }

    /**
     * Sets canLoopScan again because an earlier failure may have cleared it. Otherwise a manual
     * restart would only run a single round.
     */
    private void openDoor() {
        LogUtil.e("third startFind");
        canLoopScan = true;
        DoorManager.startFind(this);
    }

    /**
     * Returns true at once below API 23. On newer versions, if GPS is off it shows a
     * non-cancelable dialog and returns false: Cancel closes the screen, and Settings opens
     * location settings, whose return is handled in onActivityResult.
     */
    private boolean checkGps() {
        //首先判断手机版本
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            //判断GPS是否已打开
            if (!checkGPSIsOpen()) {
                new AlertDialog.Builder(this)
                        .setTitle("提示")
                        .setMessage(FROM_TYPE_CLOCK_IN.equals(mFromType) ? "考勤打卡需要打开定位功能" : "芝麻开门需要打开定位功能")
                        .setNegativeButton("取消", (dialog, which) -> finish())
                        .setPositiveButton("设置", (dialog, which) -> {
                            //转入GPS设置页面
                            Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                            startActivityForResult(intent, REQUEST_CODE_OPEN_GPS);
                        })
                        .setCancelable(false)
                        .show();
                return false;
            } else {
                return true;
            }
        } else {
            return true;
        }
    }

    private boolean checkGPSIsOpen() {
        LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        // A missing LocationManager counts as GPS off.
        return locationManager != null && locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // On return from location settings, the scan starts only if GPS is now on. If it is still
        // off, nothing happens and no dialog reappears.
        if (requestCode == REQUEST_CODE_OPEN_GPS) {
            if (checkGPSIsOpen()) {
                openDoor();
            }
        }
    }

    /**
     * Sends a one-item fee query with the stored cookie. The response itself is ignored: success
     * and failure both go on to searchDoor.
     */
    private void checkLoginState() {
        OkHttpUtils.get(this)
                .url("https://api.example/aapi/levyFeesUser")
                .addHeader("Cookie", PreferenceUtil.readString("Cookie"))
                .addParams("pageNo", "1")
                .addParams("pageSize", "1")
                .addParams("type", "1")
                .build()
                .execute(new BaseCallback<FeeResult>(this, false) {
                    @Override
                    public void onSuccess(FeeResult response, int id) {
                        searchDoor();
                    }

                    @Override
                    protected void onFailed(int errCode, String errMsg, FeeResult response) {
                        super.onFailed(errCode, errMsg, response);
                        searchDoor();
                    }
                });
    }

    /**
     * Sets up the stacked, scaled and faded device list over bleModelList. Item clicks go through
     * the holder's listener to onDoorChoose.
     */
    private void initListView() {
        layoutManager = new StackLayoutManager(this, 0).setScaleAble(true).setAlphaAble(true);

        content.setLayoutManager(layoutManager);
        bleModelList = new ArrayList<>();
        adapter = new DefaultAdapter<>(this, bleModelList, R.layout.item_third_door,
                new DefaultAdapterViewListener<MyBleModel>() {
                    @Override
                    public CustomHolder<MyBleModel> getBodyHolder(Context context, List<MyBleModel> list, int r) {
                        CustomHolder<MyBleModel> holder = new CustomHolder<MyBleModel>(context, list, r) {
                            @Override
                            public void initView(final int position, final List<MyBleModel> data, Context context) {
                                super.initView(position, data, context);
                                holderHelper.setText(R.id.item_third_door_name, data.get(position).getDoorName());
                                holderHelper.setImageResource(R.id.item_third_door_rssi_icon, getRssiDrawable(data.get(position).getDevice().getRssi()));
                                int rssiDrawable = getRssiDrawable(data.get(position).getDevice().getRssi());
                                // A tap first scrolls the stack to that card. It only opens the
                                // door if the device is alive and its signal is strong enough.
                                itemView.setOnClickListener(new ClickProxy(v -> {
                                    layoutManager.smoothScrollToPosition(position, null);
                                    if (!isDoorEnable(data.get(position))) {
                                        showToastCenter("设备不可用，请重新搜索或靠近设备");
                                        return;
                                    }
                                    if (listener != null) {
                                        listener.onItemClick(position, data.get(position));
                                    }
                                }));
                            }

                            private boolean isDoorEnable(MyBleModel bleModel) {
                                // A device counts as usable while alive with an RSSI of -90 or
                                // stronger. At exactly -90 it is usable but gets the level-0 icon,
                                // because getRssiDrawable needs more than -90 for level 1.
                                return bleModel.isAlive() && bleModel.getDevice().getRssi() >= -90;
                            }

                            // Thresholds are checked from strongest down: an RSSI of -75 fails ">
                            // -70", passes "> -80" and gets level 2.
                            private int getRssiDrawable(int rssi) {
                                if (rssi > -70) {
                                    return R.drawable.signal_level_3;
                                } else if (rssi > -80) {
                                    return R.drawable.signal_level_2;
                                } else if (rssi > -90) {
                                    return R.drawable.signal_level_1;
                                } else {
                                    return R.drawable.signal_level_0;
                                }
                            }
                        };
                        holder.setOnTOnToolsItemClickListener((pos, bleModel) -> {
                            onDoorChoose(pos, bleModel);
                        });
                        return holder;
                    }
                });
        content.setAdapter(adapter);
    }

    /**
     * Common open path for taps, the quick-open timer and the event bus. It starts the looping
     * unlock animation, then hands the device to DoorManager. The result comes back through
     * onOpenDoorSucceeded or onOpenDoorFailed.
     */
    private void onDoorChoose(int pos, MyBleModel bleModel) {
        Trace.e("onDoorChoose ------------------- " + pos);
        finishAble = false;
        initOpenAnim();
        DoorManager.doOpen(bleModel);
    }

    /**
     * DoorManager calls this when a device serves several doors. The first call builds the list
     * dialog and its adapter once. Later calls append the door found by MAC and show the reused
     * dialog again if it is hidden.
     */
    @Override
    public void chooseDoor(String mac, int doorNum) {
        synchronized (muchDoorList) {
            Trace.e("onDoorSearched");
            operateMsg("third chooseDoor");
            operateMsg("third doorList : " + GsonUtils.gsonString(muchDoorList));
            doorCount = doorNum;
            if (muchDoorDialog == null) {
                muchDoorList.add(AuthUtil.getDoorByMac(mac));
                LinearLayout container = new LinearLayout(this);
                container.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                container.setOrientation(LinearLayout.VERTICAL);
                container.setGravity(Gravity.CENTER);
                RecyclerView rv = new RecyclerView(this);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                int margin = getResources().getDimensionPixelSize(R.dimen.qb_px_100);
                params.setMargins(margin, margin, margin, margin);
                rv.setLayoutParams(params);
                rv.setLayoutManager(new LinearLayoutManager(this));
                doorAdapter = createDoorChooseAdapter();
                rv.setAdapter(doorAdapter);
                rv.addItemDecoration(createItemDecoration());
                container.addView(rv);
                muchDoorDialog = new AlertDialog.Builder(this)
                        .setTitle(FROM_TYPE_CLOCK_IN.equals(mFromType) ? "打卡机选择" : "门禁选择")
                        .setView(container)
                        .setCancelable(false)
                        .show();
            } else {
                muchDoorList.add(AuthUtil.getDoorByMac(mac));
                doorAdapter.notifyDataSetChanged();
                if (muchDoorDialog != null && !muchDoorDialog.isShowing()) {
                    muchDoorDialog.show();
                }
            }
        }
    }

    /**
     * Draws dividers only between rows: the loop stops one child short, so no line appears under
     * the last row.
     */
    private RecyclerView.ItemDecoration createItemDecoration() {
        return new RecycleViewDivider(this, LinearLayoutManager.VERTICAL) {
            @Override
            protected void drawVertical(Canvas c, RecyclerView parent) {
                c.save();
                final int left = parent.getPaddingLeft();
                final int right = parent.getMeasuredWidth() - parent.getPaddingRight();
                final int childCount = parent.getChildCount();
                for (int i = 0; i < childCount - 1; i++) {
                    final View child = parent.getChildAt(i);
                    final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
                    final int top = child.getBottom() + params.bottomMargin;
                    final int bottom = top + mDividerHeight;
                    if (mDivider != null) {
                        mDivider.setBounds(left, top, right, bottom);
                        mDivider.draw(c);
                    }
                    if (mPaint != null) {
                        c.drawRect(left, top, right, bottom, mPaint);
                    }
                }
                c.restore();
            }
        };
    }

    /**
     * Each DoorModel expands to several rows: one per sub-device when DoorManager reports a real
     * door count above zero, otherwise two rows.
     */
    private DefaultAdapter<DoorModel> createDoorChooseAdapter() {
        return new DefaultAdapter<DoorModel>(this, muchDoorList, R.layout.item_much_door, new DefaultAdapterViewListener<DoorModel>() {
            @Override
            public CustomHolder<DoorModel> getBodyHolder(Context context, List<DoorModel> list, int r) {
                return new CustomHolder<DoorModel>(context, list, r) {
                    @Override
                    public void initView(int position, final List<DoorModel> data, Context context) {
                        super.initView(position, data, context);
                        int newPos = position;
                        int outPos = 0;
                        // Maps the flat row position to a door index and a sub-door index by
                        // subtracting each door's row count. Example: door 0 has 3 sons, door 1
                        // has a zero real count (2 rows), position 4. Subtracting 3 leaves 1 at
                        // door 1, which is below 2, giving door 1, son 1.
                        for (int i = 0; i < data.size(); i++) {
                            int rows = DoorManager.getRealDoorCount(data.get(i).realmGet$doorMacName()) > 0
                                    ? (data.get(i).getDoorDeviceSons() != null ? data.get(i).getDoorDeviceSons().size() : 0) : 2;
                            if (newPos < rows) {
                                break;
                            }
                            newPos -= rows;
                            outPos = i + 1;
                        }
                        final int doorPos = outPos;
                        final int sonPos = newPos;
                        final List<String> sonNameList = data.get(outPos).getSonNameList(doorCount);
                        // The row reads "door-sub-door" when a sub-door name exists at that index,
                        // and just the door name otherwise.
                        if (sonNameList.size() > newPos && data.size() > doorPos) {
                            holderHelper.setText(R.id.item_much_door_text, String.format("%s-%s", data.get(doorPos).realmGet$doorName(), sonNameList.get(newPos)));
                        } else if (data.size() > doorPos) {
                            holderHelper.setText(R.id.item_much_door_text, data.get(doorPos).realmGet$doorName());
                        }
                        // A click closes the dialog. It uses the sub-device's num, or 1 when there
                        // is no sub-device at that index, and remembers the label for the success
                        // message. It then clears the list, so the next chooseDoor starts from an
                        // empty list in the same dialog.
                        itemView.setOnClickListener(new ClickProxy(v -> {
                            muchDoorDialog.dismiss();
                            SonOfDoor sonOfDoor = sonPos < data.get(doorPos).getDoorDeviceSons().size() ? data.get(doorPos).getDoorDeviceSons().get(sonPos) : null;
                            chooseDoorName = sonPos < sonNameList.size() ? String.format("%s-%s", data.get(doorPos).realmGet$doorName(), sonNameList.get(sonPos)) : data.get(doorPos).realmGet$doorName();
                            DoorManager.onMuchChoose(ThirdOpenDoorActivity.this, data.get(doorPos).realmGet$doorMacName(), sonOfDoor != null ? sonOfDoor.realmGet$num() : 1);
                            muchDoorList.clear();
                            doorAdapter.notifyDataSetChanged();
                        }));
                    }
                };
            }
        }) {
            // Must count rows by the same rule as the position mapping in initView. If the two
            // differ, positions fall outside the expanded rows.
            @Override
            public int getBodySize() {
                int size = 0;
                for (DoorModel model : muchDoorList) {
                    if (DoorManager.getRealDoorCount(model.realmGet$doorMacName()) > 0) {
                        size += model.getDoorDeviceSons() != null ? model.getDoorDeviceSons().size() : 0;
                    } else {
                        size += 2;
                    }
                }
                return size;
            }
        };
    }

    /**
     * Stops the refresh timer first so the list stops redrawing. It then plays the sound,
     * vibrates, and shows the stored door label before clearing it. It posts result 1 and plays
     * the closing animation frames.
     */
    @Override
    public void onOpenDoorSucceeded(String mac, BleLogModel bleModel) {
        finishTimer();
        finishAble = true;
        mediaUtil = new MediaUtil(this, "opened.mp3");
        Trace.e("play start");
        mediaUtil.playerMusic(getMusicListener(FROM_TYPE_CLOCK_IN.equals(mFromType) ? "打卡成功" : "门开了"));
        showMessage((TextUtils.isEmpty(chooseDoorName) ? "" : chooseDoorName + " ") + (FROM_TYPE_CLOCK_IN.equals(mFromType) ? "打卡成功" : "门开了"));
        chooseDoorName = null;
        postResult(1, mac, bleModel);
        openFinishAnim(true);
        if (FROM_TYPE_CLOCK_IN.equals(mFromType)) {
            postClockInRecord();
        }
    }

    /**
     * Posts the sign-in with the stored user id, today's step count from getTodayStep, and the
     * device's brand-model text. Both outcomes of the request are ignored here.
     */
    private void postClockInRecord() {
        OkHttpUtils.post(this)
                .addHeader("Cookie", PreferenceUtil.readString("Cookie"))
                .url("https://api.example/aapi/doorDeviceSign")
                .addParams("staffId", String.valueOf(PreferenceUtil.readInt("userId")))
                .addParams("step", String.valueOf(getTodayStep()))
                .addParams("mobile", PhoneDeviceUtil.getDeviceBrand() + "-" + PhoneDeviceUtil.getSystemModel())
                .build()
                .execute(new BaseCallback<EmptyResult>(this, false) {
                    @Override
                    protected void onFailed(int errCode, String errMsg, EmptyResult response) {
                        super.onFailed(errCode, errMsg, response);
                    }

                    @Override
                    public void onSuccess(EmptyResult response, int id) {

                    }
                });
    }

    /**
     * Failures whose text contains 取消 get no sound or toast, but are still shown, posted as result
     * 2 and stop the animation. Permission failures show a blocking dialog and stop the scan loop.
     * "Not found" plays a sound only when no device is listed, and also stops looping.
     */
    @Override
    public void onOpenDoorFailed(String des, String mac, BleLogModel bleModel) {
        finishTimer();
        finishAble = true;
        if (!des.contains("取消")) {
            if (des.contains("权限")) {
                mediaUtil = new MediaUtil(this, "no_auth.mp3");
                mediaUtil.playerMusic(getMusicListener(des));
                showTipDialog(des);
                canLoopScan = false;
            } else if (des.contains("未找到设备")) {
                if (bleModelList.size() == 0) {
                    mediaUtil = new MediaUtil(this, "no_device.mp3");
                    mediaUtil.playerMusic(getMusicListener(des));
                    showToastCenter(des);
                }
                canLoopScan = false;
            } else {
                mediaUtil = new MediaUtil(this, "open_failed.mp3");
                mediaUtil.playerMusic(getMusicListener(des));
                showToastCenter(des);
            }
        }
        showMessage(des);
        postResult(2, mac, bleModel);
        openFinishAnim(false);
    }

    /**
     * Completion only logs which message finished playing.
     */
    private MediaUtil.OnMusicCompletionListener getMusicListener(String des) {
        return new MediaUtil.OnMusicCompletionListener(des) {
            @Override
            public void onCompletion(String des) {
                Trace.e("play finish " + des);
            }
        };
    }

    /**
     * Handles one scanned device. indexOf relies on MyBleModel equality. A known device is marked
     * alive: names starting with GDBR only get a new RSSI and stamp, while others replace the
     * whole device and refresh their page. A new device is filtered by mode and appended.
     */
    @Override
    public void onSearchModel(MyBleModel model) {
        int sameIndex = bleModelList.indexOf(model);
        boolean canShow = true;
        if (sameIndex >= 0) {
            bleModelList.get(sameIndex).setAlive(true);
            if (model.getDevice().getName().startsWith("GDBR")) {
                bleModelList.get(sameIndex).getDevice().setRssi(model.getDevice().getRssi());
                bleModelList.get(sameIndex).setFindStamp();
            } else {
                bleModelList.get(sameIndex).setDevice(model.getDevice());
                fragments.get(sameIndex).setDoorModel(bleModelList.get(sameIndex));
            }
        } else {
            if (FROM_TYPE_CLOCK_IN.equals(mFromType)) {
                if (model.getDoorName().contains(PUNCHED_CARD_MACHINE_RULE)) {//"打卡"
                    canShow = true;
                    bleModelList.add(model);
                } else {
                    canShow = false;

                }
            } else {
                canShow = true;
                bleModelList.add(model);
            }

            // Quick-open mode (on by default) opens automatically when the first listed device is
            // still the only one two seconds later. A second device found within that window
            // cancels it.
            if (bleModelList.size() == 1 && canShow && PreferenceUtil.readBoolean("SP_KEY_IS_QUICK_OPEN_MODE", true)) {
                new Handler(Looper.getMainLooper()).postDelayed(() -> {
                    if (bleModelList.size() == 1) {
                        onDoorChoose(0, bleModelList.get(0));
                    }
                }, 2000);
            }
            // Adds a page for the device just appended. When canShow is false nothing was
            // appended, so no page is added.
            if (!bleModelList.isEmpty() && canShow) {
                addDoorFragment(bleModelList.get(bleModelList.size() - 1));
            }
            refreshDoors();
        }
        if (!bleModelList.isEmpty()) {
            getBinding().activityThirdOpenDoorClickTip.setVisibility(View.VISIBLE);
        }
        // The first device found starts the periodic redraw. finishTimer nulls the timer, so a
        // later device can start it again.
        if (refreshTimer == null) {
            initAndStartTimer();
        }
    }

    /**
     * Repeats the caller's clock-in name filter, so the pager only receives qualifying devices.
     */
    private void addDoorFragment(MyBleModel model) {
        Trace.e("addDoorFragment");
        DoorItemFragment fragment = new DoorItemFragment();
        fragment.setDoorModel(model);
        if (FROM_TYPE_CLOCK_IN.equals(mFromType)) {
            if (model.getDoorName().contains(PUNCHED_CARD_MACHINE_RULE)) {//"打卡"
                fragments.add(fragment);
            }

        } else {
            fragments.add(fragment);
        }

    }

    /**
     * Replaces the whole list with the given models, skipping GDBR names and applying the clock-in
     * filter. Unlike onSearchModel, it neither starts the timer nor triggers quick-open.
     */
    @Override
    public void onModels(List<MyBleModel> bleModels) {
        bleModelList.clear();
        fragments.clear();
        boolean canShow;
        for (MyBleModel model :
                bleModels) {
            if (model.getDevice().getName().startsWith("GDBR")) {
                continue;
            }
            if (FROM_TYPE_CLOCK_IN.equals(mFromType)) {
                if (model.getDoorName().contains("打卡")) {
                    canShow = true;
                    bleModelList.add(model);
                } else {
                    canShow = false;

                }
            } else {
                canShow = true;
                bleModelList.add(model);
            }
            if (!bleModelList.isEmpty() && canShow) {
                addDoorFragment(bleModelList.get(bleModelList.size() - 1));
            }
        }
        refreshDoors();
        if (bleModelList.size() > 0) {
            getBinding().activityThirdOpenDoorClickTip.setVisibility(View.VISIBLE);
        }
    }

    /**
     * A finished scan restarts the full initBle check chain. Scanning therefore repeats until a
     * failure clears canLoopScan.
     */
    @Override
    public void onScanFinish(List<BleDevice> scanResultList) {
        if (canLoopScan) {
            initBle();
        }
    }

    @Override
    protected int getBackgroundColor() {
        return getResources().getColor(android.R.color.transparent);
    }

    /**
     * Cancels the timer before closing so no redraw runs after the activity is gone.
     */
    @Override
    public void finish() {
        finishTimer();
        super.finish();
    }

    /**
     * Marks matching devices, compared by MAC ignoring case, as not alive instead of removing
     * them. This keeps bleModelList and fragments index-aligned and makes taps report the device
     * as unusable.
     */
    @Override
    public void removeDoor(MyBleModel model) {
        for (int i = 0; i < bleModelList.size(); i++) {
            if (bleModelList.get(i).getDevice().getMac().equalsIgnoreCase(model.getDevice().getMac())) {
                bleModelList.get(i).setAlive(false);
                fragments.get(i).setAlive(false);
            }
        }
    }

    private void refreshDoors() {
        adapter.notifyDataSetChanged();
        doorPagerAdapter.notifyDataSetChanged();
    }

    /**
     * The class-level lock and the second null check stop two timers from being created. The task
     * redraws both adapters every 500 ms from the start. It posts to the UI thread because
     * TimerTask runs on the timer's own thread.
     */
    private void initAndStartTimer() {
        synchronized (ThirdOpenDoorActivity.class) {
            if (refreshTimer == null) {
                refreshTimer = new Timer();
                refreshTask = new TimerTask() {
                    @Override
                    public void run() {
                        runOnUiThread(() -> {
                            adapter.notifyDataSetChanged();
                            doorPagerAdapter.notifyDataSetChanged();
                        });
                    }
                };
                refreshTimer.schedule(refreshTask, 0, 500);
            }
        }
    }

    /**
     * A cancelled Timer cannot be scheduled again, so both references are nulled.
     * initAndStartTimer then builds fresh ones.
     */
    private void finishTimer() {
        if (refreshTimer != null) {
            refreshTimer.cancel();
            refreshTimer.purge();
            refreshTimer = null;
            refreshTask = null;
        }
    }

    @Override
    public void operateMsg(String msg) {
        Trace.e(msg);
    }

    private void showTipDialog(String des) {
        new AlertDialog.Builder(this)
                .setMessage(des)
                .setCancelable(false)
                .setPositiveButton("确定", (dialog, which) -> dialog.dismiss())
                .show();
    }

    /**
     * Result 1 marks success and 2 marks failure; the shortcut flag is sent as "1" or "0". Calls
     * without a MAC, such as the login failure, are only logged.
     */
    private void postResult(int result, String mac, BleLogModel bleModel) {
        if (TextUtils.isEmpty(mac)) {
            Trace.e("Device Mac isEmpty");
            return;
        }
        DoorRecordUtil.postDoorRecord(this, this, result, mac, bleModel, isShortCut ? "1" : "0");
    }

    private void showTip(String content) {
        getBinding().activityThirdOpenDoorResult.setText(TextUtils.isEmpty(content) ? "" : content);
    }

    /**
     * Every result message vibrates with the given timing array before updating the result text.
     */
    public void showMessage(String content) {
        VibratorUtil.vibrate(new long[]{0, 300, 200, 300}, this);
        showTip(content);
    }

    /**
     * Drops all Bluetooth connections before leaving via back.
     */
    @Override
    public void onBackPressed() {
        DoorManager.disconnectAllBle();
        super.onBackPressed();
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Override
    protected boolean drawSystemNavigationBarBg() {
        return true;
    }

    /**
     * Without the from-type extra, mFromType is null and the screen runs in normal door mode.
     */
    @Override
    protected void getBundleExtras(Bundle extras) {
        isShortCut = extras.getBoolean("isShortCut");
        mFromType = extras.getString(KEY_FROM_TYPE);
    }

    @Override
    protected int getStatusBarColorRes() {
        return android.R.color.transparent;
    }

    @Override
    protected int getNavigationColor() {
        return android.R.color.transparent;
    }

    /**
     * content is only assigned here, and initListView uses it. This getter must therefore run
     * before initViewAndData.
     */
    @Override
    protected View getLoadingTargetView() {
        content = getBinding().activityThirdOpenDoorContent;
        return content;
    }

    /**
     * An event with code 12577 carrying data opens that device directly through the common open
     * path. The data must be a MyBleModel.
     */
    @Override
    protected void onEventComing(EventCenter eventCenter) {
        if (eventCenter.getEventCode() == 12577 && eventCenter.getData() != null) {
            onDoorChoose(0, (MyBleModel) eventCenter.getData());
        }
    }

    /**
     * TYPE_STEP_COUNTER reports a running total in values[0] that only resets when the device
     * reboots. The listener therefore stores the raw total, and saveStep and getTodayStep turn it
     * into today's count.
     */
    private class MySensorEventListener implements SensorEventListener {

        @Override
        public void onSensorChanged(SensorEvent event) {
            Trace.i("@@@:" + event.sensor.getType() + "--18--19");
            //获取步数值
            if (event.sensor.getType() == Sensor.TYPE_STEP_COUNTER) {
                mCurrentStep = (int) event.values[0];
                saveStep(mCurrentStep);
            }
        }

        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {

        }
    }

    /**
     * Stores "day,count" as the day's baseline. It is written only when nothing is stored or when
     * getTimeCompareSize returns 3. The baseline is therefore the first reading of a new day, and
     * later readings that day leave it unchanged.
     */
    private void saveStep(int currentStep) {

        //如果当前时间大于本地记录的时间那么久表示开始了新的一天需要重新记录
        String sp = PreferenceUtil.readString("KEY_TOTAL_STEP");
        String newDayTime = TimeUtils.formatStepDate(System.currentTimeMillis());
        if (TextUtils.isEmpty(sp)) {
            //表示第一次存入
            PreferenceUtil.write("KEY_TOTAL_STEP", newDayTime + "," + currentStep);
        } else {
            String lastDayTime = sp.split(",")[0];
            int timeCompareSize = TimeUtils.getTimeCompareSize(lastDayTime, newDayTime);
            if (3 == timeCompareSize) {
                //表示跨天了，重新记录当天的数据
                PreferenceUtil.write("KEY_TOTAL_STEP", newDayTime + "," + currentStep);
            }
        }
    }


    /**
     * Today's steps are the current total minus the stored baseline. Example: stored "day,5000"
     * and a current 5600 gives 600. A negative difference, as after a counter reset, saves the
     * current total as the new baseline and returns it.
     */
    private int getTodayStep() {
        String sp = PreferenceUtil.readString("KEY_TOTAL_STEP");
        String newDayTime = TimeUtils.formatStepDate(System.currentTimeMillis());
        if (TextUtils.isEmpty(sp)) {
            //表示第一次存入
            PreferenceUtil.write("KEY_TOTAL_STEP", newDayTime + "," + mCurrentStep);
            return mCurrentStep;
        } else {
            // Assumes the stored value has a comma followed by a number, as written by saveStep
            // and this method.
            String lastDaySteps = sp.split(",")[1];
            int todayTotal = mCurrentStep - Integer.parseInt(lastDaySteps);
            if (todayTotal < 0) {
                //表示跨天了，重新记录当天的数据
                PreferenceUtil.write("KEY_TOTAL_STEP", newDayTime + "," + mCurrentStep);
                return mCurrentStep;
            } else {
                return todayTotal;
            }
        }
    }

}
