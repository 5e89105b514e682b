/*
 * Playback engine for the Jiaozi player, built on android.media.MediaPlayer. prepare builds a new
 * MediaPlayer from the data source's current URL and headers, attaches the shared surface if one
 * exists and prepares asynchronously; onPrepared then starts playback. MediaPlayer callbacks are
 * reposted to the main-thread handler and dropped if there is no current player when they run.
 * Control methods do nothing while mediaPlayer is null, that is, before prepare and after release.
 */
package com.melvidex.everyenjoy.tenement.widget.video;

import android.media.AudioAttributes;
import android.media.MediaPlayer;
import android.media.PlaybackParams;
import android.os.Build;
import android.view.Surface;

import java.util.Map;

import cn.jzvd.JZMediaInterface;
import cn.jzvd.JZMediaManager;
import cn.jzvd.JzvdMgr;

/**
 * 饺子播放器的播放内核：用系统 MediaPlayer 播放当前数据源（网址与请求头），
 * 把准备完成、缓冲、播放结束、出错等事件转回主线程通知当前播放器
 */
public class JZExoPlayer extends JZMediaInterface implements MediaPlayer.OnPreparedListener,
        MediaPlayer.OnCompletionListener, MediaPlayer.OnBufferingUpdateListener,
        MediaPlayer.OnSeekCompleteListener, MediaPlayer.OnErrorListener,
        MediaPlayer.OnInfoListener, MediaPlayer.OnVideoSizeChangedListener {

    /**
     * Null before prepare and after release; every method checks it.
     */
    private MediaPlayer mediaPlayer;

    @Override
    public void start() {
        if (mediaPlayer != null) {
            mediaPlayer.start();
        }
    }

    @Override
    public void prepare() {
        try {
            // Each prepare builds a new instance, so looping, listeners and the source are set up
            // again each time.
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setAudioAttributes(new AudioAttributes.Builder()
                    .setContentType(AudioAttributes.CONTENT_TYPE_MOVIE)
                    .setUsage(AudioAttributes.USAGE_MEDIA)
                    .build());
            // Looping is read from the data source only here, at prepare time.
            mediaPlayer.setLooping(jzDataSource.looping);
            mediaPlayer.setOnPreparedListener(this);
            mediaPlayer.setOnCompletionListener(this);
            mediaPlayer.setOnBufferingUpdateListener(this);
            mediaPlayer.setScreenOnWhilePlaying(true);
            mediaPlayer.setOnSeekCompleteListener(this);
            mediaPlayer.setOnErrorListener(this);
            mediaPlayer.setOnInfoListener(this);
            mediaPlayer.setOnVideoSizeChangedListener(this);
            // String.valueOf turns a null URL into "null" instead of throwing; setDataSource then
            // fails and the catch reports the error.
            String url = String.valueOf(jzDataSource.getCurrentUrl());
            // headerMap is assigned to a typed Map, so the unchecked warning is suppressed here.
            @SuppressWarnings("unchecked")
            Map<String, String> headers = jzDataSource.headerMap;
            // Headers can only be passed through the Context and Uri overload, which uses the
            // current player view's context. Without headers, the plain string overload is used.
            if (headers != null && !headers.isEmpty()) {
                mediaPlayer.setDataSource(JzvdMgr.getCurrentJzvd().getContext(), android.net.Uri.parse(url), headers);
            } else {
                mediaPlayer.setDataSource(url);
            }
            // The surface exists only if the display view was created first; otherwise setSurface
            // attaches it later.
            if (JZMediaManager.surface != null) {
                mediaPlayer.setSurface(JZMediaManager.surface);
            }
            // Returns at once; the flow continues in onPrepared or onError.
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            e.printStackTrace();
            // Setup failures are reported like playback errors, as MEDIA_ERROR_UNKNOWN with extra
            // 0, through the same main-thread path.
            onError(mediaPlayer, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
        }
    }

    @Override
    public void pause() {
        if (mediaPlayer != null) {
            mediaPlayer.pause();
        }
    }

    @Override
    public boolean isPlaying() {
        return mediaPlayer != null && mediaPlayer.isPlaying();
    }

    @Override
    public void seekTo(long time) {
        if (mediaPlayer != null) {
            // Cast to int, because MediaPlayer takes milliseconds as an int.
            mediaPlayer.seekTo((int) time);
        }
    }

    @Override
    public void release() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            // Cleared so later calls do nothing instead of touching a released player.
            mediaPlayer = null;
        }
    }

    @Override
    public long getCurrentPosition() {
        return mediaPlayer != null ? mediaPlayer.getCurrentPosition() : 0;
    }

    @Override
    public long getDuration() {
        return mediaPlayer != null ? mediaPlayer.getDuration() : 0;
    }

    @Override
    public void setSurface(Surface surface) {
        if (mediaPlayer != null) {
            mediaPlayer.setSurface(surface);
        }
    }

    @Override
    public void setVolume(float leftVolume, float rightVolume) {
        if (mediaPlayer != null) {
            mediaPlayer.setVolume(leftVolume, rightVolume);
        }
    }

    @Override
    public void setSpeed(float speed) {
        // PlaybackParams exists from API 23 (M); below that, speed changes are ignored.
        if (mediaPlayer != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            PlaybackParams pp = mediaPlayer.getPlaybackParams();
            pp.setSpeed(speed);
            mediaPlayer.setPlaybackParams(pp);
        }
    }

    private static void runOnMain(Runnable runnable) {
        // Runs the work on the main-thread handler and checks the current player again when it
        // runs, because the player can be cleared between posting and running.
        JZMediaManager.instance().mainThreadHandler.post(() -> {
            if (JzvdMgr.getCurrentJzvd() != null) {
                runnable.run();
            }
        });
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        // Playback starts as soon as preparation finishes, before the UI is notified.
        mp.start();
        runOnMain(() -> JzvdMgr.getCurrentJzvd().onPrepared());
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        runOnMain(() -> JzvdMgr.getCurrentJzvd().onAutoCompletion());
    }

    @Override
    public void onBufferingUpdate(MediaPlayer mp, int percent) {
        runOnMain(() -> JzvdMgr.getCurrentJzvd().setBufferProgress(percent));
    }

    @Override
    public void onSeekComplete(MediaPlayer mp) {
        runOnMain(() -> JzvdMgr.getCurrentJzvd().onSeekComplete());
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        runOnMain(() -> JzvdMgr.getCurrentJzvd().onError(what, extra));
        // Returning true marks the error as handled, so MediaPlayer does not also call
        // onCompletion.
        return true;
    }

    @Override
    public boolean onInfo(MediaPlayer mp, int what, int extra) {
        runOnMain(() -> JzvdMgr.getCurrentJzvd().onInfo(what, extra));
        return false;
    }

    @Override
    public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
        // Stored on the shared manager before the player is notified, so its onVideoSizeChanged
        // can read the new size.
        JZMediaManager.instance().currentVideoWidth = width;
        JZMediaManager.instance().currentVideoHeight = height;
        runOnMain(() -> JzvdMgr.getCurrentJzvd().onVideoSizeChanged());
    }
}
