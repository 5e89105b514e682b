/*
 * Binds the footer of a check-repair detail list from one CheckDetailResult given at construction.
 * It shows a result badge, optional content and advice text, and an optional grid of on-site
 * photos. The hege value picks one of three badge states, and the same three-way test chooses
 * text, text colour and background, so they always agree. Photos are shown through
 * CheckRepairDetailAdapter, and tapping one opens the photo browser at that index with every path
 * from the same adapter.
 */
package com.melvidex.everyenjoy.tenement.holder.repair.check;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.melvidex.everyenjoy.library.localimage.utils.PhotoBrowserUtil;
import com.melvidex.everyenjoy.tenement.R;
import com.melvidex.everyenjoy.tenement.model.repairs.CheckDetailResult;
import com.melvidex.everyenjoy.tenement.viewutil.GridViewUtil;
import com.melvidex.everyenjoy.tenement.widget.MsgGridView;

import em.sang.com.allrecycleview.holder.CustomPeakHolder;

public class CheckRepairFooterHolder extends CustomPeakHolder {


    /**
     * Read on every bind, so the footer shows whatever this object holds at bind time.
     */
    private CheckDetailResult result;

    private Context context;

    public CheckRepairFooterHolder(View itemView, CheckDetailResult result, Context context) {
        super(itemView);
        this.result = result;
        this.context = context;
    }

    /**
     * Assigned during initView; null until the first bind.
     */
    private MsgGridView photo;

    @Override
    public void initView(int position, final Context context) {
        String state;
        // hege 2 means qualified and 3 unqualified; any other value, including 0, falls to
        // outstanding.
        if (result.hege == 2)  //2 合格
            state = context.getString(R.string.label_check_repair_result_qualified);
        else if (result.hege == 3)  //不合格
            state = context.getString(R.string.label_check_repair_result_unqualified);
        else state = context.getString(R.string.label_check_repair_result_outstanding);

        holderHelper.setText(R.id.footer_check_detail_state, state);
        holderHelper.setTextColorRes(R.id.footer_check_detail_state, result.hege == 2 ? R.color.theme_color_brown : result
                .hege == 3 ? R.color.text_pink_color : R.color.theme_color_green);
        holderHelper.setBackgroundRes(R.id.footer_check_detail_state, result.hege == 2 ? R.drawable
                .bg_white_bolder_brown_radius : result.hege == 3 ? R.drawable.bg_white_bolder_pink_radius : R.drawable
                .bg_white_bolder_green_radius);

        // Empty content hides the view, so the fallback text of state is only ever set on a hidden
        // view.
        holderHelper.setVisibility(R.id.footer_check_detail_content, TextUtils.isEmpty(result.Content) ? View.GONE :
                View.VISIBLE);
        holderHelper.setText(R.id.footer_check_detail_content, TextUtils.isEmpty(result.Content) ? state : result
                .Content);
        holderHelper.setVisibility(R.id.footer_check_detail_advice_layout, TextUtils.isEmpty(result.suggest) ? View
                .GONE : View.VISIBLE);
        holderHelper.setText(R.id.footer_check_detail_advice, TextUtils.isEmpty(result.suggest) ? "" : result.suggest);
        photo = (MsgGridView) holderHelper.getView(R.id.footer_check_detail_photo); //实景图片


        // A null or empty photo list hides the grid and skips building an adapter.
        if (result.rimFiles == null || result.rimFiles.size() == 0) {

            photo.setVisibility(View.GONE);

        } else {
            photo.setVisibility(View.VISIBLE);
            photo.setVisibility(result.rimFiles != null && result.rimFiles.size() != 0 ? View.VISIBLE : View.GONE);
            // 处理图片
            final CheckRepairDetailAdapter adapter = new CheckRepairDetailAdapter(context, result.rimFiles);
            photo.setAdapter(adapter);
            GridViewUtil.updateGridViewLayoutParams(photo, 3);
            // The click uses the bind-time context parameter, which shadows the field, and the
            // adapter's path list, so index i maps to the tapped photo.
            photo.setOnItemClickListener((view, view1, i, l) -> PhotoBrowserUtil.toPhotoBrowser(context, i, adapter
                    .getPhotoPath()));
        }

    }
}
