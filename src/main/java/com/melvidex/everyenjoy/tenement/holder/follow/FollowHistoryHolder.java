/*
 * Binds one follow-up history entry to a row: the time, a styled text built from the action and
 * content, the operator's name as a tap-to-call link, a photo grid and a phone marker. Each bind
 * reads the model at finalPosition several times, rebuilds the spans, click handlers and photo
 * adapter, and sets each optional view's visibility explicitly. Row clicks go to the
 * OnToolsItemClickListener set by FollowHistoryViewListener. timeToDateStr is a standalone
 * formatter that the bind path does not call.
 */
package com.melvidex.everyenjoy.tenement.holder.follow;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.TextView;

import com.melvidex.everyenjoy.library.base.util.IntentActionUtil;
import com.melvidex.everyenjoy.library.base.util.ToastUtils;
import com.melvidex.everyenjoy.library.base.util.Trace;
import com.melvidex.everyenjoy.library.localimage.utils.PhotoBrowserUtil;
import com.melvidex.everyenjoy.tenement.R;
import com.melvidex.everyenjoy.tenement.model.repairs.FollowHistoryModel;
import com.melvidex.everyenjoy.tenement.util.DateUtils;
import com.melvidex.everyenjoy.tenement.viewutil.GridViewUtil;
import com.melvidex.everyenjoy.tenement.widget.MsgGridView;

import em.sang.com.allrecycleview.holder.CustomHolder;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 跟进历史
 */
public class FollowHistoryHolder extends CustomHolder<FollowHistoryModel> {

    /**
     * Takes an already inflated item view instead of a layout id, and stores the given context in
     * the holder's context field.
     */
    public FollowHistoryHolder(Context context, List<FollowHistoryModel> lists, View itemView) {
        super(lists, itemView);
        this.context = context;
    }

    @Override
    public void initView(final int finalPosition, final List<FollowHistoryModel> mDatas, final Context ctx) {
        // The listener field is read when the click happens, and the click reports the position
        // and item captured for this bind.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(finalPosition, mDatas.get(finalPosition));
                }
            }
        });

        String date = DateUtils.getDateToString(mDatas.get(finalPosition).createtime, "yyyy.MM.dd HH:mm:ss");
        Trace.e("time", date);
        holderHelper.setText(R.id.item_follow_history_date, date);
        // The action is followed by two tab characters, which is why span offsets into the
        // appended content add action.length() + 2. The action itself is coloured life_action and
        // set in bold.
        SpannableStringBuilder ssb = new SpannableStringBuilder(mDatas.get(finalPosition).action + "\t\t");
        ForegroundColorSpan span = new ForegroundColorSpan(ctx.getResources().getColor(R.color.life_action));
        ssb.setSpan(span, 0, mDatas.get(finalPosition).action.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        ssb.setSpan(new StyleSpan(Typeface.BOLD), 0, mDatas.get(finalPosition).action.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        String content = mDatas.get(finalPosition).content;
        // Each comma before a known label becomes a line break, so each label starts its own line.
        // For example, 已处理，备注：换新 becomes 已处理 and 备注：换新 on two lines.
        content = content.replace("，工单内容：", "\n工单内容：");
        content = content.replace("，处理备注：", "\n处理备注：");
        content = content.replace("，设置备注：", "\n设置备注：");
        content = content.replace("，备注：", "\n备注：");
        content = content.replace("，完成备注：", "\n完成备注：");
        content = content.replace("，评价内容：", "\n评价内容：");
        ssb.append(content);
        // Because 备注： is a substring of 处理备注：, 设置备注： and 完成备注：, this check is true whenever any of
        // those labels appears.
        if (content.contains("工单内容：") || content.contains("处理备注：") || content.contains("设置备注：") ||
                content.contains("备注：") || content.contains("完成备注：") || content.contains("评价内容：")) {
            // Bold runs from just after the first full-width colon in the content to its end.
            // Example: action 派单 (2 chars) and content 已派单\n工单内容：修水管 (12 chars, colon at 8) give a
            // span from 2+2+8+1 = 13 to 2+2+12 = 16, covering 修水管.
            ssb.setSpan(new StyleSpan(Typeface.BOLD), mDatas.get(finalPosition).action.length() + 2 + content.indexOf("：") + 1, mDatas.get(finalPosition).action.length() + 2
                    + content.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        TextView contentView = holderHelper.getView(R.id.item_follow_history_content);
        contentView.setText(ssb);
        // The name is shown only when operUserName is non-empty. Tapping it dials the
        // operUserMobile captured at bind time, or shows a toast when that number is empty.
        if (!TextUtils.isEmpty(mDatas.get(finalPosition).operUserName)) {
            holderHelper.setVisibility(R.id.item_follow_history_name, View.VISIBLE);
            final String number = mDatas.get(finalPosition).operUserMobile;
            holderHelper.setText(R.id.item_follow_history_name, mDatas.get(finalPosition).operUserName);
            holderHelper.getView(R.id.item_follow_history_name).setOnClickListener(view -> {
                if (TextUtils.isEmpty(number)) {
                    ToastUtils.showToastShort(ctx.getString(R.string.tip_have_not_phone_number));
                } else {
                    IntentActionUtil.onCall(ctx, number);
                }
            });
        } else {
            holderHelper.setVisibility(R.id.item_follow_history_name, View.GONE);
        }
        // A null or empty urls list hides the grid. Otherwise a new FollowPhotoAdapter is built
        // for this item's urls and set on the grid before the grid's layout params are updated.
        if (mDatas.get(finalPosition).urls == null || mDatas.get(finalPosition).urls.size() <= 0) {
            holderHelper.setVisibility(R.id.item_follow_history_photo_grid, View.GONE);
        } else {
            final FollowPhotoAdapter adapter = new FollowPhotoAdapter(ctx, mDatas.get(finalPosition).urls);
            holderHelper.setVisibility(R.id.item_follow_history_photo_grid, View.VISIBLE);
            MsgGridView gridView = holderHelper.getView(R.id.item_follow_history_photo_grid);
            gridView.setAdapter(adapter);
            GridViewUtil.updateGridViewLayoutParams((MsgGridView) holderHelper.getView(R.id.item_follow_history_photo_grid), 3);
            MsgGridView photoGrid = holderHelper.getView(R.id.item_follow_history_photo_grid);
            // Tapping a photo opens the browser at the tapped index over the adapter's full path
            // list.
            photoGrid.setOnItemClickListener((adapterView, view, i, l) -> PhotoBrowserUtil.toPhotoBrowser(ctx, i, adapter.getPhotoPath()));
        }
        // The tel marker shows only when isTel equals 1; any other value hides it.
        holderHelper.setVisibility(R.id.item_follow_history_tel, mDatas.get(finalPosition).isTel == 1 ? View.VISIBLE : View.GONE);
    }

    /**
     * Parses str as epoch milliseconds, so a null or non-numeric string throws
     * NumberFormatException. Each call makes a new SimpleDateFormat.
     */
    public static String timeToDateStr(String str) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy.MM.dd HH:mm:ss", Locale.SIMPLIFIED_CHINESE);
        Long timeLong = Long.valueOf(str);
        return format.format(new Date(timeLong));
    }
}
