/*
 * Groups several beans, each stored in its own file. readSelfBeans runs the subclass's
 * onReadSelfBeans on a worker thread, then calls the listener on the UI thread. putBean and
 * getBean share an in-memory map keyed by the file suffix. saveSelfBeans and deleteSelfBeans write
 * or remove every entry through DataStorageUtil.
 */
package com.melvidex.everyenjoy.tenement.util.storage;

import com.melvidex.everyenjoy.tenement.activity.base.NewBaseActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * 如果你需要存很多个数据
 * 只需要继承该类
 * <p>
 * 在方法{@code onReadSelfBeans()}是用{@code DataStorageUtil.readBean}读取你所有的数据
 * <p>
 * 利用{@code putBean(String primaryKey, Object bean)}把你的数据添加进去，primaryKey是文件缓存名，bean是你的数据对象
 * <p>
 * 需要储存数据一次用 {@code saveSelfBeans()}
 * <p>
 * 需要删除该对象的所有文件缓存，一次用 {@code deleteSelfBeans()}
 */
public abstract class StorageBase {
    /**
     * Keys are the extra suffixes. The final file name also depends on each value's class.
     */
    private Map<String, Object> beans;
    protected NewBaseActivity context;

    public StorageBase(NewBaseActivity context) {
        this.context = context;
        beans = new HashMap<>();
    }

    /**
     * onReadSelfBeans fills beans on another thread, so getBean should wait until onReadComplete.
     */
    public void readSelfBeans(final ReadListener listener) {
        new Thread() {
            @Override
            public void run() {
                super.run();
                onReadSelfBeans();
                context.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        listener.onReadComplete();
                    }
                });
            }
        }.start();
    }

    protected abstract void onReadSelfBeans();

    public void putBean(String filePrimaryKey, Object bean) {
        beans.put(filePrimaryKey, bean);
    }

    /**
     * Unchecked cast: a wrong T fails with ClassCastException where the caller assigns it, and a
     * missing key returns null.
     */
    @SuppressWarnings("unchecked")
    public <T> T getBean(String filePrimaryKey) {
        return (T) beans.get(filePrimaryKey);
    }

    /**
     * Stops at the first failed save and returns false. An empty map also returns false, because
     * nothing sets isSuccess.
     */
    public boolean saveSelfBeans() {
        boolean isSuccess = false;
        for (Map.Entry<String, Object> entry : beans.entrySet()) {
            isSuccess = DataStorageUtil.saveBean(entry.getValue(), entry.getKey(), context);
            if (!isSuccess) {
                break;
            }
        }
        return isSuccess;
    }

    public boolean deleteSelfBeans() {
        boolean isSuccess = false;
        for (Map.Entry<String, Object> entry : beans.entrySet()) {
            // The name uses each value's runtime class, which matches the files that saveSelfBeans
            // wrote for the same entries.
            isSuccess = DataStorageUtil.deleteBean(entry.getValue().getClass(), entry.getKey(), context);
            if (!isSuccess) {
                break;
            }
        }
        return isSuccess;
    }

    public abstract void cacheSelfBeans();

    public interface ReadListener {

        /**
         * 数据读取完成的回调，在UI线程执行
         */
        void onReadComplete();
    }
}
