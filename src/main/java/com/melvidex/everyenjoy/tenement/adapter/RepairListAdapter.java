/*
 * Extends the planned list rows with a "new" badge, shown when the item's id appears in the id
 * list stored under the newRepairIds preference.
 */
package com.melvidex.everyenjoy.tenement.adapter;

import android.content.Context;
import android.view.View;

import com.melvidex.everyenjoy.library.base.adapter.ViewHolderHelper;
import com.melvidex.everyenjoy.library.base.util.PreferenceUtil;
import com.melvidex.everyenjoy.library.http.utils.GsonUtils;
import com.melvidex.everyenjoy.tenement.R;
import com.melvidex.everyenjoy.tenement.model.RepairList;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public class RepairListAdapter extends PlannedListAdapter {


    public RepairListAdapter(Context context, List<RepairList.ListBean> mDatas) {
        super(context, mDatas);
    }

    @Override
    protected void fillData(ViewHolderHelper holderHelper, int position, RepairList.ListBean data) {
        super.fillData(holderHelper, position, data);
        // The stored JSON is read and parsed again for every row that is bound.
        List<String> reapirIds = GsonUtils.gsonToBean(PreferenceUtil.readString("newRepairIds"), new TypeToken<List<String>>() {
        });
        boolean isContains = false;
        for (String id : reapirIds) {
            // An item counts as new when any stored "id,seconds" string starts with its id and a
            // comma.
            if (id.startsWith(data.getId() + ",")) {
                isContains = true;
                break;
            }
        }


        // A recycled row gets the badge hidden again when its item is not new.
        holderHelper.setVisibility(R.id.item_tenement_is_new, isContains ? View.VISIBLE : View.GONE);

    }
}
