// Stand-in for an unidentified R8 class: a holder of the items o that MapEntryIterator's read-only mode walks.
package s0;

import java.util.List;

public final class r_2 {
    public final List<t_2> o;

    public r_2(List<t_2> items) {
        this.o = items;
    }
}
