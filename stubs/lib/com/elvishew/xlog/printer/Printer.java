// Stand-in for xLog's Printer: somewhere log messages go.
package com.elvishew.xlog.printer;

public interface Printer {
    void println(int logLevel, String tag, String msg);
}
