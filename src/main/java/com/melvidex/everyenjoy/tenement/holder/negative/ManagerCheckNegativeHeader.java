/*
 * Header for a manager's review of negative feedback, holding an edit box whose text can be filled
 * through a record button backed by a RecordUtil. Callers set flag and isCheck before binding,
 * because initView reads them to enable the edit box and show the record button. The RecordUtil is
 * created once, on the first bind. Until then, onStart and onStop do nothing; after that they
 * forward the lifecycle calls to it.
 */
package com.melvidex.everyenjoy.tenement.holder.negative;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.melvidex.everyenjoy.tenement.R;
import com.melvidex.everyenjoy.tenement.util.iflytek.RecordUtil;
import com.melvidex.everyenjoy.tenement.widget.MyRecordButton;

import em.sang.com.allrecycleview.holder.CustomPeakHolder;

public class ManagerCheckNegativeHeader extends CustomPeakHolder {

    private RecordUtil recordUtil;

    //0可编辑，1不可编辑
    private int flag;

    /**
     * 0 shows the record button; any other value hides it.
     */
    private int isCheck;

    public ManagerCheckNegativeHeader(Context context, View itemView) {
        super(itemView);
        // Stored because initRecordUtil builds the RecordUtil from this field rather than from the
        // context passed to initView.
        this.context = context;
    }

    @Override
    public void initView(int position, Context context) {
        super.initView(position, context);
        holderHelper.getView(R.id.header_manager_check_negative_edit).setEnabled(flag == 0);
        holderHelper.setVisibility(R.id.header_manager_check_negative_record_button, isCheck == 0 ? View.VISIBLE : View.GONE);
        if (recordUtil == null) {
            initRecordUtil();
        }
    }

    private void initRecordUtil() {
        if (recordUtil == null) {
            recordUtil = new RecordUtil(context, (EditText) holderHelper.getView(R.id.header_manager_check_negative_edit));
            ((MyRecordButton) holderHelper.getView(R.id.header_manager_check_negative_record_button)).setRecordUtil(recordUtil);
        }
    }

    public void onStart() {
        if (recordUtil != null) recordUtil.onActivityStart();
    }

    public void onStop() {
        if (recordUtil != null) recordUtil.onActivityStop();
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public void setIsCheck(int isCheck) {
        this.isCheck = isCheck;
    }

    public String getContent() {
        return ((TextView) holderHelper.getView(R.id.header_manager_check_negative_edit)).getText().toString();
    }

    public void setContent(String content) {
        holderHelper.setText(R.id.header_manager_check_negative_edit, content);
    }
}
