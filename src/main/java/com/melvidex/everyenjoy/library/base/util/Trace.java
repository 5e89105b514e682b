/*
 * Sends tagged log messages through XLog to both logcat and date-named log files. It also turns an
 * exception chain into a report string. init installs the global XLog configuration that every
 * logging method here uses, so init must run first. Each level method drops null or empty messages
 * and is gated by the constant isShowLog switch. The one-argument forms use the default tag.
 */
package com.melvidex.everyenjoy.library.base.util;

import android.content.Context;
import android.text.TextUtils;

import com.elvishew.xlog.LogConfiguration;
import com.elvishew.xlog.LogLevel;
import com.elvishew.xlog.XLog;
import com.elvishew.xlog.printer.AndroidPrinter;
import com.elvishew.xlog.printer.Printer;
import com.elvishew.xlog.printer.file.FilePrinter;
import com.elvishew.xlog.printer.file.backup.NeverBackupStrategy;
import com.elvishew.xlog.printer.file.clean.FileLastModifiedCleanStrategy;
import com.elvishew.xlog.printer.file.naming.DateFileNameGenerator;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.Writer;

/**
 * 输出调试日志
 */
public class Trace {
    /* log开关 */
    private static final boolean isShowLog = true;
    /* 默认日志标签 */
    private static final String TAG = "everyenjoy.trace";

    /**
     * Log files are named by date and never rotated by size. Files last modified more than
     * 604800000 ms ago (7 × 24 × 3600 × 1000) are removed by the clean strategy.
     */
    public static void init(Context context) {
        Printer filePrinter = new FilePrinter
                .Builder(FileUtil.getLogPath(context))
                .fileNameGenerator(new DateFileNameGenerator())
                .backupStrategy(new NeverBackupStrategy())
                .cleanStrategy(new FileLastModifiedCleanStrategy(604800000L)) // 7天
                .build();
        // Both printers receive every message at every level, one writing to files and one to
        // logcat.
        XLog.init(new LogConfiguration.Builder()
                        .logLevel(LogLevel.ALL)                // 指定日志级别，低于该级别的日志将不会被打印
                        .build(),
                filePrinter,
                new AndroidPrinter(true));         // 将日志打印到logcat
    }

    public static void i(String msg) {
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        if (isShowLog) {
            // The message is checked again in the two-argument form, so the check here only saves
            // a call.
            i(TAG, msg);
        }
    }

    public static void i(String tag, String msg) {
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        if (isShowLog) {
            XLog.tag(tag).i(msg);
        }
    }

    public static void d(String msg) {
        // Empty-message filtering and the isShowLog switch are applied in the two-argument
        // overload.
        d(TAG, msg);
    }

    public static void d(String tag, String msg) {
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        if (isShowLog) {
            XLog.tag(tag).d(msg);
        }
    }

    public static void e(String msg) {
        e(TAG, msg);
    }

    public static void e(String tag, String msg) {

        if (TextUtils.isEmpty(msg)) {
            return;
        }
        if (isShowLog) {
            XLog.tag(tag).e(msg);
        }
    }

    public static void w(String msg) {
        w(TAG, msg);
    }

    public static void w(String tag, String msg) {
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        if (isShowLog) {
            XLog.tag(tag).w(msg);
        }
    }

    public static void v(String msg) {
        v(TAG, msg);
    }

    public static void v(String tag, String msg) {
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        if (isShowLog) {
            XLog.tag(tag).v(msg);
        }
    }

    /**
     * Builds a report with a header, the printed stack trace of ex, then the trace of each cause
     * reached by following getCause until it returns null, and finally a footer with the given
     * version text.
     */
    public static String getExceptionMsg(Throwable ex, String version) {
        StringBuffer sb = new StringBuffer();
        sb.append("----------------------异常信息输出-------------------------------------\n");
        Writer writer = new StringWriter();
        PrintWriter printWriter = new PrintWriter(writer);
        ex.printStackTrace(printWriter);
        Throwable cause = ex.getCause();
        while (cause != null) {
            cause.printStackTrace(printWriter);
            cause = cause.getCause();
        }
        // Closing the PrintWriter flushes all printed traces into the StringWriter before its text
        // is read on the next line.
        printWriter.close();
        sb.append(writer.toString());
        sb.append("\n----------------------版本信息输出-------------------------------------\n");
        sb.append("\n应用版本号：" + version + "\n");
        return sb.toString();
    }

}
