/*
 * Lets the user pick a repair category down a chain of up to five levels and hands the chosen ids
 * back to the screen that opened it. Each level row opens a picker screen for a result.
 * onActivityResult stores the picked id and name, then clears and hides every deeper level.
 * checkTagSubset then asks the server whether the picked item has children, and shows the next row
 * only if it does. The five repairID fields are the state shared by clicks, results and the final
 * reply, and the right-hand button returns them as extras type1 to type5 with RESULT_OK.
 */
package com.melvidex.everyenjoy.tenement.activity.repair.standard;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melvidex.everyenjoy.library.base.eventbus.EventCenter;
import com.melvidex.everyenjoy.library.base.util.PreferenceUtil;
import com.melvidex.everyenjoy.library.http.OkHttpUtils;
import com.melvidex.everyenjoy.library.util.ClickProxy;
import com.melvidex.everyenjoy.tenement.AppUrl;
import com.melvidex.everyenjoy.tenement.R;
import com.melvidex.everyenjoy.tenement.activity.RepairTagActivity;
import com.melvidex.everyenjoy.tenement.activity.RepairTagSubsetActivity;
import com.melvidex.everyenjoy.tenement.activity.base.NewBaseActivity;
import com.melvidex.everyenjoy.tenement.databinding.ActivityStandardTypeBinding;
import com.melvidex.everyenjoy.tenement.http.callback.BaseCallback;
import com.melvidex.everyenjoy.tenement.model.Maintaintypes;

public class StandardTypeActivity extends NewBaseActivity<ActivityStandardTypeBinding> implements View.OnClickListener {


    /**
     * Text views showing the chosen name at each of the five levels; standardType is level one.
     */
    TextView standardType;
    TextView standardType2;
    TextView standardType3;
    TextView standardType4;
    TextView standardType5;

    /**
     * Rows for levels two to five. They are shown only by checkTagSubset, when the level above
     * turns out to have children.
     */
    LinearLayout typeLayout2;
    LinearLayout typeLayout3;
    LinearLayout typeLayout4;
    LinearLayout typeLayout5;
    /**
     * Garden id from the launch extras. It is sent to the level-one picker and with every children
     * query; a missing key gives 0.
     */
    private int gardenId;

    @Override
    protected void getBundleExtras(Bundle extras) {
        gardenId = extras.getInt("gardenId");
    }

    @Override
    protected void initViewAndData() {

        setTitle("报事类型");
        setRightText("完成");

        // Must run before the listeners below are set, since typeLayout2 and typeLayout3 are null
        // until bindMyViews assigns them.
        bindMyViews();

        getBinding().activityStandardTypeLayout.setOnClickListener(new ClickProxy(this));
        typeLayout2.setOnClickListener(new ClickProxy(this));
        typeLayout3.setOnClickListener(new ClickProxy(this));
    }

    private void bindMyViews() {

        standardType = getBinding().activityStandardType;
        standardType2 = getBinding().activityStandardType2;
        standardType3 = getBinding().activityStandardType3;
        standardType4 = getBinding().activityStandardType4;
        standardType5 = getBinding().activityStandardType5;

        typeLayout2 = getBinding().activityStandardType2Layout;
        typeLayout3 = getBinding().activityStandardType3Layout;
        typeLayout4 = getBinding().activityStandardType4Layout;
        typeLayout5 = getBinding().activityStandardType5Layout;

        // Every row's listener is wrapped in a ClickProxy and routed to onClick, which tells the
        // rows apart by view id.
        getBinding().activityStandardTypeLayout.setOnClickListener(new ClickProxy(this));
        typeLayout2.setOnClickListener(new ClickProxy(this));
        typeLayout3.setOnClickListener(new ClickProxy(this));
        typeLayout4.setOnClickListener(new ClickProxy(this));
        typeLayout5.setOnClickListener(new ClickProxy(this));
    }

