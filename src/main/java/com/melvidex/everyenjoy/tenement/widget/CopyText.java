/*
 * Text view that turns on text selection in each of its constructors, so the user can select and
 * copy its contents whichever way it is created.
 */
package com.melvidex.everyenjoy.tenement.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class CopyText extends AppCompatTextView {

    public CopyText(Context context) {
        super(context);
        setTextIsSelectable(true);
    }

    public CopyText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTextIsSelectable(true);
    }

    public CopyText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setTextIsSelectable(true);
    }
}
