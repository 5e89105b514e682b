/*
 * Lets the user pick a three-level repair category and returns the chosen ids to the caller. Ids
 * passed in through the extras are first turned into names by a network lookup. Each level that is
 * resolved or newly picked then asks the server whether it has child categories, and the next row
 * is shown only when that list is non-empty. Tapping a row opens a picker for that level. Its
 * result sets that level's id and name, and resets every deeper level to -2 with blank text and a
 * hidden row. The submit button packs the three ids into an int array result, with -2 meaning
 * unset.
 */
package com.melvidex.everyenjoy.tenement.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melvidex.everyenjoy.library.base.eventbus.EventCenter;
import com.melvidex.everyenjoy.library.base.util.PreferenceUtil;
import com.melvidex.everyenjoy.library.base.util.Trace;
import com.melvidex.everyenjoy.library.http.OkHttpUtils;
import com.melvidex.everyenjoy.library.http.callback.Callback;
import com.melvidex.everyenjoy.library.http.utils.GsonUtils;
import com.melvidex.everyenjoy.library.util.ClickProxy;
import com.melvidex.everyenjoy.tenement.AppUrl;
import com.melvidex.everyenjoy.tenement.R;
import com.melvidex.everyenjoy.tenement.activity.base.NewBaseActivity;
import com.melvidex.everyenjoy.tenement.databinding.ActivityReviewTypeSelectBinding;
import com.melvidex.everyenjoy.tenement.http.callback.BaseCallback;
import com.melvidex.everyenjoy.tenement.model.Maintaintypes;
import com.melvidex.everyenjoy.tenement.model.RepairTypeResult;
import com.melvidex.everyenjoy.tenement.response.UserResponse;
import com.melvidex.everyenjoy.tenement.util.ACacheUtil;

import okhttp3.Call;
import okhttp3.Response;

