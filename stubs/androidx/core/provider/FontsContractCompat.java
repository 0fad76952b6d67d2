package androidx.core.provider;

import android.net.Uri;

// Stand-in for AndroidX's FontsContractCompat, for its FontInfo: uri, weight, italic.
public final class FontsContractCompat {

    public static final class FontInfo {
        public final Uri mUri;
        public final int mWeight;
        public final boolean mItalic;

        public FontInfo(Uri uri, int weight, boolean italic) {
            this.mUri = uri;
            this.mWeight = weight;
            this.mItalic = italic;
        }
    }
}
