/*
 * Bottom-anchored, non-cancelable dialog showing a title, a cancel button and a single-choice list
 * of ListDialogBean rows. The constructor inflates the layout into the window and sizes it, then
 * looks up views, wires cancel and builds the adapter over mData, so these steps must run in that
 * order. setData refills that same list and refreshes the adapter. The dialog registers itself as
 * the row click listener; a click checks only the tapped row, reports it to OnDialogClickListener
 * and dismisses 200 ms later.
 */
package com.melvidex.everyenjoy.library.widget.dialog;

import android.content.Context;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;
import androidx.appcompat.widget.AppCompatCheckedTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melvidex.everyenjoy.library.R;
import com.melvidex.everyenjoy.library.entity.ListDialogBean;
import com.yinghe.whiteboardlib.Utils.ScreenUtils;

import em.sang.com.allrecycleview.adapter.DefaultAdapter;
import em.sang.com.allrecycleview.cutline.RecycleViewDivider;
import em.sang.com.allrecycleview.holder.CustomHolder;
import em.sang.com.allrecycleview.inter.DefaultAdapterViewListener;
import em.sang.com.allrecycleview.listener.OnToolsItemClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 底部列表选择对话框
 */
public class BottomListDialog extends AppCompatDialog implements OnToolsItemClickListener<ListDialogBean> {

    private Context context;
    private TextView mTvTitle;
    private TextView mTvCancel;
    private RecyclerView mRv;
    private OnDialogClickListener mOnDialogClickListener;

    private DefaultAdapter mAdapter;
    /**
     * The adapter is built over this list object, so setData changes its contents rather than
     * replacing it.
     */
    private List<ListDialogBean> mData = new ArrayList<>();

    public interface OnDialogClickListener {
        void onItemClick(ListDialogBean data);

        void onCancel();
    }


    public BottomListDialog(Context context) {
        super(context, R.style.BottomDialog);
        this.context = context;

        init(context);
        initView();
        initListener();
        initRv();
    }

    private void initRv() {
        mRv.setLayoutManager(new LinearLayoutManager(context));
        // The dialog passes itself to ViewListener, which attaches it to each holder, so row
        // clicks reach onItemClick below.
        mAdapter = new DefaultAdapter<>(context, mData, R.layout.item_bottom_list_dialog, new ViewListener(mRv, this));
        mRv.addItemDecoration(new RecycleViewDivider(context, LinearLayoutManager.VERTICAL));
        mRv.setAdapter(mAdapter);
    }

    private void initListener() {
        // Tells the listener, if any, before dismissing; with cancelling disabled in init, this
        // and a row click are the dialog's own ways to close.
        mTvCancel.setOnClickListener((view) -> {
            if (mOnDialogClickListener != null) {
                mOnDialogClickListener.onCancel();
            }
            dismiss();
        });
    }

    private void initView() {
        mTvTitle = (TextView) findViewById(R.id.tv_title);
        mTvCancel = (TextView) findViewById(R.id.tv_cancel);
        mRv = (RecyclerView) findViewById(R.id.rv);
    }

    private void init(Context context) {
        View layout = View.inflate(context, R.layout.dialog_bottom_list, null);
        Window window = getWindow();
        window.setContentView(layout);
        WindowManager.LayoutParams lp = window.getAttributes();
        // Full screen width and half its height: on a 1080×1920 screen the window is 1080 by 960
        // pixels.
        lp.width = ScreenUtils.getScreenSize(context).x;
        lp.height = ScreenUtils.getScreenSize(context).y / 2;
        window.setAttributes(lp);
        // 设置dialog显示的位置(底部)
        window.setGravity(Gravity.BOTTOM);
        // 设置动画
        window.setWindowAnimations(R.style.main_menu_animstyle);
        // 设置点击外部是否可以dismiss
        setCanceledOnTouchOutside(false);
        // Also keeps the back key from dismissing the dialog.
        setCancelable(false);
    }

    /**
     * Sets the text of the layout's tv_title view and returns this for chaining; a String argument
     * selects this overload over Dialog's setTitle.
     */
    public BottomListDialog setTitle(String title) {
        mTvTitle.setText(title);
        return this;
    }


    public BottomListDialog setOnDialogClickListener(OnDialogClickListener onDialogClickListener) {
        mOnDialogClickListener = onDialogClickListener;
        return this;
    }

    /**
     * Clears mData, then copies the given items in, so the caller's list itself is not kept; a
     * null argument throws at addAll.
     */
    public BottomListDialog setData(List<ListDialogBean> mData) {
        this.mData.clear();
        this.mData.addAll(mData);
        mAdapter.notifyDataSetChanged();
        return this;
    }

    @Override
    public void onItemClick(int position, ListDialogBean data) {
        // Single selection: every item is unchecked before the tapped bean is checked. For
        // example, with row 2 checked, tapping row 0 leaves only row 0 checked.
        for (ListDialogBean datum : this.mData) {
            datum.setCheck(false);
        }
        data.setCheck(true);
        mAdapter.notifyDataSetChanged();
        if (mOnDialogClickListener != null) {
            mOnDialogClickListener.onItemClick(data);
        }
        // The Handler is bound to the calling thread's looper, and the 200 ms delay keeps the
        // refreshed check mark on screen briefly before dismiss.
        new Handler().postDelayed( () -> {
            dismiss();
        } , 200L);
    }


    public static class ViewListener extends DefaultAdapterViewListener<ListDialogBean> {

        private RecyclerView recyclerView;
        private OnToolsItemClickListener<ListDialogBean> mListener;

        public ViewListener(RecyclerView recyclerView, OnToolsItemClickListener<ListDialogBean> listener) {
            this.recyclerView = recyclerView;
            this.mListener = listener;
        }

        @Override
        public CustomHolder getBodyHolder(Context context, List<ListDialogBean> datas, int itemID) {
            CustomHolder<ListDialogBean> holder = new CustomHolder<ListDialogBean>(datas, LayoutInflater.from(context).inflate(itemID, recyclerView, false)) {
                @Override
                public void initView(final int position, final List<ListDialogBean> datas, final Context context) {
                    super.initView(position, datas, context);
                    final ListDialogBean bean = datas.get(position);
                    AppCompatCheckedTextView view = holderHelper.getView(R.id.tv_name);
                    view.setText(bean.getName());
                    view.setChecked(bean.isCheck());
                    // A click on the row's text forwards its position and bean to the holder's
                    // listener when one is set.
                    view.setOnClickListener((v) -> {
                        if (listener != null) {
                            listener.onItemClick(position, bean);
                        }
                    });
                }
            };
            holder.setOnTOnToolsItemClickListener(mListener);
            return holder;
        }
    }

}
