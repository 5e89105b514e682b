/*
 * Task-list variant of the message list that reuses the parent's paging field, refresh and
 * load-more. It shows MyTaskModel rows in its own adapter and fetches them from the tasks URL with
 * a plain callback. pullData parses the raw body itself and treats a non-zero errCode as a
 * failure; otherwise it replaces or appends rows by page. Tapping a row opens the repair detail
 * screen for that row's source id.
 */
package com.melvidex.everyenjoy.tenement.fragment.repair;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.melvidex.everyenjoy.library.base.adapter.BaseListAdapter;
import com.melvidex.everyenjoy.library.base.adapter.ViewHolderHelper;
import com.melvidex.everyenjoy.library.base.eventbus.EventCenter;
import com.melvidex.everyenjoy.library.base.util.PreferenceUtil;
import com.melvidex.everyenjoy.library.base.util.StringUtils;
import com.melvidex.everyenjoy.library.base.util.Trace;
import com.melvidex.everyenjoy.library.http.OkHttpUtils;
import com.melvidex.everyenjoy.library.http.callback.Callback;
import com.melvidex.everyenjoy.library.http.utils.GsonUtils;
import com.melvidex.everyenjoy.tenement.AppUrl;
import com.melvidex.everyenjoy.tenement.R;
import com.melvidex.everyenjoy.tenement.activity.repair.NewRepairsDetailActivity;
import com.melvidex.everyenjoy.tenement.model.repairs.MyTaskModel;
import com.melvidex.everyenjoy.tenement.util.DateUtils;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class MyTasksFragment extends MessageListFragment {

    private MyTasksAdapter tasksAdapter;

    @Override
    protected void initAdapter() {
        // Runs in place of the parent's initAdapter during initViewAndData, so msgListAdapter
        // stays unset and all rows go through tasksAdapter.
        tasksAdapter = new MyTasksAdapter(getLifecycleActivity(), null);
        listView.setAdapter(tasksAdapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Same one-row shift as the parent list: position 1 is item 0.
                MyTaskModel.ListBean messageBean = tasksAdapter.getItem(position - 1);

                Bundle bd = new Bundle();
                bd.putInt("key.tenement.repair.id", messageBean.getSourceId());
                readyGo(NewRepairsDetailActivity.class, bd);
            }
        });
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    /**
     * Kept in step with the parent: event code 102 reloads from page 1.
     */
    @Override
    protected void onEventComing(EventCenter eventCenter) {
        if (eventCenter.getEventCode() == 102) {
            autoRefresh();
        }
    }

    @Override
    protected void pullData() {
        Trace.d("tasks ->   " + AppUrl.tasks + PreferenceUtil.readString("fsToken"));
        OkHttpUtils.get(this)
                .addHeader("Cookie", PreferenceUtil.readString("Cookie"))
                .url(AppUrl.tasks + PreferenceUtil.readString("fsToken"))
                .addParams("pageNo", mCurrentNum + "")
                .addParams("pageSize", 10 + "")
                .build()
                .execute(new Callback() {
                    @Override
                    public Object parseNetworkResponse(Response response, int id) throws Exception {
                        // The body is returned as a string and parsed in onResponse.
                        return response.body().string().toString();
                    }

                    @Override
                    public void onError(final Call call, Exception e, int id) {
                        listView.onRefreshComplete();
                        // A failed first page shows the error view; a failed later page rolls
                        // mCurrentNum back and only shows a toast, keeping the rows already
                        // loaded.
                        if (mCurrentNum == 1) {
                            showError("");
                        } else {
                            mCurrentNum--;
                            showToastShort("加载失败");
                        }
                    }

                    @Override
                    public void onResponse(Object response, int id) {
                        restoreView();
                        listView.onRefreshComplete();
                        Trace.d("taskList - > " + response.toString());
                        MyTaskModel msgModel = GsonUtils.gsonToBean(response.toString(), MyTaskModel.class);

                        // 请求错误
                        if (msgModel.getErrCode() != 0) {
                            if (mCurrentNum == 1) {
                                showError(msgModel.getErrMsg());
                            } else {
                                mCurrentNum--;
                                showToastShort(msgModel.getErrMsg());
                            }
                            return;
                        }

                        // An empty first page shows the normal view; an empty later page changes
                        // nothing.
                        if (msgModel.getList().size() > 0) {
                            int dataSize = msgModel.getList().size();
                            setAdapter(msgModel.getList());
                        } else {
                            if (mCurrentNum == 1) {
                                showNormal();
                            }
                        }
                    }
                });

    }


    /**
     * Same page rule as the parent's setAdapter, applied to tasksAdapter: page 1 replaces the rows
     * and later pages append.
     */
    private void setAdapter(List<MyTaskModel.ListBean> list) {
        if (mCurrentNum == 1) {
            tasksAdapter.clearAddData(list);
        } else {
            tasksAdapter.addMoreDatas(list);
        }
    }

    @Override
    protected void onReloadThe() {
        super.onReloadThe();
        pullData();
    }

    /**
     * Binds each task to R.layout.item_tenement through fillData.
     */
    class MyTasksAdapter extends BaseListAdapter<MyTaskModel.ListBean> {

        public MyTasksAdapter(Context context, List<MyTaskModel.ListBean> mDatas) {
            super(context, R.layout.item_tenement, mDatas);
        }

        @Override
        protected void fillData(ViewHolderHelper holderHelper, int position, MyTaskModel.ListBean data) {

            // A missing sender or a blank name leaves the name field empty.
            if (data.getSender() == null || StringUtils.isEmpty(data.getSender().getName())) {
                holderHelper.setText(R.id.tvUserName, "");
            } else {
                holderHelper.setText(R.id.tvUserName, data.getSender().getName());
            }

            // States 1 to 4 map to awaiting confirmation, in progress, completed and revoked; any
            // other value clears the label.
            int status = data.getState();
            if (status == 1) {
                holderHelper.setText(R.id.tvDemand, "待确认");
            } else if (status == 2) {
                holderHelper.setText(R.id.tvDemand, "处理中");
            } else if (status == 3) {
                holderHelper.setText(R.id.tvDemand, "已完成");
            } else if (status == 4) {
                holderHelper.setText(R.id.tvDemand, "已撤销");
            } else {
                holderHelper.setText(R.id.tvDemand, "");
            }

            holderHelper.setText(R.id.tvDemandType, data.getTitle());
            // Creation time goes through DateUtils.getTopicTimeStr before display, while the title
            // is shown as received.
            holderHelper.setText(R.id.tvTime, DateUtils.getTopicTimeStr(data.getCreateTime()));

        }
    }

}
