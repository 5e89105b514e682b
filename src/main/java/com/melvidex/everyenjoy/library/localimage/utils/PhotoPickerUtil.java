/*
 * Drives photo capture and selection for a host fragment or activity. Picker options build up as
 * extras on one reusable Intent. A dialog lets the user choose the album picker or a camera, and
 * each launch waits for the runtime permission grant. The host must forward onActivityResult so
 * that results reach OnPhotoPickListener. When the time watermark is on, a location fix is matched
 * against the supplied garden list. The resulting candidates decide whether a new photo goes to a
 * garden chooser, a maintain-type chooser or the mark screen, and all three report back under
 * REQUEST_CODE_EDIT_PHOTO. Fields such as singlePhoto, startTimeStamp and the selected garden link
 * each launch to its later result, so each new launch overwrites them.
 */
package com.melvidex.everyenjoy.library.localimage.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.location.Location;
import android.media.MediaScannerConnection;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.provider.Settings;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.acp.Acp;
import com.acp.AcpListener;
import com.acp.AcpOptions;
import com.melvidex.everyenjoy.library.R;
import com.melvidex.everyenjoy.library.base.fragment.BaseFragment;
import com.melvidex.everyenjoy.library.base.util.ToastUtils;
import com.melvidex.everyenjoy.library.base.util.Trace;
import com.melvidex.everyenjoy.library.constant.Constant;
import com.melvidex.everyenjoy.library.localimage.ChooseGardenActivity;
import com.melvidex.everyenjoy.library.localimage.ChooseMaintainTypeActivity;
import com.melvidex.everyenjoy.library.localimage.LocalImagePagerActivity;
import com.melvidex.everyenjoy.library.localimage.PhotoMarkActivity;
import com.melvidex.everyenjoy.library.localimage.PhotoPickerActivity;
import com.melvidex.everyenjoy.library.localimage.dialog.GardenListDialog;
import com.melvidex.everyenjoy.library.localimage.dialog.PhotoPickerDialog;
import com.melvidex.everyenjoy.library.localimage.entity.GardenGpsEntity;
import com.melvidex.everyenjoy.library.photo.WatermarkCameraActivity;
import com.melvidex.everyenjoy.library.util.GpsUtils;
import com.melvidex.everyenjoy.library.util.location.DLocationTools;
import com.melvidex.everyenjoy.library.util.location.DLocationUtils;
import com.melvidex.everyenjoy.library.util.location.DLocationWhat;
import com.melvidex.everyenjoy.library.util.location.OnLocationChangeListener;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Implements OnPickerDialogListener so that PhotoPickerDialog can call back onPhotoChoose or
 * onTakePhoto with this instance as the listener.
 */
public class PhotoPickerUtil implements OnPickerDialogListener {

    /**
     * Single-shot and continuous capture both return under this code, and the singlePhoto field
     * decides which branch of onActivityResult handles the result.
     */
    public static final int REQUEST_CODE_TAKE_PHOTO = 1;
    public static final int REQUEST_CODE_CHOOSE_PHOTO = 2;
    public static final int REQUEST_CODE_CHECK_PICTURE = 3;
    /**
     * Shared by the garden chooser, the maintain-type chooser and the mark screen, so an OK result
     * from any of them reports the current photo path.
     */
    public static final int REQUEST_CODE_EDIT_PHOTO = 9931;
    /**
     * onActivityResult handles this code whatever the resultCode, so returning from the overlay
     * settings screen always shows the garden dialog.
     */
    public static final int REQUEST_CODE_OVERLAY_WINDOW = 9999;
    /**
     * Exactly one of the two references is set, depending on the constructor used. Most launches
     * check fragment first so that results reach the fragment's own onActivityResult.
     */
    WeakReference<FragmentActivity> appCompatActivity;
    WeakReference<BaseFragment<?>> fragment;

    /**
     * Carries every picker option written by the PhotoPickerIntent setters. It is reused for each
     * picker launch, so earlier settings persist until overwritten.
     */
    Intent intent;
    private ImageCaptureManager captureManager;
    private OnPhotoPickListener listener;
    /**
     * Set by toTakeMuchPhoto and read by getTakePhoto to keep only images added after continuous
     * shooting began.
     */
    private long startTimeStamp;
    /**
     * Stored by showPickerDialog and applied to the intent only when the user picks the album in
     * onPhotoChoose.
     */
    private int photoCount;
    /**
     * Created lazily on the first showPickerDialog call and then reused, so a staffName passed on
     * later calls does not reach the existing dialog.
     */
    private PhotoPickerDialog dialog;
    /**
     * Decides in onTakePhoto between the watermark camera and the plain camera, and in
     * insertPhotoByPath whether a new photo goes through the garden and mark flow.
     */
    private boolean addTimeAble;
    /**
     * Defaults to true, so the maintain-type chooser is offered unless a type name is set or the
     * caller disables it.
     */
    private boolean addTypeAble = true;
    private boolean singlePhoto;
    private boolean loop;
    /**
     * Full garden list given at construction, which updateGPSInfo filters and the watermark camera
     * receives as a whole.
     */
    private ArrayList<GardenGpsEntity> mGardenGpsEntityList;
    private String maintainTypeName;
    /**
     * Garden attached to the mark or maintain-type screen. Either the first nearby candidate or
     * the garden chosen in GardenListDialog sets it, and it stays null until one does.
     */
    private GardenGpsEntity mGardenGpsEntity;
    /**
     * Gardens near the latest location fix. It stays null until a fix arrives, and
     * insertPhotoByPath opens the chooser only when it holds more than one entry.
     */
    private ArrayList<GardenGpsEntity> mCurrentGardenList;
    /**
     * True between returning from the overlay settings screen and the garden selection. While it
     * is set, insertPhotoByPath stops before routing, and the dialog callback continues the flow
     * and clears the flag.
     */
    private boolean mIsRequestOverlayWindow;

