/*
 * Lets a staff member record a mood on a home card. requestData fetches the stored state and
 * updateView renders it. Tapping one of the three mood buttons posts the choice through
 * updateMood, which renders it the same way on success. feelingState is an index shared by
 * MOOD_STR_ARRAY, mTextViewList and onClick, so all three keep the order 0 so-so, 1 depressed, 2
 * very good. While a mood is recorded (isInsert true) the buttons stay disabled, so no new choice
 * can be tapped.
 */
package com.melvidex.everyenjoy.tenement.fragment.card;

import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.melvidex.everyenjoy.library.base.util.PreferenceUtil;
import com.melvidex.everyenjoy.library.http.OkHttpUtils;
import com.melvidex.everyenjoy.library.util.ClickProxy;
import com.melvidex.everyenjoy.tenement.R;
import com.melvidex.everyenjoy.tenement.databinding.FragmentUserMoodBinding;
import com.melvidex.everyenjoy.tenement.http.callback.BaseCallback;
import com.melvidex.everyenjoy.tenement.model.EmptyResult;
import com.melvidex.everyenjoy.tenement.model.UserMoodResult;

import java.util.ArrayList;
import java.util.List;

public class UserMoodFragment extends HomeCardFragment<FragmentUserMoodBinding> implements View.OnClickListener {

    /**
     * Labels indexed by feelingState and inserted into the mood_des_choosed format string. Index 0
     * is the neutral label, not the depressed one.
     */
    private static final String[] MOOD_STR_ARRAY = new String[]{"一般", "沮丧", "很好"};

    private AppCompatTextView mTvMoodDepressed;
    private AppCompatTextView mTvMoodSo;
    private AppCompatTextView mTvMoodHappy;
    private AppCompatTextView mTvMoodDes;

    /**
     * Filled in the order so-so, depressed, happy, so each position equals the feelingState that
     * updateView selects.
     */
    private List<AppCompatTextView> mTextViewList;


    @Override
    public void requestData() {
        final int userId = PreferenceUtil.readInt("userId");
        final String cookie = PreferenceUtil.readString("Cookie");
        OkHttpUtils.get(this).addHeader("Cookie", cookie)
                .url("https://api.example/aapi/getFeelingState")
                .addParams("staffId", String.valueOf(userId))
                .build().execute(new BaseCallback<UserMoodResult>(getContext()) {
            @Override
            public void onSuccess(UserMoodResult result, int id) {
                // A non-zero error code or a missing feeling object leaves the buttons as the
                // layout set them.
                if (result.getErrCode() != 0 || result.feeling == null) {
                    return;
                }
                updateView(result.isInsert, result.feeling.feelingState, result.feeling.remark);
            }
        });
    }

    @Override
    protected void initViewAndData() {
        mTvMoodDepressed = getBinding().tvMoodDepressed;
        mTvMoodSo = getBinding().tvMoodSo;
        mTvMoodHappy = getBinding().tvMoodHappy;
        mTvMoodDes = getBinding().tvMoodDes;
        mTvMoodDepressed.setOnClickListener(new ClickProxy(this));
        mTvMoodSo.setOnClickListener(new ClickProxy(this));
        mTvMoodHappy.setOnClickListener(new ClickProxy(this));
        mTextViewList = new ArrayList<>();
        mTextViewList.add(mTvMoodSo);
        mTextViewList.add(mTvMoodDepressed);
        mTextViewList.add(mTvMoodHappy);
        requestData();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_mood_so:
                updateMood(0);
                break;
            case R.id.tv_mood_depressed:
                updateMood(1);
                break;
            case R.id.tv_mood_happy:
                updateMood(2);
                break;
        }
    }

    private void updateMood(final int feelingState) {
        // onSuccess and onFailed both dismiss this dialog, so it closes whichever way the request
        // ends.
        showLoadingDialog();
        final int userId = PreferenceUtil.readInt("userId");
        final String cookie = PreferenceUtil.readString("Cookie");
        // The remark is always sent empty, so after a tap the description falls back to the
        // formatted label.
        OkHttpUtils.post(this).addHeader("Cookie", cookie)
                .url("https://api.example/aapi/updateStaffFeelingState")
                .addParams("staffId", String.valueOf(userId))
                .addParams("feelingState", String.valueOf(feelingState))
                .addParams("remark", "")
                .build().execute(new BaseCallback<EmptyResult>(getContext()) {
            @Override
            public void onSuccess(EmptyResult result, int id) {
                dismissLoadingDialog();
                // On a non-zero error code the view is not updated, and the buttons stay enabled
                // for another try.
                if (result.getErrCode() != 0) {
                    return;
                }
                updateView(true, feelingState, "");
            }

            @Override
            protected void onFailed(int errCode, String errMsg, EmptyResult emptyResult) {
                super.onFailed(errCode, errMsg, emptyResult);
                dismissLoadingDialog();
            }
        });
    }


    /**
     * Precondition: feelingState must be 0, 1 or 2, because it indexes both mTextViewList and
     * MOOD_STR_ARRAY. With isInsert false, all buttons are enabled, none is selected, and the
     * mood_des_choose prompt is shown. With isInsert true, all buttons are disabled and only the
     * chosen one is selected. For example, feelingState 1 selects the depressed button and formats
     * the description with its label.
     */
    private void updateView(boolean isInsert, int feelingState, String remark) {
        for (AppCompatTextView textView: mTextViewList) {
            textView.setEnabled(!isInsert);
            textView.setSelected(false);
        }
        mTextViewList.get(feelingState).setSelected(isInsert);
        String des = isInsert ? String.format(getResources().getString(R.string.mood_des_choosed), MOOD_STR_ARRAY[feelingState]) : getResources().getString(R.string.mood_des_choose);
        // A non-empty remark from the server replaces the generated description.
        mTvMoodDes.setText(TextUtils.isEmpty(remark) ? des : remark);
    }

}
