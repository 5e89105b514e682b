/*
 * Bottom-anchored text-entry dialog. The send button is enabled only while the trimmed text is
 * non-empty. Both the button and the keyboard's send or Enter key go through send, which reports
 * the trimmed text, clears the field and dismisses. show focuses the field and asks for the
 * keyboard, and dismiss hides the keyboard before closing.
 */
package com.melvidex.everyenjoy.tenement.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;

import com.melvidex.everyenjoy.library.base.util.ToastUtils;
import com.melvidex.everyenjoy.tenement.databinding.DialogInputTextMsgBinding;

/**
 * 底部评论输入框：弹出时自动弹出键盘，点击“发送”或键盘发送键回调输入内容，点击外部关闭
 */
public class InputTextMsgDialog extends Dialog {
    private final DialogInputTextMsgBinding binding;
    private final InputMethodManager imm;
    private OnTextSendListener mOnTextSendListener;

    public InputTextMsgDialog(Context context, int theme) {
        super(context, theme);
        binding = DialogInputTextMsgBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);

        Window window = getWindow();
        if (window != null) {
            // Full width with wrapped height at the bottom. ADJUST_RESIZE makes the window shrink
            // when the keyboard appears, so the input row stays above it.
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
            window.setGravity(Gravity.BOTTOM);
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }
        setCanceledOnTouchOutside(true);

        binding.etInputMessage.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Trimmed, so text of only spaces keeps the button disabled.
                binding.confrimBtn.setEnabled(!TextUtils.isEmpty(s.toString().trim()));
            }
        });
        // Sets the starting state, because afterTextChanged fires only when the text changes.
        binding.confrimBtn.setEnabled(false);
        binding.confrimBtn.setOnClickListener(v -> send());
        binding.etInputMessage.setOnEditorActionListener((v, actionId, event) -> {
            // Matches the IME send action or a hardware Enter key; only key-down events match, so
            // one Enter press triggers one send. Returning true consumes the action.
            if (actionId == EditorInfo.IME_ACTION_SEND
                    || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN)) {
                send();
                return true;
            }
            return false;
        });
        // A tap on rlOutsideView closes the dialog. The empty listener on rlInputdlgView makes it
        // clickable, so taps on the input area are consumed there rather than passed to the view
        // underneath.
        binding.rlOutsideView.setOnClickListener(v -> dismiss());
        binding.rlInputdlgView.setOnClickListener(v -> {
        });
    }

    public void setmOnTextSendListener(OnTextSendListener onTextSendListener) {
        this.mOnTextSendListener = onTextSendListener;
    }

    private void send() {
        // Checks again because the keyboard path reaches here even while the button is disabled.
        String msg = binding.etInputMessage.getText().toString().trim();
        if (TextUtils.isEmpty(msg)) {
            ToastUtils.showToastShort("请输入内容");
            return;
        }
        if (mOnTextSendListener != null) {
            mOnTextSendListener.onTextSend(msg);
        }
        // Cleared before closing so the next show starts empty.
        binding.etInputMessage.setText("");
        dismiss();
    }

    @Override
    public void show() {
        super.show();
        binding.etInputMessage.requestFocus();
        // Posted so the keyboard request runs after the window is attached and focus has taken
        // effect; if called at once it can be ignored.
        binding.etInputMessage.post(() -> {
            if (imm != null) {
                imm.showSoftInput(binding.etInputMessage, InputMethodManager.SHOW_IMPLICIT);
            }
        });
    }

    @Override
    public void dismiss() {
        if (imm != null) {
            // Runs before super.dismiss while the field still has a window token; after the window
            // is gone there is no token to hide against.
            imm.hideSoftInputFromWindow(binding.etInputMessage.getWindowToken(), 0);
        }
        super.dismiss();
    }

    public interface OnTextSendListener {
        void onTextSend(String msg);
    }
}
