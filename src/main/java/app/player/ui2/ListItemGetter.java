/*
 * Converts the boxed index to an int, reads that element from the list and returns null in both
 * modes; an index outside the list makes the get call throw.
 */
package app.player.ui2;

public final class ListItemGetter  implements kotlin.jvm.functions.Function1 {

    public final int mode;

    public final java.util.List items;

    public ListItemGetter(int mode, java.util.List items) {
        this.mode = mode;
        this.items = items;
    }

    @Override
    public Object invoke(Object index) {
        switch (mode) {
            case 0:
                int position = ((Number) index).intValue();
                items.get(position);

                return null;
            default:
                int itemIndex = ((Number) index).intValue();
                items.get(itemIndex);

                return null;
        }
    }
}
