/*
 * Extends the library's standard video player with a custom layout that adds a clip button, a
 * second back button and switches for seeking, auto-retry and back-button visibility. The canSeek
 * flag runs through setup, preparation, touch handling and completion. When it is false, the
 * progress bar is hidden, horizontal drags in fullscreen are swallowed and natural completion is
 * reported to the completion listener. Clicks on the custom buttons and the back button go to
 * OnMyVideoListener instead of the base class. Fullscreen uses a separate player instance, so
 * startWindowFullscreen copies this instance's activity, listeners and canSeek onto it.
 */
package com.melvidex.everyenjoy.tenement.widget.video;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import cn.jzvd.JZDataSource;
import cn.jzvd.JZMediaManager;
import cn.jzvd.JZUtils;
import cn.jzvd.JzvdStd;

import com.melvidex.everyenjoy.library.base.util.Trace;
import com.melvidex.everyenjoy.library.util.ClickProxy;
import com.melvidex.everyenjoy.tenement.R;
import com.melvidex.everyenjoy.tenement.activity.base.NewBaseActivity;

public class MyVideoStd extends JzvdStd {

    private NewBaseActivity activity;
    private OnMyVideoListener onMyVideoListener;
    private OnMyCompletionListener onMyCompletionListener;

    /**
     * When false, the progress bar stays hidden, the base prepared-state handling is skipped,
     * horizontal drags in fullscreen are blocked and auto-completion is forwarded to
     * onMyCompletionListener.
     */
    private boolean canSeek;

    /**
     * Decides whether customLayout appears with the other controls in the show states.
     */
    private boolean canClip;
    public LinearLayout customLayout;

    /**
     * When true, the back button stays visible in every screen mode; when false, it shows only in
     * fullscreen and is GONE otherwise.
     */
    private boolean showBackOnNormal = true;

    /**
     * When true, onStateError presses the retry button itself if the retry layout is showing.
     */
    private boolean autoRetry = false;

    public MyVideoStd(Context context) {
        super(context);
    }

