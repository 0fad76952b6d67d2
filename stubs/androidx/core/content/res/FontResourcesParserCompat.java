package androidx.core.content.res;

// Stand-in for AndroidX's FontResourcesParserCompat, for its font family and font file entries.
public final class FontResourcesParserCompat {

    // The family's files.
    public static final class FontFamilyFilesResourceEntry {
        public final FontFileResourceEntry[] mEntries;

        public FontFamilyFilesResourceEntry(FontFileResourceEntry[] entries) {
            this.mEntries = entries;
        }
    }

    // File name, weight, italic, resource id.
    public static final class FontFileResourceEntry {
        public final String mFileName;
        public final int mWeight;
        public final boolean mItalic;
        public final int mResourceId;

        public FontFileResourceEntry(String fileName, int weight, boolean italic, int resourceId) {
            this.mFileName = fileName;
            this.mWeight = weight;
            this.mItalic = italic;
            this.mResourceId = resourceId;
        }
    }
}
