/*
 * Builds and fills the top section of the home list: an info pager, a grid of frequently used
 * services, a month calendar, a rotating notice line, and user, count and rank fields. initView
 * wires the pager and three click targets once, guarded by pageAdapter, while the service grid and
 * calendar are set up or refreshed on every bind. Calendar events go to a single
 * OnCalendarChangedListener together with whether the shown month has any marked day. The set
 * methods for notices, user info, counts and ranking write straight into this holder's views
 * through holderHelper.
 */
package com.melvidex.everyenjoy.tenement.holder.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melvidex.everyenjoy.library.base.util.Trace;
import com.melvidex.everyenjoy.library.util.ClickProxy;
import com.melvidex.everyenjoy.library.util.glide.GlideLoadUtils;
import com.melvidex.everyenjoy.library.widget.SwitcherView;
import com.melvidex.everyenjoy.tenement.R;
import com.melvidex.everyenjoy.tenement.activity.AvatarBrowseActivity;
import com.melvidex.everyenjoy.tenement.activity.MessageDetailActivity;
import com.melvidex.everyenjoy.tenement.activity.MessageListActivity;
import com.melvidex.everyenjoy.tenement.activity.MessagesCenterActivity;
import com.melvidex.everyenjoy.tenement.activity.repair.DoRepairActivity;
import com.melvidex.everyenjoy.tenement.adapter.HomeInfoPageAdapter;
import com.melvidex.everyenjoy.tenement.fragment.base.BaseFragment;
import com.melvidex.everyenjoy.tenement.holder.service.ServiceHolder;
import com.melvidex.everyenjoy.tenement.model.AlwaysUseModel;
import com.melvidex.everyenjoy.tenement.model.NoticeModel;
import com.melvidex.everyenjoy.tenement.util.ServiceUtil;
import com.melvidex.everyenjoy.tenement.widget.HomeInfoViewPager;
import com.melvidex.everyenjoy.tenement.widget.calendar.MyCalendarLayout;
import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarView;

