/*
 * Binds one ranking row with its label, name, count, rank text and avatar, for either a sales or a
 * maintenance ranking chosen by isSale. A row tap goes to the listener set on the holder, and an
 * avatar tap opens AvatarBrowseActivity with the row's image url. Rank text comes from the row
 * position when autoRank is on, otherwise from the bean's rank field.
 */
package com.melvidex.everyenjoy.tenement.holder.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.melvidex.everyenjoy.library.util.ClickProxy;
import com.melvidex.everyenjoy.library.util.glide.GlideLoadUtils;
import com.melvidex.everyenjoy.tenement.R;
import com.melvidex.everyenjoy.tenement.activity.AvatarBrowseActivity;
import com.melvidex.everyenjoy.tenement.model.home.RankingBean;
import com.makeramen.roundedimageview.RoundedImageView;

import em.sang.com.allrecycleview.holder.CustomHolder;

import java.util.List;

public class NewHomeHolder extends CustomHolder<RankingBean> {

    /**
     * autoRank starts false and is changed only through setAutoRank after construction; isSale is
     * fixed per holder.
     */
    private boolean autoRank, isSale;

    public NewHomeHolder(Context context, List<RankingBean> datas, int layoutId, boolean isSale) {
        super(context, datas, layoutId);
        this.isSale = isSale;
    }

    @Override
    public void initView(final int position, final List<RankingBean> data, final Context context) {
        super.initView(position, data, context);

        //点击事件
        itemView.setOnClickListener(new ClickProxy(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // position and data are the values captured at this bind, so the tap reports
                    // the row as it was bound; listener is inherited and stays null if none was
                    // set.
                    listener.onItemClick(position, data.get(position));
                }
            }
        }));

        holderHelper.getView(R.id.item_home_ranking_avatar).setOnClickListener(new ClickProxy(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("avatarUrl", data.get(position).image);
                Intent intent = new Intent(context, AvatarBrowseActivity.class);
                intent.putExtras(bundle);
                context.startActivity(intent);
            }
        }));

        // Sales mode shows a fixed label and the sale amount text, otherwise the maintenance name
        // and the maintenance count turned into text.
        holderHelper.setText(R.id.item_home_ranking_label, isSale ? context.getString(R.string.home_sale_ranking_item_title) : data.get(position).maintainName);
        holderHelper.setText(R.id.item_home_ranking_name, data.get(position).name);
        holderHelper.setText(R.id.item_home_ranking_count, isSale ? data.get(position).saleAmount : String.valueOf(data.get(position).maintainCount));
        if (autoRank) {
            // Position is zero-based, so the first row reads 第1名.
            holderHelper.setText(R.id.item_home_ranking_sort, "第" + (position + 1) + "名");
        } else holderHelper.setText(R.id.item_home_ranking_sort, TextUtils.isEmpty(data.get(position).rank) ? "--" : "第" + data.get(position).rank + "名");
        // The default avatar drawable is passed to the loader together with the row's image url.
        GlideLoadUtils.getInstance().glideLoad(context, data.get(position).image,
                (RoundedImageView) holderHelper.getView(R.id.item_home_ranking_avatar), R.drawable.ranking_default_avatar);
    }

    /**
     * 是否按列表位置决定排名
     *
     * @param auto true是，false否
     */
    public void setAutoRank(boolean auto) {
        autoRank = auto;
    }
}
