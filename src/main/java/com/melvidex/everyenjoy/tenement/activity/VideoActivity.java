/*
 * Plays one video URL in landscape full screen through an ExoPlayer-backed Jzvd player, starting
 * playback on each resume and releasing it on pause. A clip action saves the current frame on a
 * worker thread, scans it into the media store, and opens a photo editor for result with request
 * code 3. The edited photo's path is then handed to the repair-creation screen with the garden id
 * and name, and the activity finishes after any result. Another player callback opens a web page
 * built from ysNumber and tdNumber.
 */
package com.melvidex.everyenjoy.tenement.activity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import cn.jzvd.Jzvd;

import com.melvidex.everyenjoy.library.base.eventbus.EventCenter;
import com.melvidex.everyenjoy.library.base.util.ToastUtils;
import com.melvidex.everyenjoy.library.localimage.utils.PhotoUtil;
import com.melvidex.everyenjoy.tenement.activity.base.NewBaseActivity;
import com.melvidex.everyenjoy.tenement.activity.repair.video.PhotoEditByVideoActivity;
import com.melvidex.everyenjoy.tenement.activity.repair.video.RepairCreateByVideoActivity;
import com.melvidex.everyenjoy.tenement.databinding.ActivityVideoBinding;
import com.melvidex.everyenjoy.tenement.util.BitmapUtil;
import com.melvidex.everyenjoy.tenement.widget.video.JZExoPlayer;
import com.melvidex.everyenjoy.tenement.widget.video.MyVideoStd;

import java.util.Locale;

public class VideoActivity extends NewBaseActivity<ActivityVideoBinding> implements MyVideoStd.OnMyVideoListener {
    MyVideoStd videoPlayer;
    /**
     * Suffix for saved frames; a millisecond timestamp is put in front of it so each clip gets its
     * own file name.
     */
    public static final String editFileName = "editPhoto.jpg";
    private String videoUrl;
    private String videoTitle;
    private int gardenId;
    private String gardenName;
    private String ysNumber;
    private String tdNumber;

    @Override
    protected void getBundleExtras(Bundle extras) {
        videoUrl = extras.getString("videoUrl");
        videoTitle = extras.getString("videoTitle");
        gardenId = extras.getInt("gardenId");
        gardenName = extras.getString("gardenName");
        ysNumber = extras.getString("ysNumber");
        tdNumber = extras.getString("tdNumber");
    }

    @Override
    protected void initViewAndData() {
        videoPlayer = getBinding().activityVideoPlayer;
        // Both settings are static on Jzvd, so they apply to every Jzvd player in the process, not
        // only this one.
        Jzvd.setMediaInterface(new JZExoPlayer());
        Jzvd.FULLSCREEN_ORIENTATION = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
        videoPlayer.setOnMyVideoListener(this);
        videoPlayer.setCanClip(true);
        // 2: full-screen mode
        videoPlayer.setUp(videoUrl, videoTitle, 2);

        videoPlayer.setSystemUiVisibility(View.GONE);
    }

    @Override
    protected int getNavigationColor() {
        return android.R.color.black;
    }

    @Override
    protected int getStatusBarColorRes() {
        return android.R.color.transparent;
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each resume forces landscape and simulates a tap on the start button, so playback starts
        // without user action.
        setRequestedOrientation(Jzvd.FULLSCREEN_ORIENTATION);
        videoPlayer.startButton.performClick();
    }

    @Override
    protected boolean shouldPortrait() {
        return false;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Releasing all players on pause stops playback when the screen is left; onResume starts
        // it again.
        Jzvd.releaseAllVideos();
    }

    @Override
    public void onClip() {
        showLoadingDialog();
        // Saving the bitmap runs off the main thread; dialog dismissal and navigation are posted
        // back with runOnUiThread.
        new Thread() {
            public void run() {
                super.run();
                final String photoPath = BitmapUtil
                    .saveBitmap(VideoActivity.this, videoPlayer.getBitmap(),
                        System.currentTimeMillis() + editFileName);
                PhotoUtil.ScannerImage(VideoActivity.this, photoPath, () -> runOnUiThread(() -> {
                    dismissLoadingDialog();
                    Intent intent = new Intent(VideoActivity.this, PhotoEditByVideoActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("photoPath", photoPath);
                    intent.putExtras(bundle);
                    // Request code 3 must match the case in onActivityResult.
                    startActivityForResult(intent, 3);
                }));

            }
        }.start();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode,
        Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 3:
                if (resultCode == RESULT_OK) {
                    // A RESULT_OK with an empty path shows a save-failure toast instead of opening
                    // the repair screen.
                    if (!TextUtils.isEmpty(data.getStringExtra("photoPath"))) {
                        toRepairCreate(data.getStringExtra("photoPath"));
                    } else {
                        ToastUtils.showToastShort("图片保存失败");
                    }
                }
                break;
            default:
                break;
        }
        // Runs for every request and result code, including a cancelled edit, so the video screen
        // always closes after the editor returns.
        finish();
    }

    private void toRepairCreate(String photoPath) {
        Bundle bundle = new Bundle();
        // The repair screen receives the edited image path, the garden id and the garden name
        // under these keys.
        bundle.putString("repair.default.image", photoPath);
        bundle.putInt("repair.garden.id", gardenId);
        bundle.putString("repair.default.name", gardenName);
        readyGo(RepairCreateByVideoActivity.class, bundle);
    }

    @Override
    public void onBackPress() {
        // When the player handles the back press itself, the activity stays open.
        if (Jzvd.backPress()) {
            return;
        }
        finish();
    }

    @Override
    public void toVideoBack() {
        Bundle bundle = new Bundle();
        bundle.putString("BUNDLE_KEY_TITLE", videoTitle);
        // The fixed locale makes the formatted query independent of the device locale; %1$s and
        // %2$s insert ysNumber and tdNumber in that order.
        bundle.putString("BUNDLE_KEY_URL", String.format(Locale.SIMPLIFIED_CHINESE, "https://service.example/hawkEye/index.html?ysNumber=%1$s&tdNumber=%2$s", ysNumber, tdNumber));
        readyGo(WebActivity.class, bundle);
    }

    @Override
    protected void onEventComing(EventCenter center) {

    }
}
