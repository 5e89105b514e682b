// Stand-in for xLog's AndroidPrinter: prints to logcat through android.util.Log, splitting long
// messages into pieces logcat takes.
package com.elvishew.xlog.printer;

import android.util.Log;

public class AndroidPrinter implements Printer {
    private static final int MAX_CHUNK = 4000;
    private final boolean autoSeparate;

    /** autoSeparate: long messages are split at line ends where possible. */
    public AndroidPrinter(boolean autoSeparate) {
        this.autoSeparate = autoSeparate;
    }

    @Override
    public void println(int logLevel, String tag, String msg) {
        if (msg == null) {
            msg = "null";
        }
        while (msg.length() > MAX_CHUNK) {
            int cut = MAX_CHUNK;
            if (autoSeparate) {
                int nl = msg.lastIndexOf('\n', MAX_CHUNK);
                cut = nl > 0 ? nl + 1 : MAX_CHUNK;
            }
            Log.println(logLevel, tag, msg.substring(0, cut));
            msg = msg.substring(cut);
        }
        Log.println(logLevel, tag, msg);
    }
}
