/*
 * Adapter view factory that creates question title holders with the item_standard_question layout,
 * whatever layoutId it receives.
 */
package com.melvidex.everyenjoy.tenement.holder.standard.question;

import android.content.Context;

import com.melvidex.everyenjoy.tenement.R;
import com.melvidex.everyenjoy.tenement.model.standard.question.StandardQuestion;

import em.sang.com.allrecycleview.holder.CustomHolder;
import em.sang.com.allrecycleview.inter.DefaultAdapterViewListener;

import java.util.List;

public class StandardQuestionListener extends DefaultAdapterViewListener<StandardQuestion> {
    @Override
    public CustomHolder getBodyHolder(Context context, List<StandardQuestion> data, int layoutId) {
        // No click listener is set on these holders.
        return new StandardQuestionHolder(context, data, R.layout.item_standard_question);
    }
}
