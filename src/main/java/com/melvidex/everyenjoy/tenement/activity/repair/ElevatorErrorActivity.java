/*
 * Lets the user pick an elevator fault classification in up to three cascading levels and returns
 * the chosen ids to the calling screen. Each level row opens ElevatorErrorListActivity for a
 * result. It passes the fault type, the level and the id picked at the level above.
 * onActivityResult stores the picked id and name, clears deeper picks and calls checkHasSubset.
 * That method asks the server whether the pick has children and shows or hides the next level row
 * to match. The submit button checks that each required level has a pick before returning the
 * fault type, three ids and the last picked name.
 */
package com.melvidex.everyenjoy.tenement.activity.repair;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melvidex.everyenjoy.library.base.eventbus.EventCenter;
import com.melvidex.everyenjoy.library.base.util.PreferenceUtil;
import com.melvidex.everyenjoy.library.http.OkHttpUtils;
import com.melvidex.everyenjoy.library.http.builder.GetBuilder;
import com.melvidex.everyenjoy.library.util.ClickProxy;
import com.melvidex.everyenjoy.tenement.R;
import com.melvidex.everyenjoy.tenement.activity.base.NewBaseActivity;
import com.melvidex.everyenjoy.tenement.databinding.ActivityElevatorErrorBinding;
import com.melvidex.everyenjoy.tenement.http.callback.BaseCallback;
import com.melvidex.everyenjoy.tenement.model.repairs.ElevatorErrorResult;

/**
 * 电梯各级故障
 */
public class ElevatorErrorActivity extends NewBaseActivity<ActivityElevatorErrorBinding> implements View.OnClickListener {
    /**
     * Also read back from the list screen's result to decide which of id1, id2 or id3 receives the
     * picked id.
     */
    public static final String KEY_ELEVATOR_ERROR_TYPE_LEVEL = "elevator_error_type_level";//1  2  3
    public static final String KEY_ELEVATOR_ERROR_NAME = "elevator_error_type_name";
    /**
     * In the bundle sent to the list screen this key holds the parent id, and in the list's result
     * it holds the picked id. On submit it gets a digit suffix, so the keys become
     * "elevator_error_type_id1", "elevator_error_type_id2" and "elevator_error_type_id3".
     */
    public static final String KEY_ELEVATOR_ERROR_ID = "elevator_error_type_id";
    public static final String KEY_ELEVATOR_ERROR_TYPE = "elevator_error_type";
    public static final int KEY_ELEVATOR_ERROR = 20005;

    /**
     * Fault type from the caller. A value of 1 queries the fault-system endpoint and any other
     * value queries the fault-parts endpoint. A value of 2 changes the title and makes the third
     * level required when it exists.
     */
    private int errorType;
    /**
     * Picked id per level, where 0 means nothing is picked. The click guards and submit both test
     * for 0, so a server id of 0 would count as unpicked.
     */
    private int id1;
    private int id2;
    private int id3;
    /**
     * Holds the name of the most recent pick at any level, not of level 1. After choosing levels 1
     * and 2 it holds the level 2 name, and that name is what submit returns.
     */
    private String typeName;
    /**
     * Set only by checkHasSubset replies. Submit asks for a level 2 or level 3 pick only when the
     * server reported children for that level.
     */
    boolean hasLevel2;
    boolean hasLevel3;
    TextView level2;
    TextView level3;

    LinearLayout layout2;
    LinearLayout layout3;


    @Override
    protected void getBundleExtras(Bundle extras) {
        // getInt returns 0 when the extra is missing, which selects the parts endpoint.
        errorType = extras.getInt(KEY_ELEVATOR_ERROR_TYPE);
    }


    @Override
    protected void initViewAndData() {
        level2 = getBinding().activityElevatorErrorLevel2;
        level3 = getBinding().activityElevatorErrorLevel3;
        layout2 = getBinding().activityElevatorErrorLevel2Layout;
        layout3 = getBinding().activityElevatorErrorLevel3Layout;

        // All three level rows route their clicks to onClick below.
        getBinding().activityElevatorErrorLevel1Layout.setOnClickListener(new ClickProxy(this));
        layout2.setOnClickListener(new ClickProxy(this));
        layout3.setOnClickListener(new ClickProxy(this));
        setTitle(errorType == 2 ? "故障部件及原因" :"故障系统及现象");
        setRightImg(R.drawable.submit);

    }

