/*
 * Shows a route map image loaded by Glide from the "url" extra, with a numbered red pin drawn for
 * each MyRouteData in the "data" extra. drawPoints paints on a mutable ARGB_8888 copy of the
 * loaded bitmap, placing pins by percentage coordinates and labelling them 1, 2, 3… in list order.
 */
package com.melvidex.everyenjoy.tenement.activity.repair;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;

import com.melvidex.everyenjoy.library.base.eventbus.EventCenter;
import com.melvidex.everyenjoy.tenement.activity.base.NewBaseActivity;
import com.melvidex.everyenjoy.tenement.databinding.ActivityRouteZoomBinding;
import com.melvidex.everyenjoy.tenement.model.repairs.MyRouteData;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import java.util.List;

public class RouteZoomActivity extends NewBaseActivity<ActivityRouteZoomBinding> {
    private List<MyRouteData> dataList;

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    protected void initViewAndData() {
        setTitle("路线图");
        // Unchecked cast of the serializable extra; a missing list stays null and drawPoints then
        // returns the image without pins.
        dataList = (List<MyRouteData>) getIntent().getSerializableExtra("data");
        Glide.with(this).asBitmap().load(getIntent().getStringExtra("url")).into(new CustomTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                // Canvas can only draw into a mutable bitmap, so the loaded bitmap is copied with
                // isMutable set to true first.
                getBinding().activityRouteZoomPhoto.setImageBitmap(drawPoints(resource.copy(Bitmap.Config.ARGB_8888, true)));
            }

            @Override
            public void onLoadCleared(Drawable placeholder) {
            }
        });
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected void onEventComing(EventCenter eventCenter) {

    }

    /**
     * Coordinates are percentages of the bitmap size: left 50 on a 1000 px wide image gives x 500.
     * There r = 1000/30 = 33 and interval = 49. The circle centre is lifted by interval so the pin
     * tip at top + interval lands on the given point.
     */
    private Bitmap drawPoints(Bitmap bitmap) {
        int bitmapHeight = bitmap.getHeight();
        int bitmapWidth = bitmap.getWidth();
        Canvas canvas = new Canvas(bitmap);
        Paint cPaint = new Paint();
        cPaint.setColor(Color.parseColor("#66ff0000"));
        cPaint.setStyle(Paint.Style.FILL);
        Paint pPaint = new Paint();
        pPaint.setColor(Color.WHITE);
        // Label size scales with the image: width/25, e.g. 40 px for a 1000 px bitmap.
        pPaint.setTextSize(bitmapWidth / 25);
        // An empty or missing list returns the bitmap unchanged.
        if (dataList == null || dataList.size() <= 0)
            return bitmap;
        int count = 1;
        for (MyRouteData data : dataList) {
            int r = bitmapWidth / 30;
            int interval = (int) (1.5 * r);
            float left = data.getLeft() * bitmapWidth / 100;
            float top = data.getTop() * bitmapHeight / 100 - interval;
            canvas.drawArc(new RectF(left - r, top - r, left + r, top + r),
                    135, 270, false, cPaint);
            double sin = getSin(45);
            Path path = new Path();
            // The triangle starts at the circle's 135 and 45 degree points (offset sin45·r ≈
            // 0.707·r) and meets at the tip, closing the arc into a pin.
            path.moveTo((float) ((left - sin * r)), (float) (top + sin * r));
            path.lineTo((float) ((left + sin * r)), (float) (top + sin * r));
            path.lineTo(left, top + interval);
            path.close();
            canvas.drawPath(path, cPaint);
            Rect pRect = new Rect();
            String index = String.valueOf(count);
            pPaint.getTextBounds(index,0,index.length(),pRect);
            // Shifts the label left by half a measured label width and down by half its bounds
            // height, so the number sits near the circle centre.
            canvas.drawText(index, left - pPaint.measureText(String.valueOf(count + 1)) / 2, top + pRect.height() / 2, pPaint);
            ++count;
        }
        canvas.save();
        canvas.restore();
        return bitmap;
    }

    /**
     * Converts degrees to radians before Math.sin; getSin(45) is about 0.7071.
     */
    private double getSin(double sina) { //sina表示度数，返回double
        double a = Math.PI / 180;
        return Math.sin(sina * a);
    }
}
