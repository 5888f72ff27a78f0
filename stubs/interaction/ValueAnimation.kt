// The name for Compose animation-core's Animatable of a Float.
package interaction

typealias ValueAnimation = androidx.compose.animation.core.Animatable<Float, androidx.compose.animation.core.AnimationVector1D>
