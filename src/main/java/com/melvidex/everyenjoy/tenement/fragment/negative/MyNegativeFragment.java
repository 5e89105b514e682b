/*
 * Lists the signed-in staff member's own negative records page by page, sending the stored Cookie
 * and userId as staffId and the tab index from newInstance as isExplain. initView loads page 1,
 * refresh goes back to page 1 and load-more moves currentPage forward, and the callback replaces
 * or appends rows. A tap opens the detail screen for a record that already has an explanation, and
 * the completion screen for one that does not. For the latter it remembers the row position so
 * that event 2048 can remove the row from the list.
 */
package com.melvidex.everyenjoy.tenement.fragment.negative;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.melvidex.everyenjoy.library.base.eventbus.EventCenter;
import com.melvidex.everyenjoy.library.base.util.PreferenceUtil;
import com.melvidex.everyenjoy.library.http.OkHttpUtils;
import com.melvidex.everyenjoy.tenement.R;
import com.melvidex.everyenjoy.tenement.activity.NegativeCompleteActivity;
import com.melvidex.everyenjoy.tenement.activity.negative.NegativeDetailActivity;
import com.melvidex.everyenjoy.tenement.fragment.base.RecyclerBaseFragment;
import com.melvidex.everyenjoy.tenement.holder.negative.MyNegativeViewListener;
import com.melvidex.everyenjoy.tenement.http.callback.BaseCallback;
import com.melvidex.everyenjoy.tenement.model.negative.Negative;
import com.melvidex.everyenjoy.tenement.model.negative.SelfNegativeResult;

import em.sang.com.allrecycleview.holder.CustomPeakHolder;
import em.sang.com.allrecycleview.inter.DefaultAdapterViewListener;
import em.sang.com.allrecycleview.listener.OnToolsItemClickListener;

public class MyNegativeFragment extends RecyclerBaseFragment<Negative> implements OnToolsItemClickListener<Negative> {

    /**
     * Tab index stored in the arguments by newInstance and read in onCreate; it filters the
     * request through isExplain and gates row removal in onEventComing.
     */
    protected int mIndex;

    /**
     * Passing the index through setArguments keeps it available after the framework recreates the
     * fragment.
     */
    public static MyNegativeFragment newInstance(int index) {

        MyNegativeFragment fragment = new MyNegativeFragment();
        Bundle args = new Bundle();

        args.putInt("index", index);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mIndex = getArguments().getInt("index");
        }
    }

    @Override
    protected void initList() {
        super.initList();
        // An empty LinearLayout of qb_px_20 height is added as a head row for spacing, separate
        // from the data list.
        View headerView = new LinearLayout(getContext());
        headerView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT,
                getResources().getDimensionPixelSize(R.dimen.qb_px_20)));
        adapter.addHead(new CustomPeakHolder(headerView));
        adapter.notifyDataSetChanged();
        content.setRefreshEnable(true);
    }

    @Override
    public void initView() {
        // First load of page 1.
        requestData();
    }

    /**
     * Current page for pageNo; set to 1 by onRefresh and increased by onLoadMore.
     */
    private int currentPage = 1;

    private void requestData(){
        // The staff id comes from preferences, so the list is always the stored user's records,
        // and 10 rows per page is the size onSuccess checks against.
        OkHttpUtils.get(this)
                .addHeader("Cookie", PreferenceUtil.readString("Cookie"))
                .url("https://shop.example/aapi/getNegativeDataByStaffId")
                .addParams("staffId", String.valueOf(PreferenceUtil.readInt("userId")))
                .addParams("pageNo", String.valueOf(currentPage))
                .addParams("pageSize", String.valueOf(10))
                .addParams("isExplain", String.valueOf(mIndex))
                .build()
                .execute(new BaseCallback<SelfNegativeResult>(getContext(), this) {
                    @Override
                    public void onSuccess(SelfNegativeResult selfNegativeResult, int id) {
                        // Page 1 results replace the list, so a pull-to-refresh does not stack old
                        // and new rows; any later page is appended.
                        if(currentPage == 1){
                            data.clear();
                        }
                        // Exactly 10 rows is read as a full page that may have a successor, which
                        // enables load-more; 3 rows, 0 rows or a null list end paging.
                        content.setHasBottom(selfNegativeResult.negativeData != null && selfNegativeResult.negativeData.size() == 10);
                        content.setLoadMoreEnable(selfNegativeResult.negativeData == null || selfNegativeResult.negativeData.size() != 10 ? false : true);
                        if (selfNegativeResult.negativeData != null) {
                            data.addAll(selfNegativeResult.negativeData);
                        }
                        adapter.notifyDataSetChanged();
                        content.complete();
                    }

                    @Override
                    protected void onFailed(int errCode, String errMsg, SelfNegativeResult selfNegativeResult) {
                        // Ends the refresh or load animation so the list is not left spinning;
                        // data is untouched.
                        content.complete();
                    }
                });
    }

    @Override
    public void onRefresh() {
        currentPage = 1;
        requestData();
    }

    @Override
    public void onLoadMore() {
        currentPage ++;
        requestData();
    }

    /**
     * Row last sent to the completion screen; onEventComing removes the entry at this index.
     */
    private int currentPosition;
    @Override
    public void onItemClick(int position, Negative item) {
        // A non-empty explainStatement means the record already has an explanation, so the whole
        // Negative is serialized for the read-only detail screen.
        if(!TextUtils.isEmpty(item.explainStatement)){
            Bundle bundle = new Bundle();
            bundle.putSerializable("negative", item);
            readyGo(NegativeDetailActivity.class, bundle);
        }else{
            // Position is saved only on this branch, because only rows sent to the completion
            // screen are later removed by event.
            currentPosition = position;
            Bundle bundle = new Bundle();
            // The completion screen gets the id and negativeType as ints rather than the full
            // object.
            bundle.putInt("negativeId", item.id);
            bundle.putInt("negativeType", item.negativeType);
            readyGo(NegativeCompleteActivity.class, bundle);
        }
    }

    @Override
    protected void onEventComing(EventCenter eventCenter) {
        super.onEventComing(eventCenter);
        // Event code 2048 removes the row last sent to the completion screen, in the 待解释 tab that
        // sent it.
        if(2048 == eventCenter.getEventCode() && mIndex == 0){
            data.remove(currentPosition);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public DefaultAdapterViewListener<Negative> getViewListener() {
        // Unlike the audit list, this row listener is given only the fragment and no tab index.
        return new MyNegativeViewListener(this);
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_negative;
    }

    @Override
    protected boolean isRegisterEventBus() {
        // Needed for onEventComing to receive event 2048.
        return true;
    }
}
