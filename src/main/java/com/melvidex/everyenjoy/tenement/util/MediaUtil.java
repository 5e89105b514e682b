/*
 * Plays one sound, from a raw resource or an asset file, through a single Android MediaPlayer and
 * reports the end of playback to a listener that carries a fixed message. A constructor prepares
 * the player, and playerMusic stores the listener and starts playback. When playback ends,
 * onCompletion stops and releases the player, nulls the field and fires the listener, whose
 * onComplete hands its message to onCompletion(String). A failed start also releases the player
 * and fires the listener at once.
 */
package com.melvidex.everyenjoy.tenement.util;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;

import java.io.IOException;

public class MediaUtil implements MediaPlayer.OnCompletionListener {

    private MediaPlayer player;
    private Context context;
    private OnMusicCompletionListener listener;

    /**
     * MediaPlayer.create returns an already prepared player, so start can follow without a prepare
     * call.
     */
    public MediaUtil(Context context, int resId) {
        this.context = context;
        player = MediaPlayer.create(context, resId);
        player.setOnCompletionListener(this);
    }

    /**
     * openAssetMusics assigns its own prepared player to the field; an IOException there is only
     * printed, which leaves the field holding an unprepared player.
     */
    public MediaUtil(Context context, String name) {
        this.context = context;
        player = new MediaPlayer();
        openAssetMusics(context, name);
        player.setOnCompletionListener(this);
    }

    /**
     * 从assets目录打开音频文件
     */
    private void openAssetMusics(Context context, String name) {
        try {
            // Offset and length are needed because an asset can sit inside the packaged app file,
            // so the descriptor spans more than this one sound; it may be closed once
            // setDataSource has taken it.
            AssetFileDescriptor afd = context.getAssets().openFd(name);
            player = new MediaPlayer();
            player.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
            afd.close();
            player.prepare();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * The listener is stored before start so onCompletion can reach it; after a completion the
     * field is null, so a later call only fires the listener from the catch block.
     */
    public void playerMusic(OnMusicCompletionListener listener) {
        this.listener = listener;
        try {
            player.start();
        } catch (Exception e) {
            e.printStackTrace();
            if (player != null) {
                player.release();
            }
            if (null != listener) {
                listener.onComplete();
            }
        }
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        try {
            if (mp != null) {
                if (mp.isPlaying()) {
                    mp.stop();
                }
                mp.release();
            }
        } catch (Exception e) {
            e.printStackTrace();
            listener.onComplete();
        } finally {
            player = null;
            if (null != listener) {
                listener.onComplete();
            }
        }
    }

    /**
     * Binds a message at construction, and onComplete passes that message to the subclass's
     * onCompletion.
     */
    public static abstract class OnMusicCompletionListener {
        private String message;

        public OnMusicCompletionListener(String message) {
            this.message = message;
        }

        public abstract void onCompletion(String v);

        public void onComplete() {
            onCompletion(message);
        }
    }

}
