/*
 * Shows a paged pull-to-refresh list of repair records for one state tab, optionally filtered by
 * repair type. newInstance stores the tab and type indexes as arguments, and onCreate reads them
 * back. initViewAndData wires the list and calls autoRefresh, which resets to page 1 and runs
 * pullData. pullData merges the getParams filters with the state and paging fields and sends a GET
 * carrying the saved cookie. The callback hands results to setData, which replaces the rows on
 * page 1 and appends them on later pages; mCurrentNum is the page counter these steps share.
 */
package com.melvidex.everyenjoy.tenement.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ListView;

import androidx.core.content.ContextCompat;

import com.melvidex.everyenjoy.library.base.eventbus.EventCenter;
import com.melvidex.everyenjoy.library.base.util.PreferenceUtil;
import com.melvidex.everyenjoy.library.base.util.Trace;
import com.melvidex.everyenjoy.library.http.OkHttpUtils;
import com.melvidex.everyenjoy.library.widget.pulltorefresh.PullToRefreshBase;
import com.melvidex.everyenjoy.library.widget.pulltorefresh.PullToRefreshListView;
import com.melvidex.everyenjoy.tenement.AppConstant;
import com.melvidex.everyenjoy.tenement.EnjoyApplication;
import com.melvidex.everyenjoy.tenement.R;
import com.melvidex.everyenjoy.tenement.activity.repair.NewRepairsDetailActivity;
import com.melvidex.everyenjoy.tenement.adapter.TenementListAdapter;
import com.melvidex.everyenjoy.tenement.databinding.FragmentRefreshListBinding;
import com.melvidex.everyenjoy.tenement.fragment.base.BaseFragment;
import com.melvidex.everyenjoy.tenement.http.callback.BaseCallback;
import com.melvidex.everyenjoy.tenement.model.RepairList;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * tenement fragment
 */
public class TenementFragment extends BaseFragment<FragmentRefreshListBinding> implements PullToRefreshBase.OnRefreshListener2<ListView> {
    /**
     * Event code that makes onEventComing reload the list from page 1.
     */
    public static final int CODE_REFRESH = 102;
    public static final String KEY_INDEX = "KEY.INDEX";
    public static final String KEY_TYPE_INDEX = "KEY.TYPE.INDEX";
    /**
     * Request state values indexed by mIndex, so the tab index must be 0, 1 or 2; for example, tab
     * 2 sends state "4".
     */
    protected String[] state = new String[]{"1", "2", "4"};
    protected int mIndex;
    protected TenementListAdapter<RepairList.ListBean> listAdapter;
    protected PullToRefreshListView listView;
    /**
     * One-based page number; pull-up increments it before loading, and a failed later page
     * decrements it again.
     */
    protected int mCurrentNum = 1;
    /**
     * Defaults to -2 when no type is given, and any value outside 1 to length-1 adds no type
     * filter in getParams.
     */
    protected int typeIndex = -2;

    public static TenementFragment newInstance(int index, int typeIndex) {
        TenementFragment fragment = new TenementFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(KEY_INDEX, index);
        bundle.putInt(KEY_TYPE_INDEX, typeIndex);
        fragment.setArguments(bundle);
        return fragment;
    }

