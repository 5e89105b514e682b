/*
 * Shows a camera preview with a live watermark overlay (garden, maintenance type, staff name,
 * weather, address, coordinates) and passes each photo it takes, with the overlay texts, to
 * PhotoMarkActivity. getBundleExtras reads the staff name, the garden list and the
 * continuous-shoot flag. initViewAndData then sets up the views, the settings popup, the listeners
 * and the camera before it starts location. Each location result picks the gardens within 700 m,
 * requests weather, and calls updateWatermark, which rebuilds the overlay from shared fields.
 * Those fields are mGardenGpsEntity, mMaintainType, mStaffName, mBDLocation and
 * mWeatherSearchRealTime. The shutter takes a picture at once or after an RxJava countdown, and
 * onPictureTaken writes it to a file before toPhotoMark opens the editor.
 */
package com.melvidex.everyenjoy.library.photo;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.res.Resources;
import android.media.MediaActionSound;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.exifinterface.media.ExifInterface;

import com.afollestad.materialdialogs.GravityEnum;
import com.afollestad.materialdialogs.MaterialDialog;
import com.melvidex.everyenjoy.library.R;
import com.melvidex.everyenjoy.library.base.activity.BaseAppCompatActivity;
import com.melvidex.everyenjoy.library.base.eventbus.EventCenter;
import com.melvidex.everyenjoy.library.base.model.MaintainTypes;
import com.melvidex.everyenjoy.library.base.util.FileUtil;
import com.melvidex.everyenjoy.library.base.util.PreferenceUtil;
import com.melvidex.everyenjoy.library.base.util.StringUtils;
import com.melvidex.everyenjoy.library.base.util.ToastUtils;
import com.melvidex.everyenjoy.library.base.util.Trace;
import com.melvidex.everyenjoy.library.databinding.ActivityWatermarkPhotoBinding;
import com.melvidex.everyenjoy.library.entity.ListDialogBean;
import com.melvidex.everyenjoy.library.http.OkHttpUtils;
import com.melvidex.everyenjoy.library.http.callback.Callback;
import com.melvidex.everyenjoy.library.http.utils.GsonUtils;
import com.melvidex.everyenjoy.library.localimage.PhotoMarkActivity;
import com.melvidex.everyenjoy.library.localimage.entity.GardenGpsEntity;
import com.melvidex.everyenjoy.library.util.TipUtil;
import com.melvidex.everyenjoy.library.util.WaterMarkUtil;
import com.melvidex.everyenjoy.library.util.glide.GlideLoadUtils;
import com.melvidex.everyenjoy.library.util.location.BDLocationManager;
import com.melvidex.everyenjoy.library.widget.dialog.BottomListDialog;
import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.mapapi.search.weather.OnGetWeatherResultListener;
import com.baidu.mapapi.search.weather.WeatherResult;
import com.baidu.mapapi.search.weather.WeatherSearchRealTime;
import com.gyf.immersionbar.ImmersionBar;
import com.otaliastudios.cameraview.CameraException;
import com.otaliastudios.cameraview.CameraListener;
import com.otaliastudios.cameraview.CameraView;
import com.otaliastudios.cameraview.FileCallback;
import com.otaliastudios.cameraview.PictureResult;
import com.otaliastudios.cameraview.controls.Facing;
import com.otaliastudios.cameraview.controls.Flash;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.io.IOException;
import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 水印相机，设置水印信息，可连续拍照，每张保存到本地后，进入编辑页合成水印图片，按照区域分类拍照时
 * 默认选择定位范围内的最近的花园
 */

public class WatermarkCameraActivity extends BaseAppCompatActivity<ActivityWatermarkPhotoBinding> implements View.OnClickListener {

    /**
     * Preview view from the binding; initCamera ties it to this activity's lifecycle so the
     * library opens and closes the camera with it.
     */
    private CameraView mCamera;
    private AppCompatImageView mIvBack;
    private AppCompatImageView mIvSetting;
    private AppCompatImageView mIvSwitch;
    private AppCompatImageView mIvShot;
    /**
     * Shows the selected garden's name; tapping it opens the garden picker, which only appears
     * when at least two gardens are in range.
     */
    private AppCompatTextView mTvGps;
    /**
     * Shows the chosen maintenance type; tapping it loads the types from the server if none are
     * cached, otherwise opens the picker.
     */
    private AppCompatTextView mTvType;
    private AppCompatImageView mIvLogo;
    /**
     * Title line of the overlay, built by updateWatermark as garden name and maintenance type
     * joined by " - ".
     */
    private AppCompatTextView mTvMsg;
    // 保养员
    private AppCompatTextView mTvStaff;
    // 天气
    private AppCompatTextView mTvWeather;
    // 地址
    private AppCompatTextView mTvAddress;
    // 经纬度
    private AppCompatTextView mTvLatLng;

