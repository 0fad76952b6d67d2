package androidx.core.view.accessibility;

import android.view.accessibility.AccessibilityNodeInfo;

// Stand-in for AndroidX's AccessibilityNodeInfoCompat: wraps the platform node.
public final class AccessibilityNodeInfoCompat {
    public final AccessibilityNodeInfo mInfo;

    public AccessibilityNodeInfoCompat(AccessibilityNodeInfo info) {
        this.mInfo = info;
    }
}
