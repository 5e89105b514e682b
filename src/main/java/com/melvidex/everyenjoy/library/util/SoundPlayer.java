/*
 * Plays short raw sounds as notification audio through one MediaPlayer at a time. play releases
 * any current player before creating the next. A player frees itself when it finishes.
 */
package com.melvidex.everyenjoy.library.util;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.MediaPlayer;

/**
 * 提示音播放：一次只播一个声音，新的声音会停掉正在播的。
 */
public class SoundPlayer {

    private final Context context;
    private MediaPlayer mediaPlayer;

    public SoundPlayer(Context context) {
        // The application context keeps the player from holding on to an activity.
        this.context = context.getApplicationContext();
    }

    /**
     * Plays the raw resource once, as a notification sound.
     */
    public void play(int rawResId) {
        // Stopping the old player first is what limits this to one sound at a time.
        release();
        MediaPlayer player = MediaPlayer.create(context, rawResId, new AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                .build(), 0);
        // create returns null when the resource cannot be opened
        if (player == null) {
            return;
        }
        mediaPlayer = player;
        player.setOnCompletionListener(mp -> {
            // If a newer play call has already replaced this player, the field is left alone, but
            // the finished player is still released.
            if (mediaPlayer == mp) {
                mediaPlayer = null;
            }
            mp.release();
        });
        player.start();
    }

    /**
     * Stops and frees the sound being played, if any.
     */
    public void release() {
        if (mediaPlayer != null) {
            try {
                // stop can throw IllegalStateException in some player states; the player is still
                // released afterwards.
                mediaPlayer.stop();
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }
}
