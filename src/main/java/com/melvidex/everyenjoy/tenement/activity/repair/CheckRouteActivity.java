/*
 * Shows the ordered points of one patrol route and lets the user open a point's edit screen, with
 * a QR scan check when the route requires one. requestData loads the route, setData orders its
 * points by the route's sequence into dataList and pointList (the header's coordinates), then
 * requestPointStatus loads each point's state and setPointData merges it into dataList.
 * onItemClick either opens the edit screen straight away or asks for camera permission and starts
 * a scan; onActivityResult then matches the scanned PointId against currentItem, which is shared
 * between these two methods. An OK result from the edit screen reloads the whole route and posts
 * event 1003.
 */
package com.melvidex.everyenjoy.tenement.activity.repair;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.acp.Acp;
import com.acp.AcpListener;
import com.acp.AcpOptions;
import com.melvidex.everyenjoy.library.base.eventbus.EventCenter;
import com.melvidex.everyenjoy.library.base.util.PreferenceUtil;
import com.melvidex.everyenjoy.library.base.util.Trace;
import com.melvidex.everyenjoy.library.http.OkHttpUtils;
import com.melvidex.everyenjoy.library.http.callback.Callback;
import com.melvidex.everyenjoy.library.http.utils.GsonUtils;
import com.melvidex.everyenjoy.tenement.R;
import com.melvidex.everyenjoy.tenement.activity.base.NewBaseActivity;
import com.melvidex.everyenjoy.tenement.databinding.ActivityCheckRouteBinding;
import com.melvidex.everyenjoy.tenement.holder.repair.route.RoutePointHeader;
import com.melvidex.everyenjoy.tenement.holder.repair.route.RoutePointViewListener;
import com.melvidex.everyenjoy.tenement.model.repairs.MyRouteData;
import com.melvidex.everyenjoy.tenement.model.repairs.RoutePointSequence;
import com.melvidex.everyenjoy.tenement.model.repairs.RoutePointStatus;
import com.melvidex.everyenjoy.tenement.model.repairs.RoutePointStatusResult;
import com.melvidex.everyenjoy.tenement.model.repairs.RouteResult;
import com.uuzuche.lib_zxing.activity.NewCaptureActivity;

import de.greenrobot.event.EventBus;

