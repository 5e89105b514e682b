/*
 * Drives a Bluetooth door-opening screen: it draws an outlined path icon, slides the touch button
 * to the bottom of its layout in a very short animation, then requests coarse-location permission
 * and checks GPS before asking DoorManager to scan. DoorManager reports back through the
 * OpenDoorListener callbacks. When several doors answer, chooseDoor fills a dialog that lists each
 * door's sub-doors so the user can pick one, and the pick is stored in chooseDoorName and
 * chooseDoorNum. Success or failure stops the animation, plays a sound, vibrates and posts a
 * record, which is saved locally instead when offline or when the post fails. The finishAble flag
 * blocks the back key while an attempt is pending.
 */
package com.melvidex.everyenjoy.tenement.activity;

import android.Manifest;
import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Path;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.acp.Acp;
import com.acp.AcpListener;
import com.acp.AcpOptions;
import com.melvidex.everyenjoy.library.base.eventbus.EventCenter;
import com.melvidex.everyenjoy.library.base.net.NetUtils;
import com.melvidex.everyenjoy.library.base.util.PreferenceUtil;
import com.melvidex.everyenjoy.library.base.util.Trace;
import com.melvidex.everyenjoy.library.http.OkHttpUtils;
import com.melvidex.everyenjoy.library.http.builder.PostFormBuilder;
import com.melvidex.everyenjoy.library.http.utils.GsonUtils;
import com.melvidex.everyenjoy.library.util.ClickProxy;
import com.melvidex.everyenjoy.library.util.PhoneDeviceUtil;
import com.melvidex.everyenjoy.tenement.EnjoyApplication;
import com.melvidex.everyenjoy.tenement.R;
import com.melvidex.everyenjoy.tenement.activity.base.NewBaseActivity;
import com.melvidex.everyenjoy.tenement.databinding.ActivityNewOpenDoorBinding;
import com.melvidex.everyenjoy.tenement.http.callback.BaseCallback;
import com.melvidex.everyenjoy.tenement.model.EmptyResult;
import com.melvidex.everyenjoy.tenement.model.door.DoorModel;
import com.melvidex.everyenjoy.tenement.model.door.SonOfDoor;
import com.melvidex.everyenjoy.tenement.model.fee.FeeResult;
import com.melvidex.everyenjoy.tenement.util.DoorRecordUtil;
import com.melvidex.everyenjoy.tenement.util.MediaUtil;
import com.melvidex.everyenjoy.tenement.util.MyPathParser;
import com.melvidex.everyenjoy.tenement.util.UserCacheUtil;
import com.melvidex.everyenjoy.tenement.util.VibratorUtil;
import com.melvidex.everyenjoy.tenement.util.ble.AuthUtil;
import com.melvidex.everyenjoy.tenement.widget.MyTouchLayout;
import com.clj.fastble.data.BleDevice;
import com.dorvator.ble.door.BleLogModel;
import com.dorvator.ble.door.MyBleModel;
import com.dorvator.ble.door.NewBleUtil;
import com.dorvator.ble.door.operate.DoorManager;
import com.dorvator.ble.util.LogUtil;
import com.mcxtzhang.pathanimlib.StoreHouseAnimView;

import em.sang.com.allrecycleview.adapter.DefaultAdapter;
import em.sang.com.allrecycleview.cutline.RecycleViewDivider;
import em.sang.com.allrecycleview.holder.CustomHolder;
import em.sang.com.allrecycleview.inter.DefaultAdapterViewListener;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Acts as both the drag listener of the touch button (onBottom starts a new attempt) and the
 * DoorManager callback target, so every scan and open result arrives through the overridden
 * listener methods below.
 */
public class SecOpenDoorActivity extends NewBaseActivity<ActivityNewOpenDoorBinding> implements MyTouchLayout.OnBottomListener, DoorManager.OpenDoorListener {

    MyTouchLayout button;
    TextView doorName;
    RelativeLayout layout;
    StoreHouseAnimView path;
    /**
     * Starts true, becomes false once Bluetooth is confirmed and again at each attempt start, and
     * returns to true on success, on failure or when no usable offline login exists; onBackPressed
     * ignores the back key while it is false.
     */
    private boolean finishAble = true;
    /**
     * Request code for the system location settings screen, matched in onActivityResult to retry
     * the attempt.
     */
    private final int REQUEST_CODE_OPEN_GPS = 0x6b;

