// Stand-in for androidx.core's PermissionChecker: only the result constants the project reads.
package androidx.core.content;

public final class PermissionChecker {
    public static final int PERMISSION_GRANTED = 0;
    public static final int PERMISSION_DENIED = -1;
    public static final int PERMISSION_DENIED_APP_OP = -2;

    private PermissionChecker() {}
}
