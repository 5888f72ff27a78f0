// Stand-in for the Compose focus node whose two lambdas FocusTargetProvider merges: a value it holds
// and the focus target whose bounds it reports.
package app.callbacks;

public final class FocusHostNode {
    public Object value;
    public final k0.B_2 focusTarget;

    public FocusHostNode(k0.B_2 focusTarget) {
        this.focusTarget = focusTarget;
    }
}
