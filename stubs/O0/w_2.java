// Stand-in, under its R8 name, for the merged lambda class whose kind 9 is a reply callback that ignores the
// reply (ProviderFactory's previous/next video messages).
package O0;

import kotlin.jvm.functions.Function1;

public final class w_2 implements Function1<Object, Object> {
    public final int kind;

    public w_2(int kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke(Object result) {
        return kotlin.Unit.INSTANCE;
    }
}
