/*
 * Full-screen popup that lists category labels in a vertical RecyclerView and marks one of them as
 * checked. The constructor inflates pop_sort and sets up the window before it builds the list, so
 * addData can only be called after construction. Tapping a label records it as currentType,
 * rebinds every row so the check mark moves, reports the position and text to the ClickCallback,
 * then dismisses. Any dismissal, including a tap on the outside area, also calls the callback's
 * onDismiss.
 */
package com.melvidex.everyenjoy.tenement.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melvidex.everyenjoy.tenement.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 巡逻 分类
 */

public class PatrolPopWindow extends PopupWindow {

    private View contentView;
    private LeftAdapter leftAdapter;
    private RecyclerView left;
    /**
     * Label whose row shows the check mark. Rows are matched by string equality, so no row is
     * checked until a label equal to this value is added.
     */
    private String currentType = "我的";
    private ClickCallback callback;

    public PatrolPopWindow(Activity context, ClickCallback callback) {

        this.callback = callback;

        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        contentView = inflater.inflate(R.layout.pop_sort, null);

        DisplayMetrics dm = new DisplayMetrics();
        context.getWindowManager().getDefaultDisplay().getMetrics(dm);
        int screenWidth = dm.widthPixels;
        int screenHeight= dm.heightPixels;

        initSelf(contentView);

        initList(contentView, context);

    }

    private void initSelf(final View contentView) {
        setContentView(contentView);
        // MATCH_PARENT in both directions makes the window cover the screen, so the
        // pop_city_outside view is what catches taps beside the list.
        setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        setHeight(WindowManager.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        setOutsideTouchable(true);
        update();

        // A background drawable is set together with outside-touchable; on older Android releases
        // a PopupWindow without one does not dismiss on an outside touch.
        setBackgroundDrawable(new BitmapDrawable());

        // Fires on every dismissal, whether it comes from a label tap, the outside view or the
        // back key.
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                if (callback != null) {
                    callback.onDismiss();
                }
            }
        });

        contentView.findViewById(R.id.pop_city_outside).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

    }

    private void initList(View view , Activity activity) {

        left = view.findViewById(R.id.pop_city_left_list);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        left.setLayoutManager(linearLayoutManager);
        // The adapter owns this empty ArrayList and refills it in place, so it must be a mutable
        // list.
        leftAdapter = new LeftAdapter(activity, new ArrayList<String>());
        left.setAdapter(leftAdapter);

    }

    /**
     * Replaces the labels rather than appending to them. A null or empty source is ignored and the
     * previous labels stay; otherwise the adapter list is cleared, refilled and fully rebound.
     */
    public void addData(List<String> source) {
        if (source == null || source.size() == 0) {
            return;
        }
        leftAdapter.addList(source);
        leftAdapter.notifyDataSetChanged();
    }

    private class LeftAdapter extends RecyclerView.Adapter<MyNormalLabelHolder> {

        private Context context;
        private List<String> list;

        public LeftAdapter(Context context, List<String> list) {
            this.context = context;
            this.list = list;
        }

        /**
         * Copies into the adapter's own list, so later changes to the caller's list do not show up
         * here.
         */
        void addList(List<String> list) {
            this.list.clear();
            this.list.addAll(list);
        }

        @Override
        public MyNormalLabelHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflated against the popup's RecyclerView with attachToRoot false, so the layout
            // params come from it while RecyclerView attaches the view itself.
            View inflate = LayoutInflater.from(context).inflate(R.layout.item_sort_label, left, false);
            return new MyNormalLabelHolder(inflate);
        }

        @Override
        public void onBindViewHolder(MyNormalLabelHolder holder, final int position) {
            holder.setText(list.get(position));
            // position is captured at bind time; the full notifyDataSetChanged after each update
            // rebinds the rows, so the captured index matches the list.
            holder.getTextView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With no callback, taps do nothing: the selection is not recorded and the
                    // popup stays open.
                    if (callback != null) {
                        currentType = list.get(position);
                        // Rebinds every row so the old check mark hides and the new one shows
                        // through setChecked below.
                        notifyDataSetChanged();
                        callback.onClick(position, list.get(position));
                        dismiss();
                    }
                }
            });
            // Runs on every bind because holders are recycled, and a row reused from a checked
            // label must hide its mark.
            holder.setChecked(currentType.equals(list.get(position)));
        }

        @Override
        public int getItemCount() {
            return list == null ? 0 : list.size();
        }
    }

    private class MyNormalLabelHolder extends RecyclerView.ViewHolder {

        private TextView textView;
        private ImageView checked;

        MyNormalLabelHolder(View itemView) {
            super(itemView);
            textView = itemView.findViewById(R.id.item_sort_label_text);
            checked = itemView.findViewById(R.id.item_sort_label_checked);
        }

        public void setText(String text) {
            textView.setText(text);
        }

        TextView getTextView() {
            return textView;
        }

        public void setChecked(boolean checked) {
            // GONE rather than INVISIBLE, so unchecked rows give no space to the icon.
            this.checked.setVisibility(checked ? View.VISIBLE : View.GONE);
        }

    }

    /**
     * onClick receives the tapped row index and its label; onDismiss is called on any close.
     */
    public interface ClickCallback {
        void onClick(int position, String str);
        void onDismiss();
    }

}
