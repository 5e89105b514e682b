/*
 * Builds the staff home screen: a list whose header holds the profile, ranking figures, notices, a
 * calendar of project days and a pager that a timer slides every five seconds, and whose footer
 * shows a sales ranking. Loading runs as a chain: requestData shows the loading dialog and starts
 * the ranking and garden-location requests together. The ranking callback then starts the notice
 * request, which starts the calendar request, which starts the sales-ranking request, and only
 * that last one hides the dialog. Each link continues the chain on failure too, so one failed
 * request does not leave the dialog open. Event-bus codes, resume, unhide and pull-to-refresh
 * re-enter parts of this chain.
 */
package com.melvidex.everyenjoy.tenement.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import cn.jpush.android.api.JPushInterface;

import com.melvidex.everyenjoy.library.base.eventbus.EventCenter;
import com.melvidex.everyenjoy.library.base.util.PreferenceUtil;
import com.melvidex.everyenjoy.library.base.util.ToastUtils;
import com.melvidex.everyenjoy.library.http.OkHttpUtils;
import com.melvidex.everyenjoy.library.util.PinnedShortcuts;
import com.melvidex.everyenjoy.library.util.RxTimer;
import com.melvidex.everyenjoy.tenement.EnjoyApplication;
import com.melvidex.everyenjoy.tenement.R;
import com.melvidex.everyenjoy.tenement.activity.FloorListActivity;
import com.melvidex.everyenjoy.tenement.activity.MainActivity;
import com.melvidex.everyenjoy.tenement.activity.NetOpenDoorActivity;
import com.melvidex.everyenjoy.tenement.activity.RankingActivity;
import com.melvidex.everyenjoy.tenement.activity.TakeLiftActivity;
import com.melvidex.everyenjoy.tenement.activity.ThirdOpenDoorActivity;
import com.melvidex.everyenjoy.tenement.activity.call_elevator.NetCallElevatorActivity;
import com.melvidex.everyenjoy.tenement.databinding.FragmentNewHomeBinding;
import com.melvidex.everyenjoy.tenement.fragment.base.CustomLiftFragment;
import com.melvidex.everyenjoy.tenement.holder.EmptyHolder;
import com.melvidex.everyenjoy.tenement.holder.home.NewHomeFoot;
import com.melvidex.everyenjoy.tenement.holder.home.NewHomeHeader;
import com.melvidex.everyenjoy.tenement.holder.home.NewHomeViewListener;
import com.melvidex.everyenjoy.tenement.http.callback.BaseCallback;
import com.melvidex.everyenjoy.tenement.model.GardenBean;
import com.melvidex.everyenjoy.tenement.model.MessagesCenterResult;
import com.melvidex.everyenjoy.tenement.model.NoticeListResult;
import com.melvidex.everyenjoy.tenement.model.PatrolModel;
import com.melvidex.everyenjoy.tenement.model.PatrolResult;
import com.melvidex.everyenjoy.tenement.model.home.GardenGpsBean;
import com.melvidex.everyenjoy.tenement.model.home.GardenGpsResult;
import com.melvidex.everyenjoy.tenement.model.home.HomeRankingResult;
import com.melvidex.everyenjoy.tenement.model.home.RankingBean;
import com.melvidex.everyenjoy.tenement.model.xl.XLKey;
import com.melvidex.everyenjoy.tenement.response.UserResponse;
import com.melvidex.everyenjoy.tenement.util.ACacheUtil;
import com.melvidex.everyenjoy.tenement.util.LiftUtil;
import com.melvidex.everyenjoy.tenement.util.ServiceUtil;
import com.melvidex.everyenjoy.tenement.util.iflytek.AliRecordTokenUtil;
import com.melvidex.everyenjoy.tenement.util.xl.XLUtil;
import com.melvidex.everyenjoy.tenement.widget.swiperecyclerview.SwipeRecyclerView;
import com.haibin.calendarview.Calendar;
import com.jeek.calendar.utils.DateUtils;

import de.greenrobot.event.EventBus;

