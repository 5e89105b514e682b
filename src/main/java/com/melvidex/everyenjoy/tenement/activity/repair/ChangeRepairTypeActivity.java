/*
 * Lets a user re-pick the category of an existing repair record, which has up to five nested
 * levels, and sends the new choice to the server. The starting ids and names come from the launch
 * bundle. initType fills the labels and, where a level is missing, asks the server through
 * checkTagSubset whether the parent has children. Tapping a row opens a picker for that level.
 * onActivityResult stores the pick, clears the deeper levels and queries the next level's
 * children. The typeId fields are the shared state, with -2 meaning unset, and the right-hand
 * title button sends them through saveRepairType.
 */
package com.melvidex.everyenjoy.tenement.activity.repair;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melvidex.everyenjoy.library.base.eventbus.EventCenter;
import com.melvidex.everyenjoy.library.base.util.PreferenceUtil;
import com.melvidex.everyenjoy.library.base.util.Trace;
import com.melvidex.everyenjoy.library.http.OkHttpUtils;
import com.melvidex.everyenjoy.library.util.ClickProxy;
import com.melvidex.everyenjoy.tenement.AppUrl;
import com.melvidex.everyenjoy.tenement.R;
import com.melvidex.everyenjoy.tenement.activity.RepairTagActivity;
import com.melvidex.everyenjoy.tenement.activity.RepairTagSubsetActivity;
import com.melvidex.everyenjoy.tenement.activity.base.NewBaseActivity;
import com.melvidex.everyenjoy.tenement.databinding.ActivityChangeRepairTypeBinding;
import com.melvidex.everyenjoy.tenement.http.callback.BaseCallback;
import com.melvidex.everyenjoy.tenement.model.EmptyResult;
import com.melvidex.everyenjoy.tenement.model.Maintaintypes;
import com.melvidex.everyenjoy.tenement.util.BDLocationUtil;

import okhttp3.FormBody;

/**
 * Each level's handling is written out separately for levels 2 to 5 here, in initType,
 * checkTagSubset, onClick and onActivityResult, so a change to one level has to be repeated for
 * the others.
 */
public class ChangeRepairTypeActivity extends NewBaseActivity<ActivityChangeRepairTypeBinding> implements View.OnClickListener {
    /**
     * Id of the repair record being changed; it goes into the request path, the form's id field
     * and the location post, and is 0 if the extra is missing.
     */
    private int repairId;
    /**
     * Selected type id per level, with -2 as the unset value; saveRepairType leaves out levels 2
     * to 5 that hold -2 but always sends level 1, even when it is -2.
     */
    private int typeId1;
    private int typeId2;
    private int typeId3;
    private int typeId4;
    private int typeId5;
    /**
     * Names are read only by initType for the first labels; later picks update the labels directly
     * and leave these fields unchanged.
     */
    private String typeName1;
    private String typeName2;
    private String typeName3;
    private String typeName4;
    private String typeName5;
    /**
     * Garden id sent with every child-type query and passed to every picker; getInt without a
     * default gives 0 when the extra is absent.
     */
    private int repairGardenId;

    /**
     * Rows for levels 2 to 5, shown or hidden by whether the parent level has children; the level
     * 1 row is never hidden here, so only its label is kept.
     */
    LinearLayout repairTag2;
    LinearLayout repairTag3;
    LinearLayout repairTag4;
    LinearLayout repairTag5;
    TextView tvRepairTag1;
    TextView tvRepairTag2;
    TextView tvRepairTag3;
    TextView tvRepairTag4;
    TextView tvRepairTag5;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void getBundleExtras(Bundle bundle) {
        repairId = bundle.getInt("key.tenement.repair.id", 0);
        typeId1 = bundle.getInt("typeId1", -2);
        typeId2 = bundle.getInt("typeId2", -2);
        typeId3 = bundle.getInt("typeId3", -2);
        typeId4 = bundle.getInt("typeId4", -2);
        typeId5 = bundle.getInt("typeId5", -2);
        typeName1 = bundle.getString("typeName1");
        typeName2 = bundle.getString("typeName2");
        typeName3 = bundle.getString("typeName3");
        typeName4 = bundle.getString("typeName4");
        typeName5 = bundle.getString("typeName5");
        repairGardenId = bundle.getInt("gardenId");
    }

