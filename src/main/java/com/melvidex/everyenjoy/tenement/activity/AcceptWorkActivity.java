/*
 * Lets staff accept, reject or hand off a repair order, attaching a remark and a chain of up to
 * five nested repair-type levels. Intent extras supply the order id, any preset type ids and
 * names, the garden id and whether accepting is allowed. Setup shows the preset levels and asks
 * the server whether the next level has children; it also fetches a suggested remark. Tapping a
 * level opens a picker, and onActivityResult stores the choice and clears every deeper level.
 * Accept or reject sends a PATCH that must include level 1, records accepted ids in preferences,
 * and closes with result code 11.
 */
package com.melvidex.everyenjoy.tenement.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.melvidex.everyenjoy.library.base.eventbus.EventCenter;
import com.melvidex.everyenjoy.library.base.util.PreferenceUtil;
import com.melvidex.everyenjoy.library.base.util.ToastUtils;
import com.melvidex.everyenjoy.library.base.util.Trace;
import com.melvidex.everyenjoy.library.http.OkHttpUtils;
import com.melvidex.everyenjoy.library.http.utils.GsonUtils;
import com.melvidex.everyenjoy.library.util.ClickProxy;
import com.melvidex.everyenjoy.tenement.AppUrl;
import com.melvidex.everyenjoy.tenement.R;
import com.melvidex.everyenjoy.tenement.activity.base.NewBaseActivity;
import com.melvidex.everyenjoy.tenement.activity.repair.ToOtherActivity;
import com.melvidex.everyenjoy.tenement.databinding.AcAcceptWorkBinding;
import com.melvidex.everyenjoy.tenement.http.callback.BaseCallback;
import com.melvidex.everyenjoy.tenement.model.EmptyResult;
import com.melvidex.everyenjoy.tenement.model.Maintaintypes;
import com.melvidex.everyenjoy.tenement.model.repairs.ScriptingResult;
import com.melvidex.everyenjoy.tenement.util.BDLocationUtil;
import com.google.gson.reflect.TypeToken;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import okhttp3.FormBody;

/**
 * 物业接单
 */
public class AcceptWorkActivity extends NewBaseActivity<AcAcceptWorkBinding> implements View.OnClickListener {
    Spinner spinner;
    EditText et_ac_accept_work;
    Button btn_sure, btn_false, toOtherButton;
    /**
     * Backing list for the spinner adapter; getScripting replaces its contents in place, so the
     * adapter must be notified after any change.
     */
    private ArrayList<String> menuArr;
    private ArrayAdapter<String> adapter;

    LinearLayout repairTag2, repairTag3, repairTag4, repairTag5;
    TextView tvRepairTag1, tvRepairTag2, tvRepairTag3, tvRepairTag4, tvRepairTag5;
    /**
     * Order id sent both as a form field and in the PATCH path; defaults to 0 when the extra is
     * missing.
     */
    private int repairId;
    /**
     * Each typeIdN holds the chosen id for level N, with -2 meaning no selection; level N's id is
     * sent as the parent id when querying or picking level N+1. The garden id goes with every type
     * query and picker launch.
     */
    private int typeId1, typeId2, typeId3, typeId4, typeId5, repairGardenId;
    private String typeName1, typeName2, typeName3, typeName4, typeName5;
    /**
     * Only decides whether the accept button is shown; reject and hand-off do not depend on it.
     */
    private boolean canAccept;
    /**
     * Chooses the script type in getScripting: 2 and 3 are sent as they are, and any other value,
     * including the default 1, is sent as 1.
     */
    private int complainFlag;

    @Override
    protected void getBundleExtras(Bundle extras) {
        repairId = extras.getInt("key.tenement.repair.id", 0);
        // A default of -2 lets a missing extra fall into the same "unset" state used throughout.
        typeId1 = extras.getInt("typeId1", -2);
        typeId2 = extras.getInt("typeId2", -2);
        typeId3 = extras.getInt("typeId3", -2);
        typeId4 = extras.getInt("typeId4", -2);
        typeId5 = extras.getInt("typeId5", -2);
        typeName1 = extras.getString("typeName1");
        typeName2 = extras.getString("typeName2");
        typeName3 = extras.getString("typeName3");
        typeName4 = extras.getString("typeName4");
        typeName5 = extras.getString("typeName5");
        // getInt with no default gives 0 when the garden id is absent.
        repairGardenId = extras.getInt("gardenId");
        canAccept = extras.getBoolean("canAccept");
        complainFlag = extras.getInt("complainFlag", 1);
    }

