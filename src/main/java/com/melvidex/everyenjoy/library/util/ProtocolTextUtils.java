/*
 * Builds styled text in one SpannableStringBuilder that stays live after display. The click method
 * must come first because it clears the builder and places link spans at offsets within the plain
 * text. checkBox then inserts two characters at the start, which moves those spans right.
 * clickInto shows the builder and turns on link handling. The box's own click handler later edits
 * the same builder and redraws the TextView given to checkBox.
 */
package com.melvidex.everyenjoy.library.util;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

/**
 * 协议文字：在一段文字中把若干关键字（如《用户协议》）做成带颜色的可点击文字，并可在开头放一个勾选框。
 * Built step by step: click sets the text and its links, checkBox adds the box, clickInto shows the
 * result in a TextView.
 */
public class ProtocolTextUtils {

    /**
     * Shared by the keyword links, the box and its handler; edits after display reach the view
     * only through setText.
     */
    private final SpannableStringBuilder mBuilder = new SpannableStringBuilder();
    private boolean mChecked;
    /**
     * Kept so the old image can be removed before the new one is set on each toggle.
     */
    private ImageSpan mCheckSpan;

    public static ProtocolTextUtils getBuilder() {
        return new ProtocolTextUtils();
    }

    /**
     * Sets the text; the first occurrence of each keyword is drawn in color and reports its index
     * in keywords when tapped. Keywords not found in the text are skipped.
     */
    public ProtocolTextUtils click(String text, int color, OnTextClickListener listener, String... keywords) {
        // Each call starts over, so a box or links from earlier calls are gone.
        mBuilder.clear();
        mBuilder.append(text);
        for (int i = 0; i < keywords.length; i++) {
            // Offsets come from text, which matches the builder right after it is filled. For
            // "同意《用户协议》和《隐私政策》" with keywords "《用户协议》" and "《隐私政策》", the spans start at 2 and 9,
            // and a tap on the second reports 1.
            int start = text.indexOf(keywords[i]);
            if (start < 0) {
                continue;
            }
            // Copied into a final local so each span reports its own keyword index.
            final int index = i;
            mBuilder.setSpan(new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    if (listener != null) {
                        listener.onClick(index);
                    }
                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    // Replaces the default link color and underline with the given color and no
                    // underline.
                    ds.setColor(color);
                    ds.setUnderlineText(false);
                }
            }, start, start + keywords[i].length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return this;
    }

    /**
     * Puts an unchecked box in front of the text. Each tap on it flips the state, redraws
     * textView and calls onChecked or onUnChecked.
     */
    public ProtocolTextUtils checkBox(Context context, TextView textView, OnImageClickListener listener) {
        mChecked = false;
        // The first space carries the box image and the second keeps it off the text. Every
        // keyword span moves right by two.
        mBuilder.insert(0, "  ");
        mCheckSpan = createCheckSpan(context, textView, false);
        // The image covers only character 0, the first inserted space.
        mBuilder.setSpan(mCheckSpan, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The clickable span covers the same character so that tapping the image toggles it.
        mBuilder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                mChecked = !mChecked;
                // Removing the old span first leaves exactly one image on character 0.
                mBuilder.removeSpan(mCheckSpan);
                mCheckSpan = createCheckSpan(context, textView, mChecked);
                mBuilder.setSpan(mCheckSpan, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                // setText redraws the view with the new image. Link handling comes from clickInto,
                // so this must be the same TextView.
                textView.setText(mBuilder);
                if (listener != null) {
                    if (mChecked) {
                        listener.onChecked();
                    } else {
                        listener.onUnChecked();
                    }
                }
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setUnderlineText(false);
            }
        }, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return this;
    }

    /**
     * Shows the built text in textView with its links working.
     */
    public void clickInto(TextView textView) {
        textView.setText(mBuilder);
        // Without LinkMovementMethod a ClickableSpan never receives taps.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        // Hides the colored background a TextView shows over a link while it is pressed.
        textView.setHighlightColor(Color.TRANSPARENT);
    }

    private static ImageSpan createCheckSpan(Context context, TextView textView, boolean checked) {
        Drawable drawable = ContextCompat.getDrawable(context, checked
                ? android.R.drawable.checkbox_on_background
                : android.R.drawable.checkbox_off_background);
        // the box is as tall as the text
        int size = (int) (textView.getTextSize() * 1.2f);
        drawable.setBounds(0, 0, size, size);
        // ALIGN_BOTTOM sets the image on the bottom of the line.
        return new ImageSpan(drawable, ImageSpan.ALIGN_BOTTOM);
    }

    /**
     * The index is the keyword's position in the array given to click.
     */
    public interface OnTextClickListener {
        void onClick(int index);
    }

    /**
     * Each tap on the box calls exactly one of these, matching the state after the flip.
     */
    public interface OnImageClickListener {
        void onChecked();

        void onUnChecked();
    }
}
