/*
 * Header holder for a venue completion screen that holds a remark field with voice input. If no
 * VenueMaintain record is set before the first bind, it creates a RecordUtil tied to the remark
 * EditText and gives it to the record button. If a record is set, it shows the stored remark,
 * hides the button, and locks editing unless the record's state is 0. setRemark must be called
 * before initView for the read-only view to appear, and the owner forwards onStart and onStop to
 * the recorder.
 */
package com.melvidex.everyenjoy.tenement.holder.venue;

import android.content.Context;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.melvidex.everyenjoy.tenement.R;
import com.melvidex.everyenjoy.tenement.model.venue.VenueMaintain;
import com.melvidex.everyenjoy.tenement.util.iflytek.RecordUtil;
import com.melvidex.everyenjoy.tenement.widget.MyRecordButton;

import em.sang.com.allrecycleview.holder.CustomPeakHolder;

public class VenueCompleteHeader extends CustomPeakHolder {

    /**
     * Null means the header is in entry mode; once set, the header shows this record's remark.
     */
    private VenueMaintain venueMaintain;

    private RecordUtil recordUtil;

    public VenueCompleteHeader(Context context, View view) {
        super(view);
        this.context = context;
    }

    @Override
    public void initView(final int position, Context context) {
        super.initView(position, context);
        // The recorder is built at most once, and only when no record is set, so binding again
        // does not replace it.
        if (recordUtil == null && venueMaintain == null) {
            recordUtil = new RecordUtil(context, (EditText) holderHelper.getView(R.id.header_venue_complete_remark));
            MyRecordButton recordButton = (MyRecordButton) holderHelper.getView(R.id.header_venue_complete_record_button);
            recordButton.setRecordUtil(recordUtil);
        }

        // An empty stored info shows the fixed completion text instead.
        if (venueMaintain != null)
            holderHelper.setText(R.id.header_venue_complete_remark, TextUtils.isEmpty(venueMaintain.info) ? "已完成" : venueMaintain.info);
        // The record button is visible only while no record is set.
        holderHelper.setVisibility(R.id.header_venue_complete_record_button, venueMaintain == null ? View.VISIBLE : View.GONE);
        EditText editText = (EditText) holderHelper.getView(R.id.header_venue_complete_remark);
        // The field stays editable as multi-line text when there is no record or the record's
        // state is 0; any other state sets TYPE_NULL so the field cannot be typed into.
        editText.setInputType(venueMaintain == null || venueMaintain.state == 0 ? InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE : InputType.TYPE_NULL);
    }

    /**
     * Does nothing until initView has created the recorder in entry mode.
     */
    public void onStart() {
        if (recordUtil != null) {
            recordUtil.onActivityStart();
        }
    }

    public void onStop() {
        if (recordUtil != null) {
            recordUtil.onActivityStop();
        }
    }

    /**
     * Returns an empty string when the remark view is not found; otherwise returns the field's
     * current text.
     */
    public String getRemark() {
        return holderHelper.getView(R.id.header_venue_complete_remark) == null ? "" : ((TextView) holderHelper.getView(R.id.header_venue_complete_remark)).getText().toString();
    }

    /**
     * Only stores the record; the view changes at the next initView.
     */
    public void setRemark(VenueMaintain venueMaintain) {
        this.venueMaintain = venueMaintain;
    }
}
