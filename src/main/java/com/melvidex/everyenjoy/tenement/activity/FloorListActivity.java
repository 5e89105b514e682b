/*
 * Lets a signed-in user pick a lift floor, or open or close the lift, over Bluetooth. A refresh, a
 * retry or the start of the screen asks for location permission. It then checks login, Bluetooth
 * and GPS, and scans for a lift through LiftUtil. The scan and every later command report back to
 * one shared LiftListener. That listener fills the floor grid, stores the found device, clears the
 * busy state and logs each command's result through DoorRecordUtil. The finishAble flag keeps
 * actions in order: it is false from the start of a scan or command until a callback arrives, and
 * refresh, retry and floor taps are ignored while it is false.
 */
package com.melvidex.everyenjoy.tenement.activity;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.acp.Acp;
import com.acp.AcpListener;
import com.acp.AcpOptions;
import com.melvidex.everyenjoy.library.base.eventbus.EventCenter;
import com.melvidex.everyenjoy.library.base.util.PreferenceUtil;
import com.melvidex.everyenjoy.library.base.util.ToastUtils;
import com.melvidex.everyenjoy.library.base.util.Trace;
import com.melvidex.everyenjoy.library.http.utils.GsonUtils;
import com.melvidex.everyenjoy.library.util.ClickProxy;
import com.melvidex.everyenjoy.library.util.ble.BleLogModel;
import com.melvidex.everyenjoy.library.util.ble.BleUtil;
import com.melvidex.everyenjoy.library.util.ble.MyBleModel;
import com.melvidex.everyenjoy.tenement.R;
import com.melvidex.everyenjoy.tenement.activity.base.RecyclerBaseActivity;
import com.melvidex.everyenjoy.tenement.util.DoorRecordUtil;
import com.melvidex.everyenjoy.tenement.util.LiftUtil;
import com.clj.fastble.data.BleDevice;