    @Override
    protected void initViewAndData() {
        // bindMyViews must run before initType, because initType writes to the view fields that
        // bindMyViews assigns.
        bindMyViews();
        setTitle("类型变更");
        setRightImg(R.drawable.submit);
        initType();
    }


    private void bindMyViews() {
        repairTag2 = getBinding().activityChangeRepairTypeLayout2;
        repairTag3 = getBinding().activityChangeRepairTypeLayout3;
        repairTag4 = getBinding().activityChangeRepairTypeLayout4;
        repairTag5 = getBinding().activityChangeRepairTypeLayout5;
        tvRepairTag1 = getBinding().activityChangeRepairTypeLayoutText1;
        tvRepairTag2 = getBinding().activityChangeRepairTypeLayoutText2;
        tvRepairTag3 = getBinding().activityChangeRepairTypeLayoutText3;
        tvRepairTag4 = getBinding().activityChangeRepairTypeLayoutText4;
        tvRepairTag5 = getBinding().activityChangeRepairTypeLayoutText5;

        // All five rows go through the same listener, and onClick tells them apart by view id.
        getBinding().activityChangeRepairTypeLayout1.setOnClickListener(new ClickProxy(this));
        getBinding().activityChangeRepairTypeLayout2.setOnClickListener(new ClickProxy(this));
        getBinding().activityChangeRepairTypeLayout3.setOnClickListener(new ClickProxy(this));
        getBinding().activityChangeRepairTypeLayout4.setOnClickListener(new ClickProxy(this));
        getBinding().activityChangeRepairTypeLayout5.setOnClickListener(new ClickProxy(this));
    }

    /**
     * For each level 2 to 5, a level with both an id and a name is shown; otherwise, if the parent
     * id is set, that parent's children are queried. Example: ids 7, 12, -2, -2, -2 with names
     * show row 2 as "12"'s label, query children of 12 for level 3, and skip levels 4 and 5
     * because their parents are -2. A level that has an id but an empty name also falls to the
     * query, and several queries can be in flight at once.
     */
    private void initType() {
        if (typeId1 != -2 && !TextUtils.isEmpty(typeName1)) {
            tvRepairTag1.setText(typeName1);
        }
        if (typeId2 != -2 && !TextUtils.isEmpty(typeName2)) {
            repairTag2.setVisibility(View.VISIBLE);
            tvRepairTag2.setText(typeName2);
        } else {
            if (typeId1 != -2) {
                checkTagSubset(typeId1 + "", 2);
            }
        }
        if (typeId3 != -2 && !TextUtils.isEmpty(typeName3)) {
            repairTag3.setVisibility(View.VISIBLE);
            tvRepairTag3.setText(typeName3);
        } else {
            if (typeId2 != -2) {
                checkTagSubset(typeId2 + "", 3);
            }
        }
        if (typeId4 != -2 && !TextUtils.isEmpty(typeName4)) {
            repairTag4.setVisibility(View.VISIBLE);
            tvRepairTag4.setText(typeName4);
        } else {
            if (typeId3 != -2) {
                checkTagSubset(typeId3 + "", 4);
            }
        }
        if (typeId5 != -2 && !TextUtils.isEmpty(typeName5)) {
            repairTag5.setVisibility(View.VISIBLE);
            tvRepairTag5.setText(typeName5);
        } else {
            if (typeId4 != -2) {
                checkTagSubset(typeId4 + "", 5);
            }
        }
    }

