/*
 * Shows a bottom sheet with three actions: pick from the album, take a photo, or cancel. The two
 * actions are reported to an optional OnPickerDialogListener, and the sheet dismisses after any
 * tap.
 */
package com.melvidex.everyenjoy.library.localimage.dialog;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.melvidex.everyenjoy.library.R;
import com.melvidex.everyenjoy.library.localimage.utils.OnPickerDialogListener;
import com.melvidex.everyenjoy.library.util.ClickProxy;
import com.melvidex.everyenjoy.library.widget.dialog.BottomDialog;

public class PhotoPickerDialog extends BottomDialog implements View.OnClickListener {
    OnPickerDialogListener mListener;
    /**
     * This is null when the two-argument constructor is used, and it is passed unchanged to
     * onTakePhoto.
     */
    String mStaffName;

    public PhotoPickerDialog(FragmentActivity activity, OnPickerDialogListener listener) {
        super(activity, R.style.BottomDialogStyle);
        mListener = listener;
        setOwnerActivity(activity);
        init();
    }

    public PhotoPickerDialog(FragmentActivity activity, String staffName, OnPickerDialogListener listener) {
        super(activity, R.style.BottomDialogStyle);
        mStaffName = staffName;
        mListener = listener;
        setOwnerActivity(activity);
        init();
    }

    private void init() {
        setCustomView(R.layout.dialog_photo_picker);
        findViewById(R.id.dialog_photo_picker_album).setOnClickListener(new ClickProxy(this));
        findViewById(R.id.dialog_photo_picker_take).setOnClickListener(new ClickProxy(this));
        findViewById(R.id.dialog_photo_picker_cancel).setOnClickListener(new ClickProxy(this));
    }

    @Override
    public void onClick(View view) {
        // The cancel button has no branch, so it only reaches the dismiss below.
        if (view.getId() == R.id.dialog_photo_picker_album) {
            if (mListener != null) {
                mListener.onPhotoChoose();
            }
        } else if (view.getId() == R.id.dialog_photo_picker_take) {
            if (mListener != null) {
                mListener.onTakePhoto(mStaffName);
            }
        }
        // Every handled click ends here, so the sheet closes even when no listener is set.
        dismiss();
    }
}