    public PhotoPickerUtil(FragmentActivity appCompatActivity, OnPhotoPickListener listener, ArrayList<GardenGpsEntity> gardenGpsList) {
        this.mGardenGpsEntityList = gardenGpsList;
        this.appCompatActivity = new WeakReference<>(appCompatActivity);
        // The intent's component context is taken from the activity at construction time, and init
        // then writes the default extras into it.
        intent = new Intent(this.appCompatActivity.get(), PhotoPickerActivity.class);
        init(this.appCompatActivity.get(), listener);
    }

    public PhotoPickerUtil(BaseFragment<?> fragment, OnPhotoPickListener listener, ArrayList<GardenGpsEntity> gardenGpsList) {
        this.mGardenGpsEntityList = gardenGpsList;
        this.fragment = new WeakReference<>(fragment);
        // Both the intent and the ImageCaptureManager use the fragment's context as it is at
        // construction time.
        intent = new Intent(this.fragment.get().getContext(), PhotoPickerActivity.class);
        init(this.fragment.get().getContext(), listener);
    }

    /**
     * Writes the defaults of three columns, no camera cell and no GIFs into the shared intent
     * before any caller setter can override them.
     */
    private void init(Context context, OnPhotoPickListener listener) {
        setColumn(3);
        setShowCamera(false);
        setShowGif(false);
        setGardenGpsEntityList(this.mGardenGpsEntityList);
        captureManager = new ImageCaptureManager(context);
        this.listener = listener;
    }

    /**
     * Passes the garden list to the picker activity through the shared intent.
     */
    private PhotoPickerUtil setGardenGpsEntityList(List<GardenGpsEntity> gardenGpsEntityList) {
        PhotoPickerIntent.setGardenGpsEntityList(intent, gardenGpsEntityList);
        return this;
    }

    /**
     * Launches through the fragment when one exists, so the REQUEST_CODE_CHOOSE_PHOTO result
     * reaches the host that forwards it back here.
     */
    public void startPickerActivity() {
        if (fragment != null) {
            fragment.get().startActivityForResult(intent, REQUEST_CODE_CHOOSE_PHOTO);
        } else {
            appCompatActivity.get().startActivityForResult(intent, REQUEST_CODE_CHOOSE_PHOTO);
        }
    }

    /**
     * Like the other chained setters, this only writes an extra and takes effect at the next
     * startPickerActivity.
     */
    public PhotoPickerUtil setPhotoCount(int count) {
        PhotoPickerIntent.setPhotoCount(intent, count);
        return this;
    }

    public PhotoPickerUtil setShowCamera(boolean showCamera) {
        PhotoPickerIntent.setShowCamera(intent, showCamera);
        return this;
    }

    /**
     * 是否要动态图，默认没有
     */
    public PhotoPickerUtil setShowGif(boolean gif) {
        PhotoPickerIntent.setShowGif(intent, gif);
        return this;
    }

    public PhotoPickerUtil setColumn(int column) {
        PhotoPickerIntent.setColumn(intent, column);
        return this;
    }

    /**
     * The name is also kept locally because insertPhotoByPath, toPhotoMark and the garden dialog
     * read it to skip the maintain-type chooser.
     */
    public PhotoPickerUtil setMaintainType(String maintainTypeName, int maintainTypeId) {
        this.maintainTypeName = maintainTypeName;
        PhotoPickerIntent.setMaintainType(intent, maintainTypeName, maintainTypeId);
        return this;
    }

    /**
     * Enabling the watermark also requests permissions and, once they are granted, starts location
     * tracking, so that nearby gardens can be known before the photo is taken.
     */
    public PhotoPickerUtil setAddTimeAble(boolean isAddTime) {
        this.addTimeAble = isAddTime;
        if (isAddTime) {
            requestDPermission();
        }
        PhotoPickerIntent.setAddTimeAble(intent, isAddTime);
        return this;
    }

