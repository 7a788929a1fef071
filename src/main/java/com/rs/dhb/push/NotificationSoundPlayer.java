/*
 * Holds one MediaPlayer for the whole app, guarded by the instance's monitor. Each play call
 * releases the previous player, prepares a new one from an asset or the default notification sound
 * and starts it synchronously. The completion listener frees the player and clears the field, but
 * only if no later play has replaced it.
 */
package com.rs.dhb.push;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.util.Log;

import java.io.File;
import java.io.IOException;

/**
 * Plays the sound of a push (such as the new-order tone): the asset named by the last part of the
 * given path, or the device's notification sound when the app has no such asset.
 */
public class NotificationSoundPlayer {
    private static final NotificationSoundPlayer INSTANCE = new NotificationSoundPlayer();
    /**
     * Null when nothing is playing or after the last sound has completed.
     */
    private MediaPlayer player;

    public static NotificationSoundPlayer getInstance() {
        return INSTANCE;
    }

    public synchronized void play(Context context, String path) {
        // A new sound cuts off one still playing.
        if (player != null) {
            player.release();
        }
        player = new MediaPlayer();
        try {
            // Only the last path segment is used, looked up at the assets root: "sounds/order.mp3"
            // opens "order.mp3".
            AssetFileDescriptor fd = context.getAssets().openFd(new File(path).getName());
            player.setDataSource(fd.getFileDescriptor(), fd.getStartOffset(), fd.getLength());
            fd.close();
        } catch (IOException noAsset) {
            try {
                player.setDataSource(context, RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
            } catch (IOException e) {
                Log.e("NotificationSoundPlayer", "no sound to play", e);
                return;
            }
        }
        player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                mp.release();
                // Takes the same lock as play, so the check and the clearing cannot interleave
                // with a new player being set.
                synchronized (NotificationSoundPlayer.this) {
                    // A later play may already have put a new player here, which must not be
                    // dropped.
                    if (player == mp) {
                        player = null;
                    }
                }
            }
        });
        try {
            player.prepare();
            player.start();
        } catch (IOException | IllegalStateException e) {
            Log.e("NotificationSoundPlayer", "cannot play " + path, e);
        }
    }
}
