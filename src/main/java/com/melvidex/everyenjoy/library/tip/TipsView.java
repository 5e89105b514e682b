/*
 * Draws a half-transparent black overlay over its children and, once a location is set, cuts an
 * oval hole out of it and outlines that hole with a white dashed line. initView builds one
 * clearing paint and one dashed paint a single time. setCircleLocation stores the bounds and asks
 * for a redraw. onDraw then shifts those bounds up by the status bar height before painting, and
 * until a location is set only the overlay shows.
 */
package com.melvidex.everyenjoy.library.tip;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.PathEffect;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class TipsView extends FrameLayout {


    /**
     * Reused on every draw so onDraw allocates nothing; its edges are overwritten from
     * mCircleLocation each time.
     */
    RectF rectF;
    //虚线画笔
    Paint dashedPaint;
    PathEffect pathEffect;
    Paint arcPaint;
    PorterDuffXfermode porterDuffXfermode;
    /**
     * Left, top, right and bottom of the hole; it stays null until setCircleLocation is called,
     * and onDraw reads indexes 0 to 3, so a shorter array throws.
     */
    private int[] mCircleLocation;


    public TipsView(Context context) {
        this(context, null);
    }

    public TipsView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TipsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {

        // Alpha 0x7f over black gives the dimmed backdrop that the hole is cleared out of.
        setBackgroundColor(Color.parseColor("#7f000000"));
        rectF = new RectF();


        // 创建一支虚线画笔
        dashedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        dashedPaint.setStyle(Paint.Style.STROKE);//设置画笔类型空心
        //将画笔颜色设置为白色
        dashedPaint.setColor(Color.WHITE);
        //设置画笔边缘宽度为1
        dashedPaint.setStrokeWidth(1);
        //设置虚线效果  实线宽度为10  空隙宽度为10
        pathEffect = new DashPathEffect(new float[]{10, 10}, 0);
        //将虚线画笔和PathEffect关联起来
        dashedPaint.setPathEffect(pathEffect);


        // 创建一支擦除画笔
        arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // CLEAR turns every pixel it covers fully transparent, so drawing with this paint removes
        // the overlay color inside the oval.
        porterDuffXfermode = new PorterDuffXfermode(PorterDuff.Mode.CLEAR);
        // 设置dst图形和src图形颜色的混合模式
        arcPaint.setXfermode(porterDuffXfermode);
        //打开抗锯齿
        arcPaint.setAntiAlias(true);
    }

    /**
     * 设置圆的位置和大小
     *
     * @param mCircleLocation 左、上、右、下坐标
     */
    public void setCircleLocation(int[] mCircleLocation) {
        // The array is kept by reference, so later changes to its values show up on the next
        // redraw.
        this.mCircleLocation = mCircleLocation;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (mCircleLocation != null) {
            rectF.left = mCircleLocation[0];
            // The status bar height is subtracted from both vertical edges, so callers give y
            // values measured from the top of the screen including the status bar; if that
            // dimension is not found, -1 is subtracted, which moves the oval down one pixel.
            rectF.top = mCircleLocation[1] - getStatusBarHeight(getContext());
            rectF.right = mCircleLocation[2];
            rectF.bottom = mCircleLocation[3] - getStatusBarHeight(getContext());

//        内圆区域
            canvas.drawArc(rectF, 0, 360, true, arcPaint);

            //外圆区域
            canvas.drawArc(rectF, 0, 360, true, dashedPaint);
        }
    }


    public static int getStatusBarHeight(Context context) {
        Resources res = context.getResources();
        int resourceId = res.getIdentifier("status_bar_height",
                "dimen", "android");
        // getIdentifier returns 0 when the resource is missing, so only a positive id is looked
        // up.
        if (resourceId > 0) {
            return res.getDimensionPixelSize(resourceId);
        }
        return -1;
    }
}
