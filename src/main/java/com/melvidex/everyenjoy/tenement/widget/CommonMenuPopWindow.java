/*
 * Shows a list of title strings as a fixed-width dropdown under a toolbar, reports the tapped
 * row's position and title to the given listener, and then closes. The constructor inflates the
 * layout, sets up the window and fills the RecyclerView. show() measures the content, stores its
 * size for the outside-touch test, and places the window against the right edge of the screen just
 * below the toolbar.
 */
package com.melvidex.everyenjoy.tenement.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melvidex.everyenjoy.tenement.R;

import em.sang.com.allrecycleview.adapter.DefaultAdapter;
import em.sang.com.allrecycleview.holder.CustomHolder;
import em.sang.com.allrecycleview.inter.DefaultAdapterViewListener;
import em.sang.com.allrecycleview.listener.OnToolsItemClickListener;

import java.util.List;

public class CommonMenuPopWindow extends PopupWindow {

    private final View contentView;
    protected Activity activity;
    protected List<String> titles;
    /**
     * Measured size of the content, set by show(); both stay 0 until then.
     */
    private int width;
    private int height;
    private final OnToolsItemClickListener<String> listener;
    private RecyclerView list;

    public CommonMenuPopWindow(Activity activity, OnToolsItemClickListener<String> listener, List<String> titles) {
        super();
        this.listener = listener;
        this.activity = activity;
        this.titles = titles;
        LayoutInflater inflater = (LayoutInflater) activity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        contentView = inflater.inflate(R.layout.pop_menu, null);
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        initSelf(contentView);
        initList(contentView, activity);
    }

    private void initSelf(View contentView) {
        // 设置弹窗内容视图
        setContentView(contentView);
        // 设置宽度
        setWidth(contentView.getResources().getDimensionPixelSize(R.dimen.qb_px_300));
        // This fixed width matches the one subtracted for the x position in show().
        setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        update();
        // 设置弹出窗体的背景
        setBackgroundDrawable(new BitmapDrawable());
        // On each press, a touch outside the measured content bounds dismisses the window;
        // returning false lets the event carry on to normal handling.
        setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    if (isShouldHidePopMenu(event)) {
                        dismiss();
                    }
                }
                return false;
            }
        });
    }

    private boolean isShouldHidePopMenu(MotionEvent event) {
        // Inside means strictly between 0 and the measured width and height, so a touch exactly on
        // the border counts as outside.
        return isShowing() && !(event.getX() > 0 && event.getX() < width && event.getY() > 0 && event.getY() < height);
    }

    private void initList(View contentView, Activity activity) {
        list = contentView.findViewById(R.id.pop_menu_list);
        LinearLayoutManager manager = new LinearLayoutManager(activity);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        list.setLayoutManager(manager);
        DefaultAdapter adapter = new DefaultAdapter<>(activity, titles, R.layout.item_label_wrap, new DefaultAdapterViewListener<String>() {
            @Override
            public CustomHolder<String> getBodyHolder(Context context, List<String> list, int ItemID) {
                // Inflated against the RecyclerView without attaching to it, so the row gets
                // layout params from that parent.
                View view = LayoutInflater.from(context).inflate(ItemID, CommonMenuPopWindow.this.list, false);
                return new CustomHolder<String>(list, view) {
                    @Override
                    public void initView(int position, List<String> list, Context context) {
                        initItemView(itemView, position, list);
                    }
                };
            }
        });
        list.setAdapter(adapter);
    }

    private void initItemView(View itemView, final int position, final List<String> list) {
        TextView textView = itemView.findViewById(R.id.item_label_text);
        // The divider view is hidden on the first row only, so separators sit between rows.
        itemView.findViewById(R.id.item_label_view).setVisibility(position == 0 ? View.GONE : View.VISIBLE);
        // The row whose title equals menu_label_1 is drawn pink; all other rows are white.
        textView.setTextColor(Color.parseColor(list.get(position).equals(activity.getString(R.string.menu_label_1)) ? "#fb7696" : "#ffffff"));
        textView.setText(list.get(position));
        itemView.setOnClickListener(view -> {
            // Reports the click before dismissing, using the position bound when this row was set
            // up.
            this.listener.onItemClick(position, list.get(position));
            this.dismiss();
        });
    }

    public void show(View mToolbar) {
        int[] location = new int[2];
        mToolbar.getLocationOnScreen(location);
        WindowManager wm = (WindowManager) mToolbar.getContext().getSystemService(Context.WINDOW_SERVICE);
        int maxWidth = wm.getDefaultDisplay().getWidth();
        // Measured without constraints on each show, because the stored size is what the touch
        // test relies on.
        contentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        width = contentView.getMeasuredWidth();
        height = contentView.getMeasuredHeight();
        // x is the screen width minus the fixed window width, e.g. 1080 - 300 = 780, so the
        // window's right edge meets the screen's; y is the toolbar's bottom edge on screen.
        showAtLocation(mToolbar, Gravity.NO_GRAVITY, maxWidth - mToolbar.getResources().getDimensionPixelSize(R.dimen.qb_px_300),
                location[1] + mToolbar.getHeight());
    }
}