    @Override
    protected void onRightClick() {
        super.onRightClick();
        // 返回上一个页面
        Intent intent = new Intent();
        // Each level is sent as whatever its field holds, for example -2 when a pick at a higher
        // level cleared it.
        intent.putExtra("type1", repairID);
        intent.putExtra("type2", repair2ID);
        intent.putExtra("type3", repair3ID);
        intent.putExtra("type4", repair4ID);
        intent.putExtra("type5", repair5ID);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Chosen id at each level. A new pick at one level sets every deeper field to -2, and onClick
     * treats -2 in the parent level as nothing chosen.
     */
    private int repairID;
    private int repair2ID;
    private int repair3ID;
    private int repair4ID;
    private int repair5ID;



    public void onClick(View v) {
        // Level one opens RepairTagActivity with request code 99, passing the current id and the
        // garden id; it has no parent to check.
        if (v.getId() == R.id.activity_standard_type_layout) {
            Bundle bundle = new Bundle();
            bundle.putInt("KEY.repair.id", repairID);
            bundle.putInt("KEY.repair.gardenId", gardenId);
            readyGoForResult(RepairTagActivity.class, 99, bundle);
        } else if (v.getId() == R.id.activity_standard_type2_layout) {
            // A deeper level opens only once its parent level holds a choice; a -2 parent shows a
            // toast instead. The parent id is sent as a string, and the level number tells
            // RepairTagSubsetActivity which depth to list.
            if (repairID == -2) {
                showToastShort("请先选择报事类型");
                return;
            }
            Bundle bundle = new Bundle();
            bundle.putInt("KEY.repair.id", repair2ID);
            bundle.putString("KEY.repair.parentId", String.valueOf(repairID));
            bundle.putInt("KEY.repair.level", 2);
            // Request codes 991 to 994 stand for levels two to five and are matched in
            // onActivityResult.
            readyGoForResult(RepairTagSubsetActivity.class, 991, bundle);
        } else if (v.getId() == R.id.activity_standard_type3_layout) {
            if (repair2ID == -2) {
                showToastShort("请先选择二级类型");
                return;
            }
            Bundle bundle = new Bundle();
            bundle.putInt("KEY.repair.id", repair3ID);
            bundle.putString("KEY.repair.parentId", String.valueOf(repair2ID));
            bundle.putInt("KEY.repair.level", 3);
            readyGoForResult(RepairTagSubsetActivity.class, 992, bundle);
        } else if (v.getId() == R.id.activity_standard_type4_layout) {
            if (repair3ID == -2) {
                showToastShort("请先选择三级类型");
                return;
            }
            Bundle bundle = new Bundle();
            bundle.putInt("KEY.repair.id", repair4ID);
            bundle.putString("KEY.repair.parentId", String.valueOf(repair3ID));
            bundle.putInt("KEY.repair.level", 4);
            readyGoForResult(RepairTagSubsetActivity.class, 993, bundle);
        } else if (v.getId() == R.id.activity_standard_type5_layout) {
            if (repair4ID == -2) {
                showToastShort("请先选择四级类型");
                return;
            }
            Bundle bundle = new Bundle();
            bundle.putInt("KEY.repair.id", repair5ID);
            bundle.putString("KEY.repair.parentId", String.valueOf(repair4ID));
            bundle.putInt("KEY.repair.level", 5);
            readyGoForResult(RepairTagSubsetActivity.class, 994, bundle);
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 100 from the picker counts as a selection; any other result leaves all
        // state unchanged. If the reply has no id, the current value is kept.
        if (requestCode == 99 && resultCode == 100) {
            String name = data.getStringExtra("name");
            repairID = data.getIntExtra("id", repairID);

            // A new level-one pick makes the whole chain below it invalid. Deeper ids go to -2,
            // their names are blanked and their rows hidden, all before the children query runs.
            repair2ID = -2;
            repair3ID = -2;
            repair4ID = -2;
            repair5ID = -2;

            standardType2.setText("");
            standardType3.setText("");
            standardType4.setText("");
            standardType5.setText("");

            typeLayout2.setVisibility(View.GONE);
            typeLayout3.setVisibility(View.GONE);
            typeLayout4.setVisibility(View.GONE);
            typeLayout5.setVisibility(View.GONE);

            standardType.setText(name);
            // For example, picking id 17 here calls checkTagSubset("17", 2), which shows row two
            // only if the server lists children under 17.
            checkTagSubset(String.valueOf(repairID), 2);
        }
        // Same pattern one level down, resetting only levels three to five.
        if (requestCode == 991 && resultCode == 100) {
            String name = data.getStringExtra("name");
            repair2ID = data.getIntExtra("id", repair2ID);

            repair3ID = -2;
            repair4ID = -2;
            repair5ID = -2;

            standardType3.setText("");
            standardType4.setText("");
            standardType5.setText("");

            typeLayout3.setVisibility(View.GONE);
            typeLayout4.setVisibility(View.GONE);
            typeLayout5.setVisibility(View.GONE);

            standardType2.setText(name);
            checkTagSubset(String.valueOf(repair2ID), 3);
        }
        if (requestCode == 992 && resultCode == 100) {
            String name = data.getStringExtra("name");
            repair3ID = data.getIntExtra("id", repair3ID);

            repair4ID = -2;
            repair5ID = -2;

            standardType4.setText("");
            standardType5.setText("");

            typeLayout4.setVisibility(View.GONE);
            typeLayout5.setVisibility(View.GONE);

            standardType3.setText(name);
            checkTagSubset(String.valueOf(repair3ID), 4);
        }
        if (requestCode == 993 && resultCode == 100) {
            String name = data.getStringExtra("name");
            repair4ID = data.getIntExtra("id", repair4ID);

            repair5ID = -2;

            standardType5.setText("");

            typeLayout5.setVisibility(View.GONE);

            standardType4.setText(name);
            checkTagSubset(String.valueOf(repair4ID), 5);
        }
        // Level five is the last, so nothing is reset and no children query is made.
        if (requestCode == 994 && resultCode == 100) {
            String name = data.getStringExtra("name");
            repair5ID = data.getIntExtra("id", repair5ID);
            standardType5.setText(name);
        }
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    /**
     * Fetches the children of repairId at the given level and shows or hides that level's row. The
     * saved fsToken is appended to the URL, the stored cookie goes in a header, and the garden id
     * is sent as a parameter.
     */
    protected void checkTagSubset(final String repairId, final int level) {
        showLoadingDialog();


        OkHttpUtils.get(this)
                .addHeader("Cookie", PreferenceUtil.readString("Cookie"))
                .url(AppUrl.MAINTAINTYPES + PreferenceUtil.readString("fsToken"))
                .addParams("Pid", "" + repairId)
                .addParams("Type", "" + level)
                .addParams("gardenId", String.valueOf(gardenId))
                .build()
                .execute(new BaseCallback<Maintaintypes>(this, this) {
                    @Override public void onSuccess(Maintaintypes dataObject, int id) {
                        // A null or empty list hides the row and anything else shows it; a level
                        // outside two to five changes nothing.
                        if (2 == level) {
                            typeLayout2.setVisibility(dataObject.getList() == null || dataObject.getList().size() == 0 ? View.GONE : View.VISIBLE);
                        } else if (3 == level) {
                            typeLayout3.setVisibility(dataObject.getList() == null || dataObject.getList().size() == 0 ? View.GONE : View.VISIBLE);
                        } else if (4 == level) {
                            typeLayout4.setVisibility(dataObject.getList() == null || dataObject.getList().size() == 0 ? View.GONE : View.VISIBLE);
                        } else if (5 == level) {
                            typeLayout5.setVisibility(dataObject.getList() == null || dataObject.getList().size() == 0 ? View.GONE : View.VISIBLE);
                        }
                    }
                });
    }

    @Override
    protected void onEventComing(EventCenter eventCenter) {
    }

}
