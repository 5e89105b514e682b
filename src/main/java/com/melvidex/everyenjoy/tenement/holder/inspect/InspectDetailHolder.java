/*
 * Binds one cell of an image list: clicking it reports the position and the image string to the
 * listener set by InspectDetailListener. It logs each string as it is bound and hands image
 * loading to GlideLoadUtils with a center crop.
 */
package com.melvidex.everyenjoy.tenement.holder.inspect;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.melvidex.everyenjoy.library.base.util.Trace;
import com.melvidex.everyenjoy.library.util.glide.GlideLoadUtils;
import com.melvidex.everyenjoy.tenement.R;

import em.sang.com.allrecycleview.holder.CustomPeakHolder;

import java.util.List;

public class InspectDetailHolder extends CustomPeakHolder<String> {
    public InspectDetailHolder(Context context, List<String> lists, int itemID) {
        super(context, lists, itemID);
    }

    /**
     * Unlike InspectDetailFooter, this uses the list passed in; the click handler keeps that list
     * and the position it had at bind time.
     */
    @Override
    public void initView(final int position, final List<String> data, Context context) {
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onItemClick(position, data.get(position));
                }
            }
        });

        // Logs every bound position with its string, once per bind.
        Trace.e("photo " + position + " : " + data.get(position));
        GlideLoadUtils.getInstance().glideLoadCenterCrop(context, data.get(position), (ImageView) holderHelper.getView(R.id.item_inspect_image_view));
    }

    @Override
    public List<String> getData() {
        return super.getData();
    }
}
