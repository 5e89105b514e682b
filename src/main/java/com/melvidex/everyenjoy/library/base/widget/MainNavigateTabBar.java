/*
 * Bottom navigation bar of equal-width tabs, each inflated with an icon, title and red-point
 * badge. addTab builds the views and, for visible tabs only, a ViewHolder numbered in order of
 * addition. Clicks and programmatic selection both go through select, which repaints every holder
 * and then calls the listener or switches fragments itself via showFragment. The first attach
 * selects the default tab if nothing is selected yet. showFragment keeps one fragment per tab in
 * R.id.activity_main_container, creating each lazily and hiding the others, and mCurrentTag stops
 * repeated transactions.
 */
package com.melvidex.everyenjoy.library.base.widget;

import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.melvidex.everyenjoy.library.R;
import com.melvidex.everyenjoy.library.databinding.ComuiTabViewBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * 主页底部导航栏：每个tab一个图标和标题，选中时换图标（可选换标题颜色），
 * 由选择监听决定显示哪个Fragment（showFragment在主页的内容容器里切换）。
 * 可见性不是VISIBLE的tab只占位置，不参与选择，也不占序号。
 */
public class MainNavigateTabBar extends LinearLayout implements View.OnClickListener {

    /**
     * Title color for unselected tabs. Selected tabs also use it when mChangeTextColor is false.
     */
    private static final int NORMAL_TEXT_COLOR = Color.parseColor("#999999");

    private final List<ViewHolder> mViewHolderList = new ArrayList<>();
    private OnTabSelectedListener mTabSelectListener;
    /**
     * Position among visible tabs only, matching mViewHolderList.
     */
    private int mDefaultSelectedTab = 0;
    /**
     * -1 means nothing is selected yet, and onAttachedToWindow relies on that to apply the default
     * only once.
     */
    private int mCurrentSelectedTab = -1;
    /**
     * Tag of the fragment now shown. It is null until showFragment first commits.
     */
    private String mCurrentTag;
    private boolean mChangeTextColor = true;

    /**
     * tab被选中
     */
    public interface OnTabSelectedListener {
        void onTabSelected(ViewHolder holder);
    }

    /**
     * 一个可选的tab
     */
    public static class ViewHolder {
        /**
         * Counts visible tabs only. With tabs A, B (hidden) and C, C gets 1.
         */
        public int tabIndex;
        /**
         * Class name plus "#" plus tabIndex, so one fragment class can back two tabs with separate
         * instances.
         */
        String tag;
        TabParam pageParam;
        Class<?> fragmentClass;
        ImageView tabIcon;
        ImageView tabRedPoint;
        public TextView tabTitle;
    }

    /**
     * tab的图标、选中图标、标题和可见性
     */
    public static class TabParam {
        int iconResId;
        int iconSelectedResId;
        String title;
        /**
         * Any value other than VISIBLE keeps the view in the bar but makes the tab unselectable.
         */
        int visibility = View.VISIBLE;

        public TabParam(int iconResId, int iconSelectedResId, String title) {
            this.iconResId = iconResId;
            this.iconSelectedResId = iconSelectedResId;
            this.title = title;
        }

        public TabParam(int iconResId, int iconSelectedResId, String title, int visibility) {
            this(iconResId, iconSelectedResId, title);
            this.visibility = visibility;
        }
    }

    public MainNavigateTabBar(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
    }

