/*
 * Bottom sheet with a wheel of the values 1 to 9. The wheel listener keeps the selected index, and
 * the confirm button turns that index back into its number, reports it and closes the sheet.
 */
package com.melvidex.everyenjoy.tenement.widget.dialog;

import com.melvidex.everyenjoy.library.util.ClickProxy;
import com.melvidex.everyenjoy.library.widget.WheelView;
import com.melvidex.everyenjoy.library.widget.dialog.BottomDialog;
import com.melvidex.everyenjoy.tenement.R;
import com.melvidex.everyenjoy.tenement.activity.base.NewBaseActivity;
import com.melvidex.everyenjoy.tenement.databinding.DialogDoorCtrlBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * 门禁参数（开门时长、信号强度）选择：可选 1~9，确定后回调所选的值
 */
public class DoorCtrlDialog extends BottomDialog {
    /**
     * Holds an index into values, not the value: index 0 is "1" and index 8 is "9". It starts at
     * 0, so the wheel always opens on 1.
     */
    private int selectIndex;

    @Override
    public boolean canFlip() {
        return false;
    }

    public DoorCtrlDialog(NewBaseActivity context, OnValueSelectedListener listener) {
        super(context, R.style.BottomAnimDialogStyle);
        DialogDoorCtrlBinding binding = DialogDoorCtrlBinding.inflate(getLayoutInflater());
        setCustomView(binding.getRoot());

        List<String> values = new ArrayList<>();
        for (int i = 1; i <= 9; i++) {
            values.add(String.valueOf(i));
        }
        binding.dialogDoorCtrlWheel.setOffset(2);
        binding.dialogDoorCtrlWheel.setItems(values);
        binding.dialogDoorCtrlWheel.setSeletion(selectIndex);
        binding.dialogDoorCtrlWheel.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
            @Override
            public void onSelected(int selectedIndex, String item) {
                selectIndex = selectedIndex;
            }
        });
        binding.dialogDoorCtrlConfirm.setOnClickListener(new ClickProxy(v -> {
            if (listener != null) {
                // The index is clamped to 0..8 before lookup, so an out-of-range index yields 1 or
                // 9 instead of throwing. For example, index 4 gives "5", which parses to 5.
                listener.onSelected(Integer.parseInt(values.get(Math.max(0, Math.min(selectIndex, values.size() - 1)))));
            }
            // Dismisses whether or not a listener is set.
            dismiss();
        }));
    }

    public interface OnValueSelectedListener {
        void onSelected(int value);
    }
}
