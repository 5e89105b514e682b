/*
 * Shows a selectable list of staff for one garden, fetched once from the server, and returns the
 * choice to the caller as the activity result. getBundleExtras must run before initViewAndData,
 * because workOver reads gardenId, selectList and mSelectPersonId when the response arrives. The
 * response fills both `list` (what the adapter shows) and `searchList` (the full set), and a
 * title-bar text watcher rebuilds `list` from `searchList` on each edit. Item taps update check
 * flags and either `selectList` (multi-select) or `selectedBean` (single-select), and the
 * toolbar's right button packs that state into the result Intent.
 */
package com.melvidex.everyenjoy.tenement.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.melvidex.everyenjoy.library.base.eventbus.EventCenter;
import com.melvidex.everyenjoy.library.base.util.PreferenceUtil;
import com.melvidex.everyenjoy.library.http.OkHttpUtils;
import com.melvidex.everyenjoy.tenement.R;
import com.melvidex.everyenjoy.tenement.activity.base.NewBaseActivity;
import com.melvidex.everyenjoy.tenement.adapter.PersonListAdapter;
import com.melvidex.everyenjoy.tenement.databinding.AcPersonListBinding;
import com.melvidex.everyenjoy.tenement.http.callback.BaseCallback;
import com.melvidex.everyenjoy.tenement.model.PersonListBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ToOtherListActivity extends NewBaseActivity<AcPersonListBinding> {

    /**
     * Backing list of the adapter; it is the filtered view, while searchList keeps every fetched
     * bean.
     */
    private List<PersonListBean.ListBean> list;
    private PersonListAdapter adapter;
    /**
     * Current multi-select choice; it may be replaced by the caller's list in getBundleExtras and
     * is used to pre-check fetched items.
     */
    private List<PersonListBean.ListBean> selectList = new ArrayList<>();
    /**
     * Current single-select choice, or null when nothing is checked.
     */
    private PersonListBean.ListBean selectedBean;
    private List<PersonListBean.ListBean> searchList;
    private int gardenId;
    private boolean isRequired;
    private boolean isMultiSelect;

    public static final String SELECT_LIST = "SELECT_LIST";
    public static final String SELECT_PERSON_ID = "SELECT_PERSON_ID";
    /**
     * Id of a person to pre-select when the list loads; -1 means none.
     */
    private int mSelectPersonId = -1;
    public static final String IS_REQUIRED = "IS_REQUIRED";
    public static final String IS_MULTI_SELECT = "IS_MULTI_SELECT";// 是否多选


    @Override
    protected void getBundleExtras(Bundle extras) {
        // A missing "gardenId" reads as 0; isRequired defaults to true and isMultiSelect to false
        // when absent.
        gardenId = extras.getInt("gardenId");
        isRequired = extras.getBoolean(IS_REQUIRED, true);
        isMultiSelect = extras.getBoolean(IS_MULTI_SELECT);

        Serializable selectList = extras.getSerializable(SELECT_LIST);
        if (selectList != null) {
            // Replaces the empty default with the caller's previous selection, so it can be
            // re-checked once the list loads.
            this.selectList = (List<PersonListBean.ListBean>) selectList;
        }
        mSelectPersonId = extras.getInt(SELECT_PERSON_ID, -1);
    }

    @Override
    protected void initViewAndData() {
        setRightImg(R.drawable.submit);
        // Both lists must exist before the adapter is built and before the request returns,
        // because onSuccess and the text watcher fill them.
        list = new ArrayList<>();
        searchList = new ArrayList<>();
        setEditVisible(true);

        // The adapter holds `list` itself, so later clear/add calls show up after
        // notifyDataSetChanged.
        adapter = new PersonListAdapter(list, this);
        getBinding().lvAcPersonList.setAdapter(adapter);

        getBinding().lvAcPersonList.setOnItemClickListener((parent, view, position, id) -> {
            if (isMultiSelect) {
                multiSelect(position);
            } else {
                singleSelect(position);
            }
        });

        workOver();
    }

    private void multiSelect(int position) {
        // Items come from the adapter, so a position refers to the current filtered view.
        PersonListBean.ListBean listBean = (PersonListBean.ListBean) adapter.getItem(position);
        listBean.setCheck(!listBean.isCheck());

        if (listBean.isCheck()) {
            selectList.add(listBean);
        } else {
            // Unchecking removes the bean, so selectList only holds checked beans.
            selectList.remove(listBean);
        }

        adapter.notifyDataSetChanged();
    }

    private void singleSelect(int position) {
        PersonListBean.ListBean listBean = (PersonListBean.ListBean) adapter.getItem(position);
        // Tapping the checked row again unchecks it and leaves selectedBean null.
        listBean.setCheck(!listBean.isCheck());

        if (listBean.isCheck()) {
            selectedBean = listBean;
        } else {
            selectedBean = null;
        }

        // Clears every other row by id comparison so that at most one row in the shown list stays
        // checked.
        for (PersonListBean.ListBean bean : list) {
            if (listBean.getId() != bean.getId()) {
                bean.setCheck(false);
            }
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onRightClick() {
        if (isMultiSelect) {
            multiSelectReturn();
        } else {
            singleSelectReturn();
        }
    }

    private void multiSelectReturn() {
        // When a choice is required, an empty selection keeps the screen open with a toast instead
        // of returning.
        if (isRequired) {
            if (selectList.isEmpty()) {
                showToastCenter("请选择处理人员");
                return;
            }
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putSerializable(SELECT_LIST, (Serializable) selectList);
            intent.putExtras(bundle);
            setResult(RESULT_OK, intent);
            finish();
        } else {
            Intent intent = new Intent();
            // When optional, an empty selection still returns RESULT_OK but without SELECT_LIST,
            // so the caller must treat a missing extra as no choice.
            if (!selectList.isEmpty()) {
                Bundle bundle = new Bundle();
                bundle.putSerializable(SELECT_LIST, (Serializable) selectList);
                intent.putExtras(bundle);
            }
            setResult(RESULT_OK, intent);
            finish();
        }


    }

    private void singleSelectReturn() {
        if (isRequired) {
            if (selectedBean == null) {
                showToastCenter("请选择处理人员");
                return;
            }

            Intent intent = new Intent();
            Bundle bundle = new Bundle();

            // The result carries the bean's id under "workerId" and its getIdNo() value under the
            // "name" key.
            bundle.putInt("workerId", selectedBean.getId());
            bundle.putString("name", selectedBean.getIdNo());
            intent.putExtras(bundle);
            setResult(RESULT_OK, intent);
            finish();
        } else {
            // Optional mode with nothing chosen returns RESULT_OK with no extras.
            Intent intent = new Intent();
            if (selectedBean != null) {
                Bundle bundle = new Bundle();

                bundle.putInt("workerId", selectedBean.getId());
                bundle.putString("name", selectedBean.getIdNo());
                intent.putExtras(bundle);
            }
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    private void workOver() {
        // Query parameters: the garden id, a fixed type of 2, and the logged-in staff id read from
        // preferences; the stored Cookie is sent as a header.
        Map<String, String> map = new HashMap<>();
        map.put("gardenId", "" + gardenId);
        map.put("type", "2");
        map.put("staffId", String.valueOf(PreferenceUtil.readInt("userId")));
        OkHttpUtils.get(this).addHeader("Cookie", PreferenceUtil.readString("Cookie"))
                .url("https://service.example/aapi/staffsList")
                .params(map)
                .build()
                .execute(new BaseCallback<PersonListBean>(this, this) {
                    @Override
                    public void onSuccess(PersonListBean personListBean, int id) {
                        List<PersonListBean.ListBean> list = personListBean.getList();
                        if (list != null && list.size() > 0) {
                            for (PersonListBean.ListBean listBean : list) {
                                // Pre-checks beans that the caller's selectList contains, using
                                // the list's contains() comparison.
                                listBean.setCheck(selectList.contains(listBean));
                            }
                            // An explicit person id overrides the selectList marks: only the bean
                            // with that id stays checked and becomes selectedBean.
                            if (mSelectPersonId != -1) {
                                for (PersonListBean.ListBean listBean : list) {
                                    if (listBean.getId() == mSelectPersonId) {
                                        listBean.setCheck(true);
                                        selectedBean = listBean;
                                    } else {
                                        listBean.setCheck(false);
                                    }
                                }
                                if (isMultiSelect) {
                                    // In multi-select the selection is reset to just that bean, or
                                    // left empty if no fetched id matched.
                                    selectList.clear();
                                    if (selectedBean != null) {
                                        selectList.add(selectedBean);
                                    }
                                }

                            }
                            // The same bean objects go into both lists, so check flags survive
                            // filtering.
                            ToOtherListActivity.this.list.addAll(list);
                            searchList.addAll(list);
                            adapter.notifyDataSetChanged();
                        }
                        // The watcher is attached on every successful response, even when the
                        // returned list is empty.
                        toolbar_et_title.addTextChangedListener(new TextWatcher() {
                            @Override
                            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                            }

                            @Override
                            public void onTextChanged(CharSequence s, int start, int before, int count) {

                            }

                            @Override
                            public void afterTextChanged(Editable s) {
                                // Each edit rebuilds the shown list from searchList, e.g. idNos
                                // "A12" and "B34" with text "3" leave only "B34"; the match is a
                                // case-sensitive substring.
                                ToOtherListActivity.this.list.clear();
                                if (s.length() > 0) {
                                    for (PersonListBean.ListBean bean : searchList) {
                                        if (bean.getIdNo().contains(String.valueOf(s))) {
                                            ToOtherListActivity.this.list.add(bean);
                                        }
                                    }
                                } else {
                                    // Empty text restores the full fetched list.
                                    ToOtherListActivity.this.list.addAll(searchList);
                                }
                                adapter.notifyDataSetChanged();
                            }

                        });
                    }
                });
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onEventComing(EventCenter center) {

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }
}
