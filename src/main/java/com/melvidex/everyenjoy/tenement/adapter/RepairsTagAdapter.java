/*
 * Shows repair type tags as selectable text views. A tag is marked selected by comparing its
 * position or its id with values the caller sets before the list is refreshed.
 */
package com.melvidex.everyenjoy.tenement.adapter;

import android.content.Context;
import android.widget.TextView;

import com.melvidex.everyenjoy.library.base.adapter.BaseListAdapter;
import com.melvidex.everyenjoy.library.base.adapter.ViewHolderHelper;
import com.melvidex.everyenjoy.tenement.R;
import com.melvidex.everyenjoy.tenement.model.Maintaintypes;

import java.util.List;

public class RepairsTagAdapter extends BaseListAdapter<Maintaintypes.ListBean> {

    /**
     * -1 matches no list position, so no tag is selected by position until setSelectPotion is
     * called.
     */
    private int selectPotion = -1;
    private int selectID = -2;

    public RepairsTagAdapter(Context context, List<Maintaintypes.ListBean> mDatas) {
        super(context, R.layout.item_repairtag, mDatas);
    }

    public void setSelectPotion(int selectPotion) {
        this.selectPotion = selectPotion;
    }

    public void setSelectID(int selectID) {
        this.selectID = selectID;
    }

    @Override
    protected void fillData(ViewHolderHelper holderHelper, int position, Maintaintypes.ListBean data) {
        TextView item_repair_tag = (TextView) holderHelper.getView(R.id.tvRepairs);
        // Leading and trailing whitespace in the name is trimmed for display.
        item_repair_tag.setText(data.getName().toString().trim().toString());
        if (selectPotion == position) {
            item_repair_tag.setSelected(true);
        } else {
            item_repair_tag.setSelected(false);
        }

        if (selectID == data.getId()) {
            item_repair_tag.setSelected(true);
        } else {
            item_repair_tag.setSelected(false);
        }
    }
}
