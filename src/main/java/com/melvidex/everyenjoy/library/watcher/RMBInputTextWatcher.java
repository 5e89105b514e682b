/*
 * Rewrites an amount field's text on every change and then reports the result. afterTextChanged
 * normalizes the whole text in one pass and writes it back only when it differs, with selfChange
 * guarding that write. It then passes the normalized string to the callback.
 */
package com.melvidex.everyenjoy.library.watcher;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Keeps an amount field in RMB form while the user types: at most two decimals, a leading "."
 * becomes "0.", and no leading zeros before other digits. After each change the callback gets the
 * field's plain text.
 */
public class RMBInputTextWatcher implements TextWatcher {

    private static final int DECIMAL_DIGITS = 2;

    private final WatcherCallback callback;
    /**
     * Set while this watcher rewrites the text itself, so the rewrite does not trigger another pass.
     */
    private boolean selfChange;

    public RMBInputTextWatcher(WatcherCallback callback) {
        this.callback = callback;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // The replace below calls afterTextChanged again synchronously; this return ends that
        // nested pass.
        if (selfChange) {
            return;
        }
        String origin = s.toString();
        String amount = normalize(origin);
        if (!amount.equals(origin)) {
            selfChange = true;
            s.replace(0, s.length(), amount);
            selfChange = false;
        }
        if (callback != null) {
            callback.afterTextChange(amount);
        }
    }

    /**
     * One left-to-right pass that keeps digits and only the first dot, dropping every other
     * character. For example, ".5" gives "0.5", "1..2" gives "1.2" and "007" gives "7".
     */
    private static String normalize(String text) {
        StringBuilder sb = new StringBuilder();
        boolean dot = false;
        int decimals = 0;
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c == '.') {
                if (dot) {
                    continue;
                }
                dot = true;
                if (sb.length() == 0) {
                    sb.append('0');
                }
                sb.append(c);
            } else if (c >= '0' && c <= '9') {
                if (dot) {
                    // Digits past the second decimal are skipped, so pasting "3.14159" keeps
                    // "3.14".
                    if (decimals >= DECIMAL_DIGITS) {
                        continue;
                    }
                    decimals++;
                } else if (sb.length() == 1 && sb.charAt(0) == '0') {
                    // "05" becomes "5", "00" stays "0"
                    sb.setLength(0);
                }
                sb.append(c);
            }
        }
        return sb.toString();
    }
}
