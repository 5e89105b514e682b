/*
 * Specializes the whiteboard fragment for editing a single photo. Each time it resumes, it hides
 * every button except drag and draws the stored background path. The result bitmap and the changed
 * check both come from the sketch view.
 */
package com.melvidex.everyenjoy.library.localimage.fragment;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;

import com.yinghe.whiteboardlib.fragment.WhiteBoardFragment;

public class PhotoEditFragment extends WhiteBoardFragment {
    protected String backgroundPath;

    @Override
    public void onResume() {
        super.onResume();
        // This runs on every resume, so the button visibility and the background are applied again
        // each time the fragment returns to the foreground.
        initView();
    }

    protected void initView() {
        btn_add.setVisibility(View.GONE);
        btn_photo.setVisibility(View.GONE);
        btn_background.setVisibility(View.GONE);
        btn_drag.setVisibility(View.VISIBLE);
        btn_save.setVisibility(View.GONE);
        btn_empty.setVisibility(View.GONE);
        btn_send.setVisibility(View.GONE);
        btn_send_space.setVisibility(View.GONE);
        // A null or empty path leaves the sketch view's current background in place. A path set
        // through setBackgroundPath only takes effect on the next resume.
        if (!TextUtils.isEmpty(backgroundPath)) {
            mSketchView.setBackgroundByPath(backgroundPath);
        }
    }

    @Override
    public Bitmap getResultBitmap() {
        return mSketchView.getResultBitmap();
    }

    public void setBackgroundPath(String backgroundPath) {
        this.backgroundPath = backgroundPath;
    }

    public boolean isChanged(){
        // Any recorded operation counts as a change, so one stroke makes this return true.
        return mSketchView.getRecordCount()>0;
    }
}
