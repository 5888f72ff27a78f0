// Stand-in, under its R8 name, for Kotlin's ContinuationImpl (internal in the standard library): the base class
// of a suspend function's resume frame.
package H6;

import kotlin.coroutines.Continuation;

public abstract class c_2 extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public c_2(Continuation completion) {
        super(completion);
    }
}
