/*
 * Declares a draggable target with an activity flag, pre-scroll consumption of a delta and a
 * suspending drag; the two gate methods allow by default.
 */
package app.callbacks;

public interface DraggableState  {

    boolean isActive();

    float onPreScroll(float delta);
    Object drag(androidx.compose.foundation.MutatePriority dragPriority, kotlin.jvm.functions.Function2 block, kotlin.coroutines.Continuation $completion);


    default boolean canDragStart() {
        return true;
    }

    default boolean canDragStop() {
        return true;
    }

}