import em.sang.com.allrecycleview.adapter.DefaultAdapter;
import em.sang.com.allrecycleview.holder.CustomHolder;
import em.sang.com.allrecycleview.holder.CustomPeakHolder;
import em.sang.com.allrecycleview.inter.DefaultAdapterViewListener;
import em.sang.com.allrecycleview.listener.OnToolsItemClickListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class NewHomeHeader extends CustomPeakHolder {

    /**
     * Grid adapter for the services; initList checks it for null to choose between building the
     * grid and refreshing it.
     */
    private DefaultAdapter<AlwaysUseModel> adapter;
    private OnCalendarChangedListener mOnCalendarChangedListener;
    private MyCalendarLayout mCalendarLayout;
    private CalendarView mCalendarView;
    public HomeInfoViewPager viewPager;
    private final BaseFragment fragment;
    private HomeInfoPageAdapter pageAdapter;
    public SwitcherView switcherView;
    /**
     * Kept so the click handler can map a switcher index back to a notice; it may hold a single
     * null entry that stands for no notices.
     */
    private List<NoticeModel> notices;
    /**
     * Backing list of the grid adapter; it is refilled in place on later binds so the adapter
     * keeps the same object.
     */
    private List<AlwaysUseModel> alwaysUseModels;

    public NewHomeHeader(BaseFragment fragment, Context context, View inflate) {
        super(inflate);
        this.fragment = fragment;
        this.context = context;
        itemView = inflate;
    }

    @Override
    public void initView(int position, Context context) {
        super.initView(position, context);
        // pageAdapter doubles as the first-bind flag: the pager, its adapter and the three click
        // handlers are set once and left alone on rebinds.
        if (pageAdapter == null) {
            viewPager = holderHelper.getView(R.id.header_new_home_pager);
            viewPager.setAdapter(pageAdapter = new HomeInfoPageAdapter(fragment.getChildFragmentManager()));
            viewPager.setClipChildren(false);
            // The off-screen limit equals the number of titles, so pages on either side of the
            // current one are retained as the user swipes instead of being rebuilt.
            viewPager.setOffscreenPageLimit(pageAdapter.getTitles().length);

            holderHelper.getView(R.id.header_new_home_doing).setOnClickListener(
                    new ClickProxy(view -> fragment.readyGo(DoRepairActivity.class)));
            holderHelper.getView(R.id.header_new_home_notice_more).setOnClickListener(
                    new ClickProxy(view -> fragment.readyGo(MessageListActivity.class)));
            holderHelper.getView(R.id.header_new_home_maintain_notice).setOnClickListener(
                    new ClickProxy(view -> fragment.readyGo(MessagesCenterActivity.class)));
        }

        // Unlike the block above, these run on every bind: initList refreshes the grid and
        // initCalendar looks up the calendar views again and sets their listeners again.
        initList();
        initCalendar(context);
    }

    /**
     * Does nothing until initView has found the pager.
     */
    public void slideVp(int position) {
        if (viewPager != null) viewPager.setCurrentItem(position);
    }

    /**
     * 添加项目的日历标记
     *
     * @param map 日历
     */
    public void addProjectCalendar(Map<String, Calendar> map) {
        // Ignored before the first bind, because the calendar view is only looked up in
        // initCalendar.
        if (mCalendarView != null) mCalendarView.addSchemeDate(map);
    }

    /**
     * 设置日历变化的监听
     *
     * @param onCalendarChangedListener 监听器
     */
    public void setOnCalendarChangedListener(OnCalendarChangedListener onCalendarChangedListener) {
        // Only one listener is held, so a later call replaces the earlier one; null is allowed,
        // because every calendar callback checks for it.
        mOnCalendarChangedListener = onCalendarChangedListener;
    }

    /**
     * 初始化日历控件
     *
     * @param context 上下文
     */
    private void initCalendar(Context context) {
        mCalendarLayout = holderHelper.getView(R.id.calendarLayout);
        mCalendarView = holderHelper.getView(R.id.calendarView);
        // Each bind moves the calendar back to today.
        mCalendarView.scrollToCurrent();

        // Collapses the calendar half a second after each bind; the arrow is set to 0 degrees
        // below to match the collapsed state.
        mCalendarLayout.postDelayed(() -> mCalendarLayout.shrink(),
                500);
        holderHelper.setText(R.id.tv_month,
                String.format(context.getString(R.string.home_calendar_title),
                        String.valueOf(mCalendarView.getCurYear()),
                        String.valueOf(mCalendarView.getCurMonth())));
        ImageView ivExpand = holderHelper.getView(R.id.iv_expand);
        ivExpand.setRotation(0);
        // The arrow follows the layout state, 0 degrees when collapsed and 90 when expanded,
        // toggled from the layout's current isExpand value.
        ivExpand.setOnClickListener(v -> {
            if (mCalendarLayout.isExpand()) {
                ivExpand.setRotation(0);
                mCalendarLayout.shrink();
            } else {
                ivExpand.setRotation(90);
                mCalendarLayout.expand();
            }
        });

        // Keeps the title in step with the shown month using the same format string as the first
        // title, then forwards the new year and month.
        mCalendarView.setOnMonthChangeListener((year, month) -> {
            holderHelper.setText(R.id.tv_month,
                    String.format(context.getString(R.string.home_calendar_title),
                            String.valueOf(year), String.valueOf(month)));
            if (mOnCalendarChangedListener != null) {
                mOnCalendarChangedListener.onMonthChange(year, month);
            }
        });
        mCalendarView.setOnCalendarInterceptListener(new CalendarView.OnCalendarInterceptListener() {
            @Override
            public boolean onCalendarIntercept(Calendar calendar) {
                // Returning true blocks selection, so only the current day can be selected;
                // tapping any other day reaches onCalendarInterceptClick instead.
                return !calendar.isCurrentDay();
            }

            @Override
            public void onCalendarInterceptClick(Calendar calendar, boolean isClick) {
                // Only taps are forwarded, and hasData tells the listener whether any day of the
                // shown month carries a scheme mark.
                if (isClick && mOnCalendarChangedListener != null) {
                    mOnCalendarChangedListener.onCalendarInterceptClick(
                            calendar, isCurrentMonthHasProject());
                }
            }
        });
        mCalendarView.setOnCalendarSelectListener(new CalendarView.OnCalendarSelectListener() {
            @Override
            public void onCalendarOutOfRange(Calendar calendar) {

            }

            @Override
            public void onCalendarSelect(Calendar calendar, boolean isClick) {
                // Same rule as the intercept callback: a selection that arrives with isClick false
                // is not forwarded.
                if (isClick && mOnCalendarChangedListener != null) {
                    mOnCalendarChangedListener.onCalendarSelect(
                            calendar, isCurrentMonthHasProject());
                }
            }
        });
    }

    /**
     * Returns true as soon as one day of the month the calendar shows has a scheme, such as a mark
     * added through addProjectCalendar; it returns false before the calendar view exists.
     */
    private boolean isCurrentMonthHasProject() {
        if (mCalendarView == null) return false;
        for (Calendar calendar : mCalendarView.getCurrentMonthCalendars()) {
            if (calendar.hasScheme()) return true;
        }
        return false;
    }

    /**
     * 初始化常用服务列表
     */
    private void initList() {
        if (adapter == null) {
            // Lays the services out in four columns.
            GridLayoutManager manager = new GridLayoutManager(context, 4);
            RecyclerView recyclerView = holderHelper.getView(R.id.header_new_home_always_use);
            recyclerView.setLayoutManager(manager);
            alwaysUseModels = ServiceUtil.getAlwaysUse();
            adapter = new DefaultAdapter<>(
                    context,
                    alwaysUseModels,
                    R.layout.item_service_grid,
                    new DefaultAdapterViewListener<AlwaysUseModel>() {
                        @Override
                        public CustomHolder getBodyHolder(Context context,
                                                          List<AlwaysUseModel> datas,
                                                          int layoutId) {
                            // A ServiceHolder subclass whose only change is to hide the name text
                            // in every cell.
                            ServiceHolder holder = new ServiceHolder<AlwaysUseModel>(context, datas, layoutId) {
                                @Override
                                public void initView(final int position,
                                                     final List<AlwaysUseModel> data,
                                                     final Context context) {
                                    super.initView(position, data, context);
                                    holderHelper.setVisibility(R.id.item_service_grid_name, View.GONE);
                                }
                            };
                            // A cell tap opens the chosen service through ServiceUtil, starting
                            // from the fragment.
                            holder.setOnTOnToolsItemClickListener(
                                    (OnToolsItemClickListener<AlwaysUseModel>) (position, model)
                                            -> ServiceUtil.toService(fragment, model));
                            return holder;
                        }
                    });
            recyclerView.setAdapter(adapter);
        } else {
            // Later binds refill the same list from ServiceUtil and redraw, so changes to the
            // frequently used services appear.
            alwaysUseModels.clear();
            alwaysUseModels.addAll(ServiceUtil.getAlwaysUse());
            adapter.notifyDataSetChanged();
        }
    }

    public void setNotices(List<NoticeModel> notices) {
        this.notices = notices;
        // Null becomes an empty list, and an empty list gets one null entry so the switcher still
        // shows a placeholder line. When an empty list is passed in, the null is added to that
        // list itself, because this.notices refers to it.
        if (this.notices == null) this.notices = new ArrayList<>();
        if (this.notices.size() == 0) this.notices.add(null);
        List<String> strings = new ArrayList<>();
        for (int i = this.notices.size() - 1;
             i >= (this.notices.size() > 5 ? this.notices.size() - 5 : 0); i--) {
            strings.add(this.notices.get(i) == null ? "暂无通知" : this.notices.get(i).title);
            Trace.d("addNotice : " + i);
        }
        switcherView = holderHelper.getView(R.id.header_new_home_notice);
        switcherView.setResource(strings);
        switcherView.setOnItemClick((int i) -> {
            // Reverses the loop's order: switcher index i maps to notice size-1-i, so with 8
            // notices index 0 is notice 7. The null placeholder opens nothing.
            if (this.notices.get(this.notices.size() - 1 - i) == null) return;
            Bundle bundle = new Bundle();
            // Concatenating with an empty string turns the id into text, whatever its type.
            bundle.putString("id", "" + this.notices.get(this.notices.size() - 1 - i).id);
            bundle.putString("title", this.notices.get(this.notices.size() - 1 - i).title);
            bundle.putString("url", this.notices.get(this.notices.size() - 1 - i).targetUri);

            fragment.readyGo(MessageDetailActivity.class, bundle);
        });
        switcherView.start(5000);
    }

    /**
     * 设置服务消息小红点
     *
     * @param isRed 是否存在
     */
    public void setMessageCenterPoint(boolean isRed) {
        holderHelper.getView(R.id.header_new_home_maintain_notice_point)
                .setVisibility(isRed ? View.VISIBLE : View.GONE);
    }

    public void setUserInfo(String nickName, String avatarUrl) {
        Trace.d("home avatarUri : " + avatarUrl);
        GlideLoadUtils.getInstance().glideLoad(fragment, avatarUrl,
                holderHelper.getView(R.id.header_new_home_avatar));
        // The listener is set again on each call, so a tap always carries the latest avatar url
        // under the "avatarUrl" key.
        holderHelper.getView(R.id.header_new_home_avatar).setOnClickListener(new ClickProxy(view -> {
            Bundle bundle = new Bundle();
            bundle.putString("avatarUrl", avatarUrl);
            Intent intent = new Intent(context, AvatarBrowseActivity.class);
            intent.putExtras(bundle);
            context.startActivity(intent);
        }));
        holderHelper.setText(R.id.header_new_home_nickname, nickName);
    }

    public void setProcessedCount(int processedCount) {
        // The badge is hidden when the count is zero or below. The text is capped at 99, so a
        // count of 150 shows as 99.
        holderHelper.setVisibility(R.id.header_new_home_point, processedCount > 0 ?
                View.VISIBLE : View.GONE);
        holderHelper.setText(R.id.header_new_home_point, String.valueOf(Math.min(processedCount, 99)));
    }

    public void setRanking(int countRank, int monthCount) {
        holderHelper.setText(R.id.header_new_home_current_rank, String.valueOf(countRank));
        holderHelper.setText(R.id.header_new_home_current_count, String.valueOf(monthCount));
    }

    /**
     * Callbacks from the calendar; both tap callbacks receive the day and whether the shown month
     * has any marked day.
     */
    public interface OnCalendarChangedListener {

        /**
         * 当前被点击的日历
         *
         * @param calendar 日历
         * @param hasData  当前月份是否有数据
         */
        void onCalendarSelect(Calendar calendar, boolean hasData);

        /**
         * 点击无法选中的日历
         *
         * @param calendar 日历
         * @param hasData  当前月份是否有数据
         */
        void onCalendarInterceptClick(Calendar calendar, boolean hasData);

        /**
         * 月份改变
         *
         * @param year  年
         * @param month 月
         */
        void onMonthChange(int year, int month);
    }
}
