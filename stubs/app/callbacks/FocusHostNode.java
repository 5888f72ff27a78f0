// Stand-in for the Compose focus node whose two lambdas FocusTargetProvider merges: a value it holds (A_3)
// and the focus target whose bounds it reports.
package app.callbacks;

public final class FocusHostNode {
    public Object A_3;
    public final k0.B_2 focusTarget;

    public FocusHostNode(k0.B_2 focusTarget) {
        this.focusTarget = focusTarget;
    }
}
