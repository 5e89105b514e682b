/*
 * Shows the recorded values of one lift attribute between the dates chosen in a calendar view, ten
 * per page. The attribute key, lift id and title come from the extras. initViewAndData builds the
 * list, then initView wires up the calendar and loads page 1. Each request reads the start and end
 * time from the calendar when it is sent, so submitting new dates only calls onRefresh, which
 * clears data and asks for page 1. Responses only append, so all clearing happens in onRefresh
 * before the request.
 */
package com.melvidex.everyenjoy.tenement.activity.gba.lift;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melvidex.everyenjoy.library.base.eventbus.EventCenter;
import com.melvidex.everyenjoy.library.base.util.PreferenceUtil;
import com.melvidex.everyenjoy.library.http.OkHttpUtils;
import com.melvidex.everyenjoy.tenement.R;
import com.melvidex.everyenjoy.tenement.activity.base.NewBaseActivity;
import com.melvidex.everyenjoy.tenement.databinding.ActivityLiftHistoryBinding;
import com.melvidex.everyenjoy.tenement.holder.gba.lift.LiftHistoryViewListener;
import com.melvidex.everyenjoy.tenement.http.callback.BaseCallback;
import com.melvidex.everyenjoy.tenement.model.gba.lift.LiftHistory;
import com.melvidex.everyenjoy.tenement.model.gba.lift.LiftHistoryResult;
import com.melvidex.everyenjoy.tenement.widget.CalendarSelectView;
import com.melvidex.everyenjoy.tenement.widget.swiperecyclerview.SwipeRecyclerView;

import em.sang.com.allrecycleview.adapter.DefaultAdapter;
import em.sang.com.allrecycleview.cutline.RecycleViewDivider;
import em.sang.com.allrecycleview.inter.DefaultAdapterViewListener;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class LiftHistoryActivity extends NewBaseActivity<ActivityLiftHistoryBinding>
    implements SwipeRecyclerView.OnLoadListener, CalendarSelectView.OnCalendarListener {

  /**
   * Keys filled in by the lift detail screen when it opens this one.
   */
  public static final String BUNDLE_KEY_TITLE = "bundle.key.title";
  public static final String BUNDLE_KEY_ATTR_ID = "bundle.key.attr.id";
  public static final String BUNDLE_KEY_LIFT_ID = "bundle.key.lift.id";
  public SwipeRecyclerView content;
  public DefaultAdapter<LiftHistory> adapter;
  public List<LiftHistory> data;
  public CalendarSelectView calendarSelectView;
  private String titleStr;
  private String attrId;
  private String liftId;
  /**
   * Next page to request; onRefresh resets it to 1 and onLoadMore raises it.
   */
  private int currentPage = 1;

  @Override
  protected void initViewAndData() {
    // initList must come first, because initView starts a request whose response writes into data
    // and the adapter.
    initList();
    initView();
  }

  protected void initList() {
    content.getRecyclerView().setLayoutManager(getLayoutManager());
    data = new ArrayList<>();
    // data must be assigned before this call, since the adapter is built on that list.
    adapter = createAdapter();
    content.setAdapter(adapter);
    content.setRefreshEnable(false);
    content.setLoadMoreEnable(false);
    content.setHasBottom(false);
    content.setOnLoadListener(this);
    content.setRefreshEnable(true);
    int dividerPadding = getResources().getDimensionPixelSize(R.dimen.qb_px_40);
    content.getRecyclerView()
        .addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.VERTICAL,
            R.drawable.line_dotted).setDividerPadding(dividerPadding));
  }

  protected RecyclerView.LayoutManager getLayoutManager() {
    LinearLayoutManager layoutManager = new LinearLayoutManager(this);
    layoutManager.setOrientation(RecyclerView.VERTICAL);
    return layoutManager;
  }

  protected DefaultAdapter<LiftHistory> createAdapter() {
    // Uses the overridable item layout id and view listener.
    return new DefaultAdapter<>(this, data, getItemLayoutId(), getViewListener());
  }

  @Override protected View getLoadingTargetView() {
    // Binds content from the layout; initList and the request callbacks use this field.
    content = getBinding().activityLiftHistoryList;
    return content;
  }

  public DefaultAdapterViewListener<LiftHistory> getViewListener() {
    return new LiftHistoryViewListener();
  }

  public void initView() {
    setTitle(titleStr);
    getBinding().activityLiftHistoryCalendar.setOnCalendarListener(this);
    requestHistory();
  }

  private void requestHistory() {
    OkHttpUtils.get(this)
        .addHeader("Cookie", PreferenceUtil.readString("Cookie"))
        .url("https://service.example/aapi/liftDataListByKey")
        .addParams("key", attrId)
        .addParams("LiftId", liftId)
        .addParams("startTs",
            String.valueOf(getBinding().activityLiftHistoryCalendar.getStartTime()))
        .addParams("endTs", String.valueOf(getBinding().activityLiftHistoryCalendar.getEndTime()))
        .addParams("pageNo", String.valueOf(currentPage))
        .addParams("pageSize", String.valueOf(10))
        .build()
        .execute(new BaseCallback<LiftHistoryResult>(this, this) {
          @Override
          public void onSuccess(LiftHistoryResult result, int id) {
            // A full page of 10 leaves load-more on, while fewer items or none turn it off, so 6
            // items on page 3 end paging.
            content.setHasBottom(result.list != null && result.list.size() == 10);
            content.setLoadMoreEnable(result.list != null && result.list.size() == 10);
            if (result.list != null) {
              // Appends without clearing, because for a fresh range onRefresh has already emptied
              // data.
              data.addAll(result.list);
            }
            content.complete();
            adapter.notifyDataSetChanged();
            // The empty state is judged on the whole list, so a short later page still shows the
            // rows already loaded.
            if (data.size() == 0) {
              showEmpty();
            } else {
              restore();
            }
          }
        });
  }

  @Override
  protected void getBundleExtras(Bundle extras) {
    titleStr = extras.getString(BUNDLE_KEY_TITLE);
    attrId = extras.getString(BUNDLE_KEY_ATTR_ID);
    liftId = extras.getString(BUNDLE_KEY_LIFT_ID);
  }

  @Override
  protected void onEventComing(EventCenter eventCenter) {

  }

  @Override
  public void onRefresh() {
    currentPage = 1;
    // Cleared before the request and the adapter notified at once, so old rows disappear while the
    // new range loads.
    data.clear();
    adapter.notifyDataSetChanged();
    requestHistory();
  }

  @Override
  public void onLoadMore() {
    currentPage++;
    requestHistory();
  }

  @Override
  public void onDateSelected(int flag, Calendar date) {

  }

  @Override
  public void onDateSubmit(Calendar startDate, Calendar endDate) {
    onRefresh();
  }

  public int getItemLayoutId() {
    return R.layout.item_lift_attr_history;
  }
}
