/*
 * Shows a list in which each question row is followed by its option rows, placed between the top,
 * header, footer and bottom sections of DefaultAdapter. refresh walks the question list and
 * records each question's row offset inside the body in questionPosition, keyed by question id. It
 * also totals all options into childCount and then notifies the adapter. getItemViewType,
 * onBindViewHolder and getItemCount all read that map and count, so refresh has to run after the
 * list changes and before rows are laid out. Question rows come from the
 * DefaultAdapterViewListener and option rows from the StandardOptionListener.
 */
package com.melvidex.everyenjoy.tenement.adapter;

import android.content.Context;
import android.util.SparseIntArray;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.melvidex.everyenjoy.library.base.util.Trace;
import com.melvidex.everyenjoy.tenement.holder.standard.question.StandardOptionHolder;
import com.melvidex.everyenjoy.tenement.holder.standard.question.StandardOptionListener;
import com.melvidex.everyenjoy.tenement.model.standard.question.StandardQuestion;

import em.sang.com.allrecycleview.adapter.DefaultAdapter;
import em.sang.com.allrecycleview.holder.CustomHolder;
import em.sang.com.allrecycleview.holder.CustomPeakHolder;
import em.sang.com.allrecycleview.inter.DefaultAdapterViewListener;

import java.util.List;

public class StandardQuestionAdapter extends DefaultAdapter<StandardQuestion> {
    /**
     * Maps a question id to that question's row offset in the body range, which counts question
     * rows and option rows together; refresh rebuilds it.
     */
    private SparseIntArray questionPosition;
    private StandardOptionListener optionListener;
    /**
     * View type for option rows, kept apart from the 100000 question type and the 100001 and
     * 100002 top and bottom types.
     */
    private static final int OPTION = 100000 + 3;
    /**
     * Number of options across all questions. Section bounds and the item count add it to the body
     * size, and it stays 0 until refresh runs.
     */
    private int childCount;
    /**
     * Handed to every option holder when it is bound; true until setCheckAble changes it.
     */
    private boolean checkAble = true;

    public StandardQuestionAdapter(Context context, List<StandardQuestion> lists, int itemID, DefaultAdapterViewListener<StandardQuestion> listener,StandardOptionListener optionListener) {
        super(context, lists, itemID, listener);
        this.optionListener = optionListener;
        questionPosition = new SparseIntArray();
    }

    @Override
    public int getItemViewType(int position) {
        if (position < tops.size()) {
            // All top rows share one type, so onCreateViewHolder builds each of them from
            // tops.get(0).
            return 100001;
        } else if (position < getHeaderSize() + tops.size()) {
            return position;
        } else if (position < getHeaderSize() + getBodySize() + childCount + tops.size()) {
            // positions that are not a question's own row belong to its options
            if (questionPosition.indexOfValue(position-getHeaderSize()-tops.size()) == -1) {
                return OPTION;
            } else {
                return 100000;
            }
        } else if (position < getHeaderSize() + getBodySize() + childCount + tops.size() + getFooterSize()) {
            return position;
        } else {
            return 100002;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Turns the adapter position into an index inside its section by subtracting the sizes of
        // the sections before it, in the same order that getItemViewType uses.
        if (position < tops.size()) {
            CustomPeakHolder customPeakHolder = (CustomPeakHolder) holder;
            customPeakHolder.initView(position, context);
        } else if (position < getHeaderSize() + tops.size()) {
            int headerPosition = position - tops.size();
            CustomPeakHolder customPeakHolder = (CustomPeakHolder) holder;
            customPeakHolder.initView(headerPosition, context);
        } else if (position < getHeaderSize() + getBodySize() + childCount + tops.size()) {
            int bodyPosition = position - getHeaderSize() - tops.size();
            // Gives the entry index of the question whose own row is bodyPosition, or -1 for an
            // option row.
            int value = questionPosition.indexOfValue(bodyPosition);
            if (value == -1){
                // find the question this option row belongs to
                int ownerIndex = -1;
                // Scans from the last question down and takes the first one whose row lies above
                // bodyPosition.
                for (int i = questionPosition.size()-1;i>=0;i--){
                    if (bodyPosition>questionPosition.valueAt(i)){
                        ownerIndex = i;
                        break;
                    }
                }
                StandardOptionHolder customHolder = (StandardOptionHolder) holder;
                // Option index within its question is bodyPosition minus the question row minus
                // one. If question 0 has two options, its rows are 0, 1 and 2, and question 1 sits
                // at row 3. Row 2 binds option 1 of question 0.
                customHolder.initView(bodyPosition-questionPosition.valueAt(ownerIndex)-1,ownerIndex,lists, context,checkAble);
            }else{
                CustomHolder customHolder = (CustomHolder) holder;
                customHolder.initView(value, lists, context);
            }
        } else if (position < getHeaderSize() + getBodySize() + childCount + tops.size() + getFooterSize()) {
            // The footer index also subtracts childCount, because option rows fill part of the
            // body range.
            int footerPosition = position - getHeaderSize() - tops.size() - getBodySize()-childCount;
            CustomPeakHolder customPeakHolder = (CustomPeakHolder) holder;
            customPeakHolder.initView(footerPosition, context);
        } else {
            int boomPosition = position - (getHeaderSize() + getBodySize() + childCount + tops.size() + getFooterSize());
            CustomPeakHolder customPeakHolder = (CustomPeakHolder) holder;
            customPeakHolder.initView(boomPosition, context);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Header and footer types are adapter positions, so they are told apart from the fixed
        // types by range. Any type that matches no branch yields null.
        if (viewType == 100001) {
            return tops.get(0);
        } else if (viewType < getHeaderSize() + tops.size()) {
            return headers.get(viewType - tops.size());
        } else if (viewType == 100000) {
            return ((DefaultAdapterViewListener<StandardQuestion>) listener).getBodyHolder(context, lists, itemID);
        } else if (viewType == OPTION){
            return optionListener.getBodyHolder(context,lists,itemID);
        } else if (viewType < getHeaderSize() + getBodySize()+ childCount + tops.size() + getFooterSize()) {
            return foots.get(viewType - getHeaderSize() - getBodySize()- childCount - tops.size());
        } else if (viewType == 100002) {
            return booms.get(0);
        }
        return null;
    }

    @Override
    public int getItemCount() {
        // Adds the option rows to the count of the inherited sections.
        return super.getItemCount()+childCount;
    }

    /**
     * For questions with 2, 0 and 3 options, the offsets stored are 0, 3 and 4 and childCount ends
     * at 5. A null option list counts as zero, and a repeated id overwrites the earlier entry.
     */
    public void refresh(){
        childCount = 0;
        questionPosition.clear();
        for (int i = 0;i<lists.size();i++){
            StandardQuestion standardQuestion = lists.get(i);
            // The offset is the number of option rows before this question plus the question's own
            // list index.
            questionPosition.put(standardQuestion.id,childCount+i);
            int groupCount = standardQuestion.questionOptions == null ? 0 : standardQuestion.questionOptions.size();
            childCount +=groupCount;
        }
        Trace.e("childCount : "+childCount);
        notifyDataSetChanged();
    }

    public void setCheckAble(boolean checkAble) {
        // Does not notify the adapter; the new value reaches option rows the next time they are
        // bound.
        this.checkAble = checkAble;
    }
}
