package h0;

import android.view.View;

import java.util.WeakHashMap;

// Stand-in for AndroidX's ViewCompat: its per-view map, which lets views go.
public final class v0_2 {
    public static final WeakHashMap<View, Object> a = new WeakHashMap<>();
}
