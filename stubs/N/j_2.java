// Stand-in, under its R8 name, for a material3 holder of a size in dp that ProviderFactory kind 10 reads only
// to load the class; which size it is is not known.
package N;

public final class j_2 {
    public static final float a = 0.0f;
}
