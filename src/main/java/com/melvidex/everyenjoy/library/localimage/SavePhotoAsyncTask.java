/*
 * Compresses a bitmap to PNG on a background thread and writes it under the app's Pictures
 * directory, using the first argument of execute as the file name. onPostExecute then hands the
 * absolute path, or a failure, to the callback.
 */
package com.melvidex.everyenjoy.library.localimage;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.ref.WeakReference;

/**
 * Saves a bitmap as a PNG off the main thread into the app's external Pictures directory. The file
 * name is given to execute; the callback runs on the main thread.
 */
public class SavePhotoAsyncTask extends AsyncTask<String, Void, String> {

    private final WeakReference<Context> mContext;
    private final SavePhotoCallback mCallback;
    private final Bitmap mBitmap;

    public interface SavePhotoCallback {
        void onSaveSuccess(String photoPath);

        void onSaveFailed();
    }

    public SavePhotoAsyncTask(Context context, SavePhotoCallback callback, Bitmap bitmap) {
        // Only the application context is held, and only weakly, so the task keeps no Activity
        // alive. If that context has been collected, doInBackground gives up with null.
        this.mContext = new WeakReference<>(context.getApplicationContext());
        this.mCallback = callback;
        this.mBitmap = bitmap;
    }

    @Override
    protected String doInBackground(String... fileNames) {
        Context context = mContext.get();
        if (context == null || mBitmap == null || fileNames.length == 0) {
            return null;
        }
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null) {
            // getExternalFilesDir returns null when external storage is unavailable, so a Pictures
            // folder inside the internal files directory is used instead.
            dir = new File(context.getFilesDir(), Environment.DIRECTORY_PICTURES);
        }
        if (!dir.exists() && !dir.mkdirs()) {
            return null;
        }
        // A file already there with this name is overwritten.
        File file = new File(dir, fileNames[0]);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality of 100 has no effect. A false result from compress
            // is treated as failure, and the callback gets onSaveFailed.
            if (!mBitmap.compress(Bitmap.CompressFormat.PNG, 100, out)) {
                return null;
            }
            out.flush();
            return file.getAbsolutePath();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    protected void onPostExecute(String path) {
        if (mCallback == null) {
            return;
        }
        if (path != null) {
            mCallback.onSaveSuccess(path);
        } else {
            mCallback.onSaveFailed();
        }
    }
}
