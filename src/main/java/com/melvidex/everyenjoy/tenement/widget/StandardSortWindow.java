/*
 * Shows a full-screen popup with a two-entry sort list and reports the user's choice. The
 * constructor inflates the layout, configures the popup and fills a RecyclerView through the inner
 * adapter. Tapping an entry's text stores the label as the application's sort type, refreshes the
 * list, passes the position and label to the ClickCallback, and dismisses the popup. The check
 * mark is drawn on the row matching currentPosition. Every dismissal is forwarded to the callback.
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

public class StandardSortWindow extends PopupWindow {
    private View contentView;
    private RecyclerView left;
    private LeftAdapter leftAdapter;
    private ClickCallback callback;
    /**
     * Index of the row that shows the check mark. Only setCurrentPosition changes it, and that
     * setter does not refresh the list, so call it before rows are bound (for example before
     * showing the popup).
     */
    private int currentPosition;

    public void setCurrentPosition(int currentPosition) {
        this.currentPosition = currentPosition;
    }

    /**
     * The activity must be a NewBaseActivity whose application is an EnjoyApplication, because the
     * row click handler casts to both types.
     */
    public StandardSortWindow(Activity context, ClickCallback callback) {
        this.callback = callback;
        contentView = ((LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.pop_sort, null);
        DisplayMetrics dm = new DisplayMetrics();
        context.getWindowManager().getDefaultDisplay().getMetrics(dm);
        int screenWidth= dm.widthPixels;
        int Mheight = dm.heightPixels;
        initSelf(contentView);
        initList(contentView, context);
    }

    /**
     * The popup fills the screen and takes focus. The pop_city_outside view acts as the tappable
     * area around the list that closes it.
     */
    private void initSelf(View contentView) {
        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        setOutsideTouchable(true);
        update();

        // A background drawable lets the popup handle outside touches and the back key for
        // dismissal.
        setBackgroundDrawable(new BitmapDrawable());
        // Runs on every dismissal, including the one a row click triggers. The callback therefore
        // receives onClick and then onDismiss.
        setOnDismissListener(new PopupWindow.OnDismissListener() {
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

    private void initList(View contentView, Activity context) {
        left = contentView.findViewById(R.id.pop_city_left_list);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        left.setLayoutManager(linearLayoutManager);
        List<String> tempList = new ArrayList<>();
        tempList.add("全部");
        tempList.add("类型筛选");
        leftAdapter = new LeftAdapter(context, tempList);
        left.setAdapter(leftAdapter);
    }

    private class MyNormalLabelHolder extends RecyclerView.ViewHolder{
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

        public void setChecked(boolean check) {
            checked.setVisibility(check ? View.VISIBLE : View.GONE);
        }
    }


    private class LeftAdapter extends RecyclerView.Adapter<MyNormalLabelHolder> {

        private Context context;
        private List<String> list;

        public LeftAdapter(Context context, List<String> list) {
            this.context = context;
            this.list = list;
        }

        void addList(List<String> temp) {
            list.clear();
            list.addAll(temp);
        }

        @Override
        public MyNormalLabelHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Passing the list as parent with attach set to false gives the row RecyclerView
            // layout params without adding it twice.
            View viewHolder = LayoutInflater.from(context).inflate(R.layout.item_sort_label, left,false);
            return new MyNormalLabelHolder(viewHolder);
        }

        @Override
        public void onBindViewHolder(MyNormalLabelHolder holder, final int position) {
            holder.setText(list.get(position));
            // Only the label text is clickable, not the whole row. When no callback is set, a tap
            // does nothing at all, not even saving the sort type.
            holder.getTextView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (callback != null) {
                        ((EnjoyApplication)((NewBaseActivity) context).getApplication())
                                .setSortType(list.get(position));
                        // The label is saved to the application before the callback runs, so the
                        // callback already sees the new sort type.
                        notifyDataSetChanged();
                        callback.onClick(position, list.get(position));
                        dismiss();
                    }
                }
            });
            // Row 0 shows the check mark when currentPosition is 0. Every other row hides the icon
            // with GONE.
            holder.setChecked(currentPosition == position);
        }

        @Override
        public int getItemCount() {
            // A null list yields zero rows.
            return list == null ? 0 : list.size();
        }
    }

    public interface ClickCallback {
        void onDismiss();
        void onClick(int leftPosition, String name);
    }
}
