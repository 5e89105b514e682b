/*
 * Base fragment that registers with EventBus in onCreate and unregisters in onDestroy. It inflates
 * its binding from the VB type argument in onCreateView and calls initViewAndData from
 * onViewCreated. Visibility comes from three signals: resumed state, the user-visible hint and
 * hidden state. dispatchVisible turns changes in them into the first-time and repeat callbacks.
 * Placeholder toggles go to a LoadingViewHelper that is created anew with each new view.
 */
package com.melvidex.everyenjoy.library.base.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewbinding.ViewBinding;

import com.melvidex.everyenjoy.library.base.activity.LoadingViewController;
import com.melvidex.everyenjoy.library.base.activity.LoadingViewHelper;
import com.melvidex.everyenjoy.library.base.eventbus.EventCenter;
import com.melvidex.everyenjoy.library.base.util.ToastUtils;
import com.melvidex.everyenjoy.library.base.util.viewbinding.ViewBindingUtil;

import de.greenrobot.event.EventBus;

/**
 * Fragment基类：按泛型参数inflate视图绑定，按需注册EventBus，
 * 并把对用户可见/不可见的变化分成第一次和之后几次回调。
 *
 * @param <VB> 页面的视图绑定类
 */
public abstract class BaseFragment<VB extends ViewBinding> extends Fragment implements LoadingViewController {

    private VB mBinding;
    /**
     * Each first-time flag is cleared once, so onFirstUserVisible and onFirstUserInVisible run at
     * most once per fragment instance, even when the view is recreated.
     */
    private boolean isFirstVisible = true;
    private boolean isFirstInvisible = true;
    /**
     * The last visibility reported to the subclass. It starts false, so the first visible dispatch
     * always fires.
     */
    private boolean isVisibleToUser;
    /**
     * Not final because onCreateView replaces it. The instance created here only serves calls made
     * before the first view exists.
     */
    private LoadingViewHelper mLoadingViewHelper = new LoadingViewHelper(this::getLoadingTargetView);

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (isRegisterEventBus()) {
            EventBus.getDefault().register(this);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // 每次新建视图时重新取目标视图
        mLoadingViewHelper = new LoadingViewHelper(this::getLoadingTargetView);
        // Inflated without attaching to the container, because the fragment manager adds the
        // returned root itself.
        mBinding = ViewBindingUtil.inflateWithGeneric(this, inflater, container, false);
        if (mBinding != null) {
            return mBinding.getRoot();
        }
        // Without a binding the Fragment default applies, which returns null unless a layout id
        // was passed to the Fragment constructor.
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // 子类在getLoadingTargetView里给列表等字段赋值，initViewAndData要用到
        getLoadingTargetView();
        initViewAndData();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resuming counts as visible only if the hint is true and the fragment is not hidden, so a
        // hidden or off-screen pager page stays invisible.
        if (getUserVisibleHint() && !isHidden()) {
            dispatchVisible(true);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pausing always reports invisible; dispatchVisible ignores this when the fragment was
        // already invisible.
        dispatchVisible(false);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Hint changes before resume are not dispatched here; onResume reads the hint later.
        if (isResumed()) {
            dispatchVisible(isVisibleToUser && !isHidden());
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Hidden changes before resume are also left for onResume to pick up.
        if (isResumed()) {
            dispatchVisible(!hidden && getUserVisibleHint());
        }
    }

    @Override
    public void onDestroy() {
        // Mirrors onCreate, so isRegisterEventBus must keep returning the same value, or the
        // fragment stays registered.
        if (isRegisterEventBus() && EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    private void dispatchVisible(boolean visible) {
        // Repeated signals with the same value are dropped. Example: onResume with the hint true
        // dispatches visible once, a later setUserVisibleHint(true) does nothing, onPause
        // dispatches invisible, and a second onPause does nothing.
        if (visible == isVisibleToUser) {
            return;
        }
        isVisibleToUser = visible;
        if (visible) {
            if (isFirstVisible) {
                isFirstVisible = false;
                onFirstUserVisible();
            } else {
                onUserVisible();
            }
        } else {
            // Because isVisibleToUser starts false, the first invisible callback can only come
            // after a visible one. It fires on the first hide after the first show, not at
            // creation.
            if (isFirstInvisible) {
                isFirstInvisible = false;
                onFirstUserInVisible();
            } else {
                onUserInvisible();
            }
        }
    }

    public VB getBinding() {
        return mBinding;
    }

    /**
     * 在本页面的视图中查找控件
     */
    @SuppressWarnings("unchecked")
    protected <T extends View> T findView(int id) {
        // getView is null before onCreateView returns and after onDestroyView, so calling this
        // outside that window throws NullPointerException.
        return (T) getView().findViewById(id);
    }

    /**
     * 所在的Activity，未关联时为null
     */
    public FragmentActivity getLifecycleActivity() {
        return getActivity();
    }

    /**
     * EventBus在主线程上投递的事件
     */
    public void onEventMainThread(EventCenter eventCenter) {
        if (eventCenter != null) {
            onEventComing(eventCenter);
        }
    }

    /**
     * 视图创建好之后初始化视图和数据
     */
    protected abstract void initViewAndData();

    /**
     * 收到EventBus事件（isRegisterEventBus为true时）
     */
    protected abstract void onEventComing(EventCenter eventCenter);

    /**
     * 加载/空/错误视图要替换的目标视图
     */
    protected abstract View getLoadingTargetView();

    /**
     * 第一次对用户可见
     */
    protected abstract void onFirstUserVisible();

    /**
     * 之后每次对用户可见
     */
    protected abstract void onUserVisible();

    /**
     * 第一次对用户不可见
     */
    protected abstract void onFirstUserInVisible();

    /**
     * 之后每次对用户不可见
     */
    protected abstract void onUserInvisible();

    /**
     * 是否注册EventBus接收事件
     */
    protected boolean isRegisterEventBus() {
        return false;
    }

    public void readyGo(Class<?> clazz) {
        readyGo(clazz, null);
    }

    public void readyGo(Class<?> clazz, Bundle bundle) {
        // Must be called while the fragment is attached, because the host activity supplies the
        // Intent's package.
        Intent intent = new Intent(getLifecycleActivity(), clazz);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    public void showToastShort(String msg) {
        if (!TextUtils.isEmpty(msg)) {
            ToastUtils.showToastShort(msg);
        }
    }

    public void showToastCenter(String msg) {
        if (!TextUtils.isEmpty(msg)) {
            ToastUtils.showToastGravityCenter(msg);
        }
    }

    @Override
    public void toggleShowLoading(boolean toggle, String msg) {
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
