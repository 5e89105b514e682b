/*
 * Shows a full-screen popup over MainActivity with a three-column grid of shortcuts and turns taps
 * on them into screen launches. One list backs the grid and is filled in three blocks: built-in
 * entries (type 0), service shortcuts allowed by ServiceUtil.serviceAuthList, and network
 * shortcuts (type 2). The constructor loads the service block at once, but it only builds the
 * built-in block and the adapter after an asynchronous key lookup reports back, so the grid stays
 * empty until then. updateList rebuilds the list in the same order. onItemClick sends each entry
 * by its type, and for built-ins by its number.
 */
package com.melvidex.everyenjoy.tenement.widget;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.acp.Acp;
import com.acp.AcpListener;
import com.acp.AcpOptions;
import com.melvidex.everyenjoy.library.base.util.PreferenceUtil;
import com.melvidex.everyenjoy.library.base.util.ToastUtils;
import com.melvidex.everyenjoy.library.localimage.utils.PhotoPickerUtil;
import com.melvidex.everyenjoy.library.util.ble.BleUtil;
import com.melvidex.everyenjoy.tenement.AppConstant;
import com.melvidex.everyenjoy.tenement.R;
import com.melvidex.everyenjoy.tenement.activity.BoardActivity;
import com.melvidex.everyenjoy.tenement.activity.CodeScannerActivity;
import com.melvidex.everyenjoy.tenement.activity.FloorListActivity;
import com.melvidex.everyenjoy.tenement.activity.MainActivity;
import com.melvidex.everyenjoy.tenement.activity.NetOpenDoorActivity;
import com.melvidex.everyenjoy.tenement.activity.ShortCutEditActivity;
import com.melvidex.everyenjoy.tenement.activity.TakeLiftActivity;
import com.melvidex.everyenjoy.tenement.activity.ThirdOpenDoorActivity;
import com.melvidex.everyenjoy.tenement.activity.call_elevator.NetCallElevatorActivity;
import com.melvidex.everyenjoy.tenement.activity.user.SearchUserActivity;
import com.melvidex.everyenjoy.tenement.holder.shortcut.ShortCutViewListener;
import com.melvidex.everyenjoy.tenement.model.GardenBean;
import com.melvidex.everyenjoy.tenement.model.shortcut.NetShortCut;
import com.melvidex.everyenjoy.tenement.model.shortcut.ShortCutModel;
import com.melvidex.everyenjoy.tenement.model.xl.XLKey;
import com.melvidex.everyenjoy.tenement.response.UserResponse;
import com.melvidex.everyenjoy.tenement.util.ACacheUtil;
import com.melvidex.everyenjoy.tenement.util.LocationUtil;
import com.melvidex.everyenjoy.tenement.util.ServiceUtil;
import com.melvidex.everyenjoy.tenement.util.uni.UniUtil;
import com.melvidex.everyenjoy.tenement.util.url.UrlUtil;
import com.melvidex.everyenjoy.tenement.util.xl.XLUtil;

