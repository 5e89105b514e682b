/*
 * Callback a holder uses to ask whether an answer to a question is currently selected.
 */
package com.melvidex.everyenjoy.tenement.holder.learn;

public interface ClassTestCheckedListener {
    boolean isChecked(int questionId, int answerId);
}
