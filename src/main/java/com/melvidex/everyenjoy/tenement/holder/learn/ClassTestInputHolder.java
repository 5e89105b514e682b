/*
 * Binds one answer field to its TestOption: typing writes straight into the item's content, and
 * pressing done or leaving the field passes the item to the inherited listener through onAnswer.
 * The one TextWatcher is kept in a field so that a reused row can detach the previous item's
 * watcher. The editor and focus listeners need no such step, because setting them replaces the old
 * ones.
 */
package com.melvidex.everyenjoy.tenement.holder.learn;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.melvidex.everyenjoy.tenement.R;
import com.melvidex.everyenjoy.tenement.model.learn.TestOption;

import em.sang.com.allrecycleview.holder.CustomHolder;

import java.util.List;

/**
 * Row for a written answer. The text is kept on the item as it is typed; the item listener gets
 * the answer when the keyboard's done key is pressed or the field loses focus.
 */
public class ClassTestInputHolder extends CustomHolder<TestOption> {
    /**
     * Watcher of the item this row was last bound to; null until the first bind.
     */
    private TextWatcher watcher;

    public ClassTestInputHolder(Context context, List<TestOption> data, int itemID) {
        super(context, data, itemID);
    }

    @Override
    public void initView(final int position, final List<TestOption> data, Context context) {
        super.initView(position, data, context);
        EditText editText = (EditText) holderHelper.getView(R.id.item_class_test_input_edit);
        // A recycled row drops the watcher of its previous item before the text is replaced.
        if (watcher != null) {
            editText.removeTextChangedListener(watcher);
        }
        // Runs while no watcher is attached, so filling the field never writes the text back into
        // any item.
        editText.setText(data.get(position).content);
        watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Uses the position and list captured at this bind, so a watcher only ever updates
                // the item its row was bound to.
                data.get(position).content = s.toString();
            }
        };
        editText.addTextChangedListener(watcher);
        editText.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                onAnswer(position, data);
                return true;
            }
            return false;
        });
        editText.setOnFocusChangeListener((v, hasFocus) -> {
            if (!hasFocus) {
                onAnswer(position, data);
            }
        });
    }

    private void onAnswer(int position, List<TestOption> data) {
        // Skips the call when no listener is set or the position lies past the list end, for
        // example after items were removed.
        if (listener != null && position < data.size()) {
            listener.onItemClick(position, data.get(position));
        }
    }
}
