/*
 * Home screen for offline work that routes each of six buttons to a door, QR, lift, photo or
 * offline repair feature. The QR option collects the ids of the user's gardens, looks up keys for
 * them through XLUtil and opens the code page only when keys come back. The photo option builds a
 * watermark camera helper on first use and forwards activity results to it. Back must be pressed
 * twice within two seconds to leave.
 */
package com.melvidex.everyenjoy.tenement.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.melvidex.everyenjoy.library.base.eventbus.EventCenter;
import com.melvidex.everyenjoy.library.base.util.PreferenceUtil;
import com.melvidex.everyenjoy.library.base.util.ToastUtils;
import com.melvidex.everyenjoy.library.localimage.utils.PhotoPickerUtil;
import com.melvidex.everyenjoy.library.util.ClickProxy;
import com.melvidex.everyenjoy.tenement.R;
import com.melvidex.everyenjoy.tenement.activity.base.NewBaseActivity;
import com.melvidex.everyenjoy.tenement.activity.steward.OfflineListActivity;
import com.melvidex.everyenjoy.tenement.databinding.ActivityOfflineWorkBinding;
import com.melvidex.everyenjoy.tenement.model.GardenBean;
import com.melvidex.everyenjoy.tenement.model.xl.XLKey;
import com.melvidex.everyenjoy.tenement.response.UserResponse;
import com.melvidex.everyenjoy.tenement.util.ACacheUtil;
import com.melvidex.everyenjoy.tenement.util.LocationUtil;
import com.melvidex.everyenjoy.tenement.util.UserCacheUtil;
import com.melvidex.everyenjoy.tenement.util.uni.UniUtil;
import com.melvidex.everyenjoy.tenement.util.xl.XLUtil;

import java.util.ArrayList;
import java.util.List;

public class OfflineWorkActivity extends NewBaseActivity<ActivityOfflineWorkBinding> implements View.OnClickListener {
    /**
     * Time of the last back press that only showed the exit hint; 0 until the first one.
     */
    private long exitTime;
    /**
     * Created on the first photo request and kept so onActivityResult can hand results back to the
     * same instance.
     */
    private PhotoPickerUtil pickerUtil;

    @Override
    protected void initViewAndData() {
        setTitle(getString(R.string.title_offline_work));
        // Every button shares this activity's onClick, which tells them apart by view id.
        getBinding().activityOfflineWorkOpenDoor.setOnClickListener(new ClickProxy(this));
        getBinding().activityOfflineWorkQrDoor.setOnClickListener(new ClickProxy(this));
        getBinding().activityOfflineWorkTakeLift.setOnClickListener(new ClickProxy(this));
        getBinding().activityOfflineWorkTakeLiftNoTouch.setOnClickListener(new ClickProxy(this));
        getBinding().activityOfflineWorkTakePhoto.setOnClickListener(new ClickProxy(this));
        getBinding().activityOfflineWorkOfflineRepair.setOnClickListener(new ClickProxy(this));

        UserCacheUtil.showCacheTip(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.activity_offline_work_open_door) {
            readyGo(ThirdOpenDoorActivity.class);
        } else if (v.getId() == R.id.activity_offline_work_qr_door) {
            toUni();
        } else if (v.getId() == R.id.activity_offline_work_take_lift) {
            readyGo(TakeLiftActivity.class);
        } else if (v.getId() == R.id.activity_offline_work_take_lift_no_touch) {
            readyGo(FloorListActivity.class);
        } else if (v.getId() == R.id.activity_offline_work_take_photo) {
            takePhoto();
        } else if (v.getId() == R.id.activity_offline_work_offline_repair){
            readyGo(OfflineListActivity.class);
        }
    }

    private void toUni() {
        UserResponse response = ACacheUtil.getUser();
        if (response != null && response.getGardens() != null) {
            // Key lookup is made for all of the user's garden ids at once.
            List<Integer> list = new ArrayList<>();
            for (GardenBean bean : response.getGardens()) {
                list.add(bean.getId());
            }
            XLUtil.findKeys(new XLUtil.DataListener<XLKey>() {
                @Override
                public void onComplete(List<XLKey> keys) {
                    super.onComplete(keys);
                    // A null or empty key list means the user may not open doors by QR, so no page
                    // is shown.
                    if (keys == null || keys.size() == 0) {
                        ToastUtils.showToastGravityCenter("暂无权限");
                    } else {
                        // Passes the stored QR use count and the user's mobile number along with
                        // the keys.
                        UniUtil.getInstance().startCodePage(OfflineWorkActivity.this, OfflineWorkActivity.this,
                                PreferenceUtil.readInt("use_qr_count"), response.getSelf().getMobile(), keys);
                    }
                }
            }, list);
        } else {
            // Shown when there is no cached user or the user has no garden list.
            ToastUtils.showToastGravityCenter("暂无管辖园区");
        }
    }

    private void takePhoto() {
        if (pickerUtil == null) {
            // The helper is given the gardens' GPS data from LocationUtil.
            pickerUtil = new PhotoPickerUtil(this, null, LocationUtil.getGardenGpsBeans());
        }
        pickerUtil.toWatermarkCamera(true, PreferenceUtil.readString("user.name"));
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results arriving before any photo request have no helper to go to and are only passed to
        // the superclass.
        if (pickerUtil != null) {
            pickerUtil.onActivityResult(requestCode, resultCode, data);
        }
    }

    protected void onEventComing(EventCenter eventCenter) {

    }

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    /**
     * Returns true only for a second press within 2000 ms of the hint. Example: a press at 10 000
     * ms shows the hint and stores 10 000; a press at 11 500 ms returns true; a press at 12 500 ms
     * shows the hint again and restarts the window.
     */
    private boolean onCanBack() {
        if (System.currentTimeMillis() - exitTime > 2000) {
            ToastUtils.showToastShort("再按一次退出程序！");
            exitTime = System.currentTimeMillis();
            return false;
        } else {
            return true;
        }
    }

    @Override
    public void onBackClick() {
        if (onCanBack()) {
            super.onBackClick();
        }
    }
}
