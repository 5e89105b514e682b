/*
 * Binds repair attachment entries to photo cells from neighbor_photo_item and loads each entry's
 * URI into the cell image with Glide. It can also return the same URIs as a list of strings.
 * fillData and getPhotoPath both read mDatas, so they cover the same entries in the same order.
 */
package com.melvidex.everyenjoy.tenement.holder.repair;

import android.content.Context;
import android.widget.ImageView;

import com.melvidex.everyenjoy.library.base.adapter.BaseListAdapter;
import com.melvidex.everyenjoy.library.base.adapter.ViewHolderHelper;
import com.melvidex.everyenjoy.library.base.util.Trace;
import com.melvidex.everyenjoy.tenement.R;
import com.melvidex.everyenjoy.tenement.model.repairs.RepairDetail;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

/**
 * @ClassName: DetailsAdapter
 * @Description: 报事报修加载图片适配器
 */

public class DetailsAdapter extends BaseListAdapter<RepairDetail.FilesBean> {

    public DetailsAdapter(Context context, List<RepairDetail.FilesBean> mDatas) {
        super(context, R.layout.neighbor_photo_item, mDatas);
    }

    @Override
    protected void fillData(ViewHolderHelper helper, int position, RepairDetail.FilesBean bean) {

        ImageView ivLocalPhoto = helper.getView(R.id.ivLocalPhoto);
        Trace.d("imgUrl -> " + bean.getUri());
        // Appending "" turns a null URI into the text "null" instead of passing null to Glide.
        Glide.with(mContext).load(bean.getUri() + "").into(ivLocalPhoto);
    }

    public ArrayList<String> getPhotoPath() {
        ArrayList<String> photoPath = new ArrayList<>();
        for (int i = 0; i < mDatas.size(); i++) {
            // Index i here matches list position i, so the returned list lines up with the shown
            // photos.
            photoPath.add(mDatas.get(i).getUri() + "");
        }
        return photoPath;
    }
}
