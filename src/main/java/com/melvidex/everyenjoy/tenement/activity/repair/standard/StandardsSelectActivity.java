/*
 * Edits a list of selected standards passed in through the extras and hands the edited list back
 * as this screen's result. Tapping a row asks whether to delete it. The right-hand button opens
 * StandardChooseActivity with the current list, and the list it returns replaces the one shown. If
 * no list or an empty one arrives, the chooser opens at once. Pressing back always returns the
 * current list with RESULT_OK.
 */
package com.melvidex.everyenjoy.tenement.activity.repair.standard;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;

import com.melvidex.everyenjoy.tenement.holder.standard.StandardViewListener;
import com.melvidex.everyenjoy.tenement.model.standard.StandardModel;
import com.melvidex.everyenjoy.tenement.widget.swiperecyclerview.SwipeRecyclerView;

import em.sang.com.allrecycleview.inter.DefaultAdapterViewListener;
import em.sang.com.allrecycleview.listener.OnToolsItemClickListener;

import java.util.ArrayList;

public class StandardsSelectActivity extends StandardsBaseActivity implements OnToolsItemClickListener<StandardModel>, SwipeRecyclerView.OnLoadListener {

    public static final String BUNDLE_DATA_KEY = "selectData";
    public static final String BUNDLE_DATA_KEY_TYPE = "repair.type";
    public static final String BUNDLE_DATA_KEY_TYPE2 = "repair.type2";
    public static final String BUNDLE_DATA_KEY_TYPE3 = "repair.type3";
    public static final String BUNDLE_DATA_KEY_TYPE4 = "repair.type4";
    public static final String BUNDLE_DATA_KEY_TYPE5 = "repair.type5";
    /**
     * Request code that ties the chooser's result to onActivityResult.
     */
    public static final int REQUEST_CODE = 192;

    private String repairType;
    private String repairType2;
    private String repairType3;
    private String repairType4;
    private String repairType5;
    private int gardenId;

    @Override
    protected void getBundleExtras(Bundle extras) {
        super.getBundleExtras(extras);
        // Replaces the base list with the one passed in, which may be null; initViewAndData
        // substitutes an empty list in that case.
        data = (ArrayList<StandardModel>) extras.getSerializable(BUNDLE_DATA_KEY);
        repairType = extras.getString(BUNDLE_DATA_KEY_TYPE);
        repairType2 = extras.getString(BUNDLE_DATA_KEY_TYPE2);
        repairType3 = extras.getString(BUNDLE_DATA_KEY_TYPE3);
        repairType4 = extras.getString(BUNDLE_DATA_KEY_TYPE4);
        repairType5 = extras.getString(BUNDLE_DATA_KEY_TYPE5);
        gardenId = extras.getInt("gardenId");
    }

    @Override
    protected void initViewAndData() {
        setTitle("标准选择");
        setRightText("添加");
        if (data == null) {
            data = new ArrayList<>();
        }
        // Opens the chooser immediately when nothing is selected yet, before the base setup runs.
        if (data.size() == 0) {
            onRightClick();
        }
        super.initViewAndData();
    }

    @Override
    protected void initList() {
        super.initList();
        list.setOnLoadListener(this);
    }

    @Override
    protected void requestData() {

    }

    @Override
    protected DefaultAdapterViewListener<StandardModel> getViewListener() {
        return new StandardViewListener(this, true);
    }

    @Override
    public void onItemClick(final int position, StandardModel item) {
        new AlertDialog.Builder(this)
                .setMessage("确认删除此标准？")
                .setPositiveButton("删除", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        data.remove(position);
                        adapter.notifyDataSetChanged();
                        dialog.dismiss();
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .show();
    }

    @Override
    public void onRefresh() {
    }

    @Override
    public void onLoadMore() {
    }

    @Override
    protected void onRightClick() {
        Bundle bundle = new Bundle();
        // Passes the current selection and the garden id so the chooser starts from what is
        // already picked.
        bundle.putSerializable(StandardsSelectActivity.BUNDLE_DATA_KEY, (ArrayList<StandardModel>) data);
        bundle.putInt("gardenId", gardenId);
        readyGoForResult(StandardChooseActivity.class, REQUEST_CODE, bundle);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a confirmed chooser result is applied; its list replaces the contents in place, so
        // the same list object stays in use, and the parameter named data shadows the field, hence
        // this.data.
        if (requestCode == REQUEST_CODE && resultCode == RESULT_OK) {
            this.data.clear();
            this.data.addAll((ArrayList<StandardModel>) data.getSerializableExtra(BUNDLE_DATA_KEY));
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onBackPressed() {
        // Returns the edited list with RESULT_OK whether or not anything changed, then closes; the
        // local Intent shadows the field, so the list is read through this.data.
        Intent data = new Intent();
        data.putExtra(BUNDLE_DATA_KEY, (ArrayList<StandardModel>) this.data);
        setResult(RESULT_OK, data);
        finish();
    }
}
