/*
 * Shows the list of gardens handed in by the caller and, when one is tapped, passes that garden
 * with the photo path to the next step. If no maintenance type name was given and adding a type is
 * allowed, the next step is the maintenance-type chooser; otherwise it goes straight to photo
 * marking. Both screens are started with the same request code, and onActivityResult hands their
 * result code back to this screen's caller before closing.
 */
package com.melvidex.everyenjoy.library.localimage;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melvidex.everyenjoy.library.R;
import com.melvidex.everyenjoy.library.base.activity.BaseAppCompatActivity;
import com.melvidex.everyenjoy.library.base.eventbus.EventCenter;
import com.melvidex.everyenjoy.library.databinding.ActivityChooseGardenBinding;
import com.melvidex.everyenjoy.library.localimage.entity.GardenGpsEntity;
import com.melvidex.everyenjoy.library.localimage.utils.PhotoPickerUtil;
import com.gyf.immersionbar.ImmersionBar;

import em.sang.com.allrecycleview.adapter.DefaultAdapter;
import em.sang.com.allrecycleview.cutline.RecycleViewDivider;
import em.sang.com.allrecycleview.holder.CustomHolder;
import em.sang.com.allrecycleview.inter.DefaultAdapterViewListener;
import em.sang.com.allrecycleview.listener.OnToolsItemClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择花园
 */
