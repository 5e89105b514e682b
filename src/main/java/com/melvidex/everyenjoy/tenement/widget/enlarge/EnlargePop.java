/*
 * Shows a text string in a popup that covers the whole screen and closes it when the user taps its
 * layout. Callers build it with the text, can attach a listener through setPopListener, and then
 * call one of the show methods. The listener is told just before the popup appears and again after
 * it is dismissed.
 */
package com.melvidex.everyenjoy.tenement.widget.enlarge;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.melvidex.everyenjoy.library.base.util.Trace;
import com.melvidex.everyenjoy.library.util.ClickProxy;
import com.melvidex.everyenjoy.tenement.R;

public class EnlargePop extends PopupWindow {

    /**
     * Optional; when null, showing and dismissing go unreported. It must be set before a show call
     * for beforeDoubleClick to fire.
     */
    private EnlargeTextView.MyPopListener popListener;
    public EnlargePop(Context context, CharSequence textStr) {
        View view = ((LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.pop_enlarge, null);
        // Clipping is off so the match-parent window may extend past the screen's usual bounds.
        setClippingEnabled(false);
        setContentView(view);
        TextView labelView = (TextView) view.findViewById(R.id.pop_enlarge_label);
        labelView.setText(textStr);
        setWidth(ViewGroup.LayoutParams.FILL_PARENT);
        setHeight(ViewGroup.LayoutParams.FILL_PARENT);
        // Focusable so the popup takes key input, which lets the back key dismiss it.
        setFocusable(true);
        setTouchable(true);
        update();

        // A tap anywhere on the root layout closes the popup, which in turn runs the dismiss
        // listener below.
        view.findViewById(R.id.pop_enlarge_layout).setOnClickListener(new ClickProxy(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Trace.e("pop dismiss");
                dismiss();
            }
        }));
        setOnDismissListener(new OnDismissListener() {

            @Override
            public void onDismiss() {
                if(popListener != null){
                    popListener.OnDismiss();
                }
            }
        });
    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff) {
        // Runs before the window is added, so a listener that changes window flags does so before
        // the popup is drawn.
        if(popListener != null){
            popListener.beforeDoubleClick();
        }
        super.showAsDropDown(anchor, xoff, yoff);
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        if(popListener != null){
            popListener.beforeDoubleClick();
        }
        super.showAtLocation(parent, gravity, x, y);
    }

    public EnlargePop setPopListener(EnlargeTextView.MyPopListener popListener) {
        this.popListener = popListener;
        return this;
    }
}