    /**
     * Fetches the child types of parent id at the given level, sending the session cookie and the
     * stored token from preferences. On success, the row for this level is shown only if the
     * returned list is non-null and non-empty. That level and every deeper one are then reset to
     * -2 with blank labels, which forces a fresh pick below a changed parent. Example: level 3
     * with an empty list hides row 3 and sets typeId3, typeId4 and typeId5 to -2.
     */
    private void checkTagSubset(String id, final int level) {
        showLoadingDialog();
        OkHttpUtils.get(this)
                .addHeader("Cookie", PreferenceUtil.readString("Cookie"))
                .url(AppUrl.MAINTAINTYPES + PreferenceUtil.readString("fsToken"))
                .addParams("Pid", id + "")
                .addParams("Type", level + "")
                .addParams("gardenId", String.valueOf(repairGardenId))
                .build()
                .execute(new BaseCallback<Maintaintypes>(this, this) {
                    @Override
                    public void onSuccess(Maintaintypes maintaintypes, int requestId) {
                        if (2 == level) {
                            if (maintaintypes.getList() == null || maintaintypes.getList().size() == 0) {
                                repairTag2.setVisibility(View.GONE);
                            } else {
                                repairTag2.setVisibility(View.VISIBLE);
                            }
                            // The reset runs whether or not children exist, so a shown row starts
                            // blank and the rows below it stay hidden until this level is picked.
                            tvRepairTag2.setText("");
                            typeId2 = -2;
                            repairTag3.setVisibility(View.GONE);
                            tvRepairTag3.setText("");
                            typeId3 = -2;
                            repairTag4.setVisibility(View.GONE);
                            tvRepairTag4.setText("");
                            typeId4 = -2;
                            repairTag5.setVisibility(View.GONE);
                            tvRepairTag5.setText("");
                            typeId5 = -2;
                        } else if (3 == level) {
                            if (maintaintypes.getList() == null || maintaintypes.getList().size() == 0) {
                                repairTag3.setVisibility(View.GONE);
                            } else {
                                repairTag3.setVisibility(View.VISIBLE);
                            }
                            tvRepairTag3.setText("");
                            typeId3 = -2;
                            repairTag4.setVisibility(View.GONE);
                            tvRepairTag4.setText("");
                            typeId4 = -2;
                            repairTag5.setVisibility(View.GONE);
                            tvRepairTag5.setText("");
                            typeId5 = -2;
                        } else if (4 == level) {
                            if (maintaintypes.getList() == null || maintaintypes.getList().size() == 0) {
                                repairTag4.setVisibility(View.GONE);
                            } else {
                                repairTag4.setVisibility(View.VISIBLE);
                            }
                            tvRepairTag4.setText("");
                            typeId4 = -2;
                            repairTag5.setVisibility(View.GONE);
                            tvRepairTag5.setText("");
                            typeId5 = -2;
                        } else if (5 == level) {
                            if (maintaintypes.getList() == null || maintaintypes.getList().size() == 0) {
                                repairTag5.setVisibility(View.GONE);
                            } else {
                                repairTag5.setVisibility(View.VISIBLE);
                            }
                            tvRepairTag5.setText("");
                            typeId5 = -2;
                        }
                    }
                });
    }

