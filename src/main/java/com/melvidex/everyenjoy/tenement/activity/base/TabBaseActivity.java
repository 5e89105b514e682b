/*
 * An abstract screen that shows fragments in a pager with a tab strip on top. Subclasses supply
 * the screen title, the tab labels and a fragment builder, and initViewAndData wires them
 * together. The adapter has to be built before initTabLayout runs, because the tab strip takes its
 * titles from pagerAdapter and the page listener wraps that adapter.
 */
package com.melvidex.everyenjoy.tenement.activity.base;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.melvidex.everyenjoy.library.base.eventbus.EventCenter;
import com.melvidex.everyenjoy.library.base.util.PreferenceUtil;
import com.melvidex.everyenjoy.tenement.adapter.base.TabBasePagerAdapter;
import com.melvidex.everyenjoy.tenement.databinding.ActivityTabBaseBinding;
import com.melvidex.everyenjoy.tenement.listener.TabBaseOnPageListener;

import de.greenrobot.event.EventBus;

public abstract class TabBaseActivity<T extends Fragment> extends NewBaseActivity<ActivityTabBaseBinding> {
	
	public ViewPager viewPager;
	protected TabBasePagerAdapter<T> pagerAdapter;
	
	@Override
	protected void initViewAndData() {
		viewPager = getBinding().activityTabBasePager;
		setTitle(getActivityTitle());
		
		// createPagerAdapter and createOnPageListener are hooks that subclasses can override; the
		// default adapter hands getTabTitles and createFragmentBuilder to TabBasePagerAdapter.
		pagerAdapter = createPagerAdapter();
		viewPager.setAdapter(pagerAdapter);
		
		initTabLayout();
		
		// clear the "new review" flag and notify listeners
		PreferenceUtil.write("newReview", false);
		EventBus.getDefault().post(new EventCenter<>(40001));
	}
	
	protected TabBasePagerAdapter<T> createPagerAdapter() {
		return new TabBasePagerAdapter<>(getSupportFragmentManager(), getTabTitles(), createFragmentBuilder());
	}
	
	protected void initTabLayout() {
		// Keeps up to two pages on each side of the current page alive, so nearby tabs are not
		// rebuilt when the user swipes.
		viewPager.setOffscreenPageLimit(2);
		
		getBinding().activityTabBaseTab.addOnPageChangeListener(createOnPageListener());
		getBinding().activityTabBaseTab.setViewPager(viewPager);
		getBinding().activityTabBaseTab.setTitles(this, pagerAdapter.getTitles());
	}
	
	protected TabBaseOnPageListener<TabBasePagerAdapter<T>> createOnPageListener() {
		return new TabBaseOnPageListener<>(pagerAdapter);
	}
	
	@Override
	protected View getLoadingTargetView() {
		return viewPager;
	}
	
	protected abstract String getActivityTitle();
	protected abstract String[] getTabTitles();
	protected abstract TabBasePagerAdapter.FragmentBuilder<T> createFragmentBuilder();
}
