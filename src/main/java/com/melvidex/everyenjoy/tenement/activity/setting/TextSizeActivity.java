/*
 * Lets the user choose an app-wide text scale from AppConstant.FONT_SCALE_ARR. initData builds one
 * bean per scale and marks the one equal to the stored "KEY_FONT_SCALE" preference; initRv must
 * run after it, since the adapter is handed mData. Each row renders sample text at 16dp times its
 * scale and shows a check mark when selected. Tapping a row asks for confirmation, then stores the
 * scale, moves the check mark and restarts through the login screen.
 */
package com.melvidex.everyenjoy.tenement.activity.setting;

import android.content.Context;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melvidex.everyenjoy.library.base.eventbus.EventCenter;
import com.melvidex.everyenjoy.library.base.util.BaseAppManager;
import com.melvidex.everyenjoy.library.base.util.PreferenceUtil;
import com.melvidex.everyenjoy.tenement.AppConstant;
import com.melvidex.everyenjoy.tenement.R;
import com.melvidex.everyenjoy.tenement.activity.LoginActivity;
import com.melvidex.everyenjoy.tenement.activity.base.NewBaseActivity;
import com.melvidex.everyenjoy.tenement.databinding.ActivityTextSizeBinding;
import com.melvidex.everyenjoy.tenement.model.setting.TextSizeBean;

import em.sang.com.allrecycleview.adapter.DefaultAdapter;
import em.sang.com.allrecycleview.cutline.RecycleViewDivider;
import em.sang.com.allrecycleview.holder.CustomHolder;
import em.sang.com.allrecycleview.inter.DefaultAdapterViewListener;

import java.util.ArrayList;
import java.util.List;

public class TextSizeActivity extends NewBaseActivity<ActivityTextSizeBinding> {

    private RecyclerView mRv;
    private List<TextSizeBean> mData;
    private DefaultAdapter<TextSizeBean> mAdapter;

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    protected void initViewAndData() {
        setTitle(getString(R.string.change_text_size_title));
        initData();
        initRv();
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    private void initRv() {
        mRv = getBinding().rv;
        mRv.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new DefaultAdapter<TextSizeBean>(this, mData, R.layout.item_text_size, new DefaultAdapterViewListener<TextSizeBean>() {
            @Override
            public CustomHolder<TextSizeBean> getBodyHolder(Context context, List<TextSizeBean> data, int itemID) {
                return new CustomHolder<TextSizeBean>(data, LayoutInflater.from(context).inflate(itemID, mRv, false)) {
                    @Override
                    public void initView(int position, List<TextSizeBean> datas, Context mContext) {
                        // The bean is captured per row so the click handler acts on the tapped
                        // scale even after rows are recycled.
                        TextSizeBean textSizeBean = datas.get(position);
                        itemView.setOnClickListener(view -> showTipsDialog(textSizeBean));
                        TextView tvExp = (TextView) holderHelper.getView(R.id.tv_exp);
                        // Sizes are in dip scaled from a 16dp base; a scale of 1.2, for example,
                        // gives 19.2dp.
                        tvExp.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16 * textSizeBean.getFontScale());
                        holderHelper.setVisibility(R.id.iv_select, textSizeBean.isSelected() ? View.VISIBLE : View.GONE);
                    }
                };
            }
        });
        mRv.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.VERTICAL));
        mRv.setAdapter(mAdapter);
    }

    private void showTipsDialog(TextSizeBean textSizeBean) {
        new AlertDialog.Builder(this)
                .setMessage(R.string.change_text_size_dialog_tip)
                .setPositiveButton(R.string.ok, ((dialogInterface, i) -> {
                    // Clearing every bean first keeps exactly one row selected after the tap.
                    for (TextSizeBean t : mData) {
                        t.setSelected(false);
                    }
                    textSizeBean.setSelected(true);
                    // The stored value comes from a bean built from the array, so the exact float
                    // comparison in initData matches it on the next visit.
                    PreferenceUtil.write("KEY_FONT_SCALE", textSizeBean.getFontScale());
                    // Redraws the check marks before the screen is torn down.
                    mAdapter.notifyDataSetChanged();
                    dialogInterface.dismiss();
                    //重启APP
                    readyGoThenKill(LoginActivity.class);
                    BaseAppManager.getInstance().clear();
                }))
                .setNegativeButton(R.string.cancel, ((dialogInterface, i) -> dialogInterface.dismiss()))
                .setCancelable(false)
                .show();
    }

    private void initData() {
        // A default of 1 is used when nothing has been stored yet.
        float fontScale = PreferenceUtil.readFloat("KEY_FONT_SCALE", 1);
        mData = new ArrayList<>();
        for (float fontScaleStr : AppConstant.FONT_SCALE_ARR) {
            TextSizeBean textSizeBean = new TextSizeBean();
            textSizeBean.setFontScale(fontScaleStr);
            // This is exact float equality: a stored value not present in FONT_SCALE_ARR leaves
            // every row unselected.
            textSizeBean.setSelected(fontScaleStr == fontScale);
            mData.add(textSizeBean);
        }
    }

    @Override
    protected void onEventComing(EventCenter eventCenter) {

    }
}
