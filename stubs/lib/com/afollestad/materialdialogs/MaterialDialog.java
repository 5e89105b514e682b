// Stand-in for Material Dialogs' MaterialDialog (the served 0.9.x build needs the old support
// library): a platform AlertDialog with a title, a message or a spinning progress, and buttons.
package com.afollestad.materialdialogs;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/** Built with MaterialDialog.Builder. */
public class MaterialDialog extends AlertDialog {

    protected MaterialDialog(final Builder builder) {
        super(builder.context);
        if (builder.title != null) {
            setTitle(builder.title);
        }
        setCancelable(builder.cancelable);
        setCanceledOnTouchOutside(builder.canceledOnTouchOutside);
        if (builder.progress) {
            LinearLayout layout = new LinearLayout(builder.context);
            layout.setOrientation(LinearLayout.HORIZONTAL);
            layout.setGravity(Gravity.CENTER_VERTICAL);
            int pad = (int) (24 * builder.context.getResources().getDisplayMetrics().density);
            layout.setPadding(pad, pad, pad, pad);
            ProgressBar bar = new ProgressBar(builder.context);
            bar.setIndeterminate(true);
            layout.addView(bar);
            if (builder.content != null) {
                TextView text = new TextView(builder.context);
                text.setText(builder.content);
                text.setPadding(pad, 0, 0, 0);
                text.setGravity(builder.contentGravity.getGravityInt());
                layout.addView(text);
            }
            setView(layout);
        } else if (builder.content != null) {
            setMessage(builder.content);
        }
        if (builder.positiveText != null) {
            setButton(BUTTON_POSITIVE, builder.positiveText, (d, w) -> call(builder.onPositive, DialogAction.POSITIVE));
        }
        if (builder.negativeText != null) {
            setButton(BUTTON_NEGATIVE, builder.negativeText, (d, w) -> call(builder.onNegative, DialogAction.NEGATIVE));
        }
        if (builder.contentGravity != GravityEnum.START) {
            setOnShowListener((DialogInterface d) -> {
                TextView message = findViewById(android.R.id.message);
                if (message != null) {
                    message.setGravity(builder.contentGravity.getGravityInt());
                }
            });
        }
    }

    private void call(SingleButtonCallback callback, DialogAction which) {
        if (callback != null) {
            callback.onClick(this, which);
        }
    }

    /** Told which button of the dialog was pressed. */
    public interface SingleButtonCallback {
        void onClick(MaterialDialog dialog, DialogAction which);
    }

    public static class Builder {
        protected final Context context;
        CharSequence title;
        CharSequence content;
        CharSequence positiveText;
        CharSequence negativeText;
        SingleButtonCallback onPositive;
        SingleButtonCallback onNegative;
        boolean cancelable = true;
        boolean canceledOnTouchOutside = true;
        boolean progress;
        GravityEnum contentGravity = GravityEnum.START;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder title(CharSequence title) {
            this.title = title;
            return this;
        }

        public Builder content(CharSequence content) {
            this.content = content;
            return this;
        }

        public Builder contentGravity(GravityEnum gravity) {
            this.contentGravity = gravity;
            return this;
        }

        public Builder positiveText(CharSequence text) {
            this.positiveText = text;
            return this;
        }

        public Builder negativeText(CharSequence text) {
            this.negativeText = text;
            return this;
        }

        public Builder onPositive(SingleButtonCallback callback) {
            this.onPositive = callback;
            return this;
        }

        public Builder onNegative(SingleButtonCallback callback) {
            this.onNegative = callback;
            return this;
        }

        public Builder cancelable(boolean cancelable) {
            this.cancelable = cancelable;
            this.canceledOnTouchOutside = cancelable;
            return this;
        }

        public Builder canceledOnTouchOutside(boolean canceledOnTouchOutside) {
            this.canceledOnTouchOutside = canceledOnTouchOutside;
            return this;
        }

        /** A spinning progress beside the content; only indeterminate progress is shown. */
        public Builder progress(boolean indeterminate, int max) {
            // Both arguments are ignored here, so a spinner is always shown. Material Dialogs
            // instead shows a bar filling up to max when indeterminate is false.
            this.progress = true;
            return this;
        }

        /** Whether the indeterminate progress is a horizontal bar; a spinner is always shown. */
        public Builder progressIndeterminateStyle(boolean horizontal) {
            return this;
        }

        public MaterialDialog build() {
            return new MaterialDialog(this);
        }

        public MaterialDialog show() {
            MaterialDialog dialog = build();
            dialog.show();
            return dialog;
        }
    }
}
