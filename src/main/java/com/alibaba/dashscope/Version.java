package com.alibaba.dashscope;

/**
 * Callers inline this compile-time constant, so they must be recompiled after changing it.
 */
public final class Version {
    /** The SDK version. */
    public static final String version = "2.16.2";
}
