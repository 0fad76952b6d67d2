package a0;

import android.graphics.Typeface;
import android.util.LruCache;

// Stand-in for AndroidX's LruCache of typefaces made from font resources.
public final class g_2 extends LruCache<String, Typeface> {
    public g_2(int maxSize) {
        super(maxSize);
    }

    public final void b(String key, Typeface typeface) {
        put(key, typeface);
    }
}