    @Override
    protected void initViewAndData() {
        bindMyViews();
        setTitle("物业接单");
        // Two built-in replies used until the server sends a script; picking one copies it into
        // the editable remark box.
        menuArr = new ArrayList<>();
        menuArr.add("您好，报事已经收到，稍后将安排物业人员为您服务");
        menuArr.add("您好，报事已经收到，物业人员将在30分钟内到达处理");
        adapter = new ArrayAdapter<>(this, R.layout.item_spinner, menuArr);
        adapter.setDropDownViewResource(R.layout.my_drop_down_item);
        spinner.setAdapter(adapter);
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Selecting an item overwrites whatever the user typed in the remark box.
                et_ac_accept_work.setText(menuArr.get(position));
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        // Row 1 is always visible; only its label depends on a preset name.
        if (typeId1 != -2 && !TextUtils.isEmpty(typeName1)) {
            tvRepairTag1.setText(typeName1);
        }

        // Same pattern for levels 2 to 5: a preset id with a name shows the row directly;
        // otherwise, if the parent is set, the server decides whether the row appears. For
        // example, typeId1=5 and typeId2=-2 call checkTagSubset("5", 2).
        if (typeId2 != -2 && !TextUtils.isEmpty(typeName2)) {
            repairTag2.setVisibility(View.VISIBLE);
            tvRepairTag2.setText(typeName2);
        } else {
            if (typeId1 != -2) {
                checkTagSubset("" + typeId1, 2);
            }
        }

        if (typeId3 != -2 && !TextUtils.isEmpty(typeName3)) {
            repairTag3.setVisibility(View.VISIBLE);
            tvRepairTag3.setText(typeName3);
        } else {
            if (typeId2 != -2) {
                checkTagSubset("" + typeId2, 3);
            }
        }

        if (typeId4 != -2 && !TextUtils.isEmpty(typeName4)) {
            repairTag4.setVisibility(View.VISIBLE);
            tvRepairTag4.setText(typeName4);
        } else {
            if (typeId3 != -2) {
                checkTagSubset("" + typeId3, 4);
            }
        }

        if (typeId5 != -2 && !TextUtils.isEmpty(typeName5)) {
            repairTag5.setVisibility(View.VISIBLE);
            tvRepairTag5.setText(typeName5);
        } else {
            if (typeId4 != -2) {
                checkTagSubset("" + typeId4, 5);
            }
        }
        //代接单权限，1为有该功能
        toOtherButton.setVisibility(PreferenceUtil.readInt("user.dispatch") == 1 ? View.VISIBLE : View.GONE);

        btn_sure.setVisibility(canAccept ? View.VISIBLE : View.GONE);
        Trace.d("dispatch : " + PreferenceUtil.readInt("user.dispatch"));
        // Runs after the adapter is attached, because its callback edits menuArr and calls
        // notifyDataSetChanged on the adapter.
        getScripting();
    }


    /**
     * GETs the suggested remark for this order. A non-empty reply replaces both built-in replies
     * with that single text and puts it in the remark box; an empty reply keeps the built-in list.
     */
    private void getScripting() {
        showLoadingDialog();
        OkHttpUtils.get(this).addHeader("Cookie", PreferenceUtil.readString("Cookie"))
                .url("https://shop.example/aapi/getMaintainInfo")
                .addParams("maintainId", String.valueOf(repairId))
                .addParams("type", String.valueOf(complainFlag == 2 || complainFlag == 3 ? complainFlag : 1))
                .build()
                .execute(new BaseCallback<ScriptingResult>(this, false, this) {
                    @Override
                    public void onSuccess(ScriptingResult entity, int id) {
                        if (!TextUtils.isEmpty(entity.data)) {
                            menuArr.clear();
                            menuArr.add(entity.data);
                            adapter.notifyDataSetChanged();
                            et_ac_accept_work.setText(menuArr.get(0));
                        }
                    }
                });
    }

