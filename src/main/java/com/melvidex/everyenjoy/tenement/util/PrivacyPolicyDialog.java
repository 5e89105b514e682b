/*
 * Non-cancelable dialog that asks the user to accept the user agreement and the privacy policy.
 * The agree button forwards to OnPrivacyListener only after the read checkbox has been toggled on,
 * while the refuse button always forwards; neither button closes the dialog itself. Two clickable
 * spans in the clause text open the agreement page or the policy page in WebActivity through
 * toWeb.
 */
package com.melvidex.everyenjoy.tenement.util;

import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.melvidex.everyenjoy.library.base.util.ToastUtils;
import com.melvidex.everyenjoy.library.util.ClickProxy;
import com.melvidex.everyenjoy.tenement.R;
import com.melvidex.everyenjoy.tenement.activity.WebActivity;
import com.melvidex.everyenjoy.tenement.activity.base.NewBaseActivity;

public class PrivacyPolicyDialog extends AlertDialog {

    /**
     * Supplies the colors for the spans and is the context used to start WebActivity.
     */
    private NewBaseActivity baseActivity;

    private OnPrivacyListener privacyListener;

    private static final String REGISTER_INFO_TITLE = "《用户协议》";
    private static final String PRIVACY_POLICY_TITLE = "《隐私政策》";

    private ImageView readCheck;
    /**
     * Starts false, so agree is blocked until the clause row is tapped once. A second tap turns it
     * off again.
     */
    private boolean isRead;


    public PrivacyPolicyDialog(final NewBaseActivity activity) {
        super(activity, R.style.PayCodeDialog);
        baseActivity = activity;

        View view = View.inflate(activity, R.layout.dialog_privacy_policy, null);
        setView(view);
        // With both cancel paths disabled, the dialog leaves the screen only when code dismisses
        // it.
        setCancelable(false);
        setCanceledOnTouchOutside(false);

        // 确定按钮
        view.findViewById(R.id.dialog_privacy_policy_agree).setOnClickListener(new ClickProxy(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shows a centered toast asking the user to tick the clause, then returns without
                // calling the listener.
                if (!isRead) {
                    ToastUtils.showToastGravityCenter("请勾选\"我已阅读《用户协议》及《隐私政策》\"");
                    return;
                }

                // The listener is optional; if none is set, the button does nothing after the
                // check passes.
                if (privacyListener != null) {
                    privacyListener.onAgree();
                }
            }
        }));

        // 不同意按钮
        view.findViewById(R.id.dialog_privacy_policy_not_agree).setOnClickListener(new ClickProxy(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (privacyListener != null) {
                    privacyListener.onRefuse();
                }
            }
        }));
        String clauseRead = "我已阅读《用户协议》及《隐私政策》";
        SpannableString spannableString = new SpannableString(clauseRead);
        // The span bounds are indexes into clauseRead with an exclusive end. 4 to 10 covers the
        // six characters 《用户协议》 and 11 to 17 covers 《隐私政策》, skipping 及 at index 10. Changing the
        // text means moving these bounds.
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View view) {
                toWeb("https://shop.estate.example/info/register_info.html", REGISTER_INFO_TITLE);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                // Draws the link text in the theme blue and removes the default underline.
                ds.setColor(baseActivity.getResources().getColor(R.color.theme_color_blue));
                ds.setUnderlineText(false);
            }
        }, 4, 10, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View view) {
                toWeb("https://shop.estate.example/info/wy/privacy_policy.html", PRIVACY_POLICY_TITLE);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(baseActivity.getResources().getColor(R.color.theme_color_blue));
                ds.setUnderlineText(false);
            }
        }, 11, 17, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ((TextView) view.findViewById(R.id.dialog_privacy_policy_clause_read)).setText(spannableString);
        ((TextView) view.findViewById(R.id.dialog_privacy_policy_clause_read)).setMovementMethod(LinkMovementMethod.getInstance());

        readCheck = view.findViewById(R.id.dialog_privacy_policy_check);
        view.findViewById(R.id.dialog_privacy_policy_clause_layout).setOnClickListener(new ClickProxy(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips the flag and swaps the check icon to match it.
                isRead = !isRead;
                readCheck.setImageResource(isRead ? R.drawable.icon_short_checked : R.drawable.icon_short_default);
            }
        }));
    }

    private void toWeb(String url, String title) {
        Bundle bundle = new Bundle();
        // Passes the title, the URL and a change-title flag as extras under fixed string keys.
        bundle.putString("BUNDLE_KEY_TITLE", title);
        bundle.putString("BUNDLE_KEY_URL", url);
        bundle.putBoolean("BUNDLE_KEY_CHANGE_TITLE", true);
        Intent intent = new Intent(baseActivity, WebActivity.class);
        intent.putExtras(bundle);
        baseActivity.startActivity(intent);
    }

    /**
     * Returns this so the call can be chained after construction.
     */
    public PrivacyPolicyDialog setPrivacyListener(OnPrivacyListener privacyListener) {
        this.privacyListener = privacyListener;
        return this;
    }

    public interface OnPrivacyListener {
        void onAgree();

        void onRefuse();
    }
}