    /**
     * Garden used for the watermark, the maintenance-type request and the editor extras. It stays
     * null until a location fix finds a garden within range or the user picks one.
     */
    private GardenGpsEntity mGardenGpsEntity;
    /**
     * All candidate gardens from the launching extras; stays null if the extra is absent and is
     * passed as it is to WaterMarkUtil.calculateDistance.
     */
    private ArrayList<GardenGpsEntity> mGardenGpsEntityList;
    /**
     * Gardens within 700 m of the latest fix, taken from calculateDistance; index 0 is used as the
     * nearest, and this list backs both the garden dialog and the lookup on selection.
     */
    private ArrayList<GardenGpsEntity> mCurrentGardenList;
    /**
     * Fallback garden id read from preferences in initWatermark; getGardenId uses it only while
     * mGardenGpsEntity is null.
     */
    private int mGardenId;

    /**
     * Staff name from the extras, "" when the key is missing, so the staff line is hidden in that
     * case.
     */
    private String mStaffName;

    /**
     * Latest location used for the address and coordinate lines; the weather branch of
     * updateWatermark also reads it to decide whether an address is known.
     */
    private BDLocation mBDLocation;
    /**
     * Preference key holding the yyyy-MM-dd date the GPS tips dialog was last shown, which limits
     * the dialog to once per calendar day.
     */
    public static final String SP_KEY_LAST_DAY_SHOW_GPS_TIPS = "SP_KEY_LAST_DAY_SHOW_GPS_TIPS";
    /**
     * Today's date string, set as a side effect of isShowTipsDialog and written back under
     * SP_KEY_LAST_DAY_SHOW_GPS_TIPS.
     */
    private String mToday;
    /**
     * Set to true once weather text is actually displayed, which makes updateWeatherInfo skip
     * further requests; updateWatermark resets it to false while no weather is stored.
     */
    private boolean isWeatherShow;
    /**
     * Latest real-time weather; it is kept here because updateWatermark only shows weather once an
     * address is available.
     */
    private WeatherSearchRealTime mWeatherSearchRealTime;

    // key：是否连续拍照，用于在编辑后判断是否需要关闭界面
    public static final String BUNDLE_KEY_CONTINUOUS_SHOOT = "BUNDLE_KEY_CONTINUOUS_SHOOT";
    /**
     * When false, toPhotoMark closes this screen right after opening the editor, so only one photo
     * is taken per launch.
     */
    private boolean mIsContinuousShoot;

    /**
     * Flash icon inside the settings popup. It and the two fields after it are found in
     * initSettingPop, which must run before initListener and initCamera because both use them.
     */
    private AppCompatImageView mIvFlash;
    private AppCompatTextView mTvDelay;
    // 延时拍照时间
    private int mDelayTime = 0;
    private AppCompatTextView mTvReLoc;

    /**
     * Settings popup with the flash, delay and re-locate controls, shown below the settings icon.
     */
    private PopupWindow mSettingPop;

    // 维护项目数据
    private List<ListDialogBean> mMaintainTypeData;

    /**
     * The three bottom dialogs are created on first use and reused after that.
     */
    private BottomListDialog mGardenListDialog;
    private BottomListDialog mMaintainTypeDialog;
    /**
     * Items for the garden dialog, rebuilt from mCurrentGardenList on every location fix.
     */
    private List<ListDialogBean> mGardenData;
    private BottomListDialog mDelayTimeDialog;

    /**
     * Countdown number shown over the preview while a delayed shot is pending.
     */
    private AppCompatTextView mTvCountDown;

    /**
     * Subscription of the running countdown; onDestroy disposes it so the completion step cannot
     * call takePhoto after the screen is gone.
     */
    private Disposable mDisposable;

    // key：花园列表
    public static final String BUNDLE_KEY_GARDEN_LIST = "BUNDLE_KEY_GARDEN_LIST";
    // key：保养员
    public static final String BUNDLE_KEY_STAFF_NAME = "BUNDLE_KEY_STAFF_NAME";
    private MediaActionSound mMediaActionSound;
    /**
     * Name of the chosen maintenance type; null until the user picks one, and kept when the garden
     * changes.
     */
    private String mMaintainType;
    /**
     * Blocking progress dialog, built lazily by getLoadingDialog and shown during the
     * maintenance-type request.
     */
    private MaterialDialog loadingMaterialDialog;

    @Override
    protected void getBundleExtras(Bundle extras) {
        // A missing key yields "", which hides the staff line.
        mStaffName = extras.getString(BUNDLE_KEY_STAFF_NAME, "");

        // The cast is unchecked; when the extra is missing the list field stays null.
        Serializable serializable = extras.getSerializable(BUNDLE_KEY_GARDEN_LIST);
        if (serializable != null) {
            mGardenGpsEntityList = (ArrayList<GardenGpsEntity>) serializable;
        }

        // getBoolean returns false for a missing key, so the default is single-shot mode.
        mIsContinuousShoot = extras.getBoolean(BUNDLE_KEY_CONTINUOUS_SHOOT);
    }

