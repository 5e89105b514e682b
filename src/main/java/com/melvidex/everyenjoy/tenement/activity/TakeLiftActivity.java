/*
 * Runs a lift-access screen that starts on its own. On creation it checks Bluetooth and BLE
 * support, draws an outlined vector icon and slides the button to the bottom, which calls openDoor
 * without any user input. openDoor asks for location permission. onOpenDoorStart then checks
 * login, Bluetooth and GPS before starting the path animation and handing off to LiftUtil's
 * search-then-connect callbacks. The success and failure callbacks end in onOpenDoorSucceeded or
 * onOpenDoorFailed, which stop the animation, update the labels, store a record through postResult
 * and reset the button. finishAble is set false when an attempt starts and true when it ends.
 */
package com.melvidex.everyenjoy.tenement.activity;

import android.Manifest;
import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.Path;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;

import com.acp.Acp;
import com.acp.AcpListener;
import com.acp.AcpOptions;
import com.melvidex.everyenjoy.library.base.eventbus.EventCenter;
import com.melvidex.everyenjoy.library.base.util.PreferenceUtil;
import com.melvidex.everyenjoy.library.base.util.ToastUtils;
import com.melvidex.everyenjoy.library.base.util.Trace;
import com.melvidex.everyenjoy.library.http.utils.GsonUtils;
import com.melvidex.everyenjoy.library.util.ble.BleLogModel;
import com.melvidex.everyenjoy.library.util.ble.BleUtil;
import com.melvidex.everyenjoy.tenement.R;
import com.melvidex.everyenjoy.tenement.activity.base.NewBaseActivity;
import com.melvidex.everyenjoy.tenement.databinding.ActivityNewOpenDoorBinding;
import com.melvidex.everyenjoy.tenement.util.DoorRecordUtil;
import com.melvidex.everyenjoy.tenement.util.LiftUtil;
import com.melvidex.everyenjoy.tenement.util.MyPathParser;
import com.melvidex.everyenjoy.tenement.util.VibratorUtil;
import com.melvidex.everyenjoy.tenement.util.ble.GLSearch;
import com.melvidex.everyenjoy.tenement.widget.MyPathAnim;
import com.melvidex.everyenjoy.tenement.widget.MyTouchLayout;
import com.clj.fastble.BleManager;
import com.clj.fastble.data.BleDevice;

