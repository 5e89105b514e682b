/*
 * Opens the system picker for any openable file and offers two helpers for the chosen file: its
 * size in bytes, read from the file channel, and that size in megabytes for display.
 */
package com.melvidex.everyenjoy.tenement.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;

import com.melvidex.everyenjoy.library.base.util.ToastUtils;

import java.io.File;
import java.io.FileInputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * 选择附件：打开系统文件选择，结果以 {@link #REQUEST_CODE} 回到页面的 onActivityResult
 */
public class FileChooser {
    public static final int REQUEST_CODE = 4001;

    public static void startChooserActivity(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("*/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        try {
            activity.startActivityForResult(Intent.createChooser(intent, "选择文件"), REQUEST_CODE);
        } catch (ActivityNotFoundException e) {
            ToastUtils.showToastShort("未找到文件管理器");
        }
    }

    /**
     * 文件大小（字节），文件不存在时为 0
     */
    public static long getFileSize(File file) throws Exception {
        if (file == null || !file.exists()) {
            return 0;
        }
        // try-with-resources closes the stream even when size() throws; any I/O error propagates
        // to the caller.
        try (FileInputStream fis = new FileInputStream(file)) {
            return fis.getChannel().size();
        }
    }

    /**
     * 字节数换算成 MB，保留两位小数
     */
    public static double FormetFileSize(long fileSize) {
        // Example: 1572864 bytes divided by 1048576 is 1.5; with HALF_UP at two places, 0.005 and
        // above rounds up.
        return new BigDecimal(fileSize).divide(new BigDecimal(1024 * 1024), 2, RoundingMode.HALF_UP).doubleValue();
    }
}
