/*
 * Photo editing screen reached from video playback, built on the shared photo editor. It supplies
 * its own editing fragment and turns on deletion of old output before the base setup runs. It also
 * styles the status and navigation bars, and makes the right-hand button save the edit as a PNG
 * named by the current time. The bar styling is applied at setup and again after every
 * configuration change.
 */
package com.melvidex.everyenjoy.tenement.activity.repair.video;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;

import com.melvidex.everyenjoy.library.base.util.Trace;
import com.melvidex.everyenjoy.library.localimage.PhotoEditActivity;
import com.melvidex.everyenjoy.library.localimage.fragment.PhotoEditFragment;
import com.melvidex.everyenjoy.tenement.R;
import com.melvidex.everyenjoy.tenement.fragment.PhotoEditByVideoFragment;
import com.gyf.immersionbar.ImmersionBar;
import com.yinghe.whiteboardlib.Utils.ScreenUtils;
import com.yinghe.whiteboardlib.Utils.TimeUtils;

public class PhotoEditByVideoActivity extends PhotoEditActivity {

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  @Override
  protected void initViewAndData() {
    // Set before the superclass initialisation, so anything read during that setup already sees
    // true.
    deleteOld = true;
    super.initViewAndData();
    ImmersionBar.with(this).statusBarColor(R.color.colorPrimary).statusBarDarkFont(true)
        .navigationBarColor(android.R.color.white).navigationBarDarkIcon(true, 0.5F).init();
    // Registered after the superclass setup; setOnClickListener replaces any listener set on this
    // view earlier.
    right.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // getCurrentFocus is null when no view holds focus, so the keyboard is hidden only when
        // something is focused.
        if (getCurrentFocus() != null) {
          ScreenUtils.hideInput(getCurrentFocus());
        }
        // Each save gets a new name as long as the time string has changed since the previous
        // save.
        saveInUI(TimeUtils.getNowTimeString() + ".png");
      }
    });
  }

  @Override
  protected PhotoEditFragment getPhotoEditFragment() {
    // Called by the base activity to obtain its editing fragment, and returns a new instance on
    // every call.
    return new PhotoEditByVideoFragment();
  }

  @Override
  public void onConfigurationChanged(Configuration newConfig) {
    super.onConfigurationChanged(newConfig);
    Trace.e("------------------------- PhotoEditByVideoActivity ---------------------------");
    ImmersionBar.with(this).statusBarColor(R.color.colorPrimary).statusBarDarkFont(true)
        .navigationBarColor(android.R.color.white).navigationBarDarkIcon(true, 0.5F).init();
  }

}
