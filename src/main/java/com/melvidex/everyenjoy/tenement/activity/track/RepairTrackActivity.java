/*
 * Shows a repair worker's recorded GPS track on a Baidu map. Records arrive in the extras, and
 * points with the same coordinates are nudged apart in latitude. The coordinates are then copied
 * into mPointList, whose indices stay aligned with mTrackList so that markers and dialogs can find
 * their record. A single point gets a marker at once. Several points get an animated trace one
 * second later, and when that animation ends the map fits the route, marks every point and slides
 * in a distance and duration panel. mDestroyed stops the delayed work and the finish callback
 * after onDestroy.
 */
package com.melvidex.everyenjoy.tenement.activity.track;

import android.app.AlertDialog;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

import com.melvidex.everyenjoy.library.base.eventbus.EventCenter;
import com.melvidex.everyenjoy.tenement.R;
import com.melvidex.everyenjoy.tenement.activity.base.NewBaseActivity;
import com.melvidex.everyenjoy.tenement.databinding.ActivityRepairTrackBinding;
import com.melvidex.everyenjoy.tenement.model.location.BDLocationDB;
import com.baidu.mapapi.animation.ScaleAnimation;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.track.TraceAnimationListener;
import com.baidu.mapapi.map.track.TraceOptions;
import com.baidu.mapapi.map.track.TraceOverlay;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;
import com.baidu.mapapi.utils.DistanceUtil;
import com.jeek.calendar.utils.DateUtils;

import java.util.ArrayList;
import java.util.List;

public class RepairTrackActivity extends NewBaseActivity<ActivityRepairTrackBinding> implements TraceAnimationListener, BaiduMap.OnMarkerClickListener {
    public final static String BUNDLE_KEY_TRACK_LIST = "BUNDLE_KEY_TRACK_LIST";

    /**
     * Track records in drawing order; each record's index equals the index of its point in
     * mPointList.
     */
    private List<BDLocationDB> mTrackList;
    List<LatLng> mPointList;
    private BaiduMap mBaiduMap;
    private TraceOverlay mTraceOverlay;
    private boolean mDestroyed;


