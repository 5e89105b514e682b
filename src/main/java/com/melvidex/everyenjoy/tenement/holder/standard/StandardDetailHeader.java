/*
 * Header row for a standard's detail screen: it shows the title, the description and a four-column
 * grid of image paths, and tapping an image opens the photo browser at that index. setDetailResult
 * must be called before the row is bound, since initView returns early while the result is null.
 * The grid adapter and its main-thread Handler are created on the first bind that has data, and
 * later binds only refill the path list and refresh the adapter.
 */
package com.melvidex.everyenjoy.tenement.holder.standard;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;

import com.melvidex.everyenjoy.library.localimage.utils.PhotoBrowserUtil;
import com.melvidex.everyenjoy.tenement.R;
import com.melvidex.everyenjoy.tenement.adapter.NewSelectLocalImageAdapter;
import com.melvidex.everyenjoy.tenement.model.standard.StandardDetailResult;
import com.melvidex.everyenjoy.tenement.widget.MsgGridView;

import em.sang.com.allrecycleview.holder.CustomPeakHolder;

import java.util.ArrayList;

public class StandardDetailHeader extends CustomPeakHolder {

    private StandardDetailResult detailResult;
    private ArrayList<String> mPaths = new ArrayList<>();
    private NewSelectLocalImageAdapter localImageAdapter;
    private Handler mHandler;

    public StandardDetailHeader(Context context, View itemView) {
        super(itemView);
        this.context = context;
        // Keeps the RecyclerView from recycling this header, so the adapter and handler built in
        // initView stay with this one view.
        setIsRecyclable(false);
    }

    @Override
    public void initView(int position, Context context) {
        super.initView(position, context);
        if (detailResult == null) {
            return;
        }

        holderHelper.setText(R.id.header_standard_detail_input, detailResult.info);
        // The list is refilled rather than replaced because the adapter was built with this list
        // object; detailResult.urls must be non-null or addAll throws.
        mPaths.clear();
        mPaths.addAll(detailResult.urls);

        MsgGridView gridView = (MsgGridView) holderHelper.getView(R.id.header_standard_detail_grid);
        if (localImageAdapter == null) {
            mHandler = new Handler(Looper.getMainLooper()) {
                @Override
                public void handleMessage(Message msg) {
                    super.handleMessage(msg);
                    // A message with what == 1 must carry the tapped index as an Integer in obj;
                    // e.g. obj 2 opens the browser on the third path.
                    if (msg.what == 1) {
                        int position = (int) msg.obj;
                        PhotoBrowserUtil.toPhotoBrowser(context, position, localImageAdapter.getPaths());
                    }
                }
            };
            localImageAdapter = new NewSelectLocalImageAdapter(mPaths, context, mHandler);
            gridView.setNumColumns(4);
            gridView.setAdapter(localImageAdapter);
        }else {
            localImageAdapter.notifyDataSetChanged();
        }
        gridView.setVisibility(mPaths != null && mPaths.size() > 0 ? View.VISIBLE : View.GONE);

        holderHelper.setText(R.id.header_standard_detail_title, detailResult.name);
    }

    public void setDetailResult(StandardDetailResult detailResult) {
        this.detailResult = detailResult;
    }
}
