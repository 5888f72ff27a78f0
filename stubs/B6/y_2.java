// Stand-in, under its R8 name, for kotlin.Unit as decompiled Java reads it: the instance.
package B6;

public final class y_2 {
    public static final kotlin.Unit a = kotlin.Unit.INSTANCE;
}
