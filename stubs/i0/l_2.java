package i0;

import android.os.Bundle;
import android.view.accessibility.AccessibilityNodeInfo;
import android.view.accessibility.AccessibilityNodeProvider;

import app.listener.CompatHolder;

// Stand-in for AndroidX's AccessibilityNodeProviderCompat bridge: hands the framework's questions to provider a.
public class l_2 extends AccessibilityNodeProvider {
    public final CompatHolder a;

    public l_2(CompatHolder provider) {
        this.a = provider;
    }

    @Override
    public final AccessibilityNodeInfo createAccessibilityNodeInfo(int virtualViewId) {
        j_2 node = a.createNodeInfo(virtualViewId);
        return node == null ? null : node.a;
    }

    @Override
    public final AccessibilityNodeInfo findFocus(int focus) {
        j_2 node = a.findFocusNode(focus);
        return node == null ? null : node.a;
    }

    @Override
    public final boolean performAction(int virtualViewId, int action, Bundle arguments) {
        return a.performAction(virtualViewId, action, arguments);
    }
}
