// Stand-in for xLog's XLog: hands log messages to the printers given at init.
package com.elvishew.xlog;

import com.elvishew.xlog.printer.AndroidPrinter;
import com.elvishew.xlog.printer.Printer;

public class XLog {
    private static LogConfiguration configuration = new LogConfiguration.Builder().build();
    /**
     * Before init is called, this stub logs to logcat under a default configuration, whereas xLog
     * throws IllegalStateException when it is used before XLog.init.
     */
    private static Printer[] printers = {new AndroidPrinter(false)};

    public static void init(LogConfiguration logConfiguration, Printer... logPrinters) {
        configuration = logConfiguration;
        printers = logPrinters;
    }

    /** A logger that logs under this tag. */
    public static Logger tag(String tag) {
        return new Logger(tag);
    }

    /** Logs under one tag. */
    public static class Logger {
        private final String tag;

        Logger(String tag) {
            this.tag = tag;
        }

        public void v(String msg) {
            print(LogLevel.VERBOSE, msg);
        }

        public void d(String msg) {
            print(LogLevel.DEBUG, msg);
        }

        public void i(String msg) {
            print(LogLevel.INFO, msg);
        }

        public void w(String msg) {
            print(LogLevel.WARN, msg);
        }

        public void e(String msg) {
            print(LogLevel.ERROR, msg);
        }

        private void print(int level, String msg) {
            if (level < configuration.logLevel) {
                return;
            }
            for (Printer printer : printers) {
                printer.println(level, tag, msg);
            }
        }
    }
}
