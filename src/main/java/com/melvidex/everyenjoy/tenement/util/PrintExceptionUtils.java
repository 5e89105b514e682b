/*
 * Shows an exception's stack trace, followed by each of its causes in turn, in a dialog on
 * debuggable builds. The text is built on a worker thread and the dialog is shown on the
 * activity's UI thread.
 */
package com.melvidex.everyenjoy.tenement.util;

import android.app.Activity;
import android.content.pm.ApplicationInfo;

import androidx.appcompat.app.AlertDialog;

import com.melvidex.everyenjoy.tenement.R;

import java.io.PrintWriter;
import java.io.StringWriter;

public class PrintExceptionUtils {

    private static final boolean Debug = true;

    public static void printExceptionByDialog(final Activity activity, final Exception e, String title) {
        // Returns at once unless Debug is true and the application's debuggable flag is set, so
        // builds without that flag never show the dialog.
        if (!Debug || (activity.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) == 0) {
            return;
        }

        new Thread() {
            @Override
            public void run() {
                super.run();

                StringWriter stringWriter = new StringWriter();
                PrintWriter printWriter = new PrintWriter(stringWriter);
                e.printStackTrace(printWriter);
                Throwable cause = e.getCause();
                // Follows getCause until it returns null, appending each cause's trace to the same
                // writer.
                while (cause != null) {
                    cause.printStackTrace(printWriter);
                    cause = cause.getCause();
                }
                printWriter.close();
                String result = stringWriter.toString();

                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.selfDialog);
                        builder.setMessage(result).show();
                    }
                });
            }
        }.start();
    }

}