import java.text.ParseException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TakeLiftActivity extends NewBaseActivity<ActivityNewOpenDoorBinding> implements MyTouchLayout.OnBottomListener {

  private MyPathParser parsePath;
  MyTouchLayout button;
  RelativeLayout layout;
  MyPathAnim path;
  private boolean finishAble = true;
  /**
   * Request code that ties the location-settings screen opened in onOpenDoorStart to its result in
   * onActivityResult.
   */
  private int REQUEST_CODE_OPEN_GPS = 107;
  private boolean isShortCut;

  @Override
  protected void initViewAndData() {
    button = getBinding().activityNewOpenDoorButton;
    layout = getBinding().activityNewOpenDoorLayout;
    path = getBinding().activityNewOpenDoorPath;
    toolbar_title.setTextColor(ContextCompat.getColor(this, android.R.color.white));
    setTitle(getString(R.string.label_open_lift));

    findViewById(R.id.new_toolbar_bottom_view).setVisibility(View.GONE);

    initPathView();
    // If Bluetooth is off, the screen closes before the listener, BLE setup or slide animation are
    // set up; initPathView has already run by then.
    if (!BleUtil.checkBluetoothEnable(this, true)) {
      showToastCenter("请开启蓝牙重试");
      finish();
      return;
    }
    finishAble = false;
    // Posted so the layout has been measured; the button is bounded between the top padding and
    // height minus bottom padding, e.g. height 1000 with paddings 20 and 30 gives a range of 20 to
    // 970.
    layout.post(() -> button.setPositions(layout.getPaddingTop(), layout.getHeight() - layout.getPaddingBottom()));
    button.setListener(this);
    initBle();
    initButton();
  }

  private void initButton() {
    button.post(() -> {
      // The slide target puts the button's bottom qb_px_30 above the layout's bottom edge, e.g.
      // layout height 1200, margin 60 and button bottom 300 give a translation of 840.
      ObjectAnimator animator = ObjectAnimator.ofFloat(
              button, "translationY",
              0,
              layout.getHeight() - getResources().getDimensionPixelSize(R.dimen.qb_px_30) - button.getBottom()
      );
      animator.addListener(new Animator.AnimatorListener() {
        @Override
        public void onAnimationStart(Animator animation) {
        }

        @Override
        public void onAnimationEnd(Animator animation) {
          if (layout == null) {
            return;
          }
          // Turns the animated translation into a real position: the view is offset by the same
          // amount and translationY is reset to 0, so the button stays at the bottom with no
          // leftover translation before openDoor starts.
          ViewCompat.offsetTopAndBottom(button, layout.getHeight()
                  - getResources().getDimensionPixelSize(R.dimen.qb_px_30)
                  - button.getBottom());
          button.setTranslationY(0);
          openDoor();
        }

        @Override
        public void onAnimationCancel(Animator animation) {
        }

        @Override
        public void onAnimationRepeat(Animator animation) {

        }
      });
      // The 10 ms duration makes the slide effectively instant, so opening begins as soon as the
      // screen is laid out.
      animator.setDuration(10).start();
    });

  }

  @Override
  protected int getBackgroundColor() {
    return getResources().getColor(android.R.color.transparent);
  }

  @Override
  protected int getStatusBarColorRes() {
    return android.R.color.transparent;
  }

  private void initPathView() {
    // The scale maps path units to pixels as qb_px_164 divided by 200, so a 328 px dimension gives
    // 1.64 px per unit.
    parsePath = new MyPathParser(getResources().getDimensionPixelSize(R.dimen.qb_px_164) / 200f);
    Path path;
    try {
      path = parsePath.parsePath("M138.007812,179.101562 C138.007812,182.988281 134.726562,186.269531 130.839844,186.269531 L18.515625,186.269531 C14.6289062,186.269531 11.3476562,182.988281 11.3476562,179.101562 L11.3476562,19.2773438 C11.3476562,15.390625 14.6289062,12.109375 18.515625,12.109375 L130.839844,12.109375 C134.726562,12.109375 138.007812,15.390625 138.007812,19.2773438 L138.007812,179.101562 ZM32.21875,159.960938 L32.21875,36.25 ZM116.84375,159.960938 L116.84375,36.25 ZM74.9804688,49.2382812 C64.765625,49.2382812 56.4257812,57.5976562 56.4257812,67.7929688 C56.4257812,78.0078125 64.7851562,86.3476562 74.9804688,86.3476562 C85.1953125,86.3476562 93.5351904,77.9882812 93.5351904,67.7929688 C93.5546875,57.5976562 85.1953125,49.2382812 74.9804688,49.2382812 ZM66,72 L75,62 L84,72M74.9804688,148.828125C85.1953125,148.828125 93.5351562,140.46875 93.5351562,130.273438C93.5351562,120.058594 85.1757812,111.71875 74.9804688,111.71875C64.765625,111.71875 56.4257812,120.078125 56.4257812,130.273438C56.4257812,140.488281 64.7851562,148.828125 74.9804688,148.828125 ZM66,128 L75,138 L84,128");
    } catch (ParseException e) {
      e.printStackTrace();
      // On a parse failure the source path passed to the view below is null.
      path = null;
    }

    ViewGroup.LayoutParams layoutParams = this.path.getLayoutParams();
    layoutParams.width = getResources().getDimensionPixelSize(R.dimen.qb_px_130);
    this.path.setLayoutParams(layoutParams);
    this.path.setSourcePath(path);
    this.path.setPathMaxLength(10000)
            .setColorFg(getResources().getColor(R.color.theme_new_color_green))
            .setColorBg(getResources().getColor(R.color.white));
    this.path.getPaint().setStrokeWidth(8);
    this.path.getPaint().setStrokeCap(Paint.Cap.ROUND);
    this.path.getPaint().setStrokeJoin(Paint.Join.ROUND);
  }

  private void initBle() {
    BleUtil.cancelScan();
    if (!GLSearch.isSupportBle(getApplication())) {
      showToastCenter("该设备不支持蓝牙4.0");
      finish();
    }
  }

  /**
   * Location permission is requested before any scan; denial closes the screen and a grant goes
   * straight to onOpenDoorStart.
   */
  final void openDoor() {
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
                onOpenDoorStart();
              }

              @Override
              public void onDenied(List<String> permissions) {
                finish();
              }
            });
  }

  private void onOpenDoorStart() {
    finishAble = false;
    int userId = PreferenceUtil.readInt("userId");
    Trace.w("userId : " + userId);
    // A stored userId of 0 counts as not logged in; the null mac means postResult stores no record
    // for this failure.
    if (userId == 0) {
      onOpenDoorFailed("请登录", null, null);
      return;
    }
    // With Bluetooth off, the code asks to enable it and resets the button, so the user retries by
    // sliding again, which reaches onBottom and re-enters this method.
    if (!BleUtil.checkBluetoothEnable(this, false)) {
      BleManager.getInstance().enableBluetooth();
      finishAble = true;
      button.complete();
      return;
    }

    // The GPS check runs only on API 23 and up; Cancel closes the screen, and Settings returns
    // through onActivityResult, which retries only if GPS is then enabled.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !checkGPSIsOpen()) {
      new AlertDialog.Builder(this)
              .setTitle("提示")
              .setMessage("一键乘梯需要打开定位功能")
              .setNegativeButton("取消", (dialog, which) -> finish())
              .setPositiveButton("设置", (dialog, which) -> {
                startActivityForResult(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), REQUEST_CODE_OPEN_GPS);
              })
              .setCancelable(false)
              .show();
      return;
    }

    showAnim();
    showTip("通信中");
    // Earlier BLE connections are dropped so the new search starts without them.
    LiftUtil.disconnectAllBle();
    takeLift();
  }


  private void takeLift() {
    LiftUtil.searchLift(this, new LiftUtil.LiftListener() {
      @Override
      public void onSearch(String name, String desc, String[] info) {
        // Each found device is connected with this same listener, so connection results arrive in
        // onSuccess or onFailed below.
        LiftUtil.connectDevice(TakeLiftActivity.this, this, name, new int[]{0});
      }

      @Override
      public void onSuccess(String name, BleLogModel bleLogModel) {
        Trace.e("TakeLiftActivity", "onSuccess");
        finishAble = true;
        onOpenDoorSucceeded(name);
      }

      @Override
      public void onFailed(String des, String name, BleLogModel bleLogModel) {
        finishAble = true;
        // A failure is shown twice: once in this modal dialog and again as the toast and label set
        // by onOpenDoorFailed.
        new AlertDialog.Builder(TakeLiftActivity.this)
                .setMessage(des)
                .setCancelable(false)
                .setPositiveButton("知道了", (dialog, which) -> dialog.dismiss())
                .show();
        onOpenDoorFailed(des, name, bleLogModel);
      }

      @Override
      public void onScanFinish(List<BleDevice> results) {
        // An empty scan only shows a toast and sets finishAble; the button is not reset and no
        // record is stored.
        if (results == null || results.size() == 0) {
          ToastUtils.showToastGravityCenter("未找到设备\n请点击重试");
          finishAble = true;
        }
      }
    });
  }

  @Override
  protected void getBundleExtras(Bundle extras) {
    // The flag becomes the openMode field of the stored record, "1" for a shortcut launch and "0"
    // otherwise.
    isShortCut = extras.getBoolean("isShortCut");
  }

  @Override
  protected View getLoadingTargetView() {
    return null;
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    if (requestCode == REQUEST_CODE_OPEN_GPS) {
      // If GPS is still off after returning from settings, no retry starts.
      if (checkGPSIsOpen()) {
        onOpenDoorStart();
      }
    }
  }

  private boolean checkGPSIsOpen() {
    LocationManager mLocationManager = (LocationManager)
            getSystemService(Context.LOCATION_SERVICE);
    // A missing location service is treated the same as GPS being off.
    if (mLocationManager == null)
      return false;
    return mLocationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
  }

  @Override
  public void onBottom() {
    onOpenDoorStart();
  }

  @Override
  protected void onEventComing(EventCenter eventCenter) {

  }

  public void showAnim() {
    if (path == null) {
      Trace.e("path == null");
      return;
    }
    path.startAnim();
    Trace.e("startAnim");
  }

  public void onOpenDoorSucceeded(String deviceMac) {
    finishAble = true;
    if (button == null) {
      return;
    }
    BleUtil.cancelScan();
    dismissLoadingDialog();
    path.stopAnim();
    showMessage("通卡开启");
    getBinding().activityNewOpenDoorName.setText("通卡已开启, 请操作电梯面板");
    // Result 1 marks success; no log model is attached.
    postResult(1, deviceMac, null);
    button.complete();
  }

  public void onOpenDoorFailed(String name, String deviceMac, BleLogModel bleLogModel) {
    finishAble = true;
    if (button == null) {
      return;
    }
    dismissLoadingDialog();
    if (path != null) {
      path.stopAnim();
    }
    // All three branches show the same toast with the message text.
    if (name.contains("权限")) {
      showToastCenter(name);
    } else if (name.contains("未找到设备")) {
      showToastCenter(name);
    } else {
      showToastCenter(name);
    }
    showMessage("失败");
    getBinding().activityNewOpenDoorName.setText(name);
    postResult(2, deviceMac, bleLogModel);
    button.complete();
  }

  /**
   * Stores a record only when a device mac is known, so failures before a device was reached, such
   * as the login check, leave no record.
   */
  private void postResult(int result, String deviceMac, final BleLogModel bleLogModel) {
    if (TextUtils.isEmpty(deviceMac)) {
      Trace.e("Device Mac isEmpty");
      return;
    }

    Map<String, String> param = new HashMap<>();
    String resultStr = String.valueOf(result);
    // A failure whose log mentions "uth" is recorded as result 3
    if (result == 2) {
      // For example, a failure whose log description is "Auth failed" is stored with result "3"; a
      // null or empty description keeps "2".
      if (bleLogModel != null && !TextUtils.isEmpty(bleLogModel.des) && bleLogModel.des.contains("uth")) {
        resultStr = "3";
      }
    }
    param.put("result", resultStr);
    param.put("staffId", String.valueOf(PreferenceUtil.readInt("userId")));
    param.put("macName", deviceMac);
    param.put("type", "Android_WY");
    param.put("backup", bleLogModel == null ? "" : GsonUtils.gsonString(bleLogModel));
    param.put("errorReason", (bleLogModel == null || TextUtils.isEmpty(bleLogModel.des)) ? "" : bleLogModel.des);
    // The cost time is read before clearStartTime resets it, so each record holds only its own
    // attempt.
    param.put("costTime", String.valueOf(BleUtil.getCostTime()));
    param.put("openMode", isShortCut ? "1" : "0");
    param.put("offlineTimeLong", String.valueOf(System.currentTimeMillis()));
    DoorRecordUtil.saveLiftRecord(this, GsonUtils.gsonString(param));
    BleUtil.clearStartTime();
  }

  public void showMessage(String str) {
    VibratorUtil.vibrate(new long[]{0, 300, 200, 300}, this);
    showTip(str);
  }


  private void showTip(String message) {
    getBinding().activityNewOpenDoorLabel.setText(TextUtils.isEmpty(message) ? "" : message);
  }

  @Override
  public void onBackClick() {
    // Cancels scanning and tears down the BLE and lift helpers before the default back handling
    // closes the screen.
    BleUtil.cancelScan();
    BleUtil.destroy();
    LiftUtil.destroy();
    super.onBackClick();
  }
}
