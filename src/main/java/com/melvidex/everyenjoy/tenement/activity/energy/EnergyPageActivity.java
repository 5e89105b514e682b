/*
 * Shows the positive or negative energy screen as a three-tab pager whose pages are the
 * work-order, complaint/praise and self-initiated energy fragments. The caller's "index" extra
 * picks the title and is carried into the add screen opened from the right-hand icon.
 * initViewAndData fills mTitles before it attaches the adapter, because the adapter's page count
 * and page titles both read that array; it then binds the tab strip to the pager.
 */
package com.melvidex.everyenjoy.tenement.activity.energy;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.melvidex.everyenjoy.library.base.eventbus.EventCenter;
import com.melvidex.everyenjoy.tenement.R;
import com.melvidex.everyenjoy.tenement.activity.base.NewBaseActivity;
import com.melvidex.everyenjoy.tenement.databinding.ActivityEnergyPageBinding;
import com.melvidex.everyenjoy.tenement.fragment.base.BaseFragment;
import com.melvidex.everyenjoy.tenement.fragment.energy.CustomEnergyFragment;
import com.melvidex.everyenjoy.tenement.fragment.energy.PraiseEnergyFragment;
import com.melvidex.everyenjoy.tenement.fragment.energy.RepairEnergyFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 正/负能量页面
 */

public class EnergyPageActivity extends NewBaseActivity<ActivityEnergyPageBinding> {
    protected String[] mTitles;
    protected EnergyPagerAdapter pagerAdapter;
    public int index;   // 0正能量 1负能量

    private List<Fragment> fragments = new ArrayList<>();

    @Override
    protected void getBundleExtras(Bundle extras) {
        // getInt returns 0 when the key is absent, so a missing extra gives the positive-energy
        // screen.
        index = extras.getInt("index");
    }

    @Override
    protected void initViewAndData() {
        setTitle(index == 0 ? "正能量" : "负能量");
        mTitles = new String[]{"工单", "诉/扬", "自发"};
        // 页面切换
        pagerAdapter = new EnergyPagerAdapter(getSupportFragmentManager());
        // getCount reads mTitles.length, so mTitles has to be set before the adapter is used.
        getBinding().activityEnergyPageView.setAdapter(pagerAdapter);
        // 初始化TabLayout
        initTabLayout();
        setRightImg(R.drawable.add);
    }

    @Override
    protected void onRightClick() {
        super.onRightClick();
        Bundle bundle = new Bundle();
        bundle.putString("linkType", "3");
        bundle.putBoolean("addPhoto", true);
        // typeIndex starts at 1 rather than 0: index 0 (positive) sends 1 and index 1 (negative)
        // sends 2.
        bundle.putInt("typeIndex", index + 1);
        readyGo(EnergyEditActivity.class, bundle);
    }

    protected void initTabLayout() {
        // Keeps one page on either side of the current tab alive.
        getBinding().activityEnergyPageView.setOffscreenPageLimit(1);
        getBinding().activityEnergyPageTab.setViewPager(getBinding().activityEnergyPageView);
        getBinding().activityEnergyPageTab.setTitles(this, mTitles);
    }

    class EnergyPagerAdapter extends FragmentPagerAdapter {

        public EnergyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Each position maps to a fixed fragment type and gets a new instance; getCount limits
            // positions to the three titles, so only 0 to 2 occur.
            BaseFragment fragment = null;
            if (position == 0) {
                fragment = new RepairEnergyFragment();
            } else if (position == 1) {
                fragment = new PraiseEnergyFragment();
            } else if (position == 2) {
                fragment = new CustomEnergyFragment();
            }
            // Pads the list with nulls up to the requested position so set never goes out of
            // range; a first call for position 2 on an empty list adds three nulls, then fills
            // slot 2.
            while (fragments.size() <= position) {
                fragments.add(null);
            }
            fragments.set(position, fragment);
            return fragment;
        }

        @Override
        public int getCount() {
            return mTitles.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTitles[position];
        }
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected void onEventComing(EventCenter eventCenter) {

    }
}
