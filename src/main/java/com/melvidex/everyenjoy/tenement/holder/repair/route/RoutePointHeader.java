/*
 * Header row that draws route points over a background image and opens RouteZoomActivity from its
 * zoom button. The point list and the image url come from the constructor. setDataList only
 * replaces the list, which reaches the view on the next bind.
 */
package com.melvidex.everyenjoy.tenement.holder.repair.route;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.melvidex.everyenjoy.tenement.R;
import com.melvidex.everyenjoy.tenement.activity.repair.RouteZoomActivity;
import com.melvidex.everyenjoy.tenement.model.repairs.MyRouteData;
import com.melvidex.everyenjoy.tenement.widget.MyRoutePointView;
import com.bumptech.glide.Glide;

import em.sang.com.allrecycleview.holder.CustomPeakHolder;

import java.io.Serializable;
import java.util.List;

public class RoutePointHeader extends CustomPeakHolder {

    private List<MyRouteData> dataList;
    private String url;

    public RoutePointHeader(Context context, String url, List<MyRouteData> dataList, View itemView) {
        super(itemView);
        this.context = context;
        this.dataList = dataList;
        this.url = url;
    }

    public void setDataList(List<MyRouteData> dataList) {
        this.dataList = dataList;
    }

    @Override
    public void initView(int position, final Context context) {
        ((MyRoutePointView) this.holderHelper.getView(R.id.header_check_route_bg)).setPoints(dataList);
        Glide.with(context)
                .asBitmap()
                .load(url)
                .into(((MyRoutePointView) this.holderHelper.getView(R.id.header_check_route_bg)));
        this.holderHelper.getView(R.id.header_zoom).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, RouteZoomActivity.class);
                // The cast needs the list object to be Serializable; a list that is not throws
                // ClassCastException when the zoom button is tapped. The extras are keyed data and
                // url.
                intent.putExtra("data", (Serializable) dataList);
                intent.putExtra("url", url);
                context.startActivity(intent);
            }
        });
    }
}
