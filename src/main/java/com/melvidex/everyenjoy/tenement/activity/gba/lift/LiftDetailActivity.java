/*
 * Shows the attribute readings of one lift, whose id and name arrive in the launch extras, and
 * opens an attribute's history when a row is tapped. Each refresh fetches the whole list for the
 * lift in one request and replaces data with it. The history screen receives the attribute key,
 * the lift id and the attribute's display name.
 */
package com.melvidex.everyenjoy.tenement.activity.gba.lift;

import android.os.Bundle;

import com.melvidex.everyenjoy.library.base.eventbus.EventCenter;
import com.melvidex.everyenjoy.library.base.util.PreferenceUtil;
import com.melvidex.everyenjoy.library.http.OkHttpUtils;
import com.melvidex.everyenjoy.tenement.R;
import com.melvidex.everyenjoy.tenement.activity.base.RecyclerBaseActivity;
import com.melvidex.everyenjoy.tenement.holder.gba.lift.LiftDetailViewListener;
import com.melvidex.everyenjoy.tenement.http.callback.BaseCallback;
import com.melvidex.everyenjoy.tenement.model.gba.lift.LiftDetail;
import com.melvidex.everyenjoy.tenement.model.gba.lift.LiftDetailResult;

import em.sang.com.allrecycleview.cutline.RecycleViewDivider;
import em.sang.com.allrecycleview.inter.DefaultAdapterViewListener;
import em.sang.com.allrecycleview.listener.OnToolsItemClickListener;

public class LiftDetailActivity extends RecyclerBaseActivity<LiftDetail>
    implements OnToolsItemClickListener<LiftDetail> {

  /**
   * Keys the lift list screen uses to pass the lift id and name; both are read as strings.
   */
  public static final String BUNDLE_KEY_LIFT_ID = "bundle.key.liftId";
  public static final String BUNDLE_KEY_LIFT_NAME = "bundle.key.liftName";
  private String liftId;
  private String liftName;

  @Override
  public void initView() {
    // liftName is set in getBundleExtras, so the extras must be read before this runs.
    setTitle(liftName);
    content.setRefreshing(true);
  }

  @Override protected void initList() {
    super.initList();
    int dividerPadding = getResources().getDimensionPixelSize(R.dimen.qb_px_40);
    content.getRecyclerView()
        .addItemDecoration(new RecycleViewDivider(this, 1,
            R.drawable.line_dotted).setDividerPadding(dividerPadding));
    content.setRefreshEnable(true);
  }

  @Override
  protected void getBundleExtras(Bundle extras) {
    liftId = extras.getString(BUNDLE_KEY_LIFT_ID);
    liftName = extras.getString(BUNDLE_KEY_LIFT_NAME);
  }

  @Override
  protected void onEventComing(EventCenter eventCenter) {

  }

  private void requestData() {
    OkHttpUtils.get(this)
        .addHeader("Cookie", PreferenceUtil.readString("Cookie"))
        .url("https://service.example/aapi/liftDataByLiftId")
        .addParams("liftId", liftId)
        .build()
        .execute(new BaseCallback<LiftDetailResult>(this, this) {
          @Override
          public void onSuccess(LiftDetailResult result, int id) {
            restoreView();
            // The response carries every attribute at once, so the list is replaced rather than
            // appended to.
            data.clear();
            data.addAll(result.liftDetails);
            adapter.notifyDataSetChanged();
            content.complete();
          }

          @Override protected void onFailed(int errCode, String errMsg,
              LiftDetailResult liftDetailResult) {
            super.onFailed(errCode, errMsg, liftDetailResult);
            // complete is called on both the success and the failure path, so the list leaves its
            // refreshing state either way.
            showError(errMsg);
            content.complete();
          }
        });
  }

  @Override public void onItemClick(int position, LiftDetail item) {
    Bundle bundle = new Bundle();
    // The attribute key, together with the lift id, tells the history screen which reading to
    // query.
    bundle.putString(LiftHistoryActivity.BUNDLE_KEY_ATTR_ID, item.key);
    bundle.putString(LiftHistoryActivity.BUNDLE_KEY_LIFT_ID, liftId);
    bundle.putString(LiftHistoryActivity.BUNDLE_KEY_TITLE, item.showKeyName);
    readyGo(LiftHistoryActivity.class, bundle);
  }

  @Override
  public DefaultAdapterViewListener<LiftDetail> getViewListener() {
    return new LiftDetailViewListener(this);
  }

  @Override
  public int getItemLayoutId() {
    return R.layout.item_lift_attribute;
  }

  @Override
  public void onRefresh() {
    requestData();
  }

  @Override
  public void onLoadMore() {

  }
}
