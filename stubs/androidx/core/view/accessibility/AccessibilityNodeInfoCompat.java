// Stand-in for androidx.core's AccessibilityNodeInfoCompat: a wrapper over the platform node info.
package androidx.core.view.accessibility;

import android.view.accessibility.AccessibilityNodeInfo;

public class AccessibilityNodeInfoCompat {
    private final AccessibilityNodeInfo info;

    private AccessibilityNodeInfoCompat(AccessibilityNodeInfo info) { this.info = info; }

    public static AccessibilityNodeInfoCompat wrap(AccessibilityNodeInfo info) { return new AccessibilityNodeInfoCompat(info); }

    public AccessibilityNodeInfo unwrap() { return info; }
}
