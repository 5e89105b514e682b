/*
 * Lets the user pick a first-level maintenance type for the garden handed in, then opens photo
 * marking with the photo path, the garden and the chosen type. On start it fetches all types for
 * the garden's id, keeps only those with type 1 and fills the shown list in place. A skip action,
 * a network failure, a server error code or a parse failure each open photo marking with no type
 * instead. The photo screen's result code is passed back to this screen's caller and this screen
 * closes.
 */
package com.melvidex.everyenjoy.library.localimage;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.GravityEnum;
import com.afollestad.materialdialogs.MaterialDialog;
import com.melvidex.everyenjoy.library.R;
import com.melvidex.everyenjoy.library.base.activity.BaseAppCompatActivity;
import com.melvidex.everyenjoy.library.base.eventbus.EventCenter;
import com.melvidex.everyenjoy.library.base.model.MaintainTypes;
import com.melvidex.everyenjoy.library.base.util.PreferenceUtil;
import com.melvidex.everyenjoy.library.base.util.Trace;
import com.melvidex.everyenjoy.library.databinding.ActivityChooseMaintainTypeBinding;
import com.melvidex.everyenjoy.library.http.OkHttpUtils;
import com.melvidex.everyenjoy.library.http.callback.Callback;
import com.melvidex.everyenjoy.library.http.utils.GsonUtils;
import com.melvidex.everyenjoy.library.localimage.entity.GardenGpsEntity;
import com.melvidex.everyenjoy.library.localimage.utils.PhotoPickerUtil;
import com.gyf.immersionbar.ImmersionBar;

