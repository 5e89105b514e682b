/*
 * Shows the details of one patrol task. The id taken from the launching bundle drives a single GET
 * request when the view is initialised. A loading dialog is shown before the request goes out, and
 * the success callback copies the returned fields into the bound views. The shared base callback
 * receives this activity as both of its constructor arguments.
 */
package com.melvidex.everyenjoy.tenement.activity.patrol;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.melvidex.everyenjoy.library.base.eventbus.EventCenter;
import com.melvidex.everyenjoy.library.base.util.PreferenceUtil;
import com.melvidex.everyenjoy.library.base.util.Trace;
import com.melvidex.everyenjoy.library.http.OkHttpUtils;
import com.melvidex.everyenjoy.tenement.activity.base.NewBaseActivity;
import com.melvidex.everyenjoy.tenement.databinding.ActivityPatrolDetailBinding;
import com.melvidex.everyenjoy.tenement.http.callback.BaseCallback;
import com.melvidex.everyenjoy.tenement.model.PatrolDetailResult;

public class PatrolDetailActivity extends NewBaseActivity<ActivityPatrolDetailBinding> {

    /**
     * Task id read from the extras. It is used both as a path segment and as the "id" query
     * parameter, and string concatenation turns a null id into the text null in the path.
     */
    private String id;

    /**
     * 获得传递过来的参数
     *
     * @param extras 传递的参数
     */
    @Override
    protected void getBundleExtras(Bundle extras) {
        id = extras.getString("id");
    }

    /**
     * 初始化视图和数据
     */
    @Override
    protected void initViewAndData() {
        setTitle("任务详情");
        // The request runs once per initialisation and nothing here reloads it, so the fields stay
        // as first loaded.
        requestData();
    }

    /**
     * 获取加载的目标视图
     *
     * @return 加载的目标视图
     */
    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    private void requestData() {
        Trace.e("id : " + id);
        showLoadingDialog();
        // The stored Cookie preference is sent as a header, and the request is tagged with this
        // activity.
        OkHttpUtils.get(this)
                .url("https://shop.example/aapi/quartzJobById/" + id)
                .addHeader("Cookie", PreferenceUtil.readString("Cookie"))
                .addParams("id", id)
                .tag(this)
                .build()
                .execute(new BaseCallback<PatrolDetailResult>(this, this) {
                    @Override
                    public void onSuccess(PatrolDetailResult result, int id) {
                        getBinding().activityPatrolGarden.setText(result.gardenName);
                        getBinding().activityPatrolTitle.setText(result.name);
                        getBinding().activityPatrolContent.setText(result.content);
                        // When the duty person name is null or empty, the whole row is hidden
                        // rather than left blank.
                        if (!TextUtils.isEmpty(result.dutyPersonName)) {
                            getBinding().activityPatrolDutyPerson.setText(result.dutyPersonName);
                        } else {
                            getBinding().activityPatrolDutyPersonLayout.setVisibility(View.GONE);
                        }
                        // A workDay of 0 shows the fixed no-limit label. Any other value shows as
                        // its number, so 5 becomes "5".
                        if (0 != result.workDay) {
                            getBinding().activityPatrolWorkDay.setText(String.valueOf(result.workDay));
                        } else {
                            getBinding().activityPatrolWorkDay.setText("无限制");
                        }
                    }
                });
    }

    /**
     * 注册事件接收与处理
     *
     * @param event 接收的事件，以便进行处理
     */
    @Override
    protected void onEventComing(EventCenter event) {

    }
}
