/*
 * StoreHouseAnimView whose stopAnim, after the base stop, sets mAnimPath back to mSourcePath and
 * requests a redraw, so the view shows that path again once stopped.
 */
package com.melvidex.everyenjoy.tenement.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.mcxtzhang.pathanimlib.StoreHouseAnimView;

public class MyPathAnim extends StoreHouseAnimView {
    public MyPathAnim(Context context) {
        super(context);
    }

    public MyPathAnim(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyPathAnim(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void stopAnim() {
        super.stopAnim();
        mAnimPath = mSourcePath;
        invalidate();
    }
}