    /**
     * Order matters: views must be bound first, the popup views must exist before listeners are
     * set and before initCamera sets the flash icon, and location starts last because its
     * callbacks update the overlay views.
     */
    @Override
    protected void initViewAndData() {
        initSystemBar();

        initView();

        initSettingPop();

        initListener();

        initCamera();

        /* 需要在界面上显示水印文字 */
        initWatermark();

        initDLocation();

        /* 显示Gps打开提示 */
        if (isShowTipsDialog()) {
            showTipsDialog();
            // 标记展示
            PreferenceUtil.write(SP_KEY_LAST_DAY_SHOW_GPS_TIPS, mToday);
        }
    }

    /**
     * Returns true when the stored date is anything other than today's string, including when no
     * date has been stored yet.
     */
    private boolean isShowTipsDialog() {
        // Formats with the default locale as yyyy-MM-dd, the same form that gets stored, so the
        // string comparison works day to day.
        mToday = new SimpleDateFormat("yyyy-MM-dd")
                .format(new Date(System.currentTimeMillis()));
        String lastDay = PreferenceUtil.readString(SP_KEY_LAST_DAY_SHOW_GPS_TIPS);
        return !mToday.equals(lastDay);
    }

    /**
     * 消息提醒对话框
     */
    private void showTipsDialog() {
        TipUtil.showDialogTip(
                this, getResources().getString(R.string.dialog_camera_gps_tips), false);
    }

