package androidx.core.view;

import android.view.View;

// Stand-in for AndroidX's ViewCompat helpers: fitting system windows, layout direction, relative padding.
public final class ViewCompat {
    public static boolean getFitsSystemWindows(View view) {
        return view.getFitsSystemWindows();
    }

    public static int getLayoutDirection(View view) {
        return view.getLayoutDirection();
    }

    public static void setPaddingRelative(View view, int start, int top, int end, int bottom) {
        view.setPaddingRelative(start, top, end, bottom);
    }
}
