/*
 * Shows a paged list of borrowing records for one garden, with the tab's lendState sent as the
 * isSure filter. onCreate reads the state and garden from the arguments, initList styles the list,
 * and initView loads page 1. Each page is appended; onRefresh clears first and onLoadMore asks for
 * the next page. Tapping a record builds a bundle of its borrow fields, adds return fields for
 * returned records, and opens the record detail page when it is unconfirmed or the confirmation
 * page with confirmation fields otherwise.
 */
package com.melvidex.everyenjoy.tenement.fragment.lend;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.melvidex.everyenjoy.library.base.eventbus.EventCenter;
import com.melvidex.everyenjoy.library.base.util.PreferenceUtil;
import com.melvidex.everyenjoy.library.http.OkHttpUtils;
import com.melvidex.everyenjoy.tenement.R;
import com.melvidex.everyenjoy.tenement.activity.lend.ConfirmDetailActivity;
import com.melvidex.everyenjoy.tenement.activity.lend.RecordDetailActivity;
import com.melvidex.everyenjoy.tenement.fragment.base.RecyclerBaseFragment;
import com.melvidex.everyenjoy.tenement.holder.lend.LendRecordViewListener;
import com.melvidex.everyenjoy.tenement.http.callback.BaseCallback;
import com.melvidex.everyenjoy.tenement.model.lend.LendRecord;
import com.melvidex.everyenjoy.tenement.model.lend.LendRecordResult;
import com.melvidex.everyenjoy.tenement.util.DateUtils;

import em.sang.com.allrecycleview.cutline.RecycleViewDivider;
import em.sang.com.allrecycleview.inter.DefaultAdapterViewListener;
import em.sang.com.allrecycleview.listener.OnToolsItemClickListener;

public class LendRecordsFragment extends RecyclerBaseFragment<LendRecord> implements OnToolsItemClickListener<LendRecord> {

    public static final int LEND_STATE_BORROW = 0;
    public static final int LEND_STATE_RETURN = 1;

    private static final String KEY_LEND_STATE = "key_lend_state";
    public static final String KEY_BUNDLE_GARDEN_ID = "key.bundle.garden.id";
    /**
     * Maps a tab position to the lend state values 0 and 1.
     */
    public static final int[] stateArr = new int[]{LEND_STATE_BORROW, LEND_STATE_RETURN};

    /**
     * Sent as the isSure request parameter, while LEND_STATE_RETURN is also compared with each
     * record's own state on tap.
     */
    private int lendState;
    private int currentPage = 1;
    /**
     * Always sent with the request, as 0 when the arguments are missing.
     */
    private int gardenId;

