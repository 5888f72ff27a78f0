/*
 * Restart lambda for the player's dialogs. invoke redraws one dialog with the stored player and
 * onAction and the given composer: the audio track dialog for modes 0 and 1, the playback speed
 * dialog for mode 2, and the subtitle track dialog for everything else. The composer is cast
 * before use, so any other object fails with ClassCastException.
 */
package app.player.ui2;

import androidx.media3.exoplayer.ExoPlayer;

import androidx.compose.runtime.RecomposeScopeImplKt;

/**
 * Draws one of several dialogs, chosen by mode. Modes 0 and 1 reach the same call, and mode 3
 * shares its call with every other value.
 */
public final class PlayerDialogRestart implements kotlin.jvm.functions.Function2 {

    public final int mode;

    public final ExoPlayer player;

    public final kotlin.jvm.functions.Function0 onAction;

    /**
     * dummy is dropped. Only mode, player and onAction are kept.
     */
    public PlayerDialogRestart(ExoPlayer player, kotlin.jvm.functions.Function0 onAction, int dummy, int mode) {
        // mode is fixed at construction, so one instance always redraws the same dialog.
        this.mode = mode;
        this.player = player;
        this.onAction = onAction;
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        int mode = this.mode;
        androidx.compose.runtime.Composer composer2 = (androidx.compose.runtime.Composer) composer;
        // Example: a mode of 7 falls to the default branch and shows the subtitle dialog.
        switch (mode) {
            case 0:
                // The flags come from a fixed value, so the changed argument passed to invoke is
                // never read.
                int changedFlags = RecomposeScopeImplKt.updateChangedFlags(49);
                TrackDialogs.audioTrackDialog(this.player, this.onAction, composer2, changedFlags);
                break;
            case 1:
                int changedFlags1 = RecomposeScopeImplKt.updateChangedFlags(49);
                TrackDialogs.audioTrackDialog(this.player, this.onAction, composer2, changedFlags1);
                break;
            case 2:
                int changedFlags2 = RecomposeScopeImplKt.updateChangedFlags(49);
                // Only the speed dialog lives outside TrackDialogs and is reached through
                // PlaybackSpeedDialog.show.
                PlaybackSpeedDialog.show(this.player, this.onAction, composer2, changedFlags2);
                break;
            case 3:
                int changedFlags3 = RecomposeScopeImplKt.updateChangedFlags(49);
                TrackDialogs.subtitleTrackDialog(this.player, this.onAction, composer2, changedFlags3);
                break;
            default:
                int changedFlags4 = RecomposeScopeImplKt.updateChangedFlags(49);
                TrackDialogs.subtitleTrackDialog(this.player, this.onAction, composer2, changedFlags4);
                break;
        }
        return kotlin.Unit.INSTANCE;
    }
}
