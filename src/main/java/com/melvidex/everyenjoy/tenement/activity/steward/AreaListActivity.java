/*
 * Shows area-reported work orders as a tab screen built on StewardTabActivity, with a right-hand
 * sift menu for picking a report type. The menu opens CommonChooseActivity with the current index
 * and the type titles. The chosen index returns through onActivityResult and is stored in
 * mReportTypeIndex. An EventCenter carrying CODE_REFRESH_REPORT_TYPE is then posted on EventBus so
 * any listener can reload. mReportTypeTitles and mReportTypeParams both hold 11 entries, so an
 * index valid for one is valid for the other.
 */
package com.melvidex.everyenjoy.tenement.activity.steward;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.melvidex.everyenjoy.library.base.eventbus.EventCenter;
import com.melvidex.everyenjoy.tenement.R;
import com.melvidex.everyenjoy.tenement.activity.CommonChooseActivity;
import com.melvidex.everyenjoy.tenement.adapter.AreaPagerAdapter;
import com.melvidex.everyenjoy.tenement.widget.CommonMenuPopWindow;

import de.greenrobot.event.EventBus;

import em.sang.com.allrecycleview.listener.OnToolsItemClickListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 区域报事
 */
public class AreaListActivity extends StewardTabActivity {

    /**
     * Request code for the type chooser, checked again in onActivityResult.
     */
    private final int CODE_SORT_REPORT_TYPE = 0xa5;
    /**
     * Public event code posted after a new type is chosen, so other code can compare incoming
     * events against it.
     */
    public static final int CODE_REFRESH_REPORT_TYPE = 10069;
    /**
     * Position in mReportTypeTitles of the current choice; 0 ("全部") until the user picks another.
     * It is sent to the chooser as its starting selection.
     */
    public int mReportTypeIndex = 0;
    public String[] mReportTypeTitles = {"全部", "后台报事", "业主APP报事", "物业APP报事", "GBA设备报事", "看板报事", "小程序报事", "扫码报事", "合同报事", "资源点位报事", "商城订单配送"};
    public int[] mReportTypeParams = {0,1,2,3,5,6,7,11,13,14,15};

    @Override
    protected void initTitle() {
        super.initTitle();
        setTitle(getString(R.string.label_service_area_repair));
        sortCheck.setVisibility(View.GONE);
    }

    @Override
    protected void onViewInit() {
        super.onViewInit();
        ivRight.setVisibility(View.GONE);
        setRightText(getString(R.string.label_sift));
    }

    @Override
    protected void initPagerAdapter() {
        pagerAdapter = new AreaPagerAdapter(getSupportFragmentManager(), mTitles);
    }

    private CommonMenuPopWindow menuPopWindow;
    private final List<String> menus = new ArrayList<>();

    @Override
    protected void onRightClick() {
        // The menu is built lazily on the first click. Because the entry is added only inside this
        // check, menus keeps exactly one item however often the button is pressed.
        if (menuPopWindow == null) {
            menus.add("报事类型");

            menuPopWindow = new CommonMenuPopWindow(this, new OnToolsItemClickListener<String>() {
                @Override
                public void onItemClick(int position, String itemBean) {
                    // The label must match the string added to menus exactly, or the click falls
                    // through with no action.
                    switch (itemBean) {
                        case "报事类型":
                            Bundle bundle = new Bundle();
                            bundle.putString("key.title", "报事类型");
                            bundle.putInt("key.choose.index",mReportTypeIndex);
                            // The array is copied into an ArrayList because putStringArrayList
                            // accepts only ArrayList.
                            bundle.putStringArrayList("key.string.list",new ArrayList<>(Arrays.asList(mReportTypeTitles)));
                            readyGoForResult(CommonChooseActivity.class,CODE_SORT_REPORT_TYPE,bundle);
                            break;
                    }
                }
            }, menus);
        }
        menuPopWindow.show(mToolbar);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == CODE_SORT_REPORT_TYPE) {
            if (resultCode == Activity.RESULT_OK) {
                // A missing result intent falls back to index 0, the "全部" entry.
                mReportTypeIndex = data != null ? data.getIntExtra("key.choose.index", 0) : 0;
                EventBus.getDefault().post(new EventCenter(CODE_REFRESH_REPORT_TYPE));
            }
        }
    }
}
