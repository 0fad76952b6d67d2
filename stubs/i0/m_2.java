package i0;

import app.listener.CompatHolder;

// Stand-in for AndroidX's AccessibilityNodeProviderCompat bridge for API 26 and up.
public final class m_2 extends l_2 {
    public m_2(CompatHolder provider) {
        super(provider);
    }
}
