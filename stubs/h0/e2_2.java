package h0;

import android.view.WindowInsets;

// Stand-in for AndroidX's WindowInsetsCompat.Impl: holds the platform insets a.
public final class e2_2 {
    public final WindowInsets a;

    public e2_2(WindowInsets insets) {
        this.a = insets;
    }

    public final boolean m() {
        return a.isConsumed();
    }
}
