/*
 * Text view that opens an EnlargePop with its own text when the user double-taps it quickly.
 * onTouch counts ACTION_DOWN events and times them, and an ACTION_UP decides whether the two
 * presses form a double tap. A drag over 100 pixels or any other action resets the count. The
 * gesture only works after setActivity has supplied a non-null Activity, which also installs a
 * listener that switches that Activity to fullscreen while the popup shows and back when it
 * closes.
 */
package com.melvidex.everyenjoy.tenement.widget.enlarge;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import androidx.appcompat.widget.AppCompatTextView;

import com.melvidex.everyenjoy.library.base.util.Trace;

public class EnlargeTextView extends AppCompatTextView implements View.OnClickListener, View.OnTouchListener{


    /**
     * Number of presses in the current gesture; reset to 0 after each release that follows a
     * second press.
     */
    private int count;
    /**
     * Low 32 bits of the clock at the first and second press; 0 means not yet recorded.
     */
    private int firClick;
    private int secClick;
    /**
     * Raw screen position of the latest press, used to detect a drag.
     */
    private float startX;
    private float startY;
    private MyPopListener popListener;
    private Activity activity;

    public EnlargeTextView(Context context) {
        super(context);

        Trace.e("EnlargeTextView", "init");
        initSelf();
    }

    public EnlargeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        Trace.e("EnlargeTextView", "init");
        initSelf();
    }

    public EnlargeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Trace.e("EnlargeTextView", "init");
        initSelf();
    }

    private void initSelf(){
        // Clickable so the view keeps receiving the whole touch sequence after the first press,
        // even though onTouch returns false for it.
        setClickable(true);
        setOnTouchListener(this);
    }

    /**
     * Shows the popup below this view with no listener attached, so window flags stay unchanged.
     * It only runs if this view is registered as a click listener.
     */
    @Override
    public void onClick(View v) {
        Trace.e("EnlargeTextView","onClick");
        if(!TextUtils.isEmpty(getText().toString())){
            Trace.e("EnlargeTextView","EnlargePop");
            EnlargePop enlargePop = new EnlargePop(getContext(), getText());
            enlargePop.showAsDropDown(this,0,0);
        }
    }


    @Override
    public boolean onTouch(View v, MotionEvent event) {
        Trace.e("EnlargeTextView","onTouch : " + event.getAction());
        // Without an Activity every event is passed on and no double tap is tracked.
        if(null == activity){
            return false;
        }
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            startX = event.getRawX();
            startY = event.getRawY();
            count ++;
            if(count == 1){
                firClick = (int)System.currentTimeMillis();
            }else if (count == 2){
                secClick = (int)System.currentTimeMillis();

            }
        }else if (MotionEvent.ACTION_UP == event.getAction()){
            //两次按下间隔小于800ms，第二次按下后500ms内抬起
            Trace.e("EnlargeTextView","onTouch : ACTION_UP");
            // A release with no second press yet returns without resetting, so the next press
            // counts as the second.
            if(secClick == 0){
                return false;
            }
            Trace.e("EnlargeTextView","onTouch : ACTION_UP 1");
            int upTime = (int)System.currentTimeMillis();
            Trace.e("EnlargeTextView","upTime : " + upTime);
            Trace.e("EnlargeTextView","secClick : " + secClick);
            Trace.e("EnlargeTextView","firClick : " + firClick);
            // Example: presses at 0 ms and 600 ms and a release at 900 ms give 300 < 500 and 600 <
            // 800, so the popup opens. A second press at 900 ms would fail the 800 ms limit.
            if((upTime - secClick < 500) && (secClick - firClick < 800) ){
                    if(!TextUtils.isEmpty(getText().toString())){
                        EnlargePop enlargePop = new EnlargePop(getContext(), getText());
                        enlargePop.setPopListener(popListener)
                                .showAtLocation(this,Gravity.START, 0,0);
                }
            }
            Trace.e("EnlargeTextView","onTouch : ACTION_UP 2");
            // Every release after a second press clears the state, whether or not the popup
            // opened, and consumes the event.
            count = 0;
            firClick = 0;
            secClick = 0;
            return true;
        }else if (MotionEvent.ACTION_MOVE == event.getAction()){
            // Moving more than 100 pixels on either axis from the last press starts the count
            // over.
            if (Math.abs(event.getRawX() - startX) > 100
                    || Math.abs(event.getRawY() - startY) > 100) {
                // 不安指定指定范围中滑动，重新开始设置
                count = 0;
                firClick = 0;
                secClick = 0;
            }
        }else {
            // Any other action, such as ACTION_CANCEL, also clears the state.
            count = 0;
            firClick = 0;
            secClick = 0;
        }
        return false;
    }

    /**
     * Called by EnlargePop just before it is shown and after it is dismissed.
     */
    public interface MyPopListener{
        void beforeDoubleClick();
        void OnDismiss();
    }

    public void setPopListener(MyPopListener popListener) {
        this.popListener = popListener;
    }

    /**
     * A non-null Activity replaces any listener set earlier, and a later setPopListener call
     * replaces this one in turn.
     */
    public void setActivity(Activity activity                     ) {
        this.activity = activity;
        if(null != activity){
            popListener = new MyPopListener() {
                @Override
                public void beforeDoubleClick() {
                    fullscreen(true);
                }

                @Override
                public void OnDismiss() {
                    fullscreen(false);
                }
            };
        }
    }

    /**
     * Needs activity to be non-null. True sets FLAG_FULLSCREEN and FLAG_LAYOUT_NO_LIMITS on the
     * window; false clears both.
     */
    public void fullscreen(boolean enable) {
        if (enable) {
            WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
            lp.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
            activity.getWindow().setAttributes(lp);
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        } else {
            WindowManager.LayoutParams attr = activity.getWindow().getAttributes();
            attr.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
            activity.getWindow().setAttributes(attr);
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        }
    }
}