public class ReviewTypeSelectActivity extends NewBaseActivity<ActivityReviewTypeSelectBinding>
implements View.OnClickListener{

    /*点击【选择分类】 跳转 类型列表*/
    public static final String KEY_TYPE_RESULT = "repairTypes";
    /**
     * Incoming extra keys for the preselected ids of levels one to three; a missing key leaves the
     * -2 default in place.
     */
    public static final String KEY_TYPE_1 = "key.review.type1";
    public static final String KEY_TYPE_2 = "key.review.type2";
    public static final String KEY_TYPE_3 = "key.review.type3";
    TextView type1;
    TextView type2;
    TextView type3;
    LinearLayout layout2;
    LinearLayout layout3;

    /*维修分类 id*/
    private int repairTypeId = -2;
    private int repairTypeId2 = -2;
    private int repairTypeId3 = -2;
    /*使用 小区id*/
    private int GardenId = -2;


    @Override
    protected void getBundleExtras(Bundle extras) {
        repairTypeId = extras.getInt(KEY_TYPE_1,repairTypeId);
        repairTypeId2 = extras.getInt(KEY_TYPE_2,repairTypeId2);
        repairTypeId3 = extras.getInt(KEY_TYPE_3,repairTypeId3);
    }

    @Override
    protected void initViewAndData() {
        type1 = getBinding().activityReviewTypeSelectType1;
        type2 = getBinding().activityReviewTypeSelectType2;
        type3 = getBinding().activityReviewTypeSelectType3;
        layout2 = getBinding().activityReviewTypeSelectLayout2;
        layout3 = getBinding().activityReviewTypeSelectLayout3;

        // Each row's clicks go through a ClickProxy around this activity; onClick tells the rows
        // apart by view id.
        getBinding().activityReviewTypeSelectLayout1.setOnClickListener(new ClickProxy(this));
        getBinding().activityReviewTypeSelectLayout2.setOnClickListener(new ClickProxy(this));
        getBinding().activityReviewTypeSelectLayout3.setOnClickListener(new ClickProxy(this));

        setTitle("分类选择");
        setRightImg(R.drawable.submit);
        UserResponse user = ACacheUtil.getUser();
        if (user != null && user.getGardens() != null && user.getGardens().size() > 0){
            //默认取第一个小区
            GardenId = user.getGardens().get(0).getId();
        }
        //获取类别名称
        if (repairTypeId != -2){
            getRepairTypeNameByTypeId(String.valueOf(repairTypeId),2);
        }
        if (repairTypeId2 != -2){
            getRepairTypeNameByTypeId(String.valueOf(repairTypeId2),3);
        }
        if (repairTypeId3 != -2){
            getRepairTypeNameByTypeId(String.valueOf(repairTypeId3),4);
        }
    }

    @Override
    protected void onEventComing(EventCenter eventCenter) {

    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    public void onClick(View v) {
        // Level one needs only the current id and the garden; its result comes back under request
        // code 99.
        if (v.getId() == R.id.activity_review_type_select_layout_1){
            Bundle bundle = new Bundle();
            bundle.putInt("KEY.repair.id",repairTypeId);
            bundle.putInt("KEY.repair.gardenId",GardenId);
            readyGoForResult(RepairTagActivity.class,99,bundle);
        }

        // Level two needs a chosen level one id as its parent; for example, with repairTypeId 12
        // the picker gets parentId "12" and level 2, and answers under 991.
        if (v.getId() == R.id.activity_review_type_select_layout_2){
            if (repairTypeId == -2){
                showToastShort("请先选择报事类型");
                return;
            }
            Bundle bundle = new Bundle();
            bundle.putInt("KEY.repair.id",repairTypeId2);
            bundle.putString("KEY.repair.parentId",""+repairTypeId);
            bundle.putInt("KEY.repair.level",2);
            readyGoForResult(RepairTagSubsetActivity.class,991,bundle);
        }

        // Level three takes the level two id as its parent in the same way and answers under 992.
        if (v.getId() == R.id.activity_review_type_select_layout_3){
            if (repairTypeId2 == -2){
                showToastShort("请先选择二级类型");
                return;
            }
            Bundle bundle = new Bundle();
            bundle.putInt("KEY.repair.id",repairTypeId3);
            bundle.putString("KEY.repair.parentId",""+repairTypeId2);
            bundle.putInt("KEY.repair.level",3);
            readyGoForResult(RepairTagSubsetActivity.class,992,bundle);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //返回
        if (requestCode == 99 && resultCode == 100){
            String name1 = data.getStringExtra("name");
            repairTypeId = data.getIntExtra("id",repairTypeId);
            //清空后面两级名称
            repairTypeId2 = -2;
            repairTypeId3 = -2;

            type2.setText("");
            type3.setText("");
            /*隐藏二级三级布局*/
            layout2.setVisibility(View.GONE);
            layout3.setVisibility(View.GONE);

            Trace.d("repairTypeId - >"+repairTypeId);
            type1.setText(name1);
            //获取是否有二级分类，有的话显示
            checkTagSubset(""+repairTypeId,2);
        }

        // A new level two choice resets only level three, then checks whether the new id has
        // children, which decides whether row three is shown.
        if (requestCode == 991 && resultCode == 100){
            String name1 = data.getStringExtra("name");
            repairTypeId2 = data.getIntExtra("id",repairTypeId2);
            //清空三级名称
            repairTypeId3 = -2;
            type3.setText("");
            /*隐藏三级布局*/
            layout3.setVisibility(View.GONE);
            Trace.d("repairTypeId2 - >"+repairTypeId2);
            type2.setText(name1);
            //获取是否有三级分类，有的话显示
            checkTagSubset(""+repairTypeId2,3);
        }
        // Level three is the last level, so no child check follows.
        if (requestCode == 992 && resultCode == 100){
            String name1 = data.getStringExtra("name");
            repairTypeId3 = data.getIntExtra("id",repairTypeId3);
            Trace.d("repairTypeId3 - >"+repairTypeId3);
            type3.setText(name1);
        }
    }

    /**
     * Asks for the children of typeId and shows row 2 or row 3, chosen by index, only when the
     * returned list is non-empty. An error code shows the server message and leaves visibility as
     * it is. Nothing happens at all when no garden is known.
     */
    protected void checkTagSubset(final String typeId, final int index) {
        if (-2 == GardenId) return;
        OkHttpUtils.get(this)
            .addHeader("Cookie", PreferenceUtil.readString("Cookie"))
            .url(AppUrl.MAINTAINTYPES + PreferenceUtil.readString("fsToken"))
            .addParams("Pid",""+typeId)
            .addParams("Type", "" + index)
            .addParams("gardenId",String.valueOf(GardenId))
            .build().execute(new BaseCallback<Maintaintypes>(this, this) { // 获取下一级类别
            @Override
            public void onSuccess(Maintaintypes result, int id) {
                if (result.getErrCode() != 0) {
                    showError(result.getErrMsg());
                    return;
                }
                if (2 == index) layout2.setVisibility(null == result.getList() ||
                    0 == result.getList().size() ? View.GONE : View.VISIBLE);
                else if (3 == index)layout3.setVisibility(null == result.getList() ||
                    0 == result.getList().size() ? View.GONE : View.VISIBLE);
            }
        });
    }

    // level 2、3、4 分别代表 一级类型、二级类型、三级类型 名称
    private void getRepairTypeNameByTypeId(final String maintainTypeId, final int level) {
        // Fetches the name for one id and writes it to the row chosen by level; a non-zero error
        // code skips both the name and the child check.
        OkHttpUtils.get(this)
            .addHeader("Cookie", PreferenceUtil.readString("Cookie"))
            .url("https://api.example/aapi/maintainTypes/" + maintainTypeId)
            .addParams("id",maintainTypeId)
            .build().execute(new Callback<String>() { // 获取分类名称
            @Override
            public String parseNetworkResponse(Response response, int id) throws Exception {
                return response.body().string();
            }
            @Override
            public void onError(Call call, Exception e, int id) {
                dismissLoadingDialog();
                e.printStackTrace();
            }
            @Override
            public void onResponse(String response, int id) {
                dismissLoadingDialog();
                RepairTypeResult result = GsonUtils.gsonToBean(response,RepairTypeResult.class);
                if (result.getErrCode() != 0) {
                    return;
                }
                if (level == 2) {  //返回一级分类名称
                    type1.setText(result.getName());
                }else if (level == 3){ //二级
                    type2.setText(result.getName());
                }else if (level == 4){  //三级
                    type3.setText(result.getName());
                }
                // Level 4 is the third row, which has nothing below it, so only levels 2 and 3
                // trigger a child check. The level value also serves as the row index that
                // checkTagSubset expects; for example, level 2 for the first type decides row two.
                if (level < 4) {
                    //判断有没有下一级，有的话显示
                    checkTagSubset(maintainTypeId,level);
                }
            }
        });
    }

    /*点击保存，修改为新类型*/
    @Override
    protected void onRightClick() {
        // Unset levels are returned as -2, so a caller sees {12, 30, -2} when only two levels were
        // chosen.
        Intent i = new Intent();
        int[] ids = new int[3];
        ids[0] = repairTypeId;
        ids[1] = repairTypeId2;
        ids[2] = repairTypeId3;
        i.putExtra(KEY_TYPE_RESULT,ids);
        setResult(RESULT_OK,i);
        finish();
    }

}
