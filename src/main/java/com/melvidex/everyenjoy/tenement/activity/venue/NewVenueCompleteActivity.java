/*
 * Records the outcome of a maintenance check on one venue point. It loads the point's detail: its
 * name and reference photos, and for points already checked, the earlier remark, state and
 * uploaded images. It then lets the user mark the point complete or problematic and submits the
 * photos and remark with a PATCH. A nonzero starting state from the bundle makes the screen
 * read-only: the action buttons are not added and image deletion is disabled. After a problem
 * report the user may open a new repair prefilled with the remark and photos. Either way, the
 * chosen state goes back to the caller as the activity result.
 */
package com.melvidex.everyenjoy.tenement.activity.venue;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;

import com.melvidex.everyenjoy.library.http.OkHttpUtils;
import com.melvidex.everyenjoy.library.localimage.utils.PhotoBrowserUtil;
import com.melvidex.everyenjoy.library.util.ClickProxy;
import com.melvidex.everyenjoy.library.util.glide.GlideLoadUtils;
import com.melvidex.everyenjoy.tenement.R;
import com.melvidex.everyenjoy.tenement.activity.base.AddPhotoBaseActivity;
import com.melvidex.everyenjoy.tenement.activity.repair.RepairsCreateByActivity;
import com.melvidex.everyenjoy.tenement.adapter.VenueCompleteAdapter;
import com.melvidex.everyenjoy.tenement.holder.venue.VenueCompleteHeader;
import com.melvidex.everyenjoy.tenement.http.callback.BaseCallback;
import com.melvidex.everyenjoy.tenement.model.EmptyResult;
import com.melvidex.everyenjoy.tenement.model.ImageBase;
import com.melvidex.everyenjoy.tenement.model.venue.VenueMaintainResult;

import em.sang.com.allrecycleview.adapter.DefaultAdapter;
import em.sang.com.allrecycleview.holder.CustomHolder;
import em.sang.com.allrecycleview.holder.CustomPeakHolder;
import em.sang.com.allrecycleview.inter.DefaultAdapterViewListener;

import java.util.ArrayList;
import java.util.List;

import okhttp3.FormBody;

public class NewVenueCompleteActivity extends AddPhotoBaseActivity implements View.OnClickListener {

    private TextView topTitle;
    private TextView topStatus;

    /**
     * Holds the remark input and shows the earlier remark. It is also told about onStart and
     * onStop.
     */
    private VenueCompleteHeader header;
    /**
     * Passed to the repair screen as "parentId" when a problem leads to a new repair.
     */
    private String repairId;
    private String maintainType;
    private int maintainTypeId;
    /**
     * Id of the maintenance record, used both to load the detail and as "id" in the update.
     */
    private int id;
    /**
     * Only forwarded to the repair screen; 0 means none and becomes an empty string there.
     */
    private int venueId;

    /**
     * 0 until an action button sets it: 1 means complete, 2 means problem.
     */
    private int venueState;
    /**
     * The state this point had when the screen opened; any nonzero value means it was already
     * checked.
     */
    private int oldState;

    /**
     * Reference photos from the server. They are kept apart from data, which holds the user's own
     * images.
     */
    private List<ImageBase> photos;

    public static final String KEY_EXTRA_VENUE_STATE = "extra.venue.state";
    public static final String KEY_EXTRA_REPAIR_ID = "extra.repair.id";
    public static final String KEY_EXTRA_ID = "extra.id";
    public static final String KEY_EXTRA_VENUE_ID = "extra.venue.id";