    /**
     * Inflates the popup content without a parent, spanning the full screen width and only as tall
     * as its content.
     */
    private void initSettingPop() {
        View pop = getLayoutInflater().inflate(R.layout.view_camera_setting, null);
        mIvFlash = pop.findViewById(R.id.iv_flash);
        mTvDelay = pop.findViewById(R.id.tv_delay);
        mTvReLoc = pop.findViewById(R.id.tv_reLocation);

        mSettingPop = new PopupWindow(pop, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable together with outside-touchable lets a tap outside the popup dismiss it.
        mSettingPop.setFocusable(true);
        mSettingPop.setOutsideTouchable(true);
    }

    private void initDLocation() {
        // The manager is a shared singleton; it is stopped in onStop, restarted in onRestart and
        // released in onDestroy.
        BDLocationManager.INSTANCE.init(this);
        BDLocationManager.INSTANCE.requestLocation(10000,
                true, false, mLocationListener);
    }

    /**
     * Receives location results; each usable fix updates the garden choice and the overlay and
     * triggers a weather lookup by district code.
     */
    private BDAbstractLocationListener mLocationListener = new BDAbstractLocationListener() {

        @Override
        public void onReceiveLocation(BDLocation bdLocation) {
            // A longitude equal to Double.MIN_VALUE is treated as "no fix" and handled like a null
            // location.
            if (bdLocation != null && bdLocation.getLongitude() != Double.MIN_VALUE) {
                updateGPSInfo(bdLocation);
                // Weather lookup needs the district administrative code, so without it only the
                // location part of the overlay updates.
                if (!TextUtils.isEmpty(bdLocation.getAdCode())) {
                    updateWeatherInfo(bdLocation.getAdCode());
                } else {
                    BDLocationManager.INSTANCE.log("获取天气失败：区县的行政区划编码为空");
                }
            } else {
                if (bdLocation != null) {
                    BDLocationManager.INSTANCE.log("定位类型：" + bdLocation.getLocType()
                            + "，原因：" + bdLocation.getLocTypeDescription());
                }

                // 定位失败时使用上一次的定位结果
                BDLocation lastLocation = BDLocationManager.INSTANCE.getLastKnownLocation();
                if (lastLocation != null) {
                    updateGPSInfo(lastLocation);
                    if (!TextUtils.isEmpty(lastLocation.getAdCode())) {
                        updateWeatherInfo(lastLocation.getAdCode());
                    } else {
                        BDLocationManager.INSTANCE.log("获取天气失败：区县的行政区划编码为空");
                    }
                } else {
                    // With no location at all, the overlay is still refreshed so staff name and
                    // maintenance type appear, while address, coordinates and weather stay hidden.
                    updateWatermark();
                }
            }
        }

        // Logs each diagnostic from the location service and also shows it as a short toast.
        @Override
        public void onLocDiagnosticMessage(int locType, int diagnosticType, String diagnosticMessage) {
            super.onLocDiagnosticMessage(locType, diagnosticType, diagnosticMessage);
            BDLocationManager.INSTANCE.log("定位类型：" + locType
                    + "，诊断类型：" + diagnosticType + "，" + diagnosticMessage);
            Toast.makeText(WatermarkCameraActivity.this, "定位类型：" + locType
                    + "，诊断类型：" + diagnosticType + "，" + diagnosticMessage, Toast.LENGTH_SHORT).show();
        }
    };

    /**
     * 更新水印
     *
     * @param bdLocation gps信息
     */
    private void updateGPSInfo(BDLocation bdLocation) {
        // Stored first because updateWatermark reads it for the address and coordinates.
        mBDLocation = bdLocation;
        // 计算距离信息，花园需满足700米范围内
        mCurrentGardenList = WaterMarkUtil.calculateDistance(bdLocation, 700, mGardenGpsEntityList);
        // 取当前范围内的最近的一个做水印
        if (!mCurrentGardenList.isEmpty()) {
            mGardenGpsEntity = mCurrentGardenList.get(0);
            updateWatermark();
        }

        // Rebuilt on every fix, so the garden dialog always lists the gardens near the latest
        // position.
        formatGardenData();
    }

    /**
     * 更新天气信息
     *
     * @param districtId 区县
     */
    private void updateWeatherInfo(String districtId) {
        // 天气信息不会实时变化，获取一次就够了
        if (isWeatherShow) {
            return;
        }

        WaterMarkUtil.getWeatherData(districtId, new OnGetWeatherResultListener() {
            @Override
            public void onGetWeatherResultListener(WeatherResult weatherResult) {
                // The result is handled on the UI thread because it updates views; a null result
                // or a missing real-time part leaves the overlay as it was.
                runOnUiThread(() -> {
                    if (weatherResult == null) {
                        return;
                    }

                    WeatherSearchRealTime weatherSearchRealTime = weatherResult.getRealTimeWeather();

                    if (weatherSearchRealTime == null) {
                        return;
                    }

                    // 暂存实时天气，需要等定位完成才能显示地址
                    mWeatherSearchRealTime = weatherSearchRealTime;
                    updateWatermark();
                });
            }
        });
    }

    /**
     * Turns the in-range gardens into dialog items whose id is the garden id as a string, so the
     * click handler can parse it back.
     */
    private void formatGardenData() {
        mGardenData = new ArrayList<>();

        for (GardenGpsEntity gardenGpsEntity : mCurrentGardenList) {
            ListDialogBean listDialogBean = new ListDialogBean();
            listDialogBean.setId(String.valueOf(gardenGpsEntity.getId()));
            // The distance is truncated by the int cast: a garden 123.9 m away gets its name
            // followed by " (123m)".
            listDialogBean.setName(gardenGpsEntity.getName() + " (" + (int) gardenGpsEntity.getDistance() + "m)");
            mGardenData.add(listDialogBean);
        }

        // 默认选中最近的一个
        if (!mGardenData.isEmpty()) {
            // The first, nearest entry is checked whenever the list is rebuilt.
            mGardenData.get(0).setCheck(true);
        }
    }

    /**
     * Rebuilds every overlay view from the shared fields and can be called again at any time;
     * views whose data is missing are set to GONE.
     */
    private void updateWatermark() {
        StringBuilder builder = new StringBuilder();
        String gardenName = "";
        // The logo is replaced only when the garden has a non-empty logo path; otherwise the logo
        // loaded from preferences in initWatermark stays.
        if (mGardenGpsEntity != null) {
            // Logo
            String logoPath = mGardenGpsEntity.getGardenLogo();
            if (!StringUtils.isEmpty(logoPath)) {
                GlideLoadUtils.getInstance().glideLoad(this, logoPath, mIvLogo);
            }

            // gps
            gardenName = mGardenGpsEntity.getName();
            mTvGps.setText(gardenName);
            builder.append(gardenName);
        }

        // title
        if (!StringUtils.isEmpty(gardenName) && !StringUtils.isEmpty(mMaintainType)) {
            builder.append(" - ");
            builder.append(mMaintainType);
        } else if (!StringUtils.isEmpty(mMaintainType)) {
            builder.append(mMaintainType);
        }
        mTvMsg.setText(builder);

        // 员工名称
        if (!TextUtils.isEmpty(mStaffName)) {
            mTvStaff.setVisibility(View.VISIBLE);
            mTvStaff.setText(mStaffName);
        } else {
            mTvStaff.setVisibility(View.GONE);
        }

        // 天气
        if (mWeatherSearchRealTime != null) {
            String province = mBDLocation.getProvince();
            String street = mBDLocation.getStreet();
            if (!TextUtils.isEmpty(province) || !TextUtils.isEmpty(street)) {
                mTvWeather.setVisibility(View.VISIBLE);
                // %% prints a literal percent sign: phenomenon P, temperature 25, humidity 60 and
                // wind power W give "P 25℃ 湿度:60% 风力:W".
                mTvWeather.setText(String.format("%s %d℃ 湿度:%d%% 风力:%s",
                        mWeatherSearchRealTime.getPhenomenon(),
                        mWeatherSearchRealTime.getTemperature(),
                        mWeatherSearchRealTime.getRelativeHumidity(),
                        mWeatherSearchRealTime.getWindPower())
                );
                // From now on updateWeatherInfo returns early, so weather is fetched just once
                // while it stays displayed.
                isWeatherShow = true;
            } else {
                mTvWeather.setVisibility(View.GONE);
            }
        } else {
            mTvWeather.setVisibility(View.GONE);
            // Clearing the flag lets a later fix request weather again.
            isWeatherShow = false;
        }

        // 地址和经纬度
        if (mBDLocation != null) {
            String province = mBDLocation.getProvince();
            String street = mBDLocation.getStreet();
            if (!TextUtils.isEmpty(province) || !TextUtils.isEmpty(street)) {
                mTvAddress.setVisibility(View.VISIBLE);
                mTvLatLng.setVisibility(View.VISIBLE);

                String provinceStr = "";
                if (!TextUtils.isEmpty(mBDLocation.getProvince())) {
                    provinceStr = mBDLocation.getProvince();
                }

                String city = "";
                if (!TextUtils.isEmpty(mBDLocation.getCity())) {
                    city = mBDLocation.getCity();
                }

                String district = "";
                if (!TextUtils.isEmpty(mBDLocation.getDistrict())) {
                    district = mBDLocation.getDistrict();
                }

                String streetStr = "";
                if (!TextUtils.isEmpty(mBDLocation.getStreet())) {
                    // The street number is appended only when a street is present, and the parts
                    // are joined with no separators.
                    streetStr = mBDLocation.getStreet() + mBDLocation.getStreetNumber();
                }

                String story = "";
                if (!TextUtils.isEmpty(mBDLocation.getLocationDescribe())) {
                    story = mBDLocation.getLocationDescribe();
                }

                mTvAddress.setText(provinceStr + city + district + streetStr + story);
                // Coordinates are written as latitude, then "°N,", then longitude and "°E", using
                // default double formatting.
                mTvLatLng.setText(mBDLocation.getLatitude() + "°N" + "," + mBDLocation.getLongitude() + "°E");
            } else {
                mTvAddress.setVisibility(View.GONE);
                mTvLatLng.setVisibility(View.GONE);
            }
        } else {
            mTvAddress.setVisibility(View.GONE);
            mTvLatLng.setVisibility(View.GONE);
        }
    }

    /**
     * Loads the logo path and fallback garden id stored in preferences, so the overlay has a logo
     * before any location arrives.
     */
    private void initWatermark() {
        // Logo
        String logo = PreferenceUtil.readString("bundle.key.path");
        if (!StringUtils.isEmpty(logo)) {
            GlideLoadUtils.getInstance().glideLoad(this, logo, mIvLogo);
        }

        mGardenId = PreferenceUtil.readInt("bundle.key.garden.id");
    }

    @SuppressLint("CheckResult")
    private void initCamera() {
        // 生命周期感知
        mCamera.setLifecycleOwner(this);

        // Sets the popup's flash icon to match the camera's current mode.
        updateFlashModeIcon();

        // 监听
        mCamera.addCameraListener(new CameraListener() {
            @Override
            public void onPictureTaken(@NonNull PictureResult result) {
                // createImageFile can throw IOException; in that case the photo is dropped and the
                // user is told why.
                try {
                    File file = FileUtil.createImageFile(WatermarkCameraActivity.this);
                    // toFile writes asynchronously and hands back null on failure; only a written
                    // file goes to the editor.
                    result.toFile(file, new FileCallback() {
                        @Override
                        public void onFileReady(@Nullable File file) {
                            if (file != null) {
                                toPhotoMark(file);
                            }
                        }
                    });
                } catch (IOException e) {
                    ToastUtils.showToastShort(e.getMessage());
                    // On Android 11 and above without all-files access, the user is sent to the
                    // settings screen that grants it.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && !Environment.isExternalStorageManager()) {

                        Toast.makeText(WatermarkCameraActivity.this, "Android 11 开始，" +
                                "为了使用拍照保存到存储中使用和编辑，我们需要申请您的文件管理权限，" +
                                "建议您授予相关权限，否则可能无法正常使用部分功能", Toast.LENGTH_LONG).show();

                        Intent intent = new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION);
                        // Opens the grant screen for this app's package; if no activity handles
                        // that, the general all-files access list is opened instead.
                        intent.setData(Uri.parse("package:" + getPackageName()));
                        try {
                            startActivity(intent);
                        } catch (ActivityNotFoundException e2) {
                            e2.printStackTrace();

                            Intent intent2 = new Intent(Settings.ACTION_MANAGE_ALL_FILES_ACCESS_PERMISSION);
                            startActivity(intent2);
                        }
                    }
                }
            }

            @Override
            public void onCameraError(@NonNull CameraException exception) {
                super.onCameraError(exception);
                ToastUtils.showToastShort("Camera Error: " + exception.getReason());
            }
        });
    }

    /**
     * Maps the camera's flash mode to an icon; any mode other than AUTO, OFF or ON shows the auto
     * icon.
     */
    private void updateFlashModeIcon() {
        switch (mCamera.getFlash()) {
            case AUTO:
                mIvFlash.setImageResource(R.drawable.ic_flash_auto_white_24dp);
                break;
            case OFF:
                mIvFlash.setImageResource(R.drawable.ic_flash_off_white_24dp);
                break;
            case ON:
                mIvFlash.setImageResource(R.drawable.ic_flash_on_white_24dp);
                break;
            default:
                mIvFlash.setImageResource(R.drawable.ic_flash_auto_white_24dp);
        }
    }

    /**
     * All clicks, including those on the popup's controls, go to onClick, which dispatches on the
     * view id.
     */
    private void initListener() {
        mIvBack.setOnClickListener(this);
        mIvSetting.setOnClickListener(this);
        mIvSwitch.setOnClickListener(this);
        mIvShot.setOnClickListener(this);
        mTvGps.setOnClickListener(this);
        mTvType.setOnClickListener(this);

        mIvFlash.setOnClickListener(this);
        mTvDelay.setOnClickListener(this);
        mTvReLoc.setOnClickListener(this);
    }

    private void initView() {
        mCamera = getBinding().camera;
        mIvBack = getBinding().layoutMenu.ivBack;
        mIvSetting = getBinding().layoutMenu.ivSetting;
        mIvSwitch = getBinding().layoutMenu.ivSwitch;
        mIvShot = getBinding().layoutMenu.ivShot;
        mTvGps = getBinding().layoutMenu.tvGps;
        mTvType = getBinding().layoutMenu.tvType;
        mIvLogo = getBinding().ivLogo;
        mTvMsg = getBinding().tvMsg;
        mTvStaff = getBinding().tvStaff;
        mTvWeather = getBinding().tvWeather;
        mTvAddress = getBinding().tvAddress;
        mTvLatLng = getBinding().tvLatlng;

        mTvCountDown = getBinding().tvCountDown;

    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    /**
     * Hides the status bar and paints both system bars black.
     */
    private void initSystemBar() {
        ImmersionBar.hideStatusBar(getWindow());
        ImmersionBar.with(this)
                .statusBarColor(R.color.color_000)
                .navigationBarColor(R.color.color_000)
                .init();
    }

    @Override
    protected void onEventComing(EventCenter eventCenter) {
    }

    @Override
    protected void onDestroy() {
        // Cancels a pending countdown and releases the shared location manager.
        super.onDestroy();
        if (mDisposable != null)
            mDisposable.dispose();

        BDLocationManager.INSTANCE.release();
    }

    /**
     * Routes each click by view id; ids with no match are ignored.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_back) {
            finish();
        } else if (id == R.id.iv_flash) {
            // The mode is changed first so that updateFlashModeIcon reads the new mode.
            updateFlashMode();
            updateFlashModeIcon();
        } else if (id == R.id.iv_switch) {
            mCamera.toggleFacing();
        } else if (id == R.id.iv_shot) {
            // 如果有设置延时拍照，则开始延时拍照，否则立即拍照
            if (mDelayTime > 0) {
                delayTakePhoto();
            } else {
                takePhoto();
            }
        } else if (id == R.id.tv_gps) {
            showGardenListDialog();
        } else if (id == R.id.tv_type) {
            // 获取维护类型
            if (mMaintainTypeData == null || mMaintainTypeData.isEmpty()) {
                requestMaintainType();
            } else {
                showMaintainTypeDialog();
            }
        } else if (id == R.id.iv_setting) {
            if (mSettingPop != null) {
                // 全屏宽度弹出
                mSettingPop.showAsDropDown(mIvSetting, 0, 20);
            }
        } else if (id == R.id.tv_delay) {
            showDelayTimeDialog();
        } else if (id == R.id.tv_reLocation) {
            // The new fix comes back through mLocationListener like any other.
            BDLocationManager.INSTANCE.reLocate();
        }
    }

    /**
     * Built once; on a pick, the item's id string is parsed back into seconds, e.g. id "5" sets a
     * 5-second delay, and the popup label shows the item's name.
     */
    private void showDelayTimeDialog() {
        if (mDelayTimeDialog == null) {
            mDelayTimeDialog = new BottomListDialog(this)
                    .setTitle(getString(R.string.dialog_delay_time_title))
                    .setData(getDelayTimeData())
                    .setOnDialogClickListener(new BottomListDialog.OnDialogClickListener() {
                        @Override
                        public void onItemClick(ListDialogBean listDialogBean) {
                            mDelayTime = Integer.parseInt(listDialogBean.getId());
                            mTvDelay.setText(listDialogBean.getName());
                        }

                        @Override
                        public void onCancel() {

                        }
                    });
        }
        mDelayTimeDialog.show();
    }

    /**
     * One item per value in the camera_delay_time array: 0 is labelled with the "close" string and
     * checked by default, any other value uses the delay_time_unit format.
     */
    private List<ListDialogBean> getDelayTimeData() {
        List<ListDialogBean> list = new ArrayList<>();
        Resources resources = getResources();
        final int[] delayTimeArray = resources.getIntArray(R.array.camera_delay_time);
        for (int delayTime : delayTimeArray) {
            ListDialogBean listDialogBean = new ListDialogBean();
            listDialogBean.setId(String.valueOf(delayTime));
            listDialogBean.setName(delayTime == 0
                    ? resources.getString(R.string.close)
                    : String.format(resources.getString(R.string.delay_time_unit), delayTime));
            // 默认选中关闭项
            listDialogBean.setCheck(delayTime == 0);
            list.add(listDialogBean);
        }
        return list;
    }

    private void delayTakePhoto() {
        // The shutter is disabled while counting down, so only one countdown subscription runs at
        // a time.
        mIvShot.setEnabled(false);
        // 开始延时拍照，先显示倒计时
        mTvCountDown.setText(String.valueOf(mDelayTime));
        mTvCountDown.setVisibility(View.VISIBLE);

        // intervalRange emits 0 to mDelayTime at one-second steps starting at once; observeOn
        // moves the items to the main thread. With a delay of 3 the label shows 3, 2, 1 and 0 over
        // three seconds, then completion hides it, takes the picture and re-enables the shutter.
        mDisposable = Flowable.intervalRange(0, mDelayTime + 1, 0, 1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(time -> {
                    mTvCountDown.setText(String.valueOf(mDelayTime - time));
                })
                .doOnComplete(() -> {
                    // 1. 隐藏倒计时，2. 开始拍照
                    mTvCountDown.setVisibility(View.GONE);
                    takePhoto();
                    mIvShot.setEnabled(true);
                })
                .subscribe();

    }

    /**
     * 维护类型对话框
     */
    private void showMaintainTypeDialog() {
        if (mMaintainTypeDialog == null) {
            mMaintainTypeDialog = new BottomListDialog(this)
                    .setTitle(getString(R.string.dialog_maintain_type_title))
                    .setData(mMaintainTypeData)
                    .setOnDialogClickListener(new BottomListDialog.OnDialogClickListener() {
                        @Override
                        public void onItemClick(ListDialogBean listDialogBean) {
                            // The chosen name is kept and pushed into the overlay title right
                            // away.
                            mMaintainType = listDialogBean.getName();
                            mTvType.setText(mMaintainType);
                            // 在水印中显示
                            updateWatermark();
                        }

                        @Override
                        public void onCancel() {

                        }
                    });
        }
        mMaintainTypeDialog.setData(mMaintainTypeData).show();
    }

    private void showGardenListDialog() {
        // With fewer than two gardens in range there is nothing to choose, so the dialog is not
        // shown.
        if (mGardenData == null || mGardenData.size() < 2) {
            return;
        }

        if (mGardenListDialog == null) {
            mGardenListDialog = new BottomListDialog(this)
                    .setTitle(getString(R.string.dialog_garden_list_title))
                    .setOnDialogClickListener(new BottomListDialog.OnDialogClickListener() {
                        @Override
                        public void onItemClick(ListDialogBean listDialogBean) {
                            // Finds the chosen garden by the id stored in the item; a later
                            // location fix that finds gardens in range replaces this choice with
                            // the nearest one.
                            int id = Integer.parseInt(listDialogBean.getId());
                            for (GardenGpsEntity gardenGpsEntity : mCurrentGardenList) {
                                if (id == gardenGpsEntity.getId()) {
                                    mGardenGpsEntity = gardenGpsEntity;
                                    updateWatermark();
                                    break;
                                }
                            }
                            // 花园切换后，需要重新获取维护项目
                            mMaintainTypeData = null;
                        }

                        @Override
                        public void onCancel() {

                        }
                    });
        }
        // mGardenData is rebuilt on every fix, so it is passed in again each time the dialog is
        // shown.
        mGardenListDialog.setData(mGardenData).show();
    }

    private void takePhoto() {
        // The captured image arrives later in the CameraListener's onPictureTaken.
        mCamera.takePicture();
    }

    private void correctOrientation(File photoFile) {
        try {
            ExifInterface exifInterface = new ExifInterface(photoFile.getPath());

            // 前置摄像头旋转270度，后置摄像头旋转90度
            int orientation = mCamera.getFacing() == Facing.FRONT ? ExifInterface.ORIENTATION_ROTATE_270 : ExifInterface.ORIENTATION_ROTATE_90;
            exifInterface.setAttribute(ExifInterface.TAG_ORIENTATION, String.valueOf(orientation));

            // 保存
            exifInterface.saveAttributes();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens the editor with the photo path and the overlay's current values, marked so the result
     * gets saved.
     */
    private void toPhotoMark(File photoFile) {
        // 持有数据
        Bundle extras = new Bundle();
        extras.putString("bundle.key.path", photoFile.getPath());
        // 需要保存
        extras.putBoolean("BUNDLE_KEY_NEED_SAVE", true);
        if (mGardenGpsEntity != null) {
            extras.putSerializable("BUNDLE_KEY_GARDEN_GPS_ENTITY", mGardenGpsEntity);
        }
        // title
        if (mGardenGpsEntity != null && !StringUtils.isEmpty(mMaintainType)) {
            extras.putString("BUNDLE_KEY_MAINTAIN_TYPE", " - " + mMaintainType);
        } else if (!StringUtils.isEmpty(mMaintainType)) {
            extras.putString("BUNDLE_KEY_MAINTAIN_TYPE", mMaintainType);
        }

        // 员工名称：优先取界面中显示的名称
        extras.putString("BUNDLE_KEY_STAFF_NAME", !TextUtils.isEmpty(mTvStaff.getText().toString()) ? mTvStaff.getText().toString() : mStaffName);

        // 天气
        extras.putString("BUNDLE_KEY_WEATHER", mTvWeather.getText().toString());
        // 地址
        extras.putString("BUNDLE_KEY_ADDRESS", mTvAddress.getText().toString());
        // 经纬度
        extras.putString("BUNDLE_KEY_LATLNG", mTvLatLng.getText().toString());
        // 进入编辑
        readyGo(PhotoMarkActivity.class, extras);

        // 如果不是连续拍照，需要关闭摄像头界面
        if (!mIsContinuousShoot) {
            finish();
        }
    }

    /**
     * Cycles AUTO to ON, ON to OFF and OFF to AUTO; any other mode is reset to AUTO.
     */
    private void updateFlashMode() {
        switch (mCamera.getFlash()) {
            case AUTO:
                mCamera.setFlash(Flash.ON);
                break;
            case OFF:
                mCamera.setFlash(Flash.AUTO);
                break;
            case ON:
                mCamera.setFlash(Flash.OFF);
                break;
            default:
                mCamera.setFlash(Flash.AUTO);
        }
    }

    /**
     * 请求该花园的维护类型
     */
    private void requestMaintainType() {
        showLoadingDialog();
        OkHttpUtils.get(this)
                .addHeader("Cookie", PreferenceUtil.readString("Cookie"))
                .addParams("gardenId", getGardenId())
                .url("https://api.example/aapi/allMaintainTypes")
                .build()
                .execute(new Callback<String>() {

                    @Override
                    public String parseNetworkResponse(Response response, int id) throws Exception {
                        // The raw body string is parsed in onResponse, where parse errors are
                        // caught and reported.
                        return response.body().string();
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        WatermarkCameraActivity.this.dismissLoadingDialog();
                        ToastUtils.showToastShort(R.string.camera_no_maintain_type);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        WatermarkCameraActivity.this.dismissLoadingDialog();
                        Trace.d("OnResponse maintainTypes -》 " + response);
                        try {
                            MaintainTypes maintainTypes = GsonUtils.gsonToBean(response, MaintainTypes.class);
                            int errCode = maintainTypes.getErrCode();
                            // A non-zero error code shows the server's message and leaves the
                            // cache as it was.
                            if (errCode != 0) {
                                ToastUtils.showToastShort(maintainTypes.getErrMsg());
                                return;
                            }

                            formatMaintainTypeData(maintainTypes.getList());

                            // If no item passes the type filter, a toast replaces the dialog, and
                            // the empty cache makes the next tap request again.
                            if (mMaintainTypeData.isEmpty()) {
                                ToastUtils.showToastShort(R.string.camera_no_maintain_type_1);
                                return;
                            }

                            showMaintainTypeDialog();
                        } catch (Exception e) {
                            ToastUtils.showToastShort(R.string.camera_no_maintain_type);
                        }
                    }
                });
    }

    /**
     * Returns the selected garden's id, or the preference id when no garden is chosen; with
     * neither set, it gives the int read from preferences as a string.
     */
    private String getGardenId() {
        String gardenId = String.valueOf(mGardenId);

        if (mGardenGpsEntity != null) {
            gardenId = String.valueOf(mGardenGpsEntity.getId());
        }
        return gardenId;
    }

    /**
     * 筛选花园子项目作为维护类型数据
     */
    private void formatMaintainTypeData(List<MaintainTypes.ListBean> listBeans) {
        mMaintainTypeData = new ArrayList<>();
        for (MaintainTypes.ListBean listBean : listBeans) {
            // 只提取type为1的花园子项目
            if (listBean.getType() != 1) {
                continue;
            }
            ListDialogBean maintainTypeData = new ListDialogBean();
            maintainTypeData.setId(String.valueOf(listBean.getId()));
            maintainTypeData.setName(listBean.getName());
            mMaintainTypeData.add(maintainTypeData);
        }
    }

    /**
     * Shows the dialog only if it is not already visible, so repeated calls do not stack it.
     */
    public void showLoadingDialog() {
        getLoadingDialog();
        if (!loadingMaterialDialog.isShowing()) {
            loadingMaterialDialog.show();
        }
    }

    /**
     * Returns nothing; it only builds the indeterminate, non-cancelable dialog on first call and
     * reuses it afterwards.
     */
    public void getLoadingDialog() {
        if (loadingMaterialDialog == null) {
            loadingMaterialDialog = new MaterialDialog.Builder(this)
                    .content("处理中...")
                    .contentGravity(GravityEnum.START)
                    .progress(true, 0)
                    .cancelable(false)
                    .progressIndeterminateStyle(false)
                    .build();
        }
    }

    /**
     * Does nothing when the dialog was never built or is already hidden.
     */
    public void dismissLoadingDialog() {
        if (loadingMaterialDialog != null && loadingMaterialDialog.isShowing()) {
            loadingMaterialDialog.dismiss();
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Location is stopped in onStop, so coming back to this screen, e.g. from the editor in
        // continuous mode, asks for a fresh fix.
        BDLocationManager.INSTANCE.reLocate();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Stops location updates while the screen is not visible.
        BDLocationManager.INSTANCE.stop();
    }
}
