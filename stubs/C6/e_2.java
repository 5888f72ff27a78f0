// Stand-in for kotlin.collections.AbstractMap as R8 renamed it: a read-only map base.
package C6;

public abstract class e_2 extends java.util.AbstractMap {
}
