/*
 * Shows the staff member's credit score on a home card and warns about low scores. requestData
 * posts the stored user id in the URL path and again as the id parameter, then writes the returned
 * creditScore into the score text. Below 65 it opens a dialog that must be acknowledged. The enter
 * button opens ScoreRecordActivity.
 */
package com.melvidex.everyenjoy.tenement.fragment.card;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.melvidex.everyenjoy.library.base.util.PreferenceUtil;
import com.melvidex.everyenjoy.library.http.OkHttpUtils;
import com.melvidex.everyenjoy.library.util.ClickProxy;
import com.melvidex.everyenjoy.tenement.R;
import com.melvidex.everyenjoy.tenement.activity.ScoreRecordActivity;
import com.melvidex.everyenjoy.tenement.databinding.FragmentUserScoreBinding;
import com.melvidex.everyenjoy.tenement.http.callback.BaseCallback;
import com.melvidex.everyenjoy.tenement.model.UserScoreResult;

public class UserScoreFragment extends HomeCardFragment<FragmentUserScoreBinding> {

    /**
     * Assigned in initViewAndData before the first request, because both callbacks write to it.
     */
    TextView score;

    @Override
    public void requestData() {
        OkHttpUtils.post(this)
                .addHeader("Cookie", PreferenceUtil.readString("Cookie"))
                .url("https://api.example/aapi/getCreditScoreById/" +
                        PreferenceUtil.readInt("userId"))
                .addParams("id", String.valueOf(PreferenceUtil.readInt("userId")))
                .build()
                .execute(new BaseCallback<UserScoreResult>(getContext()) {
                    @Override
                    public void onSuccess(UserScoreResult result, int id) {
                        // A missing result object leaves both the text and the dialog untouched.
                        if (result.result == null) {
                            return;
                        }
                        score.setText(String.valueOf(result.result.creditScore));
                        String msg = "";
                        // Two thresholds choose the message. Below 60, it says orders can no
                        // longer be taken. From 60 to 64, it warns that falling below 60 will
                        // block orders. At 65 or more, msg stays empty and no dialog appears. For
                        // example, a score of 62 fails the first test, passes the second and shows
                        // the warning.
                        if (result.result.creditScore < 60) {
                            msg = "您的信用积分低于60，已经无法接单";
                        } else if (result.result.creditScore < 65) {
                            msg = "您目前的信用积分已低于65，如果低于60分将无法接单";
                        }
                        if (msg.length() > 0) {
                            // Built with setCancelable(false), so only the confirm button closes
                            // it.
                            new AlertDialog.Builder(getContext())
                                    .setTitle("提示")
                                    .setMessage(msg)
                                    .setCancelable(false)
                                    .setPositiveButton("确定", (di, i) -> di.dismiss())
                                    .show();
                        }
                    }

                    @Override
                    protected void onFailed(int errCode, String errMsg, UserScoreResult userScoreResult) {
                        super.onFailed(errCode, errMsg, userScoreResult);
                        // A failure shows "0" in place of the earlier value.
                        score.setText("0");
                    }
                });
    }

    @Override
    protected void initViewAndData() {
        score = getBinding().fragmentUserScoreValue;
        getBinding().fragmentUserScoreEnter.setOnClickListener(new ClickProxy(this::onClick));
        requestData();
    }

    public void onClick(View v) {
        // Only the enter button is wired to this handler, so the switch has a single case.
        switch (v.getId()) {
            case R.id.fragment_user_score_enter:
                readyGo(ScoreRecordActivity.class);
                break;
        }
    }
}
