/*
 * Records an abnormal result for a standard. It submits with requestState and submitType both set
 * to 2, so a successful submit leads to the linked-report prompt. The passed points are shown as
 * list items under a labelled header. Tapping a point opens a count picker that updates
 * currentScore, and submitting requires a non-empty note.
 */
package com.melvidex.everyenjoy.tenement.activity.repair.standard;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.melvidex.everyenjoy.tenement.R;
import com.melvidex.everyenjoy.tenement.model.standard.point.StandardPoint;
import com.melvidex.everyenjoy.tenement.widget.dialog.CustomDialog;
import com.melvidex.everyenjoy.tenement.widget.dialog.StandardPointDialog;

import em.sang.com.allrecycleview.holder.CustomPeakHolder;

/**
 * desc : 记录标准页
 */
public class NewStandardRecordActivity extends NewStandardCompleteActivity {

    public static final String KEY_EXTRAS_LABEL = "key.extras.label";

    private CustomPeakHolder headerPoint;
    private String standardInfo;
    private TextView pointTitle;

    @Override
    public void initView() {
        // Both are set before the base setup, so every later submit sends state 2 and is labelled
        // as abnormal.
        requestState = 2;
        submitType = 2;
        super.initView();
        editText.setHint(getString(R.string.tip_standard_record));
        if(points != null) {
            // Points are copied into the adapter data, so list positions match the indexes the
            // picker callback uses.
            data.addAll(points);
        }
        adapter.notifyDataSetChanged();
    }


    @Override
    protected void initList() {
        super.initList();
        if(points != null) {
            View pointHeader = LayoutInflater.from(this).inflate(R.layout.header_standard_point, content.getRecyclerView(), false);
            // Index 1 puts the point header right after the detail header that the base initList
            // added; it is added only when points were passed.
            getAdapter().addHead(1, headerPoint = new CustomPeakHolder(pointHeader));
            adapter.notifyDataSetChanged();
            pointTitle = pointHeader.findViewById(R.id.header_standard_point_label);
            // standardInfo must already be set by getBundleExtras before initList runs.
            pointTitle.setText(standardInfo);
        }
        adapter.notifyDataSetChanged();
    }


    @Override
    public int getScore() {
        return score;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        super.getBundleExtras(extras);
        // The label shown in the point header.
        standardInfo = extras.getString(KEY_EXTRAS_LABEL);
    }

    @Override
    protected void initTitle() {
        setTitle(getString(R.string.label_standard_record));
    }

    @Override
    protected boolean checkCondition() {
        // An empty note blocks submit and shows the same text as the field's hint.
        if(TextUtils.isEmpty(editText.getText().toString())) {
            showToastShort(R.string.tip_standard_record);
            return false;
        }
        return super.checkCondition();
    }

    @Override
    public void onItemClick(final int position, StandardPoint standardPoint) {
        super.onItemClick(position, standardPoint);
        showPointPicker(position, standardPoint);
    }

    /**
     * 显示评分dialog
     */
    private void showPointPicker(final int position, StandardPoint standardPoint) {
        CustomDialog dialog = new CustomDialog();
        dialog.setFragmentManager(getSupportFragmentManager());
        dialog.setDialog(this, new StandardPointDialog(this, standardPoint, new StandardPointDialog.OnPointSelectedListener() {

            @Override
            public void onSelected(int count) {
                // The score moves by the change in count times the per-item point. For example,
                // counts going from 0 to 2 with point 5 gives a change of -2, so currentScore
                // drops by 10.
                int countChange = data.get(position).counts - count;
                data.get(position).counts = count;
                currentScore += countChange * data.get(position).point;
                adapter.notifyDataSetChanged();
            }
        }));
        dialog.show();
    }

    @Override
    public boolean showCounts() {
        // Lets point holders show counts and scores on this screen.
        return true;
    }

    @Override
    public boolean showScore() {
        return true;
    }
}
