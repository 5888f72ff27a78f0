/*
 * Sets the player's playback speed to the stored value and then calls onDone, in that order,
 * returning Unit; each invocation applies the same speed again.
 */
package app.player.ui2;

import androidx.media3.exoplayer.ExoPlayer;

public final class SpeedSetterAction  implements kotlin.jvm.functions.Function0 {

    public final ExoPlayer player;

    public final float speed;

    public final kotlin.jvm.functions.Function0 onDone;

    public SpeedSetterAction(ExoPlayer player, float speed, kotlin.jvm.functions.Function0 onDone) {
        this.player = player;
        this.speed = speed;
        this.onDone = onDone;
    }

    @Override
    public Object invoke() {
        player.setPlaybackSpeed(speed);
        onDone.invoke();
        return kotlin.Unit.INSTANCE;
    }
}