    /**
     * Caches binding views into fields and routes every button and type row through ClickProxy to
     * onClick; it has to run before any code touches these fields.
     */
    private void bindMyViews() {
        spinner = getBinding().spAcAcceptWorkSpinner;
        et_ac_accept_work = getBinding().etAcAcceptWork;
        btn_sure = getBinding().btnAcAcceptWorkSure;
        btn_false = getBinding().btnAcAcceptWorkFalse;

        repairTag2 = getBinding().layoutAcceptRepair2;
        repairTag3 = getBinding().layoutAcceptRepair3;
        repairTag4 = getBinding().layoutAcceptRepair4;
        repairTag5 = getBinding().layoutAcceptRepair5;

        tvRepairTag1 = getBinding().acceptRepairTv1;
        tvRepairTag2 = getBinding().acceptRepairTv2;
        tvRepairTag3 = getBinding().acceptRepairTv3;
        tvRepairTag4 = getBinding().acceptRepairTv4;
        tvRepairTag5 = getBinding().acceptRepairTv5;

        toOtherButton = getBinding().btnAcAcceptWorkToOther;
        getBinding().btnAcAcceptWorkSure.setOnClickListener(new ClickProxy(this));
        getBinding().btnAcAcceptWorkFalse.setOnClickListener(new ClickProxy(this));
        getBinding().btnAcAcceptWorkToOther.setOnClickListener(new ClickProxy(this));
        getBinding().layoutAcceptRepair1.setOnClickListener(new ClickProxy(this));
        getBinding().layoutAcceptRepair2.setOnClickListener(new ClickProxy(this));
        getBinding().layoutAcceptRepair3.setOnClickListener(new ClickProxy(this));
        getBinding().layoutAcceptRepair4.setOnClickListener(new ClickProxy(this));
        getBinding().layoutAcceptRepair5.setOnClickListener(new ClickProxy(this));
    }

