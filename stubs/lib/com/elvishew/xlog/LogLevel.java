// Stand-in for xLog's LogLevel: the levels of log messages, as android.util.Log numbers them.
package com.elvishew.xlog;

public class LogLevel {
    public static final int VERBOSE = 2;
    public static final int DEBUG = 3;
    public static final int INFO = 4;
    public static final int WARN = 5;
    public static final int ERROR = 6;
    /** Every message is logged. */
    public static final int ALL = Integer.MIN_VALUE;

    /** A short name of a level, e.g. "I". */
    public static String getShortLevelName(int level) {
        switch (level) {
            case VERBOSE: return "V";
            case DEBUG: return "D";
            case INFO: return "I";
            case WARN: return "W";
            case ERROR: return "E";
            default: return "V-" + level;
        }
    }
}
