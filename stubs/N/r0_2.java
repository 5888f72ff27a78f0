// Stand-in, under its R8 name, for a material3 holder of the default object that ProviderFactory kind 16
// returns; which object it is is not known.
package N;

public final class r0_2 {
    public static final Object a = new Object();
}
