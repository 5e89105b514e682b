/*
 * Binds one answer option of a question as a radio row and handles single-choice selection. The
 * caller passes both the option index j and the question position. A click writes the selection
 * straight into the shared question data and then notifies the listener.
 */
package com.melvidex.everyenjoy.tenement.holder.standard.question;

import android.content.Context;
import android.view.View;

import com.melvidex.everyenjoy.library.util.ClickProxy;
import com.melvidex.everyenjoy.tenement.R;
import com.melvidex.everyenjoy.tenement.model.standard.question.StandardQuestion;

import em.sang.com.allrecycleview.holder.CustomHolder;
import em.sang.com.allrecycleview.listener.OnToolsItemClickListener;

import java.util.List;

public class StandardOptionHolder extends CustomHolder<StandardQuestion> {
    public StandardOptionHolder(Context context, List<StandardQuestion> datas, int layoutId) {
        super(context, datas, layoutId);
    }

    /**
     * j indexes the option within the question at position. canCheck decides whether clicks may
     * change the answer at all.
     */
    public void initView(final int j, final int position, final List<StandardQuestion> datas, Context context, final boolean canCheck) {
        itemView.setOnClickListener(new ClickProxy(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps are ignored when the option is not checkable, is already checked, or
                // checking is disabled, so the listener fires only on a real change.
                if (listener != null && datas.get(position).questionOptions.get(j).isCheckAble() && !datas.get(position).questionOptions.get(j).isChecked() && canCheck) {
                    // Every other option is cleared, so exactly one option stays checked.
                    for (int index = 0; index < datas.get(position).questionOptions.size(); index++) {
                        datas.get(position).questionOptions.get(index).setChecked(j == index);
                    }
                    // The chosen option's id is stored on the question before the listener runs,
                    // so the listener sees the new answer.
                    datas.get(position).setCheckedOptionId(datas.get(position).questionOptions.get(j).id);
                    listener.onItemClick(position, datas.get(position));
                }
            }
        }));

        // The letter prefix comes from 65 + j: option 0 gives A and option 1 gives B, followed by
        // a dot and the option name.
        holderHelper.setText(R.id.item_standard_option_radio, new String(new char[]{(char) (65 + j)}) + "." + datas.get(position).questionOptions.get(j).name);
        holderHelper.setChecked(R.id.item_standard_option_radio, datas.get(position).questionOptions.get(j).isChecked());
    }

}