public class ChooseGardenActivity
  extends BaseAppCompatActivity<ActivityChooseGardenBinding>
  implements OnToolsItemClickListener<GardenGpsEntity> {

  /**
   * Extra keys the caller uses to supply the garden list, a preset maintenance type name and
   * whether choosing a type is allowed.
   */
  public static final String BUNDLE_KEY_GARDEN_LIST = "BUNDLE_KEY_GARDEN_LIST";
  public static final String BUNDLE_KEY_MAINTAIN_TYPE_NAME = "BUNDLE_KEY_MAINTAIN_TYPE_NAME";
  public static final String BUNDLE_KEY_ADD_TYPE_ABLE = "BUNDLE_KEY_ADD_TYPE_ABLE";

  /**
   * Photo path read from the "bundle.key.path" extra and passed unchanged to whichever screen
   * comes next.
   */
  private String path;
  private ArrayList<GardenGpsEntity> mGardenGpsEntityArrayList;
  private String maintainTypeName;
  /**
   * Only matters when maintainTypeName is empty: true sends a tap to the type chooser, false goes
   * straight to photo marking.
   */
  private boolean addTypeAble;


  @Override
  protected void getBundleExtras(Bundle extras) {
    path = extras.getString("bundle.key.path");
    // Unchecked cast: the extra must hold an ArrayList of GardenGpsEntity, and this same list
    // object becomes the adapter's data in initRv.
    mGardenGpsEntityArrayList = (ArrayList<GardenGpsEntity>) extras.getSerializable(BUNDLE_KEY_GARDEN_LIST);
    maintainTypeName = extras.getString(BUNDLE_KEY_MAINTAIN_TYPE_NAME);
    addTypeAble = extras.getBoolean(BUNDLE_KEY_ADD_TYPE_ABLE);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Tints the status bar with the accent colour and the navigation bar white, with dark icons on
    // both so they stay readable.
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
    toolbarTitle.setText(getString(R.string.dialog_garden_list_title));
    // The back control closes the screen without setting a result.
    findViewById(R.id.layoutBack).setOnClickListener(v -> finish());

    initRv();
  }

  private void initRv() {

    RecyclerView mRecyclerView = findViewById(R.id.rv_garden);
    mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
    // Rows are drawn from mGardenGpsEntityArrayList with item_garden_list; ViewListener builds
    // each row and sends taps to this activity's onItemClick.
    DefaultAdapter adapter = new DefaultAdapter<>(this, mGardenGpsEntityArrayList, R.layout.item_garden_list, new ViewListener(mRecyclerView, this));
    mRecyclerView.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.VERTICAL));
    mRecyclerView.setAdapter(adapter);
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Only the request code used for both next screens is handled; the child's result code is
    // copied as this screen's own result so it reaches the caller, and the screen closes.
    if (PhotoPickerUtil.REQUEST_CODE_EDIT_PHOTO == requestCode) {
      setResult(resultCode);
      finish();
    }
  }

  @Override
  public void onItemClick(int position, GardenGpsEntity bean) {
    // Example: with maintainTypeName empty and addTypeAble true a tap opens the type chooser; a
    // non-empty name, or addTypeAble false, opens photo marking directly.
    if (TextUtils.isEmpty(maintainTypeName) && addTypeAble) {
      toChooseMaintainType(bean, path);
    } else {
      toPhotoMark(bean, path);
    }
    // This screen stays open until the next one returns; onActivityResult then passes its result
    // on and closes it.
  }

  private void toPhotoMark(GardenGpsEntity bean, String path) {
    Intent intent = new Intent(this, PhotoMarkActivity.class);
    Bundle bundle = new Bundle();
    // A null bean just leaves the garden extra out.
    if (bean != null) {
      // ChooseMaintainTypeActivity reads "BUNDLE_KEY_GARDEN_GPS_ENTITY" and "bundle.key.path" by
      // the same literal text, so these keys must stay in step.
      bundle.putSerializable("BUNDLE_KEY_GARDEN_GPS_ENTITY", bean);
    }
    if (!TextUtils.isEmpty(maintainTypeName)) {
      // The name is sent with a " - " prefix, so "Lawn" becomes " - Lawn";
      // ChooseMaintainTypeActivity builds the same form, or an empty string when the type is
      // skipped.
      bundle.putString("BUNDLE_KEY_MAINTAIN_TYPE", " - " + maintainTypeName);
    }
    bundle.putString("bundle.key.path", path);
    intent.putExtras(bundle);
    startActivityForResult(intent, PhotoPickerUtil.REQUEST_CODE_EDIT_PHOTO);
  }

  private void toChooseMaintainType(GardenGpsEntity bean, String path) {
    Intent intent = new Intent(this, ChooseMaintainTypeActivity.class);
    Bundle bundle = new Bundle();
    if (bean != null) {
      bundle.putSerializable("BUNDLE_KEY_GARDEN_GPS_ENTITY", bean);
    }
    bundle.putString("bundle.key.path", path);
    intent.putExtras(bundle);
    // Uses the same request code as toPhotoMark, so onActivityResult treats both paths alike.
    startActivityForResult(intent, PhotoPickerUtil.REQUEST_CODE_EDIT_PHOTO);
  }

  @Override
  protected void onEventComing(EventCenter eventCenter) {

  }

  @Override
  protected View getLoadingTargetView() {
    return null;
  }

  /**
   * Row builder for the garden list; it keeps the RecyclerView only as the parent for inflating
   * rows and the activity as the click target.
   */
  public static class ViewListener extends DefaultAdapterViewListener<GardenGpsEntity> {
    private RecyclerView recyclerView;
    private OnToolsItemClickListener<GardenGpsEntity> itemClickListener;

    public ViewListener(RecyclerView recyclerView, OnToolsItemClickListener<GardenGpsEntity> itemClickListener) {
      this.recyclerView = recyclerView;
      this.itemClickListener = itemClickListener;
    }

    @Override
    public CustomHolder<GardenGpsEntity> getBodyHolder(Context context, List<GardenGpsEntity> mList, int layoutId) {
      return new CustomHolder<GardenGpsEntity>(mList,
              LayoutInflater.from(context).inflate(layoutId, recyclerView, false)) {
        @Override
        public void initView(final int position, final List<GardenGpsEntity> mList, Context context) {
          super.initView(position, mList, context);
          setOnTOnToolsItemClickListener(itemClickListener);
          holderHelper.setText(R.id.tv_name,
                  mList.get(position).getName() + " (" + (int) mList.get(position).getDistance() + "m" + ")");
          // The click reports the row's position and the entity at that position in the list.
          itemView.setOnClickListener(v -> listener.onItemClick(position, mList.get(position)));
        }
      };
    }
  }
}
