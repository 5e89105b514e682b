/*
 * Header row of the monthly repair list, holding a text field, a voice record button and a result
 * label. The activity sets flag and isCheck before the row is bound, and binding then picks which
 * parts show. On the first bind a RecordUtil is tied to the field and the button, and onStart and
 * onStop forward the activity's lifecycle to it. getContent and setContent read and write the
 * field.
 */
package com.melvidex.everyenjoy.tenement.holder.repair.month;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.melvidex.everyenjoy.tenement.R;
import com.melvidex.everyenjoy.tenement.util.iflytek.RecordUtil;
import com.melvidex.everyenjoy.tenement.widget.MyRecordButton;

import em.sang.com.allrecycleview.holder.CustomPeakHolder;

public class MonthRepairHeader extends CustomPeakHolder {

    private RecordUtil recordUtil;
    private int flag;
    private int isCheck;

    public MonthRepairHeader(Context context, View itemView) {
        super(itemView);
        this.context = context;
    }

    @Override
    public void initView(int position, Context context) {
        super.initView(position, context);
        // isCheck 0 shows the record button and hides the result label; any other value does the
        // reverse. The label reads qualified in green only for 1, so 2 or any other nonzero value
        // shows unqualified in pink.
        this.holderHelper.setVisibility(R.id.header_month_repair_state_layout, isCheck == 0 ? View.GONE : View.VISIBLE);
        // Only flag 0 leaves the field editable.
        this.holderHelper.getView(R.id.header_month_repair_edit).setEnabled(flag == 0);
        this.holderHelper.setVisibility(R.id.header_month_repair_record_button, isCheck == 0 ? View.VISIBLE : View.GONE);

        this.holderHelper.setText(R.id.header_month_repair_state, isCheck == 1 ? context.getString(R.string.label_check_repair_result_qualified) :
                context.getString(R.string.label_check_repair_result_unqualified));
        this.holderHelper.setTextColor(R.id.header_month_repair_state, context.getResources().getColor(isCheck == 1 ? R.color.theme_new_color_green : R.color.text_pink_color));
        // RecordUtil is built once per holder, so rebinding keeps the same instance.
        if (recordUtil == null) {
            initRecordUtil();
        }
    }

    private void initRecordUtil() {
        if (recordUtil == null) {
            recordUtil = new RecordUtil(context, (EditText) this.holderHelper.getView(R.id.header_month_repair_edit));
            ((MyRecordButton) this.holderHelper.getView(R.id.header_month_repair_record_button)).setRecordUtil(recordUtil);
        }
    }

    /**
     * Before the first bind recordUtil is null, so onStart and onStop do nothing.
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

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public void setIsCheck(int isCheck) {
        this.isCheck = isCheck;
    }

    public String getContent() {
        return ((TextView) this.holderHelper.getView(R.id.header_month_repair_edit)).getText().toString();
    }

    public void setContent(String content) {
        this.holderHelper.setText(R.id.header_month_repair_edit, content);
    }
}