import em.sang.com.allrecycleview.adapter.DefaultAdapter;
import em.sang.com.allrecycleview.listener.OnToolsItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class ShortCutPop extends PopupWindow implements OnToolsItemClickListener<ShortCutModel> {
    /**
     * Inflated once in the constructor and used as the popup's content for its whole life.
     */
    private final View contentView;
    private final MainActivity activity;
    /**
     * Shared by the adapter, so changes made here show up only after notifyDataSetChanged or a new
     * adapter.
     */
    private List<ShortCutModel> data;
    /**
     * Stays null until addShortCutData runs, which happens only after the key lookup in initView
     * reports back.
     */
    private DefaultAdapter<ShortCutModel> adapter;
    /**
     * Created lazily by takePhoto and kept so that onActivityResult can pass the camera result
     * back to the same instance.
     */
    private PhotoPickerUtil pickerUtil;

    public ShortCutPop(MainActivity activity) {
        contentView = ((LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.pop_short_cut, null);
        this.activity = activity;
        // Turning clipping off lets the full-screen window extend past the screen bounds, for
        // example under the system bars.
        setClippingEnabled(false);
        // The window properties are set before initView fills the grid.
        initSelf(contentView);
        initView();
    }

    private void initView() {
        contentView.findViewById(R.id.pop_short_cut_close).setOnClickListener(view -> dismiss());
        RecyclerView recyclerView = contentView.findViewById(R.id.pop_short_cut_list);
        recyclerView.setLayoutManager(new GridLayoutManager(activity, 3));
        data = new ArrayList<>();
        // Service shortcuts go in first; addShortCutData later inserts the built-ins in front of
        // them by index.
        data.addAll(ServiceUtil.getShortCutData(ServiceUtil.serviceAuthList));
        findKeys(new XLUtil.DataListener<XLKey>() {
            @Override
            public void onComplete(List<XLKey> xlKeyList) {
                super.onComplete(xlKeyList);
                // Both outcomes build the grid, so a failed or empty lookup still shows every
                // built-in and service shortcut.
                addShortCutData(recyclerView, xlKeyList != null && xlKeyList.size() > 0);
            }

            @Override
            public void onFailed() {
                super.onFailed();
                addShortCutData(recyclerView, false);
            }
        });
    }

    /**
     * Built-in entries are inserted before the service shortcuts already in data, and custom network
     * shortcuts are appended after them, matching updateList. Their number i is
     * the index into AppConstant.shortCutNameResIds and picks the case in onItemClick.
     */
    private void addShortCutData(RecyclerView recyclerView, boolean hasQR) {
        //构造数据实体
        for (int i = 0; i < AppConstant.shortCutNameResIds.length; i++) {
            // Type 0 marks a built-in entry, and onItemClick handles it by number instead of
            // sending it to ServiceUtil.
            ShortCutModel model = new ShortCutModel();
            model.setType(0);
            model.setNumber(i);
            // Inserting at index i keeps the built-ins ahead of the service entries in order. With
            // data = [S0,S1], i=0 gives [B0,S0,S1] and i=1 gives [B0,B1,S0,S1].
            data.add(i, model);
        }
        //自定义跳转
        data.addAll(ServiceUtil.getNetShortCutData());

        //设置给Recycle
        adapter = new DefaultAdapter<>(activity, data, R.layout.item_service_grid, new ShortCutViewListener(this));
        recyclerView.setAdapter(adapter);
    }

    /**
     * Gathers the ids of all gardens of the cached user and asks XLUtil for the keys that belong
     * to them.
     */
    private void findKeys(XLUtil.DataListener<XLKey> keyDataListener) {
        UserResponse response = ACacheUtil.getUser();
        // With no cached user or no garden list, the listener gets onFailed straight away and no
        // lookup is made.
        if (response == null || response.getGardens() == null) {
            keyDataListener.onFailed();
            return;
        }
        List<Integer> list = new ArrayList<>();
        for (GardenBean bean : response.getGardens()) {
            list.add(bean.getId());
        }
        XLUtil.findKeys(keyDataListener, list);
    }

    private void takePhoto() {
        if (pickerUtil == null) {
            pickerUtil = new PhotoPickerUtil(activity, null, LocationUtil.getGardenGpsBeans());
        }
        // Opens the watermark camera, stamped with the user name saved in preferences.
        pickerUtil.toWatermarkCamera(true, PreferenceUtil.readString("user.name"));
    }

    private void initSelf(View contentView) {
        this.setContentView(contentView);
        //宽
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        //高
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        //可获取焦点
        this.setFocusable(true);
        //点击外部消失
        this.setOutsideTouchable(true);
        //刷新状态
        this.update();
    }

    @Override
    public void onItemClick(int position, ShortCutModel data) {

        if (data.getType() == 0) {
            switch (data.getNumber()) {
                case 0://移动端快捷方式编辑
                    // The popup stays open. The request code lets MainActivity notice the edit
                    // screen's result.
                    activity.readyGoForResult(ShortCutEditActivity.class, 10000);
                    break;
                case 1:
                    // Location permission is requested first. Only after it is granted are
                    // Bluetooth support and its on state checked.
                    Acp.getInstance(activity).request(new AcpOptions.Builder()
                                    .setShowApplyDialog(true)
                                    //拒绝授权时弹窗显示消息可自定义
                                    .setDeniedMessage("您拒绝权限申请，该功能将不能正常使用，您可以去设置页面重新授权")
                                    //请求原生权限时弹窗提示可自定义
                                    .setRationalMessage("为了正常使用开门相关功能，我们需要申请位置权限，您可在接下来的弹窗中授权")
                                    .setDeniedCloseBtn("关闭")
                                    .setPermissions("android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION")
                                    .build(),
                            new AcpListener() {
                                @Override
                                public void onDenied(List<String> permissions) {

                                }

                                @Override
                                public void onGranted() {
                                    if (BleUtil.isSupportBle(activity.getApplication()) && BleUtil.checkBluetoothEnable(activity)) {
                                        activity.readyGo(ThirdOpenDoorActivity.class);
                                    } else {
                                        activity.showToastShort(R.string.bluetooth_enable_false);
                                    }
                                    // Runs on every grant, even when Bluetooth is off and only a
                                    // toast was shown.
                                    thenCloseSelf();
                                }
                            });

                    break;
                case 2://抓拍照片
                    takePhoto();
                    break;
                case 3://一键叫梯
                    // Without Bluetooth on, a toast is shown and the lift screen does not open.
                    if (!BleUtil.checkBluetoothEnable(activity)) {
                        ToastUtils.showToastGravityCenter("请开启蓝牙重试");
                        break;
                    }
                    // The running Bluetooth scan is stopped before the lift screen opens.
                    BleUtil.cancelScan();
                    activity.readyGo(TakeLiftActivity.class);
                    break;
                case 4://物业公告
                    Bundle bundle = new Bundle();
                    bundle.putString("BUNDLE_KEY_TITLE", activity.getString(R.string.label_board));
                    // The board page gets the stored user id as a query parameter.
                    bundle.putString("BUNDLE_KEY_URL", "http://admin.board.example:8081/mobileTaskboard/kanban.html?userid=" + PreferenceUtil.readInt("userId"));
                    activity.readyGo(BoardActivity.class, bundle);
                    break;
                case 5://物业扫一扫
                    // Camera permission is needed before the scanner opens. The popup is not
                    // closed afterwards.
                    Acp.getInstance(activity).request(new AcpOptions.Builder()
                                    .setShowApplyDialog(true)
                                    //拒绝授权时弹窗显示消息可自定义
                                    .setDeniedMessage("您拒绝权限申请，扫一扫功能将不能正常使用，您可以去设置页面重新授权")
                                    //请求原生权限时弹窗提示可自定义
                                    .setRationalMessage("扫一扫功能需要申请您的相机权限，来实现实时拍照扫描二维码")
                                    .setDeniedCloseBtn("关闭")
                                    .setPermissions("android.permission.CAMERA")
                                    .build(),
                            new AcpListener() {
                                @Override
                                public void onDenied(List<String> permissions) {

                                }

                                @Override
                                public void onGranted() {
                                    activity.readyGo(CodeScannerActivity.class);
                                }
                            });
                    break;
                case 6://合法性验证
                    Bundle bundle2 = new Bundle();
                    bundle2.putString("KEY_MODULE_HELP_TIPS", "在门岗处根据访客提供的信息查找对应业主，确认无误后可进行放行或其他动作");
                    activity.readyGo(SearchUserActivity.class, bundle2);
                    break;
                case 7:
                    // Same Bluetooth gate and scan stop as case 3, here in front of the floor list
                    // screen.
                    if (!BleUtil.checkBluetoothEnable(activity)) {
                        ToastUtils.showToastGravityCenter("请开启蓝牙重试");
                        break;
                    }
                    BleUtil.cancelScan();
                    activity.readyGo(FloorListActivity.class);
                    break;
                case 8:
                    // Cases 8 and 9 pass a help text to screens that work over the network, so no
                    // Bluetooth check is made.
                    Bundle bundleNetOpen = new Bundle();
                    bundleNetOpen.putString("KEY_MODULE_HELP_TIPS", "通过网络开启远距离指定门禁");
                    activity.readyGo(NetOpenDoorActivity.class, bundleNetOpen);
                    break;
                case 9:
                    Bundle bundleNetCall = new Bundle();
                    bundleNetCall.putString("KEY_MODULE_HELP_TIPS", "通过网络进行远距离呼叫电梯，可选支持的任意楼层");
                    activity.readyGo(NetCallElevatorActivity.class, bundleNetCall);
                    break;
            }
        } else if (data.getType() == 2 && data instanceof NetShortCut) {
            // The URL handler callbacks are empty, so the popup stays open whatever the result.
            UrlUtil.handleCustomUrl(activity, activity, ((NetShortCut) data).getLabel(), ((NetShortCut) data).getUrl(), new UrlUtil.CustomUrlHandler() {
                @Override
                public void onFailed(String url, boolean needHeader) {

                }

                @Override
                public void onSuccess(String url, boolean needHeader) {

                }
            });
        } else {
            ServiceUtil.toService(activity, data);
            // Closing is delayed, so the new screen can start before the popup goes away.
            thenCloseSelf();
        }
    }

    /**
     * Follows the same garden-id lookup as findKeys. It shows a toast if there is no cached user
     * or gardens, or if no keys come back. Otherwise it opens the code page with the keys.
     */
    private void toQrCode() {
        UserResponse response = ACacheUtil.getUser();
        if (response == null || response.getGardens() == null) {
            ToastUtils.showToastGravityCenter("暂无管辖园区");
            return;
        }
        List<Integer> list = new ArrayList<>();
        for (GardenBean bean : response.getGardens()) {
            list.add(bean.getId());
        }
        XLUtil.findKeys(new XLUtil.DataListener<XLKey>() {
            @Override
            public void onComplete(final List<XLKey> xlKeyList) {
                super.onComplete(xlKeyList);
                if (xlKeyList == null || xlKeyList.size() == 0) {
                    ToastUtils.showToastGravityCenter("暂无权限");
                } else {
                    // Passes the stored use count and the cached user's mobile number along with
                    // the keys that were found.
                    UniUtil.getInstance().startCodePage(activity, activity, PreferenceUtil.readInt("use_qr_count"), response.getSelf().getMobile(), xlKeyList);
                }
            }
        }, list);
    }

    private void thenCloseSelf() {
        // Dismisses after a 500 ms delay. The no-argument Handler posts to the looper of the
        // thread that calls this.
        new Handler().postDelayed(this::dismiss, 500);
    }

    /**
     * 重新刷新
     */
    public void updateList() {
        // The list is rebuilt from scratch, with built-ins first, then service shortcuts, then
        // network shortcuts, the same order addShortCutData produces.
        data.clear();
        //构造数据实体
        for (int i = 0; i < AppConstant.shortCutNameResIds.length; i++) {
            ShortCutModel model = new ShortCutModel();
            model.setType(0);
            model.setNumber(i);
            data.add(model);
        }
        //获取权限，构造数据
        data.addAll(ServiceUtil.getShortCutData(ServiceUtil.serviceAuthList));
        //自定义跳转
        data.addAll(ServiceUtil.getNetShortCutData());

        // Uses the adapter made in addShortCutData, so the key lookup must have finished before
        // this is called.
        adapter.notifyDataSetChanged();
    }

    /**
     * Only matters after takePhoto has created pickerUtil. Before that, results are ignored.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (pickerUtil != null) {
            pickerUtil.onActivityResult(requestCode, resultCode, data);
        }
    }
}
