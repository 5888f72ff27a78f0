/*
 * Applies a track selection to the player through PlayerTracks.select with the stored format. Mode
 * 0 also posts a mode-1 copy to the main looper, so the same selection runs once more on a later
 * main-thread pass. Each run reads only its own final fields, so queued copies are independent of
 * one another.
 */
package app.player.ui2;

import android.os.Handler;
import android.os.Looper;

import androidx.media3.exoplayer.ExoPlayer;

/**
 * Mode 0 selects, then posts mode 1 to select again. Mode 1 selects once. Any other mode selects
 * and swallows exceptions.
 */
public final class SelectTrackTask implements Runnable {

    public final int mode;

    public final ExoPlayer player;

    public final androidx.media3.common.Format command;

    public SelectTrackTask(ExoPlayer player, androidx.media3.common.Format command, int mode) {
        this.mode = mode;
        this.player = player;
        this.command = command;
    }

    @Override
    public void run() {
        switch (mode) {
            case 0: {
                ExoPlayer player = this.player;
                androidx.media3.common.Format command = this.command;

                // Runs on the calling thread. In mode 0 an exception here propagates, and the
                // repost below never happens.
                app.player.tracks.PlayerTracks.select(player, command);

                // Select once more on the next main-thread pass
                new Handler(Looper.getMainLooper())
                        .post(new SelectTrackTask(player, command, 1));

                break;
            }

            // No repost here, so the chain stops after two selections.
            case 1: app.player.tracks.PlayerTracks.select(
                    player,
                    command
            );

            break;
            default:
                ExoPlayer value = player;
                androidx.media3.common.Format item = command;

                try {
                    // Any Exception from select is dropped, so the caller sees no failure; Errors
                    // still propagate.
                    app.player.tracks.PlayerTracks.select(value, item);
                } catch (Exception ignored) {
                }
                break;
        }
    }
}
