/*
 * Shows one complaint or praise entry with a header, a three-column image grid and a paged list of
 * replies, all in one SwipeRecyclerView. Initialisation builds the adapter and then calls
 * requestData. On success, that request fills the header and image urls, starts requestReply and,
 * when a garden id is present, checks manager status. A title-bar menu offers reply, energy edit
 * and conversion to weekly inspection. The menu depends on isManager, praiseType and inspectId,
 * all set by the responses. Refresh and load-more callbacks share currentPage and the reply list
 * data with requestReply.
 */
package com.melvidex.everyenjoy.tenement.activity.praise;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.GridLayoutManager;

import com.melvidex.everyenjoy.library.base.eventbus.EventCenter;
import com.melvidex.everyenjoy.library.base.util.PreferenceUtil;
import com.melvidex.everyenjoy.library.base.util.Trace;
import com.melvidex.everyenjoy.library.http.OkHttpUtils;
import com.melvidex.everyenjoy.library.http.callback.Callback;
import com.melvidex.everyenjoy.library.http.utils.GsonUtils;
import com.melvidex.everyenjoy.library.localimage.utils.PhotoBrowserUtil;
import com.melvidex.everyenjoy.tenement.R;
import com.melvidex.everyenjoy.tenement.activity.base.NewBaseActivity;
import com.melvidex.everyenjoy.tenement.activity.energy.EnergyEditActivity;
import com.melvidex.everyenjoy.tenement.adapter.PraiseDetailAdapter;
import com.melvidex.everyenjoy.tenement.databinding.ActivityPraiseDetailBinding;
import com.melvidex.everyenjoy.tenement.holder.praise.PraiseDetailFooterListener;
import com.melvidex.everyenjoy.tenement.holder.praise.PraiseDetailViewListener;
import com.melvidex.everyenjoy.tenement.holder.praise.PraiseHeader;
import com.melvidex.everyenjoy.tenement.http.callback.BaseCallback;
import com.melvidex.everyenjoy.tenement.model.EmptyResult;
import com.melvidex.everyenjoy.tenement.model.IsManagerResult;
import com.melvidex.everyenjoy.tenement.model.praise.PraiseDetailResult;
import com.melvidex.everyenjoy.tenement.model.praise.PraiseReplyModel;
import com.melvidex.everyenjoy.tenement.model.praise.PraiseReplyResult;
import com.melvidex.everyenjoy.tenement.widget.PraisePopWindow;
import com.melvidex.everyenjoy.tenement.widget.swiperecyclerview.SwipeRecyclerView;

import em.sang.com.allrecycleview.listener.OnToolsItemClickListener;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 功  能:投诉建议详细
 */
public class PraiseDetailActivity extends NewBaseActivity<ActivityPraiseDetailBinding> implements OnToolsItemClickListener<String>, SwipeRecyclerView.OnLoadListener {

    /**
     * Taken from the detail response; any non-empty value makes requestManager leave isManager
     * false.
     */
    protected String pneId;
    /**
     * Only assigned in getLoadingTargetView, and initViewAndData dereferences it, so it relies on
     * that method having run first.
     */
    SwipeRecyclerView grid;
    private boolean isManager;
    private String praiseId;
    /**
     * 0 selects the complaint title label and any other value the praise label. It is also
     * forwarded to the reply screen and the menu.
     */
    private int praiseType;
    private PraisePopWindow praisePopWindow;
    private ArrayList<String> urls;
    private PraiseDetailAdapter adapter;
    /**
     * 1-based page number for the reply list; pages hold 10 replies.
     */
    private int currentPage = 1;
    /**
     * The same list instance is handed to the footer listener, so it is filled and cleared in
     * place, never replaced.
     */
    private List<PraiseReplyModel> data;
    /**
     * Weekly inspection id from the detail response; 0 is passed to the menu as true.
     */
    private int inspectId;

    /**
     * 获得传递过来的参数
     *
     * @param extras 传递的参数
     */
    @Override
    protected void getBundleExtras(Bundle extras) {
        praiseId = extras.getString("praiseId");
        praiseType = extras.getInt("praiseType");
    }