    private void requestDPermission() {
        // Prefers the activity reference and returns silently if the host activity is already
        // gone.
        FragmentActivity context = this.appCompatActivity != null ? this.appCompatActivity.get() : fragment.get().getLifecycleActivity();
        if (context == null) return;
        Acp.getInstance(context).request(new AcpOptions.Builder()
                        .setShowApplyDialog(true)
                        .setDeniedMessage("\u60a8\u62d2\u7edd\u6743\u9650\u7533\u8bf7\uff0c\u8be5\u529f\u80fd\u5c06\u4e0d\u80fd\u6b63\u5e38\u4f7f\u7528\uff0c\u60a8\u53ef\u4ee5\u53bb\u8bbe\u7f6e\u9875\u9762\u91cd\u65b0\u6388\u6743")
                        .setRationalMessage("\u4e3a\u4e86\u6b63\u5e38\u4f7f\u7528\u62cd\u7167\u4fdd\u5b58\u56fe\u7247/\u76f8\u518c\u9009\u53d6/\u6c34\u5370\u62cd\u7167\u7b49\u76f8\u5173\u529f\u80fd\uff0c\u6211\u4eec\u9700\u8981\u7533\u8bf7\u6444\u50cf\u5934\u3001\u5b58\u50a8\u3001\u4f4d\u7f6e\u5e76\u8bfb\u53d6\u624b\u673a\u4fe1\u606f\u7b49\u6743\u9650\uff0c\u60a8\u53ef\u5728\u63a5\u4e0b\u6765\u7684\u5f39\u7a97\u4e2d\u6388\u6743")
                        .setDeniedCloseBtn("\u5173\u95ed")
                        .setPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE
                                , Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_PHONE_STATE)
                        .build(), new AcpListener() {
                    @Override
                    public void onGranted() {
                        // Location registration only starts after the grant, because it needs the
                        // location permissions from the same request.
                        initDLocation(context);
                    }

                    @Override
                    public void onDenied(List<String> permissions) {
                        ToastUtils.showToastShort(context.getString(R.string.camera_permission_denied));
                    }
                }
        );
    }

    /**
     * 是否显示保养类型
     */
    public PhotoPickerUtil setAddTypeAble(boolean isAddType) {
        this.addTypeAble = isAddType;
        PhotoPickerIntent.setAddTypeAble(intent, isAddType);
        return this;
    }

    /**
     * 是否要时间水印
     */
    public PhotoPickerUtil setAddTimeAble(String addTimeAble) {
        PhotoPickerIntent.setAddTimeAble(intent, addTimeAble);
        return this;
    }

    public PhotoPickerUtil setAddExifInfo(String[] addExifInfo) {
        PhotoPickerIntent.setAddExifInfo(intent, addExifInfo);
        return this;
    }

    public PhotoPickerUtil setStaffId(String staffId) {
        PhotoPickerIntent.setStaffId(intent, staffId);
        return this;
    }

    public PhotoPickerUtil setTakePhotoFirst(boolean takePhotoFirst) {
        PhotoPickerIntent.setTakePhotoFirst(intent, takePhotoFirst);
        return this;
    }

    /**
     * 是否能够选择多张
     */
    public PhotoPickerUtil setCanselect(boolean canselect) {
        PhotoPickerIntent.setCanselect(intent, canselect);
        return this;
    }

    // 是否显示视频
    public PhotoPickerUtil setShowVideo(boolean isShowVideo) {
        PhotoPickerIntent.setShowVideo(intent, isShowVideo);
        return this;
    }

    /**
     * 直接拍照
     */
    public void toTakePhoto() {
        // Routes the later REQUEST_CODE_TAKE_PHOTO result to the captureManager branch rather than
        // the MediaStore scan.
        singlePhoto = true;
        FragmentActivity context = appCompatActivity != null ? appCompatActivity.get() : fragment.get().getLifecycleActivity();
        Acp.getInstance(context)
                .request(new AcpOptions.Builder()
                                .setShowApplyDialog(true)
                                .setDeniedMessage("\u60a8\u62d2\u7edd\u6743\u9650\u7533\u8bf7\uff0c\u8be5\u529f\u80fd\u5c06\u4e0d\u80fd\u6b63\u5e38\u4f7f\u7528\uff0c\u60a8\u53ef\u4ee5\u53bb\u8bbe\u7f6e\u9875\u9762\u91cd\u65b0\u6388\u6743")
                                .setRationalMessage("\u4e3a\u4e86\u6b63\u5e38\u4f7f\u7528\u62cd\u7167\u4fdd\u5b58\u56fe\u7247/\u76f8\u518c\u9009\u53d6/\u6c34\u5370\u62cd\u7167\u7b49\u76f8\u5173\u529f\u80fd\uff0c\u6211\u4eec\u9700\u8981\u7533\u8bf7\u6444\u50cf\u5934\u3001\u5b58\u50a8\u3001\u4f4d\u7f6e\u5e76\u8bfb\u53d6\u624b\u673a\u4fe1\u606f\u7b49\u6743\u9650\uff0c\u60a8\u53ef\u5728\u63a5\u4e0b\u6765\u7684\u5f39\u7a97\u4e2d\u6388\u6743")
                                .setDeniedCloseBtn("\u5173\u95ed")
                                .setPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE
                                        , Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_PHONE_STATE)
                                .build(), new AcpListener() {
                                    @Override
                                    public void onGranted() {
                                        try {
                                            // The capture manager prepares the camera intent and
                                            // its current photo path. If this throws IOException,
                                            // the stack trace is printed and no camera is
                                            // launched.
                                            Intent takePictureIntent = captureManager.dispatchTakePictureIntent();
                                            if (fragment != null) {
                                                fragment.get().startActivityForResult(takePictureIntent, REQUEST_CODE_TAKE_PHOTO);
                                            } else {
                                                appCompatActivity.get().startActivityForResult(takePictureIntent, REQUEST_CODE_TAKE_PHOTO);
                                            }
                                        } catch (IOException e) {
                                            e.printStackTrace();
                                        }
                                    }

                                    @Override
                                    public void onDenied(List<String> permissions) {
                                        ToastUtils.showToastShort(permissions.toString() + "\u6743\u9650\u62d2\u7edd");
                                    }
                                }
                );
    }

    /**
     * 连拍
     */
    public void toTakeMuchPhoto() {
        // Continuous mode gets no file path back from the camera, so the start time is recorded to
        // find the new images later in MediaStore.
        singlePhoto = false;
        startTimeStamp = System.currentTimeMillis();
        FragmentActivity context = appCompatActivity != null ? appCompatActivity.get() : fragment.get().getLifecycleActivity();
        Acp.getInstance(context)
                .request(new AcpOptions.Builder()
                                .setShowApplyDialog(true)
                                .setDeniedMessage("\u60a8\u62d2\u7edd\u6743\u9650\u7533\u8bf7\uff0c\u8be5\u529f\u80fd\u5c06\u4e0d\u80fd\u6b63\u5e38\u4f7f\u7528\uff0c\u60a8\u53ef\u4ee5\u53bb\u8bbe\u7f6e\u9875\u9762\u91cd\u65b0\u6388\u6743")
                                .setRationalMessage("\u4e3a\u4e86\u6b63\u5e38\u4f7f\u7528\u62cd\u7167\u4fdd\u5b58\u56fe\u7247/\u76f8\u518c\u9009\u53d6/\u6c34\u5370\u62cd\u7167\u7b49\u76f8\u5173\u529f\u80fd\uff0c\u6211\u4eec\u9700\u8981\u7533\u8bf7\u6444\u50cf\u5934\u3001\u5b58\u50a8\u3001\u4f4d\u7f6e\u5e76\u8bfb\u53d6\u624b\u673a\u4fe1\u606f\u7b49\u6743\u9650\uff0c\u60a8\u53ef\u5728\u63a5\u4e0b\u6765\u7684\u5f39\u7a97\u4e2d\u6388\u6743")
                                .setDeniedCloseBtn("\u5173\u95ed")
                                .setPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE
                                        , Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_PHONE_STATE)
                                .build(), new AcpListener() {
                                    @Override
                                    public void onGranted() {
                                        Intent takePictureIntent = new Intent();
                                        // The still-image camera action returns no photo data, and
                                        // onActivityResult collects the results with getTakePhoto
                                        // instead.
                                        takePictureIntent.setAction(MediaStore.INTENT_ACTION_STILL_IMAGE_CAMERA);
                                        if (fragment != null) {
                                            fragment.get().startActivityForResult(takePictureIntent, REQUEST_CODE_TAKE_PHOTO);
                                        } else {
                                            appCompatActivity.get().startActivityForResult(takePictureIntent, REQUEST_CODE_TAKE_PHOTO);
                                        }
                                    }

                                    @Override
                                    public void onDenied(List<String> permissions) {
                                        ToastUtils.showToastShort(permissions.toString() + "\u6743\u9650\u62d2\u7edd");
                                    }
                                }
                );

    }


    public void showPickerDialog(int photoCount) {
        if (dialog == null) {
            dialog = new PhotoPickerDialog(appCompatActivity != null ? appCompatActivity.get() : fragment.get().getLifecycleActivity(), this);
        }
        // The count is updated on every call even when the dialog already exists.
        this.photoCount = photoCount;
        dialog.show();
    }

    public void showPickerDialog(String staffName, int photoCount) {
        if (dialog == null) {
            dialog = new PhotoPickerDialog(appCompatActivity != null ? appCompatActivity.get() : fragment.get().getLifecycleActivity(), staffName, this);
        }
        this.photoCount = photoCount;
        dialog.show();
    }

    @Override
    public void onPhotoChoose() {
        // Re-applies the count and the grid defaults before each launch, because the shared intent
        // may hold values from other setters.
        setPhotoCount(photoCount).setShowGif(false).setColumn(3).startPickerActivity();
    }

    @Override
    public void onTakePhoto(String staffName) {
        // Without the watermark the plain camera is used. With it, the watermark camera opens in
        // single-shot mode and receives the staff name only when one is non-empty.
        if (addTimeAble) {
            if (TextUtils.isEmpty(staffName)) {
                toWatermarkCamera(false);
            } else {
                toWatermarkCamera(false, staffName);
            }
        } else {
            toTakePhoto();
        }
    }

    /**
     * Started with startActivity and no request code, so onActivityResult in this class never sees
     * its outcome.
     */
    public void toWatermarkCamera(boolean isContinuousShoot) {
        FragmentActivity context = appCompatActivity != null ? appCompatActivity.get() : fragment.get().getLifecycleActivity();
        if (context == null) return;
        Acp.getInstance(context).request(new AcpOptions.Builder()
                        .setShowApplyDialog(true)
                        .setDeniedMessage("\u60a8\u62d2\u7edd\u6743\u9650\u7533\u8bf7\uff0c\u8be5\u529f\u80fd\u5c06\u4e0d\u80fd\u6b63\u5e38\u4f7f\u7528\uff0c\u60a8\u53ef\u4ee5\u53bb\u8bbe\u7f6e\u9875\u9762\u91cd\u65b0\u6388\u6743")
                        .setRationalMessage("\u4e3a\u4e86\u6b63\u5e38\u4f7f\u7528\u62cd\u7167\u4fdd\u5b58\u56fe\u7247/\u76f8\u518c\u9009\u53d6/\u6c34\u5370\u62cd\u7167\u7b49\u76f8\u5173\u529f\u80fd\uff0c\u6211\u4eec\u9700\u8981\u7533\u8bf7\u6444\u50cf\u5934\u3001\u5b58\u50a8\u3001\u4f4d\u7f6e\u5e76\u8bfb\u53d6\u624b\u673a\u4fe1\u606f\u7b49\u6743\u9650\uff0c\u60a8\u53ef\u5728\u63a5\u4e0b\u6765\u7684\u5f39\u7a97\u4e2d\u6388\u6743")
                        .setDeniedCloseBtn("\u5173\u95ed")
                        .setPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE
                                , Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_PHONE_STATE)
                        .build(), new AcpListener() {
                    @Override
                    public void onGranted() {
                        Intent intent = new Intent(context, WatermarkCameraActivity.class);
                        Bundle bundle = new Bundle();
                        // Sends the full garden list and the continuous flag as extras under the
                        // keys the watermark camera reads.
                        bundle.putSerializable("BUNDLE_KEY_GARDEN_LIST", mGardenGpsEntityList);
                        bundle.putBoolean("BUNDLE_KEY_CONTINUOUS_SHOOT", isContinuousShoot);
                        intent.putExtras(bundle);
                        context.startActivity(intent);
                    }

                    @Override
                    public void onDenied(List<String> permissions) {
                        ToastUtils.showToastShort(context.getString(R.string.camera_permission_denied));
                    }
                }
        );
    }

    public void toWatermarkCamera(boolean isContinuousShoot, String staffName) {
        FragmentActivity context = appCompatActivity != null ? appCompatActivity.get() : fragment.get().getLifecycleActivity();
        if (context == null) return;
        Acp.getInstance(context).request(new AcpOptions.Builder()
                        .setShowApplyDialog(true)
                        .setDeniedMessage("\u60a8\u62d2\u7edd\u6743\u9650\u7533\u8bf7\uff0c\u8be5\u529f\u80fd\u5c06\u4e0d\u80fd\u6b63\u5e38\u4f7f\u7528\uff0c\u60a8\u53ef\u4ee5\u53bb\u8bbe\u7f6e\u9875\u9762\u91cd\u65b0\u6388\u6743")
                        .setRationalMessage("\u4e3a\u4e86\u6b63\u5e38\u4f7f\u7528\u62cd\u7167\u4fdd\u5b58\u56fe\u7247/\u76f8\u518c\u9009\u53d6/\u6c34\u5370\u62cd\u7167\u7b49\u76f8\u5173\u529f\u80fd\uff0c\u6211\u4eec\u9700\u8981\u7533\u8bf7\u6444\u50cf\u5934\u3001\u5b58\u50a8\u3001\u4f4d\u7f6e\u5e76\u8bfb\u53d6\u624b\u673a\u4fe1\u606f\u7b49\u6743\u9650\uff0c\u60a8\u53ef\u5728\u63a5\u4e0b\u6765\u7684\u5f39\u7a97\u4e2d\u6388\u6743")
                        .setDeniedCloseBtn("\u5173\u95ed")
                        .setPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE
                                , Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_PHONE_STATE)
                        .build(), new AcpListener() {
                    @Override
                    public void onGranted() {
                        Intent intent = new Intent(context, WatermarkCameraActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("BUNDLE_KEY_GARDEN_LIST", mGardenGpsEntityList);
                        bundle.putBoolean("BUNDLE_KEY_CONTINUOUS_SHOOT", isContinuousShoot);
                        bundle.putString("BUNDLE_KEY_STAFF_NAME", staffName);
                        intent.putExtras(bundle);
                        context.startActivity(intent);
                    }

                    @Override
                    public void onDenied(List<String> permissions) {
                        ToastUtils.showToastShort(context.getString(R.string.camera_permission_denied));
                    }
                }
        );
    }

    /**
     * Defaults to a viewer that allows deletion and does not allow saving.
     */
    public void checkPicture(int position, ArrayList<String> photos) {
        checkPicture(position, photos, true);
    }

    public void checkPicture(int position, ArrayList<String> photos, boolean deleteAble) {
        checkPicture(position, photos, deleteAble, false);
    }

    public void checkPicture(int position, ArrayList<String> photos, boolean deleteAble, boolean saveAble) {
        // Always started from the activity, even for a fragment host, so
        // REQUEST_CODE_CHECK_PICTURE arrives at the activity's onActivityResult.
        FragmentActivity context = appCompatActivity != null ? appCompatActivity.get() : fragment.get().getLifecycleActivity();
        if (context == null) return;
        Bundle bundle = new Bundle();
        bundle.putInt("index", position);
        bundle.putStringArrayList("paths", photos);
        bundle.putBoolean("deleteAble", deleteAble);
        bundle.putBoolean("saveAble", saveAble);
        Intent intent = new Intent(context, LocalImagePagerActivity.class);
        intent.putExtras(bundle);
        context.startActivityForResult(intent, REQUEST_CODE_CHECK_PICTURE);
    }

    /**
     * Each request code is checked in its own if, so the host can forward every result here
     * unfiltered.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_CODE_TAKE_PHOTO) {
            if (singlePhoto) {
                if (resultCode == Activity.RESULT_OK) {
                    // Registers the file with the gallery, fixes its rotation and routes it. The
                    // staff id is written into EXIF only after insertPhotoByPath has re-saved the
                    // bitmap to the same path.
                    captureManager.galleryAddPic();
                    String path = captureManager.getCurrentPhotoPath();
                    insertPhotoByPath(path, addTimeAble);
                    ExifUtil.saveStaffId2Image(path);
                } else {
                    // A cancelled single shot removes the file the capture manager prepared, so no
                    // empty image is left behind.
                    captureManager.deleteCurrentPhoto();
                }
            } else {
                // 连拍
                List<String> takenPhotos = getTakePhoto(appCompatActivity != null ? appCompatActivity.get() : fragment.get().getLifecycleActivity());
                // getTakePhoto returns null on a query failure, and in that case the listener is
                // not called.
                if (listener != null && takenPhotos != null) {
                    listener.onResult(takenPhotos);
                }
            }
        }

        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_CODE_CHOOSE_PHOTO) {
            if (data != null) {
                if (listener != null) {
                    // The picker activity returns its selection under the "SELECTED_PHOTOS" extra.
                    listener.onResult(data.getStringArrayListExtra("SELECTED_PHOTOS"));
                }
            }
        }

        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_CODE_CHECK_PICTURE) {
            if (data != null) {
                if (listener != null) {
                    ArrayList<String> photos = data.getStringArrayListExtra("local.image.photos");
                    // A missing extra becomes an empty list, so onCheckFinish always receives a
                    // non-null list.
                    if (photos == null) {
                        photos = new ArrayList<>();
                    }
                    listener.onCheckFinish(photos);
                }
            }
        }

        if (REQUEST_CODE_EDIT_PHOTO == requestCode && Activity.RESULT_OK == resultCode) {
            Trace.e("photo mark finish");
            // Any of the three edit screens ends here. The current photo is rescanned, reported as
            // a one-element list and, in loop mode, followed straight away by the next capture.
            PhotoUtil.ScannerImage(appCompatActivity != null ? appCompatActivity.get() : fragment.get().getLifecycleActivity(),
                    captureManager.getCurrentPhotoPath(),
                    () -> {
                    });
            if (listener != null) {
                listener.onResult(Collections.singletonList(captureManager.getCurrentPhotoPath()));
            }
            if (loop) {
                toTakePhoto();
            }
        }

        if (requestCode == REQUEST_CODE_OVERLAY_WINDOW) {
            // The flag is set before the dialog is shown, so its selection callback knows to
            // continue the photo flow.
            mIsRequestOverlayWindow = true;
            showGardenListDialog();
        }
    }

    /**
     * Returns images added at or after startTimeStamp from the 30 most recent by date_added,
     * newest first. It returns null if the cursor is null or any exception occurs, and an empty
     * list if nothing qualifies. The cursor is closed in finally on every path.
     */
    public List<String> getTakePhoto(Context context) {
        List<String> imageList = null;
        Cursor mCursor = null;
        try {
            mCursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    new String[]{
                            MediaStore.Images.Media._ID
                            , MediaStore.Images.Media.DATE_ADDED
                            , MediaStore.Images.Media.DATA},
                    null, null, "date_added DESC LIMIT 0,30");
            if (mCursor == null) {
                return null;
            }
            imageList = new ArrayList<>(mCursor.getCount());
            mCursor.moveToFirst();
            while (!mCursor.isAfterLast()) {
                long dateAdded = mCursor.getLong(mCursor.getColumnIndex(MediaStore.Images.Media.DATE_ADDED));
                // Rows are only skipped, not ended, because isAfterStart checks each row's own
                // date_added.
                if (isAfterStart(startTimeStamp, dateAdded)) {
                    String path = mCursor.getString(mCursor.getColumnIndex(MediaStore.Images.Media.DATA));
                    imageList.add(path);
                    Trace.e("photo url : " + imageList.get(imageList.size() - 1));
                }
                mCursor.moveToNext();
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            if (mCursor != null) {
                mCursor.close();
            }
        }
        return imageList;
    }

    /**
     * Comparison mode cached by isAfterStart: 0 means undecided, 1 means same unit, 2 means the
     * start needs multiplying by 1000, and 3 means it needs dividing by 1000. Once set it stays
     * for the life of this instance.
     */
    private int state;

    // Aligns second- and millisecond-based timestamps before comparing them
    private boolean isAfterStart(long startTemp, long createTemp) {
        // Any other pair of digit lengths leaves state at 0, so that call compares raw values and
        // the next call tries again.
        if (state == 0) {
            int startTempLength = String.valueOf(startTemp).length();
            int createTempLength = String.valueOf(createTemp).length();
            if (startTempLength == createTempLength) {
                state = 1;
            } else if (startTempLength == 10 && createTempLength == 13) {
                state = 2;
            } else if (startTempLength == 13 && createTempLength == 10) {
                state = 3;
            }
        }

        // For example, start 1234567890123 (13 digits) against created 1234567895 (10 digits)
        // gives state 3. The start becomes 1234567890, the difference is 5, and the image counts
        // as taken after the start.
        if (state == 2) {
            startTemp *= 1000L;
        } else if (state == 3) {
            startTemp /= 1000L;
        }

        return (createTemp - startTemp) >= 0;
    }

    /**
     * First rewrites the file with its rotation corrected. Then it either routes the photo through
     * the watermark screens or reports it at once.
     */
    public void insertPhotoByPath(String path, boolean isAddTime) {

        Bitmap bitmap = PhotoUtil.amendRotatePhoto(path);
        PhotoUtil.savePhoto(path, bitmap);

        if (isAddTime) {
            // While the overlay permission is pending, routing is left to the garden dialog's
            // selection callback.
            if (mIsRequestOverlayWindow) return;

            // More than one nearby garden needs a user choice. Otherwise the single candidate or a
            // previously selected garden, possibly null, goes straight on.
            if (mCurrentGardenList != null && mCurrentGardenList.size() > 1) {
                toChooseGarden(mCurrentGardenList, path, maintainTypeName, addTypeAble);
            } else {
                if (TextUtils.isEmpty(maintainTypeName) && addTypeAble) {
                    toChooseMaintainType(mGardenGpsEntity, path);
                } else {
                    toPhotoMark(mGardenGpsEntity, path);
                }
            }
        } else {
            // onActivityResult passes the capture manager's current path as path, so the scanned,
            // reported and gallery-added file is the same one.
            savePhoto(path, bitmap);
        }
    }

    /**
     * Forwards the candidates, the path, the type name and the flag so the chooser can continue to
     * the later screens. Its result returns under REQUEST_CODE_EDIT_PHOTO.
     */
    private void toChooseGarden(ArrayList<GardenGpsEntity> gardens, String path, String maintainTypeName, boolean addTypeAble) {
        Intent intent = new Intent(fragment != null ? fragment.get().getContext() : appCompatActivity.get(), ChooseGardenActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("BUNDLE_KEY_GARDEN_LIST", gardens);
        bundle.putString("bundle.key.path", path);
        bundle.putString("BUNDLE_KEY_MAINTAIN_TYPE_NAME", maintainTypeName);
        bundle.putBoolean("BUNDLE_KEY_ADD_TYPE_ABLE", addTypeAble);
        intent.putExtras(bundle);
        if (fragment != null) {
            fragment.get().startActivityForResult(intent, REQUEST_CODE_EDIT_PHOTO);
        } else {
            appCompatActivity.get().startActivityForResult(intent, REQUEST_CODE_EDIT_PHOTO);
        }
    }

    private void toPhotoMark(GardenGpsEntity entity, String path) {
        Intent intent = new Intent(fragment != null ? fragment.get().getContext() : appCompatActivity.get(), PhotoMarkActivity.class);
        Bundle bundle = new Bundle();
        // The garden extra is optional, so the mark screen also opens when no garden has been
        // determined.
        if (entity != null) {
            bundle.putSerializable("BUNDLE_KEY_GARDEN_GPS_ENTITY", entity);
        }
        if (!TextUtils.isEmpty(maintainTypeName)) {
            // A non-empty type name is sent with a " - " prefix, for example "Pruning" becomes " -
            // Pruning".
            bundle.putString("BUNDLE_KEY_MAINTAIN_TYPE", " - " + maintainTypeName);
        }
        bundle.putString("bundle.key.path", path);
        intent.putExtras(bundle);
        if (fragment != null) {
            fragment.get().startActivityForResult(intent, REQUEST_CODE_EDIT_PHOTO);
        } else {
            appCompatActivity.get().startActivityForResult(intent, REQUEST_CODE_EDIT_PHOTO);
        }
    }

    /**
     * The garden entity is forwarded so the type chooser can pass it on. As with the other edit
     * screens, the result returns under REQUEST_CODE_EDIT_PHOTO.
     */
    private void toChooseMaintainType(GardenGpsEntity entity, final String path) {
        Intent intent = new Intent(fragment != null ? fragment.get().getContext() : appCompatActivity.get(), ChooseMaintainTypeActivity.class);
        Bundle bundle = new Bundle();
        if (entity != null) {
            bundle.putSerializable("BUNDLE_KEY_GARDEN_GPS_ENTITY", entity);
        }
        bundle.putString("bundle.key.path", path);
        intent.putExtras(bundle);
        if (fragment != null) {
            fragment.get().startActivityForResult(intent, REQUEST_CODE_EDIT_PHOTO);
        } else {
            appCompatActivity.get().startActivityForResult(intent, REQUEST_CODE_EDIT_PHOTO);
        }
    }

    /**
     * Scans the capture manager's current photo and reports it as a one-element list to the
     * listener. It then also asks MediaScannerConnection to scan the given path.
     */
    private void savePhoto(final String path, Bitmap bitmap) {
        Trace.e(" image path : " + path);
        PhotoUtil.ScannerImage(appCompatActivity != null ? appCompatActivity.get() : fragment.get().getLifecycleActivity(),
                captureManager.getCurrentPhotoPath(),
                () -> {
                });
        if (listener != null) {
            listener.onResult(Collections.singletonList(captureManager.getCurrentPhotoPath()));
        }

        addPhoto2Gallery(path);
    }

    private void addPhoto2Gallery(String path) {
        // Uses the fragment's context when a fragment host exists. The completion callback is
        // empty, so the scan runs without any follow-up.
        MediaScannerConnection.scanFile(fragment != null ? fragment.get().getContext() : appCompatActivity.get(),
                new String[]{path},
                new String[]{"image/jpeg", "image/png", "image/jpg"}, (s, uri) -> {
                });
    }

    /**
     * Unlike setMaintainType, this writes no intent extra and only affects the routing and
     * mark-screen label used here.
     */
    public PhotoPickerUtil setMaintainTypeName(String maintainTypeName) {
        this.maintainTypeName = maintainTypeName;
        return this;
    }

    private void showGardenListDialog() {
        Context context = fragment != null ? fragment.get().getContext() : appCompatActivity.get();
        // A new dialog is built on every call from the current nearby gardens.
        GardenListDialog dialog = new GardenListDialog(context, mCurrentGardenList);
        dialog.setOnSelectedListener(entity -> {
            // The choice is stored even outside the overlay flow, so the next photo's mark screen
            // uses it.
            mGardenGpsEntity = entity;
            if (mIsRequestOverlayWindow) {
                mIsRequestOverlayWindow = false;
                String path = captureManager.getCurrentPhotoPath();
                // Applies the same maintain-type rule as insertPhotoByPath, using the photo path
                // saved in the capture manager.
                if (TextUtils.isEmpty(maintainTypeName) && addTypeAble) {
                    toChooseMaintainType(mGardenGpsEntity, path);
                } else {
                    toPhotoMark(mGardenGpsEntity, path);
                }
            }
        });
        dialog.show();
    }

    private void requestOverlayWindow() {
        // Overlay permission only needs checking from API 23. Older versions show the dialog
        // directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Activity context = fragment != null ? fragment.get().getLifecycleActivity() :
                    appCompatActivity.get();
            // Without the permission, the user is sent to the settings screen, and the garden
            // dialog appears when its result reaches onActivityResult.
            if (!Settings.canDrawOverlays(context) && context != null) {
                Intent intent = new Intent(android.provider.Settings.ACTION_MANAGE_OVERLAY_PERMISSION);
                ToastUtils.showToastShort("需要取得权限以选择所在园区");
                context.startActivityForResult(intent, REQUEST_CODE_OVERLAY_WINDOW);
            }
            else {
                showGardenListDialog();
            }
        }
        else {
            showGardenListDialog();
        }
    }

    /**
     * The first live fix updates the candidates and then unregisters, so at most one live update
     * is applied per registration. A last known location also updates them but keeps the
     * registration.
     */
    private OnLocationChangeListener locationChangeListener = new OnLocationChangeListener() {
        @Override
        public void onLocationChanged(Location location) {
            PhotoPickerUtil.this.updateGPSInfo(location);
            DLocationUtils.getInstance().unregister();
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {

        }

        @Override
        public void getLastKnownLocation(Location location) {
            PhotoPickerUtil.this.updateGPSInfo(location);
        }
    };

    private void initDLocation(FragmentActivity appCompatActivity) {
        // The returned status reports whether registration could proceed, and failure statuses
        // send the user to the matching settings screen.
        int locationStatus = DLocationUtils.getInstance().register(Constant.GPS_MINI_TIME, Constant.GPS_MINI_DISTANCE, locationChangeListener);
        // 2: GPS is off, 3: app settings need to be opened
        switch (locationStatus) {
            case DLocationWhat.NO_LOCATIONMANAGER:
                DLocationTools.openAppSetting(appCompatActivity);
                break;
            case DLocationWhat.NO_PROVIDER:
                DLocationTools.openGpsSettings(appCompatActivity);
            default:
                break;
        }
    }

    private void updateGPSInfo(Location location) {
        // Keeps the gardens within 500 of the fix, as computed by GpsUtils.calculateLl. For
        // example, three gardens within range select the first as the default, and the size of
        // three later opens the garden chooser.
        mCurrentGardenList = GpsUtils.calculateLl(location.getLatitude(), location.getLongitude(), 500, mGardenGpsEntityList);
        // Both non-empty cases pick the first element. An empty result leaves any previously
        // selected garden in place.
        if (mCurrentGardenList.size() == 1) {
            mGardenGpsEntity = mCurrentGardenList.get(0);
        } else if (mCurrentGardenList.size() > 1) {
            mGardenGpsEntity = mCurrentGardenList.get(0);
        }
    }

    /**
     * When set, each successful edit result immediately starts another single-shot capture.
     */
    public PhotoPickerUtil setLoop(boolean loop) {
        this.loop = loop;
        return this;
    }
}
