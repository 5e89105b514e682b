/*
 * Binds a question title row, numbering it from 1 and hiding item_standard_question_view on the
 * first row only.
 */
package com.melvidex.everyenjoy.tenement.holder.standard.question;

import android.content.Context;
import android.view.View;

import com.melvidex.everyenjoy.tenement.R;
import com.melvidex.everyenjoy.tenement.model.standard.question.StandardQuestion;

import em.sang.com.allrecycleview.holder.CustomHolder;

import java.util.List;

public class StandardQuestionHolder extends CustomHolder<StandardQuestion> {
    public StandardQuestionHolder(Context context, List<StandardQuestion> datas, int layoutId) {
        super(context, datas, layoutId);
    }

    @Override
    public void initView(int position, List<StandardQuestion> datas, Context context) {
        // For example, position 0 with the title X shows 1.X.
        holderHelper.setText(R.id.item_standard_question_label, String.valueOf(position + 1) + "." + datas.get(position).title);
        holderHelper.setVisibility(R.id.item_standard_question_view, position == 0 ? View.GONE : View.VISIBLE);
    }
}
