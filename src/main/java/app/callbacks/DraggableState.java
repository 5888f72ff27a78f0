package app.callbacks;

public interface DraggableState  {

    boolean isActive();

    float onPreScroll(float delta);
    Object drag(z.M_2 dragPriority, Q6.e_2 block, H6.c_2 $completion);


    /**
     * Both hooks default to true, so drags start and stop unless an implementation overrides them.
     */
    default boolean canDragStart() {
        return true;
    }

    default boolean canDragStop() {
        return true;
    }

}
