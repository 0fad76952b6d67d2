package androidx.core.view.accessibility;

import android.os.Bundle;
import android.view.accessibility.AccessibilityNodeInfo;
import android.view.accessibility.AccessibilityNodeProvider;

import app.listener.CompatHolder;

// Stand-in for AndroidX's AccessibilityNodeProviderCompat, for its bridges alone: they hand the framework's questions to
// the compat provider.
public final class AccessibilityNodeProviderCompat {

    /**
     * Text searches are not forwarded here, unlike AndroidX's bridge, so the platform default
     * applies.
     */
    public static class AccessibilityNodeProviderApi19 extends AccessibilityNodeProvider {
        public final CompatHolder mCompat;

        public AccessibilityNodeProviderApi19(CompatHolder provider) {
            this.mCompat = provider;
        }

        @Override
        public final AccessibilityNodeInfo createAccessibilityNodeInfo(int virtualViewId) {
            AccessibilityNodeInfoCompat node = mCompat.createNodeInfo(virtualViewId);
            return node == null ? null : node.mInfo;
        }

        @Override
        public final AccessibilityNodeInfo findFocus(int focus) {
            AccessibilityNodeInfoCompat node = mCompat.findFocusNode(focus);
            return node == null ? null : node.mInfo;
        }

        @Override
        public final boolean performAction(int virtualViewId, int action, Bundle arguments) {
            return mCompat.performAction(virtualViewId, action, arguments);
        }
    }

    // The bridge for API 26 and up.
    public static final class AccessibilityNodeProviderApi26 extends AccessibilityNodeProviderApi19 {
        /**
         * AndroidX's API 26 bridge also forwards addExtraDataToAccessibilityNodeInfo; this adds
         * nothing.
         */
        public AccessibilityNodeProviderApi26(CompatHolder provider) {
            super(provider);
        }
    }
}
