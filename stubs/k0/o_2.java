// Stand-in, under its R8 name, for Compose's focus owner as the decompiled focus code uses it: getActiveFocusTargetNode() is
// the active focus target, if any.
package k0;

public final class o_2 {
    public B_2 activeFocusTargetNode;

    public B_2 getActiveFocusTargetNode() {
        return activeFocusTargetNode;
    }
}
