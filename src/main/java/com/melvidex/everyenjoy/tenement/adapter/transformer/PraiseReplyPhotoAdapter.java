/*
 * List adapter that shows each reply file's uri as an image in the neighbor_photo_item layout,
 * loaded with Glide. It can also return all the uris as a list of strings.
 */
package com.melvidex.everyenjoy.tenement.adapter.transformer;

import android.content.Context;
import android.widget.ImageView;

import com.melvidex.everyenjoy.library.base.adapter.BaseListAdapter;
import com.melvidex.everyenjoy.library.base.adapter.ViewHolderHelper;
import com.melvidex.everyenjoy.library.base.util.Trace;
import com.melvidex.everyenjoy.tenement.R;
import com.melvidex.everyenjoy.tenement.model.praise.ReplyDetailResult;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

public class PraiseReplyPhotoAdapter extends BaseListAdapter<ReplyDetailResult.ComplainReplyFile> {
    public PraiseReplyPhotoAdapter(Context context, List<ReplyDetailResult.ComplainReplyFile> mDatas) {
        super(context, R.layout.neighbor_photo_item, mDatas);
    }

    @Override
    protected void fillData(ViewHolderHelper holderHelper, int position, ReplyDetailResult.ComplainReplyFile localPhoto) {
        ImageView iv = holderHelper.getView(R.id.ivLocalPhoto);
        // Logs each uri before loading it, one line per bound row.
        Trace.d("imgUrl -> " + localPhoto.uri);
        Glide.with(mContext).load(localPhoto.uri).into(iv);
    }

    public ArrayList<String> getPhotoPath() {
        // Builds a new list on each call, in data order; an empty data list yields an empty
        // result.
        ArrayList<String> photoList = new ArrayList<>();
        for (int i = 0; i < mDatas.size(); i++) {
            photoList.add(mDatas.get(i).uri);
        }
        return photoList;
    }
}