    @Override
    public void onClick(View v) {
        // Each click builds a fresh bundle with the fault type, so the list screen queries the
        // same endpoint as checkHasSubset.
        Bundle bundle = new Bundle();

        bundle.putInt(KEY_ELEVATOR_ERROR_TYPE, errorType);
        if (v.getId() == R.id.activity_elevator_error_level_1_layout) {
            bundle.putInt(KEY_ELEVATOR_ERROR_TYPE_LEVEL, 1);

            readyGoForResult(ElevatorErrorListActivity.class, ElevatorErrorListActivity.KEY_ELEVATOR_ERROR_LIST, bundle);
        }
        else if (v.getId() == R.id.activity_elevator_error_level_2_layout) {
            // Level 2 lists children of the level 1 pick, so it cannot open until id1 is set.
            if (id1 == 0) {
                showToastShort("请先选择一级分类");
            }
            else {
                bundle.putInt(KEY_ELEVATOR_ERROR_TYPE_LEVEL, 2);
                // The list screen sends this parent id as the "pid" query parameter.
                bundle.putInt(KEY_ELEVATOR_ERROR_ID, id1);
                readyGoForResult(ElevatorErrorListActivity.class, ElevatorErrorListActivity.KEY_ELEVATOR_ERROR_LIST, bundle);
            }
        }
        else if (v.getId() == R.id.activity_elevator_error_level_3_layout) {
            // Level 3 lists children of the level 2 pick, so it needs id2.
            if (id2 == 0) {
                showToastShort("请先选择二级分类");
            }
            else {
                bundle.putInt(KEY_ELEVATOR_ERROR_TYPE_LEVEL, 3);
                bundle.putInt(KEY_ELEVATOR_ERROR_ID, id2);
                readyGoForResult(ElevatorErrorListActivity.class, ElevatorErrorListActivity.KEY_ELEVATOR_ERROR_LIST, bundle);
            }
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results that are cancelled or have another request code leave every selection unchanged.
        if (resultCode == RESULT_OK && requestCode == ElevatorErrorListActivity.KEY_ELEVATOR_ERROR_LIST) {
            // A missing level gives 0, which matches no case, but typeName has already been
            // overwritten by then.
            int level = data.getIntExtra(KEY_ELEVATOR_ERROR_TYPE_LEVEL,0);
            typeName = data.getStringExtra(KEY_ELEVATOR_ERROR_NAME);
            switch (level) {
                case 1:
                    // A new level 1 pick makes the deeper picks invalid, so id2 and id3 are zeroed
                    // and hasLevel3 is cleared. checkHasSubset then decides whether the level 2
                    // row is shown and blanks its text.
                    id1 = data.getIntExtra(KEY_ELEVATOR_ERROR_ID, 0);
                    id2 = 0;
                    id3 = 0;
                    hasLevel3 = false;
                    getBinding().activityElevatorErrorLevel1.setText(typeName);

                    checkHasSubset(id1, 2);
                    break;
                case 2:
                    // A new level 2 pick invalidates only level 3. checkHasSubset(id2, 3) then
                    // shows or hides the level 3 row.
                    id2 = data.getIntExtra(KEY_ELEVATOR_ERROR_ID, 0);
                    id3 = 0;
                    level2.setText(typeName);

                    checkHasSubset(id2, 3);
                    break;
                case 3:
                    // Level 3 is the deepest level, so no child lookup follows.
                    id3 = data.getIntExtra(KEY_ELEVATOR_ERROR_ID, 0);
                    level3.setText(typeName);
                    break;
            }
        }
    }

    /**
     * Requests page 1 with up to 10 items of the given level under the parent id, and uses only
     * whether the list is empty. For example, picking level 1 id 5 sends type=2 and pid=5. A
     * non-empty reply shows the level 2 row and sets hasLevel2, while an empty reply hides both
     * the level 2 and level 3 rows.
     */
    private void checkHasSubset(int id, final int level) {
        GetBuilder get = OkHttpUtils.get(this)
                .url(errorType == 1 ? "https://shop.example/aapi/elevatorErrorSystem" : "https://shop.example/aapi/elevatorErrorParts");
        // The session cookie is read from preferences and sent with every query.
        get.addHeader("Cookie", PreferenceUtil.readString("Cookie"));
        get.addParams("type", String.valueOf(level));
        // When id is 0 the pid parameter is left out.
        if (id != 0) get.addParams("pid", String.valueOf(id));
        get.addParams("pageNo", String.valueOf(1));
        get.addParams("pageSize", String.valueOf(10));
        get.build().execute(new BaseCallback<ElevatorErrorResult>(this, this) {
            @Override
            public void onSuccess(ElevatorErrorResult result, int id) {
                if (result.list != null && result.list.size() > 0) {
                    if (level == 2) {
                        layout2.setVisibility(View.VISIBLE);
                        level2.setText("");
                        level3.setText("");
                        hasLevel2 = true;
                    }
                    else if (level == 3) {
                        layout3.setVisibility(View.VISIBLE);
                        level3.setText("");
                        hasLevel3 = true;
                    }
                }
                else {
                    // With no level 2 children, level 3 cannot exist either, so both rows are
                    // hidden and their texts cleared.
                    if (level == 2) {
                        layout2.setVisibility(View.GONE);
                        layout3.setVisibility(View.GONE);
                        level2.setText("");
                        level3.setText("");
                        hasLevel2 = false;
                    }
                    else if (level == 3) {
                        layout3.setVisibility(View.GONE);
                        level3.setText("");
                        hasLevel3 = false;
                    }
                }
            }
        });

    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    /**
     * Submit runs its checks in order: level 1 is always required, level 2 only if it has
     * children, and level 3 only for fault type 2 with children. The first check that fails shows
     * a toast and stops.
     */
    @Override
    protected void onRightClick() {
        if (id1 == 0) {
            showToastShort("请选择一级分类");
            return;
        }
        if (id2 == 0 && hasLevel2) {
            showToastShort("请选择二级分类");
            return;
        }
        // For fault type 1 the third level is never required, even when checkHasSubset reported
        // children.
        if (id3 == 0 && errorType == 2 && hasLevel3) {
            showToastShort("请选择三级分类");
            return;
        }
        Intent intent = new Intent();
        intent.putExtra(KEY_ELEVATOR_ERROR_TYPE, errorType);
        // String concatenation gives the keys "elevator_error_type_id1", "elevator_error_type_id2"
        // and "elevator_error_type_id3". Unpicked deeper levels are sent as 0.
        intent.putExtra(KEY_ELEVATOR_ERROR_ID + 1, id1);
        intent.putExtra(KEY_ELEVATOR_ERROR_ID + 2, id2);
        intent.putExtra(KEY_ELEVATOR_ERROR_ID + 3, id3);
        intent.putExtra(KEY_ELEVATOR_ERROR_NAME, typeName);
        setResult(RESULT_OK, intent);
        finish();
    }


    @Override
    protected void onEventComing(EventCenter eventCenter) {

    }


}
