package androidx.core.view;

import android.content.ClipData;
import android.view.ContentInfo;

// Stand-in for AndroidX's ContentInfoCompat, for its Compat alone: source, clip, flags and the wrapped ContentInfo.
public final class ContentInfoCompat {

    public interface Compat {
        int getSource();

        ClipData getClip();

        int getFlags();

        ContentInfo getWrapped();
    }
}
