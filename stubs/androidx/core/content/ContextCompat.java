// Stand-in for AndroidX's ContextCompat: colour, drawable and system service lookups.
package androidx.core.content;

import android.content.Context;
import android.graphics.drawable.Drawable;

/**
 * Skips AndroidX's fallbacks for older API levels.
 */
public final class ContextCompat {

    public static int getColor(Context context, int id) {
        return context.getColor(id);
    }

    public static Drawable getDrawable(Context context, int id) {
        return context.getDrawable(id);
    }

    public static <T> T getSystemService(Context context, Class<T> serviceClass) {
        return context.getSystemService(serviceClass);
    }
}
