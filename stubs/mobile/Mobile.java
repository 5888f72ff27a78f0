// Stand-in for gomobile's package class of the app's Go library (not here): touching it readies the bindings.
package mobile;

public abstract class Mobile {
    /**
     * Touching loads nothing here, where gomobile's class readies Seq and the Go library in its
     * static initializer.
     */
    public static void touch() {
    }
}
