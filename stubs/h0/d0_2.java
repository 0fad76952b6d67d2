package h0;

import android.view.View;

// Stand-in for AndroidX's ViewCompat API 16 helpers.
public final class d0_2 {
    public static boolean b(View view) {
        return view.getFitsSystemWindows();
    }
}
