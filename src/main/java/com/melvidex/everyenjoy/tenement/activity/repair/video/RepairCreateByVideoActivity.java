/*
 * Repair-request form opened with a video screenshot and a fixed garden passed in as extras. The
 * extras are read first into the image path and a new Gardens object. View setup then puts the
 * screenshot at the front of the image list, shows the garden name and preselects a maintenance
 * type tag. The garden cannot be changed afterwards. Submitted parameters carry an extra flag, and
 * leaving the screen asks whether to keep the screenshot file, deleting it if the user declines.
 */
package com.melvidex.everyenjoy.tenement.activity.repair.video;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.melvidex.everyenjoy.library.localimage.utils.ImageCaptureManager;
import com.melvidex.everyenjoy.tenement.R;
import com.melvidex.everyenjoy.tenement.activity.RepairsCreateActivity;
import com.melvidex.everyenjoy.tenement.model.Gardens;
import com.melvidex.everyenjoy.tenement.viewutil.GridViewUtil;

import java.util.List;
import java.util.Map;

public class RepairCreateByVideoActivity extends RepairsCreateActivity {

  public static final String KEY_DEFAULT_IMAGE = "repair.default.image";
  public static final String KEY_GARDEN_ID = "repair.garden.id";
  public static final String KEY_GARDEN_NAME = "repair.default.name";

  /**
   * Null when the extra is absent; setup then adds no default image, and the decline branch of the
   * back dialog passes null to deletePhoto.
   */
  private String defaultImagePath;

  @Override
  protected void getBundleExtras(Bundle extras) {
    super.getBundleExtras(extras);
    defaultImagePath = extras.getString(KEY_DEFAULT_IMAGE);
    // Replaces any garden the superclass extras handling set, so the form always uses these
    // extras; a missing id reads as 0 and a missing name as null.
    mGardens = new Gardens();
    mGardens.setId(extras.getInt(RepairCreateByVideoActivity.KEY_GARDEN_ID));
    mGardens.setName(extras.getString(RepairCreateByVideoActivity.KEY_GARDEN_NAME));
  }

  @Override
  protected Map<String, String> getParams(List<String> ids) {
    Map<String, String> params = super.getParams(ids);
    // 标记为鹰眼报修
    params.put("isEagleEye", "1");
    return params;
  }

  @Override
  protected void initViewAndData() {
    super.initViewAndData();
    // isEmpty covers both null and "", so an absent extra skips the insertion; index 0 places the
    // screenshot ahead of any paths the superclass already added.
    if (!TextUtils.isEmpty(defaultImagePath)) {
      mPaths.add(0, defaultImagePath);
      // 调整 图片格子位置大小
      GridViewUtil.updateGridViewLayoutParams(localGridView, 4);
    }
    tvPlotName.setText(mGardens.getName());
    // When both type ids are set, the second-level one wins and the first-level one is not
    // checked; each is passed with its own level argument.
    if (!TextUtils.isEmpty(maintainTypeId2)) {
      checkTagSubset(maintainTypeId2, 3, false);
    } else if (!TextUtils.isEmpty(maintainTypeId1)) {
      checkTagSubset(maintainTypeId1, 2, false);
    }
  }

  @Override
  public void onBackClick() {
    AlertDialog.Builder builder = new AlertDialog.Builder(this);
    // Not cancelable, so back or outside touches cannot dismiss it; both buttons end by running
    // the superclass back handling.
    builder.setMessage("是否保留鹰眼截图？")
        .setCancelable(false)
        .setPositiveButton("保存", new DialogInterface.OnClickListener() {
          @Override
          public void onClick(DialogInterface dialog, int which) {
            RepairCreateByVideoActivity.super.onBackClick();
          }
        })
        .setNegativeButton("不保存", new DialogInterface.OnClickListener() {
          @Override
          public void onClick(DialogInterface dialog, int which) {
            ImageCaptureManager manager = new ImageCaptureManager(RepairCreateByVideoActivity.this);
            // The screenshot is deleted only on this branch, before the screen is left.
            manager.deletePhoto(defaultImagePath);
            RepairCreateByVideoActivity.super.onBackClick();
          }
        })
        .show();
  }

  @Override
  public void onClick(View view) {
    // The garden row is caught before the superclass handler, so tapping it only shows a toast and
    // never reaches the inherited click handling.
    if (view.getId() == R.id.layoutPlotName) {
      showToastCenter("不可更改小区");
      return;
    }
    super.onClick(view);
  }

}
