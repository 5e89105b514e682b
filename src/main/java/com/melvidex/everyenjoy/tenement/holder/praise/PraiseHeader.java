/*
 * Fills the header of a praise detail from values passed at construction: the content text, a
 * status marker, and a flow of type tags. The item view arrives ready-made. Each initView call
 * looks up the TagFlowLayout and builds a fresh TagAdapter over the type list, so the tags always
 * match praiseTypeList.
 */
package com.melvidex.everyenjoy.tenement.holder.praise;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.melvidex.everyenjoy.tenement.R;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import em.sang.com.allrecycleview.holder.CustomPeakHolder;

import java.util.List;

/**
 * @Description: Praise 详情 Header
 */
public class PraiseHeader extends CustomPeakHolder {
    private String content;
    /**
     * 0 hides the fixed "已撤销" status; any other value shows it.
     */
    private int isCancel;
    /**
     * One tag is shown per string, in list order.
     */
    private List<String> praiseTypeList;

    public PraiseHeader(View itemView, String content, int isCancel, List<String> complainTypes) {
        super(itemView);
        this.content = content;
        this.isCancel = isCancel;
        this.praiseTypeList = complainTypes;
    }

    @Override
    public void initView(int position, Context context) {
        // The position is not used, since the header always shows the same values.
        holderHelper.setText(R.id.header_praise_detail_content, content);
        holderHelper.setText(R.id.header_praise_detail_status, "已撤销");
        holderHelper.setVisibility(R.id.header_praise_detail_status, isCancel == 0 ? View.GONE : View.VISIBLE);

        // Must be assigned before initTagFlowLayout, which sets the adapter on it and inflates
        // each tag against it.
        flowLayout = (TagFlowLayout) holderHelper.getView(R.id.header_praise_detail_flow);
        initTagFlowLayout();
    }

    TagFlowLayout flowLayout;
    private TagAdapter<String> tagAdapter;

    private void initTagFlowLayout() {

        tagAdapter = new TagAdapter<String>(praiseTypeList) {

            @Override
            public View getView(FlowLayout parent, int position, String typeBean) {
                // Inflating with flowLayout as the parent and attach set to false gives the tag
                // layout params from the flow layout without adding the view to it.
                TextView view = (TextView) LayoutInflater.from(parent.getContext()).inflate(R.layout.item_praise_type, flowLayout, false);
                view.setText(typeBean);
                return view;
            }
        };
        flowLayout.setAdapter(tagAdapter);
    }
}
