package i0;

import android.view.accessibility.AccessibilityNodeInfo;

// Stand-in for AndroidX's AccessibilityNodeInfoCompat: wraps the platform node a.
public final class j_2 {
    public final AccessibilityNodeInfo a;

    public j_2(AccessibilityNodeInfo info) {
        this.a = info;
    }
}
