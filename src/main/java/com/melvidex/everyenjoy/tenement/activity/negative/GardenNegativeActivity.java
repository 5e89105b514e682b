/*
 * Shows a two-page tabbed pager for one garden and lets the user switch gardens from a dialog.
 * getBundleExtras reads the starting garden id and the garden list. initViewAndData builds the
 * NegativeAdapter, binds the pager and tabs, and shows the right-hand menu. That menu opens a
 * single-choice dialog of garden names. Picking a name stores that garden's id in the public
 * gardenId field and calls onRefresh on the adapter's first two fragments.
 */
package com.melvidex.everyenjoy.tenement.activity.negative;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.melvidex.everyenjoy.library.base.eventbus.EventCenter;
import com.melvidex.everyenjoy.tenement.activity.base.NewBaseActivity;
import com.melvidex.everyenjoy.tenement.adapter.NegativeAdapter;
import com.melvidex.everyenjoy.tenement.databinding.ActivityNegativeBinding;
import com.melvidex.everyenjoy.tenement.fragment.negative.NegativeFragment;
import com.melvidex.everyenjoy.tenement.model.negative.SelfNegativeResult;

import java.util.ArrayList;
import java.util.List;

public class GardenNegativeActivity extends NewBaseActivity<ActivityNegativeBinding> {
    protected NegativeAdapter adapter;
    private ArrayList<SelfNegativeResult.ManagerGarden> gardens;
    /**
     * Public and starts at 13. Whenever getBundleExtras runs it overwrites this, and Bundle.getInt
     * gives 0 if the bundle has no "gardenId" key.
     */
    public int gardenId = 13;

    @Override
    protected void getBundleExtras(Bundle bundle) {
        gardenId = bundle.getInt("gardenId");
        gardens = (ArrayList<SelfNegativeResult.ManagerGarden>) bundle.getSerializable("gardens");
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
        setTitle("园区待办");
        setRightText("园区");
        // Makes the right-hand menu visible, which is what lets onRightClick be reached.
        layoutMenu.setVisibility(View.VISIBLE);
        initPagerAdapter();
        getBinding().activityNegativePager.setAdapter(adapter);
        initTabLayout();
    }


    private void initPagerAdapter() {
        String[] titles = {"待解释", "已解释"};
        adapter = new NegativeAdapter(getSupportFragmentManager(), titles);
    }

    protected void initTabLayout() {
        getBinding().activityNegativeTab.setViewPager(getBinding().activityNegativePager);
        getBinding().activityNegativeTab.setTitles(this, adapter.getTitles());
    }

    @Override
    protected void onRightClick() {
        super.onRightClick();
        // Names are built in the same order as gardens, so dialog item i always corresponds to
        // gardens.get(i).
        List<String> gardenName = getGardenNames(gardens);
        new AlertDialog.Builder(this)
                .setTitle("选择园区")
                .setCancelable(true)
                .setNegativeButton("返回", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                    }
                })
                .setSingleChoiceItems(gardenName.toArray(new String[]{""}), -1, (dialogInterface, i) -> {
                    gardenId = gardens.get(i).gardenId;
                    adapter.getFragments().get(0).onRefresh();
                    adapter.getFragments().get(1).onRefresh();
                    dialogInterface.dismiss();
                })
                .show();
    }

    /**
     * Copies each gardenName in list order to keep dialog indices aligned with gardens; an empty
     * list yields an empty dialog.
     */
    private List<String> getGardenNames(List<SelfNegativeResult.ManagerGarden> gardens) {
        List<String> gardenNames = new ArrayList<>();
        for (int i = 0; i < gardens.size(); i++) {
            gardenNames.add(gardens.get(i).gardenName);
        }
        return gardenNames;
    }


}
