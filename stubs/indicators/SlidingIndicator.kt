// Stand-in for a library indicator whose offset slides back to 0 through an Animatable.
package indicators

import animation.AnimatableValue

class SlidingIndicator(val animatable: AnimatableValue)