    /**
     * Doors reported by chooseDoor that back the choice dialog's adapter; chooseDoor changes it
     * under a lock on the list itself, and a pick clears it so the next round starts empty.
     */
    private final List<DoorModel> muchDoorList = new ArrayList<>();
    /**
     * Scanned models from onSearchModel, kept without duplicates by equals and shrunk by
     * removeDoor.
     */
    private final List<MyBleModel> bleModelList = new ArrayList<>();

    private DefaultAdapter<DoorModel> doorAdapter;
    private AlertDialog muchDoorDialog;
    private MediaUtil mediaUtil;
    /**
     * Read from the launch extras and sent to the server as openMode "1" or "0".
     */
    private boolean isShortCut;
    /**
     * Label built when the user picks from the dialog; onOpenDoorSucceeded shows it in place of
     * the MAC lookup and then clears it.
     */
    private String chooseDoorName;
    //收到设备数量
    private int doorCount;
    /**
     * Sub-door number of the last pick (1 when the picked row has no SonOfDoor); postResult stamps
     * it on the log and resets it to 0 so a later attempt without a pick does not reuse it.
     */
    private int chooseDoorNum = 0;


    /**
     * Caches the binding's views in fields; it must run before anything else touches button,
     * layout, path or doorName.
     */
    private void bindMyViews() {
        button = getBinding().activityNewOpenDoorButton;
        doorName = getBinding().activityNewOpenDoorName;
        layout = getBinding().activityNewOpenDoorLayout;
        path = getBinding().activityNewOpenDoorPath;
    }

    @Override
    protected void initViewAndData() {
        bindMyViews();

        toolbar_title.setTextColor(ContextCompat.getColor(this, android.R.color.white));
        setTitle("蓝牙开门");
        findViewById(R.id.new_toolbar_bottom_view).setVisibility(View.GONE);

        // The icon is set up before the Bluetooth check so it is drawn even when the method
        // returns early.
        initPathView();

        //检查蓝牙
        if (!NewBleUtil.checkBluetoothEnable(this, true)) {
            showToastCenter("请开启蓝牙重试，退出重试");
            // Returning here leaves finishAble true, so the user can still back out of the screen.
            return;
        }

        finishAble = false;

        if (getIntent() != null) {
            // This action marks a launch from a home-screen shortcut, which needs third-party
            // setup and a login check that a normal launch skips.
            if ("zlj.shortcut.open".equals(getIntent().getAction())) {  //从快捷方式进入
                EnjoyApplication.getInstance().initThird();

                if (NetUtils.isNetworkConnected(getApplicationContext())) {
                    checkLoginState();
                } else {
                    // Without network the cached login is used only if UserCacheUtil accepts it;
                    // otherwise the cache is cleared and no attempt starts, and finishAble is set
                    // back to true so the screen can be left.
                    if (UserCacheUtil.checkOfflineEnable(this)) {  //无网络状态，保存的有用户登陆信息
                        UserCacheUtil.showCacheTip(this);
                        initOpenDoor();
                    } else {
                        UserCacheUtil.clearUserCache(this);
                        finishAble = true;
                    }
                }
            } else {
                initOpenDoor();
            }
        } else {
            initOpenDoor();
        }
    }

    /**
     * Fetches one fee record with the saved cookie. Both outcomes call initOpenDoor, so the
     * request only decides whether BaseCallback's failure handling runs; the door flow continues
     * in either case.
     */
    private void checkLoginState() {
        OkHttpUtils.get(this)
                .url("https://shop.example/aapi/levyFeesUser")
                .addHeader("Cookie", PreferenceUtil.readString("Cookie"))
                .addParams("pageNo", "1")
                .addParams("pageSize", "1")
                .addParams("type", "1")
                .build()
                .execute(new BaseCallback<FeeResult>(this, false) {
                    @Override
                    public void onSuccess(FeeResult feeResult, int id) {
                        initOpenDoor();
                    }

                    @Override
                    protected void onFailed(int errCode, String errMsg, FeeResult result) {
                        super.onFailed(errCode, errMsg, result);
                        initOpenDoor();
                    }
                });
    }

    private void initOpenDoor() {
        // Posted so that it runs after layout, when heights are measured; the drag range of the
        // button spans from the top padding to the height minus the bottom padding.
        layout.post(() -> button.setPositions(layout.getPaddingTop(), layout.getHeight() - layout.getPaddingBottom()));

        button.setListener(this);

        initBle();
        initButton();
    }

