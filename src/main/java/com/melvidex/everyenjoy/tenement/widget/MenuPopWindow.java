/*
 * Shows a popup menu of string labels below a toolbar, lined up with the right edge of the screen,
 * and reports the tapped label to a listener. The constructor inflates the layout and sets up the
 * window. It then builds the label list from the state, the flags and the type id, and binds that
 * list to a vertical RecyclerView through a DefaultAdapter. show re-reads the type id, may drop
 * one label, measures the content and places the window. setManager and setNormal change or
 * refresh the shared titles list after construction, and tapping a row calls the listener and then
 * dismisses the window.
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
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melvidex.everyenjoy.tenement.R;

import em.sang.com.allrecycleview.adapter.DefaultAdapter;
import em.sang.com.allrecycleview.holder.CustomHolder;
import em.sang.com.allrecycleview.inter.DefaultAdapterViewListener;
import em.sang.com.allrecycleview.listener.OnToolsItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class MenuPopWindow extends PopupWindow {

    protected Activity activity;
    private OnToolsItemClickListener<String> listener;
    protected List<String> titles;
    private View contentView;
    private DefaultAdapter<String> adapter;
    private RecyclerView list;
    /**
     * Measured size of the content, filled in by show and used by isShouldHidePopMenu as the
     * bounds of the menu area.
     */
    private int width;
    private int height;

    private int maxTextLength = 2;
    private boolean isManager;
    private int maintainTypeId;
    /**
     * Only used in addData, where property 3 together with state 2 and type 17 adds menu_label_12.
     */
    private final int property;
    private boolean normalAble;
    private boolean sendBackAble;

    public MenuPopWindow(Activity activity, OnToolsItemClickListener<String> listener, int state, boolean normal) {
        // Defaults are type id -1, the send-back entry on, not a manager, and property 0.
        this(activity, listener, state, normal, -1, true, false, 0);
    }

    public MenuPopWindow(Activity activity, OnToolsItemClickListener<String> listener, int state, boolean normal,
                         int maintainTypeId, boolean sendBackAble, boolean isManager, int property) {
        this.maintainTypeId = maintainTypeId;
        this.listener = listener;
        this.activity = activity;
        this.normalAble = normal;
        this.sendBackAble = sendBackAble;
        this.property = property;
        contentView = ((LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.pop_menu, null);
        DisplayMetrics attributes = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(attributes);
        initSelf(contentView);
        // isManager has to be set before initList, because addData reads it to decide whether
        // menu_label_9 is added.
        this.isManager = isManager;
        initList(contentView, activity, state);
    }

    private void initSelf(View contentView) {
        setContentView(contentView);
        // This fixed width is the same dimension that show subtracts from the screen width, so the
        // popup's right edge meets the screen's right edge.
        setWidth(contentView.getResources().getDimensionPixelSize(R.dimen.qb_px_300));
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        update();
        setBackgroundDrawable(new BitmapDrawable());
        setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Only ACTION_DOWN is checked, and returning false in every case leaves the event
                // to the popup's normal handling.
                if (event.getAction() != MotionEvent.ACTION_DOWN) {
                    return false;
                }
                if (isShouldHidePopMenu(event)) {
                    dismiss();
                }
                return false;
            }
        });
    }

    private boolean isShouldHidePopMenu(MotionEvent event) {
        // Coordinates are relative to the popup, and because every comparison is strict, a touch
        // at exactly x 0 or x equal to width counts as outside.
        return isShowing() && !(event.getX() > 0 && event.getX() < width && event.getY() > 0 && event.getY() < height);
    }

    public void setNormal(int normal) {
        adapter.notifyDataSetChanged();
    }

    private void initList(View contentView, Activity activity, int state) {
        list = contentView.findViewById(R.id.pop_menu_list);
        final LinearLayoutManager manager = new LinearLayoutManager(activity);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        list.setLayoutManager(manager);
        titles = new ArrayList<>();
        addData(state);
        adapter = new DefaultAdapter<>(activity, titles, R.layout.item_label_wrap, new DefaultAdapterViewListener<String>() {
            @Override
            public CustomHolder<String> getBodyHolder(final Context context, final List<String> data, final int bodyLayoutId) {
                final View view = LayoutInflater.from(context)
                        .inflate(bodyLayoutId, list, false);
                return new CustomHolder<String>(data, view) {
                    @Override
                    public void initView(final int position, final List<String> datas, Context context) {
                        initItemView(itemView, position, datas);
                    }
                };
            }
        });
        list.setAdapter(adapter);
    }

    /**
     * The order depends on the flags. For example, state 2 with normal on, type -1, send-back on,
     * property 0 and not a manager gives label_6, label_3, label_2, label_7, label_1, label_8,
     * label_11, label_10. With normal off, the list is label_3 or label_4, then possibly label_12
     * and label_9, then label_10 last.
     */
    protected void addData(int state) {
        if (state == 4) {
            titles.add(activity.getString(R.string.menu_label_4));
        } else {
            titles.add(activity.getString(R.string.menu_label_3));
        }
        if (normalAble) {
            // Inserted at index 0, so it comes before the state label added above.
            titles.add(0, activity.getString(R.string.menu_label_6));
            titles.add(activity.getString(R.string.menu_label_2));
            // Type 17 gets menu_label_5 here and skips menu_label_8 further down, while any other
            // type gets menu_label_8 instead.
            if (17 == maintainTypeId) {
                titles.add(activity.getString(R.string.menu_label_5));
                maxTextLength = 4;
            }
            if (state == 2) {
                titles.add(activity.getString(R.string.menu_label_7));
            }
            if (sendBackAble) {
                titles.add(activity.getString(R.string.menu_label_1));
            }
            if (17 != maintainTypeId) {
                titles.add(activity.getString(R.string.menu_label_8));
            }
            titles.add(activity.getString(R.string.menu_label_11));
        }
        if (state == 2 && property == 3 && maintainTypeId == 17) {
            titles.add(activity.getString(R.string.menu_label_12));
            maxTextLength = 4;
        }
        if (isManager) {
            // menu_label_9 is added only for managers in state 3 or higher, just before the final
            // menu_label_10.
            if (state >= 3) {
                titles.add(activity.getString(R.string.menu_label_9));
            }
        }
        titles.add(activity.getString(R.string.menu_label_10));

    }

    private void initItemView(View itemView, final int position, final List<String> datas) {
        TextView title = itemView.findViewById(R.id.item_label_text);
        View view = itemView.findViewById(R.id.item_label_view);
        // The first row hides its item_label_view, so that view shows only on rows after the
        // first.
        view.setVisibility(position == 0 ? View.GONE : View.VISIBLE);
        // Rows whose text equals menu_label_1 get a different text color from every other row.
        boolean isNotify = datas.get(position).equals(activity.getString(R.string.menu_label_1));
        title.setTextColor(Color.parseColor(isNotify ? "#fb7696" : "#ffffff"));
        title.setText(datas.get(position));
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the position captured at bind time, and the listener runs before the window
                // closes.
                listener.onItemClick(position, datas.get(position));
                dismiss();
            }
        });
    }

    public void show(Toolbar mToolbar, int maintainTypeId) {
        // Type 17 keeps menu_label_5 and any other type removes it. Nothing here adds the label
        // back, so a later show with type 17 does not restore it.
        this.maintainTypeId = maintainTypeId;
        String label = activity.getString(R.string.menu_label_5);
        if (17 != maintainTypeId) {
            if (titles.contains(label)) {
                titles.remove(label);
                adapter.notifyDataSetChanged();
            }
        }
        int[] location = new int[2];
        mToolbar.getLocationOnScreen(location);//坐标是left和top

        WindowManager wm = (WindowManager) mToolbar.getContext().getSystemService(Context.WINDOW_SERVICE);
        int screenWidth = wm.getDefaultDisplay().getWidth();
        // 测量弹窗内容的宽高 px
        contentView.measure(0, 0);
        width = contentView.getMeasuredWidth();
        height = contentView.getMeasuredHeight();

        // x places the popup's fixed width against the screen's right edge, so a 1080 px screen
        // and a 300 px dimension give x 780. y is the toolbar's bottom on screen, because
        // location[1] is its top.
        showAtLocation(mToolbar, Gravity.NO_GRAVITY, screenWidth - mToolbar.getResources().getDimensionPixelSize(R.dimen.qb_px_300), location[1] + mToolbar.getHeight());
    }

    public MenuPopWindow setManager(boolean manager) {
        isManager = manager;
        // menu_label_9 is added or removed only when needed, so repeated calls never duplicate it.
        // Unlike addData, this does not check the state and appends the label after menu_label_10.
        if (!isManager && titles != null && titles.contains(activity.getString(R.string.menu_label_9))) {
            titles.remove(activity.getString(R.string.menu_label_9));
        } else if (isManager && titles != null && !titles.contains(activity.getString(R.string.menu_label_9))) {
            titles.add(activity.getString(R.string.menu_label_9));
        }
        adapter.notifyDataSetChanged();
        // Returns this so the call can be chained after the constructor.
        return this;
    }
}
