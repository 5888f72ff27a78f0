// Stand-in for the merged lambda class whose captured values CallbackAdapter kind 0 (the seek bar's drag start)
// reads: the seeking-flag setter, the interaction callback, the pending-position setter and the player.
package app.callbacks;

public final class PlayerActionD {
    public final Object setSeeking;
    public final Object onInteraction;
    public final Object setPendingPosition;
    public final Object player;

    public PlayerActionD(Object setSeeking, Object onInteraction, Object setPendingPosition, Object player) {
        this.setSeeking = setSeeking;
        this.onInteraction = onInteraction;
        this.setPendingPosition = setPendingPosition;
        this.player = player;
    }
}