    private void initButton() {
        // Posted so that button and layout positions are known before the slide distance is
        // computed.
        button.post(() -> {
            Trace.e("123123 top : " + button.getTop());
            Trace.e("123123 bottom : " + button.getBottom());
            // The distance puts the button's bottom one qb_px_30 dimension above the layout
            // bottom; for example, a layout height of 1000, a dimension of 30 and a button bottom
            // of 400 give a slide of 570. The 10 ms duration makes the move almost instant.
            ObjectAnimator animator = ObjectAnimator.ofFloat(button, "translationY", 0,
                    layout.getHeight() - getResources().getDimensionPixelSize(R.dimen.qb_px_30) - button.getBottom());
            animator.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animator) {

                }

                @Override
                public void onAnimationEnd(Animator animator) {
                    // The animation can end after the activity has gone, so a null layout ends the
                    // callback here.
                    if (layout == null) {
                        return;
                    }
                    Trace.e("123123 layout.getHeight() : " + layout.getHeight());
                    Trace.e("123123 top : " + button.getTop());
                    Trace.e("123123 bottom : " + button.getBottom());
                    Trace.e("123123 TranslationY : " + button.getTranslationY());
                    // Turns the visual translation into a real offset and then clears the
                    // translation, so getTop and getBottom report the new position that the touch
                    // layout logic reads. Only after that is permission requested.
                    ViewCompat.offsetTopAndBottom(button, layout.getHeight() - getResources().getDimensionPixelSize(R.dimen.qb_px_30) - button.getBottom());
                    button.setTranslationY(0);
                    openDoor();
                }

                @Override
                public void onAnimationCancel(Animator animator) {

                }

                @Override
                public void onAnimationRepeat(Animator animator) {

                }
            });
            animator.setDuration(10).start();
        });
    }

    private void initPathView() {
        // The path coordinates are multiplied by the dimension divided by 82; for example, a
        // dimension of 328 px gives a scale of 4.
        final float scale = (float) getResources().getDimensionPixelSize(R.dimen.qb_px_164) / (float) 82;

        MyPathParser pathParser = new MyPathParser(scale);
        Path toPath = null;
        try {
            // If parsing throws, toPath stays null and that null is what setSourcePath receives.
            toPath = pathParser.parsePath("M41.3333334,40 C41.3333334,42.209139 39.5424724,44 37.3333334,44 C35.1241944,44 33.3333334,42.209139 33.3333334,40 C33.3333334,37.790861 35.1241944,36 37.3333334,36 C39.5424724,36 41.3333334,37.790861 41.3333334,40 M68.6666666,9.33333336 C69.3739106,9.33333334 70.0521877,9.6142849 70.5522848,10.1143819 C71.0523818,10.6144789 71.3333334,11.292756 71.3333334,12 L71.3333334,68 C71.3333334,68.707244 71.0523818,69.3855211 70.5522848,69.8856181 C70.0521877,70.3857151 69.3739106,70.6666667 68.6666666,70.6666666 L47.3333334,70.6666666 L47.3333334,9.33333336 L68.6666666,9.33333336 M46.6666666,8 L46.6666666,72 C46.6702243,74.8444453 44.4408898,77.1911132 41.6,77.3333334 L12,70.6666666 C9.10666664,70.6666666 6.66666664,68.84 6.66666664,66.6666666 L6.66666664,13.3333334 C6.66666664,11.16 9.10666664,9.33333336 12,9.33333336 L12.5866666,9.33333336 L41.6,2.66666664 C44.4408898,2.80888682 46.6702243,5.15555472 46.6666666,8 ");
        } catch (ParseException pe) {
            pe.printStackTrace();
        }
        path.setSourcePath(toPath);//设置原始的本地Path

        path.setPathMaxLength(5000)//设置路径最大长度
                .setColorFg(getResources().getColor(R.color.theme_new_color_green))//设置前景色
                .setColorBg(getResources().getColor(R.color.white));//设置背景色
        // Stroke width is in pixels and is set on the view's own paint after the colors.
        path.getPaint().setStrokeWidth(10);
    }

    /**
     * Ends the screen when DoorManager reports no Bluetooth 4.0 support.
     */
    private void initBle() {
        //是否支持蓝牙4.0
        if (!DoorManager.isSupportBle(getApplication())) {
            showToastCenter("该设备不支持蓝牙4.0");
            finish();
        }
    }

    private void openDoor() {
        // Asks for coarse location through Acp, showing a reason dialog first; a grant starts the
        // attempt and a denial finishes the activity.
        Acp.getInstance(this)
                .request(new AcpOptions.Builder()
                                .setShowApplyDialog(true)
                                .setDeniedMessage("您拒绝权限申请，该功能将不能正常使用，您可以去设置页面重新授权")
                                .setRationalMessage("为了正常使用开门相关功能，我们需要申请位置权限，您可在接下来的弹窗中授权")
                                .setDeniedCloseBtn("关闭")
                                .setPermissions(Manifest.permission.ACCESS_COARSE_LOCATION)
                                .build(),
                        new AcpListener() {
                            @Override
                            public void onGranted() {
                                onOpenDoorStart();
                            }

                            @Override
                            public void onDenied(List<String> permissions) {
                                finish();
                            }
                        });
    }

    /**
     * Shared entry for the first attempt, for each drag to the bottom, and for a return from the
     * location settings screen; it sets finishAble to false before any check.
     */
    private void onOpenDoorStart() {
        finishAble = false;
        int userId = PreferenceUtil.readInt("userId");
        Trace.w("userId : " + userId);

        // A userId of 0 is treated as not logged in and reported through onOpenDoorFailed, which
        // ends the attempt and skips the upload because the MAC is null.
        if (userId == 0) {
            onOpenDoorFailed("请登录", null, null);
            return;
        }

        // On API 23 and above, the GPS provider must be on before scanning; the dialog either
        // finishes the screen or opens the location settings screen with REQUEST_CODE_OPEN_GPS and
        // returns without scanning.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !checkGPSIsOpen()) {
            new AlertDialog.Builder(this)
                    .setTitle("提示")
                    .setMessage("芝麻开门需要打开定位功能")
                    .setNegativeButton("取消", (dialog, which) -> finish())
                    .setPositiveButton("设置", (dialog, which) -> startActivityForResult(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), REQUEST_CODE_OPEN_GPS))
                    .setCancelable(false)
                    .show();
            return;
        }

        showAnim();
        showTip("开门中");
        // Starts the scan with this activity as the listener; the results come back through
        // onSearchModel, chooseDoor and the succeeded or failed callbacks.
        DoorManager.startFind(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_CODE_OPEN_GPS:
                // The attempt restarts only if GPS is now on; otherwise nothing more happens here.
                if (checkGPSIsOpen()) onOpenDoorStart();
                break;
            default:
        }
    }

    /**
     * 检查GPS是否打开
     *
     */
    private boolean checkGPSIsOpen() {
        LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        // Only the GPS provider counts; a network location provider that is on by itself does not
        // pass this check.
        return locationManager != null && locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    @Override
    public void onBottom() {
        onOpenDoorStart();
    }


    public void showAnim() {
        // path can be null if the view was never bound, so the start is skipped with a log line.
        if (null == path) {
            Trace.e("path == null");
            return;
        }

        path.startAnim();
        Trace.e("startAnim");
    }

    @Override
    public void operateMsg(String msg) {
    }

    @Override
    public void onSearchModel(MyBleModel model) {
        // indexOf relies on MyBleModel.equals; a model that is already known only gets its device
        // RSSI refreshed, so the list never holds duplicates.
        int index = bleModelList.indexOf(model);
        if (index >= 0) {
            bleModelList.get(index).getDevice().setRssi(model.getDevice().getRssi());
        } else {
            bleModelList.add(model);
        }
    }

    @Override
    public void onModels(List<MyBleModel> myBleModelList) {

    }

    @Override
    public void onOpenDoorSucceeded(String mac, BleLogModel logModel) {
        // finishAble is reset before the view check so the back key works again even if the views
        // are gone.
        finishAble = true;
        if (null == button) {
            return;
        }

        dismissLoadingDialog();
        path.stopAnim();

        Trace.e("play pre");
        mediaUtil = new MediaUtil(this, "opened.mp3");
        Trace.e("play start");
        // The completion listener finishes the activity because this message contains the success
        // text.
        mediaUtil.playerMusic(getMusicListener("门开了"));

        showMessage("门开了");

        if (doorName != null) {
            // A name chosen in the dialog wins; otherwise the name is looked up from the MAC
            // through AuthUtil.
            doorName.setText(TextUtils.isEmpty(chooseDoorName) ? AuthUtil.getDoorNameByMac(mac) : chooseDoorName);
        }
        chooseDoorName = null;

        // Result code 1 marks success in the uploaded record.
        postResult(1, mac, logModel);

        button.complete();

    }

    @Override
    public void chooseDoor(final String doorMac, int doorTotal) {
        synchronized (muchDoorList) {
            Trace.e("onDoorSearched");
            this.doorCount = doorTotal;
            if (null == muchDoorDialog) {
                muchDoorList.add(AuthUtil.getDoorByMac(doorMac));
                LinearLayout layout = new LinearLayout(this);
                layout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                layout.setOrientation(LinearLayout.VERTICAL);
                layout.setGravity(Gravity.CENTER);

                RecyclerView recyclerView = new RecyclerView(this);
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                // The same dimension pads all four sides of the list inside the dialog.
                int margins = getResources().getDimensionPixelSize(R.dimen.qb_px_100);
                lp.setMargins(margins, margins, margins, margins);
                recyclerView.setLayoutParams(lp);
                recyclerView.setLayoutManager(new LinearLayoutManager(this));
                recyclerView.setAdapter(createDoorChooseAdapter());
                recyclerView.addItemDecoration(createItemDecoration());
                layout.addView(recyclerView);

                muchDoorDialog = new AlertDialog.Builder(this)
                        .setTitle("门禁选择")
                        .setView(layout)
                        .setCancelable(false)
                        .show();
            } else {
                muchDoorList.add(AuthUtil.getDoorByMac(doorMac));
                doorAdapter.notifyDataSetChanged();
                if (muchDoorDialog != null && !muchDoorDialog.isShowing()) {
                    muchDoorDialog.show();
                }
            }
        }
    }

    private RecyclerView.ItemDecoration createItemDecoration() {
        // Overrides the divider drawing so no line is drawn under the last row.
        return new RecycleViewDivider(this, LinearLayoutManager.VERTICAL) {

            @Override
            protected void drawVertical(Canvas c, RecyclerView parent) {
                c.save();
                int left = parent.getPaddingLeft();
                int right = parent.getMeasuredWidth() - parent.getPaddingRight();
                int childSize = parent.getChildCount();
                // Stops one short of the child count, so three visible rows get two dividers.
                for (int i = 0; i < childSize - 1; i++) {
                    View child = parent.getChildAt(i);
                    RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) child.getLayoutParams();
                    int top = child.getBottom() + layoutParams.bottomMargin;
                    int bottom = top + mDividerHeight;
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

    private RecyclerView.Adapter createDoorChooseAdapter() {
        // Each door becomes several rows: one per SonOfDoor when DoorManager reports a real door
        // count above 0, or two rows otherwise. getBodySize below and the position mapping in
        // initView must use the same rule.
        return doorAdapter = new DefaultAdapter<DoorModel>(SecOpenDoorActivity.this, muchDoorList, R.layout.item_much_door, new DefaultAdapterViewListener<DoorModel>() {
            @Override
            public CustomHolder<DoorModel> getBodyHolder(Context context, List<DoorModel> data, int position) {
                return new CustomHolder<DoorModel>(context, data, position) {
                    @Override
                    public void initView(final int position, final List<DoorModel> data, Context context) {
                        super.initView(position, data, context);
                        // 将列表位置换算为门禁下标与子门下标
                        int p = position;
                        // Walks the doors, subtracting each door's row count until p falls inside
                        // one. For example, door A with 3 sons followed by door B that uses the
                        // fallback of 2 maps position 4 to B (outerPosition 1) with p = 1.
                        int outerPosition = 0;
                        for (int i = 0; i < data.size(); i++) {
                            DoorModel door = data.get(i);
                            int rows = DoorManager.getRealDoorCount(door.realmGet$doorMacName()) > 0
                                    ? (door.getDoorDeviceSons() != null ? door.getDoorDeviceSons().size() : 0) : 2;
                            if (p < rows) {
                                break;
                            }
                            p -= rows;
                            outerPosition++;
                        }
                        final List<String> sonNameList = data.get(outerPosition).getSonNameList(doorCount);
                        final int clickPosition = p;
                        final int clickDoorIndex = outerPosition;
                        // The row reads "door-sub" when the sub-name list covers p, and shows the
                        // door name alone otherwise.
                        if (sonNameList.size() > p && data.size() > outerPosition) {
                            holderHelper.setText(R.id.item_much_door_text, String.format("%s-%s", data.get(outerPosition).realmGet$doorName(), sonNameList.get(p)));
                        } else if (data.size() > outerPosition) {
                            holderHelper.setText(R.id.item_much_door_text, data.get(outerPosition).realmGet$doorName());
                        }
                        // ClickProxy wraps the click handler. The click closes the dialog, takes
                        // the SonOfDoor at this row if the door has one there, records the label
                        // and number, and tells DoorManager which MAC and sub-door to open (1 when
                        // there is no son). It then empties the list so the dialog can be reused
                        // on the next multi-door round.
                        itemView.setOnClickListener(new ClickProxy(v -> {
                            muchDoorDialog.dismiss();
                            SonOfDoor son = null;
                            if (clickPosition < data.get(clickDoorIndex).getDoorDeviceSons().size()) {
                                son = data.get(clickDoorIndex).getDoorDeviceSons().get(clickPosition);
                            }
                            chooseDoorName = (clickPosition < sonNameList.size()) ? String.format("%s-%s", data.get(clickDoorIndex).realmGet$doorName(), sonNameList.get(clickPosition)) : data.get(clickDoorIndex).realmGet$doorName();
                            DoorManager.onMuchChoose(SecOpenDoorActivity.this, data.get(clickDoorIndex).realmGet$doorMacName(), son != null ? son.realmGet$num() : 1);
                            chooseDoorNum = son != null ? son.realmGet$num() : 1;
                            muchDoorList.clear();
                            doorAdapter.notifyDataSetChanged();
                        }));
                    }

                };
            }
        }) {
            @Override
            public int getBodySize() {
                // Uses the same row rule as the position mapping; for example, doors with 3 sons
                // and with the fallback give 5 rows.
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

    @Override
    public void onOpenDoorFailed(String message, String mac, BleLogModel logModel) {
        finishAble = true;
        if (null == button) {
            return;
        }

        dismissLoadingDialog();

        if (null != path) {
            path.stopAnim();
        }

        if (message.contains("权限")) {
            mediaUtil = new MediaUtil(this, "no_auth.mp3");
            mediaUtil.playerMusic(getMusicListener(message));
            showTipDialog(message);
        } else if (message.contains("未找到设备")) {
            mediaUtil = new MediaUtil(this, "no_device.mp3");
            mediaUtil.playerMusic(getMusicListener(message));
            showToastCenter(message);
        } else if (!message.contains("取消")) {
            mediaUtil = new MediaUtil(this, "open_failed.mp3");
            mediaUtil.playerMusic(getMusicListener(message));
            showToastCenter(message);
        }

        showMessage("失败");
        doorName.setText(message);

        if (logModel != null) {
            // Adds line breaks around braces, before each key that follows a comma and before
            // arrays, so the JSON log reads line by line in the on-screen log view.
            String jsonString = GsonUtils.gsonString(logModel)
                    .replace("{", "\n{\n")
                    .replace(",\"", ",\n\"")
                    .replace(",[", ",\n[");
            getBinding().activityNewOpenDoorLog.append("\n" + jsonString);
        }

        // Result code 2 marks failure in the uploaded record.
        postResult(2, mac, logModel);

        button.complete();
    }

    @Override
    public void onScanFinish(List<BleDevice> scanResultList) {
        LogUtil.e("sec onScanFinish ------------------------");
    }

    @Override
    public void removeDoor(MyBleModel model) {
        // Relies on MyBleModel.equals, the same as onSearchModel.
        bleModelList.remove(model);
    }

    private void showTipDialog(String message) {
        new AlertDialog.Builder(this)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton("确定", (dialog, which) -> dialog.dismiss())
                .show();
    }

    private MediaUtil.OnMusicCompletionListener getMusicListener(final String message) {
        // On completion, the activity finishes only when the tip contains the success text;
        // failure messages leave the screen open.
        return new MediaUtil.OnMusicCompletionListener(message) {
            @Override
            public void onCompletion(String tip) {
                Trace.e("play finish " + tip);
                if (tip.contains("门开了"))
                    finish();
            }
        };
    }

    /**
     * 成功/失败上传记录
     */
    private void postResult(int result, String deviceMac, BleLogModel log) {
        // An empty MAC means there is no device to report (for example, the not-logged-in
        // failure), so nothing is posted or saved.
        if (TextUtils.isEmpty(deviceMac)) {
            Trace.e("Device Mac isEmpty");
            return;
        }
        if (log != null)
            log.num = chooseDoorNum;

        Map<String, String> params = new HashMap<>();
        params.put("result", String.valueOf(result));
        params.put("staffId", String.valueOf(PreferenceUtil.readInt("userId")));
        params.put("deviceMac", deviceMac);
        params.put("type", "Android_WY");
        params.put("backup", createBackup(this, log, chooseDoorNum));
        // Success always sends an empty reason; a failure sends the log's des, or an empty reason
        // when there is no log or the des is empty.
        String errorReason = (result == 1) ? ""
                : (log == null || TextUtils.isEmpty(log.des) ? "" : log.des);
        params.put("errorReason", errorReason);
        params.put("openDoorCostTime", String.valueOf(NewBleUtil.getCostTime()));
        params.put("openMode", isShortCut ? "1" : "0");
        // Reset right after being read, so each record carries only its own pick.
        chooseDoorNum = 0;

        // 无网络则保存记录到本地
        if (!NetUtils.isNetworkConnected(this)) {
            Trace.e("openDoor no net");
            params.put("offlineTimeLong", String.valueOf(System.currentTimeMillis()));
            DoorRecordUtil.saveDoorRecord(this, GsonUtils.gsonString(params));
            return;
        }

        PostFormBuilder builder = OkHttpUtils.post(this)
                .addHeader("Cookie", PreferenceUtil.readString("Cookie"))
                .url("https://shop.example/aapi/doorRecord")
                .tag(this);
        builder.params(params)
                .build()
                .execute(new BaseCallback<EmptyResult>(this, false) {
                    @Override
                    public void onSuccess(EmptyResult emptyResult, int id) {
                    }

                    @Override
                    protected void onFailed(int errCode, String errMsg, EmptyResult result) {
                        super.onFailed(errCode, errMsg, result);
                        // Reuses the same params map, adding the timestamp only on failure so that
                        // saved records carry the moment they were stored.
                        params.put("offlineTimeLong", String.valueOf(System.currentTimeMillis()));
                        DoorRecordUtil.saveDoorRecord(SecOpenDoorActivity.this, GsonUtils.gsonString(params));
                    }
                });
    }

    /**
     * Builds a JSON object with a "log" member and a "device" member. Without a log, only the pick
     * is recorded; for example, chooseDoorNum 2 gives {"log":{"num":2}, "device":{...}}.
     */
    private String createBackup(Context context, BleLogModel log, int chooseDoorNum) {
        StringBuilder builder = new StringBuilder();
        builder.append("{")
                .append("\"log\":")
                .append((log == null) ? "{\"num\":" + chooseDoorNum + "}" : GsonUtils.gsonString(log))
                .append(", \"device\":")
                .append(GsonUtils.gsonString(PhoneDeviceUtil.getAllInfo(context)))
                .append("}");
        return builder.toString();
    }


    /**
     * Vibrates with a fixed pattern and then shows the text in the status label; it is used for
     * both success and failure.
     */
    public void showMessage(String str) {
        long[] pattern = {
                0, 300, 200, 300
        };
        VibratorUtil.vibrate(pattern, this);
        showTip(str);
    }

    private void showTip(String tip) {
        // A null or empty tip clears the label.
        getBinding().activityNewOpenDoorLabel.setText(TextUtils.isEmpty(tip) ? "" : tip);
    }

    @Override
    protected void onEventComing(EventCenter eventCenter) {

    }

    @Override
    public void onBackPressed() {
        // While finishAble is false, back presses are dropped; otherwise all Bluetooth connections
        // are closed before the normal back handling.
        if (!finishAble)    //开关门过程中不可退出
            return;

        DoorManager.disconnectAllBle();
        super.onBackPressed();
    }

    @Override
    protected int getBackgroundColor() {
        return getResources().getColor(android.R.color.transparent);
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        // A missing key yields false, which is sent as openMode "0".
        isShortCut = extras.getBoolean("isShortCut");
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected int getStatusBarColorRes() {
        return android.R.color.transparent;
    }
}
