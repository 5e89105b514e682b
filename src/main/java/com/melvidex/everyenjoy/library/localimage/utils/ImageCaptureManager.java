/*
 * Prepares a camera capture and tracks its output file. dispatchTakePictureIntent creates an
 * empty, uniquely named JPEG and records its path in mCurrentPhotoPath. After the camera returns,
 * galleryAddPic hands that path to the media scanner, or deleteCurrentPhoto removes the file on
 * cancel. The recorded path is the only shared state, and each new intent replaces it.
 */
package com.melvidex.everyenjoy.library.localimage.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 拍照文件管理：为相机准备输出文件，拍完后加入相册，取消时删掉。
 * Photos go to the app's external Pictures directory and are shared with the camera through the
 * FileProvider "<package>.provider".
 */
public class ImageCaptureManager {

    private final Context mContext;
    /**
     * Each new capture overwrites this path without deleting the previous file. It is null before
     * the first capture and after deleteCurrentPhoto.
     */
    private String mCurrentPhotoPath;

    public ImageCaptureManager(Context context) {
        this.mContext = context;
    }

    private File createImageFile() throws IOException {
        // Milliseconds in the name keep two captures within the same second from sharing a file.
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss_SSS", Locale.US).format(new Date());
        File storageDir = mContext.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        // getExternalFilesDir gives null when shared storage is unavailable, so the app's internal
        // files directory is used instead.
        if (storageDir == null) {
            storageDir = new File(mContext.getFilesDir(), Environment.DIRECTORY_PICTURES);
        }
        if (!storageDir.exists() && !storageDir.mkdirs()) {
            throw new IOException("cannot create " + storageDir);
        }
        File image = new File(storageDir, "JPEG_" + timeStamp + ".jpg");
        if (!image.exists() && !image.createNewFile()) {
            throw new IOException("cannot create " + image);
        }
        mCurrentPhotoPath = image.getAbsolutePath();
        return image;
    }

    /**
     * Creates an empty file for the next photo and returns the camera intent that writes into it;
     * getCurrentPhotoPath then gives that file.
     */
    public Intent dispatchTakePictureIntent() throws IOException {
        File photoFile = createImageFile();
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(mContext, mContext.getPackageName() + ".provider", photoFile);
            takePictureIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(photoFile);
        }
        takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        return takePictureIntent;
    }

    /**
     * Lets the media scanner index the current photo, so it shows in the gallery.
     */
    public void galleryAddPic() {
        if (TextUtils.isEmpty(mCurrentPhotoPath)) {
            return;
        }
        PhotoUtil.ScannerImage(mContext, mCurrentPhotoPath, null);
    }

    public String getCurrentPhotoPath() {
        return mCurrentPhotoPath;
    }

    /**
     * Deletes the file prepared for the current photo (e.g. when the camera was cancelled).
     */
    public void deleteCurrentPhoto() {
        deletePhoto(mCurrentPhotoPath);
        // Clearing the path makes a later galleryAddPic a no-op.
        mCurrentPhotoPath = null;
    }

    /**
     * Deletes the file at path, if there is one.
     */
    public void deletePhoto(String path) {
        if (TextUtils.isEmpty(path)) {
            return;
        }
        File file = new File(path);
        if (file.exists() && !file.delete()) {
            // When deletion fails, it is tried again at VM exit.
            file.deleteOnExit();
        }
    }
}
