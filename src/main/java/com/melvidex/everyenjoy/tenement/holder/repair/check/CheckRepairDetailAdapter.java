/*
 * Fills a photo grid from CheckImage items, loading each uri into the row's image with Glide, and
 * exposes the same uris as strings for a photo browser.
 */
package com.melvidex.everyenjoy.tenement.holder.repair.check;

import android.content.Context;
import android.widget.ImageView;

import com.melvidex.everyenjoy.library.base.adapter.BaseListAdapter;
import com.melvidex.everyenjoy.library.base.adapter.ViewHolderHelper;
import com.melvidex.everyenjoy.library.base.util.Trace;
import com.melvidex.everyenjoy.tenement.R;
import com.melvidex.everyenjoy.tenement.model.repairs.CheckImage;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

public class CheckRepairDetailAdapter extends BaseListAdapter<CheckImage> {

    public CheckRepairDetailAdapter(Context context, List<CheckImage> mDatas) {
        super(context, R.layout.neighbor_photo_item, mDatas);
    }


    @Override
    protected void fillData(ViewHolderHelper holderHelper, int position, CheckImage uriBean) {

        ImageView iv = (ImageView) holderHelper.getView(R.id.ivLocalPhoto);
        Trace.d("imgUrl -> " + uriBean.uri);
        // Concatenating with an empty string turns the uri into its string form, so a null uri
        // becomes the text "null".
        Glide.with(mContext).load("" + uriBean.uri).into(iv);

    }

    /**
     * Builds the paths in adapter order, so grid position i matches entry i of the returned list.
     */
    public ArrayList<String> getPhotoPath() {
        ArrayList<String> list = new ArrayList<>();
        for (int i = 0; i < mDatas.size(); i++)
            list.add("" + mDatas.get(i).uri);
        return list;
    }

}
