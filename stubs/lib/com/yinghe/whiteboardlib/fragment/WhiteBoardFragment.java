// Stand-in for the whiteboard library's WhiteBoardFragment: a drawing board (SketchView) with its
// tool buttons, which subclasses show or hide.
package com.yinghe.whiteboardlib.fragment;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import com.yinghe.whiteboardlib.view.SketchView;

public class WhiteBoardFragment extends Fragment {
    public SketchView mSketchView;
    protected View btn_add;
    protected View btn_photo;
    protected View btn_background;
    protected View btn_drag;
    protected View btn_save;
    protected View btn_empty;
    protected View btn_send;
    protected View btn_send_space;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout root = new FrameLayout(requireContext());
        mSketchView = new SketchView(requireContext());
        root.addView(mSketchView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        LinearLayout tools = new LinearLayout(requireContext());
        tools.setOrientation(LinearLayout.HORIZONTAL);
        btn_add = tool(tools, "+");
        btn_photo = tool(tools, "Photo");
        btn_background = tool(tools, "Background");
        btn_drag = tool(tools, "Drag");
        btn_save = tool(tools, "Save");
        btn_empty = tool(tools, "Clear");
        btn_send = tool(tools, "Send");
        btn_send_space = new View(requireContext());
        tools.addView(btn_send_space, new LinearLayout.LayoutParams(0, 1, 1f));
        root.addView(tools, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        return root;
    }

    private View tool(LinearLayout parent, String label) {
        Button button = new Button(requireContext());
        button.setText(label);
        parent.addView(button);
        return button;
    }

    /** The drawing as a bitmap. */
    public Bitmap getResultBitmap() {
        return mSketchView.getResultBitmap();
    }
}
