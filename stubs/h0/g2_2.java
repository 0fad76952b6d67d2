package h0;

import android.view.WindowInsets;

// Stand-in for AndroidX's WindowInsetsCompat: system window insets bottom a(), left b(), right c(), top d().
public final class g2_2 {
    public final e2_2 a;

    public g2_2(WindowInsets insets) {
        this.a = new e2_2(insets);
    }

    public final int a() {
        return a.a.getSystemWindowInsetBottom();
    }

    public final int b() {
        return a.a.getSystemWindowInsetLeft();
    }

    public final int c() {
        return a.a.getSystemWindowInsetRight();
    }

    public final int d() {
        return a.a.getSystemWindowInsetTop();
    }

    @Override
    public final boolean equals(Object other) {
        return other instanceof g2_2 && a.a.equals(((g2_2) other).a.a);
    }

    @Override
    public final int hashCode() {
        return a.a.hashCode();
    }
}
