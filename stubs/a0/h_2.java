package a0;

import android.content.res.Resources;

import app.listener.CompatHolder;

// Stand-in for AndroidX's TypefaceCompat: its typeface maker a (tag 10) and cache b of resource typefaces.
public final class h_2 {
    public static final CompatHolder a = new CompatHolder(10);
    public static final g_2 b = new g_2(16);

    public static String b(Resources resources, int id, String fileName, int cookie, int style) {
        return resources.getResourcePackageName(id) + '-' + fileName + '-' + cookie + '-' + id + '-' + style;
    }
}
