/*
 * Shows the progress of an offline upload in a centred dialog that the user cannot cancel. The
 * dialog has up to five step rows, each with a label and a progress text, plus a spinner, a result
 * line and a close button. The constructor builds it in a fixed order: it inflates the layout and
 * sizes the window, collects the row views, wires the close button and then fills in the labels.
 * During the upload, callers update the rows with setStepProgress. When it ends, they call
 * setUploadResult. The close listener fires only if the upload was reported as successful.
 */
package com.melvidex.everyenjoy.tenement.widget.dialog;

import android.content.Context;
import android.graphics.Point;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatDialog;
import androidx.appcompat.widget.AppCompatTextView;

import com.melvidex.everyenjoy.tenement.R;
import com.yinghe.whiteboardlib.Utils.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

public class OfflineUploadDialog extends AppCompatDialog {
    /**
     * Step labels in row order; index i here matches index i in mStepProgressList and gets the
     * i-th entry of the step string array.
     */
    private List<AppCompatTextView> mStepList = new ArrayList<>();
    private List<AppCompatTextView> mStepProgressList = new ArrayList<>();
    private OnCloseListener mOnCloseListener;
    private Button mBtn_close;
    private AppCompatTextView mTv_result;
    private ProgressBar mProgressBar;
    /**
     * Set only by setUploadResult and read by the close button to decide whether to notify the
     * listener.
     */
    private boolean isUploadSuccess;

    public OfflineUploadDialog(@NonNull Context context, OnCloseListener onCloseListener) {
        super(context, R.style.dialog_center);
        mOnCloseListener = onCloseListener;
        // init must run first because it sets the content view that initView searches, and
        // initData needs the rows that initView collects.
        init(context);
        initView();
        initListener();
        initData();
    }

    private void initData() {
        String[] array = getContext().getResources().getStringArray(R.array.offline_upload_step_array);
        // The loop is bounded by the number of rows found, not by the array length, so the string
        // array needs at least that many entries.
        for (int i = 0; i < mStepList.size(); i++) {
            AppCompatTextView tv = mStepList.get(i);
            tv.setText(array[i]);
        }
    }

    private void initListener() {
        mBtn_close.setOnClickListener(v -> {
            dismiss();
            // The dialog always closes, but the listener is notified only after a successful
            // result; a failure or an unreported result just closes it.
            if (isUploadSuccess && mOnCloseListener != null) {
                mOnCloseListener.onClose();
            }
        });
    }

    private void initView() {
        findView(R.id.layout_step_1);
        findView(R.id.layout_step_2);
        findView(R.id.layout_step_3);
        findView(R.id.layout_step_4);
        findView(R.id.layout_step_5);
        mProgressBar = findViewById(R.id.pb);
        mTv_result = findViewById(R.id.tv_result);
        mBtn_close = findViewById(R.id.btn_close);
    }

    private void findView(int id) {
        View view = findViewById(id);
        // A missing row layout is skipped for both lists, so they stay equal in length but later
        // steps shift to lower indexes.
        if (view == null) return;
        AppCompatTextView tv_step = view.findViewById(R.id.tv_step);
        AppCompatTextView tv_progress = view.findViewById(R.id.tv_progress);
        mStepList.add(tv_step);
        mStepProgressList.add(tv_progress);
    }

    private void init(@NonNull Context context) {
        View view = View.inflate(context, R.layout.dialog_offline_upload_data, null);
        Window window = getWindow();
        window.setContentView(view);
        WindowManager.LayoutParams lp = window.getAttributes();
        Point point = ScreenUtils.getScreenSize(context);
        // Sets the dialog to 90% of the screen width; for example, a 1080 px wide screen gives
        // (int)(1080 * 0.90) = 972 px.
        lp.width = (int) (point.x * 0.90);
        window.setAttributes(lp);
        setCanceledOnTouchOutside(false);
        // Back and outside touches are ignored, so the close button is the only way for the user
        // to leave.
        setCancelable(false);
    }

    /**
     * stepPos is an index into the collected rows (0 to 4 when all five exist); an index outside
     * that range throws IndexOutOfBoundsException. current and total fill the progress format, for
     * example 3 and 10 for step 0.
     */
    public void setStepProgress(int stepPos, int current, int total) {
        mStepProgressList.get(stepPos).setText(String.format(getContext().getResources().getString(R.string.offline_upload_progress), current, total));
    }

    /**
     * Call once after the last step: it hides the spinner, shows the success text in green or the
     * failure text in the badge colour, enables close and records the flag the close button
     * checks.
     */
    public void setUploadResult(boolean isSuccess) {
        isUploadSuccess = isSuccess;
        mProgressBar.setVisibility(View.GONE);
        mTv_result.setText(isSuccess ? R.string.offline_upload_success : R.string.offline_upload_fail);
        mTv_result.setTextColor(getContext().getResources().getColor(isSuccess ? R.color.theme_color_green : R.color.badge_color));
        mTv_result.setVisibility(View.VISIBLE);
        mBtn_close.setEnabled(true);
    }

    public interface OnCloseListener {
        void onClose();
    }
}
