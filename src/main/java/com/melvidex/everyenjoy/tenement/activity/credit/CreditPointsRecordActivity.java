/*
 * Credit-point screen for the logged-in staff member: a header with the current credit value above
 * two tabs. Page 0 holds RepairCreditPointsListFragment and page 1 ActionCreditPointsListFragment.
 * initViewAndData binds the views and wires the ViewPager to the tab layout. It then requests the
 * score over HTTP using the stored cookie and user id. A successful response is rendered into
 * mTvPoints as a styled span.
 */
package com.melvidex.everyenjoy.tenement.activity.credit;

import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.melvidex.everyenjoy.library.base.eventbus.EventCenter;
import com.melvidex.everyenjoy.library.base.util.PreferenceUtil;
import com.melvidex.everyenjoy.library.http.OkHttpUtils;
import com.melvidex.everyenjoy.tenement.R;
import com.melvidex.everyenjoy.tenement.activity.base.NewBaseActivity;
import com.melvidex.everyenjoy.tenement.databinding.ActivityCreditPointsRecordBinding;
import com.melvidex.everyenjoy.tenement.fragment.credit.ActionCreditPointsListFragment;
import com.melvidex.everyenjoy.tenement.fragment.credit.RepairCreditPointsListFragment;
import com.melvidex.everyenjoy.tenement.http.callback.BaseCallback;
import com.melvidex.everyenjoy.tenement.model.credit.CreditPointsResult;
import com.melvidex.everyenjoy.tenement.widget.RepairTabLayout;

public class CreditPointsRecordActivity extends NewBaseActivity<ActivityCreditPointsRecordBinding> {

    private RepairTabLayout mTab;
    /**
     * The tab titles. Their count also sets the number of pages, so adding a title adds a page,
     * and every index past 0 gets an action fragment.
     */
    private String[] mTitles = {"信用值明细", "行为指标列表"};
    private ViewPager mVp;
    private AppCompatTextView mTvPoints;

    @Override
    protected void getBundleExtras(Bundle extras) {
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
        setTitle(R.string.credit_points_title);
        setMidImg(R.drawable.icon_q_r);
        initView();
        initTabLayout();
        requestCreditPoints();
    }

    private void requestCreditPoints() {
        // The request carries the saved "Cookie" preference as a header and the stored userId int
        // as the staffId parameter.
        OkHttpUtils.get(this)
                .addHeader("Cookie", PreferenceUtil.readString("Cookie"))
                .url("https://shop.example/aapi/selectMaintainSenceByStaff")
                .addParams("staffId", String.valueOf(PreferenceUtil.readInt("userId")))
                .build()
                .execute(new BaseCallback<CreditPointsResult>(this) {
                    @Override
                    public void onSuccess(CreditPointsResult data, int id) {
                        CreditPointsResult.CreditPoints data1 = data.getData();
                        // A response with no payload leaves the header text as it was.
                        if (data1 == null) {
                            return;
                        }
                        // 信用值：98.0
                        SpannableStringBuilder builder = new SpannableStringBuilder("信用值：" + String.format("%.1f", data1.getPoint()));
                        // Indexes 0 to 4 cover just the label, which gets the primary colour and a
                        // 20dp size.
                        builder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.colorPrimary)), 0, 4, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                        builder.setSpan(new AbsoluteSizeSpan(20, true), 0, 4, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                        // Only the last character, the decimal digit, is set to 30dp. In "98.0"
                        // only the final "0" is enlarged.
                        builder.setSpan(new AbsoluteSizeSpan(30, true), builder.length() - 1, builder.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                        // Bold runs from index 4 to the end, covering the whole number.
                        builder.setSpan(new StyleSpan(Typeface.BOLD), 4, builder.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                        mTvPoints.setText(builder);
                    }
                });
    }

    private void initView() {
        mTab = getBinding().tab;
        mVp = getBinding().vp;
        mTvPoints = getBinding().tvPoints;
    }

    private void initTabLayout() {
        RecordPagerAdapter adapter = new RecordPagerAdapter(getSupportFragmentManager());
        mVp.setAdapter(adapter);
        // With only two pages, a limit of 2 keeps both fragments alive when switching tabs.
        mVp.setOffscreenPageLimit(2);
        mTab.setViewPager(mVp);
        mTab.setTitles(this, mTitles);
    }

    /**
     * getItem returns a new fragment on each call; FragmentPagerAdapter calls it only when the
     * fragment manager has no instance for that position yet.
     */
    class RecordPagerAdapter extends FragmentPagerAdapter {

        public RecordPagerAdapter(@NonNull FragmentManager fm) {
            super(fm);
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            if (position == 0) {
                return new RepairCreditPointsListFragment();
            }
            return new ActionCreditPointsListFragment();
        }

        @Override
        public int getCount() {
            return mTitles.length;
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            return mTitles[position];
        }
    }
}