    public TenementFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, mIndex stays 0 (the first state) and typeIndex stays -2 (no filter).
        if (getArguments() != null) {
            mIndex = getArguments().getInt(KEY_INDEX);
            typeIndex = getArguments().getInt(KEY_TYPE_INDEX, -2);
        }
    }

    /**
     * Opting in here is what lets CODE_REFRESH events reach onEventComing.
     */
    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    /**
     * Besides returning the loading target, this caches the list in listView; autoRefresh and both
     * callbacks check that field for null, so nothing loads or updates before this has run.
     */
    @Override
    protected View getLoadingTargetView() {
        return listView = getBinding().listView;
    }

    @Override
    protected void initViewAndData() {
        listView.setOnRefreshListener(this);
        // BOTH enables pull-down (reload page 1) and pull-up (next page).
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        initList();
        autoRefresh();
    }

    protected void initList() {
        initAdapter();
        listView.setAdapter(listAdapter);
        listView.setOnItemClickListener((parent, view, position, id) -> {
            // The click position is shifted down by one before the adapter lookup, so row 1 maps
            // to item 0.
            RepairList.ListBean bean = listAdapter.getItem(position - 1);
            Bundle bundle = new Bundle();
            bundle.putInt("key.tenement.repair.id", bean.getId());
            // The detail screen receives the same state value that was used to request this list.
            bundle.putString("key.repair.sate", state[mIndex]);
            bundle.putBoolean("isNoShow", true);
            Log.d("id", bean.getId() + "");
            // When the record has no user object, the name and mobile are sent as flat fields
            // instead.
            if (null == bean.getUser()) {
                Trace.d("null == bean.getUser()");
                bundle.putString("userName", bean.getUserName());
                bundle.putString("mobile", bean.getMobile());
            }
            readyGo(NewRepairsDetailActivity.class, bundle);
        });
        listView.getRefreshableView().setPadding(getResources().getDimensionPixelSize(R.dimen.qb_px_40), 0,
                getResources().getDimensionPixelSize(R.dimen.qb_px_40), 0);
        listView.getRefreshableView().setDivider(ContextCompat.getDrawable(getContext(),
                R.drawable.line_dotted));
    }

    protected void initAdapter() {
        listAdapter = new TenementListAdapter<>(getLifecycleActivity(), null);
        listAdapter.setTypeIndex(typeIndex);
    }

    /**
     * A reload shows the loading dialog, then restarts paging from page 1.
     */
    @Override
    protected void onReloadThe() {
        super.onReloadThe();
        showLoadingDialog();
        autoRefresh();
    }

    /**
     * 自动刷新数据
     */
    public void autoRefresh() {
        // Does nothing until getLoadingTargetView has stored the list view.
        if (listView == null) return;
        mCurrentNum = 1;
        pullData();
    }

    protected Map<String, String> getParams() {
        Trace.e("typeIndex : " + typeIndex);
        Map<String, String> map = new LinkedHashMap<>();
        // Index 0 and negative values are skipped, so only indexes 1 to length-1 put a
        // level-key/type pair, taken from the two AppConstant arrays at the same index.
        if (typeIndex > 0 && typeIndex < AppConstant.repairTypesForRequest.length) {
            map.put(AppConstant.repairTypeLevelForRequest[typeIndex], AppConstant.repairTypesForRequest[typeIndex]);
        }
        return map;
    }

    /**
     * Adds fields to the map passed in, so the getParams filters and these fields go out in one
     * request.
     */
    protected Map<String, String> addDefaultParams(Map<String, String> map) {
        map.put("state", state[mIndex]);
        map.put("pageNo", String.valueOf(mCurrentNum));
        // The page size is fixed at 10 rows.
        map.put("pageSize", String.valueOf(10));
        // Every tab except the first also sends isMine, which is "1" when the application's sort
        // type equals "我的" (as SortBaseFragment sets it) and "0" otherwise.
        if (mIndex != 0)
            map.put("isMine", "我的".equals(((EnjoyApplication) getLifecycleActivity().getApplication()).getSortType()) ? "1" : "0");
        return map;
    }

    protected void pullData() {
        OkHttpUtils.get(this)
                .addHeader("Cookie", PreferenceUtil.readString("Cookie"))
                .url(getUrl())
                .params(addDefaultParams(getParams()))
                .build()
                .execute(new BaseCallback<RepairList>(getContext(), this) {
                    @Override
                    protected void onFailed(int errCode, String errMessage, RepairList response) {
                        // On page 1 a failure replaces the list with the error view; on later
                        // pages it shows a toast and rolls mCurrentNum back, so the next pull-up
                        // asks for the same page again (failing on page 3 leaves the counter at
                        // 2).
                        super.onFailed(errCode, errMessage, response);
                        if (listView == null) {
                            return;
                        }
                        listView.onRefreshComplete();
                        if (mCurrentNum == 1) {
                            showError(response == null || TextUtils.isEmpty(response.getErrMsg()) ? "" : response.getErrMsg());
                        } else {
                            showToastShort(response == null || TextUtils.isEmpty(response.getErrMsg()) ? "加载失败\n请点击重试" : response.getErrMsg());
                            mCurrentNum--;
                        }
                    }

                    @Override
                    public void onSuccess(RepairList response, int id) {
                        // Returns without touching any view while listView is null.
                        if (listView == null) {
                            return;
                        }
                        restoreView();
                        listView.onRefreshComplete();
                        setData(response);
                    }
                });
    }

    /**
     * A response with a nonzero errCode is handled like a transport failure: error view on page 1,
     * toast and page rollback otherwise.
     */
    protected void setData(RepairList response) {
        if (response.getErrCode() != 0) {
            if (mCurrentNum == 1) {
                showError(response.getErrMsg());
            } else {
                showToastShort(response.getErrMsg());
                mCurrentNum--;
            }
            return;
        }
        if (response.getList() != null && response.getList().size() > 0) {
            setAdapter(response.getList());
        } else {
            // An empty page 1 clears the old rows and shows the empty view; an empty later page
            // leaves the rows and the counter unchanged.
            if (mCurrentNum == 1) {
                listAdapter.clear();
                showEmpty();
            }
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    @Override
    protected void onFirstUserVisible() {
    }

    @Override
    protected void onUserVisible() {
        Trace.d("info -> onUserVisible " + mIndex);
    }

    @Override
    protected void onUserInvisible() {

    }

    @Override
    protected void onFirstUserInVisible() {

    }

    @Override
    protected void onEventComing(EventCenter eventCenter) {
        if (eventCenter.getEventCode() == CODE_REFRESH) {
            autoRefresh();
        }
    }

    /**
     * Page 1 replaces the adapter contents and later pages append to them.
     */
    private void setAdapter(List<RepairList.ListBean> list) {
        if (mCurrentNum == 1) {
            listAdapter.clearAddData(list);
        } else {
            listAdapter.addMoreDatas(list);
        }
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        autoRefresh();
    }

    /**
     * Advances the page before requesting it; failure handlers undo the increment.
     */
    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        mCurrentNum++;
        pullData();
    }

    /**
     * Subclasses can override this to load a different list with the same paging logic.
     */
    protected String getUrl() {
        return "https://shop.example/aapi/gardens/maintains";
    }
}
