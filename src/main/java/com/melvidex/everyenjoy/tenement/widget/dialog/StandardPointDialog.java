/*
 * A bottom sheet for picking a count from 0 to 5 for a standard point item on a wheel, labelled
 * with the item's info and point value. The wheel callback keeps the current index in selectIndex.
 * Confirm hands that index to the listener and then dismisses the sheet. Flipping is turned off.
 */
package com.melvidex.everyenjoy.tenement.widget.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.melvidex.everyenjoy.library.base.util.Trace;
import com.melvidex.everyenjoy.library.util.ClickProxy;
import com.melvidex.everyenjoy.library.widget.WheelView;
import com.melvidex.everyenjoy.library.widget.dialog.BottomDialog;
import com.melvidex.everyenjoy.tenement.R;
import com.melvidex.everyenjoy.tenement.activity.base.NewBaseActivity;
import com.melvidex.everyenjoy.tenement.model.standard.point.StandardPoint;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class StandardPointDialog extends BottomDialog {
    private final OnPointSelectedListener listener;

    TextView label;
    WheelView wheelView;
    Button confirm;

    /**
     * Items run from "0" to "5" in order, so a selected index equals the chosen count.
     */
    List<String> counts = new ArrayList<>();
    /**
     * Starts at 0, so confirming without scrolling reports 0.
     */
    private int selectIndex;

    @Override
    public boolean canFlip() {
        return false;
    }

    public StandardPointDialog(NewBaseActivity context, StandardPoint standardPoint, OnPointSelectedListener listener) {
        super(context, R.style.BottomAnimDialogStyle);
        this.listener = listener;
        setCustomView(R.layout.dialog_standard_point);

        label = (TextView) findViewById(R.id.dialog_standard_point_label);
        wheelView = (WheelView) findViewById(R.id.dialog_standard_point_wheel);
        confirm = (Button) findViewById(R.id.dialog_standard_point_confirm);

        // Shows the item text followed by its point value in parentheses, formatted as a decimal
        // in the default locale.
        label.setText(String.format(Locale.getDefault(), "%s(%d分)", standardPoint.info, standardPoint.point));

        counts.add("0");
        counts.add("1");
        counts.add("2");
        counts.add("3");
        counts.add("4");
        counts.add("5");
        wheelView.setOffset(2);
        wheelView.setItems(counts);
        // Starts the wheel on selectIndex so what is shown matches what confirm would report.
        wheelView.setSeletion(selectIndex);

        wheelView.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
            @Override
            public void onSelected(int selectedIndex, String item) {
                Trace.e("[Dialog]selectedIndex: " + selectedIndex + ", item: " + item);
                // The choice is only stored here; the listener hears nothing until confirm.
                selectIndex = selectedIndex;
            }
        });

        confirm.setOnClickListener(new ClickProxy(v -> {
            // Reports the stored index first, then closes the sheet.
            listener.onSelected(selectIndex);
            dismiss();
        }));
    }


    public interface OnPointSelectedListener {
        void onSelected(int selectIndex);
    }
}
