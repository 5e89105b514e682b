/*
 * Lets a staff member choose the repair types they handle for their garden. requestRepairType
 * fetches every type and replaceData orders them so each child follows its parent.
 * requestOldRepairType then loads the saved selection and setOldData marks it checked. The adapter
 * shows only showData, the showAble subset of data, which is rebuilt after every flag change. The
 * right toolbar button posts the checked ids grouped by level and, on success, closes with
 * RESULT_OK.
 */
package com.melvidex.everyenjoy.tenement.activity.repair;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melvidex.everyenjoy.library.base.eventbus.EventCenter;
import com.melvidex.everyenjoy.library.base.util.PreferenceUtil;
import com.melvidex.everyenjoy.library.base.util.Trace;
import com.melvidex.everyenjoy.library.http.OkHttpUtils;
import com.melvidex.everyenjoy.library.http.callback.Callback;
import com.melvidex.everyenjoy.library.http.utils.GsonUtils;
import com.melvidex.everyenjoy.tenement.R;
import com.melvidex.everyenjoy.tenement.activity.base.NewBaseActivity;
import com.melvidex.everyenjoy.tenement.databinding.ActivityRepairTypeSelectBinding;
import com.melvidex.everyenjoy.tenement.holder.repairtype.RepairTypeListener;
import com.melvidex.everyenjoy.tenement.model.EmptyResult;
import com.melvidex.everyenjoy.tenement.model.GardenBean;
import com.melvidex.everyenjoy.tenement.model.repairs.RepairTypeCustomResult;
import com.melvidex.everyenjoy.tenement.model.repairs.RepairTypeListResult;
import com.melvidex.everyenjoy.tenement.model.repairs.RepairTypeModel;
import com.melvidex.everyenjoy.tenement.response.UserResponse;
import com.melvidex.everyenjoy.tenement.util.ACacheUtil;
import com.wasabeef.recyclerview.animators.OvershootInLeftAnimator;

import em.sang.com.allrecycleview.adapter.DefaultAdapter;
import em.sang.com.allrecycleview.listener.OnToolsItemClickListener;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 类描述：选择维修类型
 */
public class RepairTypeSelectActivity extends NewBaseActivity<ActivityRepairTypeSelectBinding> implements OnToolsItemClickListener<RepairTypeModel> {
    /**
     * Visible rows bound to the adapter: the items of data whose showAble is true, in the same
     * order and as the same objects.
     */
    List<RepairTypeModel> showData;
    /**
     * Full type list in parent-then-descendants order; it owns the checked and showAble flags that
     * showData reflects.
     */
    List<RepairTypeModel> data;
    DefaultAdapter<RepairTypeModel> adapter;
    /**
     * Assigned only in getLoadingTargetView; initViewAndData dereferences it, so that method must
     * already have run.
     */
    RecyclerView list;

    @Override
    protected void getBundleExtras(Bundle extras) {
    }

    @Override
    protected void initViewAndData() {
        setTitle(R.string.title_custom_type_select);

        setRightImg(R.drawable.submit);

        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        list.setLayoutManager(manager);
        list.setItemAnimator(new OvershootInLeftAnimator(1));

        list.getItemAnimator().setAddDuration(100);
        list.getItemAnimator().setRemoveDuration(400);
        list.getItemAnimator().setChangeDuration(0);

        showData = new ArrayList<>();
        data = new ArrayList<>();
        // The adapter is built on showData, not data, so any flag change must go through
        // addShowData and a notify before it becomes visible.
        adapter = new DefaultAdapter<>(this, showData, R.layout.item_repair_type, new RepairTypeListener(this));
        list.setAdapter(adapter);


        // Starts the chain: all types, then the saved selection, then the visible rows.
        requestRepairType();
    }

    @Override
    protected void onReloadThe() {
        super.onReloadThe();

        // A reload repeats the whole chain, so data is rebuilt from scratch before the saved ids
        // are applied again.
        requestRepairType();
    }

