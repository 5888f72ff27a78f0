// Stand-in for the merged lambda class whose captured values CallbackAdapter kind 0 (the seek bar's drag start)
// reads: the dragging-flag setter, the play action, the position setter and the player.
package app.callbacks;

public final class PlayerActionD {
    public final Object onTracksChanged;
    public final Object onPlay;
    public final Object onPrepareList;
    public final Object player;

    public PlayerActionD(Object onTracksChanged, Object onPlay, Object onPrepareList, Object player) {
        this.onTracksChanged = onTracksChanged;
        this.onPlay = onPlay;
        this.onPrepareList = onPrepareList;
        this.player = player;
    }
}
