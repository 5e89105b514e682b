/*
 * Lists the gardens available to the current staff member and reports the tapped one through
 * EventBus. The list is fetched on start and again on retry, with the cached user's staff id added
 * when there is one. The row whose name matches the name passed in, or the row just tapped, gets a
 * check mark. Tapping posts the Gardens under RepairsCreateActivity.RESULT_CO0DE_GARDENS and
 * closes the screen.
 */
package com.melvidex.everyenjoy.tenement.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.melvidex.everyenjoy.library.base.adapter.BaseListAdapter;
import com.melvidex.everyenjoy.library.base.adapter.ViewHolderHelper;
import com.melvidex.everyenjoy.library.base.eventbus.EventCenter;
import com.melvidex.everyenjoy.library.http.OkHttpUtils;
import com.melvidex.everyenjoy.library.http.builder.GetBuilder;
import com.melvidex.everyenjoy.tenement.R;
import com.melvidex.everyenjoy.tenement.activity.base.NewBaseActivity;
import com.melvidex.everyenjoy.tenement.databinding.ActivitySelectListBinding;
import com.melvidex.everyenjoy.tenement.http.callback.BaseCallback;
import com.melvidex.everyenjoy.tenement.model.Gardens;
import com.melvidex.everyenjoy.tenement.model.GardensResult;
import com.melvidex.everyenjoy.tenement.response.UserResponse;
import com.melvidex.everyenjoy.tenement.util.ACacheUtil;

import de.greenrobot.event.EventBus;

import java.util.List;

public class SelectPlotActivity extends NewBaseActivity<ActivitySelectListBinding> {

    /**
     * Extra holding the name of the garden already chosen, used only to mark the matching row.
     */
    public static final String KEY_GARDENS = "key.gardens";
    ListView listSelect;
    private ListGardensAdapter listGardensAdapter;
    private String mGardensName;

    @Override
    protected void onReloadThe() {
        super.onReloadThe();
        // Clears the error view before fetching again.
        restoreView();
        getGardens();
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        mGardensName = extras.getString(KEY_GARDENS);
    }

    @Override
    protected void onEventComing(EventCenter eventCenter) {

    }

    @Override
    protected void initViewAndData() {

        listSelect = getBinding().listSelect;
        setTitle("选择小区");

        // Starts with no data; rows arrive through clearAddData once the request succeeds.
        listGardensAdapter = new ListGardensAdapter(this, null);
        listSelect.setAdapter(listGardensAdapter);
        listSelect.setOnItemClickListener((parent, view, position, id) -> {

            Gardens gardens = listGardensAdapter.getItem(position);
            listGardensAdapter.setSelectGardenName(gardens.getName());
            listGardensAdapter.notifyDataSetChanged();
            // The chosen Gardens reaches listeners through EventBus, not through an activity
            // result.
            EventBus.getDefault().post(new EventCenter<>(RepairsCreateActivity.RESULT_CO0DE_GARDENS, gardens));
            finish();
        });

        getGardens();
    }

    private void getGardens() {

        showLoadingDialog();
        GetBuilder getBuilder = OkHttpUtils.get(this)
                .url("https://api.example/aapi/staffGardens");

        UserResponse.SelfBean self = null;
        if (ACacheUtil.getUser() != null) {
            self = ACacheUtil.getUser().getSelf();
        }

        // Without a cached self record, the request is sent with no staffId.
        if (self != null) {
            getBuilder.addParams("staffId", self.getId() + "");
        }

        getBuilder.build()
                .execute(new BaseCallback<GardensResult>(this, this) {

                    @Override
                    public void onSuccess(GardensResult result, int id) {

                        // The preselected name is set before the data replaces the list, so the
                        // rows drawn from the new data already show the mark.
                        if (!TextUtils.isEmpty(mGardensName)) {
                            listGardensAdapter.setSelectGardenName(mGardensName);
                        }

                        listGardensAdapter.clearAddData(result.getList());
                    }

                    @Override
                    protected void onFailed(int errCode, String errMsg, GardensResult result) {
                        super.onFailed(errCode, errMsg, result);
                        // Failure shows the error view with an empty message; onReloadThe fetches
                        // again.
                        showError("");
                    }
                });
    }
    /**
     * Marks the selected garden by comparing each row's name with mGardenName, which starts empty.
     */
    class ListGardensAdapter extends BaseListAdapter<Gardens> {

        private String mGardenName = "";

        public ListGardensAdapter(Context context, List<Gardens> datas) {
            super(context, R.layout.item_select_plot, datas);
        }

        public void setSelectGardenName(String gardenName) {
            this.mGardenName = gardenName;
        }

        @Override
        protected void fillData(ViewHolderHelper helper, int position, Gardens gardens) {

            ImageView ivIsSelected = helper.getView(R.id.ivIsSelected);
            // The match is by name, so the mark follows whatever name setSelectGardenName last
            // received.
            if (gardens.getName().equals(mGardenName)) {
                ivIsSelected.setVisibility(View.VISIBLE);
            } else {
                ivIsSelected.setVisibility(View.GONE);
            }

            helper.setText(R.id.tvGardenName, gardens.getName());
        }
    }

    @Override
    protected View getLoadingTargetView() {
        return getBinding().layoutContent;
    }
}