    /**
     * GETs all types for the garden from getGardenId. On errCode 0 it restores the view, rebuilds
     * data and chains to the saved-selection request. showData is not refilled here; that happens
     * through setOldData once the second request succeeds.
     */
    private void requestRepairType() {
        showLoadingDialog();
        OkHttpUtils.get(this)
                .addHeader("Cookie", PreferenceUtil.readString("Cookie"))
                .addParams("gardenId", getGardenId())
                .url("https://shop.example/aapi/allMaintainTypes")
                .build()
                .execute(new Callback<String>() {

                    @Override
                    public String parseNetworkResponse(Response response, int id) throws Exception {
                        return response.body().string();
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        dismissLoadingDialog();
                        showError("");
                        e.printStackTrace();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        dismissLoadingDialog();
                        Trace.d("OnResponse -》 " + response);

                        RepairTypeListResult result = GsonUtils.gsonToBean(response, RepairTypeListResult.class);
                        // A non-zero errCode shows the error page and stops, so the saved
                        // selection is never requested.
                        if (result.getErrCode() != 0) {
                            showError(result.getErrMsg());
                            return;
                        }
                        restoreView();
                        replaceData(result.getList());

                        // Chained after replaceData so the saved ids are matched against the
                        // freshly built data.
                        requestOldRepairType();
                    }
                });
    }

    /**
     * Uses the first garden as a fallback, then lets any garden whose isDefault is "1" override
     * it, so the last default wins. Example: gardens 5, 8 (default), 9 (default) give "9". Returns
     * the empty string when there is no cached user or no gardens.
     */
    private String getGardenId() {
        String gardenId = "";

        UserResponse response = ACacheUtil.getUser();
        if (null != response) {
            List<GardenBean> gardenBeans = response.getGardens();
            if (!(null == gardenBeans || gardenBeans.isEmpty())) {
                gardenId = String.valueOf(gardenBeans.get(0).getId());
                for (GardenBean gardenBean : gardenBeans) {
                    if ("1".equals(gardenBean.getIsDefault()))
                        gardenId = String.valueOf(gardenBean.getId());
                }
            }
        }

        return gardenId;
    }

    /**
     * GETs the staff's saved type ids from the same URL that onSubmit posts to, and passes them to
     * setOldData on success.
     */
    private void requestOldRepairType() {
        showLoadingDialog();
        OkHttpUtils.get(this)
                .addHeader("Cookie", PreferenceUtil.readString("Cookie"))
                .url(customRepairTypeUrl())
                .build()
                .execute(new Callback<String>() {
                    @Override
                    public String parseNetworkResponse(Response response, int id) throws Exception {
                        return response.body().string();
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        dismissLoadingDialog();
                        showError("");
                        e.printStackTrace();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        dismissLoadingDialog();
                        Trace.d("OnResponse -》 " + response);

                        RepairTypeCustomResult result = GsonUtils.gsonToBean(response, RepairTypeCustomResult.class);

                        if (result.getErrCode() != 0) {
                            // On failure it only shows a toast. setOldData is skipped, so showData
                            // and the visible list are not rebuilt.
                            showToastShort("获取自定义分类失败" + result.getErrMsg());
                            return;
                        }

                        setOldData(getStaffMaintainTypes(result));
                    }
                });
    }

    /**
     * Protected, so a subclass can take a different section of the result without changing the
     * request.
     */
    protected RepairTypeCustomResult.MaintainTypes getStaffMaintainTypes(RepairTypeCustomResult result) {
        return result.getStaffMaintainTypes();
    }