    /**
     * Dispatches by view id. The remark check comes first, so every button and every type row does
     * nothing but show a toast while the remark is empty.
     */
    @Override
    public void onClick(View v) {
        if (et_ac_accept_work.getText().toString().equals("")) {
            ToastUtils.showToastShort("请填写备注");
            return;
        }
        // "1" is the result code sent for accepting.
        if (v.getId() == R.id.btn_ac_accept_work_sure) {
            //接单
            updateRepairState("1");
        } else if (v.getId() == R.id.btn_ac_accept_work_false) {
            //拒单
            showTipDialog(getString(R.string.tip_accept_1), (dialogInterface, i) -> {
                // Rejecting sends "2" and only runs after the user confirms in the dialog.
                updateRepairState("2");
                dialogInterface.dismiss();
            });
        } else if (v.getId() == R.id.btn_ac_accept_work_to_other) {
            //代接
            Bundle bundle = new Bundle();
            // Hand-off forwards the order id, all five type ids (including -2 for unset levels)
            // and the garden id; request code 11 is matched in onActivityResult.
            bundle.putInt("repairId", repairId);
            bundle.putInt("typeId1", typeId1);
            bundle.putInt("typeId2", typeId2);
            bundle.putInt("typeId3", typeId3);
            bundle.putInt("typeId4", typeId4);
            bundle.putInt("typeId5", typeId5);
            bundle.putInt("gardenId", repairGardenId);
            readyGoForResult(ToOtherActivity.class, 11, bundle);
        } else if (v.getId() == R.id.layout_accept_Repair_1) {
            // Level 1 uses RepairTagActivity with request 99; levels 2 to 5 use
            // RepairTagSubsetActivity with requests 991 to 994 and also send the parent id as a
            // string and the level number.
            Bundle bundle = new Bundle();
            bundle.putInt("KEY.repair.id", typeId1);
            bundle.putInt("KEY.repair.gardenId", repairGardenId);
            readyGoForResult(RepairTagActivity.class, 99, bundle);
        } else if (v.getId() == R.id.layout_accept_Repair_2) {
            // A level can only be picked once its parent is set; each deeper row repeats this
            // guard against its own parent.
            if (typeId1 == -2) {
                showToastShort("请先选择报事类型");
                return;
            }
            Bundle bundle = new Bundle();
            bundle.putInt("KEY.repair.id", typeId2);
            bundle.putString("KEY.repair.parentId", typeId1 + "");
            bundle.putInt("KEY.repair.level", 2);
            bundle.putInt("KEY.repair.gardenId", repairGardenId);
            readyGoForResult(RepairTagSubsetActivity.class, 991, bundle);
        } else if (v.getId() == R.id.layout_accept_Repair_3) {
            if (typeId2 == -2) {
                showToastShort("请先选择二级类型");
                return;
            }
            Bundle bundle = new Bundle();
            bundle.putInt("KEY.repair.id", typeId3);
            bundle.putString("KEY.repair.parentId", typeId2 + "");
            bundle.putInt("KEY.repair.level", 3);
            bundle.putInt("KEY.repair.gardenId", repairGardenId);
            readyGoForResult(RepairTagSubsetActivity.class, 992, bundle);
        } else if (v.getId() == R.id.layout_accept_Repair_4) {
            if (typeId3 == -2) {
                showToastShort("请先选择三级类型");
                return;
            }
            Bundle bundle = new Bundle();
            bundle.putInt("KEY.repair.id", typeId4);
            bundle.putString("KEY.repair.parentId", typeId3 + "");
            bundle.putInt("KEY.repair.level", 4);
            bundle.putInt("KEY.repair.gardenId", repairGardenId);
            readyGoForResult(RepairTagSubsetActivity.class, 993, bundle);
        } else if (v.getId() == R.id.layout_accept_Repair_5) {
            if (typeId4 == -2) {
                showToastShort("请先选择四级类型");
                return;
            }
            Bundle bundle = new Bundle();
            bundle.putInt("KEY.repair.id", typeId5);
            bundle.putString("KEY.repair.parentId", typeId4 + "");
            bundle.putInt("KEY.repair.level", 5);
            bundle.putInt("KEY.repair.gardenId", repairGardenId);
            readyGoForResult(RepairTagSubsetActivity.class, 994, bundle);
        }
    }