import em.sang.com.allrecycleview.adapter.DefaultAdapter;
import em.sang.com.allrecycleview.listener.OnToolsItemClickListener;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Serves as the row click handler for ranking items, the pull-to-refresh and load-more listener
 * for the list, and the header's calendar listener.
 */
public class NewHomeFragment extends CustomLiftFragment<FragmentNewHomeBinding>
        implements OnToolsItemClickListener<RankingBean>, SwipeRecyclerView.OnLoadListener, NewHomeHeader.OnCalendarChangedListener {

    /**
     * Event code that, when received in onEventComing, triggers a full refresh as if the user had
     * pulled the list.
     */
    public static final int CODE_HOME_REFRESH = 105;

    SwipeRecyclerView content;

    /**
     * Counts timer ticks; taken modulo 3 to pick the header pager page.
     */
    private int mHeaderIndex;
    private NewHomeHeader header;
    private NewHomeFoot mHomeFoot;
    private ArrayList<RankingBean> data;
    private RxTimer mHeaderRxTimer;
    private DefaultAdapter<RankingBean> adapter;
    private String dateStr;
    /**
     * Starts at 0 and is set by setUserInfo; it is sent as the garden in the sales-ranking request
     * and passed to RankingActivity from the footer.
     */
    private int mGardenId;

    /**
     * Sets the month first because the calendar request reads dateStr, and builds the list before
     * setUserInfo and requestData because both write into the header created there.
     */
    @Override
    protected void initViewAndData() {
        dateStr = DateUtils.timeStamp2Date(System.currentTimeMillis(), "yyyy-MM");
        initList();
        setUserInfo();
        requestData();
        LiftUtil.requestLiftAuth(getLifecycleActivity(), null, "", "", null,false);
        // The listener's callbacks only show a centered toast with the callback name after calling
        // the default behavior.
        XLUtil.requestXLKey(getLifecycleActivity(), this, PreferenceUtil.readInt("userId"), new XLUtil.DataListener<XLKey>(){
            @Override
            public void onRefreshed() {
                super.onRefreshed();
                showToastCenter("onRefreshed");
            }

            @Override
            public void onFailed() {
                super.onFailed();
                showToastCenter("onFailed");
            }
        });

        // Registers five launcher shortcuts with the same icon, each pairing MainActivity with one
        // target screen (floor list, take lift, door opening, network door opening, network
        // elevator call).
        PinnedShortcuts.createShortcuts("zlj_wy_take_lift_no_touch", getString(R.string.zlj_shortcuts_lift_no_touch_label),
                getString(R.string.zlj_shortcuts_lift_no_touch_des), R.drawable.icon_app, MainActivity.class, FloorListActivity.class);

        PinnedShortcuts.createShortcuts("zlj_wy_take_lift", getString(R.string.zlj_shortcuts_lift_label),
                getString(R.string.zlj_shortcuts_lift_des), R.drawable.icon_app, MainActivity.class, TakeLiftActivity.class);
        PinnedShortcuts.createShortcuts("zlj_wy_open_door", getString(R.string.zlj_shortcuts_door_label),
                getString(R.string.zlj_shortcuts_door_des), R.drawable.icon_app, MainActivity.class, ThirdOpenDoorActivity.class);
        PinnedShortcuts.createShortcuts("zlj_wy_net_open_door", getString(R.string.zlj_shortcuts_net_open_door_label),
                getString(R.string.zlj_shortcuts_net_open_door_des), R.drawable.icon_app, MainActivity.class, NetOpenDoorActivity.class);
        PinnedShortcuts.createShortcuts("zlj_wy_net_call_elevator", getString(R.string.zlj_shortcuts_net_call_elevator_label),
                getString(R.string.zlj_shortcuts_net_call_elevator_des), R.drawable.icon_app, MainActivity.class, NetCallElevatorActivity.class);
        AliRecordTokenUtil.requestExpireTime(getContext());
        initTimer();
    }

    /**
     * The timer is kept in a field so onDestroy can cancel it; without that, the interval would
     * keep firing and sliding the pager after the fragment is gone.
     */
    private void initTimer(){

        // cycles the header pager through its three pages every five seconds
        mHeaderRxTimer = new RxTimer();
        mHeaderRxTimer.interval(5000,l -> {

            if (header != null){
                // Pre-increments before the modulo, so the first tick shows page 1, then 2, then
                // 0, then 1 again.
                int index = ++mHeaderIndex % 3;
                header.slideVp(index);
            }
        });
    }

    /**
     * Relies on content having been set by getLoadingTargetView. The adapter holds the same data
     * list that requestRankingRedis later clears and refills, so rows change by editing that list
     * in place.
     */
    private void initList() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        content.getRecyclerView().setLayoutManager(linearLayoutManager);
        data = new ArrayList<>();
        adapter = new DefaultAdapter<>(getContext(), data, R.layout.item_home_ranking,
                new NewHomeViewListener(this,false));
        content.setAdapter(adapter);
        // The header needs this fragment so its calendar events reach onCalendarSelect,
        // onCalendarInterceptClick and onMonthChange.
        header = new NewHomeHeader(this, getContext(), LayoutInflater.from(getContext()).inflate(R.layout.header_new_home, null));
        adapter.addHead(header);

        mHomeFoot = new NewHomeFoot(getContext(),
                LayoutInflater.from(getContext()).inflate(R.layout.view_new_home_foot,null),
                new OnToolsItemClickListener<RankingBean>() {
            // A footer tap opens RankingActivity in sales mode for the current mGardenId, not for
            // the tapped row.
            @Override
            public void onItemClick(int currentPosition, RankingBean t) {

                Bundle bundle = new Bundle();
                bundle.putBoolean("BUNDLE_KEY_IS_SALE",true);
                bundle.putInt("BUNDLE_KEY_GARDEN_ID",mGardenId);
                bundle.putString("title",getString(R.string.home_sale_ranking_item_title));
                readyGo(RankingActivity.class,bundle);
            }
        });

        adapter.addFoots(mHomeFoot);
        // The empty holder is added after the sales-ranking footer, so it sits below it at the end
        // of the list.
        adapter.addFoots(new EmptyHolder(getContext()));
        // Keeps the single header view out of the recycler pool, so its pager, calendar and notice
        // state stay with it.
        header.setIsRecyclable(false);
        content.setOnLoadListener(this);
        // Load more is disabled, which is why onLoadMore has an empty body.
        content.setLoadMoreEnable(false);
        content.setHasBottom(false);

        header.setOnCalendarChangedListener(this);
    }

    /**
     * Two requests start in parallel; only the ranking one leads to the chain that ends by hiding
     * the dialog, so the garden-location request has no effect on it.
     */
    private void requestData() {
        showLoadingDialog();
        requestRankingRedis();
        requestGardenGps();
    }

    private void requestGardenGps(){
        OkHttpUtils
                .get(this)
                .addHeader("Cookie", PreferenceUtil.readString("Cookie"))
                .url("https://shop.tenement.example/aapi/staff/garden/all")
                .addParams("staffId", "" + PreferenceUtil.readInt("userId"))
                .build()
                .execute(new BaseCallback<GardenGpsResult>(getContext()) {

                    @Override
                    public void onSuccess(GardenGpsResult result, int id) {

                        List<GardenGpsBean> list = result.getList();
                        // A null list returns early and keeps the rows already stored; an empty
                        // list still reaches saveGardenGps and empties the table.
                        if (list == null){
                            return;
                        }

                        saveGardenGps(list);
                    }

                    @Override
                    protected void onFailed(int errCode, String errMsg, GardenGpsResult noticeListResult) {
                        super.onFailed(errCode, errMsg, noticeListResult);

                    }
                });
    }

    /**
     * Runs in one async Realm transaction: all stored garden locations are deleted, then the new
     * list is inserted, so the table matches the last server reply. The Realm instance opened here
     * is closed in both the success and the error callback, so it does not stay open whatever the
     * outcome.
     */
    private void saveGardenGps(List<GardenGpsBean> list){
        Realm realm = Realm.getDefaultInstance();
        realm.executeTransactionAsync(realmA -> {

                          realmA.delete(GardenGpsBean.class);
                          realmA.insertOrUpdate(list);
                      },
                realm::close,
                error -> realm.close());
    }

    /**
     * Reads the cached user. It picks the first garden, then overrides it with any garden whose
     * isDefault is "1"; if several are marked, the last one wins. For example, gardens with ids 3
     * and 7 where only 7 is marked give 7. With no cached user or no gardens, mGardenId keeps its
     * old value.
     */
    private void setUserInfo(){

        UserResponse userResponse = ACacheUtil.getUser();
        if (userResponse == null){
            return;
        }

        UserResponse.SelfBean self = userResponse.getSelf();
        if (self!=null){
            header.setUserInfo(self.getIdNo(), self.getAvatarUri());
        }
        List<GardenBean> gardens = userResponse.getGardens();
        if (gardens != null && !gardens.isEmpty()) {
            mGardenId = gardens.get(0).getId();
            for (GardenBean bean : gardens) {
                if ("1".equals(bean.getIsDefault())) {
                    mGardenId = bean.getId();
                }
            }
        }
    }

    /**
     * Asks for the patrol days of the month in dateStr, sending "-1" after it as the day, with the
     * logged-in user as duty person.
     */
    private void requestProjectCalendar() {
        OkHttpUtils
                .get(this)
                .addHeader("Cookie", PreferenceUtil.readString("Cookie"))
                .url("https://shop.tenement.example/aapi/patrol")
                .addParams("date", dateStr + "-1")
                .addParams("dutyPerson", String.valueOf(PreferenceUtil.readInt("userId")))
                .build()
                .execute(new BaseCallback<PatrolResult>(getContext()) {
                    @Override
                    public void onSuccess(PatrolResult result, int id) {
                        // Starts the sales request before any check, so the chain still reaches
                        // the step that hides the dialog when the result is null or carries an
                        // error.
                        requestSaleRanking();
                        if (result == null) {
                            return;
                        }
                        if (result.getErrCode() != 0) {
                            ToastUtils.showToastShort(result.getErrMsg());
                            return;
                        }
                        setCalendarData(result);
                    }

                    @Override
                    protected void onFailed(int errCode, String errMsg, PatrolResult noticeListResult) {
                        super.onFailed(errCode, errMsg, noticeListResult);
                        showToastShort("获取数据失败");
                        requestSaleRanking();
                    }
                });
    }

    private void requestSaleRanking(){
        OkHttpUtils
                .get(this)
                .addHeader("Cookie", PreferenceUtil.readString("Cookie"))
                .url("https://shop.tenement.example/aapi/getSklRankByGroup")
                .addParams("gardenId", String.valueOf(mGardenId))
                .addParams("limit", "1")
                .build()
                .execute(new BaseCallback<HomeRankingResult>(getContext()) {
                    @Override
                    public void onSuccess(HomeRankingResult result, int id) {
                        dismissLoadingDialog();
                        // Refreshes the list again once the loading chain has finished.
                        adapter.notifyDataSetChanged();
                        if (result == null) {
                            return;
                        }
                        if (result.getErrCode() != 0) {
                            ToastUtils.showToastShort(result.getErrMsg());
                            return;
                        }

                        // The footer gets the sales list only when errCode is 0, and the adapter
                        // is notified again so the footer redraws with it.
                        if (mHomeFoot != null){
                            mHomeFoot.setData(result.list);
                            adapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    protected void onFailed(int errCode, String errMsg, HomeRankingResult noticeListResult) {
                        super.onFailed(errCode, errMsg, noticeListResult);
                        showToastShort("获取数据失败");
                        dismissLoadingDialog();
                        adapter.notifyDataSetChanged();
                    }
                });
    }

    /**
     * Turns each patrol entry's start text into a calendar day. The text is split on "-", and its
     * first three parts are parsed as year, month and day; a non-number there throws
     * NumberFormatException. Each day gets one empty scheme so the calendar marks it. Entries are
     * keyed by the Calendar's string form, so two entries on the same day give one mark. A null or
     * empty list returns early and adds nothing to the header.
     */
    private void setCalendarData(PatrolResult result) {

        if (result.eventsJsonArray == null || result.eventsJsonArray.isEmpty()) {
            return;
        }

        Map<String, Calendar> map = new HashMap<>();
        for (PatrolModel patrolModel : result.eventsJsonArray) {
            String[] time = patrolModel.start.split("-");
            Calendar calendar = new Calendar();
            calendar.setYear(Integer.parseInt(time[0]));
            calendar.setMonth(Integer.parseInt(time[1]));
            calendar.setDay(Integer.parseInt(time[2]));
            calendar.addScheme(new Calendar.Scheme());
            map.put(calendar.toString(), calendar);
        }

        header.addProjectCalendar(map);
    }

    /**
     * Fetches notices of type "2" for the header. Both outcomes start the calendar request and end
     * the pull-to-refresh animation, so the chain goes on either way.
     */
    private void requestNotice() {
        OkHttpUtils
                .get(this)
                .addHeader("Cookie", PreferenceUtil.readString("Cookie"))
                .url("https://shop.tenement.example/aapi/staffNotices")
                .addParams("staffId", "" + PreferenceUtil.readInt("userId"))
                .addParams("type", "2")
                .build()
                .execute(new BaseCallback<NoticeListResult>(getContext()) {
                    @Override
                    public void onSuccess(NoticeListResult result, int id) {
                        header.setNotices(result.getList());
                        requestProjectCalendar();
                        content.complete();
                    }

                    @Override
                    protected void onFailed(int errCode, String errMsg, NoticeListResult noticeListResult) {
                        super.onFailed(errCode, errMsg, noticeListResult);
                        requestProjectCalendar();
                        content.complete();
                    }
                });
    }

    /**
     * Asks only for the newest message (page 1, size 1). The header dot is shown only when that
     * message exists and its state is 0; an empty list or a failed request clears the dot.
     */
    private void requestMessagesCenter() {
        OkHttpUtils
                .get(this)
                .addHeader("Cookie", PreferenceUtil.readString("Cookie"))
                .url("https://shop.tenement.example/aapi/messagesCenter")
                .addParams("sendId", String.valueOf(PreferenceUtil.readInt("userId")))
                .addParams("pageNo", "1")
                .addParams("pageSize", "1")
                .build()
                .execute(new BaseCallback<MessagesCenterResult>(getContext()) {
                    @Override
                    public void onSuccess(MessagesCenterResult result, int id) {
                        boolean isMessage = result.list != null && !result.list.isEmpty();
                        if (isMessage) {
                            isMessage = result.list.get(0).getState() == 0;
                        }
                        header.setMessageCenterPoint(isMessage);
                    }

                    @Override
                    protected void onFailed(int errCode, String errMsg, MessagesCenterResult messagesCenterResult) {
                        super.onFailed(errCode, errMsg, messagesCenterResult);
                        header.setMessageCenterPoint(false);
                    }
                });
    }

    /**
     * First link of the loading chain. On success it fills the header counts and replaces the list
     * rows.
     */
    private void requestRankingRedis() {
        OkHttpUtils
                .get(this)
                .addHeader("Cookie", PreferenceUtil.readString("Cookie"))
                .url("https://shop.tenement.example/aapi/maintainRankByGroupRedis")
                .build()
                .execute(new BaseCallback<HomeRankingResult>(getContext()) {
                    @Override
                    public void onSuccess(HomeRankingResult result, int id) {
                        // Called before the null check, so a null result still leads on to
                        // notices, calendar and sales.
                        requestNotice();
                        if (result == null) {
                            return;
                        }
                        header.setProcessedCount(result.processedCount);
                        header.setRanking(result.totalMainCounts, result.mainCounts);

                        // Rows are replaced, not appended; the adapter is notified right after.
                        data.clear();

                        if (result.list != null) {
                            data.addAll(result.list);
                        }
                        adapter.notifyDataSetChanged();


                        // The app badge is set to the processed count only once the stored
                        // privacy-agreement flag is true; without it the push library is not
                        // called at all.
                        boolean agree = PreferenceUtil.readBoolean("key.privacy.agree");
                        if (agree){
                            JPushInterface.setBadgeNumber(EnjoyApplication.getAppContext(), result.processedCount);
                        }
                    }

                    @Override
                    protected void onFailed(int errCode, String errMsg, HomeRankingResult noticeListResult) {
                        super.onFailed(errCode, errMsg, noticeListResult);
                        showToastShort("获取数据失败");
                        requestNotice();
                    }
                });
    }

    /**
     * Opens the ranking screen for the tapped row, passing its type and using its maintainName as
     * title.
     */
    @Override
    public void onItemClick(int currentPosition, RankingBean t) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", t.type);
        bundle.putString("title", t.maintainName);
        readyGo(RankingActivity.class, bundle);
    }

    /**
     * This is the only place content is assigned, so it must run before initViewAndData, which
     * uses content in initList.
     */
    @Override
    protected View getLoadingTargetView() {
        content = getBinding().fragmentNewHomeSwipe;
        return content;
    }

    /**
     * The three codes are checked independently, so one event can match at most one of them. Code
     * 102 restarts the chain from the ranking request without showing the loading dialog, and
     * refreshes the message dot only while the fragment is not hidden.
     */
    @Override
    protected void onEventComing(EventCenter eventCenter) {
        if (eventCenter.getEventCode() == CODE_HOME_REFRESH) {
            onRefresh();
        }

        if (eventCenter.getEventCode() == 11111){
            setUserInfo();
        }

        if (eventCenter.getEventCode() == 102) {
            requestRankingRedis();
            if (!hidden){
                requestMessagesCenter();
            }
        }
    }

    @Override
    protected void onReloadThe() {
        super.onReloadThe();
        onRefresh();
    }

    /**
     * Posts event 11112 for other listeners, then reruns the full chain with the loading dialog
     * and refreshes the message dot.
     */
    @Override
    public void onRefresh() {
        EventBus.getDefault().post(new EventCenter<>(11112));
        requestData();
        requestMessagesCenter();
    }

    @Override
    public void onLoadMore() {

    }

    /**
     * Both the select and the intercepted click open the project calendar only for a day that has
     * a project; other days do nothing here.
     */
    @Override
    public void onCalendarSelect(Calendar calendar, boolean hasProject) {
        if (hasProject) {
            ServiceUtil.toProjectCalendar(getContext(), this);
        }
    }

    @Override
    public void onCalendarInterceptClick(Calendar calendar, boolean hasProject) {
        if (hasProject) {
            ServiceUtil.toProjectCalendar(getContext(), this);
        }
    }

    /**
     * Zero-pads the month: month 3 gives "03", month 11 stays "11", matching the yyyy-MM form set
     * at start-up. The dialog shown here is later hidden by the sales request that the calendar
     * request starts.
     */
    @Override
    public void onMonthChange(int year, int month) {
        dateStr = year + "-" + (month < 10 ? "0" + month : month);
        showLoadingDialog();
        requestProjectCalendar();
    }

    /**
     * Refreshes the message dot whenever the fragment becomes visible again.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden){
            requestMessagesCenter();
        }
    }

    /**
     * Returning true is what lets onEventComing receive the refresh and reload events.
     */
    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Override
    protected void onUserInvisible() {
    }

    @Override
    protected void onUserVisible() {
    }

    @Override
    protected void onFirstUserInVisible() {
    }

    @Override
    protected void onFirstUserVisible() {
    }

    /**
     * Refreshes the message dot each time the fragment resumes.
     */
    @Override
    public void onResume() {
        super.onResume();
        requestMessagesCenter();
    }

    @Override
    public void onDestroy() {
        if (mHeaderRxTimer != null){
            mHeaderRxTimer.cancel();
        }
        super.onDestroy();
    }
}
