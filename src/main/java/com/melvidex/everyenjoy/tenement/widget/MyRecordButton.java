/*
 * Hold-to-talk button that drives a RecordUtil. Press starts recording, release stops and
 * recognizes, and release after the finger has slid outside the button cancels. The recording and
 * willCancel flags carry state between touch events, and reset returns the button to its idle
 * text. Until setRecordUtil is called, or while disabled, touches get ordinary TextView handling.
 */
package com.melvidex.everyenjoy.tenement.widget;

import android.content.Context;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatTextView;

import com.melvidex.everyenjoy.tenement.util.iflytek.RecordUtil;

/**
 * 按住说话按钮：按下开始录音，松开结束并识别，手指移出按钮后松开则取消
 */
public class MyRecordButton extends AppCompatTextView {
    private static final String TEXT_NORMAL = "按住 说话";
    private static final String TEXT_RECORDING = "松开 结束";
    private static final String TEXT_CANCEL = "松开手指，取消录音";

    private final CharSequence normalText;
    private RecordUtil recordUtil;
    /**
     * True only when startRecord succeeded, so a denied permission or failed start never leads to
     * stop or cancel calls.
     */
    private boolean recording;
    /**
     * Recomputed on every move, so sliding back inside the button before releasing still stops and
     * recognizes.
     */
    private boolean willCancel;

    public MyRecordButton(Context context) {
        this(context, null);
    }

    public MyRecordButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A text given in the layout is kept as the idle text.
        if (TextUtils.isEmpty(getText())) {
            setText(TEXT_NORMAL);
        }
        normalText = getText().toString();
    }

    public void setRecordUtil(RecordUtil recordUtil) {
        this.recordUtil = recordUtil;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (recordUtil == null || !isEnabled()) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                recording = recordUtil.startRecord();
                willCancel = false;
                if (recording) {
                    setPressed(true);
                    setText(TEXT_RECORDING);
                }
                // Consumed even when recording failed to start, so this view still receives the UP
                // that calls reset.
                return true;
            case MotionEvent.ACTION_MOVE:
                if (recording) {
                    Rect rect = new Rect(0, 0, getWidth(), getHeight());
                    // Bounds are in the view's own coordinates, which is what event.getX and getY
                    // return. Example: on a 200 by 80 button, y = -10 means the finger is above
                    // the top edge, so a release cancels.
                    willCancel = !rect.contains((int) event.getX(), (int) event.getY());
                    setText(willCancel ? TEXT_CANCEL : TEXT_RECORDING);
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (recording) {
                    if (willCancel) {
                        recordUtil.cancelRecord();
                    } else {
                        recordUtil.stopRecord();
                    }
                }
                reset();
                return true;
            // CANCEL arrives when a parent takes over the gesture; the recording is always
            // discarded, whatever willCancel says.
            case MotionEvent.ACTION_CANCEL:
                if (recording) {
                    recordUtil.cancelRecord();
                }
                reset();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void reset() {
        recording = false;
        willCancel = false;
        setPressed(false);
        setText(normalText);
    }
}