    /**
     * Events from the base class event hook are ignored here.
     */
    @Override
    protected void onEventComing(EventCenter eventCenter) {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result 11 from the hand-off screen is passed on with the same code, and this screen
        // closes.
        if (requestCode == 11 && resultCode == 11) {
            setResult(11);
            finish();
        }
        // Result 100 from a picker carries "name" and "id"; a missing id keeps the current value.
        // Choosing -2 at level 1 clears levels 2 to 5 at once; any other id lets checkTagSubset
        // decide whether row 2 appears and clear levels 2 to 5 when it returns.
        if (requestCode == 99 && resultCode == 100) {//一级类型
            String tagName = data.getStringExtra("name");
            int tagId = data.getIntExtra("id", typeId1);
            typeId1 = tagId;
            Trace.d("typeId1 - >" + typeId1);
            tvRepairTag1.setText(tagName);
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
                checkTagSubset("" + typeId1, 2);
            }
        }
        // Same as level 1, one level down: -2 clears levels 3 to 5, otherwise the server is asked
        // about level 3.
        if (requestCode == 991 && resultCode == 100) {//二级
            String tagName = data.getStringExtra("name");
            int tagId = data.getIntExtra("id", typeId2);
            typeId2 = tagId;
            Trace.d("typeId2 - >" + typeId2);
            tvRepairTag2.setText(tagName);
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
                checkTagSubset("" + typeId2, 3);
            }
        }
        // -2 clears levels 4 and 5; otherwise the server is asked whether level 4 exists under
        // this id.
        if (requestCode == 992 && resultCode == 100) {//三级
            String tagName = data.getStringExtra("name");
            int tagId = data.getIntExtra("id", typeId3);
            typeId3 = tagId;
            Trace.d("typeId3 - >" + typeId3);
            tvRepairTag3.setText(tagName);
            if (typeId3 == -2) {
                repairTag4.setVisibility(View.GONE);
                tvRepairTag4.setText("");
                typeId4 = -2;

                repairTag5.setVisibility(View.GONE);
                tvRepairTag5.setText("");
                typeId5 = -2;
            } else {
                checkTagSubset("" + typeId3, 4);
            }
        }
        // -2 clears only level 5; otherwise the server is asked whether level 5 exists.
        if (requestCode == 993 && resultCode == 100) {//四级
            String tagName = data.getStringExtra("name");
            int tagId = data.getIntExtra("id", typeId4);
            typeId4 = tagId;
            Trace.d("typeId4 - >" + typeId4);
            tvRepairTag4.setText(tagName);

            if (typeId4 == -2) {
                repairTag5.setVisibility(View.GONE);
                tvRepairTag5.setText("");
                typeId5 = -2;
            } else {
                checkTagSubset("" + typeId4, 5);
            }
        }
        // Level 5 is the last level, so there is nothing deeper to reset or query.
        if (requestCode == 994 && resultCode == 100) {//五级
            String tagName = data.getStringExtra("name");
            int tagId = data.getIntExtra("id", typeId5);
            typeId5 = tagId;
            Trace.d("typeId5 - >" + typeId5);

            tvRepairTag5.setText(tagName);
        }
    }

    /**
     * 请求判断是否有下级分类
     */
    private void checkTagSubset(String Pid, final int Type) {
        // GETs the child types of Pid at level Type for this garden, with the session token
        // appended to the base URL. Type must be 2 to 5; any other value matches no branch in the
        // callback and changes nothing.
        OkHttpUtils.get(this)
                .addHeader("Cookie", PreferenceUtil.readString("Cookie"))
                .url(AppUrl.MAINTAINTYPES + PreferenceUtil.readString("fsToken"))
                .addParams("Pid", "" + Pid)
                .addParams("Type", "" + Type)
                .addParams("gardenId", String.valueOf(repairGardenId))
                .build()
                .execute(new BaseCallback<Maintaintypes>(this, false, this) {
                    @Override
                    public void onSuccess(Maintaintypes s, int id) {
                        // For level Type, the row is shown only if the server list is non-empty.
                        // That level's label and id are always reset, and every deeper row is
                        // hidden and reset to -2. For example, Type 3 sets row 3 from the list and
                        // hides rows 4 and 5, leaving typeId3, typeId4 and typeId5 at -2.
                        if (2 == Type) {
                            if (s.getList() == null || s.getList().size() == 0) {
                                //无下级分类
                                repairTag2.setVisibility(View.GONE);
                            } else {//有下级分类
                                repairTag2.setVisibility(View.VISIBLE);
                            }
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
                        } else if (3 == Type) {
                            if (s.getList() == null || s.getList().size() == 0) {
                                //无下级分类
                                repairTag3.setVisibility(View.GONE);
                            } else {//有下级分类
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
                        } else if (4 == Type) {
                            if (s.getList() == null || s.getList().size() == 0) {
                                //无下级分类
                                repairTag4.setVisibility(View.GONE);
                            } else {//有下级分类
                                repairTag4.setVisibility(View.VISIBLE);
                            }
                            tvRepairTag4.setText("");
                            typeId4 = -2;

                            repairTag5.setVisibility(View.GONE);
                            tvRepairTag5.setText("");
                            typeId5 = -2;
                        } else if (5 == Type) {
                            if (s.getList() == null || s.getList().size() == 0) {
                                //无下级分类
                                repairTag5.setVisibility(View.GONE);
                            } else {//有下级分类
                                repairTag5.setVisibility(View.VISIBLE);
                            }
                            tvRepairTag5.setText("");
                            typeId5 = -2;
                        }
                    }

                    @Override
                    protected void onFailed(int errCode, String errMsg, Maintaintypes s) {
                        super.onFailed(errCode, errMsg, s);
                        showToastCenter("获取分类失败");
                    }
                });
    }

    /**
     * 接单
     */
    private void updateRepairState(final String result) {
        // Level 1 is required for both accept and reject; without it nothing is sent.
        if (typeId1 == -2) {
            showToastShort(R.string.data_error);
            return;
        }
        Log.e("id", repairId + "");
        Log.e("content", et_ac_accept_work.getText().toString());
        Log.e("result", result);
        // Sends the order id, two fixed values ("2" and "3"), the remark text, the result code and
        // level 1's id.
        FormBody.Builder builder = new FormBody.Builder()
                .add("id", repairId + "")
                .add("type", "2")
                .add("source", "3")
                .add("content", et_ac_accept_work.getText().toString())
                .add("result", result)
                .add("maintainTypeId1", "" + typeId1);
        // Math.max turns an unset level into 0, so -2 is sent as 0 while a real id such as 7 is
        // sent unchanged.
        builder.add("maintainTypeId2", "" + Math.max(typeId2, 0));
        builder.add("maintainTypeId3", "" + Math.max(typeId3, 0));
        builder.add("maintainTypeId4", "" + Math.max(typeId4, 0));
        builder.add("maintainTypeId5", "" + Math.max(typeId5, 0));
        // PATCH to a path built from the order id, with the session token added as the SUID query
        // parameter.
        OkHttpUtils.patch(this)
                .addHeader("Cookie", PreferenceUtil.readString("Cookie"))
                .url("https://shop.example/aapi/maintains/" + repairId + "/result/?SUID=" + PreferenceUtil.readString("fsToken"))
                .requestBody(builder.build())
                .build().execute(
                new BaseCallback<EmptyResult>(this, this) {
                    @Override
                    public void onSuccess(EmptyResult entity, int id) {
                        // On success, a one-time location report tagged with the order id is
                        // posted first, for both accept and reject.
                        BDLocationUtil.getInstance().context(AcceptWorkActivity.this)
                                .postLocationOnce(repairId, "《接单》", false);

                        // Only an accept ("1") is recorded in the local list of accepted orders.
                        if (TextUtils.equals("1", result)) {
                            //记录已接单的订单id
                            String ids = PreferenceUtil.readString("newRepairIds");
                            List<String> list;
                            if (TextUtils.isEmpty(ids)) {
                                list = new ArrayList<>();
                            } else {
                                list = GsonUtils.gsonToBean(ids, new TypeToken<List<String>>() {
                                });
                            }
                            boolean contains = false;
                            for (String s : list) {
                                // The trailing comma in the prefix keeps order 4 from matching an
                                // entry for order 42.
                                if (s.startsWith(repairId + ",")) {
                                    contains = true;
                                    break;
                                }
                            }
                            if (!contains) {
                                if (!TextUtils.isEmpty("" + repairId)) {
                                    // A new entry is appended only when no entry for this order
                                    // exists, so accepting the same order twice keeps its first
                                    // timestamp.
                                    list.add(repairId + "," + System.currentTimeMillis() / 1000);
                                    PreferenceUtil.write("newRepairIds", GsonUtils.gsonString(list));
                                    // Event 301 is posted only when a new entry was written to
                                    // preferences.
                                    EventBus.getDefault().post(new EventCenter<>(301));
                                }
                            }
                        }

                        // Uses the same result code 11 as the hand-off path, then closes this
                        // screen.
                        setResult(11);
                        finish();
                        showToastShort("操作成功！");
                    }
                });
    }

    @Override
    protected View getLoadingTargetView() {
        // The base class shows its loading state inside this layout.
        return getBinding().acAcceptWorkLoadingLayout;
    }

    /**
     * Builds a confirm dialog: the positive button runs the given listener, and the negative
     * button only dismisses the dialog.
     */
    private void showTipDialog(String tipStr, DialogInterface.OnClickListener sureClickListener) {
        new AlertDialog.Builder(this, R.style.selfDialog)
                .setMessage(tipStr)
                .setPositiveButton(R.string.ok, sureClickListener)
                .setNegativeButton(R.string.cancel, (dialog, which) -> dialog.dismiss())
                .show();
    }
}
