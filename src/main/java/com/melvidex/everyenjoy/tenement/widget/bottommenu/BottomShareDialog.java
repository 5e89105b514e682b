/*
 * Builds a bottom sheet that offers share targets in a single-row grid and reports the chosen one.
 * onCreateDialog creates the dialog and, on the first call, a LinearLayout holding a RecyclerView
 * of ShareData entries. onlyShareApp picks two entries or four. Each cell gets a pressed/normal
 * background and a click handler that passes position and entry to the listener given to the
 * constructor, then dismisses the sheet. initRootView relies on the context stored in onAttach,
 * which the fragment lifecycle runs before onCreateDialog.
 */
package com.melvidex.everyenjoy.tenement.widget.bottommenu;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.StateListDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melvidex.everyenjoy.library.base.util.Trace;
import com.melvidex.everyenjoy.library.util.ClickProxy;
import com.melvidex.everyenjoy.library.util.glide.GlideLoadUtils;
import com.melvidex.everyenjoy.tenement.R;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import em.sang.com.allrecycleview.adapter.DefaultAdapter;
import em.sang.com.allrecycleview.cutline.DividerGridItemDecoration;
import em.sang.com.allrecycleview.holder.CustomHolder;
import em.sang.com.allrecycleview.inter.DefaultAdapterViewListener;
import em.sang.com.allrecycleview.listener.OnToolsItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class BottomShareDialog extends BottomSheetDialogFragment {

    public static final String TAG = "BOTTOM_MENU";
    protected Dialog dialog;
    /**
     * Obtained from the sheet container in onCreateDialog and used later by the posted runnable to
     * set the peek height.
     */
    protected BottomSheetBehavior mBehavior;
    private Context mContext;
    /**
     * Built once per fragment instance and reused whenever the dialog is recreated, so it must be
     * detached from its old parent before it is set as content again.
     */
    private LinearLayout rootView;
    private OnToolsItemClickListener<ShareData> itemClickListener;
    private int textColor = Color.parseColor("#55C1FF");
    /**
     * Read only while initRootView builds the grid, so it decides two versus four entries for this
     * instance's whole life.
     */
    private boolean onlyShareApp;

    /**
     * Leaves the listener null, so item clicks only trace and neither notify anyone nor dismiss
     * the sheet.
     */
    public BottomShareDialog(){

    }

    public BottomShareDialog(OnToolsItemClickListener<ShareData> itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public BottomShareDialog(OnToolsItemClickListener<ShareData> itemClickListener, boolean onlyShareApp) {
        this.itemClickListener = itemClickListener;
        this.onlyShareApp = onlyShareApp;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public void onStart() {
        super.onStart();
        // getDialog() is non-null here because onCreateDialog has already run; a dimAmount of 0.5
        // darkens the content behind the sheet to half strength.
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams windowParams = window.getAttributes();
        windowParams.dimAmount = 0.5f;
        window.setAttributes(windowParams);
    }

    @Override
    public void onDestroy() {
        // The retained rootView is then removed from its container, because setContentView on a
        // view that still has a parent throws.
        super.onDestroy();
        ((ViewGroup)rootView.getParent()).removeView(rootView);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        dialog = new MyBottomSheetDialog(getContext(), getTheme());
        // Skips rebuilding when the view survives from an earlier dialog, which keeps adapter and
        // item list unchanged.
        if (rootView == null) {
            initRootView();
        }
        dialog.setContentView(rootView);
        // After setContentView the parent is the dialog's bottom sheet container, which is the
        // view carrying the BottomSheetBehavior; its background is cleared next.
        mBehavior = BottomSheetBehavior.from((View) rootView.getParent());
        ((View) rootView.getParent()).setBackgroundColor(Color.TRANSPARENT);
        // Peek height can only be set once the content has been measured
        rootView.post(new Runnable() {
            @Override
            public void run() {
                mBehavior.setPeekHeight(rootView.getHeight());
            }
        });
        return dialog;
    }

    private void initRootView() {
        rootView = new LinearLayout(mContext);
        rootView.setOrientation(LinearLayout.VERTICAL);
        RecyclerView recyclerView = new RecyclerView(mContext);

        List<ShareData> datas = new ArrayList<>();
        if (onlyShareApp) {
            datas.add(new ShareData(R.drawable.icon_share_d, "钉钉"));
            datas.add(new ShareData(R.drawable.icon_share_w, "微信"));
            // The span count equals the item count, so every entry sits in one row: 2 columns here
            // and 4 in the other branch.
            recyclerView.setLayoutManager(new GridLayoutManager(mContext, 2));
        } else {
            datas.add(new ShareData(R.drawable.icon_share_d, "钉钉"));
            datas.add(new ShareData(R.drawable.icon_share_w, "微信"));
            datas.add(new ShareData(R.drawable.icon_share_p, "云打印"));
            datas.add(new ShareData(R.drawable.icon_share_s, "保存"));
            recyclerView.setLayoutManager(new GridLayoutManager(mContext, 4));
        }
        recyclerView.setBackgroundColor(Color.parseColor("#cccccc"));
        // Each cell inflates item_share and binds the icon through Glide and the label from the
        // ShareData at that position.
        recyclerView.setAdapter(new DefaultAdapter<>(mContext, datas, R.layout.item_share,
                new DefaultAdapterViewListener<ShareData>(){
                    @Override
                    public CustomHolder getBodyHolder(Context ctx, List<ShareData> data, int mPosition) {
                        return new CustomHolder<ShareData>(ctx,data,mPosition) {
                            @Override
                            public void initView(final int position, final List<ShareData> data, Context ctx) {
                                GlideLoadUtils.getInstance().glideLoad(BottomShareDialog.this.mContext, data.get(position).iconResId,
                                        (ImageView) holderHelper.getView(R.id.item_share_icon));
                                holderHelper.setText(R.id.item_share_label, data.get(position).label);
                                // All corner flags are false, so both pressed and normal
                                // backgrounds are plain rectangles.
                                itemView.setBackground(getDrawableListByType(false,false,false,false));
                                itemView.setOnClickListener(new ClickProxy(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Trace.e("shareDialog click");
                                        if (itemClickListener != null) {
                                            Trace.e("shareDialog click 1");
                                            // The listener runs before dismiss. The sheet closes
                                            // only when a listener exists.
                                            itemClickListener.onItemClick(position, data.get(position));
                                            BottomShareDialog.this.dismiss();
                                        }
                                    }
                                }));
                            }
                        };
                    }
                }));
        recyclerView.addItemDecoration(new DividerGridItemDecoration(mContext));
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        rootView.addView(recyclerView, layoutParams);
    }

    /**
     * A non-static inner class, so each instance holds a reference to its enclosing dialog.
     */
    public class ShareData {
        public int iconResId;
        public String label;

        public ShareData(int iconResId, String label) {
            this.iconResId = iconResId;
            this.label = label;
        }
    }

    /**
     * 设置文字颜色
     * @param color 颜色
     */
    public void setTextColor(int color) {
        this.textColor = color;
    }

    /**
     * StateListDrawable uses the first state set that matches. The empty set matches everything,
     * so the pressed entry has to be added before it or it would never show.
     */
    public StateListDrawable getDrawableListByType(boolean leftTop, boolean rightTop, boolean rightBottom, boolean leftBottom) {
        StateListDrawable sd = new StateListDrawable();
        Drawable pressedBg = getWhitShape(5, Color.LTGRAY, leftTop, rightTop, rightBottom, leftBottom);
        Drawable normalBg = getWhitShape(5, Color.WHITE, leftTop, rightTop, rightBottom, leftBottom);
        sd.addState(new int[]{android.R.attr.state_pressed}, pressedBg);
        sd.addState(new int[] {} , normalBg);
        return sd;
    }
    /**
     * Returns a filled rounded rectangle in the given colour, rounding only the flagged corners by
     * radiusDp converted to pixels.
     */
    public Drawable getWhitShape(int radiusDp, int argb, boolean leftTop, boolean rightTop, boolean rightBottom, boolean leftBottom) {
        // Calls getContext(), so it only works while the fragment is attached, as it is during
        // item binding.
        float r = dp2px(getContext(), radiusDp);
        float lt = leftTop ? r : 0;
        float lt2 = leftTop ? r : 0;
        float rt = rightTop ? r : 0;
        float rt2 = rightTop ? r : 0;
        float rb = rightBottom ? r : 0;
        float rb2 = rightBottom ? r : 0;
        float lb = leftBottom ? r : 0;
        float lb2 = leftBottom ? r : 0;
        // RoundRectShape takes eight radii as x/y pairs, clockwise from top-left. For example, radiusDp
        // 5 at density 2.0 gives 10 px on each flagged corner and 0 on the rest.
        float[] radii = new float[]{lt, lt2, rt, rt2, rb, rb2, lb, lb2};
        RoundRectShape rr = new RoundRectShape(radii, null, null);
        ShapeDrawable shapeDrawable = new ShapeDrawable(rr);
        shapeDrawable.getPaint().setColor(argb);
        return shapeDrawable;
    }

    public void show(FragmentManager fm) {
        // Guards against adding the same fragment a second time while it is already attached under
        // TAG.
        if (!this.isAdded()) {
            this.show(fm, TAG);
        }
    }

    public static int dp2px(Context context, float dp) {
        // applyDimension multiplies by the display density, and the cast truncates: 5 dp at
        // density 2.75 gives 13.75, returned as 13.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics());
    }

}