    /**
     * Splits each of the three comma-separated id strings into an array, or leaves it null when
     * empty. Example: "3,7" becomes ["3","7"]. The array overload runs only if at least one array
     * exists. replaceShowData runs in every case, including a null argument, so the list is always
     * filled after a successful fetch.
     */
    protected void setOldData(RepairTypeCustomResult.MaintainTypes maintainTypes) {

        if (null != maintainTypes) {
            String oidIds[] = null;
            if (!TextUtils.isEmpty(maintainTypes.getMaintainType1Ids()) && maintainTypes.getMaintainType1Ids().length() > 0) {
                oidIds = maintainTypes.getMaintainType1Ids().split(",");
            }

            String oidIds2[] = null;
            if (!(TextUtils.isEmpty(maintainTypes.getMaintainType2Ids()) || maintainTypes.getMaintainType2Ids().length() <= 0)) {
                oidIds2 = maintainTypes.getMaintainType2Ids().split(",");
            }

            String oidIds3[] = null;
            if (!(TextUtils.isEmpty(maintainTypes.getMaintainType3Ids()) || maintainTypes.getMaintainType3Ids().length() <= 0)) {
                oidIds3 = maintainTypes.getMaintainType3Ids().split(",");
            }

            if (null != oidIds || null != oidIds2 || null != oidIds3) {
                setOldData(oidIds, oidIds2, oidIds3);
            }
        }
        replaceShowData();
    }

    /**
     * One pass over data, relying on each child following its parent. A matched level-1 id becomes
     * ppid. Later items with that pid are hidden, and their id becomes pid, so their own children
     * are hidden too. A matched level-2 id sets pid in the same way. Level-3 matches are only
     * checked. Example: A(1), B(2, pid 1), C(3, pid 2) with oldData1 ["1"]: A is checked, B is
     * hidden and pid becomes 2, then C is hidden. Non-numeric ids throw NumberFormatException from
     * Integer.parseInt.
     */
    private void setOldData(String[] oldData1, String[] oldData2, String[] oldData3) {
        int ppid = -1;
        int pid = -1;
        for (int i = 0; i < data.size(); i++) {

            // The hide checks run before the current item's own match, so hiding uses parents
            // found at earlier indexes.
            if (ppid >= 0 && data.get(i).pid == ppid) {
                data.get(i).showAble = false;
                pid = data.get(i).id;
            }

            if (pid >= 0 && data.get(i).pid == pid) {
                data.get(i).showAble = false;
            }

            if (null != oldData1) {
                for (String str1 : oldData1) {
                    if (data.get(i).id == Integer.parseInt(str1)) {
                        data.get(i).checked = true;
                        ppid = Integer.parseInt(str1);
                        break;
                    }
                }
            }

            if (null != oldData2) {
                for (String str2 : oldData2) {
                    if (data.get(i).id == Integer.parseInt(str2)) {
                        data.get(i).checked = true;
                        pid = Integer.parseInt(str2);
                        break;
                    }
                }
            }

            if (null != oldData3) {
                for (String str3 : oldData3) {
                    if (data.get(i).id == Integer.parseInt(str3)) {
                        data.get(i).checked = true;
                        break;
                    }
                }
            }
        }
    }

    /**
     * Level-1 items are appended. Every other item is inserted directly after its parent, so
     * siblings end up in reverse arrival order. An item whose parent is not yet in data is
     * dropped. Example: A(1), B(2, pid 1), C(3, pid 1), D(4, pid 2) gives [A, C, B, D].
     */
    private void replaceData(List<RepairTypeModel> resultData) {
        data.clear();
        for (RepairTypeModel result : resultData) {
            if (result.type == 1) {
                data.add(result);
            } else {
                for (int i = 0; i < data.size(); i++) {
                    if (data.get(i).id == result.pid) {
                        data.add(i + 1, result);
                        break;
                    }
                }
            }
        }
    }

