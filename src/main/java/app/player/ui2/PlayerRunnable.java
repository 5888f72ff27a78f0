package app.player.ui2;

import android.os.Handler;
import android.os.Looper;

import androidx.media3.exoplayer.ExoPlayer;

/**
 * Mode 0 selects, then posts mode 1 to select again. Mode 1 selects once. Any other mode selects
 * and swallows exceptions.
 */
public final class PlayerRunnable implements Runnable {

    public final int mode;

    public final ExoPlayer player;

    public final tracks.ItemKey command;

    public PlayerRunnable(ExoPlayer player, tracks.ItemKey command, int mode) {
        this.mode = mode;
        this.player = player;
        this.command = command;
    }

    @Override
    public void run() {
        switch (mode) {
            case 0: {
                ExoPlayer player = this.player;
                tracks.ItemKey command = this.command;

                tracks.PlayerTracks.select(player, command);

                // Select once more on the next main-thread pass
                new Handler(Looper.getMainLooper())
                        .post(new PlayerRunnable(player, command, 1));

                break;
            }

            // No repost here, so the chain stops after two selections.
            case 1: tracks.PlayerTracks.select(
                    player,
                    command
            );

            break;
            default:
                ExoPlayer value = player;
                tracks.ItemKey item = command;

                try {
                    tracks.PlayerTracks.select(value, item);
                } catch (Exception ignored) {
                }
                break;
        }
    }
}
