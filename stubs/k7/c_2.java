// Stand-in, under its R8 name, for kotlinx.coroutines' MutexImpl (internal in the library) as its cancellation
// handler uses it: an owner slot with its field updater, and unlock(owner).
package k7;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public class c_2 extends kotlinx.coroutines.sync.MutexImpl {
    public static final AtomicReferenceFieldUpdater<c_2, Object> OWNER =
            AtomicReferenceFieldUpdater.newUpdater(c_2.class, Object.class, "owner");

    /**
     * Its own field: MutexImpl's lock and unlock never touch it.
     */
    public volatile Object owner;

    public c_2(boolean locked) {
        super(locked);
    }

    /** Unlocks the mutex for owner (null: whoever holds it). */
    public void g(Object owner) {
        unlock(owner);
    }
}