    public MyVideoStd(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    @Override
    public void init(Context context) {
        super.init(context);
        customLayout = findViewById(R.id.view_my_video_custom_layout);
        // These two ids are handled in onClick below, where they map to onClip and toVideoBack.
        findViewById(R.id.view_my_video_repair).setOnClickListener(new ClickProxy(this));
        findViewById(R.id.view_my_video_back).setOnClickListener(new ClickProxy(this));
    }

    @Override
    public int getLayoutId() {
        return R.layout.view_my_video;
    }

    @Override
    public void setUp(JZDataSource jzDataSource, int screen) {
        super.setUp(jzDataSource, screen);
        backButton.setVisibility(showBackOnNormal || screen == SCREEN_WINDOW_FULLSCREEN ? VISIBLE : GONE);
        tinyBackImageView.setVisibility(View.INVISIBLE);
        batteryTimeLayout.setVisibility(View.INVISIBLE);

        clarity.setVisibility(View.INVISIBLE);
        batteryTimeLayout.setVisibility(View.INVISIBLE);
        startButton.setVisibility(View.INVISIBLE);
        bottomProgressBar.setVisibility(View.INVISIBLE);

        progressBar.setVisibility(View.VISIBLE);
        currentTimeTextView.setVisibility(View.VISIBLE);
        totalTimeTextView.setVisibility(View.VISIBLE);

        // This final call makes the progress bar follow canSeek, overriding the VISIBLE set just
        // above.
        progressBar.setVisibility(canSeek ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public void autoFullscreen(float x) {
        Trace.e("autoFullscreen");
        super.autoFullscreen(x);
    }

    @Override
    public void changeUiToPlayingClear() {
        setAllControlsVisiblity(INVISIBLE, INVISIBLE, INVISIBLE, INVISIBLE,
                INVISIBLE, INVISIBLE, INVISIBLE);
        customLayout.setVisibility(INVISIBLE);
        // Re-applied after the bulk visibility change so the back button follows the
        // showBackOnNormal rule in every state.
        backButton.setVisibility(showBackOnNormal || currentScreen == SCREEN_WINDOW_FULLSCREEN ? VISIBLE : GONE);
    }

    @Override
    public void changeUiToPlayingShow() {
        setAllControlsVisiblity(VISIBLE, VISIBLE, VISIBLE, INVISIBLE,
                INVISIBLE, INVISIBLE, INVISIBLE);
        updateStartImage();
        // The custom layout appears only when clipping is enabled.
        customLayout.setVisibility(canClip ? VISIBLE : INVISIBLE);
        backButton.setVisibility(showBackOnNormal || currentScreen == SCREEN_WINDOW_FULLSCREEN ? VISIBLE : GONE);
    }

    @Override
    public void changeUiToPauseShow() {
        setAllControlsVisiblity(VISIBLE, VISIBLE, VISIBLE, INVISIBLE,
                INVISIBLE, INVISIBLE, INVISIBLE);
        updateStartImage();
        customLayout.setVisibility(canClip ? VISIBLE : INVISIBLE);
        backButton.setVisibility(showBackOnNormal || currentScreen == SCREEN_WINDOW_FULLSCREEN ? VISIBLE : GONE);
    }

    @Override
    public void changeUiToPauseClear() {
        setAllControlsVisiblity(INVISIBLE, INVISIBLE, INVISIBLE, INVISIBLE,
                INVISIBLE, INVISIBLE, INVISIBLE);
        customLayout.setVisibility(INVISIBLE);
        backButton.setVisibility(showBackOnNormal || currentScreen == SCREEN_WINDOW_FULLSCREEN ? VISIBLE : GONE);
    }

    @Override
    public void onStatePrepared() {
        // A pending start position is applied and then cleared so it is not reused. With canSeek
        // false, the base handling is skipped, but a nonzero seekToInAdvance is still honored.
        if (seekToInAdvance != 0) {
            JZMediaManager.seekTo(seekToInAdvance);
            seekToInAdvance = 0;
        }
        if (canSeek) super.onStatePrepared();
    }

    @Override
    public void onStatePlaying() {
        super.onStatePlaying();
        Trace.e("onStatePlaying");
        // The activity is optional; when it is set, its loading dialog closes once playback
        // actually begins.
        if (activity != null) {
            activity.dismissLoadingDialog();
        }
    }

    @Override
    public void onStateError() {
        super.onStateError();
        // Auto-retry fires only if the error state actually shows the retry layout.
        if (autoRetry && findViewById(R.id.retry_layout).getVisibility() == VISIBLE)
            findViewById(R.id.retry_btn).performClick();
    }

    public void setActivity(NewBaseActivity activity) {
        this.activity = activity;
    }

    public void setOnMyVideoListener(OnMyVideoListener onMyVideoListener) {
        this.onMyVideoListener = onMyVideoListener;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.back) {
            if (onMyVideoListener != null) onMyVideoListener.onBackPress();
        } else if (v.getId() == R.id.view_my_video_repair) {
            if (onMyVideoListener != null) onMyVideoListener.onClip();
        } else if (v.getId() == R.id.view_my_video_back) {
            if (onMyVideoListener != null) onMyVideoListener.toVideoBack();
        } else {
            super.onClick(v);
        }
    }

    /**
     * Does nothing unless the retry layout is visible, so calling it during normal playback has no
     * effect.
     */
    public void retry() {
        if (findViewById(R.id.retry_layout).getVisibility() == VISIBLE)
            findViewById(R.id.retry_btn).performClick();
    }

    public boolean isLoading() {
        // Loading is read from the loading view's visibility, not from currentState.
        return findViewById(R.id.loading).getVisibility() == VISIBLE;
    }

    @Override
    public void clearFloatScreen() {
        super.clearFloatScreen();
    }

    @Override
    public void startWindowFullscreen() {
        super.startWindowFullscreen();
        // The fullscreen player is a separate instance found by its id under the activity's
        // content view, and the cast requires it to be a MyVideoStd. It starts with its own
        // defaults, so the activity, listeners and canSeek are copied onto it.
        MyVideoStd video = ((MyVideoStd) JZUtils.scanForActivity(getContext())
                .findViewById(android.R.id.content)
                .findViewById(R.id.jz_fullscreen_id));

        if (video != null) {
            video.setActivity(activity);
            video.setOnMyCompletionListener(onMyCompletionListener);
            video.setOnMyVideoListener(onMyVideoListener);
            video.setCanSeek(canSeek);
            // Set directly because setCanSeek only stores the flag and does not touch the progress
            // bar.
            video.progressBar.setVisibility(canSeek ? VISIBLE : INVISIBLE);
        }
    }

    @Override
    public void onClickUiToggle() {
        // While playing, the visibility of topContainer decides between the clear and shown
        // layouts; every other state uses the base toggle.
        if (currentState == CURRENT_STATE_PLAYING) {
            if (topContainer.getVisibility() == View.VISIBLE) {
                changeUiToPlayingClear();
            } else {
                changeUiToPlayingShow();
            }
        } else {
            super.onClickUiToggle();
        }
        // The clarity control is hidden after every toggle, whichever branch ran.
        clarity.setVisibility(GONE);
    }

    @Override
    public void onAutoCompletion() {
        Runtime.getRuntime().gc();
        Log.i(TAG, "onAutoCompletion  [" + this.hashCode() + "] ");
        // 6: auto-complete user action
        onEvent(6);
        dismissVolumeDialog();
        dismissProgressDialog();
        dismissBrightnessDialog();
        onStateAutoComplete();

        JZMediaManager.instance().releaseMediaPlayer();
        // Storing 0 as the progress for the current URL makes a later play of the same source
        // start from the beginning.
        JZUtils.saveProgress(getContext(), jzDataSource.getCurrentUrl(), 0);
        cancelDismissControlViewTimer();
        // Only players with seeking disabled report natural completion to the listener.
        if (!canSeek) {
            if (onMyCompletionListener != null) {
                onMyCompletionListener.onAutoCompletion();
            }
        }
    }


    @Override
    public void onCompletion() {

        // The position is reported only while playing or paused, and it is read before the state
        // changes below.
        if ((currentState == CURRENT_STATE_PLAYING || currentState == CURRENT_STATE_PAUSE)
                && onMyCompletionListener != null) {
            long position = getCurrentPositionWhenPlaying();
            onMyCompletionListener.onCompletion(position);
        }

        // In fullscreen, only the auto-complete state is set instead of running the base
        // completion handling.
        if (currentScreen == SCREEN_WINDOW_FULLSCREEN) {

            onStateAutoComplete();
        } else {
            super.onCompletion();
        }
    }

    public void setOnMyCompletionListener(OnMyCompletionListener onMyCompletionListener) {
        this.onMyCompletionListener = onMyCompletionListener;
    }

    public void setCanSeek(boolean canSeek) {
        this.canSeek = canSeek;
    }

    public void setCanClip(boolean canClip) {
        this.canClip = canClip;
        // Applies the visibility at once, using GONE rather than INVISIBLE, and needs customLayout
        // to be bound already by init.
        customLayout.setVisibility(canClip ? VISIBLE : GONE);
    }

    public boolean isShowBackOnNormal() {
        return showBackOnNormal;
    }

    public void setShowBackOnNormal(boolean showBackOnNormal) {
        // Takes effect at the next setUp or UI state change; the back button currently shown is
        // not updated here.
        this.showBackOnNormal = showBackOnNormal;
    }

    public boolean isAutoRetry() {
        return autoRetry;
    }

    public void setAutoRetry(boolean autoRetry) {
        this.autoRetry = autoRetry;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (!canSeek) {
            float x = event.getX();
            // Example: with canSeek false in fullscreen, a move 100 px from the down point, with
            // no position, volume or brightness gesture under way, gives |deltaX| = 100 > 80. The
            // event is consumed here, so the base class never starts a seek.
            float deltaX = x - mDownX;
            // block horizontal seeking in fullscreen when seeking is not allowed
            if (event.getAction() != MotionEvent.ACTION_DOWN && currentScreen == SCREEN_WINDOW_FULLSCREEN
                    && !mChangePosition && !mChangeVolume && !mChangeBrightness
                    && Math.abs(deltaX) > 80)
                return true;
        }
        return super.onTouch(v, event);
    }

    public Bitmap getBitmap() {
        // Reads the frame from JZMediaManager's static texture view, which belongs to whichever
        // player currently owns it.
        return JZMediaManager.textureView.getBitmap();
    }

    @Override
    public void dissmissControlView() {
        // Auto-hide applies only in active states. The hiding is posted to run later on the view's
        // thread, and it also hides customLayout and any open clarity popup.
        if (currentState != CURRENT_STATE_NORMAL
                && currentState != CURRENT_STATE_ERROR
                && currentState != CURRENT_STATE_AUTO_COMPLETE) {
            post(new Runnable() {
                @Override
                public void run() {
                    bottomContainer.setVisibility(View.INVISIBLE);
                    topContainer.setVisibility(View.INVISIBLE);
                    startButton.setVisibility(View.INVISIBLE);
                    customLayout.setVisibility(INVISIBLE);
                    if (clarityPopWindow != null) {
                        clarityPopWindow.dismiss();
                    }
                }
            });
        }
    }

    /**
     * Receives clicks on the clip button, the second back button and the standard back button.
     */
    public interface OnMyVideoListener {

        void onClip();

        void toVideoBack();

        void onBackPress();
    }

    /**
     * onCompletion gets the playback position when playback ends while playing or paused;
     * onAutoCompletion fires at the natural end only when seeking is disabled.
     */
    public interface OnMyCompletionListener {

        void onCompletion(long time);

        void onAutoCompletion();
    }
}