    public MainNavigateTabBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    /**
     * 添加一个tab，点击时显示fragmentClass
     */
    public void addTab(Class<?> fragmentClass, TabParam tabParam) {
        ComuiTabViewBinding binding = ComuiTabViewBinding.inflate(LayoutInflater.from(getContext()), this, false);
        View view = binding.getRoot();
        binding.tabIcon.setImageResource(tabParam.iconResId);
        binding.tabTitle.setText(tabParam.title);
        binding.tabTitle.setTextColor(NORMAL_TEXT_COLOR);
        binding.tabRedPoint.setVisibility(GONE);
        view.setVisibility(tabParam.visibility);
        // Every view gets weight 1. INVISIBLE tabs still take an equal share, while GONE ones are
        // skipped by LinearLayout and give their share to the rest.
        addView(view, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
        // Non-visible tabs get no holder, tag, click listener or index, so they never enter
        // mViewHolderList.
        if (tabParam.visibility != View.VISIBLE) {
            return;
        }
        ViewHolder holder = new ViewHolder();
        // Read before the add, so indices run 0, 1, 2 and equal list positions.
        // setCurrentSelectedTab and showRedPointById rely on that.
        holder.tabIndex = mViewHolderList.size();
        holder.tag = fragmentClass.getName() + "#" + holder.tabIndex;
        holder.pageParam = tabParam;
        holder.fragmentClass = fragmentClass;
        holder.tabIcon = binding.tabIcon;
        holder.tabRedPoint = binding.tabRedPoint;
        holder.tabTitle = binding.tabTitle;
        view.setTag(holder);
        view.setOnClickListener(this);
        mViewHolderList.add(holder);
    }

    @Override
    public void onClick(View v) {
        // Only selectable tab views carry a ViewHolder tag.
        Object tag = v.getTag();
        if (tag instanceof ViewHolder) {
            select((ViewHolder) tag);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Runs on every attach, but once something is selected mCurrentSelectedTab is 0 or more,
        // so re-attaching keeps the current tab. Tabs must be added before attach, and an
        // out-of-range default selects nothing.
        if (mCurrentSelectedTab < 0 && mDefaultSelectedTab < mViewHolderList.size()) {
            select(mViewHolderList.get(mDefaultSelectedTab));
        }
    }

    /**
     * Every holder is repainted, so no per-tab state has to be cleared. Reselecting the current
     * tab still repaints and notifies the listener.
     */
    private void select(ViewHolder holder) {
        mCurrentSelectedTab = holder.tabIndex;
        for (ViewHolder item : mViewHolderList) {
            boolean selected = item == holder;
            item.tabIcon.setImageResource(selected ? item.pageParam.iconSelectedResId : item.pageParam.iconResId);
            item.tabTitle.setTextColor(selected && mChangeTextColor
                    ? ContextCompat.getColor(getContext(), R.color.colorPrimary) : NORMAL_TEXT_COLOR);
        }
        // With a listener set, switching fragments is left to it; it can call showFragment itself.
        if (mTabSelectListener != null) {
            mTabSelectListener.onTabSelected(holder);
        } else {
            showFragment(holder, null);
        }
    }

    /**
     * 在主页内容容器里显示holder的Fragment，隐藏当前的；第一次显示时创建并带上bundle参数
     */
    public void showFragment(ViewHolder holder, Bundle bundle) {
        FragmentActivity activity = findActivity();
        // Nothing happens if no FragmentActivity is found in the context chain. An equal tag means
        // this fragment is already showing.
        if (activity == null || holder.tag.equals(mCurrentTag)) {
            return;
        }
        FragmentManager manager = activity.getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        for (ViewHolder item : mViewHolderList) {
            // Each other tab's fragment that already exists is hidden. Tabs never shown have no
            // fragment and are skipped.
            Fragment current = item.tag.equals(holder.tag) ? null : manager.findFragmentByTag(item.tag);
            if (current != null) {
                transaction.hide(current);
            }
        }
        Fragment fragment = manager.findFragmentByTag(holder.tag);
        if (fragment == null) {
            // Built by class name through the manager's FragmentFactory. The bundle applies only
            // on this first creation and is ignored once the fragment exists.
            fragment = manager.getFragmentFactory().instantiate(activity.getClassLoader(), holder.fragmentClass.getName());
            if (bundle != null) {
                fragment.setArguments(bundle);
            }
            transaction.add(R.id.activity_main_container, fragment, holder.tag);
        } else {
            transaction.show(fragment);
        }
        // Allowing state loss lets a switch made after onSaveInstanceState go through instead of
        // throwing, but that switch may not be restored.
        transaction.commitAllowingStateLoss();
        // Set after the commit so that a repeat call for the same tab returns early.
        mCurrentTag = holder.tag;
    }

    private FragmentActivity findActivity() {
        Context context = getContext();
        // The view's context may be a ContextWrapper around the activity, so base contexts are
        // unwrapped until a FragmentActivity turns up or the chain ends.
        while (context instanceof ContextWrapper) {
            if (context instanceof FragmentActivity) {
                return (FragmentActivity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    public void setTabSelectListener(OnTabSelectedListener listener) {
        this.mTabSelectListener = listener;
    }

    /**
     * 选中的tab是否换标题颜色
     */
    public void setChangeTextColor(boolean changeTextColor) {
        this.mChangeTextColor = changeTextColor;
    }

    /**
     * 显示时默认选中的tab；已经显示过时不起作用
     */
    public void setDefaultSelectedTab(int index) {
        // Read only by onAttachedToWindow while nothing has been selected.
        this.mDefaultSelectedTab = index;
    }

    /**
     * 立即选中index处的tab
     */
    public void setCurrentSelectedTab(int index) {
        // Index counts visible tabs only, and an out-of-range index is ignored.
        if (index >= 0 && index < mViewHolderList.size()) {
            select(mViewHolderList.get(index));
        }
    }

    /**
     * index处tab的红点
     */
    public void showRedPointById(int index, boolean show) {
        // Index counts visible tabs, so hidden tabs' red points are not reachable here.
        if (index >= 0 && index < mViewHolderList.size()) {
            mViewHolderList.get(index).tabRedPoint.setVisibility(show ? VISIBLE : GONE);
        }
    }
}
