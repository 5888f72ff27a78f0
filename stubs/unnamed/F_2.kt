// The name unnamed.F_2 stands for media3's Player.Listener (the listener a player screen detaches on dispose).
package unnamed

typealias F_2 = androidx.media3.common.Player.Listener
