// The names SwitchLambda (kind 21 and its two-argument constructor) gives the player bridge: the object itself
// and its player holder, which attaches a player as the player screen does (PlayerKt: trackStore.setPlayer).
package app.callbacks

import androidx.media3.exoplayer.ExoPlayer
import app.player.NativePlayerController
import app.player.video.VideoPlayerBridge

val VideoPlayerBridge.instance: VideoPlayerBridge get() = this

val VideoPlayerBridge.playerHolder: NativePlayerController get() = trackStore

fun NativePlayerController.attach(player: ExoPlayer) = setPlayer(player)