    /**
     * Builds a form with the record id, a fixed isDisplay of 0 and the level 1 id, then adds only
     * the levels 2 to 5 that are not -2. Example: ids 7, 12, -2, -2, -2 send maintainTypeId1=7 and
     * maintainTypeId2=12 and no later keys.
     */
    private void saveRepairType() {
        FormBody.Builder builder = new FormBody.Builder()
                .add("id", String.valueOf(repairId))
                .add("isDisplay", "0")
                .add("maintainTypeId1", String.valueOf(typeId1));
        Trace.e("repairId : " + String.valueOf(repairId));
        Trace.e("isDisplay : 0");
        Trace.e("maintainTypeId1 : " + String.valueOf(typeId1));
        // The reason is added only when its trimmed text is non-empty, but the untrimmed text is
        // what gets sent and logged.
        if (!TextUtils.isEmpty(getBinding().activityChangeRepairTypeReason.getText().toString().trim())) {
            builder.add("content", getBinding().activityChangeRepairTypeReason.getText().toString());
            Trace.e("content : " + getBinding().activityChangeRepairTypeReason.getText().toString());
        }
        if (-2 != typeId2) {
            builder.add("maintainTypeId2", String.valueOf(typeId2));
            Trace.e("maintainTypeId2 : " + String.valueOf(typeId2));
        }
        if (-2 != typeId3) {
            builder.add("maintainTypeId3", String.valueOf(typeId3));
            Trace.e("maintainTypeId3 : " + String.valueOf(typeId3));
        }
        if (-2 != typeId4) {
            builder.add("maintainTypeId4", String.valueOf(typeId4));
            Trace.e("maintainTypeId4 : " + String.valueOf(typeId4));
        }
        if (-2 != typeId5) {
            builder.add("maintainTypeId5", String.valueOf(typeId5));
            Trace.e("maintainTypeId5 : " + String.valueOf(typeId5));
        }

        // PATCH to the record's path built from repairId, with the stored token appended as a
        // query parameter.
        OkHttpUtils.patch(this)
                .addHeader("Cookie", PreferenceUtil.readString("Cookie"))
                .url("https://shop.example/aapi/maintains/" + repairId + "/updateTypeMaintains" + "?SUID=" + PreferenceUtil.readString("fsToken"))
                .requestBody(builder.build())
                .build()
                .execute(new BaseCallback<EmptyResult>(this, this) {
                    @Override
                    public void onSuccess(EmptyResult emptyResult, int i) {
                        // The location post is tagged with this record. setResult runs before
                        // finish so the launching screen receives RESULT_OK.
                        BDLocationUtil.getInstance().context(ChangeRepairTypeActivity.this).postLocationOnce(repairId, "《更改类型》", false);
                        ChangeRepairTypeActivity.this.setResult(RESULT_OK);
                        ChangeRepairTypeActivity.this.finish();
                        ChangeRepairTypeActivity.this.showToastShort("操作成功！");
                    }
                });
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected void onEventComing(EventCenter center) {

    }

    @Override
    public void onClick(View view) {
        // Level 1 can always be opened, with request code 99. Levels 2 to 5 each need their parent
        // level set and otherwise only show a toast. When allowed, they pass the current id, the
        // parent id as a string, the level number and the garden id, under codes 991 to 994, which
        // onActivityResult maps back to levels 2 to 5.
        if (view.getId() == R.id.activity_change_repair_type_layout_1) {  //一级类型
            Bundle bundle = new Bundle();
            bundle.putInt("KEY.repair.id", typeId1);
            bundle.putInt("KEY.repair.gardenId", repairGardenId);
            readyGoForResult(RepairTagActivity.class, 99, bundle);
        } else if (view.getId() == R.id.activity_change_repair_type_layout_2) {  //二级类型
            // Blocks picking level 2 before level 1 has a value, since the picker needs the parent
            // id to list children.
            if (typeId1 == -2) {
                showToastShort("请先选择报事类型");
            } else {
                Bundle bundle = new Bundle();
                bundle.putInt("KEY.repair.id", typeId2);
                bundle.putString("KEY.repair.parentId", typeId1 + "");
                bundle.putInt("KEY.repair.level", 2);
                bundle.putInt("KEY.repair.gardenId", repairGardenId);
                readyGoForResult(RepairTagSubsetActivity.class, 991, bundle);
            }
        } else if (view.getId() == R.id.activity_change_repair_type_layout_3) {  //三级类型
            if (typeId2 == -2) {
                showToastShort("请先选择二级类型");
            } else {
                Bundle bundle = new Bundle();
                bundle.putInt("KEY.repair.id", typeId3);
                bundle.putString("KEY.repair.parentId", typeId2 + "");
                bundle.putInt("KEY.repair.level", 3);
                bundle.putInt("KEY.repair.gardenId", repairGardenId);
                readyGoForResult(RepairTagSubsetActivity.class, 992, bundle);
            }
        } else if (view.getId() == R.id.activity_change_repair_type_layout_4) {  //四级类型
            if (typeId3 == -2) {
                showToastShort("请先选择三级类型");
            } else {
                Bundle bundle = new Bundle();
                bundle.putInt("KEY.repair.id", typeId4);
                bundle.putString("KEY.repair.parentId", typeId3 + "");
                bundle.putInt("KEY.repair.level", 4);
                bundle.putInt("KEY.repair.gardenId", repairGardenId);
                readyGoForResult(RepairTagSubsetActivity.class, 993, bundle);
            }
        } else if (view.getId() == R.id.activity_change_repair_type_layout_5) {  //五级类型
            if (typeId4 == -2) {
                showToastShort("请先选择四级类型");
            } else {
                Bundle bundle = new Bundle();
                bundle.putInt("KEY.repair.id", typeId5);
                bundle.putString("KEY.repair.parentId", typeId4 + "");
                bundle.putInt("KEY.repair.level", 5);
                bundle.putInt("KEY.repair.gardenId", repairGardenId);
                readyGoForResult(RepairTagSubsetActivity.class, 994, bundle);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 99 && resultCode == 100) {
            String repairTagName = data.getStringExtra("name");
            typeId1 = data.getIntExtra("id", typeId1);
            Trace.d("typeId1 - >" + typeId1);
            tvRepairTag1.setText(repairTagName);
            // A -2 pick at level 1 clears levels 2 to 5 right away without a request. Any other id
            // asks the server for its level 2 children, and the response clears the deeper levels.
            if (typeId1 == -2) {
                repairTag2.setVisibility(View.GONE);
                tvRepairTag2.setText("");
                typeId2 = -2;
                repairTag3.setVisibility(View.GONE);
                tvRepairTag3.setText("");
                typeId3 = -2;
                repairTag4.setVisibility(View.GONE);
                tvRepairTag4.setText("");
                typeId4 = -2;
                repairTag5.setVisibility(View.GONE);
                tvRepairTag5.setText("");
                typeId5 = -2;
            } else {
                checkTagSubset(typeId1 + "", 2);
            }
        }

        if (requestCode == 991 && resultCode == 100) {
            String repairTagName = data.getStringExtra("name");
            typeId2 = data.getIntExtra("id", typeId2);
            Trace.d("typeId2 - >" + typeId2);
            tvRepairTag2.setText(repairTagName);
            // Same rule one level down: -2 clears levels 3 to 5 locally, and any other id queries
            // level 3 children.
            if (typeId2 == -2) {
                repairTag3.setVisibility(View.GONE);
                tvRepairTag3.setText("");
                typeId3 = -2;
                repairTag4.setVisibility(View.GONE);
                tvRepairTag4.setText("");
                typeId4 = -2;
                repairTag5.setVisibility(View.GONE);
                tvRepairTag5.setText("");
                typeId5 = -2;
            } else {
                checkTagSubset(typeId2 + "", 3);
            }
        }

        if (requestCode == 992 && resultCode == 100) {
            String repairTagName = data.getStringExtra("name");
            typeId3 = data.getIntExtra("id", typeId3);
            Trace.d("typeId3 - >" + typeId3);
            tvRepairTag3.setText(repairTagName);
            // -2 clears levels 4 and 5 locally, and any other id queries level 4 children.
            if (typeId3 == -2) {
                repairTag4.setVisibility(View.GONE);
                tvRepairTag4.setText("");
                typeId4 = -2;
                repairTag5.setVisibility(View.GONE);
                tvRepairTag5.setText("");
                typeId5 = -2;
            } else {
                checkTagSubset(typeId3 + "", 4);
            }
        }

        if (requestCode == 993 && resultCode == 100) {
            String repairTagName = data.getStringExtra("name");
            typeId4 = data.getIntExtra("id", typeId4);
            Trace.d("typeId4 - >" + typeId4);
            tvRepairTag4.setText(repairTagName);
            // -2 clears level 5 locally, and any other id queries level 5 children.
            if (typeId4 == -2) {
                repairTag5.setVisibility(View.GONE);
                tvRepairTag5.setText("");
                typeId5 = -2;
            } else {
                checkTagSubset(typeId4 + "", 5);
            }
        }

        // Level 5 is the deepest, so its pick only stores the id and label, with nothing below it
        // to clear or query.
        if (requestCode == 994 && resultCode == 100) {
            String repairTagName = data.getStringExtra("name");
            typeId5 = data.getIntExtra("id", typeId5);
            Trace.d("typeId5 - >" + typeId5);
            tvRepairTag5.setText(repairTagName);
        }
    }

    @Override
    protected void onRightClick() {
        super.onRightClick();
        saveRepairType();
    }
}
