package androidx.core.graphics;

import android.content.res.Resources;
import android.graphics.Typeface;
import android.util.LruCache;

import app.listener.CompatHolder;

// Stand-in for AndroidX's TypefaceCompat: its typeface maker (tag 10) and cache of resource typefaces.
public final class TypefaceCompat {
    public static final CompatHolder sTypefaceCompatImpl = new CompatHolder(10);
    public static final LruCache<String, Typeface> sTypefaceCache = new LruCache<>(16);

    public static String createResourceUid(Resources resources, int id, String fileName, int cookie, int style) {
        return resources.getResourcePackageName(id) + '-' + fileName + '-' + cookie + '-' + id + '-' + style;
    }
}
