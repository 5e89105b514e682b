/*
 * Process-wide singleton list of activities in the order they were registered. Every method holds
 * the instance lock, so add, remove, top lookup and clear do not interleave. The last entry counts
 * as the top activity.
 */
package com.melvidex.everyenjoy.library.base.util;

import android.app.Activity;

import java.util.LinkedList;
import java.util.List;

/**
 * 打开中的Activity栈，由BaseAppCompatActivity在创建和销毁时登记。
 */
public class BaseAppManager {

    private static BaseAppManager instance;
    private final List<Activity> mActivities = new LinkedList<>();

    private BaseAppManager() {
    }

    public static synchronized BaseAppManager getInstance() {
        if (instance == null) {
            instance = new BaseAppManager();
        }
        return instance;
    }

    public synchronized void addActivity(Activity activity) {
        mActivities.add(activity);
    }

    public synchronized void removeActivity(Activity activity) {
        mActivities.remove(activity);
    }

    /**
     * 最后打开的Activity，没有时为null
     */
    public synchronized Activity getTopActivity() {
        if (mActivities.isEmpty()) {
            return null;
        }
        return mActivities.get(mActivities.size() - 1);
    }

    /**
     * 关闭所有登记的Activity
     */
    public synchronized void clear() {
        // Walks from newest to oldest so indices stay valid as entries go. Each entry is removed
        // before finish, so the later removeActivity from onDestroy finds nothing left to remove.
        for (int i = mActivities.size() - 1; i >= 0; i--) {
            Activity activity = mActivities.get(i);
            mActivities.remove(activity);
            activity.finish();
        }
    }
}
