/*
 * Shows photo URL strings in a grid by loading each into an ImageView with Glide, and gives the
 * photo browser a copy of the URLs.
 */
package com.melvidex.everyenjoy.tenement.holder.follow;

import android.content.Context;
import android.widget.ImageView;

import com.melvidex.everyenjoy.library.base.adapter.BaseListAdapter;
import com.melvidex.everyenjoy.library.base.adapter.ViewHolderHelper;
import com.melvidex.everyenjoy.library.base.util.Trace;
import com.melvidex.everyenjoy.tenement.R;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

public class FollowPhotoAdapter extends BaseListAdapter<String> {


    public FollowPhotoAdapter(Context ctx, List<String> mDatas) {
        super(ctx, R.layout.neighbor_photo_item, mDatas);
    }

    @Override
    protected void fillData(ViewHolderHelper helper, int position, String element) {
        ImageView iv = helper.getView(R.id.ivLocalPhoto);
        Trace.d("imgUrl -> "+element);
        // Concatenating with an empty string turns a null element into the text null instead of
        // passing null to Glide.
        Glide.with(mContext).load(""+element).into(iv);
    }

    /**
     * Returns a new ArrayList on each call, with each entry converted the same way, so changes to
     * the returned list do not reach the adapter's own data.
     */
    public ArrayList<String> getPhotoPath() {
        ArrayList<String> paths = new ArrayList<>();
        for (int i = 0; i < mDatas.size(); i++) {
            String url = mDatas.get(i);
            paths.add(""+url);
        }
        return paths;
    }
}
