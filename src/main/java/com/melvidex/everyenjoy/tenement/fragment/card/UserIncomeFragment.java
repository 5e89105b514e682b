/*
 * Shows a staff member's pending commission on a home card. It reads the stored cookie and user
 * id, fetches commission data for that staff id, and writes the first entry's waitLabor into the
 * cash text, with "0" as the fallback.
 */
package com.melvidex.everyenjoy.tenement.fragment.card;

import android.widget.TextView;

import com.melvidex.everyenjoy.library.base.util.PreferenceUtil;
import com.melvidex.everyenjoy.library.http.OkHttpUtils;
import com.melvidex.everyenjoy.tenement.databinding.FragmentUserIncomeBinding;
import com.melvidex.everyenjoy.tenement.http.callback.BaseCallback;
import com.melvidex.everyenjoy.tenement.model.UserIncomeResult;

public class UserIncomeFragment extends HomeCardFragment<FragmentUserIncomeBinding>{

    /**
     * Set in initViewAndData before requestData runs, because both callbacks write to it.
     */
    TextView cash;

    @Override
    public void requestData() {
        OkHttpUtils.get(this)
                .addHeader("Cookie", PreferenceUtil.readString("Cookie"))
                .url("https://api.example/aapi/getServiceCommission")
                .addParams("staffId", String.valueOf(PreferenceUtil.readInt("userId")))
                .build()
                .execute(new BaseCallback<UserIncomeResult>(getContext()) {
                    @Override
                    public void onSuccess(UserIncomeResult result, int id) {
                        // A null or empty list shows "0". Otherwise only the first entry is used:
                        // a first item with waitLabor 120 shows "120".
                        if (result.list == null || result.list.size() <= 0) {
                            cash.setText("0");
                        } else {
                            cash.setText(String.valueOf(result.list.get(0).waitLabor));
                        }
                    }

                    @Override
                    protected void onFailed(int errCode, String errMsg, UserIncomeResult userIncomeResult) {
                        super.onFailed(errCode, errMsg, userIncomeResult);
                        // A failed reload also sets "0", so the card does not keep the earlier
                        // amount.
                        cash.setText("0");
                    }
                });
    }

    @Override
    protected void initViewAndData() {
        cash = getBinding().fragmentUserIncomeCash;

        requestData();
    }
}
