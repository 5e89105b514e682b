/*
 * Fills one device-inspection row from a DeviceModel. The row has a status badge chosen from the
 * numeric state, a create button shown only for problem devices, an optional remark, a photo grid
 * that opens a photo browser, and meter-reading fields that appear only for electricity or water
 * meters. Each optional view has its visibility set on every bind, in both branches, so a recycled
 * row never keeps what the previous item showed. Only the create button reports to the holder's
 * listener; the row itself gets no click handler here.
 */
package com.melvidex.everyenjoy.tenement.holder.device;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;

import com.melvidex.everyenjoy.library.base.util.StringUtils;
import com.melvidex.everyenjoy.library.localimage.utils.PhotoBrowserUtil;
import com.melvidex.everyenjoy.tenement.R;
import com.melvidex.everyenjoy.tenement.holder.follow.FollowPhotoAdapter;
import com.melvidex.everyenjoy.tenement.model.device.DeviceModel;
import com.melvidex.everyenjoy.tenement.util.DateUtils;
import com.melvidex.everyenjoy.tenement.viewutil.GridViewUtil;
import com.melvidex.everyenjoy.tenement.widget.MsgGridView;

import em.sang.com.allrecycleview.holder.CustomHolder;

import java.math.BigDecimal;
import java.util.List;

public class DeviceHolder extends CustomHolder<DeviceModel> {

    public DeviceHolder(Context context, List<DeviceModel> list, int resLayoutID) {
        super(context, list, resLayoutID);
    }

    @Override
    public void initView(int position, final List<DeviceModel> list, final Context context) {

        holderHelper.setText(R.id.item_device_name, list.get(position).deviceName);
        // state holds a background drawable id and stateStr a string id. The switch covers 0, 1
        // and 2; any other value falls back to the pink background with the no-state text.
        int state, stateStr;
        switch (list.get(position).state) {
            case 0:
                state = R.drawable.button_brown_enable;
                stateStr = R.string.has_not_complete;
                break;
            case 1:
                state = R.drawable.bg_repair_source_green;
                stateStr = R.string.has_complete;
                break;
            case 2:
                state = R.drawable.bg_btn_pink;
                stateStr = R.string.has_problem;
                break;
            default:
                state = R.drawable.bg_btn_pink;
                stateStr = R.string.have_no_state;
                break;
        }
        holderHelper.setText(R.id.item_device_status, stateStr);
        holderHelper.setBackgroundRes(R.id.item_device_status, state);

        // 仅在有问题时显示
        holderHelper.setVisibility(R.id.item_device_create, list.get(position).state == 2 ? View.VISIBLE : View.GONE);
        // The handler is set even while the button is hidden. It passes this row's item to the
        // listener only when one has been set.
        holderHelper.getView(R.id.item_device_create).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(position, list.get(position));
                }
            }
        });

        //备注
        holderHelper.setText(R.id.item_device_remark, list.get(position).info);
        // When StringUtils.isEmpty reports the remark empty, the view is hidden so no blank line
        // takes up space.
        holderHelper.setVisibility(R.id.item_device_remark, StringUtils.isEmpty(list.get(position).info) ? View.GONE : View.VISIBLE);

        // The grid is shown only when the url list exists and has at least one entry; otherwise
        // the else branch hides it.
        if (list.get(position).urls != null && list.get(position).urls.size() > 0) {
            // A new adapter is made on each bind. The click handler below reads paths from this
            // same adapter, so a tapped index maps into the path list that adapter holds.
            final FollowPhotoAdapter adapter = new FollowPhotoAdapter(context, list.get(position).urls);
            holderHelper.setVisibility(R.id.item_device_photo_grid, View.VISIBLE);
            ((MsgGridView) holderHelper.getView(R.id.item_device_photo_grid)).setAdapter(adapter);
            // Passes the grid and a count of 3 to GridViewUtil to adjust its layout after the
            // adapter is set.
            GridViewUtil.updateGridViewLayoutParams((MsgGridView) holderHelper.getView(R.id.item_device_photo_grid), 3);
            ((MsgGridView) holderHelper.getView(R.id.item_device_photo_grid)).setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Here position is the tapped photo's index, shadowing the row position, and
                    // it becomes the browser's starting index.
                    PhotoBrowserUtil.toPhotoBrowser(context, position, adapter.getPhotoPath());
                }
            });
        } else {
            holderHelper.setVisibility(R.id.item_device_photo_grid, View.GONE);
        }

        // An empty device type is shown as "未录入" after the label.
        holderHelper.setText(R.id.item_device_deviceType, "设备类型：" + (StringUtils.isEmpty(list.get(position).deviceType) ? "未录入" : list.get(position).deviceType));
        // 电表、水表显示抄表信息
        if (!StringUtils.isEmpty(list.get(position).deviceType) && (list.get(position).deviceType.contains("电表") || list.get(position).deviceType.contains("水表"))) {
            // Inside the meter branch, the 倍率 field shows only when the type contains "电表". A type
            // containing only "水表" keeps the reading and time but hides this field.
            holderHelper.setVisibility(R.id.item_device_override, list.get(position).deviceType.contains("电表") ? View.VISIBLE :
                    View.GONE);
            holderHelper.setVisibility(R.id.item_device_meterRead, View.VISIBLE);
            holderHelper.setVisibility(R.id.item_device_completeTime, View.VISIBLE);
            holderHelper.setText(R.id.item_device_override, "倍" + "         " + "率：" + (StringUtils.isEmpty(list.get(position).override) ? "未录入" : list.get(position).override));
            // meterRead is parsed with new BigDecimal and printed back, so it must be a decimal
            // string; a non-numeric value throws NumberFormatException while binding.
            holderHelper.setText(R.id.item_device_meterRead, "上次抄表：" + (StringUtils.isEmpty(list.get(position).meterRead) ? "未录入" : new BigDecimal(list.get(position).meterRead).toString()));
            // completeTime is formatted as yyyy-MM-dd HH:mm when present; otherwise the text shows
            // "未录入".
            holderHelper.setText(R.id.item_device_completeTime, "上次抄表时间：" + (!StringUtils.isEmpty(list.get(position).completeTime) ?
                    DateUtils.getDateToString(list.get(position).completeTime, "yyyy-MM-dd HH:mm") : "未录入"));
        } else {
            // Non-meter rows hide all three reading views so that values from a recycled meter row
            // do not remain.
            holderHelper.setVisibility(R.id.item_device_override, View.GONE);
            holderHelper.setVisibility(R.id.item_device_meterRead, View.GONE);
            holderHelper.setVisibility(R.id.item_device_completeTime, View.GONE);
        }
        // The same meter test decides whether the date is shown. Meter rows never show it, and
        // other rows hide it only for state 0. For example, state 2 on a non-meter device shows
        // the date.
        if (!StringUtils.isEmpty(list.get(position).deviceType) && (list.get(position).deviceType.contains("电表") || list.get(position).deviceType.contains("水表"))) {
            holderHelper.setVisibility(R.id.item_device_date, View.GONE);
        } else {
            holderHelper.setVisibility(R.id.item_device_date, list.get(position).state == 0 ? View.GONE : View.VISIBLE);
        }
        // The date text is set even when the view is hidden.
        holderHelper.setText(R.id.item_device_date, DateUtils.getDateToString(list.get(position).createTime,
                "yyyy-MM-dd HH:mm"));
    }

}