import em.sang.com.allrecycleview.adapter.DefaultAdapter;
import em.sang.com.allrecycleview.cutline.RecycleViewDivider;
import em.sang.com.allrecycleview.holder.CustomHolder;
import em.sang.com.allrecycleview.inter.DefaultAdapterViewListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class ChooseMaintainTypeActivity
  extends BaseAppCompatActivity<ActivityChooseMaintainTypeBinding>{

  private String path;
  /**
   * Garden entity as received; kept as Serializable, cast to GardenGpsEntity only in getGardenId,
   * and passed on unchanged.
   */
  private Serializable mEntity;
  /**
   * Built on first use by getLoadingDialog and reused afterwards.
   */
  private MaterialDialog loadingMaterialDialog;

  private DefaultAdapter<MaintainTypes.ListBean> adapter;
  /**
   * Same list object the adapter displays, so adding to it and calling notifyDataSetChanged
   * updates the rows.
   */
  private List<MaintainTypes.ListBean> data;

  @Override
  protected void getBundleExtras(Bundle extras) {
    path = extras.getString("bundle.key.path");
    mEntity = extras.getSerializable("BUNDLE_KEY_GARDEN_GPS_ENTITY");
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    ImmersionBar.with(this)
            .statusBarColor(R.color.colorAccent)
            .statusBarDarkFont(true)
            .navigationBarColor(android.R.color.white)
            .navigationBarDarkIcon(true,0.5f)
            .init();
  }

  @Override
  protected void initViewAndData() {
    TextView toolbarTitle = findViewById(R.id.toolbar_title);
    toolbarTitle.setText("工单类型");

    findViewById(R.id.layoutBack).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) { finish(); }
    });

    TextView tvRight = findViewById(R.id.tvRight);
    tvRight.setText("跳过");

    // The right-hand menu is labelled as skip and proceeds with no type.
    findViewById(R.id.layoutMenu).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        onTypeChoose(null);
      }
    });

    RecyclerView mRecyclerView = findViewById(R.id.activity_choose_maintain_type_list);
    mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
    data = new ArrayList<>();
    // The cast holds because data was just created as an ArrayList.
    adapter = new DefaultAdapter<MaintainTypes.ListBean>(this, (ArrayList<MaintainTypes.ListBean>) data, R.layout.item_choose_maintain_type, new DefaultAdapterViewListener<MaintainTypes.ListBean>() {
      @Override
      public CustomHolder<MaintainTypes.ListBean> getBodyHolder(Context context, List<MaintainTypes.ListBean> list, int layoutId) {
        return new CustomHolder<MaintainTypes.ListBean>(context, list, layoutId) {
          @Override
          public void initView(int position, final List<MaintainTypes.ListBean> mList, Context mContext) {
            itemView.setOnClickListener(new View.OnClickListener() {
              @Override
              public void onClick(View view) {
                // Tapping a row proceeds with that row's type.
                onTypeChoose(mList.get(position));
              }
            });
            holderHelper.setText(R.id.item_choose_maintain_type_label, mList.get(position).getName());
          }
        };
      }
    });
    mRecyclerView.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.VERTICAL));
    mRecyclerView.setAdapter(adapter);

    requestMaintainType();
  }

  private void onTypeChoose(MaintainTypes.ListBean bean) {
    Bundle bundle = new Bundle();
    bundle.putString("bundle.key.path", path);
    // A chosen type is sent as " - " plus its name, for example " - Pruning"; skipping sends an
    // empty string.
    bundle.putString("BUNDLE_KEY_MAINTAIN_TYPE", bean == null ? "" : " - " + bean.getName());
    if (mEntity != null) {
      bundle.putSerializable("BUNDLE_KEY_GARDEN_GPS_ENTITY", mEntity);
    }
    // Started with the edit-photo request code that onActivityResult listens for.
    readyGoForResult(PhotoMarkActivity.class, PhotoPickerUtil.REQUEST_CODE_EDIT_PHOTO, bundle);
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    if (PhotoPickerUtil.REQUEST_CODE_EDIT_PHOTO == requestCode) {
      // The photo screen's result code becomes this screen's result, and closing lets the caller
      // receive it.
      setResult(resultCode);
      finish();
    }
  }

  private void requestMaintainType() {
    // The dialog cannot be cancelled by the user, so every callback path below dismisses it first.
    showLoadingDialog();
    OkHttpUtils
            .get(this)
            .addHeader("Cookie", PreferenceUtil.readString("Cookie"))
            .addParams("gardenId", getGardenId())
            .url("https://api.service.example/aapi/allMaintainTypes")
            .build()
            .execute(new Callback<String>() {
              @Override
              public String parseNetworkResponse(Response response, int id) throws Exception {
                // Reads the whole body as a string; parsing happens in onResponse.
                return response.body().string();
              }

              @Override
              public void onError(Call call, Exception e, int id) {
                dismissLoadingDialog();
                showError("工单类型查询失败");
                // After a network failure the user is not left here: photo marking opens with no
                // type.
                onTypeChoose(null);
              }

              @Override
              public void onResponse(String response, int id) {
                dismissLoadingDialog();
                Trace.d("OnResponse maintainTypes -》 " + response);
                try {
                  MaintainTypes maintainTypes = GsonUtils.gsonToBean(response, MaintainTypes.class);
                  // An errCode of 0 counts as success; any other value shows the server's message
                  // and proceeds without a type.
                  if (maintainTypes.getErrCode() == 0) {
                    data.addAll(groupMaintainType1(maintainTypes.getList()));
                    // If no first-level types come back, the error view is shown and the screen
                    // stays open; its retry calls requestMaintainType again.
                    if (data.size() > 0) {
                      restoreView();
                      adapter.notifyDataSetChanged();
                    } else {
                      showError("未找到一级分类");
                    }
                  } else {
                    showError(maintainTypes.getErrMsg());
                    onTypeChoose(null);
                  }
                } catch (Exception e) {
                  // Any exception from parsing or filtering, such as a null type list in the for
                  // loop, proceeds with no type and no error message.
                  onTypeChoose(null);
                }
              }
            });
  }

  private String getGardenId() {
    // A garden with id 42 gives "42"; with no garden the parameter is the empty string.
    return mEntity != null ? String.valueOf(((GardenGpsEntity)mEntity).getId()) : "";
  }

  /**
   * 只要一级分类
   */
  private List<MaintainTypes.ListBean> groupMaintainType1(List<MaintainTypes.ListBean> list) {
    // Builds a new list in server order. Example: entries with types 1, 2, 1 keep the first and
    // third.
    List<MaintainTypes.ListBean> data = new ArrayList<>();
    for (MaintainTypes.ListBean bean : list) {
      if (bean.getType() == 1) {
        data.add(bean);
      }
    }
    return data;
  }

  private void showError(String msg) {
    // Tapping the error view retries the request.
    toggleShowError(true, msg, new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        requestMaintainType();
      }
    });
  }


  /**
   * 显示对话框
   */
  public void showLoadingDialog() {
    getLoadingDialog();
    // Guarded so a second call while the dialog is up does not show it again.
    if (!loadingMaterialDialog.isShowing()) {
      loadingMaterialDialog.show();
    }
  }

  /**
   * 加载对话框
   */
  public void getLoadingDialog() {
    if (loadingMaterialDialog == null) {
      // Indeterminate progress with a processing label; cancelable false keeps the user from
      // dismissing it.
      loadingMaterialDialog = new MaterialDialog.Builder(this)
              .content("处理中...")
              .contentGravity(GravityEnum.START)
              .progress(true, 0)
              .cancelable(false)
              .progressIndeterminateStyle(false)
              .build();
    }
  }

  /**
   * 对话框消失
   */
  public void dismissLoadingDialog() {
    // Does nothing if the dialog was never built or is already hidden.
    if (loadingMaterialDialog != null && loadingMaterialDialog.isShowing()) {
      loadingMaterialDialog.dismiss();
    }
  }

  @Override
  protected void onEventComing(EventCenter eventCenter) {

  }

  @Override
  protected View getLoadingTargetView() {
    return null;
  }
}