    @Override
    protected void initList() {
        // createAdapter hands this list to the adapter, so it is created before super.initList()
        // runs.
        photos = new ArrayList<>();
        super.initList();
        // Half of paddingVertical on every side of the rounded white list.
        content.getRecyclerView().setPadding(paddingVertical / 2, paddingVertical / 2, paddingVertical / 2, paddingVertical / 2);
        content.getRecyclerView().setBackground(ContextCompat.getDrawable(this, R.drawable.bg_white_big_round));

        View top = getLayoutInflater().inflate(R.layout.top_venue_complete, content.getRecyclerView(), false);
        topTitle = top.findViewById(R.id.top_venue_complete_name);
        topStatus = top.findViewById(R.id.top_venue_complete_status);
        adapter.addTop(new CustomPeakHolder<>(top));

        View head = LayoutInflater.from(this).inflate(R.layout.header_venue_complete, content.getRecyclerView(), false);
        header = new VenueCompleteHeader(this, head);
        adapter.addHead(header);

        // Action buttons exist only for points not yet checked; a finished point is view-only.
        if (!hasDone()) {
            View bottom = LayoutInflater.from(this).inflate(R.layout.bottom_venue_complete, content.getRecyclerView(), false);
            addBottomView(bottom);
            bottom.findViewById(R.id.bottom_venue_complete_complete).setOnClickListener(new ClickProxy(this));
            bottom.findViewById(R.id.bottom_venue_complete_record).setOnClickListener(new ClickProxy(this));
        }

        // The top view and the header span the full row; photos fill three columns
        content.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // The top view sits at position 0 and the header follows the photos. For example,
                // with 4 photos, positions 0 and 5 span all 3 columns and positions 1 to 4 take
                // one column each. With no photos the header is at position 1.
                return (position == 0 || position == photos.size() + 1) ? 3 : 1;
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (header != null) {
            header.onStart();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (header != null) {
            header.onStop();
        }
    }

    /**
     * The badge shows only for positive states. State 1 shows the complete label on green and
     * state 2 the problem label on the default pink. Any state above 2 shows the no-state label on
     * pink. States 0 and below still set text and background but stay hidden.
     */
    public void setStateVisibility(int state) {
        topStatus.setVisibility(state > 0 ? View.VISIBLE : View.GONE);

        int topStateBgId = R.drawable.bg_btn_pink;
        int topStateStringId;

        switch (state) {
            case 1:
                topStateStringId = R.string.has_complete;
                topStateBgId = R.drawable.bg_repair_source_green;
                break;
            case 2:
                topStateStringId = R.string.has_problem;
                break;
            case 0:
                topStateStringId = R.string.has_not_complete;
                topStateBgId = R.drawable.button_brown_enable;
                break;
            default:
                topStateStringId = R.string.have_no_state;
                break;
        }


        topStatus.setText(topStateStringId);
        topStatus.setBackgroundResource(topStateBgId);
    }

    @Override
    protected DefaultAdapter<String> createAdapter() {
        return new VenueCompleteAdapter(this, photos,
                new DefaultAdapterViewListener<ImageBase>() {
                    @Override
                    public CustomHolder<ImageBase> getBodyHolder(Context context, List<ImageBase> datas, int itemID) {
                        return new CustomHolder<ImageBase>(context, datas, itemID) {
                            @Override
                            public void initView(final int position, List<ImageBase> datas, Context context) {
                                super.initView(position, datas, context);
                                int padding = context.getResources().getDimensionPixelSize(R.dimen.qb_px_40);
                                // Here position indexes the photos list, which starts right after
                                // the top view, so index % 3 matches the grid column. Column 0
                                // hugs the left with outer padding, column 1 is centered and
                                // column 2 hugs the right. For example, photo 4 gives 4 % 3 = 1
                                // and is centered.
                                switch (position % 3) {
                                    case 0:
                                        ((LinearLayout) itemView).setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
                                        itemView.setPadding(padding, padding / 2, 0, padding / 2);
                                        break;
                                    case 1:
                                        ((LinearLayout) itemView).setGravity(Gravity.CENTER);
                                        itemView.setPadding(0, 0, 0, 0);
                                        break;
                                    case 2:
                                        ((LinearLayout) itemView).setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
                                        itemView.setPadding(0, padding / 2, padding, padding / 2);
                                        break;
                                    default:
                                        break;
                                }
                                // Tapping a reference photo opens the browser at that photo's
                                // index.
                                itemView.setOnClickListener(new ClickProxy(view -> {
                                    onPhotoClick(position);
                                }));
                                GlideLoadUtils.getInstance().glideLoad(context, datas.get(position).uri, (ImageView) holderHelper.getView(R.id.item_add_photo_view));
                            }
                        };
                    }
                }, data, getItemLayoutId(), getViewListener());
    }

    private void onPhotoClick(int position) {
        // Paths come only from the reference photos, so the index from the adapter lines up with
        // the browser's list.
        ArrayList<String> paths = new ArrayList<>();
        for (ImageBase model : photos) {
            paths.add(model.uri);
        }
        PhotoBrowserUtil.toPhotoBrowser(this, position, paths);
    }

    private boolean hasDone() {
        return oldState != 0;
    }

    @Override
    protected void onSubmit(List<String> paths) {
        // Sends the record id and the state chosen in onClick; the remark is added only when it is
        // not empty.
        FormBody.Builder builder = new FormBody.Builder()
                .add("id", String.valueOf(id))
                .add("state", String.valueOf(venueState));
        if (!TextUtils.isEmpty(header.getRemark())) {
            builder.add("info", header.getRemark());
        }
        if (paths != null && paths.size() > 0) {
            // Joins the uploaded paths with commas, for example ["a", "b"] becomes "a,b". The
            // "urls" field is left out when there are no paths.
            StringBuilder builders = new StringBuilder();
            for (int i = 0; i < paths.size(); i++) {
                if (i > 0) {
                    builders.append(",");
                }
                builders.append(paths.get(i));
            }
            if (builders.length() > 0) {
                builder.add("urls", builders.toString());
            }
        }
        OkHttpUtils.patch(this)
                .url("https://shop.example/aapi/venue/updateVenue")
                .requestBody(builder.build())
                .build()
                .execute(new BaseCallback<EmptyResult>(this, this) {
                    @Override
                    public void onSuccess(EmptyResult emptyResult, int id) {
                        afterSubmit();
                    }
                });
    }

    private void afterSubmit() {
        // Only a problem report asks whether to start a new repair. Both buttons close the dialog
        // and finish with the result; any other state finishes at once.
        if (venueState == 2) {
            new AlertDialog.Builder(this).setTitle("温馨提示")
                    .setMessage("检查异常，是否发起新的相关报事？")
                    .setPositiveButton("发起", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            toCreateRepair();
                            dialogInterface.dismiss();
                            onFinish();
                        }
                    })
                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.dismiss();
                            onFinish();
                        }
                    })
                    .show();
        } else {
            onFinish();
        }
    }

    private void toCreateRepair() {
        // Reuses the launch extras, or a new bundle if there are none, and adds the parent id, the
        // remark and the base class's fromPaths. A venueId of 0 is sent as an empty string.
        Bundle bundle = getIntent().getExtras();
        if (bundle == null) {
            bundle = new Bundle();
        }
        bundle.putString("parentId", repairId);
        bundle.putBoolean("typeChangeAble", true);
        bundle.putStringArrayList("photoPath", fromPaths);
        bundle.putString("content", header.getRemark());
        bundle.putString("venueId", venueId != 0 ? String.valueOf(venueId) : "");
        readyGoForResult(RepairsCreateByActivity.class, RepairsCreateByActivity.REQUEST_CODE, bundle);
    }

    private void onFinish() {
        Intent intent = new Intent();
        // The caller reads the submitted state, 1 or 2, from the "state" extra.
        intent.putExtra("state", venueState);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    @Override
    protected boolean getDeleteAble() {
        // Images can be removed only while the point is not yet checked.
        return !hasDone();
    }

    @Override
    protected boolean checkCondition() {
        // A data list whose only entry is this marker string counts as having no uploaded photo,
        // so the submit is refused.
        if (data.size() == 1 && "com.melvidex.everyenjoy.firstImage".equals(data.get(0))) {
            showToastCenter("请上传照片");
            return false;
        }
        // A problem report needs a description. venueState is set in onClick before onPost, so
        // this check sees the button that was tapped.
        if (venueState == 2 && TextUtils.isEmpty(header.getRemark())) {
            showToastCenter("请描述问题");
            return false;
        }
        return true;
    }

    @Override
    public void initView() {
        setTitle("资源点位");
        // Loads the detail every time, since even unchecked points need their name and reference
        // photos.
        requestData();
    }

    private void requestData() {
        OkHttpUtils.get(this)
                .url("https://shop.example/aapi/venue/getMaintainVenueDetail")
                .addParams("id", String.valueOf(id))
                .build()
                .execute(new BaseCallback<VenueMaintainResult>(this, this) {
                    @Override
                    public void onSuccess(VenueMaintainResult venueMaintainResult, int id) {
                        // The name and reference photos are always applied. The earlier remark,
                        // badge and uploaded images are shown only for a finished point whose
                        // server state is positive. One notify then refreshes both lists.
                        topTitle.setText(venueMaintainResult.detail.customName);
                        if (venueMaintainResult.detail.photos != null) {
                            photos.addAll(venueMaintainResult.detail.photos);
                        }
                        if (hasDone() && venueMaintainResult.detail.state > 0) {
                            header.setRemark(venueMaintainResult.detail);
                            setStateVisibility(venueMaintainResult.detail.state);
                            data.addAll(venueMaintainResult.urls);
                        }
                        adapter.notifyDataSetChanged();
                    }
                });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bottom_venue_complete_complete:
                venueState = 1;
                break;
            case R.id.bottom_venue_complete_record:
                venueState = 2;
                break;
            default:
                break;
        }
        // Stops a submit while no state has been chosen.
        if (venueState > 0) {
            onPost();
        }
    }

    @Override
    protected void getBundleExtras(Bundle bundle) {
        super.getBundleExtras(bundle);

        repairId = bundle.getString(KEY_EXTRA_REPAIR_ID);
        // getInt gives 0 when a key is missing, so a missing id is sent to the server as "0".
        id = bundle.getInt(KEY_EXTRA_ID);
        venueId = bundle.getInt(KEY_EXTRA_VENUE_ID, 0);
        oldState = bundle.getInt(KEY_EXTRA_VENUE_STATE, 0);
        maintainType = bundle.getString("maintainType");
        maintainTypeId = bundle.getInt("maintainTypeId");
    }

    @Override
    protected void initPhotoPicker() {
        super.initPhotoPicker();
        // The maintenance type goes to the photo picker only when both its name and a nonzero id
        // were passed in.
        if (maintainTypeId != 0 && !TextUtils.isEmpty(maintainType)) {
            pickerUtil.setMaintainType(maintainType, maintainTypeId);
        }
    }
}