    /**
     * Collects only checked items in showData, so hidden rows are never sent. Their ids are
     * grouped by type 1 to 3; other types are ignored. Each group's trailing comma is cut off, for
     * example "3,7," becomes "3,7", and an empty group is sent as "".
     */
    private void onSubmit() {
        showLoadingDialog();

        StringBuilder oneID = new StringBuilder();
        StringBuilder twoID = new StringBuilder();
        StringBuilder threeID = new StringBuilder();
        for (RepairTypeModel repairTypeModel : showData) {
            if (!repairTypeModel.checked)
                continue;

            if (repairTypeModel.type == 1) {
                oneID.append(repairTypeModel.id).append(",");
            } else if (repairTypeModel.type == 2) {
                twoID.append(repairTypeModel.id).append(",");
            } else if (repairTypeModel.type == 3) {
                threeID.append(repairTypeModel.id).append(",");
            }
        }

        // Posts to customRepairTypeUrl, the same endpoint requestOldRepairType reads from.
        OkHttpUtils.post(this)
                .addHeader("Cookie", PreferenceUtil.readString("Cookie"))
                .url(customRepairTypeUrl())
                .addParams("maintainType1Ids", oneID.length() > 0 ? oneID.substring(0, oneID.length() - 1) : "")
                .addParams("maintainType2Ids", twoID.length() > 0 ? twoID.substring(0, twoID.length() - 1) : "")
                .addParams("maintainType3Ids", threeID.length() > 0 ? threeID.substring(0, threeID.length() - 1) : "")
                .build()
                .execute(new Callback<String>() {

                    @Override
                    public String parseNetworkResponse(Response response, int id) throws Exception {
                        return response.body().string();
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        dismissLoadingDialog();
                        showError("");
                        e.printStackTrace();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        dismissLoadingDialog();

                        Trace.d("OnResponse -》 " + response);
                        EmptyResult result = GsonUtils.gsonToBean(response, EmptyResult.class);

                        if (result.getErrCode() != 0) {
                            // Falls back to the fixed "提交失败" text when the server sends no
                            // message.
                            showToastShort(TextUtils.isEmpty(result.getErrMsg()) ? "提交失败" : result.getErrMsg());
                            return;
                        }

                        showToastShort("提交成功");

                        // RESULT_OK lets the caller know the selection was saved before this
                        // screen closes.
                        setResult(RESULT_OK);
                        finish();
                    }
                });
    }

    @Override
    protected void onRightClick() {
        onSubmit();
    }

    @Override
    protected View getLoadingTargetView() {
        this.list = getBinding().activityRepairTypeSelect;
        return this.list;
    }

    private void replaceShowData() {
        addShowData();
        adapter.notifyDataSetChanged();
    }

    /**
     * Preserves data's order, so descendants stay directly below their parent in the visible list.
     */
    private void addShowData() {
        showData.clear();
        for (RepairTypeModel typeModel : data) {
            if (typeModel.showAble)
                showData.add(typeModel);
        }
    }

    /**
     * Maps the visible position to a data index by id; index stays 0 if no id matches. It toggles
     * that item, then walks the following items until one has a type no deeper than the clicked
     * one. Those descendants are unchecked and hidden when the parent is now checked, or shown
     * when it is unchecked. Example: A(type 1), B(2), C(3), D(1): checking A hides and unchecks B
     * and C, and the loop stops at D.
     */
    private void onItemChecked(int positon) {

        int index = 0;
        for (int i = 0; i < data.size(); i++) {
            if (showData.get(positon).id == data.get(i).id) {
                index = i;
                break;
            }
        }

        //修改当前选中的属性
        data.get(index).checked = !data.get(index).checked;

        //修改子控件的属性
        for (int i = index + 1; i < data.size(); i++) {
            if ((data.get(i).type <= data.get(index).type)) break;

            data.get(i).showAble = !data.get(index).checked;
            data.get(i).checked = false;
        }

        addShowData();
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onItemClick(int position, RepairTypeModel item) {
        onItemChecked(position);
    }

    @Override
    protected void onEventComing(EventCenter eventCenter) {

    }

    /**
     * Protected, so a subclass can change both the saved-selection read and the submit target at
     * once.
     */
    protected String customRepairTypeUrl() {
        return "https://shop.example/aapi/staffMaintains";
    }
}
