/*
 * Base activity that sets up lifecycle steps for its subclasses. onCreate reads the Intent extras,
 * may register with EventBus, records the activity in BaseAppManager, inflates the binding from
 * the VB type argument, listens for connectivity changes and finally calls initViewAndData.
 * onDestroy undoes the receiver, EventBus and manager steps. Loading, empty and error placeholders
 * go to one LoadingViewHelper, which asks getLoadingTargetView for its target the first time a
 * placeholder is toggled. Subclasses may also override isRegisterEventBus,
 * drawSystemNavigationBarBg and onNetworkDisConnected.
 */
package com.melvidex.everyenjoy.library.base.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewbinding.ViewBinding;

import com.melvidex.everyenjoy.library.base.eventbus.EventCenter;
import com.melvidex.everyenjoy.library.base.net.NetUtils;
import com.melvidex.everyenjoy.library.base.util.BaseAppManager;
import com.melvidex.everyenjoy.library.base.util.ToastUtils;
import com.melvidex.everyenjoy.library.base.util.viewbinding.ViewBindingUtil;

import de.greenrobot.event.EventBus;

/**
 * Activity基类：按泛型参数inflate视图绑定并设为内容视图，读取Intent的extras，
 * 按需注册EventBus，在getLoadingTargetView给出的位置上切换加载/空/错误视图。
 *
 * @param <VB> 页面的视图绑定类
 */
public abstract class BaseAppCompatActivity<VB extends ViewBinding> extends AppCompatActivity implements LoadingViewController {

