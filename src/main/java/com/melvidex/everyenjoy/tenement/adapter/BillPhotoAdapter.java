/*
 * Shows the files attached to a repair detail as a list of images, each loaded by Glide from the
 * file's URI into the ivLocalPhoto view of the neighbor_photo_item layout, and can hand back those
 * URIs as plain strings.
 */
package com.melvidex.everyenjoy.tenement.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.melvidex.everyenjoy.library.base.adapter.BaseListAdapter;
import com.melvidex.everyenjoy.library.base.adapter.ViewHolderHelper;
import com.melvidex.everyenjoy.tenement.R;
import com.melvidex.everyenjoy.tenement.model.repairs.RepairDetail;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

public class BillPhotoAdapter extends BaseListAdapter<RepairDetail.FilesBean> {


    public BillPhotoAdapter(Context mContext, List<RepairDetail.FilesBean> mDatas) {
        super(mContext, R.layout.neighbor_photo_item, mDatas);
    }

    @Override
    protected void fillData(ViewHolderHelper holderHelper, int position, RepairDetail.FilesBean data) {
        ImageView iv = (ImageView) holderHelper.getView(R.id.ivLocalPhoto);
        Glide.with(mContext).load(data.getUri()).into(iv);
    }

    /**
     * Collects the URI of every item in list order, so two files give a two-element list and an
     * empty data set gives an empty list.
     */
    public ArrayList<String> getPhotoPath() {
        ArrayList<String> list = new ArrayList<>();
        for (int i = 0; i < mDatas.size(); i++) {
            list.add(mDatas.get(i).getUri());
        }
        return list;
    }
}
