/*
 * Shows a non-cancelable progress dialog for a download and advances it from messages posted to a
 * main-looper Handler. The download side gets the handler through getDownloadHandler and sends
 * what=1 messages whose arg1 is the amount to add. The handler moves the bar and shows the
 * percentage. Once the bar reaches its maximum, it calls over() on the download utility, notifies
 * the listener and dismisses the dialog. Tapping the percentage text pauses a running download or
 * starts it again. The views are built lazily on the first showDownloadDialog call, so updates
 * sent before then are dropped.
 */
package com.melvidex.everyenjoy.tenement.download;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.melvidex.everyenjoy.library.util.ClickProxy;
import com.melvidex.everyenjoy.tenement.R;

import java.util.Locale;

public class ShowDownloadDialog {
    private final Context context;
    private final ApkDownloadUtil downloadUtil;
    private final Handler downloadHandler;
    private AlertDialog dialog;
    private int max;
    private ProgressBar progressBar;
    private TextView percent;
    private final ApkDownloadUtil.DownListener listener;
    private int progress;

    /**
     * Only read when the dialog is first built; after that the bar keeps its own maximum, and
     * setProgress behaves the same way.
     */
    public void setMax(int max) {
        this.max = max;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public ShowDownloadDialog(Context mContext, int max, int progress, ApkDownloadUtil downloadUtil,
                              ApkDownloadUtil.DownListener listener) {
        this.context = mContext;
        this.max = max;
        this.progress = progress;
        this.listener = listener;

        // Bound to the main looper so that messages sent from a download thread are handled on the
        // UI thread, where the views may be touched.
        this.downloadHandler = new Handler(mContext.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                try {
                    //进度更新
                    if (msg.what == 1) {
                        int current = msg.arg1;
                        // 当进度条已经被赋值，则进行更新
                        if (progressBar != null) {
                            //进度条更新
                            progressBar.incrementProgressBy(current);
                            // Multiplying by 100f before dividing avoids integer truncation: 50 of
                            // 200 gives 5000/200 = 25, shown as 25%.
                            int percent = (int) ((progressBar.getProgress() * 100f) / progressBar.getMax());
                            ShowDownloadDialog.this.percent.setText(String.format(Locale.getDefault(), "%d%%", Math.min(percent, 100)));
                            // ProgressBar clamps its progress to the maximum, so an increment that
                            // overshoots still ends at max and reaches this completion branch.
                            if (progressBar.getProgress() == progressBar.getMax()) {
                                //下载完成
                                ShowDownloadDialog.this.downloadUtil.over();
                                ShowDownloadDialog.this.listener.onComplete();
                                dialog.dismiss();
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                super.handleMessage(msg);
            }
        };

        this.downloadUtil = downloadUtil;
    }

    public void showDownloadDialog() {
        if (this.dialog == null) {
            initDialog();
        }
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    private void initDialog() {
        View view = LayoutInflater.from(this.context).inflate(R.layout.dialog_progress, null);
        progressBar = view.findViewById(R.id.dialog_progress_bar);
        progressBar.setMax(max);
        progressBar.setProgress(progress);
        percent = view.findViewById(R.id.dialog_progress_percent);
        percent.setText("0%");
        percent.setOnClickListener(new ClickProxy(v -> {
            if (downloadUtil.isDownloading()) {
                downloadUtil.pause();
            } else {
                downloadUtil.downLoadApk();
            }
        }));
        dialog = new AlertDialog.Builder(this.context).setMessage("正在下载").setCancelable(false).setView(view).create();
    }

    public Handler getDownloadHandler() {
        return downloadHandler;
    }
}