import em.sang.com.allrecycleview.holder.CustomHolder;
import em.sang.com.allrecycleview.inter.DefaultAdapterViewListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FloorListActivity extends RecyclerBaseActivity<String> {

    /**
     * Request code for the location settings screen; onActivityResult matches it to start a scan
     * once GPS is on.
     */
    private int REQUEST_CODE_OPEN_GPS = 107;

    /**
     * Device found by the last scan, set in onSearch from its mac; it stays null until then, and
     * the open and close buttons do nothing while it is null.
     */
    private MyBleModel bleDevice;
    /**
     * Floor whose command is in flight; onSuccess moves it into selectedList and onFailed discards
     * it.
     */
    private String tempSelected;

    @Override
    public DefaultAdapterViewListener<String> getViewListener() {
        return new DefaultAdapterViewListener<String>() {
            @Override
            public CustomHolder getBodyHolder(Context context, List<String> data, int layoutId) {
                return new CustomHolder<String>(context, data, layoutId) {
                    @Override
                    public void initView(int position, List<String> data, Context context) {
                        super.initView(position, data, context);
                        // Items hold signed floor numbers as strings, so a basement floor such as
                        // "-2" is shown as "B2".
                        holderHelper.setText(R.id.item_floor_label, data.get(position).replace("-", "B"));
                        // Floors confirmed in this session are drawn in the highlight colour with
                        // the checked icon, and all others in white with the normal icon.
                        holderHelper.setTextColor(R.id.item_floor_label, !selectedList.contains(data.get(position)) ? Color.WHITE : Color.parseColor("#FFE553"));
                        holderHelper.setImageResource(R.id.item_floor_bg, !selectedList.contains(data.get(position)) ? R.drawable.icon_floor_normal : R.drawable.icon_floor_checked);
                        itemView.setOnClickListener(new ClickProxy(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // A scan or another command is still running, so the tap is
                                // dropped.
                                if (!finishAble) {
                                    return;
                                }

                                // An already confirmed floor is not sent again.
                                if (selectedList.contains(data.get(position)))
                                    return;

                                // The work is posted so that it runs after the current click has
                                // been dispatched.
                                v.post(new Runnable() {
                                    @Override
                                    public void run() {

                                        // Setting the busy flag first stops a second floor tap
                                        // from starting a parallel connection.
                                        finishAble =false;
                                        showLoadingDialog();
                                        currentImageView = (ImageView) holderHelper.getView(R.id.item_floor_bg);
                                        currentImageView.startAnimation(mAnimation);
                                        holderHelper.setTextColor(R.id.item_floor_label, Color.argb(76, 255, 255, 255));

                                        // Remembered so that onSuccess can mark exactly this floor
                                        // as selected.
                                        tempSelected = data.get(position);

                                        if (bleDevice != null) {
                                            LiftUtil.addDevice(bleDevice);
                                        }

                                        showTip("选层中...");

                                        // Both lines reset the BLE state before each new
                                        // connection. The item string is parsed back to an int, so
                                        // "-2" is sent as -2 and "15" as 15.
                                        BleUtil.resetState();
                                        LiftUtil.connectDevice(FloorListActivity.this, createListener(),
                                                bleDevice.getDevice().getMac(), new int[]{Integer.parseInt(data.get(position))});
                                    }
                                });

                            }
                        }));
                    }
                };
            }
        };
    }

    private TextView tipLabel;
    private TextView liftNameTv;
    private ImageView openBtn, closeBtn;
    private ImageView openBg, closeBg;

    /**
     * Floor background that is spinning during the current command; onSuccess and onFailed stop
     * its animation.
     */
    ImageView currentImageView;
    /**
     * One repeating rotation is shared by the floor, open and close backgrounds, and the callbacks
     * clear it from each of them.
     */
    Animation mAnimation;

    /**
     * Busy flag. True means idle, and it returns to true only through the listener callbacks.
     */
    private boolean finishAble = true;

    @Override
    public void initView() {

        setRightText("重新搜索");
        setTitle("选择楼层");

        // Loaded once here, before any click can start it.
        mAnimation = AnimationUtils.loadAnimation(this, R.anim.rotate_repeat);

        toolbar_title.setTextColor(ContextCompat.getColor(this, android.R.color.white));

        findViewById(R.id.new_toolbar_bottom_view).setVisibility(View.GONE);

        ((LinearLayout)mToolbar.getParent()).setBackgroundResource(R.drawable.lift_background);

        // Starts the whole permission, check and scan chain as soon as the screen opens.
        requestLiftPermission();
    }

    @Override
    protected void onRightClick() {
        super.onRightClick();
        // The right toolbar action scans again only when no operation is running.
        if (finishAble)
            requestLiftPermission();
    }

    private void requestLiftPermission() {
        // Asks for coarse and fine location. If granted, the next step is requestLocation; if
        // denied, the screen closes.
        Acp.getInstance(this).request(new AcpOptions.Builder()
                        .setShowApplyDialog(true)
                        .setDeniedMessage("您拒绝权限申请，该功能将不能正常使用，您可以去设置页面重新授权")
                        .setRationalMessage("为了正常使用电梯相关功能，我们需要申请位置权限，您可在接下来的弹窗中授权")
                        .setDeniedCloseBtn("关闭")
                        .setPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
                        .build(),
                new AcpListener() {
                    @Override
                    public void onGranted() {
                        requestLocation();
                    }

                    @Override
                    public void onDenied(List<String> permissions) {
                        finish();
                    }
                });
    }

    private void requestLocation() {

        // A stored user id of 0 is treated as not logged in, and the screen closes with a prompt.
        int id = PreferenceUtil.readInt("userId");
        Trace.w("userId : "  + id);
        if (id == 0) {
            showToastCenter("请登录");
            finish();
            return;
        }

        if (!BleUtil.checkBluetoothEnable(this, false)) {
            showToastCenter("请开启蓝牙重试");
            finish();
            return;
        }

        // GPS is checked only on API 23 and above. The dialog cannot be cancelled, so the user
        // must either close the screen or go to settings, and onActivityResult picks up from
        // there.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            if (!checkGPSIsOpen()) {
                new AlertDialog.Builder(this)
                        .setTitle("提示")
                        .setMessage("一键乘梯需要打开定位功能")
                        .setNegativeButton("取消", (dialog, which) -> finish())
                        .setPositiveButton("设置", (dialog, which) -> startActivityForResult(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), REQUEST_CODE_OPEN_GPS))
                        .setCancelable(false)
                        .show();

                // No scan is started here. It waits for the user to return from the settings
                // screen.
                return;
            }
        }

        searchLift();
    }

    /**
     * Clears the selected floors and the grid before scanning, so floors from a lift found earlier
     * can't be tapped while a new scan runs. The loading dialog stays cancelable during the scan.
     */
    private void searchLift() {
        showLoadingDialog();
        if (null != loadingDialog)
            loadingDialog.setCancelable(true);
        finishAble = false;

        selectedList.clear();
        removeFloors();
        showTip("搜索中...");

        LiftUtil.searchLift(FloorListActivity.this, createListener());

    }

    private void removeFloors() {
        data.clear();
        adapter.notifyDataSetChanged();
    }

    /**
     * Builds the fixed floor list from -3 to 39 and skips 0. That is 42 items, "-3", "-2", "-1",
     * "1" up to "39", which make 14 rows in the 3-column grid.
     */
    private void setFloors() {
        data.clear();

        for (int i = -3 ; i <= 39 ; i++) {
            if (i != 0)
                data.add(String.valueOf(i));
        }

        adapter.notifyDataSetChanged();
    }

    private LiftUtil.LiftListener mListener;

    /**
     * Created lazily and then reused, so the scan and every floor, open or close command report to
     * the same handlers and share this activity's state.
     */
    private LiftUtil.LiftListener createListener() {
        if (null == mListener) {
            mListener = new LiftUtil.LiftListener() {
                @Override
                public void onSearch(String mac, String name, String[] floors) {

                    Trace.e("floorList", "onSearch");
                    dismissLoadingDialog();
                    Trace.e("floorList", "onSearch 2");
                    setFloors();
                    Trace.e("floorList", "onSearch 3");
                    finishAble = true;
                    Trace.e("floorList", "onSearch 4");
                    setTitle(name);
                    Trace.e("floorList", "onSearch 5");
                    bleDevice = LiftUtil.getDevice(mac);
                    Trace.e("floorList", "onSearch 6");
                    showTip("请选择楼层");
                    Trace.e("floorList", "onSearch 7");
                }

                @Override
                public void onSuccess(String mac, BleLogModel log) {
                    Trace.e("TakeLiftActivity", "onSuccess");

                    dismissLoadingDialog();
                    finishAble = true;

                    Trace.e("TakeLiftActivity", "onSuccess");

                    if (tempSelected != null)
                        selectedList.add(tempSelected);

                    // setImageTintList needs API 21, which is why the tint reset and the buttons
                    // that change the tint are limited to Lollipop and above.
                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                        closeBtn.setImageTintList(ColorStateList.valueOf(Color.WHITE));
                        openBtn.setImageTintList(ColorStateList.valueOf(Color.WHITE));
                    }

                    if (currentImageView != null)
                        currentImageView.clearAnimation();
                    closeBg.clearAnimation();
                    openBg.clearAnimation();

                    adapter.notifyDataSetChanged();

                    showTip("操作成功");

                    Trace.e("TakeLiftActivity", "onSuccess");

                    postResult(1, mac, null);
                }

                @Override
                public void onFailed(String msg, String mac, BleLogModel log) {
                    finishAble = true;
                    tempSelected = null;
                    showTip(msg);

                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                        closeBtn.setImageTintList(ColorStateList.valueOf(Color.WHITE));
                        openBtn.setImageTintList(ColorStateList.valueOf(Color.WHITE));
                    }

                    dismissLoadingDialog();

                    if (currentImageView != null)
                        currentImageView.clearAnimation();
                    closeBg.clearAnimation();
                    openBg.clearAnimation();

                    new AlertDialog.Builder(FloorListActivity.this)
                            .setMessage(msg)
                            .setCancelable(false)
                            .setPositiveButton("知道了", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            })
                            .show();

                    postResult(2, mac, log);
                }

                @Override
                public void onScanFinish(List<BleDevice> results) {
                    // The flag and dialog are handled here only when the scan found nothing. With
                    // results, nothing changes here, and the state stays busy until another
                    // callback arrives.
                    if (results == null || results.size() == 0) {
                        ToastUtils.showToastGravityCenter("未找到设备\n请点击重试");
                        showTip("未找到设备\n请点击重试");
                        finishAble = true;
                        dismissLoadingDialog();
                    }
                }
            };
        }
        return mListener;
    }

    private void showTip(String msg) {
        tipLabel.setText(msg);
    }

    /**
     * Floors confirmed by a successful command since the last scan. These are shown as checked and
     * ignore taps.
     */
    List<String> selectedList = new ArrayList<>();

    @Override
    protected void initList() {

        super.initList();

        // Inflated against the RecyclerView so that it gets proper layout params, but not
        // attached; addTopView adds it as the list header below.
        View headerView = LayoutInflater.from(this).inflate(R.layout.header_floor, content.getRecyclerView(), false);
        if (null == tipLabel)
            tipLabel = headerView.findViewById(R.id.header_floor_label);
        if (null == liftNameTv)
            liftNameTv = headerView.findViewById(R.id.header_floor_name);

        openBtn = headerView.findViewById(R.id.header_floor_open);
        openBg = headerView.findViewById(R.id.header_floor_open_bg);
        // Sends the value 91 to the found lift, using the same busy flag, spinner and listener as
        // a floor command. On devices below API 21 the tap does nothing.
        openBtn.setOnClickListener(new ClickProxy(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (bleDevice == null)
                    return;

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

                    finishAble = false;

                    showLoadingDialog();

                    openBg.startAnimation(mAnimation);
                    openBtn.setImageTintList(ColorStateList.valueOf(Color.argb(76, 255, 255, 255)));

                    LiftUtil.addDevice(bleDevice);

                    showTip("开门中...");

                    BleUtil.resetState();
                    LiftUtil.connectDevice(FloorListActivity.this, createListener(), bleDevice.getDevice().getMac(), new int[]{91});
                }
            }
        }));

        closeBtn = headerView.findViewById(R.id.header_floor_close);
        closeBg = headerView.findViewById(R.id.header_floor_close_bg);
        // Sends the value 92 to the found lift in the same way as the open button, with its own
        // spinner and tint.
        closeBtn.setOnClickListener(new ClickProxy(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (bleDevice == null) {
                    return;
                }

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

                    finishAble = false;

                    showLoadingDialog();

                    closeBg.startAnimation(mAnimation);
                    closeBtn.setImageTintList(ColorStateList.valueOf(Color.argb(76, 255, 255, 255)));

                    LiftUtil.addDevice(bleDevice);

                    showTip("关门中...");

                    BleUtil.resetState();
                    LiftUtil.connectDevice(FloorListActivity.this, createListener(), bleDevice.getDevice().getMac(), new int[]{92});
                }
            }
        }));

        addTopView(headerView);

        int margin = getResources().getDimensionPixelSize(R.dimen.qb_px_40);
        // The horizontal padding is twice the vertical padding.
        content.getRecyclerView().setPadding(margin * 2, margin, margin * 2, margin);

        content.setBackgroundColor(ContextCompat.getColor(this, android.R.color.transparent));
        content.getRecyclerView().setBackgroundColor(ContextCompat.getColor(this, android.R.color.transparent));
    }

    /**
     * Saves one lift record as a JSON map of strings: result (1 success, 2 failure), user id,
     * device mac, elapsed BLE time and current time in milliseconds. The serialized log and its
     * description are included when a log is given. When the mac is empty nothing is saved and the
     * start time is kept.
     */
    private void postResult(int result, String mac, BleLogModel log) {
        if (TextUtils.isEmpty(mac)) {
            Trace.e("Device Mac isEmpty");
            return;
        }

        Map<String, String> params = new HashMap<>();
        params.put("result", String.valueOf(result));
        params.put("staffId", String.valueOf(PreferenceUtil.readInt("userId")));
        params.put("macName", mac);
        params.put("type", "Android_WY");
        params.put("backup", log == null ? "" : GsonUtils.gsonString(log));
        params.put("errorReason", log == null || TextUtils.isEmpty(log.des) ? "" : log.des);
        // The cost time is read before clearStartTime below resets the timer for the next command.
        params.put("costTime", String.valueOf(BleUtil.getCostTime()));
        params.put("openMode", "0");
        params.put("offlineTimeLong", String.valueOf(System.currentTimeMillis()));

        DoorRecordUtil.saveLiftRecord(this, GsonUtils.gsonString(params));

        BleUtil.clearStartTime();
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_floor;
    }

    @Override
    protected int getStatusBarColorRes() {
        return android.R.color.transparent;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    protected void onEventComing(EventCenter eventCenter) {

    }

    @Override
    protected RecyclerView.LayoutManager getLayoutManager() {
        // Three floors per row.
        return new GridLayoutManager(this, 3);
    }

    @Override
    protected int getBackgroundColor() {
        return getResources().getColor(android.R.color.transparent);
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh restarts the permission and scan chain, but only while idle.
        if (finishAble)
            requestLiftPermission();
    }

    @Override
    public void onLoadMore() {

    }

    /**
     * Only the GPS provider counts, so location that comes from the network provider alone is
     * reported as off. A missing LocationManager also counts as off.
     */
    private boolean checkGPSIsOpen() {
        LocationManager locationManager = (LocationManager) this.getSystemService(Context.LOCATION_SERVICE);
        if (locationManager == null)
            return false;
        return locationManager.isProviderEnabled(android.location.LocationManager.GPS_PROVIDER);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // If GPS is still off when the user comes back, nothing happens and no scan starts.
        if (requestCode == REQUEST_CODE_OPEN_GPS && checkGPSIsOpen()) {
            searchLift();
        }
    }

    @Override
    public void onBackClick() {
        // Stops any scan and tears down both BLE helpers before leaving, so no callback reaches
        // this screen after it closes.
        loadingDialog.dismiss();
        BleUtil.cancelScan();
        BleUtil.destroy();
        LiftUtil.destroy();
        super.onBackClick();
    }
}
