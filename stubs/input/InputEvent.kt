// Stand-in for the input event that a Compose material3 dismiss handler reacts to.
package input

open class InputEvent
