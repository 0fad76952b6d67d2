package h0;

import android.content.ClipData;
import android.view.ContentInfo;

// Stand-in for AndroidX's ContentInfoCompat.Compat: source, clip, flags and the wrapped ContentInfo.
public interface h_2 {
    int f();

    ClipData h();

    int k();

    ContentInfo n();
}