    /**
     * Latitude step in degrees added to repeated copies of the same coordinate so their markers do
     * not sit exactly on top of each other.
     */
    private float mOffsetY = 0.0000127f;//定位偏差距离
    /**
     * Marker icons are loaded once per activity and recycled in onDestroy; buildMarker picks
     * start, middle or end by the record's description.
     */
    private final BitmapDescriptor mBitmapMarkStart = BitmapDescriptorFactory.fromResource(R.drawable.icon_mark_location_start);
    private final BitmapDescriptor mBitmapMarkMiddle = BitmapDescriptorFactory.fromResource(R.drawable.icon_mark_location_middle);
    private final BitmapDescriptor mBitmapMarkEnd = BitmapDescriptorFactory.fromResource(R.drawable.icon_mark_location_end);
    private final BitmapDescriptor mBitmapIcon = BitmapDescriptorFactory.fromResource(R.drawable.icon_track_logo);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The map view is given the activity lifecycle calls, here and in onSaveInstanceState,
        // onResume, onPause and onDestroy.
        getBinding().mapView.onCreate(this, savedInstanceState);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        getBinding().mapView.onSaveInstanceState(outState);
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        // A missing extra becomes an empty list, so later loops and size checks need no null
        // check, and initViewAndData then returns before setting up the map.
        this.mTrackList = (ArrayList<BDLocationDB>) extras.getSerializable(BUNDLE_KEY_TRACK_LIST);
        if (this.mTrackList == null) {
            this.mTrackList = new ArrayList<>();
        }
    }

    @Override
    protected void initViewAndData() {
        setTitle(R.string.maintain_track);

        this.mBaiduMap = getBinding().mapView.getMap();
        // For each point, walks the whole list and shifts every record with the same coordinates
        // by count times mOffsetY, the first match getting zero. Latitudes change in place, so
        // later passes no longer match the shifted copies. Three records at latitude L become L,
        // L+mOffsetY and L+2*mOffsetY on the first pass, and each later pass matches only its own
        // record and adds zero.
        for (int i = 0; i < this.mTrackList.size(); i++) {
            int count = 0;
            for (BDLocationDB bdLocationDB : this.mTrackList) {
                if (this.mTrackList.get(i).getLatitude() == bdLocationDB.getLatitude() && this.mTrackList.get(i).getLongitude() == bdLocationDB.getLongitude()) {
                    bdLocationDB.setLatitude(bdLocationDB.getLatitude() + (count * mOffsetY));
                    count++;
                }
            }
        }
        // Built after the shift, in the same order as mTrackList, so index i in both lists refers
        // to the same record.
        this.mPointList = new ArrayList<>();
        for (BDLocationDB bdLocationDB : this.mTrackList) {
            this.mPointList.add(new LatLng(bdLocationDB.getLatitude(), bdLocationDB.getLongitude()));
        }
        // 没有轨迹点时不设置地图
        if (mPointList.isEmpty()) {
            return;
        }
        MapStatus.Builder builder = new MapStatus.Builder();
        LatLng center = new LatLng(mPointList.get(0).latitude, mPointList.get(0).longitude);
        // Starts centred on the first point, closer for a lone point (zoom 21) than for a route
        // (zoom 18); a route is refitted once its trace exists.
        builder.zoom(mPointList.size() == 1 ? 21.0f : 18.0f);
        builder.target(center);
        this.mBaiduMap.setMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
        // A lone point cannot form a trace, so it gets a marker right away. Otherwise the trace is
        // added after one second, and the guard skips it if the activity was destroyed meanwhile.
        if (mPointList.size() == 1) {
            buildMarker(mPointList.get(0));
        } else {
            new Handler().postDelayed(() -> {
                if (mDestroyed) {
                    return;
                }
                TraceOptions traceOptions = initTraceOptions(mPointList);
                mTraceOverlay = mBaiduMap.addTraceOverlay(traceOptions, this);
                upDataMapStatus();
            }, 1000);
        }
        // Set in both branches so that markers, including a lone point's, open the details dialog.
        this.mBaiduMap.setOnMarkerClickListener(this);
    }

    private TraceOptions initTraceOptions(List<LatLng> pointList) {
        TraceOptions traceOptions = new TraceOptions();
        // The animation runs 712 ms per point, capped at 7120 ms from eleven points on: 5 points
        // give 3560 ms, and 20 points give 7120 ms.
        traceOptions.animationTime(pointList.size() > 10 ? 7120 : pointList.size() * 712);
        traceOptions.animate(true);
        // 自定义setAnimationType
        traceOptions.animationType(TraceOptions.TraceAnimateType.TraceOverlayAnimationEasingCurveEaseInOut);
        // 设置轨迹颜色
        traceOptions.color(0xaa1296db);
        traceOptions.setTrackMove(true);
        // 设置 画线size
        traceOptions.width(10);
        traceOptions.setRotateWhenTrack(false);
        // 设置覆盖物icon
        traceOptions.icon(mBitmapIcon == null ? BitmapDescriptorFactory.fromResource(R.drawable.icon_track_logo) : mBitmapIcon);
        // 设置数据平滑
        traceOptions.setDataSmooth(true);
        traceOptions.setPointMove(true);
        // 设置路线 point
        traceOptions.points(pointList);
        return traceOptions;
    }

    /**
     * Fits the visible area to the trace overlay's bounds, and does nothing until the overlay and
     * the map exist.
     */
    private void upDataMapStatus() {
        if (mTraceOverlay == null) {
            return;
        }
        if (mBaiduMap == null) {
            return;
        }
        LatLngBounds latlngBounds = mTraceOverlay.getLatLngBounds();
        // 设置地图可视区域范围
        mBaiduMap.setMapStatus(MapStatusUpdateFactory.newLatLngBounds(latlngBounds));
    }

    /**
     * Adds a clickable marker that grows from scale 0 to 1 over 1.5 s. Its record is found through
     * the point's index in mPointList, so the point must come from that list. A description of
     * "《接单》" gets the start icon, "《处理完成》" gets the end icon, and anything else gets the middle
     * one.
     */
    public void buildMarker(LatLng latLng) {
        MarkerOptions options = new MarkerOptions().position(latLng);

        options.clickable(true).zIndex(9).isJoinCollision(true).isForceDisPlay(true).priority(9);

        //添加标注
        String description = this.mTrackList.get(this.mPointList.indexOf(latLng)).getDescription();
        if ("《接单》".equals(description)) {
            options.icon(mBitmapMarkStart);
        } else if ("《处理完成》".equals(description)) {
            options.icon(mBitmapMarkEnd);
        } else {
            options.icon(mBitmapMarkMiddle);
        }

        //在地图上添加标注并开始动画
        Marker marker = (Marker) (this.mBaiduMap.addOverlay(options));
        ScaleAnimation scaleAnimation = new ScaleAnimation(0, 1);
        scaleAnimation.setDuration(1500);
        if (null != marker) {
            marker.setAnimation(scaleAnimation);
            marker.startAnimation();
        }
    }

    /**
     * Clears and removes the trace if one was created, then clears every overlay on the map,
     * markers included.
     */
    private void removeTrace() {
        if (mTraceOverlay != null) {
            mTraceOverlay.clear();
            mTraceOverlay.remove();
        }
        mBaiduMap.clear();
    }

    @Override
    public void onTraceAnimationUpdate(int index) {
        // Progress callbacks only log.
        Log.e("onTraceAnimationUpdate", "" + index);
    }

    @Override
    public void onTraceUpdatePosition(LatLng latLng) {
        Log.e("onTraceAnimationUpdate", latLng.toString());
    }

    @Override
    public void onTraceAnimationFinish() {
        Log.e("onTraceAnimationFinish", "onTraceAnimationFinish");
        // Returns early after onDestroy so no map or view calls reach a destroyed activity.
        if (mDestroyed) {
            return;
        }

        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        builder.include(mPointList);
        LatLngBounds bounds = builder.build();
        mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newLatLngBounds(bounds), 1500);

        //重新缩放地图
        float zoom = mBaiduMap.getMapStatus().zoom;
        MapStatus.Builder build = new MapStatus.Builder();
        build.zoom(zoom - 0.25f);
        mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(build.build()), 750);

        for (LatLng latLng : mPointList) {
            buildMarker(latLng);
        }
        if (this.mTrackList.size() != 1) {
            showInformation();
        }
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // The marker position is matched back to its record through its index in mPointList, which
        // relies on both lists sharing indices.
        BDLocationDB bdLocationDB = this.mTrackList.get(this.mPointList.indexOf(marker.getPosition()));
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("\n").append(TextUtils.isEmpty(bdLocationDB.getStaffName()) ? bdLocationDB.getStaffId() + "" : bdLocationDB.getStaffName()).append("\n").append("\n").append(DateUtils.timeStamp2Date(bdLocationDB.getGpsTime(), "yyyy-MM-dd HH:mm:ss"));
        builder.setTitle(bdLocationDB.getDescription());
        builder.setMessage(stringBuilder);
        builder.show();
        return true;
    }

    /**
     * Adds up DistanceUtil distances between each pair of consecutive points and rounds to metres:
     * points A, B and C with 120.4 m and 80.3 m between them show 201. The duration is the last
     * record's GPS time minus the first's, formatted by DateUtils.millisToStr.
     */
    private void showInformation() {
        int mListPointLength = this.mPointList.size() - 1;
        double mDistance = 0;
        for (int i = 1; i <= mListPointLength; i++) {
            mDistance += DistanceUtil.getDistance(this.mPointList.get(i - 1), this.mPointList.get(i));
        }
        long time = this.mTrackList.get(this.mTrackList.size() - 1).getGpsTime() - this.mTrackList.get(0).getGpsTime();
        getBinding().tvInformationLength.setText("总距离：" + Math.round(mDistance) + "米");
        getBinding().tvInformationTime.setText("总时长：" + DateUtils.millisToStr(time));

        // The panel is made visible, then slides from one own height above its place down into
        // position over 750 ms, and stays there because fill-after is enabled.
        getBinding().rlInformationContainer.setVisibility(View.VISIBLE);
        //创建Anim对象
        TranslateAnimation translateAnim =
                new TranslateAnimation(
                        Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                        Animation.RELATIVE_TO_SELF, -1, Animation.RELATIVE_TO_SELF, 0
                );

        translateAnim.setDuration(750);//设置动画持续时间 ,以毫秒为单位
        translateAnim.setRepeatMode(TranslateAnimation.REVERSE);//设置循环模式
        translateAnim.setInterpolator(new AccelerateDecelerateInterpolator());//设置插值器 ,加速减速插值器

        // 如果fillAfter为true,view会保持动画结束时的状态；如果为false,view会立即恢复到初始状态
        translateAnim.setFillEnabled(true);//是否使用fillAfter()
        translateAnim.setFillAfter(true);//设置动画结束之后的状态
        getBinding().rlInformationContainer.startAnimation(translateAnim);//启动动画
    }

    @Override
    protected void onResume() {
        super.onResume();
        getBinding().mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        getBinding().mapView.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Set before anything is released so that a pending delayed trace and the finish callback
        // see it and stop.
        mDestroyed = true;
        this.mBitmapIcon.recycle();
        this.mBitmapMarkStart.recycle();
        this.mBitmapMarkMiddle.recycle();
        this.mBitmapMarkEnd.recycle();
        removeTrace();

        // The map view is destroyed last, after its overlays have been removed.
        getBinding().mapView.onDestroy();
    }

    @Override
    protected void onEventComing(EventCenter eventCenter) {

    }

    @Override
    protected View getLoadingTargetView() {
        // This screen uses no view for loading states.
        return null;
    }
}
