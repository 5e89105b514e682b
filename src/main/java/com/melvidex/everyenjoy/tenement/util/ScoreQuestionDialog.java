/*
 * Dialog that shows a zoomable PhotoView from its layout and closes itself when the photo is
 * tapped.
 */
package com.melvidex.everyenjoy.tenement.util;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;

import com.melvidex.everyenjoy.tenement.R;
import com.github.chrisbanes.photoview.OnPhotoTapListener;
import com.github.chrisbanes.photoview.PhotoView;
import com.github.chrisbanes.photoview.PhotoViewAttacher;

public class ScoreQuestionDialog extends AlertDialog {

    private Context context;

    public ScoreQuestionDialog(Context context) {
        super(context, R.style.PayCodeDialog);
        this.context = context;

        View view = View.inflate(context, R.layout.dialog_score_question, null);
        PhotoView photoView = view.findViewById(R.id.dialog_score_question_photo);
        // The attacher supplies the tap listener, so any tap on the photo calls dismiss.
        PhotoViewAttacher photoViewAttacher = new PhotoViewAttacher(photoView);
        photoViewAttacher.setOnPhotoTapListener(new OnPhotoTapListener() {
            @Override
            public void onPhotoTap(ImageView view, float x, float y) {
                dismiss();
            }
        });
        setView(view);
    }



}
