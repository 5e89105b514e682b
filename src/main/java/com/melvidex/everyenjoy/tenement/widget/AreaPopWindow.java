/*
 * Full-screen popup listing labels in a RecyclerView, with a check mark on the selected one. The
 * constructor inflates the layout, configures the window, then builds the list, so addData works
 * only after construction. Tapping a label stores it as the selection, redraws the marks, reports
 * it to the callback and dismisses. With changeAll the selection lives in the application object
 * and is shared; otherwise it is this popup's own sortType field.
 */
package com.melvidex.everyenjoy.tenement.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melvidex.everyenjoy.tenement.EnjoyApplication;
import com.melvidex.everyenjoy.tenement.R;
import com.melvidex.everyenjoy.tenement.activity.base.NewBaseActivity;

import java.util.ArrayList;
import java.util.List;

public class AreaPopWindow extends PopupWindow {

    private View contentView;

    private RecyclerView left;
    private LeftAdapter leftAdapter;

    private ClickCallback callback;
    /**
     * When true the selection is read from and written to EnjoyApplication, which requires the
     * context to be a NewBaseActivity.
     */
    private boolean changeAll;
    /**
     * Local selection, used only when changeAll is false; a label equal to it is shown checked.
     */
    private String sortType = "我的";

    /**
     * Defaults to sharing the selection through the application.
     */
    public AreaPopWindow(Activity context, ClickCallback callback) {
        this(context, callback, true);
    }

    public AreaPopWindow(Activity context, ClickCallback callback, boolean changeAll) {
        this.callback = callback;
        this.changeAll = changeAll;
        contentView = ((LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.pop_sort, null);
        DisplayMetrics dm = new DisplayMetrics();
        context.getWindowManager().getDefaultDisplay().getMetrics(dm);
        int width = dm.widthPixels;
        int height = dm.heightPixels;
        initSelf(contentView);
        initList(contentView, context);
    }

    /**
     * Null or empty input is ignored, so the previously shown labels remain; otherwise the labels
     * replace the current ones.
     */
    public void addData(List<String> left) {
        if (left == null || left.size() == 0) {
            return;
        }
        leftAdapter.addList(left);
        leftAdapter.notifyDataSetChanged();
    }

    private void initSelf(View contentView) {
        setContentView(contentView);
        // 设置弹窗口的外可点击
        setOutsideTouchable(true);

        // 这个是为了点击 “返回Back” 也能使其消失
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        update();
        setBackgroundDrawable(new BitmapDrawable());
        // The callback hears every dismissal, whether from a label tap, the outside area or Back.
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                if (null != callback) {
                    callback.onDismiss();
                }
            }
        });
        // Tapping the area outside the list closes the popup.
        contentView.findViewById(R.id.pop_city_outside).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

    private void initList(View contentView, Activity context) {
        left = (RecyclerView) contentView.findViewById(R.id.pop_city_left_list);
        LinearLayoutManager leftManager = new LinearLayoutManager(context);
        leftManager.setOrientation(RecyclerView.VERTICAL);
        left.setLayoutManager(leftManager);
        // Starts empty; addList fills this same list in place.
        leftAdapter = new LeftAdapter(context, new ArrayList<String>());
        left.setAdapter(leftAdapter);
    }

    public void setSortType(String sortType) {
        this.sortType = sortType;
    }

    public interface ClickCallback {
        void onClick(int pos, String label);

        void onDismiss();
    }

    /**
     * Binds labels to rows; it reads the outer popup's callback, changeAll and sortType, and
     * dismisses the popup.
     */
    private class LeftAdapter extends RecyclerView.Adapter<MyNormalLabelHolder> {
        private List<String> list;
        private Context context;

        public LeftAdapter(Context context, List<String> list) {
            this.context = context;
            this.list = list;
        }

        /**
         * Copies the given labels into the adapter's own list rather than keeping the caller's
         * list.
         */
        void addList(List<String> left) {
            list.clear();
            list.addAll(left);
        }

        @Override
        public MyNormalLabelHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_sort_label, left, false);
            return new MyNormalLabelHolder(view);
        }

        @Override
        public void onBindViewHolder(MyNormalLabelHolder holder, final int position) {
            holder.setText(list.get(position));
            holder.getTextView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Without a callback a tap does nothing, not even updating the selection.
                    if (null != callback) {
                        if (changeAll) {
                            ((EnjoyApplication) ((NewBaseActivity) context).getApplication()).setSortType(list.get(position));
                        }
                        // The local field is set in both modes before redrawing, so the check mark
                        // moves to the tapped row before the popup closes.
                        sortType = list.get(position);
                        notifyDataSetChanged();
                        callback.onClick(position, list.get(position));
                        dismiss();
                    }
                }
            });
            // The check mark compares each label by equals against the shared or local selection,
            // so duplicate labels are all checked together.
            if (changeAll) {
                holder.setChecked(((EnjoyApplication) ((NewBaseActivity) context).getApplication()).getSortType().equals(list.get(position)));
            } else {
                holder.setChecked(sortType.equals(list.get(position)));
            }
        }

        @Override
        public int getItemCount() {
            // Guards a null list, though the constructor always receives a list.
            return list == null ? 0 : list.size();
        }
    }

    /**
     * Row holder exposing the label text and a check icon that is hidden with GONE when not
     * selected.
     */
    private class MyNormalLabelHolder extends RecyclerView.ViewHolder {
        private TextView textView;
        private ImageView checked;

        MyNormalLabelHolder(View itemView) {
            super(itemView);
            textView = (TextView) itemView.findViewById(R.id.item_sort_label_text);
            checked = (ImageView) itemView.findViewById(R.id.item_sort_label_checked);
        }

        public void setText(String text) {
            textView.setText(text);
        }

        TextView getTextView() {
            return textView;
        }

        public void setChecked(boolean c) {
            checked.setVisibility(c ? View.VISIBLE : View.GONE);
        }
    }
}
