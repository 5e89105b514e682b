/*
 * Shows a fixed, 75%-wide overlay window listing GardenGpsEntity names and hands the tapped entry
 * to an optional OnSelectedListener. The constructor inflates the layout, then sets window
 * attributes, then builds the RecyclerView adapter. The adapter's ViewListener creates a holder
 * per row, and each holder routes row clicks back to this dialog's onItemClick. onItemClick
 * reports the item and then dismisses the dialog.
 */
package com.melvidex.everyenjoy.library.localimage.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.view.Window;
import android.view.WindowManager;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melvidex.everyenjoy.library.R;
import com.melvidex.everyenjoy.library.localimage.entity.GardenGpsEntity;
import com.yinghe.whiteboardlib.Utils.ScreenUtils;

import em.sang.com.allrecycleview.adapter.DefaultAdapter;
import em.sang.com.allrecycleview.holder.CustomHolder;
import em.sang.com.allrecycleview.inter.DefaultAdapterViewListener;
import em.sang.com.allrecycleview.listener.OnToolsItemClickListener;

import java.util.List;

public class GardenListDialog extends Dialog implements OnToolsItemClickListener<GardenGpsEntity> {
    private Context context;
    private RecyclerView mRv;
    private List<GardenGpsEntity> data;

    public GardenListDialog(Context context, List<GardenGpsEntity> data) {
        super(context, R.style.common_dialog);
        this.context = context;
        this.data = data;
        // The layout must be inflated before initView, because initView looks up R.id.rv with
        // findViewById.
        setContentView(R.layout.dialog_garden_list);
        initAttributes();
        initView();
    }

    private void initView() {
        mRv = findViewById(R.id.rv);
        mRv.setLayoutManager(new LinearLayoutManager(context));
        DefaultAdapter<GardenGpsEntity> adapter = new DefaultAdapter<>(context, data,
                R.layout.item_garden_list,
                new ViewListener(this));
        mRv.setAdapter(adapter);
    }

    private void initAttributes() {
        // Back presses and outside touches cannot close the dialog, so picking a row is the only
        // way shown here to dismiss it.
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        Window win = getWindow();
        // From API 26 on, apps must use TYPE_APPLICATION_OVERLAY instead of TYPE_SYSTEM_ALERT for
        // overlay windows, and both need the overlay permission to be shown.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            win.setType(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY);
        } else {
            win.setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
        }
        WindowManager.LayoutParams wl = win.getAttributes();
        // The width is three quarters of the screen size's x value, cast down to an int, so a
        // screen 1080 px wide gives a dialog 810 px wide.
        wl.width = (int) (ScreenUtils.getScreenSize(context).x * 0.75);
        win.setAttributes(wl);
    }

    @Override
    public void onItemClick(int position, GardenGpsEntity item) {
        // The listener is optional, and the dialog still dismisses when none is set.
        if (onSelectedListener != null) {
            onSelectedListener.onSelect(item);
        }
        dismiss();
    }

    public void setOnSelectedListener(OnSelectedListener onSelectedListener) {
        this.onSelectedListener = onSelectedListener;
    }

    private OnSelectedListener onSelectedListener;

    public interface OnSelectedListener {
        void onSelect(GardenGpsEntity gardenGpsEntity);
    }

    /**
     * The class is static and cannot reach the dialog, so the click target is passed in
     * explicitly; the dialog passes itself.
     */
    public static class ViewListener extends DefaultAdapterViewListener<GardenGpsEntity> {
        private OnToolsItemClickListener<GardenGpsEntity> itemClickListener;

        public ViewListener(OnToolsItemClickListener<GardenGpsEntity> itemClickListener) {
            this.itemClickListener = itemClickListener;
        }

        @Override
        public CustomHolder<GardenGpsEntity> getBodyHolder(Context context, List<GardenGpsEntity> listData, int itemType) {
            return new CustomHolder<GardenGpsEntity>(context, listData, itemType) {
                @Override
                public void initView(final int position, final List<GardenGpsEntity> listData, Context context) {
                    super.initView(position, listData, context);
                    // The click listener is registered on each bind, before the row's click
                    // handler below uses listener.
                    setOnTOnToolsItemClickListener(ViewListener.this.itemClickListener);
                    holderHelper.setText(R.id.tv_name, listData.get(position).getName());
                    // Position and item are captured at bind time and passed straight to
                    // onItemClick.
                    itemView.setOnClickListener(view->listener.onItemClick(position, listData.get(position)));

                }
            };
        }
    }
}
