/*
 * Keeps one static MediaPlayer: playSound releases any earlier player, builds a new one, prepares
 * it on the calling thread and starts it. stop, reset and release act on whichever player is
 * current.
 */
package com.yunos.zebrax.zebracarpoolsdk.presenter.manager;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.MediaPlayer;

/** Plays one voice message at a time. */
public class MediaManager {
    private static MediaPlayer sPlayer;

    public static void playSound(Context context, String path, MediaPlayer.OnCompletionListener listener) {
        release();
        sPlayer = new MediaPlayer();
        sPlayer.setAudioAttributes(new AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_MEDIA).build());
        sPlayer.setOnCompletionListener(listener);
        try {
            sPlayer.setDataSource(path);
            sPlayer.prepare();
            sPlayer.start();
        } catch (Exception e) {
            // On any failure the player is released and nulled, so the completion listener never
            // fires.
            release();
        }
    }

    public static void reset() {
        if (sPlayer != null) sPlayer.reset();
    }

    public static void stop() {
        if (sPlayer != null && sPlayer.isPlaying()) sPlayer.stop();
    }

    public static void release() {
        if (sPlayer != null) sPlayer.release();
        // Nulling the field turns a repeated release, and any later stop or reset, into a no-op.
        sPlayer = null;
    }
}