    public static LendRecordsFragment newInstance(int lendState, int gardenId) {
        LendRecordsFragment lendConfirmFragment = new LendRecordsFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(KEY_LEND_STATE, lendState);
        bundle.putInt(KEY_BUNDLE_GARDEN_ID, gardenId);
        lendConfirmFragment.setArguments(bundle);
        return lendConfirmFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            lendState = getArguments().getInt(KEY_LEND_STATE);
            gardenId = getArguments().getInt(KEY_BUNDLE_GARDEN_ID);
        }
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_lend_record;
    }

    @Override
    public void onItemClick(int position, LendRecord lendRecord) {
        Bundle bundle = new Bundle();
        bundle.putInt("key.bundle.record.id", lendRecord.id);
        bundle.putString("key.bundle.good.name", lendRecord.borrowingName);
        // Formats creation time as e.g. 2020/05/01 14:30 using the "yyyy/MM/dd HH:mm" pattern.
        bundle.putString("key.bundle.lend.time", DateUtils.getDateToString(lendRecord.createTime, "yyyy/MM/dd HH:mm"));
        bundle.putString("key.bundle.lend.remark", lendRecord.borrowingInfo);
        bundle.putString("key.bundle.return.user", lendRecord.userNickName);
        bundle.putString("key.bundle.return.userId", String.valueOf(lendRecord.userId));

        // Return fields are added only for returned records, and the return time only when it is
        // non-empty, so the formatter never receives an empty string.
        if (LEND_STATE_RETURN == lendRecord.state) {//已经归还
            if (!TextUtils.isEmpty(lendRecord.returnTime))
                bundle.putString("key.bundle.return.time", DateUtils.getDateToString(lendRecord.returnTime, "yyyy/MM/dd HH:mm"));
            bundle.putString("key.bundle.return.remark", lendRecord.returnInfo);
            bundle.putStringArrayList("key.bundle.return.photo", lendRecord.returnUrls);
        }

        // isSure 0 opens the detail page with the shared fields; any other value adds the
        // confirmation photos, time, remark and staff fields and opens the confirmation page.
        if (lendRecord.isSure == 0) {//未确定
            readyGo(RecordDetailActivity.class, bundle);
        } else {
            bundle.putStringArrayList("key.bundle.confirm.photo", lendRecord.sureUrls);
            bundle.putString("key.bundle.confirm.time", DateUtils.getDateToString(lendRecord.sureTime, "yyyy/MM/dd HH:mm"));
            bundle.putString("key.bundle.confirm.remark", lendRecord.sureInfo);
            bundle.putString("key.bundle.confirm.staff", lendRecord.staffIdNo);
            bundle.putString("key.bundle.confirm.phone", lendRecord.staffName);
            readyGo(ConfirmDetailActivity.class, bundle);
        }
    }

    @Override
    public void initView() {
        requestData();
    }

    @Override
    protected void initList() {
        super.initList();
        // Pads the list by the qb_px_40 dimension on left and right over the layoutbg background.
        int dimensionPixelSize = getResources().getDimensionPixelSize(R.dimen.qb_px_40);
        content.getRecyclerView().setBackgroundColor(ContextCompat.getColor(getContext(), R.color.layoutbg));
        content.getRecyclerView().setPadding(dimensionPixelSize, 0, dimensionPixelSize, 0);
        // Pull-to-refresh is switched on here during list setup, before initView sends the first
        // request.
        content.setRefreshEnable(true);
        content.getRecyclerView().addItemDecoration(new RecycleViewDivider(getContext(), 1,
                R.drawable.line_dotted));
    }

    private void requestData() {
        OkHttpUtils.get(this)
                .addHeader("Cookie", PreferenceUtil.readString("Cookie"))
                .url("https://shop.example/aapi/borrowingRecordByStaff")
                .addParams("gardenId", String.valueOf(gardenId))
                .addParams("pageNo", String.valueOf(currentPage))
                .addParams("pageSize", String.valueOf(10))
                .addParams("isSure", String.valueOf(lendState))
                .build()
                .execute(new BaseCallback<LendRecordResult>(getContext(), this) {
                    @Override
                    public void onSuccess(LendRecordResult lendRecordResult, int id) {
                        // A non-empty page is appended and paging stays on only for a full page,
                        // e.g. 10 rows keep load-more on, 6 rows turn it off. Only success is
                        // handled here; failures get BaseCallback's default handling.
                        if (lendRecordResult.list != null && lendRecordResult.list.size() >= 1) {
                            restore();
                            addData(lendRecordResult.list);
                            content.setHasBottom(lendRecordResult.list.size() == 10);
                            content.setLoadMoreEnable(lendRecordResult.list.size() == 10);
                            return;
                        }
                        // A missing or empty list stops the spinner. On the first page it shows the
                        // empty view; on later pages it turns load-more off and keeps the rows.
                        content.complete();
                        if (currentPage == 1) {
                            showEmpty();
                        } else {
                            content.setHasBottom(false);
                            content.setLoadMoreEnable(false);
                        }
                    }
                });
    }

    @Override
    protected void onEventComing(EventCenter eventCenter) {
        // Events go only to the base handling; no event code is handled here.
        super.onEventComing(eventCenter);

    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Override
    public void onRefresh() {
        currentPage = 1;
        // Clears before the request because onSuccess always appends; without it page 1 would
        // follow the old rows.
        clearData();
        requestData();
    }

    @Override
    public void onLoadMore() {
        // Later pages are appended after the rows already shown.
        currentPage++;
        requestData();
    }

    @Override
    public DefaultAdapterViewListener<LendRecord> getViewListener() {
        // Passing this fragment as the click listener routes item taps to onItemClick.
        return new LendRecordViewListener(this);
    }
}
