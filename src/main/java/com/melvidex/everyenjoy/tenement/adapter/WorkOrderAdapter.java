/*
 * Shows a list of work-order records in a ListView, one row per record with its formatted creation
 * time, its action in bold pink followed by its content, and the operator's name. getView binds
 * each row through a cached ViewHolder. Tapping a visible name asks for the CALL_PHONE permission
 * through Acp, then on grant shows a confirmation dialog, and only that dialog's OK button places
 * the call. convert turns each record's millisecond timestamp into the shown time text.
 */
package com.melvidex.everyenjoy.tenement.adapter;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.net.Uri;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;

import com.acp.Acp;
import com.acp.AcpListener;
import com.acp.AcpOptions;
import com.melvidex.everyenjoy.library.base.util.ToastUtils;
import com.melvidex.everyenjoy.tenement.R;
import com.melvidex.everyenjoy.tenement.model.WorkOrderBean;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class WorkOrderAdapter extends BaseAdapter {

    /**
     * Backing records; may be null, in which case getCount reports an empty list.
     */
    private List<WorkOrderBean.ListBean> list;
    private Context context;

    public WorkOrderAdapter(List<WorkOrderBean.ListBean> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Inflates the row and looks up the three TextViews only for a new row; recycled rows get
        // their holder back from the view tag set here.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_workorder, parent, false);
            holder.time = convertView.findViewById(R.id.tv_demo1);
            holder.content = convertView.findViewById(R.id.tv_demo2);
            holder.name = convertView.findViewById(R.id.item_work_order_name);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        WorkOrderBean.ListBean bean = (WorkOrderBean.ListBean) getItem(position);
        // A null content is replaced with an empty string in the bean itself, so the append below
        // never receives null.
        if (bean.getContent() == null) {
            bean.setContent("");
        }
        String time = convert(bean.getCreatetime());
        Log.e("time", time);
        holder.time.setText(time);
        // The color and bold spans cover only the action's own characters: for an action of 6
        // characters they span 0 to 6, the two tabs sit at 6 and 7, and the content starts
        // unstyled at 8.
        final SpannableStringBuilder style = new SpannableStringBuilder(bean.getAction() + "\t\t");
        style.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.text_pink_color)), 0,
                bean.getAction().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        style.setSpan(new StyleSpan(Typeface.BOLD), 0, bean.getAction().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        style.append(bean.getContent());
        holder.content.setText(style);
        // Visibility is set in both branches because a recycled row may still show the name from
        // the record it held before.
        if (!TextUtils.isEmpty(bean.getOperUserName())) {
            holder.name.setVisibility(View.VISIBLE);
            final String phoneNumber = bean.getOperUserMobile();
            holder.name.setText(bean.getOperUserName());
            // The number is read at bind time and captured by the listener, so a tap dials the
            // number of the record this row showed when it was bound.
            holder.name.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (TextUtils.isEmpty(phoneNumber)) {
                        ToastUtils.showToastShort(context.getString(R.string.tip_have_not_phone_number));
                        return;
                    }
                    onCall(phoneNumber);
                }
            });
        } else {
            holder.name.setVisibility(View.GONE);
        }
        return convertView;
    }

    class ViewHolder {
        private TextView time, content, name;
    }

    private void onCall(final String phoneNumber) {
        // Asks for CALL_PHONE with Acp's explanation dialog and denial message; only a grant
        // continues to the confirmation dialog, and a denial ends here.
        Acp.getInstance(context).request(new AcpOptions.Builder().setShowApplyDialog(true)
                        .setDeniedMessage("您拒绝权限申请，该功能将不能正常使用，您可以去设置页面重新授权")
                        .setRationalMessage("为了正常使用拨打电话相关功能，我们需要申请电话权限，您可在接下来的弹窗中授权")
                        .setDeniedCloseBtn("关闭")
                        .setPermissions(Manifest.permission.CALL_PHONE)
                        .build(),
                new AcpListener() {
                    @Override
                    public void onGranted() {
                        showCallDialog(phoneNumber);
                    }

                    @Override
                    public void onDenied(List<String> permissions) {

                    }
                });
    }

    private void showCallDialog(final String phoneNumber) {
        // The message is the tip_message_call string with the number filled in through
        // String.format, so that resource needs a placeholder for it.
        new AlertDialog.Builder(context, R.style.selfDialog)
                .setTitle(context.getString(R.string.tip_title))
                .setMessage(String.format(context.getResources().getString(R.string.tip_message_call), phoneNumber))
                .setPositiveButton(context.getString(R.string.ok), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(Intent.ACTION_CALL);
                        Uri data = Uri.parse("tel:" + phoneNumber);
                        intent.setData(data);
                        // The permission is checked again before starting ACTION_CALL; if it is
                        // not granted, the dialog just closes without calling.
                        if (ActivityCompat.checkSelfPermission(context, Manifest.permission.CALL_PHONE)
                                == PackageManager.PERMISSION_GRANTED) {
                            context.startActivity(intent);
                        }
                        dialog.dismiss();
                    }
                }).setNegativeButton(context.getString(R.string.cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }).show();
    }

    /**
     * Formats epoch milliseconds as year.month.day hour:minute:second in the device's default time
     * zone, for example 0 gives 1970.01.01 00:00:00 when that zone is UTC; on any formatting error
     * the empty string is returned.
     */
    public String convert(long mill) {
        Date date = new Date(mill);
        String strs = "";
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy.MM.dd HH:mm:ss");
            strs = sdf.format(date);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return strs;
    }
}
