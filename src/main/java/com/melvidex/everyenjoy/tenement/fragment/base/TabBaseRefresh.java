/*
 * One-method contract for restarting a tab's data load.
 */
package com.melvidex.everyenjoy.tenement.fragment.base;

public interface TabBaseRefresh {
    void autoRefresh();
}
