package h0;

import android.view.View;

// Stand-in for AndroidX's ViewCompat API 17 helpers: layout direction, relative padding.
public final class e0_2 {
    public static int d(View view) {
        return view.getLayoutDirection();
    }

    public static void k(View view, int start, int top, int end, int bottom) {
        view.setPaddingRelative(start, top, end, bottom);
    }
}