    /**
     * 初始化视图和数据
     */
    @Override
    protected void initViewAndData() {
        setTitle(getString(R.string.title_activity_praise_detail, praiseType == 0 ? "投诉" : "表扬"));
        setRightImg(R.drawable.bg_menu_more);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // 头部和图片之后的条目占满一行，图片每行三张
                if (position <= 0 || position >= urls.size() + 1) {
                    return 3;
                }
                return 1;
            }
        });
        grid.getRecyclerView().setLayoutManager(gridLayoutManager);
        urls = new ArrayList<>();
        data = new ArrayList<>();
        // A click on a reply footer item opens the reply detail screen with that reply's id as a
        // string.
        adapter = new PraiseDetailAdapter(this, urls, R.layout.item_praise_image, new PraiseDetailViewListener(this), new PraiseDetailFooterListener((view, t) -> {
            Bundle bundle = new Bundle();
            bundle.putString("id", String.valueOf(t.id));
            readyGo(PraiseReplyDetailActivity.class, bundle);
        }, data));
        grid.setAdapter(adapter);
        // Refresh and load-more both report to this activity through setOnLoadListener below.
        grid.setLoadMoreEnable(true);
        grid.setHasBottom(true);
        grid.setRefreshEnable(true);
        grid.setOnLoadListener(this);
        requestData();
    }

    /**
     * 获取加载的目标视图
     *
     * @return 加载的目标视图
     */
    @Override
    protected View getLoadingTargetView() {
        grid = getBinding().activityPraiseDetailList;
        return grid;
    }

    /**
     * Asks the server whether the logged-in staff id manages this garden and stores the answer in
     * isManager. The menu reads it only when first built.
     */
    private void requestManager(String gardenId) {
        OkHttpUtils.get(this)
                .addHeader("Cookie", PreferenceUtil.readString("Cookie"))
                .url("https://shop.example/aapi/getIsGardenManager")
                .addParams("staffId", String.valueOf(PreferenceUtil.readInt("userId")))
                .addParams("gardenId", gardenId)
                .build()
                .execute(new BaseCallback<IsManagerResult>(this, this) {
                    @Override
                    public void onSuccess(IsManagerResult isManagerResult, int id) {
                        // True only when the server returns 1 and the entry has no pneId;
                        // requestData sets pneId before issuing this request.
                        isManager = 1 == isManagerResult.result && TextUtils.isEmpty(pneId); // 是否是园长
                    }
                });
    }

    /**
     * Choices are matched by comparing the chosen label with string resources, so the menu labels
     * must equal these resources exactly. Reply uses request code 161, which onActivityResult
     * checks for.
     */
    protected PraisePopWindow initMenu(boolean isManager) {
        PraisePopWindow praisePopWindow = new PraisePopWindow(this, (i, s) -> {
            if (getString(R.string.label_reply).equals(s)) {
                Bundle bundle = new Bundle();
                bundle.putString("praiseId", praiseId);
                bundle.putInt("praiseType", praiseType);
                readyGoForResult(PraiseReplyActivity.class, 161, bundle);
            } else if (getString(R.string.menu_label_9).equals(s)) {
                Bundle bundle = new Bundle();
                bundle.putString("linkType", "2");
                bundle.putString("parentId", praiseId);
                readyGo(EnergyEditActivity.class, bundle);
            } else if (getString(R.string.menu_praise_1).equals(s)) {
                add2Inspect();
            }
        }, isManager, praiseType, inspectId == 0);
        return praisePopWindow;
    }

    /**
     * Asks for confirmation first; only the confirm button sends the conversion request, and both
     * buttons dismiss the dialog.
     */
    private void add2Inspect() {
        new AlertDialog.Builder(this).setMessage("确认将此投诉定义为周检建议吗？")
                .setPositiveButton("确认", (dialog, which) -> {
                    add2InspectRequest();
                    dialog.dismiss();
                }).setNegativeButton("取消", (dialog, which) -> {
            dialog.dismiss();
        }).show();
    }

    private void add2InspectRequest() {
        OkHttpUtils.get(this)
                .url("https://shop.example/aapi/convertToWeeklyInspection")
                .addParams("complainId", praiseId)
                .build()
                .execute(new BaseCallback<EmptyResult>(this, this) {
                    @Override
                    public void onSuccess(EmptyResult emptyResult, int id) {
                        showToastCenter("定义成功");
                        // The popup exists here because this path is only reachable from its own
                        // menu item. Hiding the entry stops a second conversion from the same
                        // menu.
                        praisePopWindow.setInspectVisible(false);
                    }
                });
    }

    /**
     * Loads the entry itself. pneId and inspectId are copied before the error code is checked, so
     * they are set even on failure.
     */
    private void requestData() {
        showLoadingDialog();
        OkHttpUtils.get(this)
                .url("https://shop.example/aapi/complain/" + praiseId)
                .addParams("id", praiseId)
                .build()
                .execute(new Callback<String>() {
                    @Override
                    public String parseNetworkResponse(Response response, int id) throws Exception {
                        // The raw body is returned and parsed with GsonUtils in onResponse.
                        return response.body().string();
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        dismissLoadingDialog();
                        e.printStackTrace();
                        // A network error leaves the header, images and replies unloaded.
                        showNormal();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        dismissLoadingDialog();
                        Trace.d("result : " + response);
                        PraiseDetailResult result = GsonUtils.gsonToBean(response, PraiseDetailResult.class);
                        pneId = result.pneId;
                        inspectId = result.weeklyInspectionId;
                        if (result.getErrCode() == 0) {
                            if (result.isCancel == 1) {
                                // A cancelled entry gets a suffix appended to the current title
                                // text.
                                setTitle(toolbar_title.getText() + "(已撤销)");
                            }
                            restoreView();
                            View headView = LayoutInflater.from(PraiseDetailActivity.this).inflate(R.layout.header_praise_detail, grid, false);
                            // The header gets the info text, the cancel flag and the complaint
                            // types. It is added before the urls, so position 0 stays the header
                            // that the span lookup expects.
                            PraiseHeader head = new PraiseHeader(headView, result.info, result.isCancel, result.complainTypes);
                            adapter.addHead(head);
                            urls.addAll(result.urls);
                            // Replies are only requested after a successful detail load.
                            requestReply();
                        } else {
                            showNormal();
                            showToastShort(TextUtils.isEmpty(result.getErrMsg()) ? "未知错误" : result.getErrMsg());
                        }
                        // Runs on both branches so the grid reflects whatever was added.
                        adapter.notifyDataSetChanged();

                        // The manager check is skipped when no garden id came back, which leaves
                        // isManager false.
                        if (!TextUtils.isEmpty(result.gardenId)) {
                            requestManager(result.gardenId);
                        }
                    }
                });
    }

    /**
     * 标题栏右侧按钮点击，弹出菜单
     */
    @Override
    protected void onRightClick() {
        super.onRightClick();
        // The popup is created lazily on the first click with the isManager value at that moment.
        // Later changes reach it only through setManager or setInspectVisible.
        if (null == praisePopWindow) {
            praisePopWindow = initMenu(isManager);
        }
        praisePopWindow.show(mToolbar);
    }

    @Override
    public void onItemClick(int index, String s) {
        // Opens the photo browser over all image urls, starting at the clicked index.
        PhotoBrowserUtil.toPhotoBrowser(this, index, urls);
    }

    /**
     * Fetches page currentPage of replies, 10 at a time, and appends them to data.
     */
    protected void requestReply() {
        showLoadingDialog();
        OkHttpUtils.get(this)
                .url("https://shop.example/aapi/complainReplyList")
                .addParams("complainId", praiseId)
                .addParams("pageNo", String.valueOf(currentPage))
                .addParams("pageSize", String.valueOf(10))
                .build()
                .execute(new Callback<String>() {
                    @Override
                    public String parseNetworkResponse(Response response, int id) throws Exception {
                        return response.body().string();
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        dismissLoadingDialog();
                        e.printStackTrace();
                        // Rolls the page back after a failed load-more, so a failed page 2 returns
                        // currentPage to 1 and the next load-more asks for page 2 again.
                        if (currentPage > 1) currentPage--;
                        grid.complete();
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        dismissLoadingDialog();
                        Trace.d("requestReply result : " + response);
                        PraiseReplyResult result = GsonUtils.gsonToBean(response, PraiseReplyResult.class);
                        if (result.getErrCode() == 0) {
                            // A full page of exactly 10 replies keeps load-more and the bottom
                            // view on. A shorter or null list turns both off as the last page.
                            grid.setLoadMoreEnable(result.list != null && result.list.size() == 10);
                            grid.setHasBottom(result.list != null && result.list.size() == 10);
                            if (result.list != null) {
                                data.addAll(result.list);
                            }
                        } else if (currentPage > 1) {
                            currentPage--;
                        }
                        // complete ends the refreshing or loading state on both outcomes.
                        grid.complete();
                        adapter.notifyDataSetChanged();
                    }
                });
    }

    /**
     * 接收startActivityForResult返回的结果
     *
     * @param requestCode 请求码
     * @param resultCode  结果码
     * @param data        回传数据
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            // After the reply screen opened with code 161 returns OK, the list is put into its
            // refreshing state.
            if (requestCode == 161) {
                grid.setRefreshing(true);
            }
        }
    }

    @Override
    public void onRefresh() {
        grid.setLoadMoreEnable(true);
        grid.setHasBottom(true);
        currentPage = 1;
        data.clear();
        requestReply();
    }

    /**
     * 加载更多回调方法
     */
    @Override
    public void onLoadMore() {
        // Advances the page before the request; requestReply undoes the increment on failure.
        currentPage++;
        requestReply();
    }

    /**
     * 注册事件接收与处理
     *
     * @param event 接收的事件，以便进行处理
     */
    @Override
    protected void onEventComing(EventCenter event) {
        // Event 4440 revokes manager status both in the field and in an existing popup.
        if (event.getEventCode() == 4440) {
            isManager = false;
            if (praisePopWindow != null) {
                praisePopWindow.setManager(false);
            }
        }
    }

    /**
     * 设置是否注册事件总线
     *
     * @return true为注册
     */
    @Override
    protected boolean isRegisterEventBus() {
        // Registration is needed for onEventComing to receive event 4440.
        return true;
    }
}
