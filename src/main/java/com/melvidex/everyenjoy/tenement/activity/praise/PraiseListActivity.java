/*
 * Hosts a two-tab pager of praise lists whose pages come from PraisePagerAdapter through the
 * support fragment manager. During initialisation it writes false to the stored "newPraise" flag
 * and posts event 40002 on the default EventBus. Only then does it bind the tab strip to the
 * pager. It takes no bundle extras, supplies no loading target and ignores incoming events.
 */
package com.melvidex.everyenjoy.tenement.activity.praise;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.melvidex.everyenjoy.library.base.eventbus.EventCenter;
import com.melvidex.everyenjoy.library.base.util.PreferenceUtil;
import com.melvidex.everyenjoy.tenement.R;
import com.melvidex.everyenjoy.tenement.activity.base.NewBaseActivity;
import com.melvidex.everyenjoy.tenement.adapter.PraisePagerAdapter;
import com.melvidex.everyenjoy.tenement.databinding.ActivityPraiseListBinding;

import de.greenrobot.event.EventBus;

public class PraiseListActivity extends NewBaseActivity<ActivityPraiseListBinding> {

    /**
     * 获得传递过来的参数
     *
     * @param extras 传递的参数
     */
    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    /**
     * 初始化视图和数据
     */
    @Override
    protected void initViewAndData() {
        setTitle(R.string.title_activity_praise_list);
        // The back button is shown explicitly; unlike NewPraiseListActivity, no middle image is
        // set.
        layoutBack.setVisibility(View.VISIBLE);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        // The same array labels both the adapter pages and the tab strip, so their two entries
        // must stay in step.
        String[] titles = new String[]{"待反馈", "已反馈"};
        PraisePagerAdapter praisePagerAdapter = new PraisePagerAdapter(getSupportFragmentManager(), titles);
        // The adapter is set on the pager before the tab strip is bound to that pager below.
        getBinding().activityPraiseListPager.setAdapter(praisePagerAdapter);
        //功能列表上面的按钮响应点击隐藏new
        PreferenceUtil.write("newPraise", false);
        // The event is posted only after the flag has been written.
        EventBus.getDefault().post(new EventCenter(40002));
        getBinding().activityPraiseListTab.setViewPager(getBinding().activityPraiseListPager);
        getBinding().activityPraiseListTab.setTitles(this, titles);
    }

    /**
     * 获取加载的目标视图
     *
     * @return 加载的目标视图
     */
    @Override
    protected View getLoadingTargetView() {
        // No loading target view is supplied for this screen.
        return null;
    }

    /**
     * 注册事件接收与处理
     *
     * @param event 接收的事件，以便进行处理
     */
    @Override
    protected void onEventComing(EventCenter event) {

    }
}
