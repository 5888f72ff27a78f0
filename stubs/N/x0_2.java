// Stand-in, under its R8 name, for the material3 default object that ProviderFactory kind 18 creates; which
// class it is is not known.
package N;

public final class x0_2 {
}
