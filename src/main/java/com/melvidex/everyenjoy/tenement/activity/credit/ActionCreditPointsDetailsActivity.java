/*
 * Shows one credit-point action record, passed in the extras under KEY_ACTION_BEAN: its creator,
 * signed point value, time and remark, and a list of attachment URLs. initViewAndData fixes the
 * order. initView binds the views first. initData then fills them and splits the comma-separated
 * attachment field into mFiles. initRv builds the adapter over mFiles, so it has to run after
 * initData. Tapping an attachment hands its URL to a VIEW intent.
 */
package com.melvidex.everyenjoy.tenement.activity.credit;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melvidex.everyenjoy.library.base.eventbus.EventCenter;
import com.melvidex.everyenjoy.tenement.R;
import com.melvidex.everyenjoy.tenement.activity.base.NewBaseActivity;
import com.melvidex.everyenjoy.tenement.databinding.ActivityActionCreditPointsDetailsBinding;
import com.melvidex.everyenjoy.tenement.model.credit.ActionRecordBean;
import com.melvidex.everyenjoy.tenement.util.DateUtils;

import em.sang.com.allrecycleview.adapter.DefaultAdapter;
import em.sang.com.allrecycleview.cutline.RecycleViewDivider;
import em.sang.com.allrecycleview.holder.CustomHolder;
import em.sang.com.allrecycleview.inter.DefaultAdapterViewListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ActionCreditPointsDetailsActivity extends NewBaseActivity<ActivityActionCreditPointsDetailsBinding> {

    public static final String KEY_ACTION_BEAN = "KEY_ACTION_BEAN";
    private AppCompatTextView mTvCreatePerson;
    private AppCompatTextView mTvScore;
    private AppCompatTextView mTvCreateTime;
    private AppCompatTextView mTvCreateRemark;
    private RecyclerView mRvFile;

    private ActionRecordBean mData;
    private ArrayList<String> mFiles;

    @Override
    protected void getBundleExtras(Bundle extras) {
        // Every field shown later is read from mData, so the extras must hold an ActionRecordBean
        // under this key.
        mData = (ActionRecordBean) extras.getSerializable(KEY_ACTION_BEAN);
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected void onEventComing(EventCenter eventCenter) {

    }

    @Override
    protected void initViewAndData() {
        setTitle(R.string.credit_points_action_title);
        initView();
        initData();
        initRv();
    }

    private void initRv() {
        mRvFile.setLayoutManager(new LinearLayoutManager(this));
        // The adapter is given mFiles as formatFiles left it.
        DefaultAdapter<String> defaultAdapter = new DefaultAdapter<>(this, mFiles, R.layout.item_credit_points_file, new DefaultAdapterViewListener<String>() {
            @Override
            public CustomHolder getBodyHolder(Context context, List<String> lists, int itemID) {
                // The row is inflated against mRvFile without attaching it, so the RecyclerView's
                // layout params apply and the adapter does the attaching.
                return new CustomHolder<String>(lists, LayoutInflater.from(context).inflate(itemID, mRvFile, false)) {

                    @Override
                    public void initView(int position, List<String> data, Context context) {
                        String url = data.get(position);
                        // Each row opens its own URL with ACTION_VIEW and no MIME type, so the
                        // system picks a handler by the URI alone.
                        itemView.setOnClickListener(v -> {
                            Intent intent = new Intent();
                            intent.setAction("android.intent.action.VIEW");
                            Uri content_url = Uri.parse(url);
                            if (content_url != null) {
                                intent.setData(content_url);
                                context.startActivity(intent);
                            }
                        });
                        // The row label is the raw URL string.
                        holderHelper.setText(R.id.tv_file_name, url);
                    }
                };
            }
        });
        mRvFile.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.VERTICAL, R.drawable.line_dotted));
        mRvFile.setAdapter(defaultAdapter);
    }

    private void initData() {
        mTvCreatePerson.setText(mData.createName);
        String point = String.valueOf(mData.point);
        // Drops a trailing ".0". For 5.0 the string is "5.0" and ".0" sits at index 1, which is
        // length minus 2, so "5" is shown. For -3.0 the result is "-3". For 2.5 indexOf gives -1,
        // so the text is kept as is.
        mTvScore.setText(point.indexOf(".0") == point.length() - 2 ? point.substring(0, point.length() - 2) : point);
        // Negative values are shown in red; zero and positive values in green.
        mTvScore.setTextColor(getResources().getColor(mData.point < 0 ? R.color.colorRed : R.color.theme_color_green));
        mTvCreateTime.setText(DateUtils.getDateToStringInfo(mData.createTime));
        mTvCreateRemark.setText(mData.remark);
        formatFiles();
    }

    private void formatFiles() {
        String fj = mData.fj;
        // A null or empty field returns early and leaves mFiles null.
        if (TextUtils.isEmpty(fj)) {
            return;
        }
        // For "a.pdf,b.jpg" this gives two entries. split drops trailing empty pieces, but "a,,b"
        // keeps an empty middle entry.
        String[] fjSplit = fj.split(",");
        mFiles = new ArrayList<>(fjSplit.length);
        Collections.addAll(mFiles, fjSplit);
    }

    private void initView() {
        mTvCreatePerson = getBinding().tvCreatePerson;
        mTvScore = getBinding().tvScore;
        mTvCreateTime = getBinding().tvCreateTime;
        mTvCreateRemark = getBinding().tvCreateRemark;
        mRvFile = getBinding().rvFile;
    }
}