import em.sang.com.allrecycleview.adapter.DefaultAdapter;
import em.sang.com.allrecycleview.cutline.RecycleViewDivider;
import em.sang.com.allrecycleview.listener.OnToolsItemClickListener;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class CheckRouteActivity extends NewBaseActivity<ActivityCheckRouteBinding>
        implements OnToolsItemClickListener<RouteResult.PointJson> {

    /**
     * Only assigned in getLoadingTargetView; initViewAndData dereferences it, so it depends on
     * that method having run first.
     */
    RecyclerView content;
    protected String repairId;
    /**
     * Adapter rows in route-sequence order; setPointData later writes each point's state into the
     * matching row.
     */
    List<RouteResult.PointJson> dataList;
    /**
     * Header coordinates, kept in the same order as dataList and reused across reloads by clearing
     * instead of reallocating.
     */
    List<MyRouteData> pointList;
    protected DefaultAdapter<RouteResult.PointJson> adapter;

    private RoutePointHeader header;
    /**
     * Stays null until a status request succeeds; getPointResult returns null while it is null.
     */
    private List<RoutePointStatus> pointStatusList;
    /**
     * True lets any point open the edit screen without scanning; setData sets it from the route's
     * signType, true for 2.
     */
    private boolean scanner = true;
    /**
     * Remembered at click time because the scan result arrives later in onActivityResult and must
     * be compared with this point.
     */
    private RouteResult.PointJson currentItem;

    @Override
    protected void getBundleExtras(Bundle extras) {
        repairId = extras.getString("repairId");
    }

    @Override
    protected void initViewAndData() {
        setTitle("巡检路径详情");
        dataList = new ArrayList<>();
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        content.setLayoutManager(layoutManager);
        adapter = new DefaultAdapter<>(this, dataList, R.layout.item_check_route, new RoutePointViewListener(this));
        content.setAdapter(adapter);
        content.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.VERTICAL));
        requestData();
    }

    @Override
    public void onItemClick(int position, RouteResult.PointJson item) {
        currentItem = item;
        // Example: a route with signType 1 makes scanner false, so a point with status 0 needs a
        // scan first, while a point with status 2 opens the edit screen directly.
        if (scanner || item.status != 0) {
            toEditActivity(item);
        } else {
            toScanner();
        }
    }

    private void toScanner() {
        Acp.getInstance(this).request(new AcpOptions.Builder().setShowApplyDialog(true)
                        .setDeniedMessage("您拒绝权限申请，扫一扫功能将不能正常使用，您可以去设置页面重新授权")
                        .setRationalMessage("扫一扫功能需要您授权，否则将不能正常使用")
                        .setDeniedCloseBtn("关闭并退出")
                        .setPermissions(Manifest.permission.CAMERA).build(),
                new AcpListener() {
                    @Override
                    public void onGranted() {
                        // Request code 1 is the code onActivityResult checks, together with result
                        // code 161, to handle the scan.
                        readyGoForResult(NewCaptureActivity.class, 1);
                    }

                    @Override
                    public void onDenied(List<String> permissions) {
                    }

                });

    }

    private void toEditActivity(RouteResult.PointJson item) {
        // Starts from this activity's own launch extras and adds maintainPointId, so the edit
        // screen also receives whatever this screen was launched with.
        Bundle bundle = this.getIntent().getExtras();
        if (bundle == null) {
            bundle = new Bundle();
        }
        bundle.putString("maintainPointId", String.valueOf(item.maintainPointId));

        Intent intent = new Intent(this, getRouteEditClass());
        intent.putExtras(bundle);
        // Passes the point's status record, or null when statuses are not loaded or none has a
        // matching id.
        intent.putExtra("result", getPointResult(item.maintainPointId));
        // Request code 20300 is what onActivityResult checks to reload after an edit.
        startActivityForResult(intent, 20300);
    }

    /**
     * Overridable so a subclass can open a different edit screen with the same extras.
     */
    protected Class<?> getRouteEditClass() {
        return RouteEditActivity.class;
    }

    private RoutePointStatus getPointResult(int id) {
        // point status list is only set once the status request has succeeded
        if (pointStatusList == null) {
            return null;
        }
        // Returns the first status whose id equals the given maintainPointId.
        for (RoutePointStatus point : pointStatusList) {
            if (id == point.id) {
                return point;
            }
        }
        return null;
    }

    protected void requestData() {
        Trace.e("id : " + repairId);
        showLoadingDialog();
        // Sends the stored Cookie preference as a header and the repair id both in the path and as
        // the "id" parameter.
        OkHttpUtils.get(this)
                .addHeader("Cookie", PreferenceUtil.readString("Cookie"))
                .url("https://shop.example/aapi/patrolPointLineById/" + repairId)
                .addParams("id", repairId)
                .build()
                .execute(new Callback<String>() {
                    @Override
                    public String parseNetworkResponse(Response response, int id) throws Exception {
                        return response.body().string();
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();
                        // On a network error the view is returned to normal and the dialog closed,
                        // and no data changes.
                        showNormal();
                        dismissLoadingDialog();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        dismissLoadingDialog();
                        Trace.d("route result : " + response);
                        // A reply that parses to null would reach setData and fail there.
                        RouteResult result = GsonUtils.gsonToBean(response, RouteResult.class);
                        setData(result);
                    }
                });

    }

    /**
     * Handles one route reply; on errCode 0 it rebuilds the lists and chains the status request,
     * otherwise it shows the server message or a fallback text.
     */
    protected void setData(RouteResult result) {
        if (result.getErrCode() == 0) {
            // Updated before the empty check, so it changes even when the route has no points.
            scanner = result.patrolPointLine.signType == 2;
            if (result.pointJsonArray == null || result.pointJsonArray.size() == 0) {
                showError("暂无数据");
                return;
            }
            getMyRouteDataList(result.pointJsonArray, result.getPointSequence());
            // The header is created and added once; later reloads, such as after an edit, only
            // replace its data so the adapter gets no second header.
            if (header == null) {
                View view = LayoutInflater.from(this).inflate(R.layout.header_check_route, content, false);
                header = new RoutePointHeader(this, result.urls, pointList, view);
                adapter.addHead(header);
            } else {
                header.setDataList(pointList);
            }
            // Statuses are requested only after dataList is rebuilt, because setPointData writes
            // into its rows.
            requestPointStatus();
        } else {
            showError(TextUtils.isEmpty(result.getErrMsg()) ? "未知错误" : result.getErrMsg());
        }
    }

    protected void requestPointStatus() {
        showLoadingDialog();
        OkHttpUtils.get(this)
                .addHeader("Cookie", PreferenceUtil.readString("Cookie"))
                .url("https://shop.example/aapi/maintainPatrolPointLine")
                .addParams("maintainId", repairId)
                .build()
                .execute(new Callback<String>() {
                    @Override
                    public String parseNetworkResponse(Response response, int id) throws Exception {
                        return response.body().string();
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();
                        showNormal();
                        dismissLoadingDialog();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        dismissLoadingDialog();
                        Trace.d("route result : " + response);
                        RoutePointStatusResult result = GsonUtils.gsonToBean(response, RoutePointStatusResult.class);
                        setPointData(result);
                    }
                });
    }

    /**
     * Uses just the first entry of maintainPatrolPointLine; an empty or missing list shows the
     * error view instead of merging.
     */
    protected void setPointData(RoutePointStatusResult result) {
        if (result.getErrCode() == 0) {
            if (result.maintainPatrolPointLine == null || result.maintainPatrolPointLine.size() == 0) {
                showError("暂无数据");
                return;
            }
            restoreView();
            // Kept for getPointResult so the edit screen can receive the matching status record.
            pointStatusList = result.maintainPatrolPointLine.get(0).pointList;
            for (RoutePointStatus pointStatus : result.maintainPatrolPointLine.get(0).pointList) {
                Trace.d("setPointStatus");
                for (int i = 0; i < dataList.size(); i++) {
                    // Matches status id against the row's maintainPointId, while the sequence step
                    // matched rows on pointId. Example: a status with id 7 and state 1 sets status
                    // 1 on the first row whose maintainPointId is 7.
                    if (dataList.get(i).maintainPointId == pointStatus.id) {
                        dataList.get(i).status = pointStatus.state;
                        break;
                    }
                }
            }
            adapter.notifyDataSetChanged();

        } else {
            showError(TextUtils.isEmpty(result.getErrMsg()) ? "位置错误" : result.getErrMsg());
        }
    }


    /**
     * Builds rows and coordinates in sequence order: for each sequence entry the first point whose
     * pointId equals the parsed sequence pointId is taken; points missing from the sequence are
     * dropped and sequence entries without a point are skipped.
     */
    private void getMyRouteDataList(List<RouteResult.PointJson> pointJsonArray,
                                    List<RoutePointSequence> pointSequenceList) {
        if (pointList == null) {
            pointList = new ArrayList<>();
        } else {
            pointList.clear();
        }
        List<RouteResult.PointJson> newPointJsonArray = new ArrayList<>();
        for (int i = 0; i < pointSequenceList.size(); i++) {
            for (int j = 0; j < pointJsonArray.size(); j++) {
                if (pointJsonArray.get(j).pointId
                        == Integer.parseInt(pointSequenceList.get(i).pointId)) {
                    String show;
                    // Reduces a percentage string to an integer: with a dot after the first
                    // character the part before it is kept, as "35.6%" gives "35"; otherwise "%"
                    // is removed, as "40%" gives "40".
                    if (pointJsonArray.get(j).left.indexOf(".") > 0) {
                        show = pointJsonArray.get(j).left.substring(0,
                                pointJsonArray.get(j).left.indexOf("."));
                    } else {
                        show = pointJsonArray.get(j).left.replace("%", "");
                    }
                    String left = show;
                    if (pointJsonArray.get(j).top.indexOf(".") > 0) {
                        show = pointJsonArray.get(j).top.substring(0,
                                pointJsonArray.get(j).top.indexOf("."));
                    } else {
                        show = pointJsonArray.get(j).top.replace("%", "");
                    }
                    // Both coordinates go through Integer.parseInt, which throws if anything other
                    // than digits remains.
                    pointList.add(new MyRouteData(Integer.parseInt(left), Integer.parseInt(show)));
                    newPointJsonArray.add(pointJsonArray.get(j));
                    break;
                }
            }
        }
        dataList.clear();
        // dataList is replaced in place because the adapter holds this same list.
        dataList.addAll(newPointJsonArray);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 20300 && resultCode == RESULT_OK) {
            requestData();
            // Posted after a successful edit so other screens listening for event 1003 can react.
            EventBus.getDefault().post(new EventCenter<>(1003));
        }

        if (161 == resultCode && requestCode == 1) {
            if (data != null) {
                Bundle bundle = data.getExtras();
                if (null != bundle && null != bundle.getString("qr_scan_result")) {
                    String scanResult = bundle.getString("qr_scan_result");
                    Trace.d("scanResult : " + scanResult);
                    if (!TextUtils.isEmpty(scanResult)
                            && scanResult.startsWith("\"{")
                            && scanResult.endsWith("}\"")) {
                        try {
                            JSONObject object = new JSONObject(
                                    scanResult.substring(1, scanResult.length() - 1));
                            // A missing or non-integer PointId throws JSONException and shows the
                            // unreadable-code toast.
                            int pointId = object.getInt("PointId");
                            // Compared with the clicked point's pointId; a mismatch shows a dialog
                            // and does not open the edit screen.
                            if (currentItem.pointId == pointId) {
                                toEditActivity(currentItem);
                            } else {
                                new AlertDialog.Builder(this)
                                        .setTitle("点位不符")
                                        .setMessage("您扫描的二维码与选择点位不符，请扫描与点位对应的二维码")
                                        .show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            showToastShort(R.string.can_not_resolution);
                        }
                    } else {
                        showToastShort(R.string.can_not_resolution);
                    }
                } else {
                    showToastShort("扫码失败");
                }
            }
        }
    }

    @Override
    protected View getLoadingTargetView() {
        content = getBinding().activityCheckRouteContent;
        return content;
    }

    @Override
    protected void onReloadThe() {
        // Retry from the error view restarts the full route load, which then reloads statuses.
        requestData();
    }

    @Override
    protected void onEventComing(EventCenter eventCenter) {

    }
}
