/*
 * Titled single-field dialog sized to 80% of the screen width; the setters return this so calls
 * can be chained. Each button dismisses first and then notifies the listener, and the right button
 * passes the trimmed input.
 */
package com.melvidex.everyenjoy.tenement.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Window;
import android.view.WindowManager;

import com.melvidex.everyenjoy.tenement.databinding.DialogInputTxtBinding;

/**
 * 带标题的单行输入框：左按钮取消，右按钮确认并回调输入内容
 */
public class InputTxtDialog extends Dialog {
    private final DialogInputTxtBinding binding;
    private OnBtnClickListener listener;

    public InputTxtDialog(Context context) {
        super(context);
        // Must come before setContentView, because window features cannot be requested after
        // content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        binding = DialogInputTxtBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        Window window = getWindow();
        if (window != null) {
            // For example, a screen 1080 px wide gives a width of 864 px.
            window.setLayout((int) (context.getResources().getDisplayMetrics().widthPixels * 0.8), WindowManager.LayoutParams.WRAP_CONTENT);
        }
        binding.btnLeft.setOnClickListener(v -> {
            dismiss();
            if (listener != null) {
                listener.onLeftBtnClick();
            }
        });
        binding.btnRight.setOnClickListener(v -> {
            dismiss();
            if (listener != null) {
                // The binding outlives dismiss, so the text can still be read here; trimming turns
                // "  a " into "a".
                listener.onRightBtnClick(binding.etInput.getText().toString().trim());
            }
        });
    }

    public InputTxtDialog setTitle(String title) {
        binding.tvTitle.setText(title);
        return this;
    }

    public InputTxtDialog setInputMsg(String msg) {
        binding.etInput.setText(msg);
        if (!TextUtils.isEmpty(msg)) {
            // Puts the caret at the end so the user can append; for "abc" the selection is 3.
            binding.etInput.setSelection(msg.length());
        }
        return this;
    }

    public InputTxtDialog setOnBtnClickListener(OnBtnClickListener listener) {
        this.listener = listener;
        return this;
    }

    public interface OnBtnClickListener {
        void onRightBtnClick(String inputMsg);

        void onLeftBtnClick();
    }
}
