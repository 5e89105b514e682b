/*
 * Binds one work-order operation record to a list row. The row shows a formatted creation time and
 * a styled block: the bold, coloured action name followed by the record content. It may also show
 * an operator name that dials the operator's phone when tapped, and a digital signature image.
 * initView runs on each bind and reads the record at the given position from the shared data list;
 * convert turns the record's millisecond timestamp into display text. The stored holder context is
 * used for activity checks, while the bind-time context is used for resources, toasts and calls.
 */
package com.melvidex.everyenjoy.tenement.holder.repair;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.melvidex.everyenjoy.library.base.util.IntentActionUtil;
import com.melvidex.everyenjoy.library.base.util.StringUtils;
import com.melvidex.everyenjoy.library.base.util.ToastUtils;
import com.melvidex.everyenjoy.library.base.util.Trace;
import com.melvidex.everyenjoy.library.util.glide.GlideLoadUtils;
import com.melvidex.everyenjoy.tenement.R;
import com.melvidex.everyenjoy.tenement.activity.base.NewBaseActivity;
import com.melvidex.everyenjoy.tenement.activity.repair.NewRepairsDetailActivity;
import com.melvidex.everyenjoy.tenement.model.WorkOrderBean;
import com.melvidex.everyenjoy.tenement.widget.enlarge.EnlargeTextView;

import em.sang.com.allrecycleview.holder.CustomHolder;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class RepairDetailHolder extends CustomHolder<WorkOrderBean.ListBean> {


    /**
     * Keeps the given context in the inherited context field; initView later tests this stored
     * value, not its own context parameter, against NewBaseActivity and NewRepairsDetailActivity.
     */
    public RepairDetailHolder(Context context, List<WorkOrderBean.ListBean> mDatas, View itemView) {
        super(mDatas, itemView);
        this.context = context;
    }

    @Override
    public void initView(int position, List<WorkOrderBean.ListBean> data, final Context context) {
        final WorkOrderBean.ListBean orderRecord = data.get(position);

        // A null content is replaced with an empty string on the record itself, so replaceFirst
        // and length below work; the bean stays changed after this bind.
        if (orderRecord.getContent() == null) {
            orderRecord.setContent("");
        }

        String time = convert(orderRecord.getCreatetime());

        Trace.e("time", time);
        holderHelper.setText(R.id.tv_demo1, time);

        // The action text must be non-null, since its length sets both span ends; the two trailing
        // tabs are not coloured or bolded.
        SpannableStringBuilder sp = new SpannableStringBuilder(orderRecord.getAction() + "\t\t");
        sp.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.life_action)), 0, orderRecord
                .getAction().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        sp.setSpan(new StyleSpan(Typeface.BOLD), 0, orderRecord.getAction().length(), Spannable
                .SPAN_EXCLUSIVE_EXCLUSIVE);
        // Only the first full-width colon gets a line break after it. For action "Assign" and
        // content "Note：fixed", sp becomes "Assign\t\tNote：\nfixed", 19 chars long, and the bold
        // span below runs from 6+2+4+1=13 to 6+2+11=19, covering the break and "fixed".
        String content = orderRecord.getContent().replaceFirst("\uFF1A", "\uFF1A\n");
        sp.append(content);
        // bold the part after the first full-width colon; the offset skips the action text and the two tabs
        if (content.contains("\uFF1A"))
            sp.setSpan(new StyleSpan(Typeface.BOLD), orderRecord.getAction().length() + 2 + content.indexOf("\uFF1A") + 1,
                    orderRecord.getAction().length() + 2 + content.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        ((TextView) holderHelper.getView(R.id.tv_demo2)).setText(sp);

        // The enlargeable text view is given an activity reference only when the holder was built
        // with a NewBaseActivity; otherwise it gets none.
        if (this.context instanceof NewBaseActivity)
            ((EnlargeTextView) holderHelper.getView(R.id.tv_demo2)).setActivity((NewBaseActivity) this.context);

        // The operator row is shown and made clickable only when a name exists; an empty name
        // hides it instead.
        if (!TextUtils.isEmpty(orderRecord.getOperUserName())) {
            holderHelper.setVisibility(R.id.item_work_order_name, View.VISIBLE);
            final String phone = orderRecord.getOperUserMobile();
            holderHelper.setText(R.id.item_work_order_name, orderRecord.getOperUserName());
            holderHelper.getView(R.id.item_work_order_name).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // For type 1 records the stored context is cast to NewRepairsDetailActivity,
                    // so such rows must be hosted there; while that activity reports silence, the
                    // tap does nothing.
                    if (orderRecord.getType() == 1 && ((NewRepairsDetailActivity) RepairDetailHolder.this.context)
                            .isSilence())
                        return;
                    // Without a mobile number the tap only shows a toast; otherwise
                    // IntentActionUtil is handed the captured number to call.
                    if (TextUtils.isEmpty(phone))
                        ToastUtils.showToastShort(context.getString(R.string.tip_have_not_phone_number));
                    else IntentActionUtil.onCall(context, phone);
                }
            });

        } else {
            holderHelper.setVisibility(R.id.item_work_order_name, View.GONE);
        }

        //添加数字签名
        if (StringUtils.isEmpty(orderRecord.getDigitalSignature()))
            holderHelper.setVisibility(R.id.ll_sign, View.GONE);
        else {
            holderHelper.setVisibility(R.id.ll_sign, View.VISIBLE);
            GlideLoadUtils.getInstance().glideLoad(context,
                    orderRecord.getDigitalSignature(), ((ImageView) holderHelper.getView(R.id.pv_sign)));
        }
        // The tag view is hidden for every record, whatever the earlier branches did.
        holderHelper.setVisibility(R.id.item_work_order_tag, View.GONE);
    }


    //----------------------------------------- 工单操作详情时间转换  -------------------------------------------------------


    private String convert(long mill) {
        // Treats mill as milliseconds since the epoch and formats it in the device's default time
        // zone; if formatting throws, the empty string set below is returned.
        Date date = new Date(mill);
        String sDateTime = "";
        try {
            // A new formatter per call means no SimpleDateFormat instance, which is not
            // thread-safe, is shared between calls.
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy.MM.dd HH:mm:ss", Locale.SIMPLIFIED_CHINESE);
            sDateTime = dateFormat.format(date);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return sDateTime;  // 转换结果
    }


}
