// Stand-in for AndroidX's BuildCompat: the Android 13 check.
package androidx.core.os;

import android.os.Build;

public final class BuildCompat {

    public static boolean isAtLeastT() {
        // Preview builds not counted, unlike AndroidX.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU;
    }
}
