/*
 * Dropdown menu of action labels shown just below a toolbar at the right edge of the screen. The
 * constructor inflates pop_menu, sets a fixed width, then builds the label list, whose entries
 * depend on isManager, praiseType and inspectVisible. setManager and setInspectVisible later add
 * or remove the matching entries in place and rebind. Tapping a row passes its position and text
 * to the OnToolsItemClickListener and dismisses, and show measures the content so the touch
 * interceptor can dismiss on a press outside the measured bounds.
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

public class PraisePopWindow extends PopupWindow {

    /**
     * Measured content size, set in show and read by isShouldHidePopMenu; both stay zero until
     * show runs.
     */
    private int width;
    private int height;

    private View contentView;

    private RecyclerView list;

    private DefaultAdapter<String> adapter;

    private OnToolsItemClickListener<String> listener;

    protected List<String> titles;
    protected Activity activity;

    private boolean isManager;

    /**
     * Together with praiseType == 0, this decides whether the menu_praise_1 entry is listed.
     */
    private boolean inspectVisible = true; // 是否可以巡逻
    private int praiseType;//0 报事报修等

    public PraisePopWindow(Activity activity, OnToolsItemClickListener<String> listener, boolean isManager, int praiseType, boolean inspectVisible) {

        this.listener = listener;
        this.activity = activity;
        this.praiseType = praiseType;
        this.inspectVisible = inspectVisible;
        LayoutInflater inflater = (LayoutInflater) activity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        contentView = inflater.inflate(R.layout.pop_menu, null);

        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);

        initSelf(contentView);

        // Assigned after initSelf but before initList, which calls addData, so the manager entry
        // is decided from this value.
        this.isManager = isManager;
        initList(contentView, activity);
    }

    private void initSelf(final View contentView) {
        setContentView(contentView);
        // Width is the qb_px_220 dimension, the same value show subtracts from the screen width,
        // so the popup's right edge lines up with the screen's.
        setWidth(contentView.getResources().getDimensionPixelSize(R.dimen.qb_px_220));
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        update();

        setBackgroundDrawable(new BitmapDrawable());
        // Returning false lets the touch go on to normal handling after the check.
        setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Only ACTION_DOWN is checked, so a press that starts outside dismisses once.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    if (isShouldHidePopMenu(event)) {
                        dismiss();
                    }
                }
                return false;
            }
        });
    }

    public void setNormal(int normal) {

        adapter.notifyDataSetChanged();

    }

    /**
     * Event coordinates are treated as relative to the popup content, so a press counts as inside
     * only when strictly between 0 and the measured width and height. For example, with width 220
     * a press at x = 0 or x = 220 counts as outside. Returns false while the popup is not showing.
     */
    private boolean isShouldHidePopMenu(MotionEvent event) {
        return isShowing()
                && !(event.getX() > 0 && event.getX() < width
                && event.getY() > 0 && event.getY() < height);
    }

    private void initList(View view , Activity activity) {

        list = view.findViewById(R.id.pop_menu_list);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        list.setLayoutManager(linearLayoutManager);

        titles = new ArrayList<>();

        // Runs before the adapter exists, so it only fills titles. The adapter then receives this
        // same list object, which later add and remove calls change in place.
        addData();

        adapter = new DefaultAdapter<String>(activity, titles, R.layout.item_label, new DefaultAdapterViewListener<String>() {
            @Override
            public CustomHolder<String> getBodyHolder(Context cxt, List<String> data, int itemID) {
                View inflate = LayoutInflater.from(cxt).inflate(itemID, list, false);
                return new CustomHolder<String>(data, inflate) {
                    @Override
                    public void initView(int position, List<String> source, Context context) {
                        initItemView(itemView, position, source);
                    }
                };
            }
        });
        list.setAdapter(adapter);

    }

    /**
     * The order is fixed: label_reply first, then menu_label_9 for managers, then menu_praise_1
     * when inspectVisible is set and praiseType is 0. For example, a manager on type 0 with
     * inspection gets three entries, while a non-manager on type 1 gets one. Being protected, it
     * can be overridden in a subclass.
     */
    protected void addData() {

        titles.add(activity.getString(R.string.label_reply));
        if (isManager) {
            titles.add(activity.getString(R.string.menu_label_9));
        }
        // 如果是报事报修
        if (inspectVisible) {
            if (praiseType == 0) {
                titles.add(activity.getString(R.string.menu_praise_1));
            }
        }

    }

    private void initItemView(View itemView, final int position, final List<String> datas) {

        TextView textView = itemView.findViewById(R.id.item_label_text);

        View view = itemView.findViewById(R.id.item_label_view);

        // The divider view is hidden on the first row only, so separators appear only between
        // entries.
        view.setVisibility(position == 0 ? View.GONE : View.VISIBLE);

        // The entry equal to menu_label_1 is drawn in the highlight colour; all others are white.
        textView.setTextColor(Color.parseColor(datas.get(position).equals(activity.getString(R.string.menu_label_1)) ? "#fb7696" : "#ffffff"));

        textView.setText(datas.get(position));

        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position and datas are the values captured at bind time.
                listener.onItemClick(position, datas.get(position));
                dismiss();
            }
        });

    }

    /**
     * The toolbar must already be laid out, because its screen location and height place the popup
     * directly under it.
     */
    public void show(Toolbar mToolbar) {
        int []location = new int[2];
        mToolbar.getLocationOnScreen(location);

        WindowManager wm = (WindowManager)
                mToolbar.getContext()
                        .getSystemService(Context.WINDOW_SERVICE);
        int screenWidth = wm.getDefaultDisplay().getWidth();
        // measure(0,0) passes UNSPECIFIED specs, so the content reports its natural size, which is
        // stored for the outside-touch check.
        contentView.measure(0,0);
        width= contentView.getMeasuredWidth();
        height= contentView.getMeasuredHeight();

        // x is the screen width minus the popup width, which puts the popup flush right; for
        // example, a screen of 1080 and a dimension of 220 give x = 860. y is the toolbar's top
        // plus its height.
        showAtLocation(mToolbar, Gravity.NO_GRAVITY, screenWidth - mToolbar.getResources().getDimensionPixelSize(R.dimen.qb_px_220), location[1] + mToolbar
                .getHeight());
    }

    /**
     * Keeps menu_label_9 present exactly when manager is true, without duplicating it. A re-added
     * entry goes to the end of the list, which can differ from addData's order. Returns this for
     * chaining.
     */
    public PraisePopWindow setManager(boolean manager) {
        isManager = manager;
        if (!isManager && titles != null && titles.contains(activity.getString(R.string.menu_label_9))) {
            titles.remove(activity.getString(R.string.menu_label_9));
        } else if (isManager) {
            if (titles != null && !titles.contains(activity.getString(R.string.menu_label_9))) {
                titles.add(activity.getString(R.string.menu_label_9));
            }
        }
        adapter.notifyDataSetChanged();
        return this;
    }

    /**
     * Follows the same pattern for menu_praise_1, which stays only while inspection is allowed and
     * praiseType is 0; a re-added entry also goes to the end.
     */
    public void setInspectVisible(boolean inspectVisible) {
        this.inspectVisible = inspectVisible;
        if (!(inspectVisible && praiseType == 0) && titles != null && titles.contains(activity.getString(R.string.menu_praise_1))) { // 如果不能巡逻 并且 原来已经加了巡逻
            titles.remove(activity.getString(R.string.menu_praise_1)); // 移除
        } else if (inspectVisible && praiseType == 0) { // 如果可以巡逻，并且是报修页面的
            if (titles != null && !titles.contains(activity.getString(R.string.menu_praise_1))) { // titles 没有该字段则添加
                titles.add(activity.getString(R.string.menu_praise_1));
            }
        }
        adapter.notifyDataSetChanged();
    }
}
