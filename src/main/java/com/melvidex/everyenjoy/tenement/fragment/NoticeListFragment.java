/*
 * Shows the staff notice list (type "0") in a pull-to-refresh list with dotted dividers and no
 * paging. A refresh fetches the notices as a raw string, parses it with Gson, and replaces the
 * rows held by the base class; a tap opens the detail screen for that notice.
 */
package com.melvidex.everyenjoy.tenement.fragment;

import android.os.Bundle;

import androidx.recyclerview.widget.DividerItemDecoration;

import com.melvidex.everyenjoy.library.base.util.PreferenceUtil;
import com.melvidex.everyenjoy.library.base.util.Trace;
import com.melvidex.everyenjoy.library.http.OkHttpUtils;
import com.melvidex.everyenjoy.library.http.callback.Callback;
import com.melvidex.everyenjoy.library.http.utils.GsonUtils;
import com.melvidex.everyenjoy.tenement.R;
import com.melvidex.everyenjoy.tenement.activity.MessageDetailActivity;
import com.melvidex.everyenjoy.tenement.fragment.base.RecyclerBaseFragment;
import com.melvidex.everyenjoy.tenement.holder.message.MessageListViewListener;
import com.melvidex.everyenjoy.tenement.model.NoticeListResult;
import com.melvidex.everyenjoy.tenement.model.NoticeModel;

import em.sang.com.allrecycleview.cutline.RecycleViewDivider;
import em.sang.com.allrecycleview.inter.DefaultAdapterViewListener;
import em.sang.com.allrecycleview.listener.OnToolsItemClickListener;

import okhttp3.Call;
import okhttp3.Response;

public class NoticeListFragment extends RecyclerBaseFragment<NoticeModel>
        implements OnToolsItemClickListener<NoticeModel> {
    /**
     * Load more is turned off, so onLoadMore stays empty; setRefreshing(true) shows the spinner at
     * once, and each request path turns it off again.
     */
    @Override
    public void initView() {
        content.getRecyclerView().addItemDecoration(new RecycleViewDivider(getContext(),DividerItemDecoration.VERTICAL,R.drawable.line_dotted)
        .setDividerPadding(getResources().getDimensionPixelSize(R.dimen.qb_px_48)));
        content.setLoadMoreEnable(false);
        content.setHasBottom(false);
        content.setOnLoadListener(this);
        content.setRefreshing(true);
    }

    private void requestNotice() {
        OkHttpUtils
                .get(this)
                .addHeader("Cookie", PreferenceUtil.readString("Cookie"))
                .url("https://shop.tenement.example/aapi/staffNotices")
                .addParams("staffId", "" + PreferenceUtil.readInt("userId"))
                .addParams("type", "0")
                .build()
                .execute(new Callback<String>() {
                    @Override
                    public String parseNetworkResponse(Response response, int id) throws Exception {
                        return response.body().string();
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        content.setRefreshing(false);
                        e.printStackTrace();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Trace.d("response : " + response);
                        NoticeListResult result = GsonUtils.gsonToBean(response, NoticeListResult.class);
                        // Only errCode 0 replaces the rows, clearing first so a refresh never
                        // duplicates them; any other code keeps the old rows and shows a toast.
                        if (result.getErrCode() == 0) {
                            data.clear();
                            data.addAll(result.getList());
                            adapter.notifyDataSetChanged();
                        } else {
                            showToastShort("获取数据失败");
                        }
                        content.setRefreshing(false);
                    }
                });
    }

    @Override
    public void onItemClick(int currentPosition, NoticeModel t) {
        Bundle bundle = new Bundle();
        bundle.putString("id", "" + data.get(currentPosition).id);
        bundle.putString("title", data.get(currentPosition).title);
        bundle.putString("url", data.get(currentPosition).targetUri);
        readyGo(MessageDetailActivity.class, bundle);
    }

    @Override
    public DefaultAdapterViewListener<NoticeModel> getViewListener() {
        return new MessageListViewListener(this);
    }

    @Override
    public void onRefresh() {
        requestNotice();
    }

    @Override
    public void onLoadMore() {

    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_message;
    }
}
