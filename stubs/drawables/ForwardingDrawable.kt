// The name drawables.ForwardingDrawable stands for a wrapping drawable; its invalidateSelf/scheduleSelf/unscheduleSelf are android's Drawable methods.
package drawables

typealias ForwardingDrawable = android.graphics.drawable.Drawable