    private VB mBinding;
    /**
     * Created when the field is initialised, before any view exists. This works because the helper
     * only asks for its target when a placeholder is first toggled.
     */
    private final LoadingViewHelper mLoadingViewHelper = new LoadingViewHelper(this::getLoadingTargetView);
    /**
     * Kept so onDestroy can unregister exactly the receiver registered in onCreate. It is set to
     * null after unregistering.
     */
    private BroadcastReceiver mNetworkReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (drawSystemNavigationBarBg()) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        }
        // Extras are handed over before the binding is inflated, so getBundleExtras must not touch
        // getBinding or any view.
        Bundle extras = getIntent() != null ? getIntent().getExtras() : null;
        if (extras != null) {
            getBundleExtras(extras);
        }
        // onDestroy checks isRegisterEventBus again before unregistering. The override should
        // therefore return the same value for the activity's whole lifetime, or the unregister
        // step is skipped.
        if (isRegisterEventBus()) {
            EventBus.getDefault().register(this);
        }
        // Recorded before inflation, so getTopActivity already returns this activity while the
        // subclass builds its views.
        BaseAppManager.getInstance().addActivity(this);

        // The binding class comes from the VB type argument. When this yields null, no content
        // view is set and getBinding returns null.
        mBinding = ViewBindingUtil.inflateWithGeneric(this, getLayoutInflater());
        if (mBinding != null) {
            setContentView(mBinding.getRoot());
        }
        // CONNECTIVITY_ACTION is a sticky broadcast, so the receiver can fire right after
        // registration, and onNetworkDisConnected may run during start-up when offline.
        registerNetworkReceiver();
        // 子类在getLoadingTargetView里给列表等字段赋值，initViewAndData要用到
        getLoadingTargetView();
        initViewAndData();
    }

    @Override
    protected void onDestroy() {
        // Unregistering a receiver that is not registered throws, so the field is cleared after
        // the one call.
        if (mNetworkReceiver != null) {
            unregisterReceiver(mNetworkReceiver);
            mNetworkReceiver = null;
        }
        // isRegistered is checked as well, so teardown does nothing when registration never took
        // place.
        if (isRegisterEventBus() && EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        // Removed before super.onDestroy, so getTopActivity stops returning an activity that is
        // being destroyed.
        BaseAppManager.getInstance().removeActivity(this);
        super.onDestroy();
    }

    /**
     * 网络断开时调用onNetworkDisConnected
     */
    private void registerNetworkReceiver() {
        mNetworkReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Only losing the connection is reported; regaining it produces no callback.
                if (!NetUtils.isNetworkConnected(context)) {
                    onNetworkDisConnected();
                }
            }
        };
        registerReceiver(mNetworkReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    public VB getBinding() {
        return mBinding;
    }

    /**
     * EventBus在主线程上投递的事件
     */
    public void onEventMainThread(EventCenter eventCenter) {
        // EventBus finds this method by its onEventMainThread name and calls it on the main
        // thread. Null events are dropped before they reach the subclass.
        if (eventCenter != null) {
            onEventComing(eventCenter);
        }
    }

    /**
     * Intent带有extras时，在设置视图之前调用
     */
    protected abstract void getBundleExtras(Bundle extras);

    /**
     * 视图设置好之后初始化视图和数据
     */
    protected abstract void initViewAndData();

    /**
     * 收到EventBus事件（isRegisterEventBus为true时）
     */
    protected abstract void onEventComing(EventCenter eventCenter);

    /**
     * 加载/空/错误视图要替换的目标视图，返回null时不切换
     */
    protected abstract View getLoadingTargetView();

    /**
     * 是否注册EventBus接收事件
     */
    protected boolean isRegisterEventBus() {
        return false;
    }

    /**
     * 是否由窗口绘制系统栏背景
     */
    protected boolean drawSystemNavigationBarBg() {
        return false;
    }

    /**
     * 网络断开
     */
    protected void onNetworkDisConnected() {
    }

    /**
     * 用drawable的颜色设置状态栏
     */
    protected void setSystemBarTintDrawable(Drawable drawable) {
        // Only solid colours are applied. A ColorDrawable gives its colour directly and a
        // GradientDrawable gives the default colour of its colour list. Other drawables, and
        // gradients without a solid colour, leave the status bar unchanged.
        if (drawable instanceof ColorDrawable) {
            getWindow().setStatusBarColor(((ColorDrawable) drawable).getColor());
        } else if (drawable instanceof GradientDrawable && ((GradientDrawable) drawable).getColor() != null) {
            getWindow().setStatusBarColor(((GradientDrawable) drawable).getColor().getDefaultColor());
        }
    }

    public void readyGo(Class<?> clazz) {
        readyGo(clazz, null);
    }

    public void readyGo(Class<?> clazz, Bundle bundle) {
        Intent intent = new Intent(this, clazz);
        // A null bundle starts the target with no extras.
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    public void readyGoThenKill(Class<?> clazz) {
        readyGoThenKill(clazz, null);
    }

    public void readyGoThenKill(Class<?> clazz, Bundle bundle) {
        // finish runs right after startActivity, so this activity leaves the back stack while the
        // new one opens.
        readyGo(clazz, bundle);
        finish();
    }

    public void readyGoForResult(Class<?> clazz, int requestCode) {
        readyGoForResult(clazz, requestCode, null);
    }

    public void readyGoForResult(Class<?> clazz, int requestCode, Bundle bundle) {
        Intent intent = new Intent(this, clazz);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivityForResult(intent, requestCode);
    }

    public void showToastShort(String msg) {
        // Null or empty text shows nothing, while the resource-id overload below always forwards.
        if (!TextUtils.isEmpty(msg)) {
            ToastUtils.showToastShort(msg);
        }
    }

    public void showToastShort(int resId) {
        ToastUtils.showToastShort(resId);
    }

    public void showToastCenter(String msg) {
        if (!TextUtils.isEmpty(msg)) {
            ToastUtils.showToastGravityCenter(msg);
        }
    }

    @Override
    public void toggleShowLoading(boolean toggle, String msg) {
        // All placeholder calls forward to the helper, which swaps views in the target's place in
        // its parent.
        mLoadingViewHelper.toggleShowLoading(toggle, msg);
    }

    @Override
    public void toggleShowEmpty(boolean toggle, String msg, View.OnClickListener onClickListener) {
        mLoadingViewHelper.toggleShowEmpty(toggle, msg, onClickListener);
    }

    @Override
    public void toggleShowError(boolean toggle, String msg, View.OnClickListener onClickListener) {
        mLoadingViewHelper.toggleShowError(toggle, msg, onClickListener);
    }

    @Override
    public void toggleNetworkError(boolean toggle, View.OnClickListener onClickListener) {
        mLoadingViewHelper.toggleNetworkError(toggle, onClickListener);
    }

    @Override
    public void restoreView() {
        mLoadingViewHelper.restoreView();
    }
}
