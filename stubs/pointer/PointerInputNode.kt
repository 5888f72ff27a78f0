// Stand-in for Compose ui's pointer-input node under this name: the public SuspendingPointerInputModifierNode.
package pointer

typealias PointerInputNode = androidx.compose.ui.input.pointer.SuspendingPointerInputModifierNode
