/*
 * Reuses the tenement main screen as a two-tab repair screen, with a message list and the user's
 * tasks. onViewInit first runs initTitle to fill mTitles, then attaches its own pager adapter,
 * which reads those titles, and finally builds the tab layout.
 */
package com.melvidex.everyenjoy.tenement.activity.repair;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.melvidex.everyenjoy.library.base.util.PreferenceUtil;
import com.melvidex.everyenjoy.tenement.activity.TenementMainActivity;
import com.melvidex.everyenjoy.tenement.adapter.TenementMainPagerAdapter;
import com.melvidex.everyenjoy.tenement.fragment.repair.MessageListFragment;
import com.melvidex.everyenjoy.tenement.fragment.repair.MyTasksFragment;

public class RepairsTabActivity extends TenementMainActivity {

    // 刷新页面
    public static final int CODE_REFRESH = 102;


    @Override
    protected void initTitle() {
        Log.e("11111111111111", "11111111111111111111");
        // Every title setup overwrites the stored person type with 物业.
        PreferenceUtil.write("zlj_person_type", "物业");
        String user = PreferenceUtil.readString("user.name");
        // Uses a fixed name when no user name is stored.
        setTitle(TextUtils.isEmpty(user) ? "安和物业" : user);
        layoutMenu.setVisibility(View.GONE);
        // Index i names page i of RepairsPagerAdapter.
        mTitles = new String[]{"消息中心", "我的任务"};
    }

    @Override
    protected void onViewInit() {
        initTitle();
        // initTitle runs first because getPageTitle reads mTitles.
        repairsPager = getBinding().repairsPager;
        RepairsPagerAdapter adapter = new RepairsPagerAdapter(getSupportFragmentManager());
        repairsPager.setAdapter(adapter);
        // With two pages, a limit of 2 keeps both fragments alive while switching tabs.
        repairsPager.setOffscreenPageLimit(2);
        initTabLayout();
    }

    @Override
    protected void initPagerAdapter() {
        // Passes the same titles, together with POSITION_NONE, to a TenementMainPagerAdapter.
        pagerAdapter = new TenementMainPagerAdapter(
                getSupportFragmentManager(),
                mTitles,
                FragmentPagerAdapter.POSITION_NONE);
    }

    class RepairsPagerAdapter extends FragmentPagerAdapter {

        public RepairsPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Position 0 gives the message list, and any other position gives the task list; each
            // call creates a new fragment.
            if (position == 0) {
                return new MessageListFragment();
            } else {
                return new MyTasksFragment();
            }
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTitles[position];
        }

        @Override
        public int getCount() {
            // Fixed to match the two entries in mTitles; a larger count would read past the array
            // in getPageTitle.
            return 2;
        }
    }
}
